/*
 * The server's current primary and secondary base URLs.
 */
package com.dkclub05.app.model;

public class ConfigResponse {
    public String baseUrl1;
    public String baseUrl2;
}
