/*
 * Robolectric tests that run the withdrawal, home and history screens against the local stub API.
 * They edit the stub's JSON data before or during a test to steer what the server answers.
 * Withdrawal tests set the open hours in the shared withdraw settings, open the screen and wait
 * for its limits to load. They then submit amounts and check the toast, the submitting flag and
 * the next started activity. History tests move a bet's date into or out of the window the stub
 * filters by, or delete a list, then check rows, empty views and toasts.
 */
package com.dkclub05.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.TextView;

import com.dkclub05.app.ui.history.CommissionHistoryActivity;
import com.dkclub05.app.ui.history.DelhiBettingHistoryActivity;
import com.dkclub05.app.ui.history.MumbaiBettingHistoryActivity;
import com.dkclub05.app.ui.history.WinningHistoryActivity;
import com.dkclub05.app.ui.home.HomeActivity;
import com.dkclub05.app.ui.wallet.WithdrawActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class WalletHistoryTest extends AppTestSupport.StubTest {

    /**
     * Rewrites the window the stub reads on every withdraw request; times are HH:mm and the stub
     * turns them into minutes, so "07:30" becomes 450.
     */
    private void setHours(String start, String end) {
        JsonObject settings = stub.data.getAsJsonObject("withdraw/settings");
        settings.addProperty("withdrawlStartTime", start);
        settings.addProperty("withdrawlEndTime", end);
    }

    private WithdrawActivity openWithdraw() throws InterruptedException {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // Waits until the 300 and 5000 limits from the settings reply are shown, so later submits
        // run against loaded limits.
        AppTestSupport.waitFor(() -> withdraw.limitText.getText().toString().equals("Min: ₹300  |  Max: ₹5000"));
        return withdraw;
    }

    /**
     * Types the amount and clicks; all checking and sending happen inside the click.
     */
    private static void submit(WithdrawActivity withdraw, String amount) {
        withdraw.amountInput.setText(amount);
        withdraw.submitButton.performClick();
    }

    @Test
    public void withdrawalInsideTheHoursIsRecordedAndOpensTheWallet() throws Exception {
        // A minute count runs from 0 to 1439 and 23:59 is 1439, so every time of day falls inside
        // this window.
        setHours("00:00", "23:59");
        WithdrawActivity withdraw = openWithdraw();
        // One over the maximum is refused on the screen with a toast, and no request starts
        // because submitting stays false.
        submit(withdraw, "5001");
        assertEquals("Enter an amount from ₹300 to ₹5000", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.submitting);

        submit(withdraw, "500");
        // The request runs in the background, so submitting is already true here and the reply
        // arrives later.
        assertTrue(withdraw.submitting);
        AppTestSupport.waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        // By the time Home is launched, the button has been enabled again.
        assertTrue(withdraw.submitButton.isEnabled());
        Intent wallet = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), wallet.getComponent().getClassName());
        // These flags bring back an existing Home instead of stacking a new one on top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, wallet.getFlags());
        JsonArray transactions = stub.data.getAsJsonObject("wallet").getAsJsonArray("transactions");
        // The stub appends each accepted request to the wallet transactions, so index 1 expects
        // exactly one entry ahead of it in the data.
        assertEquals("500", transactions.get(1).getAsJsonObject().get("transactionAmount").getAsString());

        HomeActivity home = AppTestSupport.startHome(wallet);
        // Home loads the wallet asynchronously; the drawer's first child is the main content,
        // which must show the new ₹500 entry.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleText(home.drawerLayout.getChildAt(0)).contains("₹500"));
        home.findViewById(R.id.withdraw_button).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.commission_button).performClick();
        assertEquals(CommissionHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOrUnsentRequestsStayOnTheForm() throws Exception {
        setHours("00:00", "23:59");
        WithdrawActivity withdraw = openWithdraw();
        // The window is closed only on the server, after the form has opened. With start 1439 and
        // end 0 minutes, the stub's before-start-or-after-end check refuses every minute, so the
        // reply says closed.
        setHours("23:59", "00:00");
        submit(withdraw, "400");
        AppTestSupport.waitFor(() -> !withdraw.submitting);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("closed"));
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        // With the server stopped, the request fails outright: the generic error toast appears and
        // the button's label is restored.
        stub.stop();
        submit(withdraw, "400");
        AppTestSupport.waitFor(() -> !withdraw.submitting);
        assertEquals(withdraw.getString(R.string.withdraw_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Send Request", withdraw.submitButton.getText().toString());
    }

    @Test
    public void outsideTheHoursTheClosedStateShows() throws Exception {
        // A start of 23:00 after an end of 01:00 leaves no open minute under a
        // before-start-or-after-end check, so the screen opens in its closed state.
        setHours("23:00", "01:00");
        WithdrawActivity withdraw = openWithdraw();
        assertEquals(View.GONE, withdraw.formContainer.getVisibility());
        assertTrue(withdraw.closedText.getText().toString().startsWith("⚠ Withdrawal Closed"));
        // The stub serves its images as image/svg+xml; the wait lasts until that image has been
        // set as a PictureDrawable.
        AppTestSupport.waitFor(() -> withdraw.closedImage.getDrawable() instanceof PictureDrawable);
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        // Text in yyyy-MM-dd sorts in date order, which the stub's plain string comparison against
        // from and to relies on.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private void dateBet(String path, String date) {
        JsonObject reply = stub.data.getAsJsonObject(path);
        // Takes the reply's first field as the bet list and redates its first bet. The stub keeps
        // a bet when the first 10 characters of its date lie within from..to.
        reply.getAsJsonArray(reply.keySet().iterator().next()).get(0).getAsJsonObject().addProperty("date", date + " 12:00:00");
    }

    @Test
    public void emptyHistoryStepsBackThroughEarlierWindows() throws Exception {
        // Six days back is recent enough that the test expects the bet inside the window the
        // screen requests.
        dateBet("delhi/bets", daysAgo(6));
        DelhiBettingHistoryActivity delhi = Robolectric.buildActivity(DelhiBettingHistoryActivity.class).setup().get();
        assertTrue(AppTestSupport.visibleText(AppTestSupport.row(delhi.recyclerView.getRootView(), 0)).startsWith("Gali · Jodi · 42"));
        assertEquals(View.GONE, delhi.emptyView.getVisibility());

        // A date far in the past is filtered out of every window the screen asks for, so the list
        // ends empty.
        dateBet("mumbai/bets", "2000-01-01");
        MumbaiBettingHistoryActivity mumbai = Robolectric.buildActivity(MumbaiBettingHistoryActivity.class).setup().get();
        // The empty view turns visible only after the screen's requests finish, hence the wait.
        AppTestSupport.waitFor(() -> mumbai.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mumbai.recyclerView.getVisibility());
    }

    @Test
    public void commissionRowsAreNewestFirstUnderTheTotal() throws Exception {
        CommissionHistoryActivity commission = Robolectric.buildActivity(CommissionHistoryActivity.class).setup().get();
        View root = commission.recyclerView.getRootView();
        // Of the two commission dates in the data, the later one must be on top.
        assertTrue(AppTestSupport.visibleText(AppTestSupport.row(root, 0)).contains("2026-12-15"));
        assertTrue(AppTestSupport.visibleText(AppTestSupport.row(root, 1)).contains("2026-12-01"));
        // The total is shown with two decimals.
        assertEquals("₹125.50", commission.totalCommissionText.getText().toString());
    }

    @Test
    public void winningsAreListedOrReportedMissing() throws Exception {
        WinningHistoryActivity winnings = Robolectric.buildActivity(WinningHistoryActivity.class).setup().get();
        assertTrue(AppTestSupport.visibleText(AppTestSupport.row(winnings.recyclerView.getRootView(), 0)).startsWith("Milan Day · Jodi  ₹900"));

        // Without the allWinning list the reply has no records; a second screen is opened so it
        // loads the edited data.
        stub.data.getAsJsonObject("winnings").remove("allWinning");
        Robolectric.buildActivity(WinningHistoryActivity.class).setup();
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_record_not_found), ShadowToast.getTextOfLatestToast());
    }
}
