/*
 * Builds a row of three identical dot images centred horizontally and starts a looping alpha pulse
 * on them as soon as it is constructed, so no extra call is needed to start it.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * @Description 监听指示器
 */
public class Monindicator extends LinearLayout {


    /**
     * Created in initView and read by aphliaAnimation, which therefore must run after they exist.
     */
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;

    public Monindicator(Context context) {
        super(context);
        initView(context);
    }

    public Monindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Monindicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        //布局器设置成水平方向layout
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        imageView1 = new ImageView(context);
        imageView1.setImageResource(R.drawable.camera_dicator);
        // 2 dp of padding on each side is converted to pixels so the spacing scales with screen
        // density.
        imageView1.setPadding(DensityUtil.dip2px(2), DensityUtil.dip2px(2), DensityUtil.dip2px(2), DensityUtil.dip2px(2));
        imageView2 = new ImageView(context);
        imageView2.setImageResource(R.drawable.camera_dicator);
        imageView2.setPadding(DensityUtil.dip2px(2), DensityUtil.dip2px(2), DensityUtil.dip2px(2), DensityUtil.dip2px(2));
        imageView3 = new ImageView(context);
        imageView3.setImageResource(R.drawable.camera_dicator);
        imageView3.setPadding(DensityUtil.dip2px(2), DensityUtil.dip2px(2), DensityUtil.dip2px(2), DensityUtil.dip2px(2));


        addView(imageView1);
        addView(imageView2);
        addView(imageView3);

        // Called last, once all three dots exist and have been added to the row.
        aphliaAnimation();

    }

    public void aphliaAnimation() {


        // The three dots start at different alphas (1, 0.6 and 0.3) so they pulse out of step,
        // giving a wave across the row.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView1, "alpha", 1f, 0.0f, 1.0f);
        // 1000 repeats of a 700 ms cycle means 1001 runs, about 700.7 seconds in all, after which
        // each dot rests on its starting alpha.
        animator.setRepeatCount(1000);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView2, "alpha", 0.6f, 1f, 0.6f);
        animator1.setRepeatCount(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView3, "alpha", 0.3f, 1f, 0.3f);
        animator2.setRepeatCount(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator).with(animator1).with(animator2);
        // setDuration on the set applies 700 ms to each child animator, so all three cycles stay
        // in step.
        animatorSet.setDuration(700);
        animatorSet.start();

    }

}
