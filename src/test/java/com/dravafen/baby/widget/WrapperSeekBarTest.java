/*
 * Robolectric test that WrapperSeekBar turns a raw position of its inner SeekBar into the nearest
 * step of its value range, and reports that value while it changes.
 */
package com.dravafen.baby.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.SeekBar;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WrapperSeekBarTest {

    @Test
    public void aBarPositionBetweenStepsIsReportedAsTheNearestStepValue() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        WrapperSeekBar bar = new WrapperSeekBar(context);
        // 15..25 in steps of 5: the 500-unit bar snaps to 0, 250 and 500.
        bar.setRange(15, 25, 5);
        List<Integer> changing = new ArrayList<>();
        bar.setValueChangeListener(new WrapperSeekBar.ValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
            }

            @Override
            public void onValueChanging(int value) {
                changing.add(value);
            }
        });

        SeekBar inner = bar.findViewById(R.id.seekbar);
        // 300 lies 50 from 250 and 200 from 500, so it snaps to the middle step, value 20. Setting
        // the inner bar directly is enough to fire onValueChanging, and it fires exactly once.
        inner.setProgress(300);

        assertEquals(List.of(20), changing);
        // getProgress returns the step value, not the inner bar's raw 300.
        assertEquals(20, bar.getProgress());
    }
}
