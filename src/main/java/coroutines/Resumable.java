/*
 * A continuation: resumed once with a success value or a Failure.
 */
package coroutines;

public interface Resumable {
    void resumeWith(Object result);

    ExecutionContext getContext();
}
