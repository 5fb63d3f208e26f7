package models;

import types.IconType;

/**
 * An all-apps cell: the icon, how it is drawn, and the background colour.
 */
public class IconEntry {
    public final IconType type;
    public IconItem item;
    public String color;

    public IconEntry(IconType type) {
        this.type = type;
    }
}
