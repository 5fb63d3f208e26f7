package model;

/**
 * An installed app joined with its server icon link (AppDao.getAllApps / getShortcutApps).
 */
public class AppInfo {
    public String pkgLocal;

    public String nameApp;

    public String linkIcon;
}
