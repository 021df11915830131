// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.tab;

import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

public class ImageTabPagerAdapter {
    public Object instantiateItem(ViewGroup p0, int p1) {
        return null;
    }
    public int getCount() {
        return 0;
    }
    public boolean isViewFromObject(View p0, Object p1) {
        return false;
    }
    public CharSequence getPageTitle(int p0) {
        return null;
    }
    public Spanned getPageImage(int p0) {
        return null;
    }
    public Uri getPageImageUri(int p0) {
        return null;
    }
}
