package callback;

/**
 * Result of a load: exactly one of the two methods is called.
 */
public interface Callback<T, E> {
    void onSuccess(T result);

    void onError(E error);
}
