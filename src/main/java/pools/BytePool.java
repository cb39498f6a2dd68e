/*
 * The byte-array pool the image helpers read through. Glide's LruArrayPool is final, so this pool
 * hands every call on to one rather than extending it.
 */
package pools;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

public final class BytePool implements ArrayPool {
    private final LruArrayPool pool = new LruArrayPool();

    @Override
    @Deprecated
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
