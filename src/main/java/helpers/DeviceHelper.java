package helpers;

import remote.RemoteConfig;

/**
 * Home-screen settings that ConfigStore does not hold: the featured app of the settings panel,
 * named by the remote-config key "featured_package" (blank when unset).
 */
public class DeviceHelper {
    public static volatile DeviceHelper instance;

    public String featuredPackage;

    public static synchronized DeviceHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceHelper.class) {
                if (instance == null) {
                    instance = new DeviceHelper();
                }
            }
        }
        return instance;
    }

    public String getFeaturedPackage() {
        if (featuredPackage == null || featuredPackage.trim().isEmpty()) {
            featuredPackage = RemoteConfig.getInstance().getString("featured_package");
        }
        return featuredPackage;
    }

    /**
     * Drops the cached values; the next getInstance() reads them again.
     */
    public void release() {
        synchronized (DeviceHelper.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
