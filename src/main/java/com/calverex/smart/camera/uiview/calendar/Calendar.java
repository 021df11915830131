/*
 * Draws the days of mYear/mMonth into a 7-by-6 grid, each cell a seventh of the width and a sixth
 * of the height, with day d in cell firstWeekday()+d-1. "Now" and every day built by dayOf come
 * from mTimeZone, so today's mark and the day distances follow the zone given to setTimeZone.
 * Touch maps an up event back to a cell and chooseDay turns it into a report. The shown month and
 * the selection are separate state: paging changes only the first, and a tap changes neither, so
 * callers move the selection through the setters.
 */
package com.calverex.smart.camera.uiview.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Month grid of a date picker (weeks start on Sunday). It shows one month, marks today, the
 * selected day and the days that have data ("usable" days, added per month as "yyyyMM" with
 * "dd" days). A tap on a day is reported with whether the day is overdue (no data, or after
 * today), how many days it lies from today and its weekday; the handler, when set, is then told
 * that a day was chosen. Months are 1-based.
 */
public class Calendar extends View {

    public interface OnChooseListener {
        void onSingleChoose(int year, int month, int day, boolean isOverdue, int dayIndex, int weekIndex);
    }

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;
    /**
     * One day in ms; chooseDay divides by it and rounds, so a day that is 23 or 25 hours long
     * across a daylight-saving change still counts as one.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private TimeZone mTimeZone = TimeZone.getDefault();
    private int mYear;
    private int mMonth;
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    /**
     * Keyed by "yyyyMM", each set holding two-digit day strings; entries are only ever added, so
     * days from earlier calls stay marked.
     */
    private final Map<String, Set<String>> mUsableDays = new HashMap<>();
    private OnChooseListener mOnChooseListener;
    /**
     * Receives an empty message with what 0 after each reported day, once the listener has run.
     */
    private Handler mHandler;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Calendar(Context context) {
        this(context, null);
    }

    public Calendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Calendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Scaled by scaledDensity, so the day numbers follow the user's font size setting.
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mMarkPaint.setStyle(Paint.Style.FILL);
        mYear = getNowYear();
        mMonth = getNowMonth();
        // Starts on the current month with today selected, both in the default zone, since
        // setTimeZone can only be called afterwards.
        resetSelectCurrentDay();
    }

    /**
     * A fresh instance on each call, so callers may change it freely; it holds the current moment
     * in mTimeZone.
     */
    private java.util.Calendar now() {
        return java.util.Calendar.getInstance(mTimeZone);
    }

    /**
     * A null zone is ignored; only the drawing is refreshed, the shown month and the selection
     * keep their values.
     */
    public void setTimeZone(TimeZone timeZone) {
        if (timeZone != null) {
            mTimeZone = timeZone;
            invalidate();
        }
    }

    public int getNowYear() {
        return now().get(java.util.Calendar.YEAR);
    }

    public int getNowMonth() {
        // java.util.Calendar months run 0..11; the +1 gives the 1-based months used throughout
        // this class.
        return now().get(java.util.Calendar.MONTH) + 1;
    }

    public int getNowDay() {
        return now().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getSelectedYear() {
        return mSelectedYear;
    }

    public void setSelectedYear(int selectedYear) {
        mSelectedYear = selectedYear;
    }

    public int getSelectedMonth() {
        return mSelectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        mSelectedMonth = selectedMonth;
    }

    public int getSelectedDay() {
        return mSelectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        // Only this selection setter redraws, so set year and month first and the day last, as
        // CalendarManager.setCurrentSelectedDay does.
        mSelectedDay = selectedDay;
        invalidate();
    }

    public void resetSelectCurrentDay() {
        mSelectedYear = getNowYear();
        mSelectedMonth = getNowMonth();
        mSelectedDay = getNowDay();
        invalidate();
    }

    public void resetYearAndMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
    }

    public void preMonth() {
        // January steps back to December of the previous year; the usable days are kept as they
        // are.
        if (mMonth == 1) {
            mMonth = 12;
            mYear--;
        } else {
            mMonth--;
        }
        invalidate();
    }

    public void nextMonth() {
        if (mMonth == 12) {
            mMonth = 1;
            mYear++;
        } else {
            mMonth++;
        }
        invalidate();
    }

    /**
     * Adds the days with data of one month; yearMonth is "yyyyMM", the days are "dd".
     */
    public void addUsableDays(String yearMonth, List<String> days) {
        // Null arguments are ignored; an empty list still creates the month's set.
        if (yearMonth == null || days == null) {
            return;
        }
        Set<String> set = mUsableDays.get(yearMonth);
        if (set == null) {
            set = new HashSet<>();
            mUsableDays.put(yearMonth, set);
        }
        // Day strings must match the "%02d" form isUsable builds, e.g. "05" and not "5", or the
        // day is never marked.
        set.addAll(new ArrayList<>(days));
    }

    public void setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
    }

    public void setmHandler(Handler handler) {
        mHandler = handler;
    }

    private boolean isUsable(int year, int month, int day) {
        // For month 3 and day 5 the key ends in "03" and the entry looked up is "05".
        Set<String> set = mUsableDays.get(String.format(java.util.Locale.US, "%04d%02d", year, month));
        return set != null && set.contains(String.format(java.util.Locale.US, "%02d", day));
    }

    private java.util.Calendar dayOf(int year, int month, int day) {
        java.util.Calendar calendar = now();
        // clear() drops the current time fields so the result is midnight of that day in
        // mTimeZone; the month is shifted to 0-based.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private int firstWeekday() {
        // Sunday is DAY_OF_WEEK 1, so this gives 0 for Sunday up to 6 for Saturday, the column of
        // day 1.
        return dayOf(mYear, mMonth, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return dayOf(mYear, mMonth, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        int first = firstWeekday();
        int days = daysInMonth();
        // Worked out once per draw; today's colour and bold text are only possible in the current
        // month.
        boolean thisMonth = mYear == getNowYear() && mMonth == getNowMonth();
        for (int day = 1; day <= days; day++) {
            // E.g. a month starting on Wednesday (first 3): day 1 is index 3, column 3 row 0, and
            // day 12 is index 14, column 0 row 2.
            int index = first + day - 1;
            float cx = (index % COLUMNS + 0.5f) * cellWidth;
            float cy = (index / COLUMNS + 0.5f) * cellHeight;
            boolean selected = mYear == mSelectedYear && mMonth == mSelectedMonth && day == mSelectedDay;
            if (selected) {
                mMarkPaint.setColor(Color.parseColor("#FF6A00"));
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, mMarkPaint);
            }
            // A small dot below the number marks a usable day; on the selected circle it is drawn
            // white instead of in the mark colour.
            if (isUsable(mYear, mMonth, day)) {
                mMarkPaint.setColor(selected ? Color.WHITE : Color.parseColor("#FF6A00"));
                canvas.drawCircle(cx, cy + cellHeight * 0.3f, cellHeight * 0.05f, mMarkPaint);
            }
            boolean today = thisMonth && day == getNowDay();
            mTextPaint.setColor(selected ? Color.WHITE : today ? Color.parseColor("#FF6A00") : Color.GRAY);
            mTextPaint.setFakeBoldText(today);
            // Shifting by half of ascent plus descent centres the glyphs vertically on cy, since
            // ascent is negative.
            canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming the down event is what makes the view receive the matching up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Moves and cancels get the default handling; with a zero size the cell arithmetic below
        // would give no usable cell.
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        // Inverse of the index in onDraw: with first 3, a tap in column 0 row 1 gives 7 + 0 - 3 +
        // 1 = 5.
        int day = row * COLUMNS + column - firstWeekday() + 1;
        // Blank cells before day 1 and after the last day are consumed without a report.
        if (day < 1 || day > daysInMonth()) {
            return true;
        }
        chooseDay(day);
        // Lets click listeners and accessibility services see the tap as a click.
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Reports a day of the shown month as chosen.
     */
    void chooseDay(int day) {
        java.util.Calendar chosen = dayOf(mYear, mMonth, day);
        java.util.Calendar today = dayOf(getNowYear(), getNowMonth(), getNowDay());
        // Both days are midnights from dayOf in mTimeZone, so the difference is whole days give or
        // take a daylight-saving hour: yesterday gives -1, today 0, tomorrow 1.
        int dayIndex = (int) Math.round((chosen.getTimeInMillis() - today.getTimeInMillis()) / (double) DAY_MILLIS);
        // A future day is always overdue; today and past days are overdue only when they have no
        // data.
        boolean overdue = dayIndex > 0 || !isUsable(mYear, mMonth, day);
        // 0 is Sunday, matching the columns from firstWeekday.
        int weekIndex = chosen.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        if (mOnChooseListener != null) {
            mOnChooseListener.onSingleChoose(mYear, mMonth, day, overdue, dayIndex, weekIndex);
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
        // Redraws; the selection is not moved here, so the grid keeps marking the previously
        // selected day until a caller sets a new one.
        invalidate();
    }
}
