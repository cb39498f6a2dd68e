/*
 * A finished task whose state, a plain value or a Failure, is taken once to resume a continuation.
 */
package tasks;

import results.Failure;

public class ResumeTask {
    private Object state;

    public ResumeTask(Object state) {
        this.state = state;
    }

    public Object takeState() {
        Object taken = state;
        state = null;
        return taken;
    }

    public Throwable exceptionOf(Object state) {
        return state instanceof Failure ? ((Failure) state).exception : null;
    }

    public Object successValueOf(Object state) {
        return state;
    }
}
