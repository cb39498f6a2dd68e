/*
 * Told how a background job ended.
 */
package app.util;

public interface StatusListener {
    void onStatus(String message, String detail, boolean success);
}
