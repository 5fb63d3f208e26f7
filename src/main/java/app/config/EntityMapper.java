/*
 * Converts stored or parsed records into model objects, using one lazily created shared instance.
 * Every copied string goes through AppUtils.nullToEmpty, so null or blank source text becomes an
 * empty string in the result. The list mappers return a new empty list for null or empty input;
 * otherwise they return one model per element, in the same order. mapCategories calls mapApps for
 * each category's nested items.
 */
package app.config;

import models.AppCategory;
import models.ChannelModel;
import models.IconItem;
import models.RecentAppModel;

import model.AppEntry;
import model.AppInfo;
import model.RecentAppInfo;
import model.ChannelEntity;

import model.HideAppItem;
import entity.ShortcutAppItem;

import json.ProAppItem;
import json.ProAppCategory;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * A null source gives a default IconItem. Otherwise label repeats the title, and fileName and
     * iconName repeat the package name.
     */
    public IconItem mapIconItem(AppInfo data) {
        if (data == null) {
            return new IconItem();
        }
        IconItem model = new IconItem();
        model.packageName = AppUtils.getInstance().nullToEmpty(data.pkgLocal);
        model.title = AppUtils.getInstance().nullToEmpty(data.nameApp);
        model.path = AppUtils.getInstance().nullToEmpty(data.linkIcon);
        model.label = model.title;
        model.fileName = model.packageName;
        model.iconName = model.packageName;
        return model;
    }

    public List<AppCategory> mapCategories(List<ProAppCategory> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<AppCategory> models = new ArrayList<>();
        for (ProAppCategory item : data) {
            AppCategory model = new AppCategory();
            model.title = AppUtils.getInstance().nullToEmpty(item.name);
            // Nested apps go through mapApps, so a null app list becomes an empty one.
            model.apps = mapApps(item.items);
            models.add(model);
        }
        return models;
    }

    /**
     * Applies the same field copying as mapIconItem to each element.
     */
    public List<IconItem> mapIconItems(List<AppInfo> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<IconItem> models = new ArrayList<>();
        for (AppInfo item : data) {
            IconItem model = new IconItem();
            model.packageName = AppUtils.getInstance().nullToEmpty(item.pkgLocal);
            model.title = AppUtils.getInstance().nullToEmpty(item.nameApp);
            model.path = AppUtils.getInstance().nullToEmpty(item.linkIcon);
            model.label = model.title;
            model.fileName = model.packageName;
            model.iconName = model.packageName;
            models.add(model);
        }
        return models;
    }

    /**
     * Both packageName and iconName come from the entity's package name.
     */
    public List<ChannelModel> mapChannels(List<ChannelEntity> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<ChannelModel> models = new ArrayList<>();
        for (ChannelEntity item : data) {
            ChannelModel model = new ChannelModel();
            model.packageName = AppUtils.getInstance().nullToEmpty(item.packageName);
            model.iconName = AppUtils.getInstance().nullToEmpty(item.packageName);
            models.add(model);
        }
        return models;
    }

    /**
     * The fully qualified models.AppInfo is needed because model.AppInfo is also imported. The
     * source's value field becomes the package name.
     */
    public List<models.AppInfo> mapApps(List<ProAppItem> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<models.AppInfo> apps = new ArrayList<>();
        for (ProAppItem item : data) {
            models.AppInfo model = new models.AppInfo();
            model.packageName = AppUtils.getInstance().nullToEmpty(item.value);
            model.detail = AppUtils.getInstance().nullToEmpty(item.detail);
            model.name = AppUtils.getInstance().nullToEmpty(item.name);
            apps.add(model);
        }
        return apps;
    }

    /**
     * Title and label both take the app name.
     */
    public List<RecentAppModel> mapRecentApps(List<RecentAppInfo> data) {
        if (data == null || data.size() < 1) {
            return new ArrayList<>();
        }
        List<RecentAppModel> models = new ArrayList<>();
        for (RecentAppInfo item : data) {
            RecentAppModel model = new RecentAppModel();
            model.title = AppUtils.getInstance().nullToEmpty(item.nameApp);
            model.label = AppUtils.getInstance().nullToEmpty(item.nameApp);
            model.packageName = AppUtils.getInstance().nullToEmpty(item.pkg);
            // The saved icon file is named after the package.
            model.fileName = AppUtils.getInstance().nullToEmpty(item.pkg);
            models.add(model);
        }
        return models;
    }

    /**
     * The given hideState is stored as passed, with no range check.
     */
    public HideAppItem mapHideAppItem(AppEntry data, int hideState) {
        // A null source returns a default row that does not carry the given state.
        if (data == null) {
            return new HideAppItem();
        }
        HideAppItem model = new HideAppItem();
        model.hideState = hideState;
        model.packageName = AppUtils.getInstance().nullToEmpty(data.packageName);
        model.title = AppUtils.getInstance().nullToEmpty(data.appName);
        return model;
    }

    /**
     * Works like mapHideAppItem, except that the package name goes into component; a null source
     * returns a default item without the given selectState.
     */
    public ShortcutAppItem mapShortcutAppItem(AppEntry data, int selectState) {
        if (data == null) {
            return new ShortcutAppItem();
        }
        ShortcutAppItem model = new ShortcutAppItem();
        model.selectState = selectState;
        model.component = AppUtils.getInstance().nullToEmpty(data.packageName);
        model.title = AppUtils.getInstance().nullToEmpty(data.appName);
        return model;
    }
}
