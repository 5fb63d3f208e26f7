package model;

/**
 * An installed app as the hide-apps picker lists it: hideState 1 when the app is in the hidden
 * table; title and iconName (the icon file, without ".png") for the selected-apps strip.
 */
public class HideAppItem extends AppEntry {
    public int hideState;

    public String title;

    public String iconName;
}
