/*
 * Listens for system notifications and keeps an on-device record of which packages have live
 * notifications. Each posted notification that is not a group summary, not ongoing and newer than
 * the last one accepted for its package has its icon written as a PNG to an app-private file named
 * after the package. The package and key are then stored through AppRepository on a background
 * executor. Removed notifications delete their record. On connect, active notifications pass
 * through the same filter, or the records are cleared when none exist; disconnecting clears them.
 */
package com.az.launcherex.utils;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import model.ChannelEntity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import concurrent.AppExecutors;

import app.launcher.repository.AppRepository;

public class MyNotificationListener extends NotificationListenerService {
    /**
     * Runs icon saving off the listener callback thread, so several saves may run at once.
     */
    public final AppExecutors executor = new AppExecutors();
    /**
     * Maps a package to the latest when value accepted for it; it lives only in memory and starts
     * empty for each new service instance.
     */
    public final Map<String, Long> lastPostTimes = new HashMap<>();


    /**
     * 保存通知图标到本地
     */
    private void saveNotificationIcon(Notification notification, String packageName,StatusBarNotification statusBarNotification) {
        try {
            //可以通过 getSmallIcon() 或者 getLargeIcon() 拿到图标
            Drawable icon = notification.getSmallIcon() != null ?  notification.getSmallIcon().loadDrawable(getBaseContext()) : notification.getLargeIcon().loadDrawable(getBaseContext());

            Bitmap bitmap;
            if (icon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
                // A bitmap with zero width or height is skipped, so no file is written and no
                // record is stored.
                if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                    // 使用 try-with-resources 确保流正确关闭
                    String iconFileName = packageName+".png";
                    // MODE_PRIVATE overwrites any file of the same name, so each package keeps one
                    // icon file, replaced by its newest accepted notification.
                    try (FileOutputStream fos = getApplicationContext().openFileOutput(iconFileName, Context.MODE_PRIVATE)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        // The record is inserted only when opening the file did not throw; an
                        // IOException skips it.
                        ChannelEntity entity=new ChannelEntity();
                        entity.packageName=packageName;
                        entity.key =statusBarNotification.getKey();
                        AppRepository repository=new AppRepository(this.getApplication());
                        repository.insertNotification(entity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // 按需回收 Bitmap
                        if (bitmap.isMutable()) {
                            bitmap.recycle();
                        }
                    }
                }
            } else {
                // Drawables without an intrinsic size, which report -1, are skipped.
                if (icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                    // Non-bitmap drawables are rendered into a new ARGB_8888 bitmap of their
                    // intrinsic size.
                    Bitmap drawnBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(drawnBitmap);
                    // Bounds match the canvas, so the drawable fills the whole bitmap.
                    icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    icon.draw(canvas);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    drawnBitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
                    bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);


                    String iconFileName = packageName+".png";
                    try (FileOutputStream fos = getApplicationContext().openFileOutput(iconFileName, Context.MODE_PRIVATE)) {
                        drawnBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        ChannelEntity entity=new ChannelEntity();
                        entity.packageName=packageName;
                        entity.key =statusBarNotification.getKey();
                        AppRepository repository=new AppRepository(this.getApplication());
                        repository.insertNotification(entity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // 按需回收 Bitmap
                        if (drawnBitmap.isMutable()) {
                            drawnBitmap.recycle();
                        }
                    }
                }
            }

        }catch (Exception e){
            // Any other failure, such as missing icons, is caught here so it stays within this
            // task.
            e.printStackTrace();
        }

    }

    /**
     * 清除应用通知缓存
     */
    public final void clearNotificationCache() {
        // A new repository is made on each call, and the same is done in every other method that
        // stores or deletes records.
        AppRepository repository=new AppRepository(this.getApplication());
        repository.clearNotifications();
    }

    /**
     * 处理单条通知
     * 1.判断是否是分组摘要通知
     * 2.判断是否是 持续在运行状态的
     * 3.判断通知是否比已记录的更新
     */
    public final void handleNotification(StatusBarNotification sbn) {
        if (sbn == null) return;

        String packageName = sbn.getPackageName();

            Notification notification = sbn.getNotification();

            // ========== 状态检查 ==========
            // 跳过分组摘要通知
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                return;
            }

            // 检查是否为持续状态（如下载、播放）
            if (sbn.isOngoing()) {
                return;
            }

            // ========== 时间验证 ==========
            // 检查通知时间有效性
            Long lastTime = lastPostTimes.get(packageName);
            if (lastTime != null) {
                // 如果当前通知时间不晚于已记录的时间，说明是旧通知
                if (lastTime >= notification.when) {
                    return;
                }
            }

            // 更新最后通知时间
            lastPostTimes.put(packageName, notification.when);


            if (TextUtils.isEmpty(packageName)) return;

        // The save runs later on the executor and captures notification, packageName and sbn for
        // that task.
        executor.getExecutor().execute(() -> saveNotificationIcon(notification, packageName,sbn));

    }

    // ========== 生命周期回调 ==========

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();

        try {

                // Active notifications go through handleNotification and its filters; records are
                // cleared only when there are none. Any exception ends this quietly.
                if (getActiveNotifications() != null && getActiveNotifications().length > 0) {
                    //如果有通知就直接处理通知了
                    for (StatusBarNotification sbn : getActiveNotifications()) {
                        handleNotification(sbn);
                    }

                }else {
                    clearNotificationCache();
                }
        } catch (Exception e) {
        }
    }

    @Override
    public void onListenerDisconnected() {
        // 通知服务断开时清理资源
        clearNotificationCache();
        super.onListenerDisconnected();
    }

    // ========== 通知事件处理 ==========

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        if (sbn == null) return;
        handleNotification(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // The saved icon file is left in place; only the key and package are passed to deleteNotification.
        if (sbn == null) return;
        String packageName = sbn.getPackageName();

        if (!TextUtils.isEmpty(packageName)) {
            // Records are removed by notification key and package; notifications with an empty
            // package name are not removed.
            String key=sbn.getKey();
            AppRepository repository=new AppRepository(this.getApplication());
            repository.deleteNotification(key,packageName);
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

}
