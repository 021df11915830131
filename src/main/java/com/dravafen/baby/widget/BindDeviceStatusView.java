/*
 * Shows which step of device binding is in progress by toggling three child views from an inflated
 * layout: a wave for searching, a spinning view for connecting, and a circular progress bar for
 * binding and success. Every status method sets all three children, so each call fully replaces
 * the previous state whatever the call order. One shared rotation animation is started on the
 * spinner by statusConnect and cleared by the other states.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordarel.baby.R;

public class BindDeviceStatusView extends FrameLayout {

    private WaveView wv_step_1_animation;
    private View v_step_2_animation;
    private CircleProgressBar v_step_3_progress;

    private RotateAnimation rotateAnimation;

    public BindDeviceStatusView(@NonNull Context context) {
        super(context);
        init();
    }

    public BindDeviceStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BindDeviceStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BindDeviceStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // One full turn about the view's own centre every two seconds, repeating until cleared; it
        // is created once and reused across statusConnect calls.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        // The child fields are assigned here and again in onFinishInflate, and every status method
        // dereferences them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bind_device_status, this, true);
        wv_step_1_animation = findViewById(R.id.wv_step_1_animation);
        v_step_2_animation = findViewById(R.id.v_step_2_animation);
        v_step_3_progress = findViewById(R.id.v_step_3_progress);
    }

    /**
     * 搜索
     */
    public void statusSearch() {
        wv_step_1_animation.setVisibility(VISIBLE);
        wv_step_1_animation.setWaveStart(true);
        // Clears the rotation that statusConnect may have started on this view.
        v_step_2_animation.clearAnimation();
        v_step_2_animation.setVisibility(GONE);

        v_step_3_progress.setVisibility(GONE);
        // Progress goes back to 0 while hidden, so a later binding step starts from 0.
        v_step_3_progress.setProgress(0);
    }

    /**
     * 连接中
     */
    public void statusConnect() {
        wv_step_1_animation.setVisibility(GONE);
        wv_step_1_animation.setWaveStart(false);

        v_step_2_animation.setVisibility(VISIBLE);
        // Starts the shared infinite rotation; it runs until a later status clears it.
        v_step_2_animation.startAnimation(rotateAnimation);

        v_step_3_progress.setVisibility(GONE);
        v_step_3_progress.setProgress(0);
    }

    /**
     * 绑定关系中
     * http请求关系
     */

    public void statusBindRelationByHttp() {
        wv_step_1_animation.setVisibility(GONE);
        wv_step_1_animation.setWaveStart(false);

        v_step_2_animation.setVisibility(GONE);
        v_step_2_animation.clearAnimation();

        v_step_3_progress.setVisibility(VISIBLE);
        // Stops at 95 rather than 100, so the bar stays short of full until statusBindSuccess
        // fills it.
        v_step_3_progress.setProgressWithAnimation(95);
    }

    /**
     * 绑定成功
     */
    public void statusBindSuccess() {
        wv_step_1_animation.setVisibility(GONE);
        wv_step_1_animation.setWaveStart(false);

        v_step_2_animation.setVisibility(GONE);
        v_step_2_animation.clearAnimation();

        v_step_3_progress.setVisibility(VISIBLE);
        v_step_3_progress.setProgressWithAnimation(100);
    }

    /**
     * 绑定失败
     */
    public void statusBindFail() {
        // A failure returns to the blank state, with every child hidden and progress back at 0.
        resetStatus();
    }

    /**
     * 重置状态
     */
    public void resetStatus() {
        wv_step_1_animation.setVisibility(GONE);
        wv_step_1_animation.setWaveStart(false);

        v_step_2_animation.setVisibility(GONE);
        v_step_2_animation.clearAnimation();

        v_step_3_progress.setVisibility(GONE);
        v_step_3_progress.setProgress(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Repeats the lookups done in init once inflation of this view from XML finishes.
        wv_step_1_animation = findViewById(R.id.wv_step_1_animation);
        v_step_2_animation = findViewById(R.id.v_step_2_animation);
        v_step_3_progress = findViewById(R.id.v_step_3_progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the shared rotation when the view leaves the window so it does not keep running
        // for a detached view.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            if (rotateAnimation.hasStarted()) {
                rotateAnimation.cancel();
            }
        }
    }
}
