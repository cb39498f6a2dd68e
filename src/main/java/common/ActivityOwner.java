/*
 * Carries an activity that a dialog button finishes.
 */
package common;

import android.app.Activity;

public final class ActivityOwner {
    public final Activity activity;

    public ActivityOwner(Activity activity) {
        this.activity = activity;
    }
}
