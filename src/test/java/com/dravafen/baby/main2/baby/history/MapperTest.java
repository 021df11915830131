/*
 * Checks how Mapper turns the backend's history maps into chart DataPoints. Each value is placed
 * on a 0 to 100 scale between the top and bottom arguments and clamped into it. Daily data gives
 * one slot per minute of the day, chosen by the time key and not by map order. Month and
 * last-seven-day data give one point per day present. A week with a single day still gives seven
 * slots.
 */
package com.dravafen.baby.main2.baby.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravafen.baby.api.response.HistoryDataByMonthDTO;
import com.dravafen.baby.widget.model.DataPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapperTest {

    @Test
    public void aDayOfReadingsFillsOneSlotPerMinuteScaledIntoTheChartRange() throws Exception {
        Map<String, Float> day = new LinkedHashMap<>();
        day.put("13:45", 35f);
        day.put("00:01", 90f);
        day.put("08:00", -255f);
        // With 70 as top and 0 as bottom, 35 maps to 35 / 70 * 100 = 50.
        List<DataPoint> points = Mapper.mapperDailyData(day, 70f, 0f);

        assertEquals(1440, points.size());
        // 13:45 is minute 13 * 60 + 45 = 825 of the day, so slot 825 holds it even though it was
        // put into the map first.
        assertEquals(50f, points.get(825).getTopValue(), 0.001f);
        assertTrue(points.get(825).isNeedDraw());
        // A value above the range is drawn at the top; -255 means no reading at that minute.
        assertEquals(100f, points.get(1).getTopValue(), 0.001f);
        // 08:00 is slot 480.
        assertFalse(points.get(480).isNeedDraw());
    }

    @Test
    public void monthBarsAreClampedIntoTheRangeAndGivenAsPercent() throws Exception {
        HistoryDataByMonthDTO.Value value = new HistoryDataByMonthDTO.Value();
        value.setMinValue(5f);
        value.setMaxValue(30f);
        Map<String, HistoryDataByMonthDTO.Value> month = new LinkedHashMap<>();
        month.put("2024-01-01", value);
        // The top is (30 - 10) / (42 - 10) * 100 = 62.5. The min of 5 lies below the bottom of 10,
        // so it is clamped to 0.
        List<DataPoint> points = Mapper.mapperMonthData(month, 42f, 10f);

        assertEquals(1, points.size());
        assertEquals(62.5f, points.get(0).getTopValue(), 0.001f);
        assertEquals(0f, points.get(0).getBottomValue(), 0.001f);
    }

    @Test
    public void lastSevenDaysWithFewerDaysShowsTheDaysThereAre() throws Exception {
        HistoryDataByMonthDTO.Value value = new HistoryDataByMonthDTO.Value();
        value.setMinValue(20f);
        value.setMaxValue(30f);
        Map<String, HistoryDataByMonthDTO.Value> month = new LinkedHashMap<>();
        month.put("2024-01-01", value);
        month.put("2024-01-02", value);
        List<DataPoint> points = Mapper.mapperLast7DaysData(month, 42f, 10f);

        // Only two days are given, so two points come back rather than seven.
        assertEquals(2, points.size());
        // The second day's top is the same 62.5, from 30 on a range of 10 to 42.
        assertEquals(62.5f, points.get(1).getTopValue(), 0.001f);
    }

    @Test
    public void aWeekWithOnlyASaturdayStillHasSevenSlots() throws Exception {
        HistoryDataByMonthDTO.Value value = new HistoryDataByMonthDTO.Value();
        value.setMinValue(20f);
        value.setMaxValue(30f);
        Map<String, HistoryDataByMonthDTO.Value> week = new LinkedHashMap<>();
        week.put("2024-01-06", value);
        List<DataPoint> points = Mapper.mapperWeekData(week, 42f, 10f);

        assertEquals(7, points.size());
        // 6 January 2024 is a Saturday and lands in the last slot, index 6, so slots 0 to 5 are
        // the days before it in that week.
        assertEquals(62.5f, points.get(6).getTopValue(), 0.001f);
    }
}
