package com.dravafen.baby.widget.badgeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's badge image view: the BGABadgeView library's (an image that can carry a red dot or a
 * count).
 */
public class BGABadgeImageView extends cn.bingoogolapple.badgeview.BGABadgeImageView {

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
