/*
 * Shows either an indicator view or a pulsing ripple made of three wave images around a central
 * image, all inflated from ripple_group_view. Each wave gets its own infinitely repeating
 * scale-and-fade set. showWaveAnimation starts the first wave at once and uses a handler to start
 * the other two 600 ms and 1200 ms later, so the rings pulse outward in turn. showMonidicator and
 * clearWaveAnimation stop the waves, and setSize picks a fixed square size from a channel count.
 */
package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calverex.smart.ipc.camera.ui.R;

public class RippleGroupView extends RelativeLayout {

    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;

    /**
     * Delay in ms between wave starts; the 1800 ms cycle is three times this, so the three rings
     * stay a third of a cycle apart.
     */
    private static final int OFFSET = 600;

    private Monindicator monindicator;
    private ImageView mNormal;
    private ImageView mWave1;
    private ImageView mWave2;
    private ImageView mWave3;

    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the view, and the delayed wave starts run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE2_ANIMATION:
                    mWave2.startAnimation(mAnimationSet2);
                    break;
                case MSG_WAVE3_ANIMATION:
                    mWave3.startAnimation(mAnimationSet3);
                    break;
            }
        }
    };

    public RippleGroupView(Context context) {
        super(context);
        initView(context);
    }

    public RippleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RippleGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ripple_group_view, this, true);
        monindicator = view.findViewById(R.id.monidicator);
        mNormal = view.findViewById(R.id.normal);
        mWave1 = view.findViewById(R.id.wave1);
        mWave2 = view.findViewById(R.id.wave2);
        mWave3 = view.findViewById(R.id.wave3);
        // Each wave gets its own set object so that it can be started at its own time.
        mAnimationSet1 = initAnimationSet();
        mAnimationSet2 = initAnimationSet();
        mAnimationSet3 = initAnimationSet();
    }

    /**
     * Builds the pulse: a scale from 1 to 1.5 about the view's center and a fade from full to 0.1
     * opacity, both over 1800 ms and repeating forever; true makes the child animations share the
     * set's interpolator.
     */
    private AnimationSet initAnimationSet() {
        //1.0f, 1.5f, 1.0f, 1.5f 表示在X 和 Y轴上，从1到1.5缩放
        //Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,  0.5f 表示缩放的节点为自己的中心
        final AnimationSet animationSet = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1800);
        scaleAnimation.setRepeatCount(-1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(1800);
        alphaAnimation.setRepeatCount(-1);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Builds a one-shot set that moves the view 86 px up while it fades to 0.1 opacity, both over
     * 600 ms.
     */
    private AnimationSet initAnimationSet2() {
        final AnimationSet animationSet = new AnimationSet(true);
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, -86);
        translateAnimation.setDuration(OFFSET);
        translateAnimation.setRepeatCount(0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(OFFSET);
        alphaAnimation.setRepeatCount(0);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /**
     * Shows the indicator alone: the waves are stopped and hidden, the center image is hidden too,
     * and the whole group is made visible.
     */
    public void showMonidicator() {
        setVisibility(VISIBLE);
        monindicator.setVisibility(VISIBLE);
        mWave1.clearAnimation();
        mWave2.clearAnimation();
        mWave3.clearAnimation();
        mWave1.setVisibility(GONE);
        mWave2.setVisibility(GONE);
        mWave3.setVisibility(GONE);
        mNormal.setVisibility(GONE);
    }

    public void dismissMonidicator() {
        monindicator.setVisibility(GONE);
    }

    /**
     * Hides the indicator, shows the center image and the waves, then starts wave 1 at once and
     * queues waves 2 and 3.
     */
    public void showWaveAnimation() {
        dismissMonidicator();
        mWave1.setVisibility(VISIBLE);
        mWave2.setVisibility(VISIBLE);
        mWave3.setVisibility(VISIBLE);
        mNormal.setVisibility(VISIBLE);

        mWave1.startAnimation(mAnimationSet1);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, 2 * OFFSET);
    }

    public void clearWaveAnimation() {
        mWave1.clearAnimation();
        mWave2.clearAnimation();
        mWave3.clearAnimation();
        // Passing null removes every pending message, so a wave queued by showWaveAnimation does
        // not start after the others were cleared.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void clearTranslateAnimation() {
        mNormal.clearAnimation();
    }

    public void setImage(int resId) {
        mNormal.setImageResource(resId);
    }

    /**
     * Needs layout params to be set already, as happens once the view is in a parent. A channel of
     * 9 gives a 120 px square, 16 gives 100 px, and any other value gives 160 px; all sizes are
     * raw pixels.
     */
    public void setSize(int channel) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (channel == 9) {
            params.width = 120;
            params.height = 120;
        } else if (channel == 16){
            params.width = 100;
            params.height = 100;
        } else {
            params.width = 160;
            params.height = 160;
        }
        setLayoutParams(params);
    }
}
