/*
 * Handles the winning-history reply. A successful reply with a body either fills the activity's
 * recycler view with a WinningHistoryAdapter or shows the empty view. A network failure shows a
 * toast.
 */
package history;

import app.adapter.WinningHistoryAdapter;

import android.view.View;
import android.widget.Toast;

import com.dkclub05.app.R;
import com.dkclub05.app.model.WinningHistoryResponse;
import com.dkclub05.app.ui.history.WinningHistoryActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WinningHistoryCallback implements Callback {
    public final WinningHistoryActivity activity;

    public WinningHistoryCallback(WinningHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        Toast.makeText(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Unsuccessful or body-less replies skip this block and leave the screen unchanged.
        if (response.isSuccessful() && response.body() != null) {
            List<WinningHistoryResponse.WinItem> allWinning = ((WinningHistoryResponse) response.body()).allWinning;
            if (allWinning == null) {
                // A null list with status "success" only toasts record-not-found and leaves the
                // empty view as it was. Any other status, null included, shows the empty view.
                if ("success".equals(((WinningHistoryResponse) response.body()).status)) {
                    Toast.makeText(activity, activity.getString(R.string.msg_record_not_found), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            ArrayList winnings = new ArrayList(allWinning);
            // A list that is present but empty also shows the empty view, and the current adapter
            // is not replaced.
            if (!winnings.isEmpty()) {
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setAdapter(new WinningHistoryAdapter(winnings));
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
