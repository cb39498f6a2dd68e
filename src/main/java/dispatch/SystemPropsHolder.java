/*
 * Read before system properties are parsed, so this holder is initialised first.
 */
package dispatch;

public final class SystemPropsHolder {
    public static int loaded = 1;

    private SystemPropsHolder() {
    }
}
