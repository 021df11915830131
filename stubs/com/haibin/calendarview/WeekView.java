/*
 * Stands in for CalendarView (com.haibin:calendarview), which Maven Central does not serve. One row of seven
 * days. Subclasses draw each day through the hooks, with the paints and sizes set here; a tap on a day
 * selects it in the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {
    protected final Paint mCurMonthTextPaint = textPaint(Color.rgb(0x33, 0x33, 0x33));
    protected final Paint mOtherMonthTextPaint = textPaint(Color.rgb(0xBB, 0xBB, 0xBB));
    protected final Paint mCurDayTextPaint = textPaint(Color.rgb(0xF0, 0x5A, 0x5A));
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mSchemeTextPaint = textPaint(Color.rgb(0x33, 0x33, 0x33));
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    final List<Calendar> days = new ArrayList<>();
    CalendarView calendarView;
    private int preparedWidth = -1;
    private int preparedHeight = -1;

    public WeekView(Context context) {
        super(context);
        mSchemePaint.setColor(Color.rgb(0xF0, 0x5A, 0x5A));
        mSelectedPaint.setColor(Color.rgb(0x4F, 0x9B, 0xF5));
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getContext().getResources().getDisplayMetrics()));
        return paint;
    }

    /** Called before drawing whenever the sizes change, to set up paints and sizes. */
    protected void onPreviewHook() {
    }

    /** Draws the selected mark; returning true lets onDrawScheme draw the scheme mark as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
            boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row height is fixed at 48dp here; the library's WeekView takes it from the
        // CalendarView's configured item height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (days.isEmpty() || calendarView == null) {
            return;
        }
        if (preparedWidth != getWidth() || preparedHeight != getHeight()) {
            preparedWidth = getWidth();
            preparedHeight = getHeight();
            mItemWidth = getWidth() / 7;
            mItemHeight = getHeight();
            Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
            mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
            onPreviewHook();
        }
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            if (day == null) {
                continue;
            }
            int x = i * mItemWidth;
            Calendar scheme = calendarView.schemeOf(day);
            boolean hasScheme = scheme != null;
            if (hasScheme) {
                mSchemePaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : mSchemePaint.getColor());
            }
            boolean selected = day.equals(calendarView.getSelectedCalendar());
            if (selected) {
                if (onDrawSelected(canvas, day, x, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, day, x);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && calendarView != null) {
            int index = (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < days.size() && days.get(index) != null) {
                // Any shown day is selected on release; the library's WeekView first checks the
                // day against the CalendarView's date range and click intercept listener.
                calendarView.select(days.get(index), true);
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
