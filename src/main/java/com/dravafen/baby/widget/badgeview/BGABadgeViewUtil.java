package com.dravafen.baby.widget.badgeview;

import android.content.Context;

/**
 * The app's badge view helpers, as in the BGABadgeView library.
 */
public class BGABadgeViewUtil {

    private BGABadgeViewUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        return cn.bingoogolapple.badgeview.BGABadgeViewUtil.dp2px(context, dpValue);
    }
}
