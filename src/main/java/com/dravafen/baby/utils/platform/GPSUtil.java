/*
 * Reports whether the GPS location provider is switched on in system settings. A true result says
 * nothing about whether a position fix is available.
 */
package com.dravafen.baby.utils.platform;

import android.content.Context;
import android.location.LocationManager;

public class GPSUtil {
    //GPS检测
    public static boolean isGPSOpen(Context context) {
        boolean enable = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        enable = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        return enable;
    }
}
