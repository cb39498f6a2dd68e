/*
 * Delhi bets placed, newest window first.
 */
package com.dkclub05.app.ui.history;

import app.util.ApiClient;
import history.BettingHistoryCallback;

public class DelhiBettingHistoryActivity extends HistoryActivity {
    @Override
    public void fetchHistory(String from, int retries, String to) {
        // HistoryActivity.load passes the last four days and RETRIES; the callback gets the retry
        // count, the start date and market index 0.
        enqueue(ApiClient.getService().getDelhiBettingHistory(from, to), new BettingHistoryCallback(this, retries, from, 0));
    }
}
