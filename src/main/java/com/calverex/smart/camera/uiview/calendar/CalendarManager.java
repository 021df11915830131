/*
 * Builds the picker sheet in code: a header row of previous, year-month text, next and today over
 * a Calendar grid, all inside a bottom-aligned Dialog as wide as screenWidth. The Calendar holds
 * all date state; this class forwards the page's listeners and selection to it and keeps the
 * header text in step after each month change. Paging reports the newly shown month so the page
 * can supply its days, and days arriving through addUsableDays both mark the grid and, unless a
 * query is running, open the sheet.
 */
package com.calverex.smart.camera.uiview.calendar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The date picker of the playback and cloud pages: a sheet at the bottom of the screen with the
 * month grid, month paging and a "today" button. The page asks for the days with recordings of a
 * month (setQuery(true) while it waits); once they are added the sheet shows. Days are handed out
 * as "yyyyMMdd" (getChooseDayString, getTodayString) or "yyyy-MM-dd" (the ...2 variants).
 */
public class CalendarManager {

    public interface OnCalenderOperateListener {

        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void onTodayClick();

        void cancel();
    }

    private final Dialog mDialog;
    private final Calendar mCalendar;
    private final TextView mYearMonthText;
    private OnCalenderOperateListener mOnCalenderOperateListener;
    /**
     * While true, addUsableDays still stores the days but leaves the sheet closed.
     */
    private boolean mQuery;

    public CalendarManager(Context context, int screenWidth) {
        mCalendar = new Calendar(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        mYearMonthText = new TextView(context);
        mYearMonthText.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        Button today = new Button(context);
        today.setText(R.string.ipc_date_of_album_today);
        header.addView(previous);
        header.addView(mYearMonthText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        header.addView(today);
        root.addView(header);
        // Six rows as tall as each of the seven columns is wide when the grid spans the screen
        // width; e.g. 1080 px gives 925 px, cells of about 154 px square.
        root.addView(mCalendar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 6 / 7));

        previous.setOnClickListener(v -> {
            // The grid steps first, so the header and the listener both see the new month.
            mCalendar.preMonth();
            updateYearAndMonth();
            if (mOnCalenderOperateListener != null) {
                mOnCalenderOperateListener.onPreMonthClick(mCalendar.getYear(), mCalendar.getMonth());
            }
        });
        next.setOnClickListener(v -> {
            mCalendar.nextMonth();
            updateYearAndMonth();
            if (mOnCalenderOperateListener != null) {
                mOnCalenderOperateListener.onNextMonthClick(mCalendar.getYear(), mCalendar.getMonth());
            }
        });
        // Moves both the selection and the shown month back to today in the grid's zone, then
        // tells the listener and closes the sheet.
        today.setOnClickListener(v -> {
            mCalendar.resetSelectCurrentDay();
            mCalendar.resetYearAndMonth(mCalendar.getNowYear(), mCalendar.getNowMonth());
            updateYearAndMonth();
            if (mOnCalenderOperateListener != null) {
                mOnCalenderOperateListener.onTodayClick();
            }
            dismiss();
        });

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        // Fires when the sheet is cancelled by a tap outside or back; closing through dismiss(),
        // as the today button does, doesn't report cancel().
        mDialog.setOnCancelListener(dialog -> {
            if (mOnCalenderOperateListener != null) {
                mOnCalenderOperateListener.cancel();
            }
        });
        // A transparent background, bottom gravity and the screen width make the window sit at the
        // screen foot across its full width.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = screenWidth;
            window.setAttributes(params);
        }
        // Fills the header for the initial month.
        updateYearAndMonth();
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        mCalendar.setOnChooseListener(listener);
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        mOnCalenderOperateListener = listener;
    }

    public void setTimeZone(TimeZone timeZone) {
        mCalendar.setTimeZone(timeZone);
        // Today can fall in another month in the new zone, so the grid jumps to the current month
        // there and the header follows; the selection keeps its values.
        mCalendar.resetYearAndMonth(mCalendar.getNowYear(), mCalendar.getNowMonth());
        updateYearAndMonth();
    }

    public void setQuery(boolean query) {
        mQuery = query;
    }

    /**
     * Adds the days with recordings ("yyyyMM" to "dd" days) and shows the sheet.
     */
    public void addUsableDays(Map<String, List<String>> hasDataDaysMap) {
        // A null map throws a NullPointerException here; a null list inside it is skipped by
        // Calendar.addUsableDays.
        for (Map.Entry<String, List<String>> entry : hasDataDaysMap.entrySet()) {
            mCalendar.addUsableDays(entry.getKey(), entry.getValue());
        }
        mCalendar.invalidate();
        // The sheet opens only once the days are in and no query is pending; a call while it is
        // already showing just redraws the marks.
        if (!mQuery && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void resetSelectCurrentDay() {
        mCalendar.resetSelectCurrentDay();
    }

    public void setCurrentSelectedDay(int year, int month, int day) {
        mCalendar.setSelectedYear(year);
        mCalendar.setSelectedMonth(month);
        // Day last, since only setSelectedDay redraws the grid.
        mCalendar.setSelectedDay(day);
    }

    /**
     * These three give today in the grid's time zone, not the selected day.
     */
    public int getCurYear() {
        return mCalendar.getNowYear();
    }

    public int getCurMonth() {
        return mCalendar.getNowMonth();
    }

    public int getCurDay() {
        return mCalendar.getNowDay();
    }

    public String getChooseDayString() {
        // E.g. selected month 3 and day 9 give a string ending in "0309", after the year
        // zero-padded to four digits.
        return format(mCalendar.getSelectedYear(), mCalendar.getSelectedMonth(), mCalendar.getSelectedDay(), "");
    }

    public String getChooseDayString2() {
        return format(mCalendar.getSelectedYear(), mCalendar.getSelectedMonth(), mCalendar.getSelectedDay(), "-");
    }

    public String getTodayString() {
        return format(mCalendar.getNowYear(), mCalendar.getNowMonth(), mCalendar.getNowDay(), "");
    }

    public String getTodayString2() {
        return format(mCalendar.getNowYear(), mCalendar.getNowMonth(), mCalendar.getNowDay(), "-");
    }

    /**
     * The year of a "yyyyMMdd" day.
     */
    public static int getYear(String day) {
        return Integer.parseInt(day.substring(0, 4));
    }

    public static int getMonth(String day) {
        // Chars 4..5 of "yyyyMMdd"; a shorter string throws StringIndexOutOfBoundsException and
        // non-digits a NumberFormatException.
        return Integer.parseInt(day.substring(4, 6));
    }

    public static int getDay(String day) {
        // Chars 6..7; any text after the eighth char is ignored.
        return Integer.parseInt(day.substring(6, 8));
    }

    private static String format(int year, int month, int day, String division) {
        // division goes between year, month and day: "" gives yyyyMMdd and "-" gives yyyy-MM-dd;
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d%s%02d%s%02d", year, division, month, division, day);
    }

    private void updateYearAndMonth() {
        // Shows the grid's displayed month, not the selected one, so it is called after every
        // change to that month.
        mYearMonthText.setText(String.format(Locale.US, "%04d-%02d", mCalendar.getYear(), mCalendar.getMonth()));
    }
}
