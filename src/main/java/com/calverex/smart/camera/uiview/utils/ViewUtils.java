/*
 * Static helpers that change a view's visibility only when it differs from the target. Thin
 * wrappers over MatrixTranslateUtils and AnimationUtils first convert dip values to pixels with
 * DensityUtil.dip2px, then animate.
 */
package com.calverex.smart.camera.uiview.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setViewVisible(View view) {
        // Checks first so an already-visible view gets no redundant setVisibility call; the two
        // methods below follow the same pattern.
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    public static void setViewGone(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setViewInvisible(View view) {
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slides the view vertically from dipValueStart to dipValueEnd, both converted to pixels, over
     * 500 ms. The empty callback is needed because MatrixTranslateUtils.translateOut calls it
     * without a null check.
     */
    public static void translateOut(View view, float dipValueStart, float dipValueEnd) {
        new MatrixTranslateUtils().translateOut(view, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        }, "TranslationY", DensityUtil.dip2px(dipValueStart), DensityUtil.dip2px(dipValueEnd));
    }

    /**
     * Calls the same MatrixTranslateUtils.translateOut with the same property as the method above,
     * so it also runs for 500 ms.
     */
    public static void translateIn(View view, float dipValueStart, float dipValueEnd) {
        new MatrixTranslateUtils().translateOut(view, new MatrixTranslateUtils.TranslateCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        }, "TranslationY", DensityUtil.dip2px(dipValueStart), DensityUtil.dip2px(dipValueEnd));
    }

    public static void rotation(View view, float value0, float value1, float value2) {
        // Passes a null callback, which MatrixTranslateUtils.rotation accepts; only value0 and
        // value1 are used, as the rotationX start and end over 1000 ms.
        new MatrixTranslateUtils().rotation(view, null, "rotationX", value0, value1, value2);
    }

    public static void playAni(Context context, View viewTarget, int resId, Animation.AnimationListener listener, boolean isAnimation) {
        // The listener is attached before the isAnimation check. The animation starts only when
        // isAnimation is false and viewTarget is non-null; otherwise the loaded animation is
        // dropped.
        Animation animation = AnimationUtils.loadAnimation(context, resId);
        animation.setAnimationListener(listener);
        if (!isAnimation) {
            if (viewTarget != null) {
                viewTarget.startAnimation(animation);
            }
        }
    }
}
