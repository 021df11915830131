// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.tab;

import android.graphics.Typeface;
import androidx.viewpager.widget.ViewPager;

public class PagerTab {
    public void setViewPager(ViewPager p0) {
    }
    public void setViewPager(ViewPager p0, Typeface p1) {
    }
    public void setHasIndicator(boolean p0) {
    }
}
