/*
 * Keeps an index from construction but performs nothing on click, whatever index or view is
 * involved.
 */
package app.ui.clicklisteners;

import android.view.View;

public final class StaticFieldClickListener implements View.OnClickListener {
    public final int index; // Selects the click action

    public StaticFieldClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // No click action for any index
    }
}
