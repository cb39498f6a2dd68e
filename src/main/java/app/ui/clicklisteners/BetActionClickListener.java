/*
 * Handles view clicks for several screens, choosing the step by action code. Codes 0 and the
 * default copy the position number to the clipboard as plain text and show a toast. Code 1 deletes
 * a bet from a Delhi crossing list and redraws it, and code 2 starts a game screen from the Mumbai
 * games activity. Position serves as the copied value, a list index or an index into the static
 * game tables, and target must match the type each code casts to.
 */
package app.ui.clicklisteners;

import android.content.Intent;
import android.view.View;

import com.dkclub05.app.ui.betting.delhi.DelhiCrossingActivity;
import com.dkclub05.app.ui.betting.mumbai.MumbaiGamesActivity;
import com.dkclub05.app.ui.home.HomeActivity;

import java.util.ArrayList;

import games.GamesActivityHolder;

public final class BetActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target; // Allows the listener to interact with any relevant class state (like Activities)
    public final int position; // The data position/value needed by the action

    /**
     * Parameters come as position, action, target, unlike the field order, so callers pass
     * position first.
     */
    public BetActionClickListener(int position, int action, Object target) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                BaseActivity activity = (BaseActivity) target;
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // getSystemService may return null; then nothing is copied and no toast appears.
                if (clipboard != null) {
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Member ID", String.valueOf(position));
                    clipboard.setPrimaryClip(clip);
                    android.widget.Toast.makeText(activity, "Copied ID: " + position, android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                DelhiCrossingActivity crossingActivity = (DelhiCrossingActivity) target;
                ArrayList<?> bets = crossingActivity.betList;
                // A position at or past the end, e.g. 3 in a list of size 3, skips removal, yet
                // the bets are still redrawn and totals recomputed.
                if (position < bets.size()) {
                    bets.remove(position);
                }
                crossingActivity.renderBets();
                crossingActivity.updateTotals();
                break;
            }
            case 2: {
                GamesActivityHolder holder = (GamesActivityHolder) target;
                MumbaiGamesActivity gamesActivity = (MumbaiGamesActivity) holder.activity;
                // Position indexes both gameActivities and motorTypes, so it must lie within both
                // arrays.
                Intent intent = new Intent(gamesActivity, MumbaiGamesActivity.gameActivities[position]);
                // These extras pass the current market's id, name, bet type status, bid limits and
                // close time on to the chosen game screen.
                intent.putExtra("market_id", gamesActivity.marketId);
                intent.putExtra("market_name", gamesActivity.marketName);
                intent.putExtra("bettype_status", gamesActivity.betTypeStatus);
                intent.putExtra("mumin_bid_all", gamesActivity.minBidAll);
                intent.putExtra("mumax_bid_ank", gamesActivity.maxBidAnk);
                intent.putExtra("mumax_bid_jodi", gamesActivity.maxBidJodi);
                intent.putExtra("mumax_bid_panna", gamesActivity.maxBidPanna);
                intent.putExtra("mumax_bid_sangam", gamesActivity.maxBidSangam);
                intent.putExtra("market_closetime", gamesActivity.marketCloseTime);
                String motorType = MumbaiGamesActivity.motorTypes[position];
                // A null motorTypes entry leaves the extra out rather than storing null.
                if (motorType != null) {
                    intent.putExtra("motor_type", motorType);
                }
                gamesActivity.startActivity(intent);
                break;
            }
            // Any code other than 0, 1 or 2 lands here; it matches case 0 except that target must
            // be a HomeActivity and the toast omits "ID".
            default: {
                HomeActivity activity = (HomeActivity) target;
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Member ID", String.valueOf(position));
                    clipboard.setPrimaryClip(clip);
                    android.widget.Toast.makeText(activity, "Copied: " + position, android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
