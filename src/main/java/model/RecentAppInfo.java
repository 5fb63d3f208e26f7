package model;

/**
 * A recently launched app joined with its name and icon link (AppDao.getRecentApps).
 */
public class RecentAppInfo {
    public String pkg;

    public String nameApp;

    public long currentTime;

    public String linkIcon;
}
