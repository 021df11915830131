/*
 * Adds talk and recording indicators on top of a camera cell on demand. The ripple view and the
 * chronometer are each created and attached to the container at the high view level the first time
 * they are needed, then reused. Talking goes through prepareTalking, then startTalking, then
 * stopTalking or realStopTalking; recording goes through startRecord and stopRecord. Stop calls
 * made before any start do nothing.
 */
package com.calverex.smart.ipc.camera.multi.camera.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.RippleGroupView;
import com.calverex.smart.ipc.camera.multi.utils.ViewUtil;
import com.calverex.smart.ipc.camera.ui.R;

public class MultiCameraTip implements IMultiCameraTip {
    private Context mContext;
    private ViewGroup mViewGroup;
    private RippleGroupView mRippleView;
    private ChronometerLayout mChronometerLayout;
    /**
     * Read only when the ripple view is created, so setSize must be called before the first
     * prepareTalking or startTalking to take effect.
     */
    private int mSize;

    public MultiCameraTip(Context context, ViewGroup viewGroup) {
        mContext = context;
        mViewGroup = viewGroup;
    }

    private void checkRippleGroup() {
        if (mRippleView == null) {
            mRippleView = new RippleGroupView(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mRippleView.setLayoutParams(params);
            mRippleView.setClipChildren(false);
            mRippleView.setClipToPadding(false);
            mRippleView.setSize(mSize);
            ViewUtil.addView(mViewGroup, mRippleView, ViewUtil.ViewLevel.HIGH);
        }
    }

    private void checkChronometer() {
        if (mChronometerLayout == null) {
            mChronometerLayout = new ChronometerLayout(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // Placed at the top centre of the container, offset by a dimension-resource margin and
            // sized to wrap its content.
            params.topMargin = (int) mContext.getResources().getDimension(R.dimen.thing_dp_16);
            mChronometerLayout.setLayoutParams(params);
            mChronometerLayout.setBackgroundResource(R.drawable.camera_record_point_bg);
            mChronometerLayout.setGravity(Gravity.CENTER);
            int paddingHorizontal = (int) mContext.getResources()
                    .getDimension(R.dimen.thing_dp_10);
            mChronometerLayout.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            ViewUtil.addView(mViewGroup, mChronometerLayout, ViewUtil.ViewLevel.HIGH);
        }
    }

    @Override
    public void startTalking() {
        checkRippleGroup();
        // Does not set visibility, so the wave shows only if prepareTalking has already made the
        // ripple view visible.
        mRippleView.showWaveAnimation();
    }

    @Override
    public void prepareTalking() {
        checkRippleGroup();
        mRippleView.showMonidicator();
        mRippleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopTalking() {
        if (mRippleView == null) {
            return;
        }
        mRippleView.clearWaveAnimation();
        mRippleView.dismissMonidicator();
        // stopTalking also clears the animation and indicator, while realStopTalking below only
        // hides the view and leaves them as they are.
        mRippleView.setVisibility(View.GONE);
    }

    @Override
    public void realStopTalking() {
        if (mRippleView == null) {
            return;
        }
        mRippleView.setVisibility(View.GONE);
    }

    @Override
    public void startRecord() {
        checkChronometer();
        // The same chronometer instance is reused across recordings, and the context is passed
        // again on each start.
        mChronometerLayout.startRecordRefresh(mContext);
    }

    @Override
    public void stopRecord() {
        if (mChronometerLayout == null) {
            return;
        }
        mChronometerLayout.stopRecordRefresh();
    }

    @Override
    public void setSize(int groupSize) {
        mSize = groupSize;
    }

}
