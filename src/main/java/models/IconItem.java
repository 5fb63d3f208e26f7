package models;

/**
 * An app icon cell (shortcut row, all-apps grid): the package and title, and the icon names the
 * adapters load (fileName and iconName name the saved <name>.png, path the server icon).
 */
public class IconItem {
    public String packageName;
    public String title;
    public String label;
    public String fileName;
    public String iconName;
    public String path;
}
