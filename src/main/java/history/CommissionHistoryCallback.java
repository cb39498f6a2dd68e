/*
 * Handles the commission-history reply for its activity. On any reply it first writes the total
 * commission. It then either shows the empty view, or turns each commission entry into a wallet
 * transaction, sorts those by descending update-date string and installs a fresh
 * TransactionAdapter on the recycler view. A network failure only shows a toast.
 */
package history;

import app.adapter.TransactionAdapter;

import android.view.View;
import android.widget.Toast;

import com.dkclub05.app.R;
import com.dkclub05.app.model.CommissionHistoryResponse;
import com.dkclub05.app.model.WalletResponse;
import com.dkclub05.app.ui.history.CommissionHistoryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommissionHistoryCallback implements Callback {
    public final CommissionHistoryActivity activity;

    public CommissionHistoryCallback(CommissionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        Toast.makeText(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The total is read only from a successful reply with a body; otherwise it stays null and
        // the label shows ₹0.
        String rawTotal = (response.isSuccessful() && response.body() != null) ? ((CommissionHistoryResponse) response.body()).totalCommission : null;
        String formattedTotal = "0";
        if (rawTotal != null && !rawTotal.trim().isEmpty()) {
            try {
                // Locale.US keeps a dot as the decimal separator and the format gives two places,
                // so " 12.5 " shows as 12.50.
                formattedTotal = String.format(Locale.US, "%.2f", Double.parseDouble(rawTotal.trim()));
            } catch (NumberFormatException e) {
                // Text that is not a number is shown as given, only trimmed, so "N/A" stays "N/A".
                formattedTotal = rawTotal.trim();
            }
        }
        // This runs before the empty check, so the total is updated even when the list turns out
        // empty.
        activity.totalCommissionText.setText("₹" + formattedTotal);
        // An unsuccessful reply, a missing body, or a null or empty list all end here: the empty
        // view is shown and the recycler's current adapter is left untouched.
        if (!response.isSuccessful() || response.body() == null || ((CommissionHistoryResponse) response.body()).commission == null || ((CommissionHistoryResponse) response.body()).commission.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        activity.emptyView.setVisibility(View.GONE);
        ArrayList transactions = new ArrayList();
        List<CommissionHistoryResponse.CommissionItem> allCommissions = ((CommissionHistoryResponse) response.body()).commission;
        
        // Map CommissionItem to Transaction format for the TransactionAdapter
        for (CommissionHistoryResponse.CommissionItem item : allCommissions) {
           WalletResponse.Transaction tx = new WalletResponse.Transaction();
           tx.type = item.transactionType;
           // Status is set to an empty string rather than copied, because the items are mapped
           // without one.
           tx.status = "";
           tx.transactionAmount = item.transactionAmount;
           tx.transactionUpdateDate = item.transactionUpdateDate;
           transactions.add(tx);
        }
        
        // The new list is sorted in place before it is handed to the adapter.
        transactions.sort(new TransactionDateComparator(this));
        activity.recyclerView.setAdapter(new TransactionAdapter(transactions));
    }
}
