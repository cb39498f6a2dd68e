/*
 * Told when a market row on a board is tapped.
 */
package adapters;

public interface MarketClickListener {
    void onMarketClicked(String name, int marketId, String status);
}
