/*
 * Runs one of two home-screen jobs chosen by type. Type 0 fetches the app's store listing page and
 * scans it for version text near the Current Version label. It then stores the check time in
 * shared preferences and, if the version is newer, posts HomeTask type 11 with it to the UI
 * thread; any exception is only logged. Any other type resets the API client and shows a
 * confirmation toast.
 */
package home;

import android.util.Log;
import android.widget.Toast;

import com.dkclub05.app.ui.home.HomeActivity;

import app.ui.common.HomeTask;
import app.util.ApiClient;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public final class HomeBackgroundTask implements Runnable {
    public final int type;
    public final HomeActivity activity;

    public HomeBackgroundTask(HomeActivity homeActivity, int type) {
        this.type = type;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        int type = this.type;
        HomeActivity homeActivity = this.activity;
        switch (type) {
            case 0: {
                try {
                    // Reads the published version from the store listing page
                    org.jsoup.Connection connection = Jsoup.connect("https://play.google.com/store/apps/details?id=" + homeActivity.getPackageName() + "&hl=en");
                    connection.timeout(10000);
                    connection.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36");
                    connection.header("Referer", "https://www.google.com");
                    // Each matching element is swapped for its parent, and null parents are
                    // skipped. The first parent whose "span span" lookup finds an element supplies
                    // the trimmed version text and ends the loop.
                    Iterator iterator = connection.get().select("div:contains(Current Version)").iterator();
                    String version = null;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Element parent = ((Element) iterator.next()).parent();
                        if (parent == null) {
                            continue;
                        }
                        Element versionSpan = parent.selectFirst("span span");
                        if (versionSpan != null) {
                            version = versionSpan.text().trim();
                            break;
                        }
                    }
                    homeActivity.sessionManager.preferences.edit().putLong("version_check_timestamp", System.currentTimeMillis()).apply();
                    // Null, empty and "2.0" are rejected before isNewerVersion is asked. Only when
                    // all checks pass is HomeTask type 11 posted to the UI thread with the
                    // version.
                    if (version != null && !version.isEmpty() && !version.equals("2.0") && HomeActivity.isNewerVersion(version)) {
                        homeActivity.runOnUiThread(new HomeTask(homeActivity, 11, version));
                    }
                    return;
                } catch (Exception e) {
                    // Any failure, from fetching the page to reading it, is only logged, and the
                    // user sees no message.
                    Log.e("UpdateCheck", "Failed to check version", e);
                    return;
                }
            }
            default: {
                // The API client is reset before the toast; the toast needs a UI-thread caller,
                // which HomeCallbacks provides through runOnUiThread.
                ApiClient.reset();
                Toast.makeText(homeActivity, "Config updated successfully!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
