/*
 * An action a screen keeps waiting to run; MarketSelectListener can hold one.
 */
package app.market;

public interface PendingAction {
}
