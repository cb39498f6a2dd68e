/*
 * Carries the context a dialog button opens the login screen from.
 */
package home;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
