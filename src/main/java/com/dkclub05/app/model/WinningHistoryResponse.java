/*
 * The user's winnings.
 */
package com.dkclub05.app.model;

import java.util.List;

public class WinningHistoryResponse {
    public String status;
    /**
     * The entries WinningHistoryAdapter lists; null when the reply has no allWinning field.
     */
    public List<WinItem> allWinning;

    public static class WinItem {
        public String marketName;
        public String gameName;
        public String winAmount;
        public String date;
    }
}
