/*
 * Customizes how the calendarview library's WeekView paints each day cell of a week row, with x as
 * the cell's left edge. onPreviewHook sets the circle radius and paint settings that
 * onDrawSelected and onDrawText rely on later: the selected day gets a circle and its number in
 * the select text paint, a day with a scheme shows its number in the current-day paint, and any
 * other day uses the other-month paint.
 */
package com.dravafen.baby.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.dravafen.baby.R;

public class SimpleWeekView extends WeekView {

    private int mRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer math divides before doubling: a 100 by 80 cell gives 80 / 5 * 2 = 32, a circle
        // 64 wide inside the 80 side.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemeTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setColor(ContextCompat.getColor(getContext(),R.color.brand_color));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine;
        final int cx = x + mItemWidth / 2;
        int schemeDayTextColor = ContextCompat.getColor(getContext(),R.color.tx_color_3);
        int plainDayTextColor = ContextCompat.getColor(getContext(),R.color.tx_color_4);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // Saved so the shared paint goes back to the brand color afterwards; only the current
            // day keeps that color, and other scheme days are drawn in tx_color_3.
            int color = mCurDayTextPaint.getColor();
            if(!calendar.isCurrentDay()){
                mCurDayTextPaint.setColor(schemeDayTextColor);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurDayTextPaint);
            mCurDayTextPaint.setColor(color);
        } else {
            // Recolored on each call, so days without a scheme all use tx_color_4.
            mOtherMonthTextPaint.setColor(plainDayTextColor);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
        }
    }
}
