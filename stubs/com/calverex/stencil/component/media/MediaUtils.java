// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.component.media;

import android.app.Activity;
import android.content.Context;

public class MediaUtils {
    public static void stopMedia(Context p0) {
    }
    public Object stopMedia(Activity p0) {
        return null;
    }
    public static void playMedia(Context p0, boolean p1, boolean p2, Object p3, boolean p4, PlayMediaEnum p5) {
    }
}
