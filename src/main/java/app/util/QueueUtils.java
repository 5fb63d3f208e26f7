package app.util;

import java.util.ArrayDeque;
import java.util.Queue;

public final class QueueUtils {

    private QueueUtils() {
    }

    /**
     * A queue with room for the given number of elements to begin with.
     */
    public static <T> Queue<T> createQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
