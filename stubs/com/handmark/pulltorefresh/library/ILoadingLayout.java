/*
 * Stands in for Android-PullToRefresh (com.handmark.pulltorefresh.library, the fork this app was built with),
 * which Maven Central does not serve. The texts and picture of the loading views at the ends of a pull-to-refresh view.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
