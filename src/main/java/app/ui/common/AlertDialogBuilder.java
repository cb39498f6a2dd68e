/*
 * An alert dialog builder that can add a Cancel-style button with no listener.
 */
package app.ui.common;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setNegativeButton(String text) {
        setNegativeButton(text, null);
        return this;
    }
}
