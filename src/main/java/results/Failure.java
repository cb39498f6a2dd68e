/*
 * A failed result: wraps the exception that MiscUtilsKt.throwOnFailure rethrows.
 */
package results;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
