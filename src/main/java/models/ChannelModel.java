package models;

/**
 * A notification cell of the center page: the posting package and the name of its saved icon.
 */
public class ChannelModel {
    public String packageName;
    public String iconName;
}
