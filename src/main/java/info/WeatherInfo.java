package info;

/**
 * The weather the center page shows.
 */
public class WeatherInfo {
    public String temperature;

    public WeatherInfo(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperature() {
        return temperature;
    }
}
