/*
 * Shows a photo from a local file with an optional tip, then fades the whole layout out. loadImage
 * builds a Fresco controller for the file's Uri, sets it on the drawee view, and can then run one
 * shared alpha animator. That animator's listener makes the layout visible when it starts and GONE
 * when it ends. The animator is created on first use, restarted by later calls and released when
 * the view leaves the window.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.ipc.camera.ui.R;

import java.io.File;

public class PhotoLayout extends LinearLayout{
    private SimpleDraweeView mIvPhoto;
    private TextView mTipTxt;
    private TextView mTvGotoPhoto;
    private ObjectAnimator alphaAnimator;

    public PhotoLayout(Context context) {
        super(context);
        initView(context);
    }

    public PhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.camera_photo_layout, this, true);
        mIvPhoto = view.findViewById(R.id.camera_photo_sdv);
        mTipTxt = view.findViewById(R.id.camera_photo_tv);
        mTvGotoPhoto = view.findViewById(R.id.camera_tv_goto_photos);
    }

    /**
     * This two-argument form always animates.
     */
    public void loadImage(String path, String tip){
        this.loadImage(path, tip, true);
    }

    /**
     * An empty or null tip leaves the previous tip text in place. path must not be null, because
     * new File(path) throws on null.
     */
    public void loadImage(String path, String tip,boolean isAnimation){
        if(!TextUtils.isEmpty(tip)){
            mTipTxt.setText(tip);
        }
        Uri uri = Uri.fromFile(new File(path));
        if(uri != null){
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .build();
            mIvPhoto.setController(controller);
            if(isAnimation) {
                alphaAnimation();
            }
        }
    }

    /**
     * The keyframes 1, 1, 1, 0 keep the layout opaque for the first two thirds of the animation's
     * progress and fade it during the final third of the 3000 ms run. On reuse, cancel ends the
     * running animation, which fires onAnimationEnd and hides the view; start then restarts from
     * the first keyframe and shows the view again.
     */
    private void alphaAnimation(){
        if(alphaAnimator != null){
            alphaAnimator.cancel();
            alphaAnimator.start();
        } else {
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f, 1f, 0f);
            alphaAnimator.addListener(new Animator.AnimatorListener() {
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
            alphaAnimator.setDuration(3000);
            alphaAnimator.start();
        }
    }

    /**
     * Exposes the go-to-photos text view so the caller can attach its own click handling.
     */
    public View getPhotoBtn(){
        return mTvGotoPhoto;
    }

    /**
     * Cancelling here fires onAnimationEnd, which leaves the layout GONE. Nulling the field makes
     * the next loadImage build a fresh animator along with its listener.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (alphaAnimator != null){
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }

}
