package types;

/**
 * The settings screens the left page's rows open.
 */
public enum SettingType {
    DISPLAY,
    SOUND_VIBRATION,
    CONNECTIONS
}
