/*
 * Stands in for Android-PullToRefresh (com.handmark.pulltorefresh.library, the fork this app was built with),
 * which Maven Central does not serve. The view shown at one end while it is pulled: a picture, a main text
 * (pull, release or refreshing) and a sub text (the last update). Subclasses choose the texts through the
 * load...Label hooks, called once when the view is made.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;
    protected final ImageView mHeaderImage;
    protected final TextView mHeaderText;
    protected final TextView mSubHeaderText;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection,
            TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        mHeaderImage = new ImageView(context);
        content.addView(mHeaderImage);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderText = new TextView(context);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setVisibility(View.GONE);
        texts.addView(mHeaderText);
        texts.addView(mSubHeaderText);
        content.addView(texts);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, getContentSize(),
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));
        mPullLabel = loadPullLabel(context, attrs, mode);
        mRefreshingLabel = loadRefreshingLabel(context, attrs, mode);
        mReleaseLabel = loadReleaseLabel(context, attrs, mode);
        setSubHeaderText(loadSubLabel(context, attrs, mode));
        mHeaderText.setText(mPullLabel);
    }

    /** The height in pixels the view needs; a pull longer than this releases into a refresh. */
    public final int getContentSize() {
        // Fixed at 64dp here, for example 128px at density 2; the library returns the measured
        // size of the laid-out content instead.
        return (int) (64 * getResources().getDisplayMetrics().density);
    }

    protected String loadPullLabel(Context context, TypedArray attrs, PullToRefreshBase.Mode mode) {
        // Fixed English texts here, where the library reads localized string resources.
        return "Pull to refresh";
    }

    protected String loadRefreshingLabel(Context context, TypedArray attrs, PullToRefreshBase.Mode mode) {
        return "Loading...";
    }

    protected String loadReleaseLabel(Context context, TypedArray attrs, PullToRefreshBase.Mode mode) {
        return "Release to refresh";
    }

    protected String loadSubLabel(Context context, TypedArray attrs, PullToRefreshBase.Mode mode) {
        return null;
    }

    protected void hideSubHeaderText1() {
        mSubHeaderText.setVisibility(View.GONE);
    }

    /** Called as the pull goes on; scaleOfLayout is the pulled length over getContentSize(). */
    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void resetImpl();

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        mHeaderText.setText(mRefreshingLabel);
        refreshingImpl();
    }

    public final void reset() {
        mHeaderText.setText(mPullLabel);
        resetImpl();
    }

    private void setSubHeaderText(CharSequence label) {
        mSubHeaderText.setText(label);
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        setSubHeaderText(label);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
        mHeaderImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        mHeaderText.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
