/*
 * The context key whose element asks for caller frames to be walked on resume.
 */
package tasks;

public final class FrameKey {
    public static final FrameKey KEY = new FrameKey();

    private FrameKey() {
    }
}
