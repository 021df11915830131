/*
 * Wraps a Calendar grid with a header showing the displayed year and month, plus left and right
 * buttons that move one month at a time. The browsable range runs from a fixed start date to
 * today, both kept as yyyyMMdd strings. monthButtonShift compares the displayed month with that
 * range and hides whichever button would leave it. Each click moves the Calendar, refreshes the
 * buttons and header, then reports the new year and month to the listener. A Handler given to the
 * Calendar, and the window going invisible, both call reset, which returns the grid to the month
 * saved at setup or in setTimeZone.
 */
package com.calverex.smart.camera.uiview.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MessageCenterCalendarView extends LinearLayout{
    /**
     * Parsed only by position: characters 0 to 4 give the year and 4 to 6 the month, so it must
     * stay in yyyyMMdd form.
     */
    private static final String START_TIME = "20160101";                    //开始时间，暂定2016年1月1日
    private static final int MONTH_IN_YEAR = 12;
    /**
     * Months and days below this value get a leading zero in the string builders.
     */
    private static final int JUDGE_NUM = 10;
    /**
     * Substring bounds for yyyyMMdd strings: the year is [0, STR_YEAR_END) and the month is
     * [STR_YEAR_END, STR_MONTH_END).
     */
    private static final int STR_MONTH_END = 6;
    private static final int STR_YEAR_END = 4;
    private Calendar mCalendar;
    private View calendarView;
    private ImageView left, right;
    private String startTime;                   //开始日期
    private String endTime;                     //结束日期
    /**
     * Displayed year and month as last copied by updateYearAndMonth; the click handlers pass these
     * values to the listener.
     */
    private int year;
    private int month;
    private TextView yearMonthTxt;
    /**
     * Month that reset brings the grid back to; set in initCalendarView and setTimeZone.
     */
    private int nowYear;
    private int nowMonth;
    private Handler mHandler;
    private OnCalenderOperateListener mOnCalenderOperateListener;//上下页切换回调事件

    public interface OnCalenderOperateListener {

        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void cancel();

    }


    public MessageCenterCalendarView(Context context) {
        this(context, null);
    }

    public MessageCenterCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Both shorter constructors chain here, so init runs once for each instance whichever
     * constructor is used.
     */
    public MessageCenterCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Moves the grid to the current month before initCalendarView runs, so the nowYear and
     * nowMonth it captures equal today's month.
     */
    private void init(final Context context){
        calendarView = LayoutInflater.from(context).inflate(R.layout.camera_message_center_calendar, this, true);
        mCalendar = calendarView.findViewById(R.id.id_calendar);
        int curYear = getCurYear();
        int curMonth = getCurMonth();
        String curDay = getTodayString();
        mCalendar.setYear(curYear);
        mCalendar.setMonth(curMonth);
        initCalendarView(START_TIME, curDay);


    }

    public void resetSelectCurrentDay() {
        if (null == mCalendar) {
            return;
        }
        mCalendar.resetSelectCurrentDay();
    }

    /**
     * 设置滑动日历回调接口
     *
     * @param listener
     */
    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        mOnCalenderOperateListener = listener;
    }

    @SuppressWarnings("unused")
    public void setCurrentSelectedDay(int year, int month, int day) {
        // There is no null check and no invalidate here, so mCalendar must already exist and the
        // new selection appears at the next redraw.
        mCalendar.setSelectedYear(year);
        mCalendar.setSelectedMonth(month);
        mCalendar.setSelectedDay(day);
    }

    public void setTimeZone(TimeZone defTimeZone) {
        // Today is recomputed after the zone change, so the range end and the reset target follow
        // the new zone. nowYear and nowMonth come from the displayed month, not from getNowYear or
        // getNowMonth.
        mCalendar.setTimeZone(defTimeZone);
        String curDay = getTodayString();
        startTime = START_TIME;
        endTime = curDay;
        nowYear = mCalendar.getYear();
        nowMonth = mCalendar.getMonth();
        updateYearAndMonth();
        monthButtonShift(START_TIME, curDay);
    }

    /**
     * Gives yyyy-MM-dd with zero-padded month and day, for example 2016-03-05. The month comes
     * from getSelectedMonth(), not getMonth().
     */
    public String getSelectDayString() {
        int year = mCalendar.getSelectedYear();
        StringBuilder dayStr = new StringBuilder();
        dayStr.append(year);
        dayStr.append("-");

        int month = mCalendar.getSelectedMonth();
        if (month < 10) {
            dayStr.append("0");
            dayStr.append(month);
        } else {
            dayStr.append(month);
        }

        dayStr.append("-");

        int day = mCalendar.getSelectedDay();
        if (day < 10) {
            dayStr.append("0");
            dayStr.append(day);
        } else {
            dayStr.append(day);
        }

        return dayStr.toString();
    }

    /**
     * Passes each entry's key and day list to the Calendar, then redraws once at the end; an empty
     * map only triggers the redraw.
     */
    public void addUsableDays(Map<String, List<String>> hasDataDaysMap) {
        Iterator<Map.Entry<String,List<String>>> iterator = hasDataDaysMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String,List<String>> map = iterator.next();
            mCalendar.addUsableDays(map.getKey(), map.getValue());
        }
        mCalendar.invalidate();
    }

    /**
     * 获取当前的月份。
     *
     * @return 当前月份，从1开始，如2015-10，则返回值为10。
     */
    public int getCurMonth() {
        return mCalendar.getNowMonth();
    }

    /**
     * 获取当前的年。
     *
     * @return 当前的年，从1970开始，如现在时间为2016/01/01, 则返回值为2016。
     */
    public int getCurYear() {
        return mCalendar.getNowYear();
    }

    /**
     * 获取当前的某天。
     *
     * @return 当前的某一天，从1开始。如指 2016/01/02，则返回值为2，
     */
    public int getCurDay() {
        return mCalendar.getNowDay();
    }

    /**
     * Stores the range bounds in fields because the click listeners and reset read them later,
     * then shows the header and button states for the starting month.
     */
    private void initCalendarView(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        nowYear = mCalendar.getYear();
        nowMonth = mCalendar.getMonth();
        yearMonthTxt = calendarView.findViewById(R.id.id_tv_year_month);
        left = calendarView.findViewById(R.id.btn_left);
        right = calendarView.findViewById(R.id.btn_right);
        // A Handler built with no Looper binds to the thread running init, the thread that builds
        // the view. Any message the Calendar sends makes it call reset, whatever the message
        // holds.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                reset();
            }
        };
        mCalendar.setmHandler(mHandler);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateYearAndMonth refreshes year and month before the callback runs, so the
                // listener receives the month just moved to, not the previous one.
                mCalendar.preMonth();
                monthButtonShift(MessageCenterCalendarView.this.startTime, MessageCenterCalendarView.this.endTime);
                updateYearAndMonth();//更新头部日期

                if (mOnCalenderOperateListener != null) {
                    mOnCalenderOperateListener.onPreMonthClick(year, month);
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendar.nextMonth();
                monthButtonShift(MessageCenterCalendarView.this.startTime, MessageCenterCalendarView.this.endTime);
                updateYearAndMonth();//更新头部日期

                if (mOnCalenderOperateListener != null) {
                    mOnCalenderOperateListener.onNextMonthClick(year, month);
                }
            }
        });
        updateYearAndMonth();
        monthButtonShift(startTime, endTime);
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        if (null != mCalendar) {
            mCalendar.setOnChooseListener(listener);
        }
    }

    /**
     *  判断左右按钮的状态
     */
    private void monthButtonShift(String startTime, String endTime){
        int startYear = Integer.parseInt(startTime.substring(0,STR_YEAR_END));
        int endYear = Integer.parseInt(endTime.substring(0,STR_YEAR_END));
        int startMonth = Integer.parseInt(startTime.substring(STR_YEAR_END,STR_MONTH_END));
        int endMonth = Integer.parseInt(endTime.substring(STR_YEAR_END,STR_MONTH_END));
        // Turns each month into one running count, year*12+month, so comparisons work across year
        // boundaries. Example: start 20160101 gives 2016*12+1 = 24193, and showing January 2016
        // equals it, so left hides and right shows. With today 20240315 the end is 2024*12+3 =
        // 24291, and showing March 2024 hides right.
        int showMonthAfterStart = mCalendar.getMonth() + mCalendar.getYear()*MONTH_IN_YEAR;
        if (showMonthAfterStart <= startMonth + startYear*MONTH_IN_YEAR ){
            right.setVisibility(VISIBLE);
            left.setVisibility(GONE);
        } else if (showMonthAfterStart >= endMonth+endYear*MONTH_IN_YEAR){
            right.setVisibility(GONE);
            left.setVisibility(VISIBLE);
        } else{
            right.setVisibility(VISIBLE);
            left.setVisibility(VISIBLE);
        }
    }

    /**
     * Sends the grid back to nowYear/nowMonth, then refreshes the header, buttons and drawing;
     * does nothing while mCalendar is null.
     */
    public void reset() {
        if (null != mCalendar) {
            mCalendar.resetYearAndMonth(nowYear, nowMonth);
            updateYearAndMonth();
            monthButtonShift(startTime, endTime);
            mCalendar.invalidate();
        }
    }

    /**
     * Example: a selected date of 2016, 3, 5 builds "0305" and returns "20160305". The int year
     * joins the String as text rather than being added to it.
     */
    public String getChooseDayString() {
        String day = "";
        if (mCalendar.getSelectedMonth() < JUDGE_NUM) {
            day += "0" + mCalendar.getSelectedMonth();
        } else {
            day += mCalendar.getSelectedMonth();
        }
        if (mCalendar.getSelectedDay() < JUDGE_NUM) {
            day += "0" + mCalendar.getSelectedDay();
        } else {
            day += mCalendar.getSelectedDay();
        }
        return mCalendar.getSelectedYear() + day;
    }

    /**
     * Same zero-padding as getChooseDayString but joined with dashes, e.g. "2016-03-05".
     */
    public String getChooseDayString2() {
        String month = "";
        String day = "";
        String division = "-";
        if (mCalendar.getSelectedMonth() < JUDGE_NUM) {
            month += "0" + mCalendar.getSelectedMonth();
        } else {
            month += mCalendar.getSelectedMonth();
        }
        if (mCalendar.getSelectedDay() < JUDGE_NUM) {
            day += "0" + mCalendar.getSelectedDay();
        } else {
            day += mCalendar.getSelectedDay();
        }
        return mCalendar.getSelectedYear() + division + month + division + day;
    }

    /**
     * Returns today as yyyyMMdd, e.g. "20240315". It serves as the range end, so monthButtonShift
     * relies on this exact eight-character layout with a four-digit year.
     */
    public String getTodayString() {
        String month = "";
        String day = "";
        if (mCalendar.getNowMonth() < JUDGE_NUM) {
            month += "0" + mCalendar.getNowMonth();
        } else {
            month += "" + mCalendar.getNowMonth();
        }
        if (mCalendar.getNowDay() < JUDGE_NUM) {
            day += "0" + mCalendar.getNowDay();
        } else {
            day += "" + mCalendar.getNowDay();
        }
        return mCalendar.getNowYear() + month + day;
    }

    /**
     * Dashed form of getTodayString, e.g. "2024-03-15".
     */
    public String getTodayString2(){
        String month = "";
        String day = "";
        String division = "-";
        if (mCalendar.getNowMonth() < JUDGE_NUM) {
            month += "0" + mCalendar.getNowMonth();
        } else {
            month += "" + mCalendar.getNowMonth();
        }
        if (mCalendar.getNowDay() < JUDGE_NUM) {
            day += "0" + mCalendar.getNowDay();
        } else {
            day += "" + mCalendar.getNowDay();
        }
        return mCalendar.getNowYear() + division + month + division + day;
    }

    /**
     * Only the month is zero-padded: 2016, 3 gives "201603" and 2016, 11 gives "201611".
     */
    public static String getYearMonthString(int year, int month) {
        StringBuilder yearAndMonth = new StringBuilder();
        yearAndMonth.append(String.valueOf(year));
        if (month < 10) {
            yearAndMonth.append("0");
        }
        yearAndMonth.append(String.valueOf(month));
        return yearAndMonth.toString();
    }

    /**
     * Builds on getYearMonthString and pads the day, e.g. 2016, 3, 5 gives "20160305".
     */
    public static String getDayString(int year,int month, int day) {
        String yearAndMonth = getYearMonthString(year, month);
        StringBuilder dayBuilder = new StringBuilder();
        dayBuilder.append(yearAndMonth);
        if (day < 10) {
            dayBuilder.append("0");
        }
        dayBuilder.append(String.valueOf(day));
        return dayBuilder.toString();
    }

    /**
     * Copies the displayed month into the year and month fields that the click callbacks report,
     * and writes the header, e.g. "2016-03".
     */
    private void updateYearAndMonth(){
        year = mCalendar.getYear();
        month = mCalendar.getMonth();
        if (month < 10) {
            yearMonthTxt.setText(year + "-0" + month);
        } else {
            yearMonthTxt.setText(year + "-" + month);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // When the window is hidden, the grid goes back to the saved month first. Then every
        // pending message and callback on the Handler is dropped, since passing null matches all
        // of them, so none runs reset later.
        if (visibility != VISIBLE) {
            reset();
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
