/*
 * Serves as the Retrofit callback for both Delhi and Mumbai betting-history requests, and the type
 * code picks which activity it drives. On a failed or empty reply it walks back in time: from its
 * stored date it computes an earlier window and calls the activity's fetchHistory again with one
 * retry fewer. When no retries remain, or the stored date cannot be parsed, it shows the empty
 * view and hides the list. Otherwise it copies the bets into a BettingHistoryAdapter. Network
 * failures only show a toast.
 */
package history;

import app.adapter.BettingHistoryAdapter;

import app.ui.clicklisteners.BaseActivity;

import android.view.View;
import android.widget.Toast;

import com.dkclub05.app.R;
import com.dkclub05.app.model.DelhiBettingHistoryResponse;
import com.dkclub05.app.model.MumbaiBettingHistoryResponse;
import com.dkclub05.app.ui.history.DelhiBettingHistoryActivity;
import com.dkclub05.app.ui.history.MumbaiBettingHistoryActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BettingHistoryCallback implements Callback {
    /**
     * Zero routes every callback to the Delhi activity and any other value to the Mumbai activity.
     * The host must be an instance of that class, or the casts throw ClassCastException.
     */
    public final int type;
    /**
     * Parsed with the host's dateFormat; the next, earlier window is counted back from it.
     */
    public final String date;
    public final BaseActivity host;
    /**
     * The count of empty replies that may still trigger another fetch; this callback passes
     * retries - 1 to fetchHistory, and at zero it shows the empty view instead.
     */
    public final int retries;

    public BettingHistoryCallback(BaseActivity host, int retries, String date, int type) {
        this.type = type;
        this.host = host;
        this.retries = retries;
        this.date = date;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        // The branches differ only in which activity supplies the toast context; the message is
        // the same network-error string.
        switch (type) {
            case 0:
                Toast.makeText((DelhiBettingHistoryActivity) host, ((DelhiBettingHistoryActivity) host).getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText((MumbaiBettingHistoryActivity) host, ((MumbaiBettingHistoryActivity) host).getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (type) {
            case 0:
                // A reply counts as empty when it is unsuccessful, has no body, or its Delhi list
                // is null or empty.
                if (!response.isSuccessful() || response.body() == null || ((DelhiBettingHistoryResponse) response.body()).delhiBetting == null || ((DelhiBettingHistoryResponse) response.body()).delhiBetting.isEmpty()) {
                    // Nothing found: step back to the previous date range while retries remain
                    if (retries > 0) {
                        // A ParseException from the stored date skips the retry and falls through
                        // to the empty view.
                        try {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(((DelhiBettingHistoryActivity) host).dateFormat.parse(date));
                            // Worked example: for a stored date D, endDate becomes D-1 and the
                            // first argument D-4, so the requested window sits immediately before
                            // D.
                            calendar.add(Calendar.DATE, -1);
                            DelhiBettingHistoryActivity delhiActivity = (DelhiBettingHistoryActivity) host;
                            String endDate = delhiActivity.dateFormat.format(calendar.getTime());
                            calendar.add(Calendar.DATE, -3);
                            delhiActivity.fetchHistory(delhiActivity.dateFormat.format(calendar.getTime()), retries - 1, endDate);
                            // Returning here leaves both views as they are until the reply for the
                            // earlier window arrives.
                            return;
                        } catch (ParseException ignored) {
                        }
                    }
                    ((DelhiBettingHistoryActivity) host).emptyView.setVisibility(View.VISIBLE);
                    ((DelhiBettingHistoryActivity) host).recyclerView.setVisibility(View.GONE);
                    return;
                }
                ((DelhiBettingHistoryActivity) host).emptyView.setVisibility(View.GONE);
                ((DelhiBettingHistoryActivity) host).recyclerView.setVisibility(View.VISIBLE);
                // The reply's list is copied into a new ArrayList before it reaches the adapter.
                ArrayList delhiBets = new ArrayList(((DelhiBettingHistoryResponse) response.body()).delhiBetting);
                ((DelhiBettingHistoryActivity) host).recyclerView.setAdapter(new BettingHistoryAdapter(delhiBets));
                return;
            default:
                // The Mumbai path mirrors the Delhi one, using the Mumbai list, dateFormat,
                // fetchHistory and views.
                if (!response.isSuccessful() || response.body() == null || ((MumbaiBettingHistoryResponse) response.body()).mumbaiBetting == null || ((MumbaiBettingHistoryResponse) response.body()).mumbaiBetting.isEmpty()) {
                    // Nothing found: step back to the previous date range while retries remain
                    if (retries > 0) {
                        try {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(((MumbaiBettingHistoryActivity) host).dateFormat.parse(date));
                            calendar.add(Calendar.DATE, -1);
                            MumbaiBettingHistoryActivity mumbaiActivity = (MumbaiBettingHistoryActivity) host;
                            String endDate = mumbaiActivity.dateFormat.format(calendar.getTime());
                            calendar.add(Calendar.DATE, -3);
                            mumbaiActivity.fetchHistory(mumbaiActivity.dateFormat.format(calendar.getTime()), retries - 1, endDate);
                            return;
                        } catch (ParseException ignored) {
                        }
                    }
                    ((MumbaiBettingHistoryActivity) host).emptyView.setVisibility(View.VISIBLE);
                    ((MumbaiBettingHistoryActivity) host).recyclerView.setVisibility(View.GONE);
                    return;
                }
                ((MumbaiBettingHistoryActivity) host).emptyView.setVisibility(View.GONE);
                ((MumbaiBettingHistoryActivity) host).recyclerView.setVisibility(View.VISIBLE);
                ArrayList mumbaiBets = new ArrayList(((MumbaiBettingHistoryResponse) response.body()).mumbaiBetting);
                ((MumbaiBettingHistoryActivity) host).recyclerView.setAdapter(new BettingHistoryAdapter(mumbaiBets));
                return;
        }
    }
}
