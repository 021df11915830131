/*
 * Builds a calendar in the device's time zone and reports the day the user picks through a
 * CalenderListener. calendarManagerShow registers the listener, preselects the current cloud day
 * and marks the days that have recordings, grouped into a map from year-month to days. Picks from
 * a day cell and from the today button both pass through chooseCalenderData, which hands the
 * listener the CalendarManager and a day string. getChoosePosition maps such a string back to an
 * index in a day list.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.utils.CameraTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudCalenderAssist {

    private CalendarManager calendarManager;
    /**
     * Cached map from year-month to day strings. It is built from the first day list that yields
     * entries and is reused on every later show.
     */
    private Map<String, List<String>> dayMap;

    public CloudCalenderAssist(Context context, String mDevId, int screenWidth) {
        initCalendar(context, screenWidth, mDevId);
    }

    public interface CalenderListener {
        void onCalenderChoose(CalendarManager calendarManager, String chooseDay);
    }

    private CalenderListener listener;

    /**
     * The listener passed here replaces any listener set earlier, including one set through
     * setListener.
     */
    public void calendarManagerShow(List<CloudDayBean> cloudDays, CloudDayBean currentCloudBean, CalenderListener calenderListener) {
        listener = calenderListener;
        if (currentCloudBean != null) {
            // The year, month and day are parsed from strings. A non-numeric field throws, which
            // skips preselection and leaves the calendar's earlier selection in place.
            try {
                int year = Integer.parseInt(currentCloudBean.getYear());
                int month = Integer.parseInt(currentCloudBean.getMonth());
                int day = Integer.parseInt(currentCloudBean.getDay());
                calendarManager.setCurrentSelectedDay(year, month, day);
            } catch (Exception e) {
                // do nothing
            }
        }
        // The map is rebuilt only while it is null or empty, so once it has entries a later call
        // with a different cloudDays list does not change the usable days. cloudDays must be
        // non-null while the map is still empty, because the conversion iterates over it.
        if (dayMap == null || dayMap.size() == 0) {
            dayMap = changeCloudDays2DayMap(cloudDays);
        }

        // Usable days are pushed only when at least one month was found; an empty map leaves the
        // calendar as it was.
        if (dayMap.size() != 0) {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(dayMap);
        }
    }

    private void initCalendar(Context context, int screenWidth, String mDevId) {
        calendarManager = new CalendarManager(context, screenWidth);
        calendarManager.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean overdue, int relativeDay, int week) {
                boolean isToday = relativeDay == 0;
                // A day flagged overdue is ignored unless relativeDay is 0. An accepted day
                // becomes the selection and is reported, and only relativeDay 0 (today) also
                // dismisses the calendar.
                if (!overdue || isToday) {
                    calendarManager.setCurrentSelectedDay(year, month, day);
                    chooseCalenderData(calendarManager.getChooseDayString());
                    if (isToday) {
                        calendarManager.dismiss();
                    }
                }
            }
        });
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onTodayClick() {
                // The today button reports today's string without changing the selected day here.
                chooseCalenderData(calendarManager.getTodayString());
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onNextMonthClick(int year, int month) {

            }

            @Override
            public void onPreMonthClick(int year, int month) {

            }
        });
    }

    private void chooseCalenderData(String date) {
        // A day chosen before any listener is set is dropped.
        if (listener != null) {
            listener.onCalenderChoose(calendarManager, date);
        }
    }

    /**
     * Linear search comparing each bean's full date string with chooseDay. It returns the first
     * match, or -1 for a null list or no match. The match is exact, so chooseDay must use the same
     * format as getYearAndMonthAndDay.
     */
    public int getChoosePosition(List<CloudDayBean> list, String chooseDay) {
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                CloudDayBean cloudDayBean = list.get(i);
                if (cloudDayBean.getYearAndMonthAndDay().equals(chooseDay)) {
                    return i;
                }
            }
        return -1;
    }

    /**
     * Groups day strings under their year-month key in input order, so beans with keys A, A, B
     * give A mapped to [d1, d2] and B mapped to [d3]. Beans with an empty year-month are skipped,
     * and duplicate days are kept.
     */
    private Map<String, List<String>> changeCloudDays2DayMap(List<CloudDayBean> cloudDays) {
        Map<String, List<String>> dayMap = new HashMap<>();
        for (CloudDayBean bean : cloudDays) {
            String yearAndMonth = bean.getYearAndMonth();
            if (TextUtils.isEmpty(yearAndMonth)) {
                continue;
            }
            if (dayMap.containsKey(yearAndMonth)) {
                dayMap.get(yearAndMonth).add(bean.getDay());
            } else {
                List<String> days = new ArrayList<>();
                days.add(bean.getDay());
                dayMap.put(yearAndMonth, days);
            }
        }
        return dayMap;
    }

    public void setListener(CalenderListener listener) {
        this.listener = listener;
    }
}
