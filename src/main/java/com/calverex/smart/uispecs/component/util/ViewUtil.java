package com.calverex.smart.uispecs.component.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that drop a second tap arriving within the interval of the first, so a double
 * tap does not open a dialog or page twice.
 */
public class ViewUtil {

    private static final long CLICK_INTERVAL = 500L;

    private ViewUtil() {
    }

    public static void preventRepeatedClick(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long mLastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - mLastClickTime < CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = now;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
