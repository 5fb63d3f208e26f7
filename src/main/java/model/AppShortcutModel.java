package model;

/**
 * A home-screen shortcut: a row of table_AppsShortCutModel (pkg_shortcut, time_shortcut).
 */
public class AppShortcutModel {
    public long timestamp;

    public String packageName;

    public AppShortcutModel(long timestamp, String packageName) {
        this.timestamp = timestamp;
        this.packageName = packageName;
    }
}
