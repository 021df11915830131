/*
 * Compound view of playback controls: a left, center and right button row used when supportQuick
 * is true, and a single play button used otherwise. The portrait setSupportQuick overload takes
 * that play button from the caller, while the landscape overload keeps the play_image view
 * inflated here. Clicks go through rxOnClick to a ClickListener, and the play button is reported
 * as a center click. In portrait, showOrHide and playStateChange drive a main-thread Handler that
 * fades the controls in after 100 ms or out after 3 s, and a click while a hide is pending
 * restarts that countdown.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.smart.camera.utils.DensityUtil;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

public class QuickPlayView extends LinearLayout implements RXClickUtils.IRxCallback{

    private ImageView leftImage;
    private ImageView centerImage;
    private ImageView rightImage;
    private FrameLayout frameLayout;
    private ImageView playOnlyBtn;
    private boolean supportQuick = false;
    /**
     * Set to true by the overload that takes a button and to false by the other; only portrait
     * runs the timed show and hide.
     */
    private boolean isPortrait = true;
    /**
     * When false, rxOnClick ignores every click.
     */
    private boolean enable = true;

    View mView;
    private ClickListener listener;
    private static final int HIDE_CODE=0;
    private static final int SHOW_CODE=1;
    /**
     * Every call that schedules a message first clears all pending ones, so at most one show or
     * hide is waiting.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HIDE_CODE:
                    runnableHide.run();
                    break;
                case SHOW_CODE:
                    runnableShow.run();
                    break;
            }
        }
    };
    private Runnable runnableShow=new Runnable() {
        @Override
        public void run() {
            // Fades from 0 to 1 over 300 ms: the whole view with quick support, otherwise only the
            // play button.
            ValueAnimator valueAnimator=ValueAnimator.ofFloat(0f,1f).setDuration(300);
            if (supportQuick)
                showAnimation(QuickPlayView.this, valueAnimator,1f, View.VISIBLE);//显示
            else
                showAnimation(playOnlyBtn, valueAnimator,1f, View.VISIBLE);//显示
        }
    };

    private Runnable runnableHide=new Runnable() {
        @Override
        public void run() {
            ValueAnimator valueAnimator=ValueAnimator.ofFloat(1f,0f).setDuration(300);
            showAnimation(QuickPlayView.this, valueAnimator,1f,View.GONE);//隐藏
            showAnimation(playOnlyBtn, valueAnimator,1f, View.GONE);//隐藏
        }
    };
    public QuickPlayView(Context context) {
        super(context);
        initView(context);
    }

    public QuickPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuickPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's layout_ attributes are dropped and addView
        // gives it default params.
        mView = layoutInflater.inflate(R.layout.playback_quick_view_layout, null);
        leftImage = mView.findViewById(R.id.left_image);
        centerImage = mView.findViewById(R.id.center_image);
        rightImage = mView.findViewById(R.id.right_image);
        frameLayout = mView.findViewById(R.id.frameLayout);
        playOnlyBtn = mView.findViewById(R.id.play_image);
        RXClickUtils.clickView(leftImage, this);
        RXClickUtils.clickView(centerImage, this);
        RXClickUtils.clickView(rightImage, this);
        // All four buttons share rxOnClick, which tells them apart by view id.
        RXClickUtils.clickView(playOnlyBtn, this);

        addView(mView);
    }

    /**
     * 设置icon 宽高
     *
     * @param dpSize
     */
    public void setIconViewSize(int dpSize) {
        setViewSize(dpSize, leftImage);
        setViewSize(dpSize, centerImage);
        setViewSize(dpSize, rightImage);
    }

    private void setViewSize(int dpSize, ImageView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(dpSize);
        layoutParams.height = DensityUtil.dip2px(dpSize);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 竖屏支持快进
     *
     * @param supportQuick true, false只播放
     */
    public void setSupportQuick(boolean supportQuick,ImageView playerBtn) {
        this.supportQuick = supportQuick;
        // From here on, visibility, alpha and image changes go to the caller's button instead of
        // the inflated one.
        this.playOnlyBtn=playerBtn;
        isPortrait = true;
        frameLayout.setBackground(getResources().getDrawable(R.drawable.playback_quick_view_portait_bg));
        setIconViewSize(35);
        // Starts hidden with no animation, which also clears any pending show or hide.
        showOrHide(false,false);
    }

    /**
     * 横屏支持快进
     *
     * @param supportQuick true, false只播放
     */

    public void setSupportQuick(boolean supportQuick) {
        this.supportQuick = supportQuick;
        isPortrait = false;
        frameLayout.setBackground(getResources().getDrawable(R.drawable.playback_quick_view_landscape_bg));
        setIconViewSize(35);
        // Without quick support, the three-button frame is swapped for the single play button;
        // with support nothing changes here.
        if (!supportQuick) {
            frameLayout.setVisibility(GONE);
            playOnlyBtn.setVisibility(VISIBLE);
        }

    }

    /**
     * 播放状态改变
     *
     * @param state true, 执行中 false，暂停中
     */
    public void playStateChange(boolean state) {
        // Resets both to full opacity, undoing a half-finished fade or the 0.5 alpha set by
        // enable(false).
        playOnlyBtn.setAlpha(1f);
        setAlpha(1f);
        // While playing, the center or portrait button shows camera_playback_pause and the
        // landscape button shows camera_full_screen_new_play; when paused, each gets the
        // counterpart resource.
        if (state) {
            if (supportQuick) {
                centerImage.setImageResource(R.drawable.camera_playback_pause);
            } else if (isPortrait) {
                playOnlyBtn.setImageResource(R.drawable.camera_playback_pause);
            } else {
                playOnlyBtn.setImageResource(R.drawable.camera_full_screen_new_play);
            }


            // Only playing schedules the 3 s fade-out; pausing leaves the controls as they are.
            showOrHide(false, true);

        } else {
            if (supportQuick) {
                centerImage.setImageResource(R.drawable.camera_playback_play);
            } else if (isPortrait) {
                playOnlyBtn.setImageResource(R.drawable.camera_playback_play);
            } else {
                playOnlyBtn.setImageResource(R.drawable.camera_full_screen_new_pause);
            }

        }
    }
    /**
     * 设置中间播放按钮状态显示
     *
     * @param visible   显示或隐藏
     * @param animation 动画显示/隐藏
     */
    public void showOrHide(boolean visible,boolean animation){
        // Calls made in landscape do nothing.
        if (isPortrait){
            if (!animation){
                // Cancels any pending fade so it cannot undo the visibility set here.
                handler.removeCallbacksAndMessages(null);
                if (visible){
                    if (supportQuick){
                        setVisibility(VISIBLE);
                        playOnlyBtn.setVisibility(GONE);
                    }else {
                        playOnlyBtn.setVisibility(VISIBLE);
                        setVisibility(GONE);
                    }
                }else {
                    setVisibility(GONE);
                    playOnlyBtn.setVisibility(GONE);
                }
            }else {
                if (visible){
                    handler.removeCallbacksAndMessages(null);
                    // The fade-in waits 100 ms and the fade-out 3000 ms, and each replaces any
                    // pending message.
                    handler.sendEmptyMessageDelayed(SHOW_CODE,100);
                }else {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(HIDE_CODE,3000);
                }
            }
        }
    }

    /**
     * 播放按钮，是否可以点击
     */
    public void enable(boolean enable) {
        this.enable=enable;
        setEnabled(enable);
        // playStateChange resets this alpha to 1 even while the view stays disabled.
        setAlpha(enable?1:0.5f);
    }

    /**
     * 播放按钮，渐隐渐出动画
     *
     * @param valueAnimator 透明度动画
     * @param visibility    执行动画后是否可见
     * @param view          需要被执行动画的View
     */
    private void showAnimation(View view, ValueAnimator valueAnimator, final float endValue,
                               final int visibility) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                view.setAlpha(alpha);
                // Visibility changes only when the animated value exactly equals endValue.
                if (alpha == endValue){
                    view.setVisibility(visibility);
                }
            }
        });
        valueAnimator.start();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onQuickLeftClick();

        void onQuickCenterClick();

        void onQuickRightClick();
    }

    @Override
    public void rxOnClick(View v) {
        if (!enable)return;
        // Restarts the full 3 s hide countdown so the controls stay up while the user taps.
        if (isPortrait&&handler.hasMessages(HIDE_CODE)){
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(HIDE_CODE,3000);
        }
        if (listener!=null){
            if (v.getId()==R.id.left_image){
                listener.onQuickLeftClick();
            }else if (v.getId()==R.id.center_image){
                listener.onQuickCenterClick();
            }else if (v.getId()==R.id.right_image){
                listener.onQuickRightClick();
            }else if (v.getId()==R.id.play_image){
                listener.onQuickCenterClick();
            }
        }
    }
}
