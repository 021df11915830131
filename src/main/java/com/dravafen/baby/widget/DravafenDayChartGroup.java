/*
 * A compound chart view that inflates a layout holding an icon, unit labels, value readouts and a
 * DravafenChart, and turns cursor moves on the chart into text. setDayData, setWeekData and
 * setMonthData store the raw map and hand Mapper's point list to the chart. When the chart's index
 * changes, onIndexChange finds the entry at that index for the current diagram mode and passes it
 * to a DisplayTextPolicy. It then either forwards the change to an outside listener or moves the
 * chart itself. The data setters read valueRange, so setValueRange must be called before them;
 * DisplayFactory supplies the formatting policies.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.api.response.HistoryDataByMonthDTO;
import com.dravafen.baby.main2.baby.history.Mapper;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.utils.AppContext;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The chart calls the two-argument onIndexChange when its own cursor moves; the three-argument
 * overload adds the choice between forwarding the change outward and moving this chart.
 */
public class DravafenDayChartGroup extends ConstraintLayout implements DravafenChart.IndexChangeListener {
    private ImageView icon;
    private TextView tvUnitLeft;
    private TextView tvUnitRight;
    private TextView tvValue;
    private TextView tvAvgValue;
    private TextView tvAvgUnit;
    private DravafenChart chart;
    /**
     * Keyed by zero-padded "HH:mm" strings, which is the form onIndexChange builds in mode 10001.
     */
    private Map<String, Float> dayData;
    /**
     * setWeekData and setMonthData both write this field, so the later call replaces the earlier
     * map. It is read by position in key iteration order, so that order must match the order of
     * the chart's points.
     */
    private Map<String, HistoryDataByMonthDTO.Value> weekOrMonthData;
    /**
     * Gets index changes that start on this chart; while it is null they are not passed on.
     */
    private DravafenChart.IndexChangeListener listener;
    /**
     * Copied into the chart as well; the policies read the flag from the chart, not from this
     * field.
     */
    private boolean showSpecialColor;
    /**
     * While this is null, onIndexChange leaves both readouts unchanged but still forwards or
     * moves.
     */
    private DisplayTextPolicy displayTextPolicy;
    /**
     * Read by each data setter with no null check, so it has to be set first.
     */
    private ValueRange valueRange;

    public DravafenDayChartGroup(Context context) {
        super(context);
        init(null);
    }

    public DravafenDayChartGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DravafenDayChartGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DravafenDayChartGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this view, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_history_diagram_day, this);
        icon = findViewById(R.id.iv_diagram_icon);
        tvUnitLeft = findViewById(R.id.tv_unit_left);
        tvUnitRight = findViewById(R.id.tv_unit_right);
        tvValue = findViewById(R.id.tv_value);
        tvAvgUnit = findViewById(R.id.tv_avg_unit);
        tvAvgValue = findViewById(R.id.tv_avg_value);
        chart = findViewById(R.id.chart);
        // After this, each cursor move on the chart reaches onIndexChange(int, float) and is
        // forwarded with moveAlgin set to true.
        chart.setIndexChangeListener(this);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DravafenDayChartGroup);
            // Index 0 is the first attribute of the DravafenDayChartGroup styleable. The cursor is
            // shown unless the XML turns it off. Without attributes the chart keeps its own
            // setting.
            boolean showCursor = ta.getBoolean(0, true);
            chart.setShowCursor(showCursor);
            // The TypedArray is recycled only after the value has been copied into the chart.
            ta.recycle();
        }
    }

    public boolean isShowSpecialColor() {
        return showSpecialColor;
    }

    /**
     * The flag is pushed into the chart, where the temperature, humidity and posture policies read
     * it when they next format a value, so it only affects readouts made after this call.
     */
    public void setShowSpecialColor(boolean showSpecialColor) {
        this.showSpecialColor = showSpecialColor;

        if (chart != null) {
            chart.setShowSpecialColor(showSpecialColor);
        }
    }

    /**
     * 定位到最后一个索引
     * @param listener
     */
    public void locateLastIndex(DravafenChart.IndexChangeListener listener) {
        // Both the locate calls hand the listener straight to the chart; this view neither stores
        // it nor calls it.
        chart.locateLastIndex(listener);
    }

    /**
     * 定位到<code>某个点</code>坐标。具体点的个数，由曲线上所有点的个数决定。
     * @param specialIndex
     * @param listener
     */
    public void locateSpecialIndex(int specialIndex, DravafenChart.IndexChangeListener listener) {
        chart.locateSpecialIndex(specialIndex, listener);
    }

    /**
     * Keeps the map for later cursor lookups and sets the chart's points. For label types 3 and 5
     * the point mapper gets the map alone; for any other type the first two entries of the value
     * range are passed as bounds, along with a false flag. The range is read in every case, so a
     * null valueRange fails even when the range is not used.
     */
    public void setDayData(Map<String, Float> dayData) throws ParseException {
        this.dayData = dayData;
        float[] valueRange = this.valueRange.getValueRange();

        if (chart.getLabelType() == 3 || chart.getLabelType() == 5) {
            chart.setDataPoints(Mapper.mapperPointDailyData(dayData));
        } else {
            chart.setDataPoints(Mapper.mapperDailyData(dayData, valueRange[0], valueRange[1], false));
        }
    }

    public Map<String, Float> getDayData() {
        return dayData;
    }

    public Map<String, HistoryDataByMonthDTO.Value> getWeekOrMonthData() {
        return weekOrMonthData;
    }

    /**
     * Same pattern as setDayData but with the week mappers; the stored map is what onIndexChange
     * reads in modes 10002 and 10003.
     */
    public void setWeekData(Map<String, HistoryDataByMonthDTO.Value> weekData) throws ParseException {
        this.weekOrMonthData = weekData;
        float[] valueRange = this.valueRange.getValueRange();

        if (chart.getLabelType() == 3 || chart.getLabelType() == 5) {
            chart.setDataPoints(Mapper.mapperPointWeekData(weekData));
        } else {
            chart.setDataPoints(Mapper.mapperWeekData(weekData, valueRange[0], valueRange[1]));
        }
    }

    /**
     * Uses the month mappers and writes the same field as setWeekData.
     */
    public void setMonthData(Map<String, HistoryDataByMonthDTO.Value> monthData) throws ParseException {
        this.weekOrMonthData = monthData;
        float[] valueRange = this.valueRange.getValueRange();

        if (chart.getLabelType() == 3 || chart.getLabelType() == 5) {
            chart.setDataPoints(Mapper.mapperPointMonthData(monthData));
        } else {
            chart.setDataPoints(Mapper.mapperMonthData(monthData, valueRange[0], valueRange[1]));
        }
    }

    public void setIconRes(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * For a unit of "%" this gives "(%)" on the left label and " %" on the right and average
     * labels.
     */
    public void setUnit(String unit) {
        tvUnitLeft.setText("(" + unit + ")");
        tvUnitRight.setText(" " + unit);
        tvAvgUnit.setText(" " + unit);
    }

    public DravafenChart getChart() {
        return chart;
    }

    /**
     * Only the two value fields go back to "--"; the unit labels and their visibility stay as they
     * are.
     */
    public void resetDisplay() {
        tvAvgValue.setText("--");
        tvValue.setText("--");
    }

    /**
     * ma starts at 0f while av and mi start as null. In a mode other than 10001, 10002 or 10003
     * the policy therefore gets max 0 with a null min and avg. In mode 10001 only ma is looked up,
     * so av and mi stay null.
     */
    public void onIndexChange(int index, float offset, boolean moveAlgin) {
        Float ma = 0f;
        Float mi = null;
        Float av = null;

        if (chart.getDiagramMode() == 10001) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("00");
            // Treats the index as minutes and splits it into hours and minutes with two-digit
            // padding: index 605 gives "10:05" and index 59 gives "00:59".
            String key = decimalFormat.format(index / 60) + ":" + decimalFormat.format(index % 60);

            // Returning here also skips the forward and the chart move below, so with no map set
            // the cursor change goes no further.
            if (dayData == null) {
                return;
            }
            // A key with no entry yields null, which the policies show as "--".
            ma = dayData.get(key);
        } else if (chart.getDiagramMode() == 10002) {

            if (weekOrMonthData == null) {
                return;
            }
            // The key array is rebuilt from the map on every call, and index picks the index-th
            // key; an index past the number of keys throws ArrayIndexOutOfBoundsException.
            String key = weekOrMonthData.keySet().toArray(new String[]{})[index];
            HistoryDataByMonthDTO.Value value = weekOrMonthData.get(key);
            ma = value.getMaxValue();
            av = value.getAvgValue();
            mi = value.getMinValue();
        } else if (chart.getDiagramMode() == 10003) {

            if (weekOrMonthData == null) {
                return;
            }
            // Mode 10003 reads the same map in the same way as 10002, so week and month differ
            // only in which setter filled it.
            String key = weekOrMonthData.keySet().toArray(new String[]{})[index];
            HistoryDataByMonthDTO.Value value = weekOrMonthData.get(key);
            ma = value.getMaxValue();
            av = value.getAvgValue();
            mi = value.getMinValue();
        }

        if (displayTextPolicy != null) {
            CharSequence displayText = displayTextPolicy.getDisplayText(ma, av, mi, chart.getDiagramMode());
            tvValue.setText(displayText);

            // The average line is written only outside mode 10001, the mode in which
            // judgeShowAvgValue hides the average views.
            if (chart.getDiagramMode() != 10001) {
                tvAvgValue.setText(displayTextPolicy.getAvgDisplayText(av, chart.getDiagramMode()));
            }
        }

        // True means the change came from this chart through the two-argument callback, so it goes
        // to the outside listener. False means an outside caller is driving this chart, so the
        // chart is moved and the listener is not called back.
        if (moveAlgin) {
            if (listener != null) {
                listener.onIndexChange(index, offset);
            }
        } else {
            chart.setCurrentIndex(index, offset);
        }
    }

    /**
     * This is the chart's callback, and it always forwards to the listener with moveAlgin set to
     * true.
     */
    @Override
    public void onIndexChange(int index, float offset) {
        onIndexChange(index, offset, true);
    }

    public void setListener(DravafenChart.IndexChangeListener listener) {
        this.listener = listener;
    }

    public void setLabelType(int labelType) {
        chart.setLabelType(labelType);
    }

    /**
     * Visibility is decided from the chart's current label type before the mode changes, so
     * setLabelType has to be called first for the average views to come out right. The x-axis
     * argument is null here.
     */
    public void setDiagramMode(int diagramMode) {
        judgeShowAvgValue(diagramMode);
        chart.setDiagramMode(diagramMode, null);
    }

    public void setTempUnit(String tempUnit) {
        chart.setTempUnit(tempUnit);
    }

    /**
     * Mode 10001 hides the average value and unit. Other modes show them only when the label type
     * is neither 3 nor 5; with 3 or 5 the views keep whatever visibility they had before, from the
     * layout or an earlier call.
     */
    private void judgeShowAvgValue(int diagramMode) {
        if (diagramMode == 10001) {
            tvAvgValue.setVisibility(GONE);
            tvAvgUnit.setVisibility(GONE);
        } else if (chart.getLabelType() != 3 && chart.getLabelType() != 5) {
            tvAvgValue.setVisibility(VISIBLE);
            tvAvgUnit.setVisibility(VISIBLE);
        }
    }

    /**
     * Works like the single-argument setter but passes the given x-axis labels to the chart.
     */
    public void setDiagramMode(int diagramMode, List<String> xAxis) {
        judgeShowAvgValue(diagramMode);
        chart.setDiagramMode(diagramMode, xAxis);
    }

    /**
     * Passed straight through to the chart; this view does not read or store the array.
     */
    public void setObscurationGradient(float[] obscurationGradient) {
        chart.setObscurationGradient(obscurationGradient);
    }

    public void setDisplayTextPolicy(DisplayTextPolicy displayTextPolicy) {
        this.displayTextPolicy = displayTextPolicy;
    }

    /**
     * getValueRange is called on every data set, so the range can change between calls.
     */
    public void setValueRange(ValueRange valueRange) {
        this.valueRange = valueRange;
    }

    /**
     * Builds the DisplayTextPolicy instances. The temperature, humidity and posture policies are
     * made per chart because they read alarm limits and the special-color flag from it.
     * BreathPolicy and ActivityPolicy are shared constants that need no chart.
     */
    public static class DisplayFactory {
        /**
         * The display clamp bounds in both units; each Fahrenheit bound is the Celsius bound
         * converted: 25 × 9/5 + 32 = 77, and 42.9 × 9/5 + 32 = 109.22, which is stored as 109.2.
         */
        private final static float MIN_TEMP_C = 25f;
        private final static float MIN_TEMP_F = 77f;
        private final static float MAX_TEMP_C = 42.9f;
        private final static float MAX_TEMP_F = 109.2f;
        /**
         * 普通机体温处理策略
         * @param chart
         * @return
         */
        public static DisplayTextPolicy createTemperaturePolicy(DravafenChart chart) {
            // Takes a Celsius value and converts it to Fahrenheit when asked. It clamps the result
            // to the bounds, adding a "> " or "< " prefix when clamped, then colors it against the
            // chart's alarm limits. For example, 37.0 in Fahrenheit gives 98.6 and prints "98.6",
            // while 44.0 in Celsius clamps to "> 42.9".
            return new BasePolicy(chart) {
                @Override
                public CharSequence getDisplayText(float value, boolean isFahrenheit) {
                    float dtemp = value;
                    String pattern = "%1.1f";
                    // 温度是否需要显示特殊情况
                    if (isFahrenheit) {
                        float temp = dtemp * 9f / 5 + 32;
                        if (temp > MAX_TEMP_F)  {
                            dtemp = MAX_TEMP_F;
                            pattern = "> %1.1f";
                        } else if (temp < MIN_TEMP_F) {
                            dtemp = MIN_TEMP_F;
                            pattern = "< %1.1f";
                        } else {
                            dtemp = temp;
                        }
                    } else {
                        if (value > MAX_TEMP_C)  {
                            dtemp = MAX_TEMP_C;
                            pattern = "> %1.1f";
                        } else if (value < MIN_TEMP_C) {
                            dtemp = MIN_TEMP_C;
                            pattern = "< %1.1f";
                        }
                    }

                    CharSequence num = null;

                    // The alarm checks use the converted and clamped value, so the chart's limits
                    // are compared in the unit being shown; a clamped reading is compared at its
                    // bound, such as 42.9. At or above the maximum, the high color is used, with
                    // an alternate color resource when the chart's special-color flag is on.
                    if (dtemp >= chart.getSettingAlarmMax()) {
                        SpannableStringBuilder span = new SpannableStringBuilder();
                        if (chart.isShowSpecialColor()) {
                            span.append(String.format(Locale.ROOT, pattern, dtemp),
                                    new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext()
                                            , R.color.temp_high_baby4)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            span.append(String.format(Locale.ROOT, pattern, dtemp),
                                    new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext()
                                            , R.color.temp_high)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        num = span;
                    } else if (dtemp < chart.getSettingAlarmMin()) {
                        SpannableStringBuilder span = new SpannableStringBuilder();
                        span.append(String.format(Locale.ROOT, pattern, dtemp),
                                new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext()
                                        , R.color.temp_low)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        num = span;
                    } else {
                        num = String.format(Locale.ROOT, pattern, dtemp);
                    }

                    return num;
                }

                @Override
                public CharSequence getDisplayText(Float max, Float avg, Float min, int diagramMode) {
                    // The unit is read fresh on each call and is Fahrenheit only when it equals
                    // "℉", so a unit change shows at the next cursor move.
                    boolean isFahrenheit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit().equals("℉");

                    // Mode 10001 shows a single value. Other modes show "min-max" with each side
                    // colored separately, for example "36.5-37.8" in Celsius; -255 or null on
                    // either side gives "--".
                    if (diagramMode == 10001) {
                        if (max == null || max == -255) {
                            return "--";
                        } else {
                            return getDisplayText(max, isFahrenheit);
                        }
                    } else {
                        if (max == null || max == -255 || min == null || min == -255) {
                            return "--";
                        } else {
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append(getDisplayText(min, isFahrenheit));
                            ssb.append("-");
                            ssb.append(getDisplayText(max, isFahrenheit));
                            return ssb;
                        }
                    }
                }

                @Override
                public CharSequence getAvgDisplayText(Float avg, int diagramMode) {
                    CharSequence avgText = "--";
                    boolean isFahrenheit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit().equals("℉");

                    if (avg == null || avg == -255) {
                        avgText = "--";
                    } else {
                        avgText = new SpannableStringBuilder(chart.getResources().getString(R.string.history_average))
                                .append(getDisplayText(avg, isFahrenheit));
                    }

                    return avgText;
                }
            };
        }

        /**
         * 通用体温处理策略
         * @param chart
         * @return
         */
        public static DisplayTextPolicy createHumidityPolicy(DravafenChart chart) {
            // Overrides the two-argument formatter with no clamping. Every call here passes false
            // or goes through BasePolicy's one-argument form, which also passes false, so the
            // *9/5+32 branch is not taken from within this policy. Values print with one decimal
            // and are colored against the chart's alarm limits.
            return new BasePolicy(chart) {
                @Override
                public CharSequence getDisplayText(float dtemp, boolean notUserUnit) {
                    CharSequence num = null;

                    if (notUserUnit) {
                        dtemp = dtemp * 9f / 5 + 32;
                    }

                    if (dtemp >= chart.getSettingAlarmMax()) {
                        SpannableStringBuilder span = new SpannableStringBuilder();

                        if (chart.isShowSpecialColor()) {
                            span.append(String.format(Locale.ROOT, "%1.1f", dtemp),
                                    new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext()
                                            , R.color.temp_high_baby4)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            span.append(String.format(Locale.ROOT, "%1.1f", dtemp),
                                    new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext()
                                            , R.color.temp_high)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        num = span;
                    } else if (dtemp < chart.getSettingAlarmMin()) {
                        SpannableStringBuilder span = new SpannableStringBuilder();
                        span.append(String.format(Locale.ROOT, "%1.1f", dtemp),
                                new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext()
                                        , R.color.temp_low)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        num = span;
                    } else {
                        num = String.format(Locale.ROOT, "%1.1f", dtemp);
                    }

                    return num;
                }

                @Override
                public CharSequence getDisplayText(Float max, Float avg, Float min, int diagramMode) {

                    if (diagramMode == 10001) {
                        if (max == null || max == -255) {
                            return "--";
                        } else {
                            // The one-argument getDisplayText from BasePolicy calls the
                            // two-argument one with false, and dispatch reaches this policy's
                            // override, not the base formatter.
                            return getDisplayText(max);
                        }
                    } else {
                        if (max == null || max == -255 || min == null || min == -255) {
                            return "--";
                        } else {
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            ssb.append(getDisplayText(min, false));
                            ssb.append("-");
                            ssb.append(getDisplayText(max, false));
                            return ssb;
                        }
                    }
                }

                @Override
                public CharSequence getAvgDisplayText(Float avg, int diagramMode) {
                    CharSequence avgText = "--";

                    if (avg == null || avg == -255) {
                        avgText = "--";
                    } else {
                        // Joining with + produces a plain String, so the average text carries no
                        // color span, unlike the range text.
                        avgText = chart.getResources().getString(R.string.history_average) + getDisplayText(avg);
                    }

                    return avgText;
                }
            };
        }

        /**
         * Shows whole numbers, and any value below 5 shows as "<5" with the "5" colored. A max of
         * 3.2 gives "<5" and 18.6 gives "19"; in range modes a min of 4 with a max of 22 gives
         * "<5-22".
         */
        public static final DisplayTextPolicy BreathPolicy = new DisplayTextPolicy() {
            @Override
            public CharSequence getDisplayText(Float max, Float avg, Float min, int diagramMode) {

                if (diagramMode == 10001) {
                    if (max == null || max == -255) {
                        return "--";
                    } else if (max < 5) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("<").append("5", new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.breathing_slow)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return builder;
                    } else {
                        return String.format(Locale.ROOT, "%1.0f", max);
                    }
                } else {
                    if (max == null || max == -255 || min == null || min == -255) {
                        return "--";
                    } else {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        if (min < 5) {
                            builder.append("<").append("5", new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.breathing_slow)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            builder.append(String.format(Locale.ROOT, "%1.0f", min));
                        }
                        builder.append("-");
                        if (max < 5) {
                            builder.append("<").append("5", new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.breathing_slow)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            builder.append(String.format(Locale.ROOT, "%1.0f", max));
                        }
                        return builder;
                    }
                }
            }

            @Override
            public CharSequence getAvgDisplayText(Float avg, int diagramMode) {
                CharSequence avgText = "--";

                if (avg == null || avg == -255) {
                    avgText = "--";
                } else if (avg < 5) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(AppContext.INSTANCE.getAppContext().getString(R.string.history_average)).append("<").append("5", new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.breathing_slow)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    avgText = builder;
                } else {
                    avgText = AppContext.INSTANCE.getAppContext().getString(R.string.history_average) + String.format(Locale.ROOT, "%1.0f", avg);
                }

                return avgText;
            }
        };

        /**
         * Treats 1 and 0 as the two states it knows, shown as the activity and fda_normal strings;
         * any other value in mode 10001 shows as "--".
         */
        public static final DisplayTextPolicy ActivityPolicy = new DisplayTextPolicy() {
            @Override
            public CharSequence getDisplayText(Float max, Float avg, Float min, int diagramMode) {

                if (diagramMode == 10001) {
                    if (max == null || max == -255) {
                        return "--";
                    } else if (max == 1) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(AppContext.INSTANCE.getAppContext().getString(R.string.activity), new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_low)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        return ssb;
                    } else if (max == 0) {
                        return AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal);
                    } else {
                        return "--";
                    }
                } else {
                    // In range modes, each state is listed once if any of min, avg or max equals
                    // it; the Float values are unboxed for these comparisons.
                    boolean hasActivity = min == 1 || avg == 1 || max == 1;
                    boolean hasNormal = min == 0 || avg == 0 || max == 0;

                    SpannableStringBuilder ssb = new SpannableStringBuilder();

                    boolean hasComma = false;

                    // Each part is followed by a comma, and hasComma records that one was added so
                    // the final comma can be cut below. For example, min 0 with max 1 gives the
                    // activity text, then a comma, then the normal text.
                    if (hasActivity) {
                        ssb.append(AppContext.INSTANCE.getAppContext().getString(R.string.activity), new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_low)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(",");
                        hasComma = true;
                    }

                    if (hasNormal) {
                        ssb.append(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
                        ssb.append(",");
                        hasComma = true;
                    }

                    // When neither state matched, "--" is used, and since hasComma is still false
                    // it is returned whole.
                    if (ssb.length() == 0) {
                        ssb.append("--");
                    }

                    return hasComma ? ssb.subSequence(0, ssb.length() - 1)
                            : ssb;
                }
            }

            @Override
            public CharSequence getAvgDisplayText(Float avg, int diagramMode) {
                // This policy shows no average line.
                return "";
            }
        };

        /**
         * Maps values to postures: 2 or more shows the side string, 1 the stomach string in a
         * color chosen by the chart's special-color flag, and 0 the back string. Other values,
         * including negatives other than -255, show as "--". The check for 2 or more comes before
         * the equality checks.
         */
        public static DisplayTextPolicy createPosturePolicy(DravafenChart chart) {
            return new BasePolicy(chart) {
                @Override
                public CharSequence getDisplayText(Float max, Float avg, Float min, int diagramMode) {

                    if (diagramMode == 10001) {
                        if (max == null || max == -255) {
                            return "--";
                        } else if (max >= 2) {
                            return AppContext.INSTANCE.getAppContext().getString(R.string.fever_history_posture_side);
                        } else if (max == 1) {
                            SpannableStringBuilder ssb = new SpannableStringBuilder();
                            if (chart.isShowSpecialColor()) {
                                ssb.append(AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_on_stomach), new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.on_stomach_baby4)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ssb.append(AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_on_stomach), new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.breathing_slow)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            return ssb;
                        } else if (max == 0) {
                            return AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_on_back);
                        } else {
                            return "--";
                        }
                    } else {
                        // hasActivity here marks value 1, the stomach posture. In range modes the
                        // parts are listed as stomach, side, then back, each followed by a comma,
                        // and the last comma is cut as in ActivityPolicy.
                        boolean hasActivity = min == 1 || avg == 1 || max == 1;
                        boolean hasNormal = min == 0 || avg == 0 || max == 0;
                        // Any of the three values at 2 or more counts as side, so a max of 3 adds
                        // the side string.
                        boolean hasSide = min >= 2 || avg >= 2 || max >= 2;

                        SpannableStringBuilder ssb = new SpannableStringBuilder();

                        boolean hasComma = false;

                        if (hasActivity) {
                            SpannableStringBuilder st = new SpannableStringBuilder();
                            if (chart.isShowSpecialColor()) {
                                st.append(AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_on_stomach), new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.on_stomach_baby4)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                st.append(AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_on_stomach), new ForegroundColorSpan(ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.breathing_slow)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            ssb.append(st);
                            ssb.append(",");
                            hasComma = true;
                        }

                        if (hasSide) {
                            ssb.append(AppContext.INSTANCE.getAppContext().getString(R.string.fever_history_posture_side));
                            ssb.append(",");
                            hasComma = true;
                        }

                        if (hasNormal) {
                            ssb.append(AppContext.INSTANCE.getAppContext().getString(R.string.th_posture_on_back));
                            ssb.append(",");
                            hasComma = true;
                        }

                        if (ssb.length() == 0) {
                            ssb.append("--");
                        }

                        return hasComma ? ssb.subSequence(0, ssb.length() - 1)
                                : ssb;
                    }
                }

                @Override
                public CharSequence getAvgDisplayText(Float avg, int diagramMode) {
                    // This policy shows no average line either.
                    return "";
                }
            };
        }

        /**
         * Holds the chart whose alarm limits the formatters read. Its default formatter prints one
         * decimal and colors values at or above the maximum or below the minimum with fixed ARGB
         * colors. The temperature and humidity policies override the two-argument form; the
         * posture policy inherits it but never calls it.
         */
        private static abstract class BasePolicy implements DisplayTextPolicy {
            protected DravafenChart chart;

            public BasePolicy(DravafenChart chart) {
                this.chart = chart;
            }

            // 体温的展示策略
            protected CharSequence getDisplayText(float dtemp) {
                // The one-argument form always passes false, so no unit conversion happens through
                // it.
                return getDisplayText(dtemp, false);
            }

            protected CharSequence getDisplayText(float dtemp, boolean notUserUnit) {
                CharSequence num = null;

                if (notUserUnit) {
                    // With the flag set, the value goes from Celsius to Fahrenheit before the
                    // alarm checks, so 36.0 becomes 96.8.
                    dtemp = dtemp * 9f / 5 + 32;
                }

                if (dtemp >= chart.getSettingAlarmMax()) {
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append(String.format(Locale.ROOT, "%1.1f", dtemp), new ForegroundColorSpan(Color.parseColor("#FFFD76DA")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    num = span;
                } else if (dtemp < chart.getSettingAlarmMin()) {
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append(String.format(Locale.ROOT, "%1.1f", dtemp), new ForegroundColorSpan(Color.parseColor("#FFFF6772")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    num = span;
                } else {
                    num = String.format(Locale.ROOT, "%1.1f", dtemp);
                }

                return num;
            }
        }
    }

    /**
     * 图表数据和平均值等数据之外的UI展示逻辑，由不同形态各自实现
     */
    public interface DisplayTextPolicy {
        /**
         * Any of max, avg and min may be null; the factory policies treat null and -255 alike as
         * no reading and show "--". diagramMode is the chart's current mode.
         */
        CharSequence getDisplayText(Float max, Float avg, Float min, int diagramMode);
        CharSequence getAvgDisplayText(Float avg, int diagramMode);
    }

    /**
     * The returned array is read at [0] and [1] and passed as the bounds for the non-point label
     * types, so it must hold at least two entries.
     */
    public interface ValueRange {
        float[] getValueRange();
    }
}
