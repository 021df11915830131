/*
 * Drives a pull-to-refresh header whose picture is a Lottie animation and whose label follows the
 * gesture. The host's callbacks run it: onMove scrubs the pull animation by drag distance,
 * onPrepare and onRelease swap in the pull and the looping refresh animations through startAni,
 * and onComplete plays the done animation once. mStatus links onPrepare to onComplete, so the done
 * animation plays at most once per prepared refresh. The composition listener recolours a named
 * stroke in the loaded animation to the theme colour.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.swipetoloadlayout.SwipeRefreshHeaderLayout;

/**
 * 自定义刷新控件, 主要用于lottie实现的刷新动画
 *
 */

public class CustomRefreshHeadLayout extends SwipeRefreshHeaderLayout {

    public static final String TAG = "UISPECS_CUSTOM_REFRESH";

    private LottieAnimationView ivRefresh;
    private TextView tvRefresh;

    private static final String ANI_PULL = "homepage_ani_refresh_pull.json";
    private static final String ANI_REFRESH = "homepage_ani_refresh_refresh.json";
    private static final String ANI_DONE = "homepage_ani_refresh_done.json";

    /**
     * 0: 初始化 1: 初始化+开始刷新 2: 初始化+开始刷新+完成刷新
     */
    private int mStatus = 0;
    /**
     * Values for mStatus: onPrepare sets START and onComplete moves START to COMPLETE, and the
     * next onPrepare sets START again.
     */
    private static final int STATUS_INIT = 0;
    private static final int STATUS_START = 1;
    private static final int STATUS_CONMPLETE = 2;

    /**
     * Pull distance in pixels at which the pull animation may play its full range and the label
     * switches; it is read once in init and compared against y in onMove.
     */
    private int mHeaderHeight;


    public CustomRefreshHeadLayout(Context context) {
        super(context);
        init();
    }

    public CustomRefreshHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRefreshHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.uispecs_refresh_pull_offset);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivRefresh = findViewById(R.id.iv_load);
        tvRefresh = findViewById(R.id.tvRefresh);
        // The pull animation is loaded here so that onMove can scrub it even before onPrepare has
        // run.
        ivRefresh.setAnimation(ANI_PULL);
        ivRefresh.loop(true);

        // The colour is resolved once, and the value callback returns this same value for every
        // frame.
        final int color = ContextCompat.getColor(getContext(), R.color.thing_theme_color_b1_n1);
        ivRefresh.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // The "**" key path resolves every layer, and only paths matching the named stroke
                // at depth 2 get their stroke colour overridden; all other layers keep the colours
                // from the JSON.
                for (KeyPath key : ivRefresh.resolveKeyPath(new KeyPath("**"))) {
                    if (key.matches("Thing Theme Stroke 1", 2)) {
                        ivRefresh.addValueCallback(key, LottieProperty.STROKE_COLOR, new SimpleLottieValueCallback<Integer>() {
                            @Override
                            public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                return color;
                            }
                        });
                    }
                }
            }
        });
    }

    private void startAni(String fileName, boolean isLoop) {
        // Cancelling first stops the current playback before the composition is swapped and the
        // new file is played.
        ivRefresh.cancelAnimation();
        ivRefresh.setAnimation(fileName);
        ivRefresh.loop(isLoop);
        ivRefresh.playAnimation();
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Moves reported while the refresh is completing are ignored, so the done animation is not
        // overwritten.
        if (!isComplete) {
            // At or beyond mHeaderHeight the whole animation range is allowed again and the label
            // changes to the start tip.
            if (y >= mHeaderHeight) {
                tvRefresh.setText(R.string.thing_home_tip_refresh_start);
                ivRefresh.setMinAndMaxProgress(0f, 1f);
            } else if (y < mHeaderHeight) {
                tvRefresh.setText(R.string.thing_home_tip_refreshing);
                // Clamps playback to a one-pixel-wide slice of the animation so the shown frame
                // follows the drag. With mHeaderHeight 200 and y 100, the range is 0.495 to 0.5,
                // which is about the middle frame.
                ivRefresh.setMinAndMaxProgress((float) (y - 1) / (float) mHeaderHeight, (float) y / (float) mHeaderHeight);
                ivRefresh.resumeAnimation();
            }
        }
    }

    @Override
    public void onPrepare() {
        L.d(TAG, "onPrepare()");
        // Plays the pull animation once from the start and arms onComplete.
        startAni(ANI_PULL, false);
        mStatus = STATUS_START;
    }

    @Override
    public void onRelease() {
        L.d(TAG, "onRelease()");
        // The looping refresh animation runs until onComplete replaces it.
        startAni(ANI_REFRESH, true);
    }

    @Override
    public void onRefresh() {
        L.d(TAG, "onRefresh()");
        tvRefresh.setText(R.string.thing_home_tip_refreshing);
    }

    @Override
    public void onComplete() {
        L.d(TAG, "onComplete() " + mStatus);
        // Only a refresh started by onPrepare finishes here; a repeated onComplete finds COMPLETE
        // and leaves the done animation alone.
        if (mStatus == STATUS_START) {
            tvRefresh.setText(R.string.thing_home_tip_refresh_over);
            startAni(ANI_DONE, false);
            mStatus = STATUS_CONMPLETE;
        }
    }

    @Override
    public void onReset() {

    }
}
