/*
 * Checks the layout of MultiLineChart with three x labels, two y labels and one line of three
 * points. Measuring uses exact specs of 300 by 200, so the measured width must come out as the
 * given 300. The second test checks that a step width set through setXAxisPerWidth gives the same
 * x points after the chart is measured twice.
 */
package com.calverex.smart.uispecs.component.multiLineChart;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MultiLineChartTest {

    private static MultiLineChart chart() {
        MultiLineChart chart = new MultiLineChart(RuntimeEnvironment.getApplication());
        chart.setXItem(new String[]{"1", "2", "3"});
        chart.setYItem(new String[]{"0", "10"});
        chart.setPointsMap(Collections.singletonMap("a", new String[]{"2", "5", "8"}));
        return chart;
    }

    private static void measure(MultiLineChart chart) {
        // Both specs are EXACTLY, so the chart must take exactly 300 by 200.
        chart.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
    }

    @Test
    public void aChartWithoutAStepWidthIsLaidOut() {
        MultiLineChart chart = chart();

        measure(chart);

        assertEquals(300, chart.getMeasuredWidth());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theStepWidthStaysTheSameOverRepeatedMeasures() {
        MultiLineChart chart = chart();
        // At xhdpi the density is 2, so a step of 30 is expected to become 60 pixels.
        chart.setXAxisPerWidth(30);

        measure(chart);
        chart.requestLayout();
        measure(chart);
        // Measured, asked to lay out again, measured again, then drawn. The point positions are
        // read only after all of these.
        chart.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));

        // The second x point is expected at 60, one step of 30 times 2, however many times
        // measuring runs.
        assertEquals(60, chart.mXPoints[1]);
    }
}
