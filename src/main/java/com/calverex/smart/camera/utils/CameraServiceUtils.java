package com.calverex.smart.camera.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class CameraServiceUtils {
    public static final String TAG = "ServiceUtils";

    private CameraServiceUtils() {
    }

    public static void startForegroundService(Context context, Intent intent) {
    	// Below Android O the service is started plainly. From O on, a failed foreground start
    	// falls back to startService, and a second failure is only logged.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    		try {
    			context.startForegroundService(intent);
            } catch (Exception e) {
            	L.e(TAG, "startForegroundService error: " + e.toString());
	            try {
		            context.startService(intent);
	            } catch (Exception e1) {
		            L.e(TAG, "startService error: " + e1.toString());
	            }
            }
    	} else {
    		context.startService(intent);
    	}
    }
}
