/*
 * A history screen: a title, an optional total, an empty view and a list. Betting histories fetch
 * the last four days first and step back through earlier windows while they come back empty.
 */
package com.dkclub05.app.ui.history;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dkclub05.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.ui.clicklisteners.BaseActivity;

public abstract class HistoryActivity extends BaseActivity {
    public static final int RETRIES = 5;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public TextView emptyView;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        load();
    }

    protected void load() {
        Calendar calendar = Calendar.getInstance();
        String to = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, -3);
        fetchHistory(dateFormat.format(calendar.getTime()), RETRIES, to);
    }

    public void fetchHistory(String from, int retries, String to) {
    }
}
