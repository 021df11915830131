/*
 * Builds a vertical stack of three children: a header showing the month, a row of weekday names
 * and a custom month grid drawn on a canvas. The grid reads the outer fields year, month,
 * selectedDate and specialDates to measure itself, draw the days and work out which day a tap hit.
 * Taps write selectedDate back directly, while swipes go through slideMonth. The header text, the
 * grid layout and the month-change listener are all updated together by showMonth, which is the
 * only place year and month change.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar that slides to the previous or next month with a horizontal swipe. Dates are
 * "yyyy-MM-dd" strings: the special dates (days that have data) carry a dot, the selected date a
 * filled circle. Tapping a day reports it to the OnSomedayClickListener; a month change reports
 * the month as "yyyy - MM" to the OnCalendarMonthChangeListener.
 * Above the month grid sit the detail date view (the month text) and the week view (the names of
 * the weekdays); each can be hidden.
 */
public class SlideCalendarView extends LinearLayout {

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TEXT_LIGHT = Color.parseColor("#999999");
    /**
     * Used both for the filled circle of the selected day and for the dot under special days.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#4C7FFF");

    private final TextView detailDateView;
    private final LinearLayout weekView;
    private final MonthView monthView;
    /**
     * onDraw matches entries by exact string equality with format output, so only zero-padded
     * "yyyy-MM-dd" strings get a dot; getSpecialDates hands out this same live list.
     */
    private final List<String> specialDates = new ArrayList<>();
    /**
     * May lie outside the shown month, in which case no circle is drawn for it.
     */
    private String selectedDate;
    /**
     * Starts at 0, so the constructor's first showMonth always counts as a change.
     */
    private int year;
    /** 1-12 */
    private int month;
    /**
     * Only used when it is a ViewGroup; any other View is ignored in onTouchEvent.
     */
    private View scrollConflictView;
    private OnSomedayClickListener onSomedayClickListener;
    private OnCalendarMonthChangeListener onCalendarMonthChangeListener;

    public interface OnSomedayClickListener {
        void onSomedayClick(String day);
    }

    public interface OnCalendarMonthChangeListener {
        void onMonthChange(String month);
    }

    public SlideCalendarView(Context context) {
        this(context, null);
    }

    public SlideCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        detailDateView = new TextView(context);
        detailDateView.setGravity(Gravity.CENTER);
        detailDateView.setTextColor(COLOR_TEXT);
        detailDateView.setTextSize(16);
        int padding = dp(8);
        detailDateView.setPadding(0, padding, 0, padding);
        addView(detailDateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekView = new LinearLayout(context);
        weekView.setOrientation(HORIZONTAL);
        // The returned array is indexed by the Calendar constants 1 to 7, so the loop below starts
        // at SUNDAY, matching the grid's Sunday-first columns.
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(COLOR_TEXT_LIGHT);
            day.setText(weekdays[i]);
            // Width 0 with weight 1 gives seven equal columns, the same split as getWidth() / 7 in
            // MonthView.
            weekView.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar today = Calendar.getInstance();
        // No listener can be set yet, so the initial month is never reported.
        selectedDate = format(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void setWeekViewVisible(boolean visible) {
        weekView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDetailDateViewVisible(boolean visible) {
        detailDateView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The scrolling parent (e.g. a ScrollView) that must not take over a swipe on the calendar.
     */
    public void setScrollConflictView(View scrollConflictView) {
        this.scrollConflictView = scrollConflictView;
    }

    public void setOnSomedayClickListener(OnSomedayClickListener listener) {
        this.onSomedayClickListener = listener;
    }

    public void setOnCalendarMonthChangeListener(OnCalendarMonthChangeListener listener) {
        this.onCalendarMonthChangeListener = listener;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * Selects the "yyyy-MM-dd" date and shows its month.
     */
    public void setSelectedDate(String date) {
        int[] ymd = parse(date);
        if (ymd == null) {
            return;
        }
        // Re-formatting pads the parts, e.g. "2024-3-5" becomes "2024-03-05", so onDraw's string
        // comparison can find it.
        selectedDate = format(ymd[0], ymd[1], ymd[2]);
        showMonth(ymd[0], ymd[1]);
    }

    public void showSpecialDates(List<String> dates) {
        specialDates.clear();
        if (dates != null) {
            specialDates.addAll(dates);
        }
        // Only a redraw is needed, because special dates do not change the number of rows.
        monthView.invalidate();
    }

    public List<String> getSpecialDates() {
        return specialDates;
    }

    /**
     * Shows the given month (1-12) and reports it as a month change.
     */
    public void initCalendarDate(int year, int month) {
        // The listener fires only when this differs from the month already shown.
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        // Must be computed before the fields below are overwritten.
        boolean changed = year != this.year || month != this.month;
        this.year = year;
        this.month = month;
        String text = String.format(Locale.US, "%d - %02d", year, month);
        detailDateView.setText(text);
        // The row count depends on the month, e.g. 28 days starting on Sunday fill 4 rows, while
        // 31 days starting on Saturday need (6 + 31 + 6) / 7 = 6.
        monthView.requestLayout();
        monthView.invalidate();
        if (changed && onCalendarMonthChangeListener != null) {
            onCalendarMonthChangeListener.onMonthChange(text);
        }
    }

    private void slideMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps the result inside the target month; add() carries the year, e.g. December
        // 2024 with offset 1 gives January 2025.
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, offset);
        showMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private static int[] parse(String date) {
        if (date == null) {
            return null;
        }
        // "2024-03-05" splits into three parts; extra parts are ignored, fewer return null, and a
        // non-number part fails parsing and also returns null.
        String[] parts = date.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 44dp at density 1.5 gives
        // 66.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The grid of the shown month: 7 columns, one row per week, weeks starting on Sunday.
     */
    private class MonthView extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestureDetector;

        MonthView(Context context) {
            super(context);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(14));
            circlePaint.setColor(COLOR_SELECTED);
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down keeps the detector receiving the gesture; otherwise
                    // no tap or fling would be reported.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int day = dayAt(e.getX(), e.getY());
                    if (day > 0) {
                        // Taps can only hit days of the shown month, so the month stays and
                        // showMonth is not needed.
                        selectedDate = format(year, month, day);
                        invalidate();
                        if (onSomedayClickListener != null) {
                            onSomedayClickListener.onSomedayClick(selectedDate);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // e1 can be null; a mostly vertical fling, e.g. dx 30 and dy 80, is left
                    // unhandled.
                    if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                        return false;
                    }
                    // A swipe to the left shows the next month, to the right the previous one.
                    slideMonth(e2.getX() < e1.getX() ? 1 : -1);
                    return true;
                }
            });
        }

        private int firstColumn() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            // DAY_OF_WEEK counts Sunday as 1, so this is the column of day 1, e.g. a month
            // starting on Wednesday gives 4 - 1 = 3.
            return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        }

        private int daysInMonth() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        private int rows() {
            // Ceiling of the cells used divided by 7, e.g. first column 3 with 31 days gives 40 /
            // 7 = 5 rows.
            return (firstColumn() + daysInMonth() + 6) / 7;
        }

        private int rowHeight() {
            // The same height is used for measuring, drawing and hit testing, which keeps taps
            // aligned with the drawn cells.
            return dp(44);
        }

        /** The day (1..) under the point, or 0 where no day is. */
        private int dayAt(float x, float y) {
            // Before layout there are no columns to hit, and dividing by a width of 0 would give a
            // meaningless column.
            if (getWidth() == 0) {
                return 0;
            }
            int column = (int) (x / (getWidth() / 7f));
            int row = (int) (y / rowHeight());
            // With first column 3, a tap at row 0, column 1 gives -1, a leading blank, so 0 is
            // returned; row 1, column 0 gives day 5.
            int day = row * 7 + column - firstColumn() + 1;
            return column >= 0 && column < 7 && day >= 1 && day <= daysInMonth() ? day : 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width is taken from the spec as is; the height asks for exactly the rows needed,
            // within the parent's limits.
            setMeasuredDimension(width, resolveSize(rows() * rowHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            int rowHeight = rowHeight();
            int first = firstColumn();
            int days = daysInMonth();
            // 40% of the smaller cell side keeps the circle inside its cell.
            float radius = Math.min(cellWidth, rowHeight) * 0.4f;
            for (int day = 1; day <= days; day++) {
                // Position in the grid counted from the top-left cell; dividing by 7 gives the row
                // and the remainder gives the column.
                int index = first + day - 1;
                float cx = (index % 7) * cellWidth + cellWidth / 2;
                float cy = (index / 7) * rowHeight + rowHeight / 2f;
                String date = format(year, month, day);
                boolean selected = date.equals(selectedDate);
                boolean special = specialDates.contains(date);
                if (selected) {
                    circlePaint.setColor(COLOR_SELECTED);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }
                textPaint.setColor(selected ? Color.WHITE : special ? COLOR_TEXT : COLOR_TEXT_LIGHT);
                // Shifting the baseline by half of ascent plus descent centres the digits
                // vertically on cy.
                canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                if (special && !selected) {
                    circlePaint.setColor(COLOR_SELECTED);
                    // Drawn below the number at 0.8 of the circle radius, and only for unselected
                    // days, where no circle is present.
                    canvas.drawCircle(cx, cy + radius * 0.8f, dp(2), circlePaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The request is made as the gesture starts so that a following horizontal fling still
            // reaches this view.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The swipe belongs to the calendar, not to the scrolling parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scrollConflictView instanceof ViewGroup) {
                    ((ViewGroup) scrollConflictView).requestDisallowInterceptTouchEvent(true);
                }
            }
            // Because onDown returns true, ACTION_DOWN is consumed here and the view receives the
            // rest of the gesture.
            return gestureDetector.onTouchEvent(event);
        }
    }
}
