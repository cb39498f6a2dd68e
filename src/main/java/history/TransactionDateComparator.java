/*
 * Supplies the sort order for commission rows before they reach the list adapter. It compares the
 * two transactions' update-date strings character by character, not as parsed dates.
 */
package history;

import com.dkclub05.app.model.WalletResponse;

import java.util.Comparator;

// Orders transactions by update date in descending order; missing dates count as empty.
public final class TransactionDateComparator implements Comparator {
    /**
     * compare calls getClass on this, so a null callback makes every comparison throw
     * NullPointerException.
     */
    public final CommissionHistoryCallback callback;

    public TransactionDateComparator(CommissionHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int compare(Object first, Object second) {
        callback.getClass();
        String date2 = ((WalletResponse.Transaction) second).transactionUpdateDate;
        if (date2 == null) {
            date2 = "";
        }
        String date1 = ((WalletResponse.Transaction) first).transactionUpdateDate;
        if (date1 == null) {
            date1 = "";
        }
        // The arguments are swapped, so the larger string sorts first. With dates "b" and "a" the
        // result is positive and "a" lands after "b". An empty date is smaller than any other
        // string, so it lands last.
        return date2.compareTo(date1);
    }
}
