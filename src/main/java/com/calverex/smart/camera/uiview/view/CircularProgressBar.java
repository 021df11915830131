/*
 * Draws a rounded-rectangle backdrop, a ring progress indicator centred inside it and a text line
 * below the ring; at 100 the ring is replaced by a completion bitmap. Progress is kept in the
 * range 0–100 by setProgress. ObjectAnimator also reaches setProgress and getProgress by
 * reflection through the property name "progress". Setters update the paints and invalidate, and
 * onDraw recomputes all geometry from the current view size on every frame.
 */
package com.calverex.smart.camera.uiview.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * 带背景的矩形圆角圆形进度条
 */
public class CircularProgressBar extends View {
    private float progress = 0;
    /**
     * Used as the stroke width for both the grey track and the progress arc in init.
     */
    private float strokeWidth = DensityUtil.dip2px(2);
    private int backgroundCorner = DensityUtil.dip2px(8);
    private int progressColor = Color.WHITE;
    private int progressBgColor = Color.argb(255, 83, 83, 83);
    private int backgroundColor = Color.argb(225, 30, 30, 30);
    private int radius = DensityUtil.dip2px(20);
    private int textColor = Color.WHITE;
    private float textSize;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Paint foregroundPaint;
    private RectF rectF;
    private boolean hideText;
    private ObjectAnimator objectAnimator;
    private Bitmap temp;
    private Rect mSrcRect;
    /**
     * -90 degrees starts the arc at the top, because 0 is at three o'clock and angles run
     * clockwise.
     */
    private int startAngle = -90;
    private String textStr;

    public CircularProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        rectF = new RectF();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(progressBgColor);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        textSize = DensityUtil.sp2px(context, 14f);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        rectF.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, backgroundCorner, backgroundCorner, backgroundPaint);
        // When text is shown, the ring centre is raised by textSize to leave room for the text
        // below it.
        float shift = hideText ? 0 : textSize;
        // Square of side 2*radius around the shifted centre; for a 200x200 view with radius 40 and
        // textSize 30 the square is (60, 30, 140, 110).
        rectF.set(getWidth() / 2f - radius, getHeight() / 2f - shift - radius, getWidth() / 2f + radius, getHeight() / 2f - shift + radius);
        if (progress < 100) {
            canvas.drawOval(rectF, foregroundPaint);
            // Progress 25 gives a 90 degree arc from the top to the right.
            float angle = 360 * progress / 100;
            canvas.drawArc(rectF, startAngle, angle, false, progressPaint);
        } else {
            try {
                // At 100 the bitmap is decoded on each draw and recycled right after it is drawn;
                // any exception is printed and the rest of the frame still draws.
                temp = BitmapFactory.decodeResource(getResources(), R.drawable.camera_download_complete);
                mSrcRect = new Rect(0, 0, temp.getWidth(), temp.getHeight());
                // Scaled into the same square the ring would occupy.
                canvas.drawBitmap(temp, mSrcRect, rectF, progressPaint);
                temp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (hideText) {
            return;
        }
        String text = textStr;
        if (TextUtils.isEmpty(text)) {
            // The default text is the float value with a percent sign, for example "25.0%".
            text = progress + "%";
        }
        int strWidth = (int) textPaint.measureText(text, 0, text.length());
        // The baseline is measured from the view centre, not from the raised ring centre, so it
        // sits 2*textSize below the ring's bottom edge.
        canvas.drawText(text, getWidth() / 2 - strWidth / 2, getHeight() / 2 + radius + textSize, textPaint);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > 100) {
            this.progress = 100;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    public void setText(String text) {
        // No invalidate here; the new text appears on the next draw.
        textStr = text;
    }

    public float getProgressBarWidth() {
        return strokeWidth;
    }

    public void setProgressBarWidth(float progressBarWidth) {
        this.strokeWidth = progressBarWidth;
        foregroundPaint.setStrokeWidth(progressBarWidth);
        requestLayout();
        invalidate();
    }

    public int getColor() {
        return progressColor;
    }

    public void setColor(int color) {
        progressColor = color;
        foregroundPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    public void hideProgressText(boolean hide) {
        // Like setText, this takes effect only on the next draw.
        hideText = hide;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
        requestLayout();
    }

    public void setProgressWithAnimation(float progress) {
        setProgressWithAnimation(progress, 1500);
    }

    public void setProgressWithAnimation(float progress, int duration) {
        // A single target value makes the animator start from the current getProgress value; every
        // frame goes through setProgress, so the target is clamped as well.
        objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops further setProgress calls on a view that is no longer attached.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        super.onDetachedFromWindow();
        // Drops the reference to the last bitmap, which was already recycled after drawing.
        temp = null;
    }
}
