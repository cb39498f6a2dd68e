/*
 * Placed bets, one row each.
 */
package app.adapter;

import com.dkclub05.app.model.BetRecord;

import java.util.List;

/**
 * Each bet shows as market · game · number with the rupee amount, and the date on a second line;
 * taps do nothing because onItemClicked is not overridden.
 */
public final class BettingHistoryAdapter extends TextRowAdapter<BetRecord> {
    public BettingHistoryAdapter(List<BetRecord> bets) {
        super(bets);
    }

    @Override
    protected String textOf(BetRecord bet) {
        return bet.marketName + " · " + bet.gameName + " · " + bet.number + "  ₹" + bet.amount + "\n" + bet.date;
    }
}
