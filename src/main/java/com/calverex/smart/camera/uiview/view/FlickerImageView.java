/*
 * Shows a snapshot image from a local file and animates it in one of two ways: a short fade-out
 * that ends with the view hidden, or a flicker that shrinks and slides the view while keeping it
 * visible. Both animations work on the view's own alpha, visibility, scale and translation, so
 * they share its state. setFlickerAnimation puts alpha back to 1 before it runs, which undoes a
 * finished fade. Only the flicker set is kept in a field, so a new flicker or detaching from the
 * window can cancel it.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FlickerImageView extends SimpleDraweeView {

    /**
     * The running flicker set, or null; replaced on each flicker call and cleared on detach.
     */
    AnimatorSet bouncer;

    public FlickerImageView(Context context) {
        super(context);
        this.setBackgroundColor(Color.WHITE);
    }

    public FlickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.WHITE);
    }

    public FlickerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackgroundColor(Color.WHITE);
    }

    public void loadImage(String uri) {
        // The string is treated as a file path and turned into a file URI for Fresco.
        Uri newUri=Uri.fromFile(new File(uri));
        if(newUri!=null){
            DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(newUri).build();
            this.setController(controller);
        }

    }

    public void alphaAnimation() {
        this.clearAnimation();
        // Fades from opaque to fully transparent in 200 ms; the view is made visible at start and
        // GONE at the end, leaving its alpha at 0.
        ObjectAnimator animator=ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
    /**
     * 快照闪烁图片样式
     *
     * @param mTranslationX X轴移动的值
     * @param mTranslationY Y轴移动的值
     */
    public void setFlickerAnimation(final int mTranslationX, final int mTranslationY) {
        // Defaults are a shrink to 17% width and 20% height around the centre over 1000 ms; for
        // example, a 600 x 400 view ends at 102 x 80 pixels, moved by the given offsets.
        setFlickerAnimation(0.17f,0.2f,mTranslationX,mTranslationY,1000,false);
    }

    public void setFlickerAnimation(float mScaleX,float mScaleY, final int mTranslationX, final int mTranslationY,long mShowTime,boolean isInt) {
        // isInt pins the pivot at the top-left corner so scaling pulls the image toward that
        // corner; otherwise it scales around the centre. Before layout, getWidth and getHeight are
        // 0, so the centre case also lands at the top-left.
        if(isInt) {
            setPivotX(0);
            setPivotY(0);
        }else{
            float pivotX=getWidth() * 1.0f / 2;
            float pivotY=getHeight() * 1.0f / 2;
            setPivotX(pivotX);
            setPivotY(pivotY);
        }
        requestLayout();
        // Restores full opacity in case an earlier alphaAnimation left the view at alpha 0.
        setAlpha(1f);
        // Cancels any earlier flicker so two sets do not fight over the same properties.
        if (bouncer != null) {
            bouncer.cancel();
            bouncer = null;
        }
        bouncer = new AnimatorSet();
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, mScaleX);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, mScaleY);
        final ObjectAnimator y = ObjectAnimator.ofFloat(this, "translationY", 0, mTranslationY);
        final ObjectAnimator x = ObjectAnimator.ofFloat(this, "translationX", 0, mTranslationX);
        // All four animators run together, each from the view's rest state (scale 1, no offset) to
        // its target.
        bouncer.play(y).with(x).with(scaleX).with(scaleY);
        bouncer.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setVisibility(VISIBLE);
            }

            // Nothing resets on end, so the view stays scaled and offset until something else
            // changes it.
            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        bouncer.setDuration(mShowTime);
        bouncer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the set when the view leaves the window so it no longer drives this view.
        if (bouncer != null) {
            bouncer.cancel();
            bouncer = null;
        }
    }
}
