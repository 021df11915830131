/*
 * Stands in for CalendarView (com.haibin:calendarview), which Maven Central does not serve. A month view
 * built in code: a title row with the month and arrows to the month before and after, then up to six
 * WeekView rows. A day is selected by a tap or by scrollToCalendar, and the listener is told of it; days
 * given to setSchemeDate carry a mark.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Unlike the library, which pages through months by swiping and has no header of its own, this
 * view draws its own title row with arrows; it has no date range, so onCalendarOutOfRange is never
 * called here.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final int WEEKS = 6;

    private final TextView title;
    private final WeekView[] weeks = new WeekView[WEEKS];
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.addView(arrow(context, "<", -1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(arrow(context, ">", 1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        for (int i = 0; i < WEEKS; i++) {
            weeks[i] = new DefaultWeekView(context);
            weeks[i].calendarView = this;
            addView(weeks[i]);
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(selected.getYear(), selected.getMonth());
    }

    private TextView arrow(Context context, String text, final int months) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int month = shownYear * 12 + shownMonth - 1 + months;
                showMonth(month / 12, month % 12 + 1);
            }
        });
        return arrow;
    }

    /** Only single days are selected here, as in single mode. */
    public void setSelectSingleMode() {
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Marks the given days; the keys are their toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        invalidateWeeks();
    }

    /**
     * smoothScroll is ignored: the month is swapped at once, where the library animates the change
     * when it is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        showMonth(year, month);
        select(Calendar.of(year, month, day), false);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    Calendar schemeOf(Calendar day) {
        return schemes.get(day.toString());
    }

    void select(Calendar day, boolean isClick) {
        selected = day;
        invalidateWeeks();
        if (listener != null) {
            listener.onCalendarSelect(day, isClick);
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        title.setText(String.format(Locale.getDefault(), "%04d-%02d", year, month));
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int leading = calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int week = 0; week < WEEKS; week++) {
            weeks[week].days.clear();
            boolean any = false;
            for (int i = 0; i < 7; i++) {
                // Days outside the month stay empty cells and rows with none are hidden, where the
                // library by default fills them with the neighbouring months' days.
                int day = week * 7 + i - leading + 1;
                boolean inMonth = day >= 1 && day <= days;
                weeks[week].days.add(inMonth ? Calendar.of(year, month, day) : null);
                any |= inMonth;
            }
            weeks[week].setVisibility(any ? VISIBLE : GONE);
        }
        invalidateWeeks();
    }

    private void invalidateWeeks() {
        for (WeekView week : weeks) {
            week.invalidate();
        }
    }

    /** The row the view draws with when no other WeekView is given: a filled circle marks the selection. */
    private static final class DefaultWeekView extends WeekView {
        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f,
                    mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
