/*
 * Handles dialog button taps on the home screen, picking the action by a type code. Type 0 goes to
 * the login screen, type 1 logs out first and then goes to login, and any other value opens the
 * app's own store listing.
 */
package home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dkclub05.app.ui.auth.LoginActivity;
import com.dkclub05.app.ui.home.HomeActivity;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 opens login, 1 logs out and then opens login, and any other value opens the store listing.
     */
    public final int type;
    public final HomeActivity activity;

    public HomeDialogClickListener(HomeActivity homeActivity, int type) {
        this.type = type;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        HomeActivity homeActivity = this.activity;
        // The which argument is never read, so every button wired to one instance does the same
        // thing.
        switch (type) {
            case 0: {
                Intent intent = new Intent(homeActivity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeActivity.startActivity(intent);
                return;
            }
            case 1: {
                // Logout runs before login starts, so the session is cleared by the time that
                // screen opens; case 0 goes to login without clearing anything.
                homeActivity.sessionManager.logout();
                Intent intent = new Intent(homeActivity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homeActivity.startActivity(intent);
                return;
            }
            default: {
                // Falls back to the web store page when no market app is installed
                try {
                    // Both URIs use this app's own package name, so the listing opened is always
                    // this app's.
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + homeActivity.getPackageName())));
                    return;
                } catch (ActivityNotFoundException e) {
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + homeActivity.getPackageName())));
                    return;
                }
            }
        }
    }
}
