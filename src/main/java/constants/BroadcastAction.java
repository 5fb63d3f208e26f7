package constants;

/**
 * The app's own broadcast actions. TIME is sent by the home screen on every clock change.
 */
public enum BroadcastAction {
    TIME("com.az.launcherex.ACTION_TIME_CHANGED");

    private final String action;

    BroadcastAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
