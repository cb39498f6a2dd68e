/*
 * A board's markets; a tap tells the board's MarketClickListener.
 */
package app.adapter;

import com.dkclub05.app.model.MarketResponse;

import java.util.List;

import adapters.MarketClickListener;

public final class MarketAdapter extends TextRowAdapter<MarketResponse.Market> {
    public final MarketClickListener listener;

    public MarketAdapter(List<MarketResponse.Market> markets, MarketClickListener listener) {
        super(markets);
        this.listener = listener;
    }

    @Override
    protected String textOf(MarketResponse.Market market) {
        // Delhi markets carry time and Mumbai ones closeTime, so either fills the slot; with both
        // null the second line is just the status, e.g. "Open".
        String time = market.time != null ? market.time : market.closeTime;
        return market.name + "\n" + (time != null ? time + "  ·  " : "") + market.status;
    }

    @Override
    protected void onItemClicked(MarketResponse.Market market) {
        // Passes the id along with the name and status so the board's listener can look the market
        // up in the list it was built from.
        listener.onMarketClicked(market.name, market.id, market.status);
    }
}
