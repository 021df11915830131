/*
 * Stands in for Android-PullToRefresh (com.handmark.pulltorefresh.library, the fork this app was built with),
 * which Maven Central does not serve. The loading view whose picture turns over when a pull is long enough
 * to release into a refresh.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class FlipLoadingLayout extends LoadingLayout {
    public FlipLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
            TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    private float restingRotation() {
        return mMode == PullToRefreshBase.Mode.PULL_FROM_END ? 180f : 0f;
    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
    }

    @Override
    protected void pullToRefreshImpl() {
        mHeaderImage.setRotation(restingRotation());
    }

    @Override
    protected void releaseToRefreshImpl() {
        mHeaderImage.setRotation(restingRotation() + 180f);
    }

    @Override
    protected void refreshingImpl() {
        mHeaderImage.setRotation(restingRotation());
    }

    @Override
    protected void resetImpl() {
        mHeaderImage.setRotation(restingRotation());
    }
}
