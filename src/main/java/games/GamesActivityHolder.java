/*
 * Carries the Mumbai games screen to the game tiles' click listener.
 */
package games;

import android.app.Activity;

public final class GamesActivityHolder {
    public final Activity activity;

    public GamesActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
