/*
 * The markets of one board. Delhi markets use time, minBid, maxBidSingle and maxBidJodi; Mumbai
 * markets use closeTime, betTypeStatus, minBid and the four maximums by game kind.
 */
package com.dkclub05.app.model;

import java.util.List;

public class MarketResponse {
    public List<Market> markets;

    public static class Market {
        public int id;
        public String name;
        public String status;
        public String time;
        public String closeTime;
        public String betTypeStatus;
        public int minBid;
        public int maxBidSingle;
        public int maxBidAnk;
        public int maxBidJodi;
        public int maxBidPanna;
        public int maxBidSangam;
    }
}
