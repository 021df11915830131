/*
 * Stands in for LocationManagerProxy of the AMap location SDK 1.x (com.amap.api.location), which the served
 * com.amap.api:location:6.5.1 no longer has. Location updates go to the served AMapLocationClient; the
 * provider check goes to the platform LocationManager. The 1.x weather search, a cloud service the served
 * SDK lacks, is not available here, so a weather request gets no answer.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private static final String GPS_PROVIDER = LocationManager.GPS_PROVIDER;

    private static final String TAG = "LocationManagerProxy";

    private final Context context;
    private final Map<AMapLocationListener, AMapLocationClient> clients = new HashMap<>();

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public boolean isProviderEnabled(String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(provider);
    }

    /**
     * Sends the listener a location every minTime ms (at least 1 s) once it moved minDistance metres; with the
     * "gps" provider from the GPS alone, otherwise from every source.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        removeUpdates(listener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(Math.max(1000L, minTime));
        option.setDeviceModeDistanceFilter(minDistance);
        option.setLocationMode(GPS_PROVIDER.equals(provider)
                ? AMapLocationClientOption.AMapLocationMode.Device_Sensors
                : AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        try {
            AMapLocationClient client = new AMapLocationClient(context);
            client.setLocationOption(option);
            client.setLocationListener(listener);
            client.startLocation();
            clients.put(listener, client);
        } catch (Exception e) {
            Log.e(TAG, "requestLocationData: the location client could not start", e);
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        AMapLocationClient client = clients.remove(listener);
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
    }

    /** Asks for the weather; no weather service is reachable here, so the listener is not called. */
    public void requestWeatherUpdates(int weatherType, AMapLocalWeatherListener listener) {
        Log.w(TAG, "requestWeatherUpdates: no weather service is available");
    }

    /** Stops every location request of this proxy. */
    public void destory() {
        for (AMapLocationClient client : clients.values()) {
            client.stopLocation();
            client.onDestroy();
        }
        clients.clear();
    }
}
