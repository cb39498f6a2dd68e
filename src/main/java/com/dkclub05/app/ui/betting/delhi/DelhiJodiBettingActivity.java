/*
 * Jodi betting for a Delhi market: shows the market extras it got and opens crossing betting.
 */
package com.dkclub05.app.ui.betting.delhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dkclub05.app.R;

import app.ui.common.PlainActivity;

public class DelhiJodiBettingActivity extends PlainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button crossing = findViewById(R.id.action_button);
        crossing.setText("Crossing");
        crossing.setVisibility(View.VISIBLE);
        crossing.setOnClickListener(v -> startActivity(new Intent(this, DelhiCrossingActivity.class).putExtras(getIntent())));
    }
}
