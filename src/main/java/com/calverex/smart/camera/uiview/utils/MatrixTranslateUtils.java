/*
 * Runs one-property view animations. Each method builds a fresh ObjectAnimator on the named
 * property, wraps it in an AnimatorSet, sets a fixed duration and starts it at once. The three
 * methods that take a callback make the view VISIBLE before starting. They also pass the set's
 * start and end events to a TranslateCallback, so callers can change visibility or state around
 * the motion. translateOut runs 500 ms, translateIn 2000 ms and rotation 1000 ms.
 * snapshotAnimation fades alpha from 0 to 1 over 1000 ms and takes no callback.
 */
package com.calverex.smart.camera.uiview.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class MatrixTranslateUtils {

    /**
     * 移动视图的回调
     */
    public interface TranslateCallback {
        /**
         * start animation
         */
        void onAnimationStart();


        /**
         * end animation
         */
        void onAnimationEnd();
    }


    /**
     * translate
     */
    public void translateOut(View view, final TranslateCallback translateCallback, String key,
                                   float... value) {
        // key is passed to ObjectAnimator as a property name; for example "TranslationY" resolves
        // to setTranslationY. Only value[0] and value[1] are read, as start and end. Fewer than
        // two values throws ArrayIndexOutOfBoundsException, and any extra values are ignored.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, key,
                value[0], value[1]);
        // Set visible before starting so a GONE or INVISIBLE view can be seen moving; callers that
        // want it hidden afterwards do that from onAnimationEnd.
        view.setVisibility(View.VISIBLE);
        animatorSet.playTogether(translationX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // translateCallback is called here and in onAnimationEnd without a null check, so
                // callers must pass a non-null callback, as ViewUtils does with empty ones.
                translateCallback.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translateCallback.onAnimationEnd();
            }
        });
        // The set's duration is applied to its child animator, so the move lasts 500 ms.
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * Works like translateOut except the duration is 2000 ms; it likewise needs a non-null
     * callback and at least two values.
     */
    public void translateIn(View view, final TranslateCallback translateCallback, String key,
                                   float... value) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, key,
                value[0],
                value[1]);
        view.setVisibility(View.VISIBLE);
        animatorSet.playTogether(translationX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                translateCallback.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translateCallback.onAnimationEnd();
            }
        });
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    /**
     * 旋转视图
     */
    public void rotation(View view, final TranslateCallback translateCallback, String key,
                         float... value){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator float1 = ObjectAnimator.ofFloat(view, key,
                value[0], value[1]);
        view.setVisibility(View.VISIBLE);
        animatorSet.playTogether(float1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Unlike the two translate methods, a null callback is allowed here, and
                // ViewUtils.rotation relies on that.
                if(null != translateCallback) {
                    translateCallback.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(null != translateCallback) {
                    translateCallback.onAnimationEnd();
                }
            }
        });
        // One second of animation from value[0] to value[1] on the property named by key.
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Fades the view from fully transparent to opaque over one second; visibility is not touched,
     * so a GONE view stays unseen.
     */
    public void snapshotAnimation(View view){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha",0,
                1);
        animatorSet.playTogether(alpha);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

}
