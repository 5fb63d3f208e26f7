package models;

/**
 * A recent-app cell of the right page (RecentAppsAdapter).
 */
public class RecentAppModel {
    public String packageName;
    public String title;
    public String label;
    public String fileName;
}
