// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs bound to a ViewPager: one tab per page (its title, else its icon-font text),
 * a tap shows that page, and the shown page's tab is marked (underlined when it has an indicator).
 */
public class PagerTab extends LinearLayout {

    private ViewPager mViewPager;
    private boolean hasIndicator = true;

    public PagerTab(Context context) {
        super(context);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    public void setViewPager(ViewPager viewPager, Typeface typeface) {
        mViewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            if (TextUtils.isEmpty(title) && adapter instanceof ImageTabPagerAdapter) {
                title = ((ImageTabPagerAdapter) adapter).getPageImage(i);
            }
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            if (typeface != null) {
                tab.setTypeface(typeface);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        markSelected(viewPager.getCurrentItem());
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        if (mViewPager != null) {
            markSelected(mViewPager.getCurrentItem());
        }
    }

    private void markSelected(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            tab.setAlpha(i == selected ? 1f : 0.5f);
            tab.getPaint().setUnderlineText(hasIndicator && i == selected);
            tab.invalidate();
        }
    }
}
