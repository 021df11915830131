package com.dravafen.baby.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * The slide-in and slide-out animations of the camera control panels: from/to the right edge for
 * the side panels (landscape), from/to the bottom edge for the bottom panels (portrait). Each
 * getter returns a new set, so one panel's animation never disturbs another's.
 */
public class AnimationSetUtils {

    private static final long DURATION = 300L;

    private static volatile AnimationSetUtils instance;

    private AnimationSetUtils() {
    }

    public static AnimationSetUtils getInstance() {
        if (instance == null) {
            synchronized (AnimationSetUtils.class) {
                if (instance == null) {
                    instance = new AnimationSetUtils();
                }
            }
        }
        return instance;
    }

    public AnimationSet getRightInAnimationSet() {
        return create(1f, 0f, 0f, 0f, 0f, 1f);
    }

    public AnimationSet getRightOutAnimationSet() {
        return create(0f, 1f, 0f, 0f, 1f, 0f);
    }

    public AnimationSet getBottomInAnimationSet() {
        return create(0f, 0f, 1f, 0f, 0f, 1f);
    }

    public AnimationSet getBottomOutAnimationSet() {
        return create(0f, 0f, 0f, 1f, 1f, 0f);
    }

    /**
     * Translation values are fractions of the view's own size.
     */
    private AnimationSet create(float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        return set;
    }
}
