/*
 * Stands in for BannerViewPager of Banner 1.4 (com.youth.banner:banner 1.4.x), which Maven Central does not
 * serve: the ViewPager that holds a banner's pages.
 */
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
