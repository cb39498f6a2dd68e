/*
 * Acts either as a market-click handler for the Delhi board or as the result of a base-URL check
 * during app startup. It keeps its inputs in three untyped fields whose meaning depends on the
 * constructor used. onMarketClicked expects the DelhiBoardFragment constructor and opens the jodi
 * betting screen for an active market. onBaseUrlResolved expects the GameApp constructor, passes a
 * found URL to ApiClient and resumes startup.
 */
package app.market;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dkclub05.app.GameApp;
import com.dkclub05.app.ui.betting.delhi.DelhiJodiBettingActivity;

import adapters.MarketClickListener;
import api.UrlCheckCallback;
import app.ui.board.DelhiBoardFragment;
import app.util.ApiClient;

import java.util.HashMap;
import java.util.Map;

public final class MarketSelectListener implements UrlCheckCallback, MarketClickListener {
    public final Object target;
    public final Object source;
    public final Object extra;

    public MarketSelectListener(DelhiBoardFragment target, HashMap source, HashMap extra) {
        this.target = target;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Its second argument goes into extra and its third into source, the reverse of the parameter
     * order.
     */
    public MarketSelectListener(androidx.activity.ComponentActivity target, PendingAction source, Runnable extra) {
        this.target = target;
        this.extra = source;
        this.source = extra;
    }

    public MarketSelectListener(GameApp source, Runnable target, boolean[] extra) {
        this.source = source;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onMarketClicked(String name, int marketId, String status) {
        androidx.fragment.app.Fragment target = (DelhiBoardFragment) this.target;
        Map times = (Map) source;
        Map bidLimits = (Map) this.extra;
        // Any status other than exactly Active, including null, only shows the closed message.
        if (!"Active".equals(status)) {
            Toast.makeText(target.requireContext(), "Market is closed", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(target.requireContext(), DelhiJodiBettingActivity.class);
            intent.putExtra("market_id", marketId);
            intent.putExtra("market_name", name);
            // Both maps are keyed by market id. A missing time sends an empty string, and missing
            // limits leave all three bid extras out of the intent.
            intent.putExtra("market_time", (String) times.getOrDefault(Integer.valueOf(marketId), ""));
            int[] limits = (int[]) bidLimits.get(marketId);
            if (limits != null) {
                // The limits array is read as minimum bid, maximum single bid and maximum jodi
                // bid, in that order.
                intent.putExtra("min_bid_amt", limits[0]);
                intent.putExtra("max_bid_amt_single", limits[1]);
                intent.putExtra("max_bid_amt_jodi", limits[2]);
            }
            target.startActivity(intent);
        }
    }

    @Override
    public final void onBaseUrlResolved(String url) {
        GameApp app = (GameApp) this.source;
        Runnable target = (Runnable) this.target;
        boolean[] extra = (boolean[]) this.extra;
        // A null url means no base URL was found; startup continues either way with the same
        // runnable and flag array.
        if (url != null) {
            Log.i("GameApp", "Healthy hardcoded base URL: ".concat(url));
            ApiClient.setBaseUrl(url);
        } else {
            Log.w("GameApp", "Hardcoded fallback also unreachable — proceeding fail-open.");
        }
        GameApp.continueStartup(target, extra);
    }
}
