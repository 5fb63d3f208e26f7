package callback;

/**
 * The outcome of an action that either succeeds with a value or fails with a message (HomeFragment's
 * access checks and ConfigLerActivity's interstitial status).
 */
public interface StatusListener<T> {
    void onSuccess(T result);

    void onError(String message);
}
