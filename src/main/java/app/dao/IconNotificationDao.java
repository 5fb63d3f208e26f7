package app.dao;

import androidx.lifecycle.LiveData;

import model.ChannelEntity;

import java.util.List;

/**
 * Notifications whose icons the home screen shows: table_IconNotificationModel.
 */
public interface IconNotificationDao {
    void clear();

    void deleteByKeyAndPackage(String key, String pkg);

    void insert(ChannelEntity item);

    LiveData<List<ChannelEntity>> observeAll();
}
