package com.dravafen.baby.newhome.notices.details;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.DravafenDayChartGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The alarm details page's charts (BabyNoticeDetailsActivity's layout_chart, three day charts in a
 * ScrollView), set up for a day as the page sets them: each gets a height and draws. The page itself
 * reads the child from the local store, so it is built here around its chart section.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class NoticeDetailsChartsTest {

    @Test
    public void eachDayChartGetsAHeightInsideTheScrollViewAndDraws() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setContentView(R.layout.history_detail_diagram);
        int[] charts = {R.id.chart_baby_breath, R.id.chart_baby_posture, R.id.chart_baby_temperature};
        int[] labelTypes = {4, 3, 2};
        for (int i = 0; i < charts.length; i++) {
            DravafenDayChartGroup chart = page.findViewById(charts[i]);
            chart.setLabelType(labelTypes[i]);
            chart.setDiagramMode(10001);
        }
        ShadowLooper.idleMainLooper();

        View root = page.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int id : charts) {
            DravafenDayChartGroup chart = page.findViewById(id);
            assertTrue(chart.getChart().getWidth() > 0 && chart.getChart().getHeight() > 0);
        }
    }
}
