/*
 * Tests the pool package. GroupedLinkedMap groups values under equal keys and evicts by recency.
 * ObjectPool keeps at most twenty released objects. The byte and int ArrayPools report their
 * element size, array length and new arrays. Key counts its release() calls, so the tests can see
 * when the map gives a key back.
 */
package app.util.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.Test;

public class PoolTest {

    /** A size key; equal sizes are one key. Counts its releases. */
    static final class Key implements Poolable {
        /**
         * Equality and hash come from size alone; released counts calls to release().
         */
        final int size;
        int released;

        Key(int size) {
            this.size = size;
        }

        @Override
        public void release() {
            released++;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).size == size;
        }

        @Override
        public int hashCode() {
            return Objects.hash(size);
        }

        @Override
        public String toString() {
            return "k" + size;
        }
    }

    @Test
    public void groupedLinkedMapKeepsLeastRecentlyUsedOrder() {
        GroupedLinkedMap<Key, String> map = new GroupedLinkedMap<>();
        map.put(new Key(1), "a1");
        map.put(new Key(2), "b1");
        Key again = new Key(1);
        map.put(again, "a2");
        // Key(1) is already present, so the new equal key is released and "a2" joins the existing
        // group, making it {k1:2}.
        assertEquals(1, again.released);
        map.put(new Key(3), "c1");
        assertEquals("GroupedLinkedMap( {k1:2}, {k2:1}, {k3:1} )", map.toString());

        // get returns the last value of the key and makes it the most recently used.
        assertEquals("a2", map.get(new Key(1)));
        // The get removed "a2", leaving k1 with one value.
        assertEquals("GroupedLinkedMap( {k1:1}, {k2:1}, {k3:1} )", map.toString());
        // A miss returns null yet leaves an entry for the key, which the next step looks up.
        assertNull(map.get(new Key(9)));

        // evict takes from the least recently used end, dropping keys found empty.
        Key nine = map.keyToEntry.get(new Key(9)).key;
        assertEquals("c1", map.evict());
        assertEquals("b1", map.evict());
        assertEquals("a1", map.evict());
        assertNull(map.evict());
        // The empty k9 group was dropped during eviction and its key released once.
        assertEquals(1, nine.released);
        assertEquals("GroupedLinkedMap(  )", map.toString());
        assertEquals(0, map.keyToEntry.size());
    }

    @Test
    public void objectPoolKeepsAtMostTwenty() {
        // Records every object the pool creates, so the test can tell reuse from creation.
        List<Key> created = new ArrayList<>();
        ObjectPool<Key> pool = new ObjectPool<Key>() {
            @Override
            public Key create() {
                // Each created key gets its creation index as size, so all are distinct.
                Key k = new Key(created.size());
                created.add(k);
                return k;
            }
        };
        for (int i = 0; i < 25; i++) {
            pool.get();
        }
        for (Key k : created) {
            pool.release(k);
        }
        // All 25 were released, but only 20 are kept.
        assertEquals(20, pool.objects.size());
        // The first object handed back is the first one that was released.
        assertSame(created.get(0), pool.get());
        for (int i = 0; i < 19; i++) {
            pool.get();
        }
        // The 20 kept objects cover the next 20 gets without creating any.
        assertEquals(25, created.size());
        pool.get();
        // The pool is now empty, so this get creates the 26th object.
        assertEquals(26, created.size());
    }

    @Test
    public void arrayPoolsDescribeTheirArrays() {
        ArrayPool<byte[]> bytes = new ByteArrayPool();
        ArrayPool<int[]> ints = new IntegerArrayPool();
        // Element sizes in bytes: 1 for byte, 4 for int.
        assertEquals(1, bytes.getElementSize());
        assertEquals(4, ints.getElementSize());
        // newArray returns a zero-filled array of the requested length.
        assertArrayEquals(new byte[8], bytes.newArray(8));
        assertArrayEquals(new int[3], ints.newArray(3));
        assertEquals(8, bytes.getArrayLength(new byte[8]));
        assertEquals(256, ints.getArrayLength(ints.newArray(256)));
    }
}
