/*
 * Drives the market boards on the home screen against a fresh stub server for each test. It clicks
 * drawer rows, board tiles and bet screens, then checks which screen each click starts and the
 * extras it carries, which echo the stub's market data. The superclass's @Before starts the stub
 * before openHome runs, so every test begins on a loaded home screen. The helper next takes
 * started intents one at a time, so each assertion sees only the launch caused by the click just
 * before it.
 */
package com.dkclub05.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dkclub05.app.ui.betting.delhi.DelhiCrossingActivity;
import com.dkclub05.app.ui.betting.delhi.DelhiJodiBettingActivity;
import com.dkclub05.app.ui.betting.mumbai.MumbaiGameActivity;
import com.dkclub05.app.ui.betting.mumbai.MumbaiGamesActivity;
import com.dkclub05.app.ui.history.DelhiBettingHistoryActivity;
import com.dkclub05.app.ui.history.MumbaiBettingHistoryActivity;
import com.dkclub05.app.ui.history.WinningHistoryActivity;
import com.dkclub05.app.ui.home.HomeActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.market.MarketSelectListener;
import app.ui.board.DelhiBoardFragment;
import app.ui.clicklisteners.BetActionClickListener;

@RunWith(RobolectricTestRunner.class)
public class BoardsTest extends AppTestSupport.StubTest {
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        home = AppTestSupport.startHome(new Intent());
    }

    /**
     * Idles the main looper so any posted launch runs, then takes and removes the next started
     * intent. It returns null when nothing was started, which the closed-market test relies on.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The idle lets the fragment switch triggered by the tab click finish before any rows are
     * looked up.
     */
    private void showTab(int tabId) {
        home.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mumbaiMarketOpensItsGamesAndEachTileItsGame() throws Exception {
        // Row 1 is the second market; row waits until the list holds at least two items and lays
        // the list out before taking the row.
        AppTestSupport.row(home.drawerLayout, 1).performClick();
        Intent games = next(home);
        assertEquals(MumbaiGamesActivity.class.getName(), games.getComponent().getClassName());
        MumbaiGamesActivity screen = Robolectric.buildActivity(MumbaiGamesActivity.class, games).setup().get();
        assertEquals("Milan Day", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ViewGroup tiles = screen.findViewById(R.id.rows);

        // Tile 7 is the SP game. Besides the game type, its intent must carry the market's id,
        // status, jodi and sangam bid limits and close time.
        tiles.getChildAt(7).performClick();
        Intent motor = next(screen);
        assertEquals(MumbaiGameActivity.class.getName(), motor.getComponent().getClassName());
        assertEquals("SP", motor.getStringExtra("motor_type"));
        assertEquals(2, motor.getIntExtra("market_id", 0));
        assertEquals("open", motor.getStringExtra("bettype_status"));
        assertEquals(800, motor.getIntExtra("mumax_bid_jodi", 0));
        assertEquals(200, motor.getIntExtra("mumax_bid_sangam", 0));
        assertEquals("15:00", motor.getStringExtra("market_closetime"));

        // Tile 0 opens a screen without a game type, so the extra must be absent rather than
        // empty.
        tiles.getChildAt(0).performClick();
        assertFalse(next(screen).hasExtra("motor_type"));
    }

    @Test
    public void delhiActiveMarketOpensJodiWithItsLimits() throws Exception {
        // On the Delhi tab, row 0 is an active market, so the click goes straight to jodi betting
        // with its minimum bid and its single and jodi maximums.
        showTab(R.id.tab_delhi);
        AppTestSupport.row(home.drawerLayout, 0).performClick();
        Intent jodi = next(home);
        assertEquals(DelhiJodiBettingActivity.class.getName(), jodi.getComponent().getClassName());
        assertEquals(7, jodi.getIntExtra("market_id", 0));
        assertEquals("Gali", jodi.getStringExtra("market_name"));
        assertEquals("23:30", jodi.getStringExtra("market_time"));
        assertEquals(5, jodi.getIntExtra("min_bid_amt", 0));
        assertEquals(5000, jodi.getIntExtra("max_bid_amt_single", 0));
        assertEquals(2500, jodi.getIntExtra("max_bid_amt_jodi", 0));

        DelhiJodiBettingActivity screen = Robolectric.buildActivity(DelhiJodiBettingActivity.class, jodi).setup().get();
        // The action button moves on to the crossing screen, which must carry the same market name
        // forward.
        screen.findViewById(R.id.action_button).performClick();
        Intent crossing = next(screen);
        assertEquals(DelhiCrossingActivity.class.getName(), crossing.getComponent().getClassName());
        assertEquals("Gali", crossing.getStringExtra("market_name"));
    }

    @Test
    public void delhiClosedOrUnknownMarketsShowClosedAndMissingLimitsAreLeftOut() throws Exception {
        showTab(R.id.tab_delhi);
        // Row 1 is not active, so the click only shows a toast and starts nothing, and next
        // returns null.
        AppTestSupport.row(home.drawerLayout, 1).performClick();
        assertEquals("Market is closed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(home));

        DelhiBoardFragment board = (DelhiBoardFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        // The empty maps mean market 9 has no known time or limits, which tests the fallbacks
        // directly.
        MarketSelectListener listener = new MarketSelectListener(board, new HashMap(), new HashMap());
        // Cleared so that the toast asserted below comes from this listener and not from the row
        // click above.
        ShadowToast.reset();
        // A null status counts as closed. Passing "Active" instead opens jodi betting with an
        // empty time and no minimum-bid extra at all.
        listener.onMarketClicked("Other", 9, null);
        assertEquals("Market is closed", ShadowToast.getTextOfLatestToast());
        listener.onMarketClicked("Other", 9, "Active");
        Intent jodi = next(home);
        assertEquals("", jodi.getStringExtra("market_time"));
        assertFalse(jodi.hasExtra("min_bid_amt"));
    }

    /**
     * Fills both inputs and presses add, the same steps a user takes to enter one bet.
     */
    private static void addBet(DelhiCrossingActivity crossing, String number, String amount) {
        ((EditText) crossing.findViewById(R.id.number_input)).setText(number);
        ((EditText) crossing.findViewById(R.id.amount_input)).setText(amount);
        crossing.findViewById(R.id.add_button).performClick();
    }

    @Test
    public void crossingAddsDeletesAndTotalsBets() {
        DelhiCrossingActivity crossing = Robolectric.buildActivity(DelhiCrossingActivity.class).setup().get();
        TextView totals = crossing.findViewById(R.id.totals);
        addBet(crossing, "12", "50");
        addBet(crossing, "34", "20");
        // "ten" is not a number, so this bet is rejected and the totals show 2 bets, with 50 + 20
        // = 70.
        addBet(crossing, "56", "ten");
        assertEquals("Bets: 2  |  Amount: ₹70", totals.getText().toString());

        ViewGroup bets = crossing.findViewById(R.id.bets);
        // Clicking a bet row deletes it, leaving only the 20 bet, whose number 34 moves to index 0
        // of betList.
        bets.getChildAt(0).performClick();
        assertEquals("Bets: 1  |  Amount: ₹20", totals.getText().toString());
        assertEquals("34", crossing.betList.get(0)[0]);
        // Called directly with a null view; the count check shows that the single remaining row
        // stays in place.
        new BetActionClickListener(1, 1, crossing).onClick(null);
        assertEquals(1, bets.getChildCount());
    }

    @Test
    public void bidsTabOpensTheHistories() {
        showTab(R.id.tab_bids);
        // The two arrays are parallel, so button i must open screen i; keep them the same length
        // and order.
        int[] buttons = {R.id.delhi_history_button, R.id.mumbai_history_button, R.id.winning_history_button};
        Class<?>[] screens = {DelhiBettingHistoryActivity.class, MumbaiBettingHistoryActivity.class, WinningHistoryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
    }
}
