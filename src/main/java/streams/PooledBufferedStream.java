/*
 * A buffered stream with mark support whose buffers come from a BytePool.
 */
package streams;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

import pools.BytePool;

public final class PooledBufferedStream extends RecyclableBufferedInputStream {
    public PooledBufferedStream(InputStream in, BytePool pool) {
        super(in, pool);
    }
}
