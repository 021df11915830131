/*
 * Turns history maps keyed by time text into DataPoint lists for the charts. The day mappers fill
 * 1440 per-minute slots. The week mappers fill one slot per weekday or per entry, and the month
 * and 7-day mappers follow the map's iteration order. Some mappers scale values into percentages
 * of the max-min span, clamping with getValueFormComparedToMax and getValueFormComparedToMin. The
 * "Point" variants keep the raw values and add the average as a center value.
 */
package com.dravafen.baby.main2.baby.history;

import com.dravafen.baby.api.response.HistoryDataByMonthDTO;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.widget.model.DataPoint;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Mapper {

    /**
     * Each entry's max and min are clamped into [min, max] and then turned into a percent of the
     * span. Example: with max 42 and min 10, a max of 50 clamps to 42 (100%) and a min of 26 gives
     * 50%. The first DataPoint argument comes from the max and the second from the min; a null map
     * yields an empty list.
     */
    public static List<DataPoint> mapperMonthData(Map<String, HistoryDataByMonthDTO.Value> dataMonth, float max, float min) throws ParseException {
        List<DataPoint> points = new ArrayList<>();
        if (dataMonth != null) {

            List<HistoryDataByMonthDTO.Value> values = new ArrayList<>(dataMonth.values());

            for (int i = 0; i < values.size(); i++) {
                HistoryDataByMonthDTO.Value value = values.get(i);

                float vMin = getValueFormComparedToMin(value.getMinValue(), min);
                float vMax = getValueFormComparedToMax(value.getMaxValue(), max);
                float startAngle = vMax - min;
                float heightAngle = vMin - min;
                float maxAngle = max - min;
                float startPositionPercent = startAngle / maxAngle * 100.0f;
                float heightPositionPercent = heightAngle / maxAngle * 100.0f;
                DataPoint point = new DataPoint(startPositionPercent, heightPositionPercent, i, value.isValidate());
                points.add(point);
            }
        }
        return points;
    }

    /**
     * Raw values with no scaling: the first argument is the max, the second the min, and the
     * average is attached as the center value.
     */
    public static List<DataPoint> mapperPointMonthData(Map<String, HistoryDataByMonthDTO.Value> dataMonth) throws ParseException {
        List<DataPoint> points = new ArrayList<>();
        if (dataMonth != null) {
            List<HistoryDataByMonthDTO.Value> values = new ArrayList<>(dataMonth.values());
            for (int i = 0; i < values.size(); i++) {
                HistoryDataByMonthDTO.Value value = values.get(i);
                float startAngle = value.getMinValue();
                float heightAngle = value.getMaxValue();
                DataPoint point = new DataPoint(heightAngle, startAngle, i, value.isValidate());
                float ceterAngle = value.getAvgValue();
                point.setCenterValue(ceterAngle);
                points.add(point);
            }
        }
        return points;
    }

    /**
     * 7D
     */
    public static List<DataPoint> mapperLast7DaysData(Map<String, HistoryDataByMonthDTO.Value> dataMonth, float max, float min) throws ParseException {
        List<DataPoint> points = new ArrayList<>();
        if (dataMonth != null) {

            List<HistoryDataByMonthDTO.Value> allValues = new ArrayList<>(dataMonth.values());
            List<HistoryDataByMonthDTO.Value> values = allValues.subList(Math.max(0, allValues.size() - 7), allValues.size());

            for (int i = 0; i < values.size(); i++) {
                HistoryDataByMonthDTO.Value value = values.get(i);

                float startAngle = value.getMinValue() - min;
                float heightAngle = value.getMaxValue() - min;
                float maxAngle = max - min;
                float startPositionPercent = heightAngle / maxAngle * 100.0f;
                float heightPositionPercent = startAngle / maxAngle * 100.0f;
                DataPoint point = new DataPoint(startPositionPercent, heightPositionPercent, i, value.isValidate());
                points.add(point);
            }
        }
        return points;
    }

    /**
     * 7D
     */
    public static List<DataPoint> mapperPostureLast7DaysData(Map<String, HistoryDataByMonthDTO.Value> dataMonth) throws ParseException {
        List<DataPoint> points = new ArrayList<>();
        if (dataMonth != null) {

            List<HistoryDataByMonthDTO.Value> allValues = new ArrayList<>(dataMonth.values());
            List<HistoryDataByMonthDTO.Value> values = allValues.subList(Math.max(0, allValues.size() - 7), allValues.size());

            for (int i = 0; i < values.size(); i++) {
                HistoryDataByMonthDTO.Value value = values.get(i);

                float startAngle = value.getMinValue();
                float heightAngle = value.getMaxValue();
                DataPoint point = new DataPoint(heightAngle, startAngle, i, value.isValidate());
                float ceterAngle = value.getAvgValue();
                point.setCenterValue(ceterAngle);
                points.add(point);
            }
        }
        return points;
    }

    /**
     * Week
     */
    public static List<DataPoint> mapperWeekData(Map<String, HistoryDataByMonthDTO.Value> dataWeek, float max, float min) throws ParseException {

        List<DataPoint> points = new ArrayList<>();

        // init points
        for (int i = 0; i < Math.max(7, dataWeek.size()); i++) {
            DataPoint dp = new DataPoint(0, 0, i, false);
            points.add(dp);
        }

        Set<Map.Entry<String, HistoryDataByMonthDTO.Value>> entries = dataWeek.entrySet();

        for (Map.Entry<String, HistoryDataByMonthDTO.Value> entry : entries) {
            String time = entry.getKey();
            HistoryDataByMonthDTO.Value value = entry.getValue();

            float vMin = getValueFormComparedToMin(value.getMinValue(), min);
            float vMax = getValueFormComparedToMax(value.getMaxValue(), max);
            float startAngle = vMax - min;
            float heightAngle = vMin - min;
            float maxAngle = max - min;
            float startPositionPercent = startAngle / maxAngle * 100.0f;
            float heightPositionPercent = heightAngle / maxAngle * 100.0f;

            String format = "yyyy-MM-dd";
            // Subtracting 1 turns the weekday number into a list slot; the slot must lie inside
            // the pre-filled list or set throws.
            int index = DateUtil.getDayOfWeekInFormatDate(time, format) - 1;
            DataPoint point = new DataPoint(startPositionPercent, heightPositionPercent, index, value.isValidate());
            points.set(index, point);
        }
        return points;
    }

    public static List<DataPoint> mapperPointWeekData(Map<String, HistoryDataByMonthDTO.Value> dataWeek) throws ParseException {

        List<DataPoint> points = new ArrayList<>();

        // init points
        for (int i = 0; i < dataWeek.size(); i++) {
            DataPoint dp = new DataPoint(0, 0, i, false);
            points.add(dp);
        }

        List<HistoryDataByMonthDTO.Value> values = new ArrayList<>(dataWeek.values());
        for (int i = 0; i < values.size(); i++) {
            HistoryDataByMonthDTO.Value value = values.get(i);

            float startAngle = value.getMinValue();
            float heightAngle = value.getMaxValue();
            DataPoint point = new DataPoint(heightAngle, startAngle, i, value.isValidate());
            float ceterAngle = value.getAvgValue();
            point.setCenterValue(ceterAngle);
            points.set(i, point);
        }


        return points;
    }


    /**
     * Keys must be "HH:mm"; null and -255 values are skipped and their minute slots stay as
     * invalid zero points. Only the upper bound is clamped, and a negative percent is raised to 0.
     * Example: with max 42 and min 10, a value of 26 gives (26 - 10) / 32 * 100 = 50. The
     * isTemperatureData argument is not read.
     */
    public static List<DataPoint> mapperDailyData(Map<String, Float> dataDay, float max, float min, boolean... isTemperatureData) throws ParseException {
        List<DataPoint> points = new ArrayList<>();

        // init points
        for (int i = 0; i < 1440; i++) {
            DataPoint dp = new DataPoint(0, 0, i, false);
            points.add(dp);
        }

        if (dataDay != null) {

            Set<Map.Entry<String, Float>> entries = dataDay.entrySet();

            for (Map.Entry<String, Float> entry : entries) {
                String time = entry.getKey();
                Float value = entry.getValue();

                if (value == null || value == -255) continue;

                float vMax = getValueFormComparedToMax(value, max);
                float startAngle = vMax - min;

                float maxAngle = max - min;
                float heightPositionPercent = (startAngle / maxAngle) * 100.0f;
                if (heightPositionPercent < 0) {
                    heightPositionPercent = 0;
                }

                // 一天按1440个点算平均计算
                String[] split = time.split(":");
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                // Minute of the day; for example "13:05" gives 13 * 60 + 5 = 785, within 0 to 1439
                // for valid times.
                int index = hour * 60 + minute;

                DataPoint point = new DataPoint(heightPositionPercent, 0, index, true);
                points.set(index, point);
            }
        }

        return points;
    }

    /**
     * Same per-minute layout and skipping as mapperDailyData, but stores the raw value unscaled.
     */
    public static List<DataPoint> mapperPointDailyData(Map<String, Float> dataDay) throws ParseException {
        List<DataPoint> points = new ArrayList<>();
        // init points
        for (int i = 0; i < 1440; i++) {
            DataPoint dp = new DataPoint(0, 0, i, false);
            points.add(dp);
        }

        if (dataDay != null) {
            Set<Map.Entry<String, Float>> entries = dataDay.entrySet();

            for (Map.Entry<String, Float> entry : entries) {
                String time = entry.getKey();
                Float value = entry.getValue();

                if (value == null || value == -255) continue;

                // 一天按1440个点算平均计算
                String[] split = time.split(":");
                int hour = Integer.parseInt(split[0]);
                int minute = Integer.parseInt(split[1]);
                int index = hour * 60 + minute;

                DataPoint point = new DataPoint(value, 0, index, true);
                points.set(index, point);
            }
        }

        return points;
    }

    /**
     * Caps a value at max; for example 45 with max 42 returns 42.
     */
    public static float getValueFormComparedToMax(float oldValue, float max) {
        if (oldValue > max) {
            return max;
        }
        return oldValue;
    }

    /**
     * Raises a value to min; for example 5 with min 10 returns 10.
     */
    public static float getValueFormComparedToMin(float oldValue, float min) {
        if (oldValue < min) {
            return min;
        }
        return oldValue;
    }

}
