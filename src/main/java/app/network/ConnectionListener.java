/*
 * Told when fresh server settings call for the screen to reload.
 */
package app.network;

public interface ConnectionListener {
    void onRefresh();
}
