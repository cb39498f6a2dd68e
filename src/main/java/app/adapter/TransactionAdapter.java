/*
 * Wallet or commission transactions, one row each.
 */
package app.adapter;

import com.dkclub05.app.model.WalletResponse;

import java.util.List;

public final class TransactionAdapter extends TextRowAdapter<WalletResponse.Transaction> {
    public TransactionAdapter(List<WalletResponse.Transaction> transactions) {
        super(transactions);
    }

    @Override
    protected String textOf(WalletResponse.Transaction tx) {
        // A null or empty status is left out; with type "Deposit", status "Pending" and amount 500
        // the first line reads "Deposit (Pending)  ₹500".
        String status = tx.status == null || tx.status.isEmpty() ? "" : " (" + tx.status + ")";
        return tx.type + status + "  ₹" + tx.transactionAmount + "\n" + tx.transactionUpdateDate;
    }
}
