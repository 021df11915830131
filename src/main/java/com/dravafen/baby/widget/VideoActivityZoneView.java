/*
 * Draws a dimmed overlay over the whole view with a clear rectangular window cut out of it, and
 * lets the user reshape that window by touch. onTouchEvent reads each gesture, edits the shared
 * rectF and calls invalidate, and onDraw then repaints from that rectangle; setRectF and getRectF
 * let callers swap or read the same object. The alpha field switches between two modes. At -1 the
 * window is editable and handles are drawn. Once startAnim runs, alpha holds an animated shadow
 * opacity, touches fall through to default View handling and handles are hidden.
 */
package com.dravafen.baby.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nordarel.baby.R;

public class VideoActivityZoneView extends View {
    private Paint paint;
    private Paint shadowPaint;
    private RectF rectF;

    /**
     * CLEAR makes every pixel it draws transparent, which is how the window is punched out of the
     * shadow in onDraw.
     */
    private final PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * Finger spacing at the first two-pointer move; 0 means not yet captured, and ACTION_UP or
     * ACTION_CANCEL set it back to 0 for the next pinch.
     */
    private float initialDistance;
    private float initialRectWidth;
    private float initialRectHeight;
    /**
     * isScale stays true from the first two-pointer move until the gesture ends, so lifting one
     * finger mid-pinch does not turn into a drag. isMoving stays true until an edge drag succeeds,
     * and it decides whether a one-finger move translates the whole window.
     */
    boolean isScale = false;
    boolean isMoving = true;
    /**
     * Set on ACTION_DOWN when the touch lies within 20 px of that edge line; two can be set at
     * once near a corner, such as left and top.
     */
    boolean isDragLeft = false;
    boolean isDragRight = false;
    boolean isDragTop = false;
    boolean isDragBottom = false;
    /**
     * Snapshot taken at ACTION_DOWN; every move is computed from these plus the total finger
     * offset, not from the previous move.
     */
    private float initialX;
    private float initialY;
    private float initialRectLeft;
    private float initialRectTop;
    private float initialRectRight;
    private float initialRectBottom;

    public VideoActivityZoneView(Context context) {
        super(context);
        init();
    }

    public VideoActivityZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoActivityZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared setup for all three constructors; the starting window is a 200 px square from
     * (200,200) to (400,400) in view pixels.
     */
    private void init() {
        // 初始化一个矩形区域
        rectF = new RectF(200, 200, 400, 400);

        // 初始化画笔
        paint = new Paint();
        // Outline pen, stroke only and 4 px wide by default; onDraw changes the width temporarily
        // and restores 4 at the end of each frame.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#66000000")); // 设置半透明黑色
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * -1 marks the editable state; the update listener in startAnim writes values from 0 to 255
     * here.
     */
    private int alpha = -1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 用一个layer来包裹整个绘制过程，防止擦除式绘制导致画布透明。
        int layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        // 使整个画布变成半透明显示。
        if (alpha != -1) {
            // The shadow opacity follows the animator, so a value of 0.5 gives alpha 127, and the
            // outline is drawn thinner.
            shadowPaint.setColor(Color.argb(alpha, 0, 0, 0));  // 设置alpha值（0-255之间）
            paint.setStrokeWidth(2);
        }
        // The shadow must be filled before the clearing rect below, in the same layer, or there is
        // nothing for CLEAR to erase.
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);

        // 使用PorterDuffXfermode擦除画布。
        shadowPaint.setXfermode(porterDuffXfermode);
        // 构造一个矩形区域，并使用PorterDuffXfermode擦除，实现效果。
        canvas.drawRect(rectF, shadowPaint);

        // The outline paint has no xfermode, so it paints normally over the cleared window.
        canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, paint);

        if (alpha == -1) {
            // 绘制裁剪框的四个角
            paint.setStrokeWidth(10);

            // Handles are 10 px strokes inset 5 px so the whole stroke stays inside the rectangle.
            // Below 240 px in both directions a thick inner frame replaces separate handles. A
            // 200x300 window is narrow but tall, so it takes the next branch.
            if ((rectF.right - rectF.left) < 240 && (rectF.bottom - rectF.top) < 240) {
                canvas.drawRect(rectF.left + 5, rectF.top + 5, rectF.right - 5, rectF.bottom - 5, paint);
            } else if ((rectF.right - rectF.left) < 240) {
                // Narrow window: 80 px middle and corner ticks on the left and right edges, with
                // the short top and bottom edges drawn thick along their whole length.
                canvas.drawLine(rectF.left + 5, (rectF.bottom + rectF.top) / 2 - 40, rectF.left + 5, (rectF.bottom + rectF.top) / 2 + 40, paint);
                canvas.drawLine(rectF.right - 5, (rectF.bottom + rectF.top) / 2 - 40, rectF.right - 5, (rectF.bottom + rectF.top) / 2 + 40, paint);

                canvas.drawLine(rectF.left + 5, rectF.top, rectF.left + 5, rectF.top + 80, paint);  // 上边左端
                canvas.drawLine(rectF.right - 5, rectF.top, rectF.right - 5, rectF.top + 80, paint);  // 上边右端
                canvas.drawLine(rectF.left + 5, rectF.bottom, rectF.left + 5, rectF.bottom - 80, paint);  // 下边左端
                canvas.drawLine(rectF.right - 5, rectF.bottom, rectF.right - 5, rectF.bottom - 80, paint);  // 下边右端

                canvas.drawLine(rectF.left, rectF.top + 5, rectF.right, rectF.top + 5, paint);
                canvas.drawLine(rectF.left, rectF.bottom - 5, rectF.right, rectF.bottom - 5, paint);
            } else if ((rectF.bottom - rectF.top) < 240) {
                // Short window: the same layout turned sideways, with ticks on the top and bottom
                // edges and full thick left and right edges.
                canvas.drawLine((rectF.left + rectF.right) / 2 - 40, rectF.top + 5, (rectF.left + rectF.right) / 2 + 40, rectF.top + 5, paint);
                canvas.drawLine((rectF.left + rectF.right) / 2 - 40, rectF.bottom - 5, (rectF.left + rectF.right) / 2 + 40, rectF.bottom - 5, paint);

                canvas.drawLine(rectF.left, rectF.top + 5, rectF.left + 80, rectF.top + 5, paint);  // 上边左端
                canvas.drawLine(rectF.right, rectF.top + 5, rectF.right - 80, rectF.top + 5, paint);  // 上边右端
                canvas.drawLine(rectF.left, rectF.bottom - 5, rectF.left + 80, rectF.bottom - 5, paint);  // 下边左端
                canvas.drawLine(rectF.right, rectF.bottom - 5, rectF.right - 80, rectF.bottom - 5, paint);  // 下边右端

                canvas.drawLine(rectF.left + 5, rectF.top, rectF.left + 5, rectF.bottom, paint);
                canvas.drawLine(rectF.right - 5, rectF.top, rectF.right - 5, rectF.bottom, paint);
            } else {
                // Large window: an 80 px middle handle on each edge plus L-shaped corners with 80
                // px arms.
                canvas.drawLine(rectF.left + 5, (rectF.bottom + rectF.top) / 2 - 40, rectF.left + 5, (rectF.bottom + rectF.top) / 2 + 40, paint);
                canvas.drawLine(rectF.right - 5, (rectF.bottom + rectF.top) / 2 - 40, rectF.right - 5, (rectF.bottom + rectF.top) / 2 + 40, paint);

                canvas.drawLine((rectF.left + rectF.right) / 2 - 40, rectF.top + 5, (rectF.left + rectF.right) / 2 + 40, rectF.top + 5, paint);
                canvas.drawLine((rectF.left + rectF.right) / 2 - 40, rectF.bottom - 5, (rectF.left + rectF.right) / 2 + 40, rectF.bottom - 5, paint);

                canvas.drawLine(rectF.left, rectF.top + 5, rectF.left + 80, rectF.top + 5, paint);  // 上边左端
                canvas.drawLine(rectF.left + 5, rectF.top, rectF.left + 5, rectF.top + 80, paint);  // 左边上端
                canvas.drawLine(rectF.right, rectF.top + 5, rectF.right - 80, rectF.top + 5, paint);  // 上边右端
                canvas.drawLine(rectF.right - 5, rectF.top, rectF.right - 5, rectF.top + 80, paint);  // 右边上端
                canvas.drawLine(rectF.left, rectF.bottom - 5, rectF.left + 80, rectF.bottom - 5, paint);  // 下边左端
                canvas.drawLine(rectF.left + 5, rectF.bottom, rectF.left + 5, rectF.bottom - 80, paint);  // 左边下端
                canvas.drawLine(rectF.right, rectF.bottom - 5, rectF.right - 80, rectF.bottom - 5, paint);  // 下边右端
                canvas.drawLine(rectF.right - 5, rectF.bottom, rectF.right - 5, rectF.bottom - 80, paint);  // 右边下端
            }
        }

        // 清除xfermode
        shadowPaint.setXfermode(null);

        // 还原画笔的线宽。
        paint.setStrokeWidth(4);
        // The xfermode and stroke width are reset before this, so the next frame starts from the
        // same paint state.
        canvas.restoreToCount(layer);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the animation value is set, the window is not editable.
        if (alpha != -1) {
            return super.onTouchEvent(event);
        }
        // getAction is compared unmasked, so a second finger landing or lifting matches none of
        // these cases. The pinch baseline is therefore taken at the first two-pointer ACTION_MOVE.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                initialRectLeft = rectF.left;
                initialRectTop = rectF.top;
                initialRectRight = rectF.right;
                initialRectBottom = rectF.bottom;

                // These sizes at touch-down are the base that the pinch factor multiplies.
                initialRectWidth = rectF.width();
                initialRectHeight = rectF.height();

                // Each test checks one axis only, so with the left edge at 200 a touch at x=210
                // grabs that edge whatever its y.
                if (Math.abs(event.getX() - rectF.left) < 20) {
                    isDragLeft = true;
                }
                if (Math.abs(event.getX() - rectF.right) < 20) {
                    isDragRight = true;
                }
                if (Math.abs(event.getY() - rectF.top) < 20) {
                    isDragTop = true;
                }
                if (Math.abs(event.getY() - rectF.bottom) < 20) {
                    isDragBottom = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - initialX;
                float dy = event.getY() - initialY;

                // One-finger path; it is skipped for the rest of a gesture once a pinch has
                // started.
                if (event.getPointerCount() == 1 && !isScale) {
                    Log.i("jdoe x:", event.getX() + " y:" + event.getY() + " left:" + rectF.left + " right:" + rectF.right);

                    // Each grabbed edge moves by the total offset from its start. A move that
                    // would reach the view border or come within 80 px of the opposite edge is
                    // dropped whole, and the early return also skips invalidate. For example, with
                    // left 200, right 400 and dx 130, left would be 330, which is at least 320, so
                    // nothing changes.
                    if (isDragLeft) {
                        float left = initialRectLeft + dx;
                        if (left <= 0) {
                            return true;
                        } else if (left >= (initialRectRight - 80)) {
                            return true;
                        }
                        rectF.left = left;
                        // With isMoving false, the translate step below stays off for the rest of
                        // this gesture.
                        isMoving = false;
                    }
                    if (isDragRight) {
                        float right = initialRectRight + dx;
                        if (right >= getWidth()) {
                            return true;
                        } else if (right <= (initialRectLeft + 80)) {
                            return true;
                        }
                        rectF.right = right;
                        isMoving = false;
                    }
                    if (isDragTop) {
                        float top = initialRectTop + dy;
                        if (top <= 0) {
                            return true;
                        } else if (top >= (initialRectBottom - 80)) {
                            return true;
                        }
                        rectF.top = top;
                        isMoving = false;
                    }
                    if (isDragBottom) {
                        float bottom = initialRectBottom + dy;
                        if (bottom >= getHeight()) {
                            return true;
                        } else if (bottom <= (initialRectTop + 80)) {
                            return true;
                        }
                        rectF.bottom = bottom;
                        isMoving = false;
                    }

                    // An edge pushed against a border stops there and the opposite edge moves
                    // back by as much, so the rectangle keeps its size. For example, with 200..400
                    // and dx -250, left becomes 0 and right 200.
                    if (isMoving) {
                        // Whole-window move, computed from the touch-down snapshot rather than
                        // accumulated per move.
                        float left = initialRectLeft + dx;
                        float top = initialRectTop + dy;
                        float right = initialRectRight + dx;
                        float bottom = initialRectBottom + dy;

                        if (left <= 0) {
                            right -= left;
                            left = 0;
                        }
                        if (top <= 0) {
                            bottom -= top;
                            top = 0;
                        }
                        // For example, in a view 1080 wide, right 1200 pulls both edges back by
                        // 120.
                        if (right >= getWidth()) {
                            left -= right - getWidth();
                            right = getWidth();
                        }
                        if (bottom >= getHeight()) {
                            top -= bottom - getHeight();
                            bottom = getHeight();
                        }

                        rectF.left = left;
                        rectF.top = top;
                        rectF.right = right;
                        rectF.bottom = bottom;
                    }

                    invalidate();
                } else if (event.getPointerCount() == 2) {
                    // Latching isScale here makes later one-finger moves in this gesture be
                    // ignored.
                    isScale = true;
                    float currentDistance = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    // The first two-finger move sets the baseline, so the factor starts at 1.0.
                    if (initialDistance == 0) {
                        initialDistance = currentDistance;
                    }
                    // For example, fingers 100 px apart at the start and 150 px now give 1.5, so a
                    // window that was 200x200 at touch-down becomes 300x300.
                    float scaleFactor = currentDistance / initialDistance;

                    float newWidth = initialRectWidth * scaleFactor;
                    float newHeight = initialRectHeight * scaleFactor;

                    // The center comes from the current, already clamped rectangle, so each frame
                    // grows around wherever the last frame left it.
                    float centerX = (rectF.left + rectF.right) / 2;
                    float centerY = (rectF.top + rectF.bottom) / 2;

                    float newLeft = centerX - (newWidth / 2);
                    float newTop = centerY - (newHeight / 2);
                    float newRight = centerX + (newWidth / 2);
                    float newBottom = centerY + (newHeight / 2);

                    // Each side is clamped on its own, cutting off overflow instead of shifting,
                    // so near a border the window loses size on that side only.
                    if (newLeft <= 0) {
                        newLeft = 0;
                    }
                    if (newTop <= 0) {
                        newTop = 0;
                    }
                    if (newRight >= getWidth()) {
                        newRight = getWidth();
                    }
                    if (newBottom >= getHeight()) {
                        newBottom = getHeight();
                    }

                    rectF.left = newLeft;
                    rectF.top = newTop;
                    rectF.right = newRight;
                    rectF.bottom = newBottom;

                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing all gesture state lets the next ACTION_DOWN start fresh, and
                // initialDistance 0 arms the baseline capture again.
                isScale = false;
                isMoving = true;
                isDragLeft = false;
                isDragRight = false;
                isDragTop = false;
                isDragBottom = false;
                initialDistance = 0;
                break;
        }

        // Returning true on every path keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Straight-line distance between two pointers; (0,0) and (30,40) give 50.
     */
    private float getDistance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Stores the caller's object itself, so later touches edit that same instance and the caller
     * sees the changes.
     */
    public void setRectF(RectF rectF) {
        this.rectF = rectF;
        invalidate(); // Redraw the view with the new rectangle
    }

    /**
     * Returns the live instance, not a copy; changes made to it appear at the next redraw.
     */
    public RectF getRectF() {
        return rectF;
    }

    private ValueAnimator tempTrendAnimator;

    /**
     * The animator runs 0 to 1 to 0 over 2000 ms and is created once, then reused. Each call adds
     * one more update listener and one more lifecycle listener to it before starting.
     */
    public void startAnim() {
        if (tempTrendAnimator == null) {
            tempTrendAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
            tempTrendAnimator.setDuration(2000);
        }
        tempTrendAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The value maps to a shadow opacity from 0 to 255, so the shadow fades in and
                // out; any value other than -1 hides the handles and blocks editing.
                alpha = (int) (value * 255f);
                invalidate();
            }
        });

        tempTrendAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is made visible for the run and set to GONE when it ends.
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
        tempTrendAnimator.start();
    }
}
