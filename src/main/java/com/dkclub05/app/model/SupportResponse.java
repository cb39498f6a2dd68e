/*
 * Where the support chat lives.
 */
package com.dkclub05.app.model;

public class SupportResponse {
    public String url;
}
