/*
 * Told which base URL answered the startup check, or null when none did.
 */
package api;

public interface UrlCheckCallback {
    void onBaseUrlResolved(String url);
}
