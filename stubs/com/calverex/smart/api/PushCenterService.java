// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calverex.smart.api.service.MicroService;

/**
 * The app's push centre as the camera module reaches it through the service registry. Nothing in the
 * project registers one, so callers find none; the members say what one does.
 */
public class PushCenterService extends MicroService {
    /** Lights the screen for an incoming call; the stand-in leaves the screen as it is. */
    public void wakeUpScreen(Context context) {
    }

    /** Shows an in-app notice with the title and content (here a toast of both). */
    public void showPopWindow(String title, String content) {
        final Context context = MicroContext.getApplication();
        if (context == null) {
            return;
        }
        final String text = title != null && !title.equals(content) ? title + "\n" + content : content;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
    }
}
