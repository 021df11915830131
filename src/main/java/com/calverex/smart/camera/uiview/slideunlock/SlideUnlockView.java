/*
 * Provides a slide-to-unlock control: the user drags a thumb to the right end of a track, and a
 * release there keeps the thumb in place and reports an unlock. The constructor inflates the
 * layout into this view, reads XML attributes into fields, then styles the children and attaches
 * OnThumbTouchListener to the thumb container. Each drag step sets the container's translationX
 * and passes the travelled fraction to whenSlidingProgressChanged(), which widens a rounded shadow
 * behind the thumb and fades the tip text. An incomplete drag animates back through
 * restoreState(), and a completed one detaches the listener until reset() reattaches it.
 */
package com.calverex.smart.camera.uiview.slideunlock;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calverex.smart.ipc.camera.ui.R;

/**
 * 滑动解锁
 * 注意：布局的高度和背景高度一致，布局不要设置最小高度
 */
public class SlideUnlockView extends ConstraintLayout {
    //背景
    private View rootView;
    //阴影
    private ImageView ivShadow;
    //滑块背景
    private ImageView ivThumbBg;
    //滑块
    private ImageView ivThumb;
    //滑块最外层承载布局
    private ConstraintLayout clThumb;
    //提示
    private TextView tvTip;

    private String mTipString;
    //提示颜色
    private int mTipColor;
    // 阴影颜色
    private int mShadowColor;

    private int mBackGroundRes;
    private int mThumbBackGroundRes;
    private int mThumbLockRes;
    private int mThumbUnlockRes;

    private OnSwipeUnlockListener onSwipeUnlockListener;

    private OnThumbTouchListener onThumbTouchListener;

    public void setOnSwipeUnlockListener(OnSwipeUnlockListener listener) {
        onSwipeUnlockListener = listener;
    }

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate() returns this view itself, so rootView, and the
        // background set on it in initView(), are this control and not a child.
        rootView = LayoutInflater.from(context).inflate(R.layout.suv_view_slide_unlock, this, true);
        ivShadow = rootView.findViewById(R.id.iv_shadow);
        ivThumbBg = rootView.findViewById(R.id.iv_thumb_bg);
        ivThumb = rootView.findViewById(R.id.iv_thumb);
        clThumb = rootView.findViewById(R.id.cl_thumb);
        tvTip = rootView.findViewById(R.id.tv_tip);
        resolveAttributes(context, attrs);
        initView();
    }

    // 解析xml属性
    void resolveAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlockView);
        mBackGroundRes = typedArray.getResourceId(R.styleable.SlideUnlockView_suv_bg, R.drawable.suv_unlock_bg);
        mShadowColor = typedArray.getColor(R.styleable.SlideUnlockView_suv_shadowColor, Color.parseColor("#FFFFFF"));
        mThumbBackGroundRes = typedArray.getResourceId(R.styleable.SlideUnlockView_suv_thumbBg, R.drawable.suv_unlock_thumb_bg);
        mThumbLockRes = typedArray.getResourceId(R.styleable.SlideUnlockView_suv_thumbLock, R.drawable.camera_slide_lock);
        mThumbUnlockRes = typedArray.getResourceId(R.styleable.SlideUnlockView_suv_thumbUnlock, R.drawable.camera_slide_unlock);
        mTipString = typedArray.getString(R.styleable.SlideUnlockView_suv_tipText);
        // A missing or empty tip attribute falls back to the built-in unlock hint string.
        if(TextUtils.isEmpty(mTipString)){
            mTipString = getContext().getString(R.string.ipc_remote_unlock_hint);
        }
        mTipColor = typedArray.getColor(R.styleable.SlideUnlockView_suv_tipTextColor, Color.parseColor("#CCFFFFFF"));
        typedArray.recycle();
    }

    private void initView() {

        rootView.setBackgroundResource(mBackGroundRes);
        ivThumbBg.setBackgroundResource(mThumbBackGroundRes);
        ivThumb.setBackgroundResource(mThumbLockRes);
        // The shadow starts transparent and only takes mShadowColor at the first slide update, so
        // it stays invisible until the thumb moves.
        ivShadow.setBackground(createShadowBackground());

        onThumbTouchListener = new OnThumbTouchListener();
        clThumb.setOnTouchListener(onThumbTouchListener);

        tvTip.setText(mTipString);
        tvTip.setTextColor(mTipColor);

    }

    //圆角阴影背景，圆角 = 高度的一半
    private Drawable createShadowBackground() {
        // The view is not measured yet in the constructor, so the corner radius comes from the
        // layout-params height, which must be a fixed size; a 96px height gives a radius of 48 on
        // all four corners.
        float rd = ivShadow.getLayoutParams().height >> 1;
        float[] outerR = new float[]{rd, rd, rd, rd, rd, rd, rd, rd};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    private class OnThumbTouchListener implements OnTouchListener {
        private float downRawX = 0;
        private boolean isCompleted = false;//达到最大位置


        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // isCompleted is set only when a move passes the end, and every event other than UP
            // clears it first, so unlocking requires that the last MOVE before lifting was at the
            // end.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                isCompleted = false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(true);
                    // Raw screen x is used because the touched container is itself translated, so
                    // its local coordinates would shift under the finger.
                    downRawX = event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(false);
                    float upTranX = event.getRawX() - downRawX;
                    if (isCompleted) {
                        // Removing the listener holds the thumb at the end. After the 300ms fade
                        // of the thumb background, the unlocked icon is shown and the listener is
                        // notified once; reset() is the only place that reattaches it.
                        clThumb.setOnTouchListener(null);
                        ivThumbBg.animate().alpha(0).setDuration(300).start();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivThumb.setBackgroundResource(mThumbUnlockRes);

                                if (onSwipeUnlockListener != null) {
                                    onSwipeUnlockListener.onSwipeUnlock();
                                }
                            }
                        }, 300);
                    } else {
                        restoreState(upTranX);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float tranX = event.getRawX() - downRawX;
                    // The offset is clamped to [0, getThumbMaxPosition()], and only going past the
                    // end, not reaching it exactly, marks the swipe complete.
                    tranX = tranX < 0 ? 0 : tranX;
                    if (tranX > getThumbMaxPosition()) {
                        tranX = getThumbMaxPosition();
                        isCompleted = true;
                    }
                    clThumb.setTranslationX(tranX);
                    whenSlidingProgressChanged(getOffsetPercentage(tranX));
                    break;
                default:
                    requestDisallowInterceptTouchEvent(false);
                    // Other actions, such as CANCEL, put the thumb back and return false.
                    restoreState(event.getRawX() - downRawX);
                    return false;
            }


            return true;
        }

        private void restoreState(float moveDis) {
            isCompleted = false;
            // Both animations run 200ms: the thumb slides from its current translation back to 0
            // while the shadow and tip are replayed from moveDis to 0. moveDis is the raw finger
            // distance, which getOffsetPercentage() caps at 1.
            ObjectAnimator translationAnim = ObjectAnimator.ofFloat(clThumb, "translationX", getThumbPosition(), 0).setDuration(200);
            translationAnim.start();

            ValueAnimator shadowAlphaAnim = ValueAnimator.ofFloat(moveDis, 0).setDuration(200);
            shadowAlphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float tranValue = (float) animation.getAnimatedValue();
                    whenSlidingProgressChanged(getOffsetPercentage(tranValue));
                }
            });
            shadowAlphaAnim.start();

            ivThumbBg.animate().alpha(1).setDuration(200).start();
            ivThumb.setBackgroundResource(mThumbLockRes);
        }
    }


    private float getThumbPosition() {
        // getX() is left plus translationX, so this returns the thumb's current translation.
        return clThumb.getX() - clThumb.getLeft();
    }

    private float getThumbMaxPosition() {
        // Treats the gap on the thumb's right as equal to its left margin: width 600, thumb 100
        // and left 10 give 600 - 100 - 20 = 480px of travel.
        return (getWidth() - clThumb.getWidth() - clThumb.getLeft() * 2);
    }

    //拖动比例
    float getOffsetPercentage(float thumbPosition) {
        // abs() makes negative offsets count by their size, and the result is capped at 1; with
        // 480px of travel, 240px gives 0.5.
        double percentage = Math.abs(thumbPosition) / getThumbMaxPosition();
        percentage = percentage > 1 ? 1 : percentage;
        return (float) percentage;
    }

    //滑动进度改变了
    private void whenSlidingProgressChanged(float percentage) {

        //改变自定义的阴影背景的颜色和边界
        ShapeDrawable shapeDrawable = (ShapeDrawable) ivShadow.getBackground().mutate();
        // mutate() keeps the color and bounds changes below on this drawable instance, rather than
        // on state it might share with other drawables.
        shapeDrawable.getPaint().setColor(mShadowColor);
        Rect rect = shapeDrawable.copyBounds();

        // The shadow always covers at least the thumb and grows with the fraction: a 580px shadow,
        // a 100px thumb and 0.5 give 100 + 480 * 0.5 = 340px.
        rect.right = clThumb.getWidth() + (int) ((ivShadow.getWidth() - clThumb.getWidth()) * percentage);
        shapeDrawable.setBounds(rect);
        shapeDrawable.invalidateSelf();

        //改变提示文字动画
        tvTip.setAlpha(1 - 2 * percentage);

    }

    /**
     * 当外部导致这个View消失了，然后又出现了。这时候需要reset一下，清除一些状态
     */
    public void reset() {
        // After a completed swipe the thumb listener is detached; this animates the thumb back,
        // restores the lock icon and reattaches the listener so the control can be used again.
        if (onThumbTouchListener != null) {
            onThumbTouchListener.restoreState(getThumbPosition());
            clThumb.setOnTouchListener(onThumbTouchListener);
        }
    }

    public interface OnSwipeUnlockListener {
        void onSwipeUnlock();
    }
}
