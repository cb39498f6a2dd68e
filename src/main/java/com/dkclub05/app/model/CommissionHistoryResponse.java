/*
 * The total commission earned and its entries.
 */
package com.dkclub05.app.model;

import java.util.List;

/**
 * Gson fills fields by name; the total and amounts arrive as strings, and the entry list is null
 * when the reply omits it.
 */
public class CommissionHistoryResponse {
    public String totalCommission;
    public List<CommissionItem> commission;

    public static class CommissionItem {
        public String transactionType;
        public String transactionAmount;
        public String transactionUpdateDate;
    }
}
