/*
 * Stands in for a class of the AMap location SDK 1.x (com.amap.api.location), which the served
 * com.amap.api:location:6.5.1 no longer has. Told the result of a weather search.
 */
package com.amap.api.location;

public interface AMapLocalWeatherListener {
    void onWeatherLiveSearched(AMapLocalWeatherLive weatherLive);

    void onWeatherForecaseSearched(AMapLocalWeatherForecast weatherForecast);
}
