/*
 * A continuation that resumes its delegate under the thread state it was dispatched with.
 */
package dispatch;

import coroutines.ExecutionContext;
import coroutines.Resumable;

public final class DispatchedResumable implements Resumable {
    public final Resumable delegate;
    public final Object threadState;

    public DispatchedResumable(Resumable delegate, Object threadState) {
        this.delegate = delegate;
        this.threadState = threadState;
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    @Override
    public ExecutionContext getContext() {
        return delegate.getContext();
    }
}
