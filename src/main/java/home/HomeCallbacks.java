/*
 * Routes HomeTask results back into HomeActivity. A refresh request calls the activity's refresh.
 * A successful status report posts HomeBackgroundTask type 1 to the UI thread.
 */
package home;

import app.util.StatusListener;

import com.dkclub05.app.ui.home.HomeActivity;

import app.network.ConnectionListener;

public final class HomeCallbacks implements ConnectionListener, StatusListener {
    public final HomeActivity activity;

    public HomeCallbacks(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onStatus(String message, String detail, boolean success) {
        HomeActivity homeActivity = this.activity;
        // That task shows a toast, so it is posted through runOnUiThread instead of run directly.
        if (success) {
            homeActivity.runOnUiThread(new HomeBackgroundTask(homeActivity, 1));
        }
    }

    @Override
    public final void onRefresh() {
        this.activity.refresh();
    }
}
