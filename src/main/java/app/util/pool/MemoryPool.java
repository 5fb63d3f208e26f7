/*
 * Declares a typed pool: get values by size and class, put them back, clear everything or trim to
 * a size.
 */
package app.util.pool;

public interface MemoryPool {
    public void clearMemory();

    public void trimMemory(int size);

    public <T> T getExact(int size, Class<T> cls);

    @Deprecated
    public <T> void putTyped(T t, Class<T> cls);

    public <T> void put(T t);

    public <T> T get(int size, Class<T> cls);
}
