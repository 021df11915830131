/*
 * Checks the scale history's growth charts: the weight line a record dialog draws on, the rate
 * text that follows the weights given to the chart, and the layout of the three charts. The last
 * two tests open ScaleHistoryActivity with a child id and sex in the intent, and idle the main
 * looper so the screen is laid out before its views are read.
 */
package com.dravafen.baby.main2.babyscale.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.ScaleHistoryDataView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The growth chart rates a boy's records against WHO's percentile lines (month 6: 50 % 7.93 kg, 75 % 8.54 kg, 98 % 9.91 kg). */
@RunWith(RobolectricTestRunner.class)
public class ScaleHistoryChartFragmentTest {

    @Test
    public void theRecordDialogSuggestsTheSeventyFifthPercentile() {
        // ScaleRecordAddDialog02 suggests boyW06[month], in kg, and that times 2.2046 in lbs.
        List<Float> line = new ScaleHistoryDataView(RuntimeEnvironment.getApplication()).getBoyW06();
        // Index 6 is month 6 in the line, and 8.54 kg * 2.2046 gives about 18.83 lbs.
        assertEquals(8.54, line.get(6), 0.005);
        assertEquals(18.83, line.get(6) * 2.2046f, 0.01);
    }

    @Test
    public void aWeightIsRatedByTheNearerLineAndAboveTheTopLineAsOutOfTheBand() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleHistoryActivity.class)
            .putExtra("child_id", "7").putExtra("child_sex", "1");
        ScaleHistoryActivity activity = Robolectric.buildActivity(ScaleHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScaleHistoryDataView chart = activity.findViewById(R.id.sv_weight);
        TextView rate = activity.findViewById(R.id.tv_weight_rate);

        // month6 puts the weight in month 6 only. 8.0 kg lies 0.07 from the 50 % line of 7.93 and
        // 0.54 from the 75 % line of 8.54, so the rate reads 50%.
        chart.setData(month6(8.0f));
        assertEquals("50%", rate.getText().toString());
        // 12 kg is above the 98 % line of 9.91, so the rate text marks it as above the band.
        chart.setData(month6(12f));
        assertEquals("> 98%", rate.getText().toString());
    }

    @Test
    public void theChartTabLaysOutItsThreeChartsOneBelowTheOtherWithHeight() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleHistoryActivity.class)
            .putExtra("child_id", "7").putExtra("child_sex", "2");
        ScaleHistoryActivity activity = Robolectric.buildActivity(ScaleHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View weight = activity.findViewById(R.id.sv_weight);
        View height = activity.findViewById(R.id.sv_height);
        View hc = activity.findViewById(R.id.sv_hc);

        for (View chart : new View[]{weight, height, hc}) {
            // More than 100 px in both directions shows that each chart was given a real size by
            // layout, not zero.
            assertTrue(chart.getHeight() > 100);
            assertTrue(chart.getWidth() > 100);
        }
        // Each chart's top is at or below the bottom of the one above it, so weight, height and hc
        // do not overlap.
        assertTrue(top(height) >= top(weight) + weight.getHeight());
        assertTrue(top(hc) >= top(height) + height.getHeight());
    }

    /**
     * Window coordinates let charts with different parents be compared in the same frame.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * 37 entries, months 0 to 36, with the weight at month 6 and 0 everywhere else.
     */
    private static List<Float> month6(float kg) {
        List<Float> months = new ArrayList<>();
        for (int i = 0; i < 37; i++) {
            months.add(i == 6 ? kg : 0f);
        }
        return months;
    }
}
