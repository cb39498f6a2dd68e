/*
 * A plain status reply, such as the answer to a withdrawal request.
 */
package com.dkclub05.app.model;

public class BetResponse {
    public String status;
    public String message;
}
