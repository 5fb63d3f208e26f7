package models;

/**
 * A recent-app cell of the right page (ShortcutAdapter).
 */
public class PackageGroupModel {
    public String packageName;
    public String title;
    public String label;
    public String fileName;
}
