/*
 * The withdrawal screen: loads the limits and hours, and sends a request for an amount within the
 * limits.
 */
package com.dkclub05.app.ui.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dkclub05.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ui.clicklisteners.BaseActivity;
import app.util.ApiClient;
import app.withdraw.WithdrawCallback;

public class WithdrawActivity extends BaseActivity {
    /**
     * These are the limits that sendRequest checks. They are held as text and parsed with
     * Long.parseLong on every submit, so they must hold whole numbers.
     */
    public String minAmount = "200";
    public String maxAmount = "10000";
    public TextView limitText;
    public TextView timingText;
    public ImageView noticeImage;
    public ImageView closedImage;
    public View formContainer;
    public TextView closedText;
    public Button submitButton;
    public EditText amountInput;
    /**
     * Set before a request is queued and checked first in sendRequest, so further taps send
     * nothing until the flag is cleared again.
     */
    public boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        limitText = findViewById(R.id.limit_text);
        timingText = findViewById(R.id.timing_text);
        noticeImage = findViewById(R.id.notice_image);
        closedImage = findViewById(R.id.closed_image);
        formContainer = findViewById(R.id.form_container);
        closedText = findViewById(R.id.closed_text);
        submitButton = findViewById(R.id.submit_button);
        amountInput = findViewById(R.id.amount_input);
        submitButton.setOnClickListener(v -> sendRequest());
        // Type 0 handles the settings reply; sendRequest uses type 1 for the withdrawal reply.
        enqueue(ApiClient.getService().getWithdrawSettings(), new WithdrawCallback(this, 0));
    }

    private void sendRequest() {
        if (submitting) {
            return;
        }
        String amount = amountInput.getText().toString().trim();
        long value;
        try {
            // Empty, decimal or out-of-range text becomes -1. That is below any non-negative
            // minimum, so it is rejected with the same toast as a small amount.
            value = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            value = -1;
        }
        // Both bounds are inclusive: with the defaults, 200 and 10000 pass, while 150 and 10001
        // show the toast.
        if (value < Long.parseLong(minAmount) || value > Long.parseLong(maxAmount)) {
            Toast.makeText(this, "Enter an amount from ₹" + minAmount + " to ₹" + maxAmount, Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag, the disabled button and the label change all happen before the call is queued,
        // so a second tap returns at the submitting check.
        submitting = true;
        submitButton.setEnabled(false);
        submitButton.setText("Sending...");
        // The trimmed text is sent rather than the parsed number, so "0500" passes the check as
        // 500 but is sent as "0500".
        enqueue(ApiClient.getService().requestWithdraw(amount), new WithdrawCallback(this, 1));
    }

    // Shows an HH:mm time in the device's 12- or 24-hour style; text that is not a time is kept.
    public static String formatTime(Context context, String time) {
        try {
            // For "14:30" this gives "14:30" on a 24-hour device and "02:30 PM" otherwise;
            // Locale.US keeps the marker in English, and text such as "closed" fails to parse and
            // is returned as given.
            String pattern = android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a";
            return new SimpleDateFormat(pattern, Locale.US).format(new SimpleDateFormat("HH:mm", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
