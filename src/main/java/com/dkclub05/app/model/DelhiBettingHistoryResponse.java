/*
 * The Delhi bets placed in the asked date window.
 */
package com.dkclub05.app.model;

import java.util.List;

public class DelhiBettingHistoryResponse {
    public List<BetRecord> delhiBetting;
}
