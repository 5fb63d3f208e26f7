package app.config;

import domain.AppCategory;
import domain.ChannelModel;
import domain.IconItem;
import domain.PackageGroupModel;

import model.AppEntry;
import entity.AppInfo;
import entity.CategoryEntity;
import entity.ChannelEntity;

import model.AlarmSlotA;
import entity.AlarmSlotB;

import json.FlagRecord;
import json.ProApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts entity and JSON records into domain models. Every mapper returns a non-null result.
 * String fields pass through nullToEmpty, so null or whitespace-only values become "", while other
 * strings keep any surrounding whitespace.
 */
public class EntityMapper {

    public static volatile EntityMapper instance;

    public static synchronized EntityMapper getInstance() {
        if (instance == null) {
            synchronized (EntityMapper.class) {
                if (instance == null) {
                    instance = new EntityMapper();
                }
            }
        }
        return instance;
    }

    public IconItem mapSetting(AppInfo data) {
        // A null source yields a default-constructed model rather than null.
        if (data == null) {
            return new IconItem();
        }
        IconItem model = new IconItem();
        model.name = AppUtils.getInstance().nullToEmpty(data.name);
        model.value = AppUtils.getInstance().nullToEmpty(data.value);
        model.detail = AppUtils.getInstance().nullToEmpty(data.detail);
        return model;
    }

    public List<AppCategory> mapItems(List<ProApp> data) {
        // Null and empty lists both give a new empty list, never the input list.
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<AppCategory> models = new ArrayList<>();
        for (ProApp item : data) {
            AppCategory model = new AppCategory();
            model.name = AppUtils.getInstance().nullToEmpty(item.name);
            // Nested flags go through mapFlags, so a null flag list becomes an empty one.
            model.items = mapFlags(item.items);
            models.add(model);
        }
        return models;
    }

    public List<IconItem> mapSettings(List<AppInfo> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<IconItem> models = new ArrayList<>();
        for (AppInfo item : data) {
            IconItem model = new IconItem();
            model.name = AppUtils.getInstance().nullToEmpty(item.name);
            model.value = AppUtils.getInstance().nullToEmpty(item.value);
            model.detail = AppUtils.getInstance().nullToEmpty(item.detail);
            models.add(model);
        }
        return models;
    }

    public List<ChannelModel> mapChannels(List<ChannelEntity> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<ChannelModel> models = new ArrayList<>();
        for (ChannelEntity item : data) {
            ChannelModel model = new ChannelModel();
            model.name = AppUtils.getInstance().nullToEmpty(item.name);
            model.value = AppUtils.getInstance().nullToEmpty(item.value);
            models.add(model);
        }
        return models;
    }

    public List<domain.AppInfo> mapFlags(List<FlagRecord> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<domain.AppInfo> models = new ArrayList<>();
        for (FlagRecord item : data) {
            domain.AppInfo model = new domain.AppInfo();
            model.value = AppUtils.getInstance().nullToEmpty(item.value);
            model.detail = AppUtils.getInstance().nullToEmpty(item.detail);
            model.name = AppUtils.getInstance().nullToEmpty(item.name);
            models.add(model);
        }
        return models;
    }

    public List<PackageGroupModel> mapPackageGroups(List<CategoryEntity> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<PackageGroupModel> models = new ArrayList<>();
        for (CategoryEntity item : data) {
            PackageGroupModel model = new PackageGroupModel();
            model.name = AppUtils.getInstance().nullToEmpty(item.name);
            model.detail = AppUtils.getInstance().nullToEmpty(item.detail);
            model.value = AppUtils.getInstance().nullToEmpty(item.value);
            // The id is copied unchanged; only the string fields are normalised.
            model.id = item.id;
            models.add(model);
        }
        return models;
    }

    public AlarmSlotA mapAlarmSlot(AppEntry data, int id) {
        // A null source returns a default slot that does not carry the given id.
        if (data == null) {
            return new AlarmSlotA();
        }
        AlarmSlotA model = new AlarmSlotA();
        model.hideState = id;
        model.packageName = AppUtils.getInstance().nullToEmpty(data.packageName);
        model.title = AppUtils.getInstance().nullToEmpty(data.appName);
        return model;
    }

    public AlarmSlotB mapAlarmSlotAlt(AppEntry data, int id) {
        if (data == null) {
            return new AlarmSlotB();
        }
        AlarmSlotB model = new AlarmSlotB();
        model.selectState = id;
        model.component = AppUtils.getInstance().nullToEmpty(data.packageName);
        model.title = AppUtils.getInstance().nullToEmpty(data.appName);
        return model;
    }
}
