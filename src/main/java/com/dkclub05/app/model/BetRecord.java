/*
 * One placed bet in a Delhi or Mumbai betting history.
 */
package com.dkclub05.app.model;

public class BetRecord {
    public String marketName;
    public String gameName;
    public String number;
    public String amount;
    public String date;
}
