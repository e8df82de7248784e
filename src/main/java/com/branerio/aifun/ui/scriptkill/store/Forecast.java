package com.branerio.aifun.ui.scriptkill.store;

/**
 * One card of the store's script carousel: an image, a players-and-duration line shown as the
 * temperature, and a Weather standing for its kind.
 */
public class Forecast {
    private final String cityName;
    private final int cityIcon;
    private final String temperature;
    private final Weather weather;

    public Forecast(String cityName, int cityIcon, String temperature, Weather weather) {
        this.cityName = cityName;
        this.cityIcon = cityIcon;
        this.temperature = temperature;
        this.weather = weather;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityIcon() {
        return cityIcon;
    }

    public String getTemperature() {
        return temperature;
    }

    public Weather getWeather() {
        return weather;
    }
}
