/*
 * A continuation frame that knows the frame that called it.
 */
package frames;

public interface StackFrame {
    StackFrame getCallerFrame();
}
