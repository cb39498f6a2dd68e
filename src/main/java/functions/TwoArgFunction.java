/*
 * A function of two arguments.
 */
package functions;

public interface TwoArgFunction<A, B, R> {
    R invoke(A first, B second);
}
