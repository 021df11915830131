/*
 * Turns its own area into a pinch-to-zoom surface: it claims every touch from its children, then
 * in onTouch counts the fingers that are down, moves the scale pivot on one-finger drags and
 * changes a uniform scale on two-finger pinches. The pointer count, scale flag and last-position
 * fields carry over between events, so each gesture relies on ACTION_DOWN to reset them. Pivot
 * changes pass through setSelfPivot, which keeps the pivot inside the layout, and scale changes
 * pass through setScale; setInitScale restores scale 1 with a centred pivot.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ScaleLayout extends RelativeLayout implements View.OnTouchListener {

    //最大放大倍数
    public static final float SCALE_MAX = 8f;

    //最小放大倍数
    private static final float SCALE_MIN = 1f;

    private static final String TAG = "___ScaleLayout";

    //是否可以被操作
    private boolean isCanTouch = false;

    //是否执行缩放操作
    private boolean isScaleOption = false;

    //按下的坐标点数量
    private int pointNum = 0;

    //第一次按下时两个手指之间的距离
    private double oldDist = 0;

    //移动时两个手指之间的距离
    private double moveDist = 0;

    //抬起或父容器移动后最后移动的X坐标
    private double moveX = 0;

    //抬起或父容器移动后最后移动的Y坐标
    private double moveY = 0;

    //按下子view的X
    private double downX = 0;

    //按下子view的Y
    private double downY = 0;

    //移动时的屏幕X坐标
    private double moveRawX = 0;

    //移动时的屏幕Y坐标
    private double moveRawY = 0;


    public ScaleLayout(Context context) {
       this(context,  null);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering itself as the listener makes onTouch run for each touch the layout receives,
        // and its true result keeps RelativeLayout's own touch handling from running.
        setOnTouchListener(this);
        init();
    }

    private void init(){
        //默认可以触摸
        setIsCanTouch(true);
    }

    /**
     * 设置是否可以进行缩放操作
     */
    public void setIsCanTouch(boolean isCanTouch){
        this.isCanTouch = isCanTouch;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When touch is disabled, returning false lets the event fall through to the normal view
        // handling.
        if(isCanTouch){
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch(action){
                case MotionEvent.ACTION_DOWN://第一个手指按下
                    Log.i(TAG, "ACTION_DOWN");
                    pointNum = 1;
                    isScaleOption = false;
                    this.downX = event.getX();
                    this.downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP://最后一个手指抬起
                    Log.i(TAG, "ACTION_UP");
                    this.downX = 0;
                    this.downY = 0;
                    isScaleOption = false;
                    pointNum = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN://非第一个手指按下
                    // spacing only measures when exactly two pointers are down, so with a third
                    // finger oldDist becomes 0.
                    oldDist = spacing(event);
                    pointNum++;
                    String msg = "ACTION_POINTER_DOWN pointNum:" +pointNum;
                    Log.i(TAG, msg);
                    // Only the second finger turns zooming on; a third finger turns it off, and
                    // lifting back to two fingers does not turn it on again.
                    if (pointNum == 2) {
                        isScaleOption = true;
                    } else {
                        isScaleOption = false;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP://非最后一个手指抬起
                    // isScaleOption is left as it was, so after a pinch the one remaining finger
                    // neither pans nor zooms until a new ACTION_DOWN.
                    pointNum--;
                    String msg1 = "ACTION_POINTER_UP pointNum:" +pointNum;
                    Log.i(TAG, msg1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(pointNum == 1 && !isScaleOption){//移动单个坐标点,没有进行缩放操作
                        Log.i(TAG, "ACTION_MOVE pointNum == 1");
                        // The offset runs from the last point to the current point, so dragging
                        // right by 10px moves the pivot 10px left.
                        float diffX  = (float) (this.downX - event.getX());
                        float diffY = (float) (this.downY - event.getY());
                        // Storing the current point makes the next move measure only the step
                        // since this event, not the distance since the first touch.
                        this.downX = event.getX();
                        this.downY = event.getY();

                        this.moveX = event.getX();
                        this.moveY = event.getY();

                        this.moveRawX = event.getRawX();
                        this.moveRawY = event.getRawY();
                        setSelfPivot(diffX, diffY);
                    }else if(pointNum == 2 && isScaleOption){//两指缩放操作
                        Log.i(TAG, "ACTION_MOVE pointNum == 2");

                        moveDist = spacing(event);
                        // Each move is compared with the previous move's spacing, so the scale
                        // grows or shrinks in small steps.
                        double addedDist = moveDist - oldDist;
                        oldDist = moveDist;
                        // Turns the spacing change into a scale step relative to the layout width:
                        // on a 1000px-wide layout, spreading the fingers by 50px adds 0.05 to the
                        // scale.
                        double dist = ((double)addedDist/(double)getWidth());
                        float scale = (float) (getScaleX() + dist);
                        // Values strictly between 1 and SCALE_MAX are applied; a value at or above
                        // SCALE_MAX leaves the current scale unchanged, and one below SCALE_MIN
                        // snaps back to 1.
                        if(scale>1f&&scale<SCALE_MAX){
                            setScale(scale);
                        }else if(scale< SCALE_MIN){
                            setScale(SCALE_MIN);
                        }
                    }
                break;

            }
        }else{
            return false;
        }

        return true;
    }

    //拦截所有触摸事件，交由自身处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
       // Returning true for every event keeps children from receiving touches, so the layout
       // itself handles all gestures.
       return true;
    }

     /**
     * 移动缩放中心点
     */
    private void setSelfPivot(float moveX , float moveY){

        float newPivotX = getPivotX() + moveX;
        float newPivotY = getPivotY() + moveY;

        String msg = "setPivotX:" + newPivotX + "  setPivotY:" + newPivotY + "  getWidth:" + getWidth() +"  getHeight:"+getHeight();

        Log.e("debugLog", msg);

        // Keeps the pivot inside the layout: negative coordinates become 0 and values beyond the
        // width or height are capped there; on a 400x300 layout, for example, (-5, 350) becomes
        // (0, 300).
        if(newPivotX < 0 && newPivotY < 0){
            newPivotX =0;
            newPivotY  = 0;
        }else if(newPivotX > 0 && newPivotY < 0){
            newPivotX = newPivotX > getWidth() ? getWidth() : newPivotX;
            newPivotY = 0;
        }else if(newPivotX < 0 && newPivotY > 0){
            newPivotX =0;
            newPivotY = newPivotY > getHeight() ? getHeight() : newPivotY;
        }else{
            newPivotX = newPivotX > getWidth() ? getWidth() : newPivotX;
            newPivotY = newPivotY > getHeight() ? getHeight() : newPivotY;
        }

        setPivot(newPivotX,newPivotY);
    }

    /**
     * 计算两个手指之间的距离
     */
    private double spacing(MotionEvent event) {
        double spacing = 0;
        // Uses the local coordinates of the first two pointers; any other pointer count returns 0.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            spacing = Math.sqrt(x * x + y * y);
        }
        return spacing;
    }

    /**
     * 设置缩放标准点
     */
    public void setPivot(float x,float y){
        this.setPivotX(x);
        this.setPivotY(y);
    }

    /**
     * 设置同比例缩放
     */
    public void setScale(float s){
        this.setScaleX(s);
        this.setScaleY(s);
    }

    /**
     * 设置初始缩放比例
     */
    public void setInitScale(){
        this.setScaleX(1.0f);
        this.setScaleY(1.0f);
        // Moving the pivot to the centre undoes the pans made by setSelfPivot.
        this.setPivot(getWidth() / 2f,getHeight() / 2f);
    }

}
