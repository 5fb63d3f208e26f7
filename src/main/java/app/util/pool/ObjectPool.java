/*
 * Reuses Poolable objects. get polls the queue and calls create only when it is empty; release
 * keeps an object only while fewer than 20 are queued.
 */
package app.util.pool;

import java.util.Queue;

import app.util.QueueUtils;

public abstract class ObjectPool<T extends Poolable> {
  public final Queue<T> objects = QueueUtils.createQueue(20);

  public abstract T create();

  public T get() {
    T result = objects.poll();
    if (result == null) {
      result = create();
    }
    return result;
  }

  public void release(T object) {
    if (objects.size() < 20) {
      objects.offer(object);
    }
  }
}
