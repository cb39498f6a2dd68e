/*
 * Argument checks and stack-trace trimming used by MiscUtilsKt's checks and casts.
 */
package runtime;

import java.util.Arrays;

public final class Checks {
    private Checks() {
    }

    /**
     * Drops every frame up to and including the last one of className, so the trace starts at
     * that class's caller, and returns the same throwable.
     */
    public static <T extends Throwable> T sanitizeStackTrace(String className, T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }

    public static void checkParameterNotNull(String name, Object value) {
        if (value == null) {
            throw sanitizeStackTrace(Checks.class.getName(), new NullPointerException("Parameter specified as non-null is null: " + name));
        }
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
