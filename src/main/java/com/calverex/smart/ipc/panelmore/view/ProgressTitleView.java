/*
 * Extends ProgressView with setters that show or hide its tip view and tint the progress bar's
 * filled and background tracks.
 */
package com.calverex.smart.ipc.panelmore.view;

import android.content.Context;
import android.content.res.ColorStateList;

import com.calverex.smart.uispecs.component.ProgressView;

public class ProgressTitleView extends ProgressView {

    public ProgressTitleView(Context context) {
        super(context);
    }

    public void setTipVisible(boolean visible) {
        mProgressTip.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * ColorStateList.valueOf wraps one color, so the bar uses it in every state.
     */
    public void setBarColor(int color) {
        mProgressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setBgBarColor(int color) {
        mProgressBar.setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}
