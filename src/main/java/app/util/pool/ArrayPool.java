package app.util.pool;

/**
 * Describes one kind of primitive array held by a pool: its name, length, element size in bytes
 * and how to make a new one.
 */
public interface ArrayPool<T> {
    String getPoolName();

    int getArrayLength(T array);

    T newArray(int length);

    int getElementSize();
}
