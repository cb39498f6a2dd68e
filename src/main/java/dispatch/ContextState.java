/*
 * The state each execution context holds for the current thread while a continuation resumes.
 */
package dispatch;

import coroutines.ExecutionContext;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

public final class ContextState {
    public static final Object NO_STATE = new Object();

    private static final ThreadLocal<Map<ExecutionContext, Object>> STATES = ThreadLocal.withInitial(IdentityHashMap::new);

    private ContextState() {
    }

    /**
     * Installs state for context on this thread and returns the state it replaced, or NO_STATE
     * when the state was already installed and nothing changed.
     */
    public static Object update(ExecutionContext context, Object state) {
        Map<ExecutionContext, Object> states = STATES.get();
        if (states.containsKey(context) && Objects.equals(states.get(context), state)) {
            return NO_STATE;
        }
        return states.put(context, state);
    }

    // Puts back the state that update replaced; NO_STATE means there is nothing to undo.
    public static void restore(ExecutionContext context, Object old) {
        if (old == NO_STATE) {
            return;
        }
        if (old == null) {
            STATES.get().remove(context);
        } else {
            STATES.get().put(context, old);
        }
    }
}
