/*
 * A function of no arguments.
 */
package functions;

public interface ZeroArgFunction<R> {
    R invoke();
}
