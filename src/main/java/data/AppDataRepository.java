package data;

import info.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

import models.AppInfo;

/**
 * What the center page shows besides the database lists: the apps of its grid and the current
 * weather. The app has no weather or grid source, so both keep what they were given: no apps and
 * no reading ("--") at first.
 */
public class AppDataRepository {
    public static volatile AppDataRepository instance;

    public final List<AppInfo> apps = new ArrayList<>();
    public WeatherInfo weather = new WeatherInfo("--");

    public static synchronized AppDataRepository getInstance() {
        if (instance == null) {
            instance = new AppDataRepository();
        }
        return instance;
    }

    public List<AppInfo> getApps() {
        return new ArrayList<>(apps);
    }

    public WeatherInfo getWeather() {
        return weather;
    }
}
