/*
 * A tip bar with a text line and a close button. Once shown, it stays opaque for most of ten
 * seconds, then fades out and hides itself. show() starts or restarts a single alpha animator kept
 * in a field, and the close button and detaching from the window both cancel it.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

public class MobileNetworkTipLayout extends LinearLayout {

    /**
     * Created on the first show and reused after that; set to null on detach, so the next show
     * builds a fresh one.
     */
    private ObjectAnimator alphaAnimator;
    private TextView mTip;
    private ImageView mClose;

    public MobileNetworkTipLayout(Context context) {
        super(context);
        initView(context);
    }

    public MobileNetworkTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MobileNetworkTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.camera_mobile_network_tip_layout, this, true);
        mTip = layout.findViewById(R.id.camera_network_tip);
        mClose = layout.findViewById(R.id.camera_network_tip_close);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops further alpha changes; cancel also fires the end callback, which already
                // hides the view before the explicit GONE.
                if (alphaAnimator != null) {
                    alphaAnimator.cancel();
                }
                setVisibility(View.GONE);
            }
        });
    }

    public void setText(String text) {
        if (mTip != null) {
            mTip.setText(text);
        }
    }

    public void show() {
        alphaAnimation();
    }

    private void alphaAnimation() {
        if (alphaAnimator != null) {
            // cancel() runs the end callback (hiding the view) and start() then runs the start
            // callback, so a repeated show restarts the full ten-second cycle from opacity 1.
            alphaAnimator.cancel();
            alphaAnimator.start();
        } else {
            // Four evenly spaced keyframes: alpha holds at 1 for the first two thirds of the
            // animation's progress and drops to 0 over the last third.
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 1, 1, 0);
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Ten seconds in total, so with the keyframes above the fade takes roughly the final
            // third.
            alphaAnimator.setDuration(10000);
            alphaAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }

}
