/*
 * Recording indicator that pairs a ThingChronometer with an icon running the record_anim
 * animation. startRecordRefresh starts both and shows the layout; stopRecordRefresh stops both and
 * hides it. The two are meant to be called as a start/stop pair around a recording.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.smart.ipc.camera.ui.R;

public class ChronometerLayout extends LinearLayout {

    private ImageView mRecordIv;

    private ThingChronometer mTimer;

    private Animation myAnimation;

    public ChronometerLayout(Context context) {
        super(context);
        initView(context);
    }

    public ChronometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChronometerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.chronometer_view, this, true);
        mRecordIv = view.findViewById(R.id.iv_record_tip);
        mTimer = view.findViewById(R.id.camera_record_timer);
    }

    public void startRecordRefresh(Context context) {
        mTimer.start();
        // Loaded on the first start and reused afterwards, so the context argument matters only on
        // that first call.
        if (myAnimation == null) {
            myAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.record_anim);
        }
        mRecordIv.startAnimation(myAnimation);
        // The layout shows itself only here; before this, its visibility is whatever the inflating
        // layout set.
        setVisibility(View.VISIBLE);
    }

    public void stopRecordRefresh() {
        if (mTimer != null) {
            mTimer.stop();
        }
        // Detaches the animation so the icon is at rest before the layout is hidden.
        mRecordIv.clearAnimation();
        setVisibility(View.GONE);
    }

}
