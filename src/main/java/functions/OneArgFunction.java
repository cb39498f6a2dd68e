/*
 * A function of one argument.
 */
package functions;

public interface OneArgFunction<A, R> {
    R invoke(A first);
}
