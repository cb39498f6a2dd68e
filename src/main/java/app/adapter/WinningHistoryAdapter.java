/*
 * Winnings, one row each.
 */
package app.adapter;

import com.dkclub05.app.model.WinningHistoryResponse;

import java.util.List;

public final class WinningHistoryAdapter extends TextRowAdapter<WinningHistoryResponse.WinItem> {
    public WinningHistoryAdapter(List<WinningHistoryResponse.WinItem> winnings) {
        super(winnings);
    }

    @Override
    protected String textOf(WinningHistoryResponse.WinItem win) {
        // A win of 900 reads "market · game  ₹900" with its date beneath; the amount is the
        // server's string as sent, and taps do nothing.
        return win.marketName + " · " + win.gameName + "  ₹" + win.winAmount + "\n" + win.date;
    }
}
