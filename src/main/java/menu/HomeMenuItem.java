package menu;

import enums.MenuType;

/**
 * A settings-menu row: title, subtitle, what it opens, and the switch state of the lock row.
 */
public class HomeMenuItem {
    public String title;

    public String subtitle;

    public MenuType type;

    public boolean checked;

    public HomeMenuItem(String title, String subtitle, MenuType type) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }
}
