/*
 * Serves as one shared click handler for the home screen, where the type code fixed at
 * construction selects the action. The actions include switching tabs and their fragments, opening
 * the navigation drawer or passbook, and launching the profile, payment, video, result, rates and
 * terms screens. Others request support, start a background refresh through HomeTask, or confirm
 * logout. Cases 8 to 17 and the default close the drawer; tab switches turn exceptions into
 * toasts.
 */
package home;

import app.util.AppExecutors;

import app.ui.board.MumbaiBoardFragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.bids.BidsFragment;
import app.ui.board.DelhiBoardFragment;
import app.ui.common.AlertDialogBuilder;
import app.ui.common.HomeTask;
import app.util.ApiClient;

import com.dkclub05.app.ui.home.HomeActivity;
import com.dkclub05.app.ui.more.GameRatesActivity;
import com.dkclub05.app.ui.more.TermsActivity;
import com.dkclub05.app.ui.more.WatchVideoActivity;
import com.dkclub05.app.ui.profile.BankDetailsActivity;
import com.dkclub05.app.ui.profile.ProfileActivity;
import com.dkclub05.app.ui.profile.UpiDetailsActivity;
import com.dkclub05.app.ui.result.DelhiResultActivity;
import com.dkclub05.app.ui.result.MumbaiResultActivity;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 17 have their own case; any other value, negatives included, reaches the logout
     * confirmation.
     */
    public final int type;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int type) {
        this.type = type;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        HomeActivity homeActivity = this.activity;
        switch (type) {
            case 0: {
                try {
                    // Tab selection and fragment load share one try, so an exception from
                    // showFragment toasts after the tab is already selected.
                    homeActivity.selectTab(homeActivity.mumbaiTab);
                    homeActivity.showFragment(new MumbaiBoardFragment());
                    return;
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Error loading Mumbai board", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 1: {
                try {
                    // Support is requested through the activity's enqueue with a
                    // HomeResponseCallback of type 3, which handles the reply. Only exceptions
                    // thrown while building or enqueuing the call reach this toast.
                    homeActivity.enqueue(ApiClient.getService().getSupport(), new HomeResponseCallback(homeActivity, 3));
                    return;
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Error opening support", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 2: {
                DrawerLayout drawerLayout = homeActivity.drawerLayout;
                // There is no catch here: if no drawer is found for this gravity, the click throws
                // IllegalArgumentException naming it.
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            }
            case 3: {
                // Unlike case 7, openPassbook runs unguarded here, so its exceptions propagate out
                // of the click.
                homeActivity.openPassbook();
                return;
            }
            case 4:
                // Only closes the drawer.
                homeActivity.drawerLayout.closeDrawers();
                return;
            case 5: {
                try {
                    homeActivity.selectTab(homeActivity.delhiTab);
                    homeActivity.showFragment(new DelhiBoardFragment());
                    return;
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Error loading Delhi board", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 6: {
                try {
                    homeActivity.selectTab(homeActivity.bidsTab);
                    homeActivity.showFragment(new BidsFragment());
                    return;
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Error loading bids", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 7: {
                try {
                    homeActivity.openPassbook();
                    return;
                } catch (Exception e) {
                    Toast.makeText(homeActivity, "Error loading passbook", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 8: {
                // Home content is shown before the drawer closes.
                homeActivity.showHome();
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 9:
                homeActivity.drawerLayout.closeDrawers();
                Toast.makeText(homeActivity, "Fetching latest config...", Toast.LENGTH_SHORT).show();
                // The drawer closes and the toast appears before the work starts. HomeTask type 8
                // then runs on AppExecutors.EXECUTOR and reports through a new HomeCallbacks bound
                // to this activity.
                AppExecutors.EXECUTOR.execute(new HomeTask(homeActivity, 8, new HomeCallbacks(homeActivity)));
                return;
            case 10: {
                // Screen launches from here through case 17 start their activity first and close
                // the drawer afterwards.
                homeActivity.startActivity(new Intent(homeActivity, ProfileActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 11: {
                homeActivity.startActivity(new Intent(homeActivity, UpiDetailsActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 12: {
                homeActivity.startActivity(new Intent(homeActivity, BankDetailsActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 13: {
                homeActivity.startActivity(new Intent(homeActivity, WatchVideoActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 14: {
                homeActivity.startActivity(new Intent(homeActivity, DelhiResultActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 15: {
                homeActivity.startActivity(new Intent(homeActivity, MumbaiResultActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 16: {
                homeActivity.startActivity(new Intent(homeActivity, GameRatesActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            case 17: {
                homeActivity.startActivity(new Intent(homeActivity, TermsActivity.class));
                homeActivity.drawerLayout.closeDrawers();
                return;
            }
            default:
                homeActivity.drawerLayout.closeDrawers();
                // Builds the logout dialog. The positive button hands off to
                // HomeDialogClickListener type 1, which ends the session and opens login; Cancel
                // gets no listener.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(homeActivity);
                alertDialogBuilder.setTitle("Logout");
                alertDialogBuilder.setMessage("Are you sure you want to logout?");
                alertDialogBuilder.setPositiveButton("Logout", new HomeDialogClickListener(homeActivity, 1));
                alertDialogBuilder.setNegativeButton("Cancel");
                alertDialogBuilder.show();
                return;
        }
    }
}
