/*
 * Carries the context a dialog button opens the login screen from.
 */
package helpers;

import android.content.Context;

public final class ContextCarrier {
    public final Context context;

    public ContextCarrier(Context context) {
        this.context = context;
    }
}
