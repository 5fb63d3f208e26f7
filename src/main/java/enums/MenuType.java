package enums;

/**
 * The rows of the settings menu (HomeFragment).
 */
public enum MenuType {
    PREVIEW_LAUNCHER,
    SHORTCUT_APPS,
    HIDE_APPS,
    WALLPAPER,
    LOCK_THE_SCREEN,
    NOTIFICATIONS,
    VIDEO_TUTORIAL,
    ABOUT_US
}
