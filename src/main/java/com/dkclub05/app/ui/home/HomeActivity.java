/*
 * The home screen: a header, the board, bids and passbook tabs, and a start drawer. Startup checks
 * the saved base URLs on the executor and loads the content once a URL is chosen; the store
 * listing is checked for a newer version at most once a day.
 */
package com.dkclub05.app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dkclub05.app.GameApp;
import com.dkclub05.app.R;
import com.dkclub05.app.ui.wallet.PassbookFragment;

import api.UrlCheckCallback;
import app.market.MarketSelectListener;
import app.ui.board.MumbaiBoardFragment;
import app.ui.clicklisteners.BaseActivity;
import app.util.ApiClient;
import app.util.AppExecutors;
import app.util.SessionManager;
import home.HomeBackgroundTask;
import home.HomeClickListener;

public class HomeActivity extends BaseActivity {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    // Indexed by HomeClickListener type: view i gets the listener of type i.
    private static final int[] CLICK_VIEWS = {R.id.tab_mumbai, R.id.support_button, R.id.menu_button, R.id.wallet_button,
            R.id.drawer_close, R.id.tab_delhi, R.id.tab_bids, R.id.tab_passbook, R.id.nav_home, R.id.nav_refresh,
            R.id.nav_profile, R.id.nav_upi, R.id.nav_bank, R.id.nav_video, R.id.nav_delhi_result,
            R.id.nav_mumbai_result, R.id.nav_rates, R.id.nav_terms, R.id.nav_logout};

    public DrawerLayout drawerLayout;
    public View mumbaiTab;
    public View delhiTab;
    public View bidsTab;
    public View passbookTab;
    public SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sessionManager = new SessionManager(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        mumbaiTab = findViewById(R.id.tab_mumbai);
        delhiTab = findViewById(R.id.tab_delhi);
        bidsTab = findViewById(R.id.tab_bids);
        passbookTab = findViewById(R.id.tab_passbook);
        for (int i = 0; i < CLICK_VIEWS.length; i++) {
            findViewById(CLICK_VIEWS[i]).setOnClickListener(new HomeClickListener(this, i));
        }
        UrlCheckCallback check = new MarketSelectListener(GameApp.instance, this::loadContent, new boolean[1]);
        AppExecutors.EXECUTOR.execute(() -> ApiClient.checkBaseUrl(this, check));
        if (System.currentTimeMillis() - sessionManager.preferences.getLong("version_check_timestamp", 0) > DAY_MILLIS) {
            AppExecutors.EXECUTOR.execute(new HomeBackgroundTask(this, 0));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadContent();
    }

    // An open_tab=wallet extra asks for the passbook instead of the boards.
    private void loadContent() {
        if ("wallet".equals(getIntent().getStringExtra("open_tab"))) {
            openPassbook();
        } else {
            showHome();
        }
    }

    public void selectTab(View tab) {
        for (View each : new View[] {mumbaiTab, delhiTab, bidsTab, passbookTab}) {
            each.setSelected(each == tab);
        }
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    public void openPassbook() {
        selectTab(passbookTab);
        showFragment(new PassbookFragment());
    }

    public void showHome() {
        selectTab(mumbaiTab);
        showFragment(new MumbaiBoardFragment());
    }

    // Called off the main thread after the config changed; reloads the boards on the main thread.
    public void refresh() {
        runOnUiThread(this::showHome);
    }

    // Compares dotted version numbers part by part against this app's versionName.
    public static boolean isNewerVersion(String latest) {
        String current;
        try {
            current = GameApp.instance.getPackageManager().getPackageInfo(GameApp.instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return false;
        }
        String[] latestParts = latest.trim().split("\\.");
        String[] currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            long latestPart = i < latestParts.length ? versionPart(latestParts[i]) : 0;
            long currentPart = i < currentParts.length ? versionPart(currentParts[i]) : 0;
            if (latestPart != currentPart) {
                return latestPart > currentPart;
            }
        }
        return false;
    }

    private static long versionPart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
