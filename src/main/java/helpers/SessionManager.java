package helpers;

/**
 * Holds the home screen's session. clear() ends it when the home screen is destroyed, so the next
 * getInstance() starts a new one.
 */
public class SessionManager {
    public static volatile SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        synchronized (SessionManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
