/*
 * The user's winnings.
 */
package com.dkclub05.app.ui.history;

import app.util.ApiClient;
import history.WinningHistoryCallback;

public class WinningHistoryActivity extends HistoryActivity {
    @Override
    protected void load() {
        // Overrides load, so no date window is computed and the whole winning history is requested
        // at once.
        enqueue(ApiClient.getService().getWinningHistory(), new WinningHistoryCallback(this));
    }
}
