package com.calverex.smart.uispecs.component.iviewImpl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.SeekBar;
import com.calverex.smart.uispecs.component.iview.UIFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DragSeekBarTest {

    private final DragSeekBar bar = new DragSeekBar(RuntimeEnvironment.getApplication());

    @Test
    public void theChosenBarTakesTheRangeAndTellsEachNewValue() {
        List<Integer> told = new ArrayList<>();
        bar.setSeekType(DragSeekBar.SEEKTYPE_BRIGHT);
        bar.setFormatter(new UIFormatter() {
            @Override
            public String format(String value) {
                return value + "%";
            }
        });
        bar.setMinValue(10);
        bar.setMaxValue(100);
        bar.setOnChangeListener(told::add);
        bar.setCurrentValue(40);

        assertEquals(View.VISIBLE, bar.findViewById(R.id.rl_brightness).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.rl_num).getVisibility());
        assertEquals("10%", ((TextView) bar.findViewById(R.id.tv_num_left)).getText().toString());
        assertEquals("100%", ((TextView) bar.findViewById(R.id.tv_num_right)).getText().toString());
        assertEquals(40, ((SeekBar) bar.findViewById(R.id.seek_brightness)).getProgress());
        assertEquals("[40]", told.toString());
        assertEquals("40%", bar.getFormatString());
    }

    @Test
    public void aValueBetweenStepsGoesToTheNearestStep() {
        bar.setMinValue(0);
        bar.setMaxValue(100);
        bar.setStep(5);
        bar.setCurrentValue(12);
        assertEquals(10, bar.getCurrentValue());
    }
}
