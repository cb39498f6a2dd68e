/*
 * Runs one of several navigation steps when a dialog button is pressed, chosen by the action code
 * given at construction; the dialog and button arguments are ignored. Codes 0, 3 and 4 take a
 * context from the target and open the login screen as a fresh task. Codes 1 and 2 finish an
 * activity held by the target. Any other code logs out the profile screen's session, opens login
 * and closes that screen.
 */
package app.ui.clicklisteners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dkclub05.app.ui.auth.LoginActivity;
import com.dkclub05.app.ui.profile.ProfileActivity;

import common.ActivityHolder;
import common.ActivityOwner;
import home.ContextHolder;
import helpers.ContextCarrier;

public final class NavigationClickListener implements DialogInterface.OnClickListener {
    /**
     * The code fixes which concrete type target must be, so a mismatched pair throws
     * ClassCastException only when the button is pressed.
     */
    public final int action;
    public final Object target; // Object the selected action works on

    // Constructor taking an action identifier and the object it works on
    public NavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                Context context = (BaseActivity) target;
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back from
                // the login screen does not return to earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                break;
            }
            // Codes 1 and 2 both just finish the held activity; they differ only in the holder
            // type they cast target to.
            case 1:
                ((ActivityHolder) target).activity.finish();
                break;
            case 2:
                ((ActivityOwner) target).activity.finish();
                break;
            case 3: {
                ContextHolder holder = (ContextHolder) target;
                Context context = holder.context;
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                break;
            }
            case 4: {
                ContextCarrier carrier = (ContextCarrier) target;
                Context context = carrier.context;
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                break;
            }
            // Every code outside 0 to 4, such as 5 or -1, lands here, and target must then be a
            // ProfileActivity.
            default: {
                ProfileActivity activity = (ProfileActivity) target;
                // The session is cleared before login starts, and the profile screen finishes
                // itself only after starting login.
                activity.sessionManager.logout();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
