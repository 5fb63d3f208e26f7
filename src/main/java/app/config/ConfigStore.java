/*
 * Holds app-wide configuration in one lazily created instance. It keeps a fixed package list,
 * caches server, dcr and wallpaper URLs read from RemoteConfig, answers network and installed-app
 * questions, and streams JSON into ConfigItem, CategoryRecord and IconItem objects. refreshUrls
 * fills all three URL fields at once; getServerUrl re-picks a server on every call, and getDcrUrl
 * fetches only while its cached value is blank. Each *FromStream method opens a UTF-8 JsonReader
 * and hands it to a list reader, which calls a single-object reader for each element; the reader
 * is closed afterward.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import model.CategoryRecord;
import json.ConfigItem;
import model.IconItem;
import model.PackageGroup;

import remote.RemoteConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ConfigStore {
    /**
     * Fixed set of package names, assigned once in the constructor.
     */
    public String[] watchfacePackages;
    public static volatile ConfigStore instance;
    /**
     * Starts null and is filled from the key_dcr setting by getDcrUrl or refreshUrls.
     */
    public String dcrUrl;
    /**
     * Overwritten on every getServerUrl or refreshUrls call.
     */
    public String serverUrl;
    /**
     * In this class only refreshUrls assigns it, so getWallpaperUrl returns null before that runs.
     */
    public String wallpaperUrl;

    public ConfigStore() {
        watchfacePackages = new String[] {
                "com.watchfaces.miband6",
                "com.watchfaces.miband5",
                "com.watchfaces.miband4",
                "com.m4.watchfaces.miband4",
                "dm.watchfaces.miband4",
                "dm.watchfaces.miband5"
        };
    }

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    public void prepare() { }

    // Returns the mobile network generation (2 to 5), or 0 when not on a known mobile connection.
    public int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A disconnected network or any non-mobile connection, such as Wi-Fi, returns 0; only a
        // connected mobile link is classified.
        if (netInfo != null && netInfo.isConnected()
                && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subtype = netInfo.getSubtype();
            if (subtype == TelephonyManager.NETWORK_TYPE_GPRS
                    || subtype == TelephonyManager.NETWORK_TYPE_EDGE
                    || subtype == TelephonyManager.NETWORK_TYPE_CDMA
                    || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subtype == TelephonyManager.NETWORK_TYPE_IDEN
                    || subtype == TelephonyManager.NETWORK_TYPE_GSM) {
                return 2;
            }
            if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subtype == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subtype == TelephonyManager.NETWORK_TYPE_HSPA
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || subtype == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subtype == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                return 3;
            }
            if (subtype == TelephonyManager.NETWORK_TYPE_LTE
                    || subtype == TelephonyManager.NETWORK_TYPE_IWLAN
                    || subtype == 19) {
                return 4;
            }
            if (subtype == TelephonyManager.NETWORK_TYPE_NR) {
                return 5;
            }
            // Mobile subtypes not listed above fall through to 0.
            return 0;
        }
        return 0;
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    /**
     * Reads key_dcr from RemoteConfig only while the cached value is blank; once it is non-blank,
     * it is reused.
     */
    public String getDcrUrl() {
        if (!AppUtils.getInstance().isNotBlank(dcrUrl)) {
            dcrUrl = RemoteConfig.getInstance().getString("key_dcr");
        }
        return dcrUrl;
    }

    /**
     * Picks a new server on every call, so two calls can return different entries. If the pick is
     * blank, for example an empty entry between two "::" separators, it draws once more at random.
     */
    public String getServerUrl() {
        String servers = RemoteConfig.getInstance().getString("key_server");
        serverUrl = pickServer(servers);
        if (!AppUtils.getInstance().isNotBlank(serverUrl)) {
            serverUrl = pickServer(servers);
        }
        return serverUrl;
    }

    // The server setting holds several entries separated by "::"; one is chosen at random.
    public final String pickServer(String serverString) {
        // split drops trailing empty strings, so "a::b::" yields two entries, while an empty input
        // yields one empty entry.
        String[] serverList = serverString.split("::");
        // randomInt includes its upper bound, hence length - 1; with three entries, index 0, 1 or
        // 2 is picked.
        return serverList[NumberUtil.getInstance().randomInt(0, serverList.length - 1)];
    }

    /**
     * Starts as true, so a blank package name, a null context or a package that is not found are
     * all reported as system apps.
     */
    public boolean isSystemApp(Context context, String packageName) {
        boolean isSystemApp = true;
        if (!AppUtils.getInstance().isNotBlank(packageName) || context == null) {
            return isSystemApp;
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo;
            // API 33 and above use the ApplicationInfoFlags overload; older versions use the int
            // overload, both with no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PackageManager.ApplicationInfoFlags flags = PackageManager.ApplicationInfoFlags.of(0);
                applicationInfo = pm.getApplicationInfo(packageName, flags);
            } else {
                applicationInfo = pm.getApplicationInfo(packageName, 0);
            }

            // True when the FLAG_SYSTEM bit is set in the package's flags.
            isSystemApp = !((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.getInstance().reportError("isAppSystem:" + packageName + "||" + ex.getMessage());
        }
        return isSystemApp;
    }

    /**
     * Delegates to AppInstallChecker with a fixed package name; a null context returns false.
     */
    public boolean isHealthAppInstalled(Context context) {
        if (context == null) {
            return false;
        }
        return AppInstallChecker.getInstance().isAppInstalled(context, "com.xiaomi.hm.health");
    }

    /**
     * Reads one object with fields mt (int), lt (string) and vl (int array), skipping any other
     * key. Missing fields leave mt at -1, lt empty and the list null.
     */
    public ConfigItem readItem(JsonReader reader) throws IOException {
        int mt = -1;
        String lt = "";
        List<Integer> vlList = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("mt")) {
                mt = reader.nextInt();
            } else if (name.equals("lt")) {
                lt = reader.nextString();
            } else if (!name.equals("vl") || reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {
                vlList = readIntList(reader);
            }
        }
        reader.endObject();
        return new ConfigItem(lt, mt, vlList);
    }

    public ConfigItem readItemFromStream(InputStream in) throws IOException {
        // try-with-resources closes the reader, and through it the stream, even when parsing
        // throws.
        try (JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return readItem(reader);
        }
    }

    /**
     * Reads type and lt_ct, skipping other keys; a missing lt_ct leaves an empty group list rather
     * than null.
     */
    public CategoryRecord readCategory(JsonReader reader) throws IOException {
        String type = "";
        List<PackageGroup> groups = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("type")) {
                type = reader.nextString();
            } else if (name.equals("lt_ct")) {
                groups = readPackageGroups(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new CategoryRecord(type, groups);
    }

    /**
     * Expects the top level to be an array of category objects and keeps them in array order.
     */
    public List<CategoryRecord> readCategories(JsonReader reader) throws IOException {
        List<CategoryRecord> categories = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            categories.add(readCategory(reader));
        }
        reader.endArray();
        return categories;
    }

    public List<CategoryRecord> readCategoriesFromStream(InputStream in) throws IOException {
        try (JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return readCategories(reader);
        }
    }

    /**
     * A missing lic or pkg stays an empty string.
     */
    public IconItem readIconLink(JsonReader reader) throws IOException {
        String lic = "";
        String pkg = "";
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("lic")) {
                lic = reader.nextString();
            } else if (name.equals("pkg")) {
                pkg = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new IconItem(lic, pkg);
    }

    public List<IconItem> readIconLinks(JsonReader reader) throws IOException {
        List<IconItem> links = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            links.add(readIconLink(reader));
        }
        reader.endArray();
        return links;
    }

    public List<IconItem> readIconLinksFromStream(InputStream in) throws IOException {
        try (JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return readIconLinks(reader);
        }
    }

    /**
     * Reads array elements in order as ints; an empty array yields an empty list.
     */
    public List<Integer> readIntList(JsonReader reader) throws IOException {
        List<Integer> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add(reader.nextInt());
        }
        reader.endArray();
        return values;
    }

    /**
     * Reads ct and the lt_pkg string array, skipping other keys; missing fields stay empty.
     */
    public PackageGroup readPackageGroup(JsonReader reader) throws IOException {
        String ct = "";
        List<String> ltPkg = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ct")) {
                ct = reader.nextString();
            } else if (name.equals("lt_pkg")) {
                ltPkg = readStringList(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new PackageGroup(ct, ltPkg);
    }

    public List<PackageGroup> readPackageGroups(JsonReader reader) throws IOException {
        List<PackageGroup> groups = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            groups.add(readPackageGroup(reader));
        }
        reader.endArray();
        return groups;
    }

    public List<String> readStringList(JsonReader reader) throws IOException {
        List<String> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add(reader.nextString());
        }
        reader.endArray();
        return values;
    }

    /**
     * The server is re-picked unconditionally, while dcrUrl and wallpaperUrl are fetched only when
     * still blank, so once set they keep their first value.
     */
    public void refreshUrls() {
        String servers = RemoteConfig.getInstance().getString("key_server");
        serverUrl = pickServer(servers);
        if (!AppUtils.getInstance().isNotBlank(serverUrl)) {
            serverUrl = pickServer(servers);
        }

        if (!AppUtils.getInstance().isNotBlank(dcrUrl)) {
            dcrUrl = RemoteConfig.getInstance().getString("key_dcr");
        }

        if (!AppUtils.getInstance().isNotBlank(wallpaperUrl)) {
            wallpaperUrl = RemoteConfig.getInstance().getString("sg_wallpaper");
        }
    }
}
