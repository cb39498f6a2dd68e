/*
 * Handles the two Retrofit replies of the withdrawal screen, and kind selects which one. Kind 0
 * applies the withdrawal settings reply to the WithdrawActivity. It fills the amount limits and
 * timing text, loads optional notice and closed-state images with Glide, and swaps the form for a
 * closed message when the current time is outside the allowed hours. Any other kind finishes a
 * withdrawal request: it sets the activity's submitting flag back to false, restores the submit
 * button and reports the result, opening the home screen's wallet tab on success. Both paths write
 * straight into fields of the same activity instance.
 */
package app.withdraw;

import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dkclub05.app.R;
import com.dkclub05.app.model.BetResponse;
import com.dkclub05.app.model.WithdrawConfigResponse;
import com.dkclub05.app.ui.home.HomeActivity;
import com.dkclub05.app.ui.wallet.WithdrawActivity;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WithdrawCallback implements Callback {
    /**
     * 0 selects the settings handling in both callbacks, and every other value selects the request
     * handling.
     */
    public final int kind;
    public final WithdrawActivity activity;

    public WithdrawCallback(WithdrawActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch(this.kind) {
            // A failed settings call changes nothing, so the screen keeps whatever it already
            // shows.
            case 0:
                break;
            default:
                WithdrawActivity withdrawActivity = this.activity;
                // A failed request clears the submitting flag and re-enables the button, so the
                // user can send again.
                withdrawActivity.submitting = false;
                withdrawActivity.submitButton.setEnabled(true);
                withdrawActivity.submitButton.setText("Send Request");
                Toast.makeText(withdrawActivity, withdrawActivity.getString(R.string.withdraw_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        WithdrawActivity withdrawActivity = this.activity;
        switch(this.kind) {
            case 0:
                if (response.isSuccessful() && response.body() != null) {
                    WithdrawConfigResponse withdrawConfigResponse = (WithdrawConfigResponse) response.body();
                    int minWithdrawl = withdrawConfigResponse.minWithdrawl;
                    // Zero or negative limits from the server fall back to 200 and 10000, so the
                    // label always shows positive bounds; both are stored on the activity as
                    // strings.
                    if (minWithdrawl <= 0) {
                        minWithdrawl = 200;
                    }
                    withdrawActivity.minAmount = String.valueOf(minWithdrawl);
                    int maxWithdrawl = withdrawConfigResponse.maxWithdrawl;
                    if (maxWithdrawl <= 0) {
                        maxWithdrawl = 10000;
                    }
                    withdrawActivity.maxAmount = String.valueOf(maxWithdrawl);
                    withdrawActivity.limitText.setText("Min: ₹" + withdrawActivity.minAmount + "  |  Max: ₹" + withdrawActivity.maxAmount);
                    String startTime = withdrawConfigResponse.withdrawlStartTime;
                    // Missing times default to a 09:00–21:00 window; the same strings drive both
                    // the label and the open-hours check below.
                    if (startTime == null) {
                        startTime = "09:00";
                    }
                    String endTime = withdrawConfigResponse.withdrawlEndTime;
                    if (endTime == null) {
                        endTime = "21:00";
                    }
                    withdrawActivity.timingText.setText(WithdrawActivity.formatTime(withdrawActivity, startTime) + "  –  " + WithdrawActivity.formatTime(withdrawActivity, endTime));
                    String noticeUrl = withdrawConfigResponse.wdnImageUrl;
                    // The notice image is shown only when a non-empty URL arrives and the view
                    // exists; otherwise its visibility is left as it was.
                    if (noticeUrl != null && !noticeUrl.isEmpty() && withdrawActivity.noticeImage != null) {
                        withdrawActivity.noticeImage.setVisibility(View.VISIBLE);
                        // A URL ending in .svg, in any letter case, is decoded as a
                        // PictureDrawable after the view's layer type is changed; any other URL
                        // uses Glide's default loading.
                        if (withdrawConfigResponse.wdnImageUrl.toLowerCase().endsWith(".svg")) {
                            withdrawActivity.noticeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Glide.with(withdrawActivity).as(PictureDrawable.class).load(withdrawConfigResponse.wdnImageUrl).into(withdrawActivity.noticeImage);
                        } else {
                            Glide.with(withdrawActivity).load(withdrawConfigResponse.wdnImageUrl).into(withdrawActivity.noticeImage);
                        }
                    }
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // Times become minutes since midnight, with both ends inclusive: 09:00 and
                        // 21:00 give the window 540..1260, so 21:00 (1260) stays open and 21:01
                        // (1261) closes. A start later than the end matches no time and always
                        // leads to the closed state.
                        int nowMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                        String[] startParts = startTime.split(":");
                        String[] endParts = endTime.split(":");
                        int startMinutes = Integer.parseInt(startParts[0]) * 60 + Integer.parseInt(startParts[1]);
                        int endMinutes = Integer.parseInt(endParts[0]) * 60 + Integer.parseInt(endParts[1]);
                        if (nowMinutes >= startMinutes && nowMinutes <= endMinutes) {
                            return;
                        }
                    } catch (Exception unused) {
                        return;
                    }
                    // Outside the withdrawal hours: show the closed state
                    View formView = withdrawActivity.formContainer;
                    if (formView != null) {
                        formView.setVisibility(View.GONE);
                    }
                    View closedView = withdrawActivity.closedText;
                    if (closedView != null) {
                        closedView.setVisibility(View.VISIBLE);
                        withdrawActivity.closedText.setText("⚠ Withdrawal Closed\n\nTiming: " + WithdrawActivity.formatTime(withdrawActivity, startTime) + "  –  " + WithdrawActivity.formatTime(withdrawActivity, endTime));
                    }
                    String closeUrl = withdrawConfigResponse.wdCloseImageUrl;
                    // The closed image follows the same SVG rule as the notice image and is loaded
                    // only when a non-empty URL is given.
                    if (closeUrl != null && !closeUrl.isEmpty()) {
                        withdrawActivity.closedImage.setVisibility(View.VISIBLE);
                        if (withdrawConfigResponse.wdCloseImageUrl.toLowerCase().endsWith(".svg")) {
                            withdrawActivity.closedImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            Glide.with(withdrawActivity).as(PictureDrawable.class).load(withdrawConfigResponse.wdCloseImageUrl).into(withdrawActivity.closedImage);
                            return;
                        } else {
                            Glide.with(withdrawActivity).load(withdrawConfigResponse.wdCloseImageUrl).into(withdrawActivity.closedImage);
                            return;
                        }
                    }
                }
                return;
            default:
                // The button is restored before the reply is inspected, so every response,
                // successful or not, lets the user submit again.
                withdrawActivity.submitting = false;
                withdrawActivity.submitButton.setEnabled(true);
                withdrawActivity.submitButton.setText("Send Request");
                if (response.isSuccessful() && response.body() != null) {
                    // The server's message is preferred; a null message shows a generic
                    // confirmation instead.
                    Toast.makeText(withdrawActivity, ((BetResponse) response.body()).message != null ? ((BetResponse) response.body()).message : "Request submitted!", Toast.LENGTH_SHORT).show();
                    // Only a status of success, in any letter case, leaves this screen and asks
                    // for the wallet tab through the open_tab extra; any other status just shows
                    // the toast.
                    if ("success".equalsIgnoreCase(((BetResponse) response.body()).status)) {
                        Intent intent = new Intent(withdrawActivity, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("open_tab", "wallet");
                        withdrawActivity.startActivity(intent);
                    }
                } else {
                    // An HTTP error code or an empty body gets the generic failure text.
                    Toast.makeText(withdrawActivity, withdrawActivity.getString(R.string.withdraw_failed), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
