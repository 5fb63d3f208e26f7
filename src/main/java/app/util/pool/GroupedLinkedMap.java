/*
 * Holds lists of values grouped by key. The groups sit in a circular doubly linked list around a
 * sentinel head, and a HashMap maps each key to its group. get moves the group to the front and
 * pops its last value; put appends a value, adding new groups at the back; evict walks from the
 * back. When a lookup finds an existing group, the passed Poolable key is released and the stored
 * key is kept.
 */
package app.util.pool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Poolable, V> {
  /**
   * The sentinel links to itself when empty; head.next is the front and head.prev is the back.
   */
  public final LinkedEntry<K, V> head = new LinkedEntry<>();
  public final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

  /**
   * An unseen key gets an empty group and returns null, but the group stays mapped until evict
   * drops it.
   */
  public V get(K key) {
    LinkedEntry<K, V> entry = keyToEntry.get(key);
    if (entry == null) {
      entry = new LinkedEntry<>(key);
      keyToEntry.put(key, entry);
    } else {
      key.release();
    }

    makeHead(entry);

    return entry.removeLast();
  }

  /**
   * On a new entry that links to itself, removeEntry does nothing, so this serves both new and
   * linked entries.
   */
  public final void makeHead(LinkedEntry<K, V> entry) {
    removeEntry(entry);
    entry.prev = head;
    entry.next = head.next;
    updateEntry(entry);
  }

  public final void makeTail(LinkedEntry<K, V> entry) {
    removeEntry(entry);
    entry.prev = head.prev;
    entry.next = head;
    updateEntry(entry);
  }

  public void put(K key, V value) {
    LinkedEntry<K, V> entry = keyToEntry.get(key);
    if (entry == null) {
      entry = new LinkedEntry<>(key);
      makeTail(entry);
      keyToEntry.put(key, entry);
    } else {
      key.release();
    }
    entry.add(value);
  }

  /**
   * Example: head, A(2 values), B(0 values). B is empty, so it is unlinked, unmapped and its key
   * released; A then returns its last value.
   */
  public V evict() {
    LinkedEntry<K, V> last = head;
    while (!(last = last.prev).equals(head)) {
      V removed = last.removeLast();
      if (removed != null) {
        return removed;
      } else {
        removeEntry(last);
        keyToEntry.remove(last.key);
        last.key.release();
      }
    }

    return null;
  }

  public static <K, V> void removeEntry(LinkedEntry<K, V> entry) {
    LinkedEntry<K, V> prev = entry.prev;
    prev.next = entry.next;
    entry.next.prev = prev;
  }

  public static <K, V> void updateEntry(LinkedEntry<K, V> entry) {
    entry.next.prev = entry;
    entry.prev.next = entry;
  }

  @SuppressWarnings("StringBufferReplaceableByString")
  @Override public String toString() {
    StringBuilder result = new StringBuilder();
    result.append("GroupedLinkedMap( ");
    boolean hadAtLeastOneItem = false;
    for (LinkedEntry<K, V> entry = head.next; !entry.equals(head); entry = entry.next) {
      hadAtLeastOneItem = true;
      result.append('{').append(entry.key).append(':').append(entry.size()).append("}, ");
    }
    if (hadAtLeastOneItem) {
      // Drops the trailing ", " after the last group.
      result.delete(result.length() - 2, result.length());
    }
    return result.append(" )").toString();
  }

   public static class LinkedEntry<K, V> {
    public List<V> values;
    public LinkedEntry<K, V> prev = this;
    public LinkedEntry<K, V> next = this;
    public final K key;

    public LinkedEntry() {
      this(null);
    }

    public LinkedEntry(K key) {
      this.key = key;
    }

    public void add(V value) {
      if (values == null) {
        values = new ArrayList<>();
      }
      values.add(value);
    }

    /**
     * Values come back last in, first out.
     */
    public V removeLast() {
      final int valueSize = size();
      return valueSize > 0 ? values.remove(valueSize - 1) : null;
    }

    public int size() {
      return values != null ? values.size() : 0;
    }

  }
}
