/*
 * The Delhi board: a tap on an active market opens jodi betting with its time and bid limits.
 */
package app.ui.board;

import com.dkclub05.app.model.MarketResponse;

import java.util.HashMap;
import java.util.List;

import adapters.MarketClickListener;
import app.market.MarketSelectListener;
import app.util.ApiClient;
import retrofit2.Call;

public class DelhiBoardFragment extends BoardFragment {
    @Override
    protected Call<MarketResponse> marketsCall() {
        return ApiClient.getService().getDelhiMarkets();
    }

    // Keys both maps by market id: its time, and its minimum, maximum single and maximum jodi bids.
    @Override
    protected MarketClickListener listenerFor(List<MarketResponse.Market> markets) {
        HashMap<Integer, String> times = new HashMap<>();
        HashMap<Integer, int[]> limits = new HashMap<>();
        for (MarketResponse.Market market : markets) {
            if (market.time != null) {
                times.put(market.id, market.time);
            }
            limits.put(market.id, new int[] {market.minBid, market.maxBidSingle, market.maxBidJodi});
        }
        return new MarketSelectListener(this, times, limits);
    }
}
