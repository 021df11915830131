/*
 * An edit text that keeps the right-side drawable configured in XML, lets callers hide or show it,
 * and reports taps on it to a listener. init captures the drawable once at construction, showRight
 * swaps the compound drawables, and onTouchEvent checks the tap position on ACTION_UP before
 * handing the event to the normal edit handling.
 */
package com.calverex.smart.uispecs.component.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class CleanEditText extends AppCompatEditText {

    private Drawable rightDrawable;
    private RightDrawableListener mRightListener;

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Index 2 of the compound drawables is the right one; it is captured once and is null if none
     * was configured.
     */
    private void init() {
        //获取右面drawable
        Drawable[] compoundDrawables = getCompoundDrawables();
        //这里获取的是xml中配置的drawableRight
        rightDrawable = compoundDrawables[2];
    }

    public void setOnRightListener(RightDrawableListener mListener) {
        this.mRightListener = mListener;
    }

    //通过调用这个方法来设置是否显示右边图标
    public void showRight(boolean showOrNot) {
        if (showOrNot) {
            // Only the right slot is set, so showing or hiding also clears any left, top or bottom
            // drawable.
            setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP && null != mRightListener){
            /**
             * event.getX() 获取相对应自身左上角的x坐标
             * event.getY() 获取相对应自身左上角的y坐标
             * getWidth() 获取控件的宽度
             * getTotalPaddingRight() 获取右边距和右边图标的padding值
             * getPaddingRight() 获取右边距
             * getHeight() 获取控件的高度
             * getTotalPaddingBottom() 获取底边距和底边图标的padding值
             * getPaddingBottom() 获取底边距
             */
            boolean isInnerWidth;
            // Only the x coordinate is tested, so a tap at any height in the icon column counts;
            // e.g. width 400, total right padding 60 and plain right padding 12 accept x strictly
            // between 340 and 388.
            isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < (getWidth() - getPaddingRight()));

            // After showRight(false) the total right padding equals the plain right padding, so
            // the range is empty and no click is reported.
            if (rightDrawable != null && isInnerWidth) {
                //点击了右边删除按钮
                mRightListener.onRightDrawableClick(this);
            }
        }



        // The event is always passed on, so normal editing behaviour still runs for a tap on the
        // icon.
        return super.onTouchEvent(event);
    }

    public interface RightDrawableListener {
        void onRightDrawableClick(View view);
    }
}
