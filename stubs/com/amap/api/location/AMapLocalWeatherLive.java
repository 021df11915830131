/*
 * Stands in for a class of the AMap location SDK 1.x (com.amap.api.location), which the served
 * com.amap.api:location:6.5.1 no longer has. The live weather where the phone is.
 */
package com.amap.api.location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocalWeatherLive {
    private final String city;
    private final String weather;
    private final String windDir;
    private final String windPower;
    private final String humidity;
    private final String temperature;
    private final AMapLocException exception;

    public AMapLocalWeatherLive(String city, String weather, String windDir, String windPower, String humidity,
            String temperature, AMapLocException exception) {
        this.city = city;
        this.weather = weather;
        this.windDir = windDir;
        this.windPower = windPower;
        this.humidity = humidity;
        this.temperature = temperature;
        this.exception = exception;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getTemperature() {
        return temperature;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
