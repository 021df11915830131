/*
 * Stands in for a class of the AMap location SDK 1.x (com.amap.api.location), which the served
 * com.amap.api:location:6.5.1 no longer has. The weather forecast where the phone is.
 */
package com.amap.api.location;

public class AMapLocalWeatherForecast {
}
