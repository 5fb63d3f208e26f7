package data;

import info.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

import models.AppCategory;
import models.AppInfo;

/**
 * What the center page shows besides the database lists: the apps of the pro-apps list that the
 * left page loaded, for its grid, and the current weather.
 * No code in the app has a weather source, so the weather keeps its "--" reading.
 */
public class AppDataRepository {
    public static volatile AppDataRepository instance;

    private final List<AppInfo> apps = new ArrayList<>();
    private final WeatherInfo weather = new WeatherInfo("--");

    public static synchronized AppDataRepository getInstance() {
        if (instance == null) {
            synchronized (AppDataRepository.class) {
                if (instance == null) {
                    instance = new AppDataRepository();
                }
            }
        }
        return instance;
    }

    /** Keeps the apps of every category, in order, in place of the ones kept before. */
    public synchronized void setApps(List<AppCategory> categories) {
        apps.clear();
        for (AppCategory category : categories) {
            apps.addAll(category.apps);
        }
    }

    public synchronized List<AppInfo> getApps() {
        return new ArrayList<>(apps);
    }

    public WeatherInfo getWeather() {
        return weather;
    }
}
