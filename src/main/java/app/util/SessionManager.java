/*
 * The signed-in session's settings.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionManager {
    public final SharedPreferences preferences;

    public SessionManager(Context context) {
        this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * clear removes every key in the session file; apply writes to disk asynchronously, but a read
     * right after already sees it empty.
     */
    public void logout() {
        preferences.edit().clear().apply();
    }
}
