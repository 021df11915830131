package com.calverex.smart.uispecs.component.util;

import android.content.Context;

/**
 * dp to px with the context's display metrics.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
