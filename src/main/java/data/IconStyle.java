package data;

/**
 * The colour the center page's weather icons are drawn in.
 */
public enum IconStyle {
    WHITE
}
