/*
 * Buffer helpers for the image type lookup.
 */
package buffers;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public final class BufferUtils {
    private BufferUtils() {
    }

    // Moves the buffer back to its start so the next parser reads it from the beginning.
    public static ByteBuffer reset(ByteBuffer buffer) {
        return ByteBufferUtil.rewind(buffer);
    }
}
