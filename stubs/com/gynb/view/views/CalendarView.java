/*
 * Stands in for CalendarView of com.gynb.view (a widget library no repository serves). A date picker built
 * in code from three WheelViews (month, day, year); its time is the chosen date as "MM-dd-yyyy", and each
 * change is reported to the OnDateSelectChangeListener.
 */
package com.gynb.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    public interface OnDateSelectChangeListener {
        void onDateSelectChange(String time);
    }

    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView yearWheel;
    private OnDateSelectChangeListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        monthWheel = wheel(context, numbers(1, 12));
        dayWheel = wheel(context, numbers(1, 31));
        yearWheel = wheel(context, numbers(FIRST_YEAR, LAST_YEAR));
        show(Calendar.getInstance());
    }

    private WheelView wheel(Context context, List<String> items) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(items, 4));
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fitDays();
                if (listener != null) {
                    listener.onDateSelectChange(getTime());
                }
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<String> numbers(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return items;
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        format.setLenient(false);
        return format;
    }

    /** Shows the date given as "MM-dd-yyyy"; text that is no such date leaves the wheels as they are. */
    public void setTime(String time) {
        if (time == null) {
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format().parse(time));
            show(calendar);
        } catch (ParseException ignored) {
            // not a date: the wheels keep their date
        }
    }

    /** The chosen date as "MM-dd-yyyy". */
    public String getTime() {
        return monthWheel.textAt(monthWheel.getCurrentItem()) + "-" + dayWheel.textAt(dayWheel.getCurrentItem())
                + "-" + yearWheel.textAt(yearWheel.getCurrentItem());
    }

    public void setOnDateSelectChangeListener(OnDateSelectChangeListener listener) {
        this.listener = listener;
    }

    private void show(Calendar calendar) {
        int year = Math.max(FIRST_YEAR, Math.min(LAST_YEAR, calendar.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(year - FIRST_YEAR);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        fitDays();
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, days), 4));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }
}
