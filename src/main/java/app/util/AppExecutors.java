/*
 * The background executor for network and startup work.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AppExecutors() {
    }
}
