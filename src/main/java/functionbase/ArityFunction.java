/*
 * A function that reports how many arguments it takes.
 */
package functionbase;

public interface ArityFunction {
    int getArity();
}
