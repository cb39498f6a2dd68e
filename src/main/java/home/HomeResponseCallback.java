/*
 * Handles home-screen replies by type; type 3 opens the support reply's URL.
 */
package home;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dkclub05.app.R;
import com.dkclub05.app.model.SupportResponse;
import com.dkclub05.app.ui.home.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeResponseCallback implements Callback {
    public final HomeActivity activity;
    public final int type;

    public HomeResponseCallback(HomeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only type 3 acts on a reply, and only on a successful one with a body; other types and
        // error replies are ignored without any message.
        if (type == 3 && response.isSuccessful() && response.body() != null) {
            // The body is cast to SupportResponse, so a type-3 callback must be attached to a call
            // whose body has that type.
            String url = ((SupportResponse) response.body()).url;
            if (url != null) {
                // ACTION_VIEW lets the system choose an app for the URL; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Every type shows the same network-error toast on failure.
        Toast.makeText(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
    }
}
