/*
 * The Mumbai bets placed in the asked date window.
 */
package com.dkclub05.app.model;

import java.util.List;

public class MumbaiBettingHistoryResponse {
    public List<BetRecord> mumbaiBetting;
}
