/*
 * Withdrawal limits, hours and optional notice and closed-state images.
 */
package com.dkclub05.app.model;

public class WithdrawConfigResponse {
    public int minWithdrawl;
    public int maxWithdrawl;
    public String withdrawlStartTime;
    public String withdrawlEndTime;
    public String wdnImageUrl;
    public String wdCloseImageUrl;
}
