/*
 * Dismisses the held dialog when a view is clicked; mode 0, mode 1 and every other mode all run
 * the same dismiss call, so mode never changes the result.
 */
package app.ui.clicklisteners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
