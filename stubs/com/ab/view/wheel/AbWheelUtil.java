/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). Sets up three AbWheelViews
 * as a date picker: years from startYear for endYearOffset years, months and the days of the chosen month.
 * OK writes the date as "yyyy-MM-dd" into the text view and closes the dialog; cancel closes it.
 */
package com.ab.view.wheel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbStrUtil;
import com.gynb.view.views.WheelView;

import java.util.Calendar;

public class AbWheelUtil {
    public static void initWheelDatePicker(AbActivity activity, final TextView mText, final AbWheelView mWheelViewY,
            final AbWheelView mWheelViewM, final AbWheelView mWheelViewD, Button okBtn, Button cancelBtn,
            int defaultYear, int defaultMonth, int defaultDay, final int startYear, int endYearOffset,
            boolean initStart) {
        mWheelViewY.setAdapter(new AbNumericWheelAdapter(startYear, startYear + endYearOffset));
        mWheelViewY.setCyclic(true);
        mWheelViewM.setAdapter(new AbNumericWheelAdapter(1, 12, "%02d"));
        mWheelViewM.setCyclic(true);
        mWheelViewY.setCurrentItem(initStart ? 0 : defaultYear - startYear);
        mWheelViewM.setCurrentItem(initStart ? 0 : defaultMonth - 1);
        fitDays(mWheelViewY, mWheelViewM, mWheelViewD, startYear);
        mWheelViewD.setCyclic(true);
        mWheelViewD.setCurrentItem(initStart ? 0 : defaultDay - 1);
        WheelView.OnItemSelectedListener fit = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fitDays(mWheelViewY, mWheelViewM, mWheelViewD, startYear);
            }
        };
        mWheelViewY.setOnItemChangeListener(fit);
        mWheelViewM.setOnItemChangeListener(fit);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(v.getContext());
                mText.setText(AbStrUtil.dateTimeFormat((startYear + mWheelViewY.getCurrentItem()) + "-"
                        + (mWheelViewM.getCurrentItem() + 1) + "-" + (mWheelViewD.getCurrentItem() + 1)));
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(v.getContext());
            }
        });
    }

    /** Gives the day wheel as many days as the chosen month of the chosen year has. */
    private static void fitDays(AbWheelView year, AbWheelView month, AbWheelView day, int startYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + year.getCurrentItem(), month.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = day.getAdapter() == null ? 0 : day.getCurrentItem();
        day.setAdapter(new AbNumericWheelAdapter(1, days, "%02d"));
        day.setCurrentItem(Math.min(current, days - 1));
    }
}
