package model;

/**
 * A notification whose icon the home screen shows: a row of table_IconNotificationModel
 * (key_id, packageName).
 */
public class ChannelEntity {
    public String key;

    public String packageName;
}
