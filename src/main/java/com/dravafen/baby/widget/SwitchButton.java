package com.dravafen.baby.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * iOS-style switch: a rounded track (its background) with a round thumb that slides to the right when checked.
 * A click toggles it (CompoundButton). A tap and {@code setChecked(checked, true)} report a change to
 * CompoundButton's listener and to its own {@link OnCheckedChangeListener}, which receives the
 * SwitchButton itself; {@code setChecked(checked, false)} and {@code setChecked(checked)} only show it.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_TRACK_ON = Color.parseColor("#4C7FFF");
    private static final int COLOR_TRACK_OFF = Color.parseColor("#DDDDDD");
    private static final int COLOR_THUMB = Color.WHITE;
    private static final long ANIMATION_DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable track = new GradientDrawable();
    /** 0 = thumb at the left (off), 1 = thumb at the right (on). */
    private float thumbProgress;
    private ValueAnimator animator;
    private OnCheckedChangeListener onSwitchCheckedChangeListener;
    private CompoundButton.OnCheckedChangeListener onCompoundCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        thumbProgress = isChecked() ? 1f : 0f;
        setBackground(track);
        updateTrack();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onSwitchCheckedChangeListener = listener;
    }

    /** Kept here rather than in CompoundButton, so that only a tap and setChecked(checked, true) report. */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.onCompoundCheckedChangeListener = listener;
    }

    /**
     * Sets the state. With animate the thumb slides and a change is reported to both listeners;
     * otherwise the thumb jumps and nothing is reported.
     */
    public void setChecked(boolean checked, boolean animate) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        moveThumb(checked, animate);
        if (changed && animate) {
            if (onCompoundCheckedChangeListener != null) {
                onCompoundCheckedChangeListener.onCheckedChanged(this, checked);
            }
            if (onSwitchCheckedChangeListener != null) {
                onSwitchCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
    }

    /** Shows the state without reporting it (also called from the CompoundButton constructor). */
    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /** A tap: the thumb slides and the change is reported. */
    @Override
    public void toggle() {
        setChecked(!isChecked(), true);
    }

    private void moveThumb(boolean checked, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!animate) {
            thumbProgress = target;
            updateTrack();
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbProgress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            thumbProgress = (float) animation.getAnimatedValue();
            updateTrack();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;
        float inset = height / 14f;
        float thumbRadius = radius - inset;
        float cx = left + radius + (right - left - 2 * radius) * thumbProgress;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        track.setCornerRadius((h - getPaddingTop() - getPaddingBottom()) / 2f);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateTrack();
    }

    /** The track's colour follows the thumb; a disabled switch shows it at half strength. */
    private void updateTrack() {
        if (track == null) {
            return; // CompoundButton's constructor sets the state before this class's fields exist
        }
        track.setColor(blend(COLOR_TRACK_OFF, COLOR_TRACK_ON, thumbProgress));
        track.setAlpha(isEnabled() ? 255 : 128);
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
