/*
 * Places a PagerTab strip as the dialog header and binds it to the caller's ViewPager. The
 * colorful flag chooses one of two layouts at construction. A non-null Typeface is passed to the
 * strip's binding call; otherwise the one-argument setViewPager is used. setHasIndicator forwards
 * to the strip once construction is done.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;

import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.tab.PagerTab;

public class TitleTabManager extends ITitleManager {


    private ViewPager mViewPager;
    private PagerTab mPagerTab;

    public TitleTabManager(Context mContext, ViewPager mViewPager, int tabSize, boolean colorful) {
        this(mContext, mViewPager, tabSize, colorful, null);
    }

    public TitleTabManager(Context mContext, ViewPager mViewPager, int tabSize, boolean colorful, Typeface typeface) {
        // The layout has to be chosen inside the super call, which must be the first statement, so
        // the ternary decides it there.
        super(mContext, colorful ? R.layout.uispecs_layout_family_dialog_title_pagertab_colorful :
            R.layout.uispecs_layout_family_dialog_title_pagertab);
        // Stored before initView, which binds the strip to this pager.
        this.mViewPager = mViewPager;
        initView(typeface);
    }

    private void initView(Typeface typeface) {
        mPagerTab = mContentView.findViewById(R.id.pagertab);
        if (typeface == null) {
            mPagerTab.setViewPager(mViewPager);
        } else {
            mPagerTab.setViewPager(mViewPager, typeface);
        }

    }

    public void setHasIndicator(boolean hasIndicator) {
        mPagerTab.setHasIndicator(hasIndicator);
    }
}
