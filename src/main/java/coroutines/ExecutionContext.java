/*
 * The context a continuation runs in; its elements are found by key.
 */
package coroutines;

public interface ExecutionContext {
    Object findElement(Object key);
}
