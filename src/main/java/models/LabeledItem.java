package models;

import types.SettingType;

/**
 * A settings row of the left page: title, subtitle and the settings screen it opens.
 */
public class LabeledItem {
    public final String title;
    public final String subtitle;
    public final SettingType settingType;

    public LabeledItem(String title, String subtitle, SettingType settingType) {
        this.title = title;
        this.subtitle = subtitle;
        this.settingType = settingType;
    }
}
