package constants;

/**
 * Keypad state of the home screen: normal launcher use, typing digits, or the call options.
 */
public enum Screen {
    SCREEN_HOME,
    SCREEN_NUM_CALL,
    SCREEN_OPTION_CALL
}
