/*
 * Home-screen work chosen by type. Type 8 runs on the executor: it fetches the server config, saves
 * its two base URLs and reports to the HomeCallbacks it was given. Type 11 runs on the main thread
 * and offers the update to the version it was given.
 */
package app.ui.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.dkclub05.app.model.ConfigResponse;
import com.dkclub05.app.ui.home.HomeActivity;

import app.network.ConnectionListener;
import app.util.ApiClient;
import app.util.StatusListener;
import home.HomeDialogClickListener;
import retrofit2.Response;

/**
 * Give it type 8 with an arg that implements both StatusListener and ConnectionListener, or type
 * 11 with the version to show; any other type does nothing.
 */
public final class HomeTask implements Runnable {
    public final HomeActivity activity;
    public final int type;
    public final Object arg;

    public HomeTask(HomeActivity activity, int type, Object arg) {
        this.activity = activity;
        this.type = type;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (type == 8) {
            // The outcome is reported after the try, so the listener hears of every path, and
            // onRefresh fires whether or not the config was saved; both calls arrive on the
            // executor thread.
            boolean success = false;
            String detail;
            try {
                // execute blocks until the reply comes, which is why type 8 must run off the main
                // thread.
                Response<ConfigResponse> response = ApiClient.getService().getConfig().execute();
                ConfigResponse config = response.body();
                // A non-2xx reply or an empty body counts as failure, e.g. a 404 gives detail
                // "HTTP 404".
                if (response.isSuccessful() && config != null) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("meta_config", Context.MODE_PRIVATE).edit();
                    editor.putString("meta_base_url_1", config.baseUrl1);
                    editor.putString("meta_base_url_2", config.baseUrl2);
                    editor.apply();
                    success = true;
                    detail = config.baseUrl1;
                } else {
                    detail = "HTTP " + response.code();
                }
            } catch (Exception e) {
                // An exception with no message gives detail "null" through String.valueOf.
                detail = String.valueOf(e.getMessage());
            }
            ((StatusListener) arg).onStatus(success ? "Config updated" : "Config not updated", detail, success);
            ((ConnectionListener) arg).onRefresh();
        } else if (type == 11) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle("Update available");
            // arg is joined as text, so any object works, e.g. arg 3 gives "Version 3 is
            // available."
            builder.setMessage("Version " + arg + " is available.");
            // Later has no listener and just closes the dialog.
            builder.setPositiveButton("Update", new HomeDialogClickListener(activity, 2));
            builder.setNegativeButton("Later");
            builder.show();
        }
    }
}
