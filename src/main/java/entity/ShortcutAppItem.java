package entity;

import model.AppEntry;

/**
 * An installed app as the shortcut picker lists it: selectState 1 when the app is a shortcut,
 * selectTime the shortcut's time, component the package saved as the shortcut, title and fileName
 * (the icon file, without ".png") for the selected-apps grid.
 */
public class ShortcutAppItem extends AppEntry {
    public int selectState;

    public long selectTime;

    public String component;

    public String title;

    public String fileName;
}
