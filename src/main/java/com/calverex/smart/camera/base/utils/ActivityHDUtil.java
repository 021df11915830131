package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.stencil.utils.PadUtil;

/**
 * Opens a panel page. On a tablet the page's "HD" variant (the same class name with "HD"
 * appended) is opened when the app has one; otherwise the phone page.
 */
public class ActivityHDUtil {

    /**
     * The bundle goes in as the intent's extras. With a requestCode above zero and an Activity
     * context the page is started for a result.
     */
    public static void startActivity(Context context, Bundle bundle, int requestCode, Class<?> cls) {
        if (context == null || cls == null) {
            return;
        }
        Class<?> target = cls;
        if (PadUtil.isPad()) {
            try {
                target = Class.forName(cls.getName() + "HD");
            } catch (ClassNotFoundException e) {
                target = cls;
            }
        }
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            if (requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
