/*
 * Exercises the home screen's navigation, with a fresh stub server and a loaded home screen for
 * each test. Tabs and drawer items swap the content fragment or launch screens, and support and
 * config refresh go through the stub. Logout, update and dialog listeners are driven both through
 * the UI and by calling the listeners directly. Robolectric keeps the main looper paused, so each
 * check first idles it through settle, settleDrawer or waitFor, letting posted work run. Started
 * intents are consumed one at a time, so each assertion reads the launch caused by the step just
 * before it.
 */
package com.dkclub05.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.dkclub05.app.ui.auth.LoginActivity;
import com.dkclub05.app.ui.home.HomeActivity;
import com.dkclub05.app.ui.more.GameRatesActivity;
import com.dkclub05.app.ui.more.TermsActivity;
import com.dkclub05.app.ui.more.WatchVideoActivity;
import com.dkclub05.app.ui.profile.BankDetailsActivity;
import com.dkclub05.app.ui.profile.ProfileActivity;
import com.dkclub05.app.ui.profile.UpiDetailsActivity;
import com.dkclub05.app.ui.result.DelhiResultActivity;
import com.dkclub05.app.ui.result.MumbaiResultActivity;
import com.dkclub05.app.ui.wallet.PassbookFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.bids.BidsFragment;
import app.ui.board.DelhiBoardFragment;
import app.ui.board.MumbaiBoardFragment;
import app.ui.clicklisteners.BetActionClickListener;
import app.ui.clicklisteners.DialogDismissClickListener;
import app.ui.clicklisteners.NavigationClickListener;
import app.ui.common.HomeTask;
import common.ActivityHolder;
import common.ActivityOwner;
import helpers.ContextCarrier;
import home.ContextHolder;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport.StubTest {
    /**
     * The assertions compare whole flag sets, so a login intent passes only with exactly these two
     * flags and no others.
     */
    private static final int NEW_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        home = AppTestSupport.startHome(new Intent());
    }

    /**
     * Advancing the clock by a second also runs work posted with delays of up to that long, not
     * only the work that is due now.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
    private void settleDrawer() {
        // 60 steps of 16 ms give about 960 ms of frames. Each step runs the work that is due, then
        // moves the drawer's scroller on by one frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.drawerLayout.computeScroll();
        }
    }

    /**
     * Settles first, so that a fragment transaction started by the last click is committed before
     * the container is read.
     */
    private Fragment content() {
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Nothing is idled here, so this works only for clicks that start their screen at once.
     * Otherwise the result is null and the caller fails.
     */
    private Intent clickAndNextStarted(int viewId) {
        home.findViewById(viewId).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tabsAndDrawerSwitchContent() {
        // The Mumbai board is the content shown at start.
        assertTrue(content() instanceof MumbaiBoardFragment);
        home.findViewById(R.id.tab_delhi).performClick();
        assertTrue(content() instanceof DelhiBoardFragment);
        assertTrue(home.delhiTab.isSelected());
        home.findViewById(R.id.tab_bids).performClick();
        assertTrue(content() instanceof BidsFragment);
        home.findViewById(R.id.tab_passbook).performClick();
        assertTrue(content() instanceof PassbookFragment);
        home.findViewById(R.id.tab_mumbai).performClick();
        assertTrue(content() instanceof MumbaiBoardFragment);
        // The wallet button is a second way to the passbook, not a tab, so it is checked on its
        // own.
        home.findViewById(R.id.wallet_button).performClick();
        assertTrue(content() instanceof PassbookFragment);

        home.findViewById(R.id.menu_button).performClick();
        settleDrawer();
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        // The close control inside the drawer must shut it, and the slide has to be stepped before
        // the drawer reads as closed.
        home.findViewById(R.id.drawer_close).performClick();
        settleDrawer();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        home.drawerLayout.openDrawer(Gravity.START);
        settleDrawer();
        // The home item must both restore the Mumbai board and close the drawer.
        home.findViewById(R.id.nav_home).performClick();
        settleDrawer();
        assertTrue(content() instanceof MumbaiBoardFragment);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // items and screens are parallel: item i must open screen i, so keep both arrays the same
        // length and order.
        int[] items = {R.id.nav_profile, R.id.nav_upi, R.id.nav_bank, R.id.nav_video, R.id.nav_delhi_result,
                R.id.nav_mumbai_result, R.id.nav_rates, R.id.nav_terms};
        Class<?>[] screens = {ProfileActivity.class, UpiDetailsActivity.class, BankDetailsActivity.class,
                WatchVideoActivity.class, DelhiResultActivity.class, MumbaiResultActivity.class,
                GameRatesActivity.class, TermsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i].getName(), clickAndNextStarted(items[i]).getComponent().getClassName());
        }
    }

    @Test
    public void supportOpensTheServersUrlOrReportsNetworkError() throws Exception {
        home.findViewById(R.id.support_button).performClick();
        // A one-element array lets the lambda hand back the intent it peeked. Peeking leaves the
        // intent queued.
        Intent[] started = new Intent[1];
        // Waits for either outcome, a started view intent or a toast, because the click answers
        // only after the stub replies.
        AppTestSupport.waitFor(() -> (started[0] = shadowOf(home).peekNextStartedActivity()) != null || ShadowToast.getLatestToast() != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("https://wa.me/910000000000", started[0].getDataString());

        // With the stub stopped, the same click can no longer get the support link and must report
        // a network error instead.
        stub.stop();
        // Removes the intent from the first click, which was only peeked, so it does not stay in
        // the queue.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.support_button).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(home.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshConfigSavesBaseUrlsAndReports() throws Exception {
        home.findViewById(R.id.nav_refresh).performClick();
        // The first toast appears at once; the success toast comes only after the stub answers.
        assertEquals("Fetching latest config...", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> "Config updated successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // startStub saved only meta_base_url_1, so a secondary URL equal to the stub's can only
        // have come from this refresh.
        assertEquals(stub.baseUrl, home.getSharedPreferences("meta_config", 0).getString("meta_base_url_2", null));
    }

    @Test
    public void logoutConfirmationEndsSession() {
        // Storing a user lets the test see that confirming logout removes it.
        home.sessionManager.preferences.edit().putString("user", "42").commit();
        home.findViewById(R.id.nav_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(dialog).getMessage());
        // Confirming clears the session and sends the user to login on a fresh task.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(home.sessionManager.preferences.getString("user", null));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(NEW_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void updateDialogOpensStoreListing() {
        // The comparison is made part by part on numbers. "10.0" counts as newer, though plain
        // text order would rank it below "2.1", while "2.0.0" and "1.9.9" do not count as newer.
        assertTrue(HomeActivity.isNewerVersion("2.1"));
        assertTrue(HomeActivity.isNewerVersion("10.0"));
        assertFalse(HomeActivity.isNewerVersion("2.0.0"));
        assertFalse(HomeActivity.isNewerVersion("1.9.9"));
        // Running the task directly with a newer version string brings up the update dialog
        // without a real version check.
        new HomeTask(home, 11, "2.5").run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The positive button opens the store's details URI for this app's package.
        assertEquals("market://details?id=com.dkclub05.app", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeDialogLoginKeepsSession() {
        home.sessionManager.preferences.edit().putString("user", "42").commit();
        // Unlike logout, this listener starts login on a fresh task but leaves the stored user in
        // place.
        new home.HomeDialogClickListener(home, 0).onClick(null, 0);
        assertEquals(NEW_CLEAR_TASK, shadowOf(home).getNextStartedActivity().getFlags());
        assertEquals("42", home.sessionManager.preferences.getString("user", null));
    }

    @Test
    public void navigationActionsUseTheirHolders() {
        // This activity is only created, not resumed, which is enough for its finishing to be
        // observed.
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).create().get();
        // Actions 0, 3 and 4 each get a different holder of the same home activity, so every login
        // launch is read from home's queue.
        Object[] loginTargets = {home, new ContextHolder(home), new ContextCarrier(home)};
        int[] loginActions = {0, 3, 4};
        for (int i = 0; i < loginActions.length; i++) {
            new NavigationClickListener(loginActions[i], loginTargets[i]).onClick(null, 0);
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(NEW_CLEAR_TASK, login.getFlags());
        }
        // Actions 1 and 2 finish the activity their holder wraps. Using separate activities keeps
        // one finish from hiding the other.
        new NavigationClickListener(1, new ActivityHolder(other)).onClick(null, 0);
        assertTrue(other.isFinishing());
        HomeActivity third = Robolectric.buildActivity(HomeActivity.class).create().get();
        new NavigationClickListener(2, new ActivityOwner(third)).onClick(null, 0);
        assertTrue(third.isFinishing());
    }

    @Test
    public void profileLogoutClearsSessionAndCloses() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Profile has its own session manager, and the user stored here is what the confirmed
        // logout must remove.
        profile.sessionManager.preferences.edit().putString("user", "42").commit();
        profile.findViewById(R.id.action_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(profile.sessionManager.preferences.getString("user", null));
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Besides starting login, the profile screen must also close itself.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void copyActionsPutPositionOnClipboard() {
        // The first argument is what lands on the clipboard. The second picks the toast wording: 0
        // gives "Copied ID: 5" and 9 gives "Copied: 7".
        new BetActionClickListener(5, 0, home).onClick(null);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(ClipboardManager.class);
        assertEquals("5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied ID: 5", ShadowToast.getTextOfLatestToast());
        new BetActionClickListener(7, 9, home).onClick(null);
        assertEquals("7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied: 7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dismissListenerClosesDialogInEveryMode() {
        // Each mode gets a newly shown dialog, so each mode has to dismiss a dialog on its own.
        for (int mode : new int[] {0, 1, 2}) {
            Dialog dialog = new Dialog(home);
            dialog.show();
            new DialogDismissClickListener(dialog, mode).onClick(null);
            assertFalse(dialog.isShowing());
        }
    }
}
