package com.calverex.smart.camera.utils;

import android.app.Activity;

import com.calverex.smart.ipc.camera.ui.R;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * description : The class for convenience of start activity.
 */



public final class IntentUtils {
    private IntentUtils() {

    }


    public static final String ACTIVITY_MATCH = "match";

    public static final String INTENT_DEVID = "devId";

    public static final String INTENT_MSGID = "msgid";

    public static final String DOORBELL_WAKEUP = "doorbell_wakeup";

    public static final String INTENT_TITLE = "title";

    public static final String INTENT_CONTENT = "content";

    public static void startActivity(Intent intent) {
        AppUtils.getContext().startActivity(intent);
    }

    public static void useOtherWifi(Context context){
        if (context == null) return;
        Intent WifiSettings = new Intent("android.settings.WIFI_SETTINGS");
        ComponentName componentName = WifiSettings.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            WifiSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(WifiSettings);
        } else {
            WifiSettings = new Intent("android.settings.WIFI_SETTINGS");
            componentName = WifiSettings.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                WifiSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(WifiSettings);
            }
        }
    }

    /**
     * Start an activity with a param Bundle and a requestCode.
     * Works with different context.
     *
     * @param c             a Context; if it is an Activity and requestCode > 0, startActivityForResult is used.
     * @param bundle        the params to pass to the activity.
     * @param requestCode   the request code to use.
     * @param targetActivity    the target activity to start
     */
    public static void startActivity(Context c, Bundle bundle, int requestCode,
                                     Class<? extends Activity> targetActivity) {
        if (targetActivity == null || c == null) {
            return;
        }

        Intent intent = new Intent(c,targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        boolean isActivity = c instanceof Activity;
        if (isActivity && requestCode>0) {
            ((Activity) c).startActivityForResult(intent,requestCode);
        } else {
            if (c instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
            } else {
                c.startActivity(intent);
            }
        }
        if (isActivity) {
            ((Activity) c).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }


}
