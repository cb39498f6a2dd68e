/*
 * Crossing bets for a Delhi market: each added bet is a number and an amount, listed with a delete
 * button, under the count and total amount.
 */
package com.dkclub05.app.ui.betting.delhi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dkclub05.app.R;

import java.util.ArrayList;

import app.ui.clicklisteners.BaseActivity;
import app.ui.clicklisteners.BetActionClickListener;

public class DelhiCrossingActivity extends BaseActivity {
    // Each bet is {number, amount}.
    public final ArrayList<String[]> betList = new ArrayList<>();
    public LinearLayout betsView;
    public TextView totalsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crossing);
        betsView = findViewById(R.id.bets);
        totalsText = findViewById(R.id.totals);
        EditText number = findViewById(R.id.number_input);
        EditText amount = findViewById(R.id.amount_input);
        // A bet is added only with a non-empty number and an amount of one to nine digits;
        // anything else is ignored without a message.
        findViewById(R.id.add_button).setOnClickListener(v -> {
            String digits = number.getText().toString().trim();
            String value = amount.getText().toString().trim();
            // Nine digits cap each amount at 999,999,999, so Long.parseLong in updateTotals never
            // fails on these and the sum stays within a long.
            if (!digits.isEmpty() && value.matches("\\d{1,9}")) {
                betList.add(new String[] {digits, value});
                renderBets();
                // Rows and totals are both redone after every change to betList.
                updateTotals();
            }
        });
        // Shows "Bets: 0  |  Amount: ₹0" before anything is added.
        updateTotals();
    }

    public void renderBets() {
        betsView.removeAllViews();
        for (int i = 0; i < betList.size(); i++) {
            Button row = new Button(this);
            row.setText(betList.get(i)[0] + "  ₹" + betList.get(i)[1] + "  ✕");
            // Each row's listener gets the bet's index at render time, so rows must be rebuilt
            // whenever betList changes or the indices go stale.
            row.setOnClickListener(new BetActionClickListener(i, 1, this));
            betsView.addView(row);
        }
    }

    public void updateTotals() {
        long total = 0;
        for (String[] bet : betList) {
            // Example: amounts 100 and 250 give "Bets: 2  |  Amount: ₹350".
            total += Long.parseLong(bet[1]);
        }
        totalsText.setText("Bets: " + betList.size() + "  |  Amount: ₹" + total);
    }
}
