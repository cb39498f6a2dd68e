/*
 * The Mumbai board: a tap on a market opens its games with the market's bet types, bid limits and
 * close time.
 */
package app.ui.board;

import android.content.Intent;

import com.dkclub05.app.model.MarketResponse;
import com.dkclub05.app.ui.betting.mumbai.MumbaiGamesActivity;

import java.util.List;

import adapters.MarketClickListener;
import app.util.ApiClient;
import retrofit2.Call;

public class MumbaiBoardFragment extends BoardFragment {
    @Override
    protected Call<MarketResponse> marketsCall() {
        return ApiClient.getService().getMumbaiMarkets();
    }

    @Override
    protected MarketClickListener listenerFor(List<MarketResponse.Market> markets) {
        // The listener keeps the markets list and scans it by id on each tap; the first match
        // opens the games screen, and an id not in the list does nothing.
        return (name, marketId, status) -> {
            for (MarketResponse.Market market : markets) {
                if (market.id == marketId) {
                    Intent intent = new Intent(requireContext(), MumbaiGamesActivity.class);
                    // These keys must match the ones MumbaiGamesActivity reads; a key spelled
                    // differently there falls back to 0 or null.
                    intent.putExtra("market_id", market.id);
                    intent.putExtra("market_name", market.name);
                    intent.putExtra("bettype_status", market.betTypeStatus);
                    intent.putExtra("mumin_bid_all", market.minBid);
                    intent.putExtra("mumax_bid_ank", market.maxBidAnk);
                    intent.putExtra("mumax_bid_jodi", market.maxBidJodi);
                    intent.putExtra("mumax_bid_panna", market.maxBidPanna);
                    intent.putExtra("mumax_bid_sangam", market.maxBidSangam);
                    intent.putExtra("market_closetime", market.closeTime);
                    // Returning stops the scan, so one tap starts one screen even if ids repeat.
                    startActivity(intent);
                    return;
                }
            }
        };
    }
}
