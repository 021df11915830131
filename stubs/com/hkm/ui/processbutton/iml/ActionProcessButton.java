/*
 * Stands in for ActionProcessButton of process-button (the com.hkm.ui.processbutton fork), which Maven
 * Central does not serve. A Button with a progress: 0 is the normal state, 1 to 99 shows a bar along its
 * bottom (in ENDLESS mode a moving stripe), 100 is complete and -1 is error. A click runs the listener set
 * for the state the button is in.
 */
package com.hkm.ui.processbutton.iml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class ActionProcessButton extends Button {

    public enum Mode {
        PROGRESS,
        ENDLESS
    }

    private static final int MAX_PROGRESS = 100;
    private static final int ERROR_PROGRESS = -1;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Mode mode = Mode.PROGRESS;
    private int progress;
    private OnClickListener normalListener;
    private OnClickListener completeListener;
    private OnClickListener errorListener;

    public ActionProcessButton(Context context) {
        this(context, null);
    }

    public ActionProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.rgb(0x4F, 0xC3, 0xF7));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener listener = progress == MAX_PROGRESS ? completeListener
                        : progress == ERROR_PROGRESS ? errorListener
                        : progress == 0 ? normalListener : null;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public ActionProcessButton setOnClickNormalState(OnClickListener listener) {
        normalListener = listener;
        return this;
    }

    public ActionProcessButton setOnClickCompleteState(OnClickListener listener) {
        completeListener = listener;
        return this;
    }

    public ActionProcessButton setOnErrorClickState(OnClickListener listener) {
        errorListener = listener;
        return this;
    }

    /** Ends a chain of the state listeners' setters. */
    public ActionProcessButton build() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0 || progress >= MAX_PROGRESS) {
            return;
        }
        float barHeight = getHeight() / 12f;
        float top = getHeight() - barHeight;
        if (mode == Mode.ENDLESS) {
            long phase = System.currentTimeMillis() % 1500;
            float start = getWidth() * (phase / 1500f) - getWidth() / 4f;
            canvas.drawRect(Math.max(0, start), top, Math.min(getWidth(), start + getWidth() / 2f), getHeight(),
                    progressPaint);
            postInvalidateDelayed(32);
        } else {
            canvas.drawRect(0, top, getWidth() * progress / (float) MAX_PROGRESS, getHeight(), progressPaint);
        }
    }
}
