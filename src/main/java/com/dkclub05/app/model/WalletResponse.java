/*
 * The wallet's transactions for the passbook.
 */
package com.dkclub05.app.model;

import java.util.List;

public class WalletResponse {
    public List<Transaction> transactions;

    /**
     * One passbook row; TransactionAdapter shows its status in parentheses only when it is
     * non-empty.
     */
    public static class Transaction {
        public String type;
        public String status;
        public String transactionAmount;
        public String transactionUpdateDate;
    }
}
