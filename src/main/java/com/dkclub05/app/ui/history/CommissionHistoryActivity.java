/*
 * Commission earned: the total and its entries, newest first.
 */
package com.dkclub05.app.ui.history;

import android.view.View;
import android.widget.TextView;

import com.dkclub05.app.R;

import app.util.ApiClient;
import history.CommissionHistoryCallback;

/**
 * Replaces the date-window load of HistoryActivity: commission history is requested once, with no
 * dates or retries.
 */
public class CommissionHistoryActivity extends HistoryActivity {
    public TextView totalCommissionText;

    @Override
    protected void load() {
        totalCommissionText = findViewById(R.id.total_text);
        // The shared history layout keeps its total view hidden, and only this screen shows it,
        // before the request is queued.
        totalCommissionText.setVisibility(View.VISIBLE);
        enqueue(ApiClient.getService().getCommissionHistory(), new CommissionHistoryCallback(this));
    }
}
