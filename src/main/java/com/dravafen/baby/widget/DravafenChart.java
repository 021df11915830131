package com.dravafen.baby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.Utils;
import com.dravafen.baby.widget.model.DataPoint;
import com.dravafen.baby.widget.model.XAxisEntry;
import com.dravafen.baby.widget.model.YAxisEntry;
import com.nordarel.baby.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 自定义统计图表
 */
public class DravafenChart extends View {
    private static final String TAG = "DravafenChart";

    /**
     * Source-retention int enum: lets lint restrict diagram-mode parameters to the three MODE_
     * constants; nothing of it remains at runtime.
     */
    @IntDef({MODE_DAY, MODE_WEEK, MODE_MONTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiagramMode {
    }

    /**
     * Source-retention int enum for the nine LABEL_TYPE_ constants, checked by lint only where a
     * parameter carries the annotation.
     */
    @IntDef({LABEL_TYPE_STATION_HUMIDITY, LABEL_TYPE_STATION_TEMPERATURE, LABEL_TYPE_BABY_TEMPERATURE, LABEL_TYPE_POSTURE,
            LABEL_TYPE_BREATH, LABEL_TYPE_ACTIVITY, LABEL_TYPE_HEART_RATE, LABEL_TYPE_BLOOD_OXYGEN, LABEL_TYPE_ACTIVITY_SOCK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {
    }

    /**
     * 历史统计图 的模式，天
     */
    public static final int MODE_DAY = 10001;

    /**
     * 历史统计图 的模式，周
     */
    public static final int MODE_WEEK = 10002;

    /**
     * 历史统计图 的模式，月
     */
    public static final int MODE_MONTH = 10003;

    /**
     * 基站湿度
     */
    public static final int LABEL_TYPE_STATION_HUMIDITY = 0;
    /**
     * 基站温度
     */
    public static final int LABEL_TYPE_STATION_TEMPERATURE = 1;
    /**
     * 婴幼儿温度
     */
    public static final int LABEL_TYPE_BABY_TEMPERATURE = 2;
    /**
     * 卧姿
     */
    public static final int LABEL_TYPE_POSTURE = 3;
    /**
     * 呼吸
     */
    public static final int LABEL_TYPE_BREATH = 4;
    /**
     * 活动
     */
    public static final int LABEL_TYPE_ACTIVITY = 5;
    /**
     * 心率
     */
    public static final int LABEL_TYPE_HEART_RATE = 6;
    /**
     * 血氧
     */
    public static final int LABEL_TYPE_BLOOD_OXYGEN = 7;

    /**
     * 袜子活动记录
     */
    public static final int LABEL_TYPE_ACTIVITY_SOCK = 8;


    /**
     * Translucent brand colour (alpha 0x4D) for bars that are not the selected one while the mask
     * is drawn over them.
     */
    private final String grayBrandColor = "#4D7DEEF6";
    /**
     * Opaque pale variant used for unselected bars in drawBarChart and drawSockActivityChart when
     * drawColorGradient is false and no mask is composited.
     */
    private final String grayBrandColorNoAlpha = "#FFB9F2F6";

    /**
     * Brand colour: the selected bar, the default paint colour and the middle band of the mask all
     * use it.
     */
    private final String brandColor = "#FF7DEEF6";

    /**
     * Single Paint shared by every draw step; colour, style, path effect, stroke width and
     * xfermode are changed step by step, so each step sets what it needs before drawing and resets
     * xfermode afterwards.
     */
    private Paint paint;
    private TextPaint xLabelPaint, yLabelPaint;
    /**
     * Cursor image drawn at the bottom, scaled by cursorScale so that its height becomes 28dp.
     */
    private Bitmap cursor;

    /**
     * Marker bitmap drawn on the selection line at the selected data point's height, in day mode
     * only.
     */
    private Bitmap lineMarker;
    /**
     * Vertical space below the X labels kept for the cursor: 20dp when the cursor is shown, 0
     * otherwise; it is subtracted from the plot height in onMeasure.
     */
    private int cursorHeight;
    /**
     * Width of the scaled cursor; slot x minus half this value is the deltaX that centres the
     * cursor on that slot.
     */
    private float cursorTargetWidth;
    private float cursorScale = 1.0F;

    /**
     * Gradient drawable used in drawLineChart as the colour source that stems take on through
     * SRC_IN.
     */
    private Drawable diagramDrawable;
    /**
     * Width of one x slot, chartContentWidth / maxDpCount, set by initData.
     */
    private float landscapeSectionWidth;

    /**
     * When true, unselected plain bars use the translucent grey and drawBarChart composites the
     * mask; when false, they use the opaque grey and the mask is skipped.
     */
    private boolean drawColorGradient = true;
    /**
     * Width of bars and dots in raw pixels, not dp; half of it is added to a slot's x wherever a
     * line or label must sit at the bar's centre.
     */
    private int columnWidth;

    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    /**
     * 实际图表区域高度
     */
    private int chartContentHeight;
    /**
     * 实际图表区域宽度
     */
    private int chartContentWidth;
    /**
     * y轴标签宽度
     */
    private int yLabelWidth;
    /**
     * 图表结束点不渲染宽度
     */
    private int endNonRenderingWidth;
    /**
     * x轴标签高度
     */
    private int xLabelHeight;

    /**
     * 存放所有Y轴标签实体对象
     */
    private final List<YAxisEntry> yAxisEntries = new ArrayList<>();

    /**
     * 标志是否显示光标
     */
    private boolean showCursor = true;


    /**
     * 存放所有的数据点
     */
    private List<? extends DataPoint> dataPoints = new ArrayList<>();

    /**
     * 存放第一个需要渲染的数据索引
     */
    private int needDrawFirstIndex = -1;
    /**
     * 存放最后一个需要渲染的数据索引
     */
    private int needDrawLastIndex = -1;

    /**
     * 存放所有x轴点坐标
     */
    private List<Float> xDps;

    /**
     * 存放所有的x轴标签实体对象
     */
    private final List<XAxisEntry> xAxisEntries = new ArrayList<>();

    /**
     * 图表模式，天/周/月
     */
    private int diagramMode;

    /**
     * x轴数据点数量
     */
    private int maxDpCount = DateUtil.getCurrentMonthDay();

    /**
     * 图表渲染bitmap
     */
    private Bitmap diagramBitmap;
    /**
     * y轴标签和y轴方向网格 渲染bitmap
     */
    private Bitmap yLabelAndGridBitmap;
    /**
     * 图表遮罩渲染bitmap
     */
    private Bitmap obscurationBitmap;
    /**
     * 图表遮罩渐变比例
     */
    private float[] obscurationGradient = new float[]{0.1F, 0.15F, 0.8F, 0.85F};

    /**
     * 图表标签类型
     */
    private int labelType;
    /**
     * 当前显示的日期，格式为yyyy-MM-dd
     */
    private String formattedDate = null;


    /**
     * Any value other than the ℃ sign yields Fahrenheit temperature labels; the labels are rebuilt
     * only by setLabelType, so a new unit shows after that call.
     */
    private String tempUnit = "℉";

    public boolean isShowSpecialColor() {
        return showSpecialColor;
    }

    /**
     * Read by drawObscuration on the next draw; this setter does not invalidate.
     */
    public void setShowSpecialColor(boolean showSpecialColor) {
        this.showSpecialColor = showSpecialColor;
    }

    /**
     * 是否显示数据特殊颜色
     */
    private boolean showSpecialColor;

    /**
     * 存放每个Y标签坐标对象
     */
    private final List<YAxisCoordinateModel> models = new ArrayList<>();

    public int getLabelType() {
        return labelType;
    }

    /**
     * Rebuilds the Y entries, then requests layout so that onMeasure reruns
     * updateYLabelCoordinate; the row models would otherwise still describe the previous label
     * set.
     */
    public void setLabelType(int labelType) {
        this.labelType = labelType;
        createYLabel();
        requestLayout();
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    /**
     * An unlisted type leaves yAxisEntries as it was. Across all builders, list order alone sets
     * each row's position, index 0 at the top, since this class reads only each entry's display
     * value.
     */
    private void createYLabel() {
        switch (labelType) {
            case LABEL_TYPE_STATION_HUMIDITY:
                createHumidityYLabels();
                break;
            case LABEL_TYPE_STATION_TEMPERATURE:
                createStationTemperatureYLabels();
                break;
            case LABEL_TYPE_BABY_TEMPERATURE:
                createTemperatureYLabels();
                break;
            case LABEL_TYPE_POSTURE:
                createPostureYLabels();
                break;
            case LABEL_TYPE_BREATH:
                createBreathYLabels();
                break;
            case LABEL_TYPE_ACTIVITY:
                createActivityYLabels();
                break;
            case LABEL_TYPE_HEART_RATE:
                createHeartRateYLabels();
                break;
            case LABEL_TYPE_BLOOD_OXYGEN:
                createBloodOxygenYLabels();
                break;
            case LABEL_TYPE_ACTIVITY_SOCK:
                createActivitySockYLabels();
                break;
        }
    }

    /**
     * Four rows top to bottom; the empty last label still takes a row, giving the bar scale its
     * bottom line, and drawYLabelAndGrid shifts these labels down by an eighth of the plot height.
     */
    private void createActivitySockYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(3f, getContext().getString(R.string.activity)));
        yAxisEntries.add(new YAxisEntry(2f, getContext().getString(R.string.wiggling)));
        yAxisEntries.add(new YAxisEntry(1f, getContext().getString(R.string.sock_peaceful)));
        yAxisEntries.add(new YAxisEntry(0f, ""));

    }

    /**
     * Five rows from 100 at the top down to 80, in steps of 5.
     */
    private void createBloodOxygenYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(100f, "100"));
        yAxisEntries.add(new YAxisEntry(95f, "95"));
        yAxisEntries.add(new YAxisEntry(90f, "90"));
        yAxisEntries.add(new YAxisEntry(85f, "85"));
        yAxisEntries.add(new YAxisEntry(80f, "80"));
    }

    /**
     * Five rows from 240 down to 40, in steps of 50.
     */
    private void createHeartRateYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(240f, "240"));
        yAxisEntries.add(new YAxisEntry(190f, "190"));
        yAxisEntries.add(new YAxisEntry(140f, "140"));
        yAxisEntries.add(new YAxisEntry(90f, "90"));
        yAxisEntries.add(new YAxisEntry(40f, "40"));
    }

    /**
     * Two rows only: the dot charts put status 1 on the top row and status 0 on the bottom row.
     */
    private void createActivityYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(20f, getResources().getString(R.string.activity)));
        yAxisEntries.add(new YAxisEntry(10f, getResources().getString(R.string.fda_normal)));
    }

    /**
     * Eleven rows from 100.0 down to 0.0, in steps of 10.
     */
    private void createHumidityYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(100f, "100.0"));
        yAxisEntries.add(new YAxisEntry(90f, "90.0"));
        yAxisEntries.add(new YAxisEntry(80f, "80.0"));
        yAxisEntries.add(new YAxisEntry(70f, "70.0"));
        yAxisEntries.add(new YAxisEntry(60f, "60.0"));
        yAxisEntries.add(new YAxisEntry(50f, "50.0"));
        yAxisEntries.add(new YAxisEntry(40f, "40.0"));
        yAxisEntries.add(new YAxisEntry(30f, "30.0"));
        yAxisEntries.add(new YAxisEntry(20f, "20.0"));
        yAxisEntries.add(new YAxisEntry(10f, "10.0"));
        yAxisEntries.add(new YAxisEntry(0f, "0.0"));
    }

    /**
     * Celsius rows run 25 to 43 in steps of 2, converted with F = C × 9 / 5 + 32, so 37 gives 98.6
     * and 43 gives 109.4. Both loops walk backwards so that the highest value is entry 0, the top
     * row. Locale.ROOT fixes the decimal point, and "00.0" keeps one decimal, so 25 becomes "25.0"
     * and 109.4 stays "109.4".
     */
    private void createTemperatureYLabels() {
        yAxisEntries.clear();
        float[] celsiusDegreeValue = new float[]{25f, 27f, 29f, 31f, 33f, 35f, 37f, 39f, 41f, 43f};
        float[] fahrenheitDegreeValue = new float[celsiusDegreeValue.length];
        for (int i = 0; i < fahrenheitDegreeValue.length; i++) {
            fahrenheitDegreeValue[i] = celsiusDegreeValue[i] * 9 / 5 + 32;
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ROOT);
        decimalFormat.applyPattern("00.0");
        if (TextUtils.equals(tempUnit, "\u2103")) {
            for (int i = celsiusDegreeValue.length - 1; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(celsiusDegreeValue[i], decimalFormat.format(celsiusDegreeValue[i])));
            }
        } else {
            for (int i = fahrenheitDegreeValue.length - 1; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(fahrenheitDegreeValue[i], decimalFormat.format(fahrenheitDegreeValue[i])));
            }
        }

    }

    /**
     * Same scheme as the baby temperature labels with Celsius 10 to 42 in steps of 4: 10 becomes
     * 50.0 and 42 becomes 107.6 in Fahrenheit.
     */
    private void createStationTemperatureYLabels() {
        yAxisEntries.clear();
        float[] celsiusDegreeValue = new float[]{10f, 14f, 18f, 22f, 26f, 30f, 34f, 38f, 42f};
        float[] fahrenheitDegreeValue = new float[celsiusDegreeValue.length];
        for (int i = 0; i < fahrenheitDegreeValue.length; i++) {
            fahrenheitDegreeValue[i] = celsiusDegreeValue[i] * 9 / 5 + 32;
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ROOT);
        decimalFormat.applyPattern("00.0");
        if (TextUtils.equals(tempUnit, "\u2103")) {
            for (int i = celsiusDegreeValue.length - 1; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(celsiusDegreeValue[i], decimalFormat.format(celsiusDegreeValue[i])));
            }
        } else {
            for (int i = fahrenheitDegreeValue.length - 1; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(fahrenheitDegreeValue[i], decimalFormat.format(fahrenheitDegreeValue[i])));
            }
        }
    }

    /**
     * Three rows top to bottom in list order; the posture drawing code places status 1 on the top
     * line, 0 on the bottom line and 2 or more midway, independent of these entries' values.
     */
    private void createPostureYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(1f, getResources().getString(R.string.th_posture_on_stomach)));
        yAxisEntries.add(new YAxisEntry(2f, getResources().getString(R.string.fever_history_posture_side)));
        yAxisEntries.add(new YAxisEntry(3f, getResources().getString(R.string.th_posture_on_back)));
    }

    /**
     * Eight rows from 70.0 down to 0.0, in steps of 10.
     */
    private void createBreathYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(70f, "70.0"));
        yAxisEntries.add(new YAxisEntry(60f, "60.0"));
        yAxisEntries.add(new YAxisEntry(50f, "50.0"));
        yAxisEntries.add(new YAxisEntry(40f, "40.0"));
        yAxisEntries.add(new YAxisEntry(30f, "30.0"));
        yAxisEntries.add(new YAxisEntry(20f, "20.0"));
        yAxisEntries.add(new YAxisEntry(10f, "10.0"));
        yAxisEntries.add(new YAxisEntry(0f, "0.0"));
    }


    /**
     * Every constructor routes to init, which does nothing in the layout editor, leaving paints
     * and bitmaps null there.
     */
    public DravafenChart(Context context) {
        super(context);
        init(null);
    }

    public DravafenChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DravafenChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DravafenChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Stores the given list itself, not a copy, with null treated as empty. initData is rerun
     * because the first and last drawable indexes depend on the data. Before the first measure,
     * chartContentWidth is 0, so every slot centre falls on yLabelWidth until onMeasure reruns
     * initData.
     */
    public void setDataPoints(List<? extends DataPoint> dataPoints) {
        this.dataPoints = dataPoints != null ? dataPoints : new ArrayList<>();
        initData();
        invalidate();
    }

    /**
     * Slot i (1-based) is centred at (i − 0.5) × sectionWidth + yLabelWidth. For example, a width
     * of 900 and 30 slots give a section of 30, so centres at yLabelWidth + 15, + 45 … + 885. Only
     * when deltaX is still 0 is the cursor placed on the first slot, so later reruns keep the
     * user's position.
     */
    private void initData() {
        xDps = new ArrayList<>(maxDpCount);
        landscapeSectionWidth = chartContentWidth * 1.0F / maxDpCount;
        for (int i = 1; i <= maxDpCount; i++) {
            float xDp = i * landscapeSectionWidth - landscapeSectionWidth * 0.5F + yLabelWidth;
            xDps.add(xDp);
        }
        if (deltaX == 0) {
            deltaX = xDps.get(0) - cursorTargetWidth / 2F;
        }
        // Reset before the early return so that empty data leaves both indexes at -1, which
        // locateLastIndex reads as "nothing drawable".
        needDrawFirstIndex = -1;
        needDrawLastIndex = -1;
        if (dataPoints == null || dataPoints.isEmpty()) {
            return;
        }
        // Scans from the front for the first point flagged for drawing, and the next loop from the
        // back for the last; data indexes double as slot indexes in xDps.
        for (int i = 0; i < dataPoints.size(); i++) {
            if (dataPoints.get(i).isNeedDraw()) {
                needDrawFirstIndex = i;
                break;
            }
        }
        for (int i = dataPoints.size() - 1; i >= 0; i--) {
            if (dataPoints.get(i).isNeedDraw()) {
                needDrawLastIndex = i;
                break;
            }
        }
    }


    /**
     * 将图表留在最后一个数据点位置，即时间线在最后一个数据点的位置
     *
     * @param listener 索引变化的回调监听器
     */
    public void locateLastIndex(IndexChangeListener listener) {
        // With any drawable point, selects the last one and centres the cursor on its slot;
        // otherwise falls back to slot 0. The listener fires before setCurrentIndex, which then
        // updates the highlighted label and the data index and invalidates.
        if (needDrawLastIndex != -1) {
            this.currentIndex = needDrawLastIndex;
            this.currentDataIndex = needDrawLastIndex;
            deltaX = xDps.get(needDrawLastIndex) - cursorTargetWidth / 2F;
            if (listener != null) {
                listener.onIndexChange(currentIndex, deltaX);
            }
        } else {
            this.currentIndex = 0;
            this.currentDataIndex = 0;
            deltaX = xDps.get(0) - cursorTargetWidth / 2F;
            if (listener != null) {
                listener.onIndexChange(currentIndex, deltaX);
            }
        }
        setCurrentIndex(currentIndex, deltaX);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 将图表留一个指定的数据点位置
     *
     * @param index    位置索引
     * @param listener 索引变化的回调监听器
     */
    public void locateSpecialIndex(int index, IndexChangeListener listener) {
        // index must lie within xDps, 0 to maxDpCount − 1. Unlike locateLastIndex, this notifies
        // the listener after the state is updated.
        this.currentIndex = index;
        this.currentDataIndex = index;
        deltaX = xDps.get(currentIndex) - cursorTargetWidth / 2F;
        setCurrentIndex(currentIndex, deltaX);
        if (listener != null) {
            listener.onIndexChange(currentIndex, deltaX);
        }
    }

    /**
     * Returning early in the layout editor avoids resource decoding there; onMeasure, onDraw and
     * touch handling check the same flag or rely on the state set here.
     */
    private void init(AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        // Forces software rendering for this view; the chart is composited with saveLayer and
        // PorterDuff modes onto offscreen bitmaps.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        xLabelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        xLabelPaint.setColor(Color.parseColor("#CCCCCC"));
        xLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        yLabelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        yLabelPaint.setColor(Color.parseColor("#CCCCCC"));
        yLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
        paint = new Paint();
        paint.setColor(Color.parseColor(brandColor));
        paint.setStyle(Paint.Style.FILL);

        diagramDrawable = ContextCompat.getDrawable(getContext(), R.drawable.drawable_gradient_diagram_history);
        lineMarker = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_line_marker);
        // Fixed margins: a 50dp column on the left for Y labels, 10dp unused on the right and a
        // 30dp band at the bottom for X labels.
        yLabelWidth = (int) Utils.convertDpToPixel(50);
        endNonRenderingWidth = (int) Utils.convertDpToPixel(10);
        xLabelHeight = (int) Utils.convertDpToPixel(30);
        columnWidth = 10;
        // The XML attribute may turn the cursor off; the default, true, matches the field
        // initialiser.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DravafenChart);
            showCursor = typedArray.getBoolean(R.styleable.DravafenChart_showCursor, true);
            typedArray.recycle();
        }
        if (showCursor) {
            cursorHeight = (int) Utils.convertDpToPixel(20);
        }
        // Month mode is the default, so maxDpCount and the X labels are valid before any setter
        // runs.
        setDiagramMode(MODE_MONTH);
        cursor = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_figure_bottom);
        int oWidth = cursor.getWidth();
        int oHeight = cursor.getHeight();
        float targetHeight = Utils.convertDpToPixel(28);
        // Scales the cursor to a 28dp height, keeping its aspect ratio. For example, a 42×56 px
        // image at 2× density gives a target of 56 px, so the scale is 56/42 ≈ 1.33 and the width
        // is about 56 px.
        cursorScale = targetHeight / oHeight;
        cursorTargetWidth = cursorScale * oWidth;

    }

    /**
     * 设置是否显示光标
     *
     * @param show 是否显示
     */
    public void setShowCursor(boolean show) {
        // Only cursorHeight changes here; the extra 30dp of measured height and the plot height
        // follow on the next measure pass, which this method does not request.
        this.showCursor = show;
        if (showCursor) {
            this.cursorHeight = (int) Utils.convertDpToPixel(20);
        } else {
            this.cursorHeight = 0;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both spec sizes as they are, whatever the measure mode, then grows the height by
        // 30dp when the cursor is shown so that the cursor strip fits below the labels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode()) {
            return;
        }
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, showCursor ? (int) (measuredHeight + Utils.convertDpToPixel(30)) : measuredHeight);
        // Plot height excludes the X-label band and the cursor strip, and plot width excludes the
        // left label column and the right margin. For example, a width of 1080 at 3× density
        // leaves 1080 − 30 − 150 = 900.
        chartContentHeight = getMeasuredHeight() - xLabelHeight - cursorHeight;
        chartContentWidth = getMeasuredWidth() - endNonRenderingWidth - yLabelWidth;
        // Slot positions and Y rows both depend on the sizes just computed, so they are rebuilt on
        // every measure pass.
        initData();
        updateYLabelCoordinate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Full-view bitmaps, redrawn every frame, for the diagram and for the grid with labels;
        // they are replaced whenever the size changes.
        diagramBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        yLabelAndGridBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // The mask bitmap spans from the first row's centre line to the last row's. Without rows
        // it stays as it was, and drawObscuration creates it on first use.
        if (models.isEmpty()) {
            return;
        }
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float chartContentHeight = bottom - top;
        obscurationBitmap = Bitmap.createBitmap(getWidth() - yLabelWidth, (int) chartContentHeight, Bitmap.Config.ARGB_8888);
    }

    public int getDiagramMode() {
        return diagramMode;
    }

    public void setDiagramMode(@DiagramMode int diagramMode) {
        // Same as the two-argument form with no custom day labels, so week and month modes use
        // their built-in labels.
        setDiagramMode(diagramMode, null);
    }

    public void setFormattedDate(String formattedDate) {
        // Always switches to month mode and rebuilds its labels from this date. Slot positions are
        // not recomputed, so setDataPoints or a layout pass has to follow before the new day count
        // shows.
        this.formattedDate = formattedDate;
        setDiagramMode(MODE_MONTH);
    }

    public void setDiagramMode(@DiagramMode int diagramMode, List<String> daysOfMonth) {
        // Sets the slot count and X labels only; xDps keeps its old slots until initData runs
        // again.
        xAxisEntries.clear();
        this.diagramMode = diagramMode;
        switch (diagramMode) {
            case MODE_DAY:
                // 1440 slots spread under five labels from 00:00 to 23:59.
                maxDpCount = 1440;
                xAxisEntries.add(new XAxisEntry(1f, "00:00"));
                xAxisEntries.add(new XAxisEntry(2f, "06:00"));
                xAxisEntries.add(new XAxisEntry(3f, "12:00"));
                xAxisEntries.add(new XAxisEntry(4f, "18:00"));
                xAxisEntries.add(new XAxisEntry(5f, "23:59"));
                break;
            case MODE_WEEK:
                // Seven slots; custom labels, one per slot, are used as given without a size
                // check, otherwise weekday initials starting and ending with S.
                maxDpCount = 7;
                if (daysOfMonth != null) {
                    for (int i = 0; i < daysOfMonth.size(); i++) {
                        xAxisEntries.add(new XAxisEntry(i + 1, daysOfMonth.get(i)));
                    }
                } else {
                    xAxisEntries.add(new XAxisEntry(1f, "S"));
                    xAxisEntries.add(new XAxisEntry(2f, "M"));
                    xAxisEntries.add(new XAxisEntry(3f, "T"));
                    xAxisEntries.add(new XAxisEntry(4f, "W"));
                    xAxisEntries.add(new XAxisEntry(5f, "T"));
                    xAxisEntries.add(new XAxisEntry(6f, "F"));
                    xAxisEntries.add(new XAxisEntry(7f, "S"));
                }
                break;
            case MODE_MONTH:
                if (daysOfMonth != null) {
                    // With caller-supplied labels, the slot count is fixed at 30 whatever the
                    // list's length, and drawXLabel spreads the labels evenly.
                    maxDpCount = 30;
                    for (int i = 0; i < daysOfMonth.size(); i++) {
                        xAxisEntries.add(new XAxisEntry(i + 1, daysOfMonth.get(i)));
                    }
                } else {
                    // The day count comes from DateUtil for the stored date, with 30 when it does
                    // not parse, or from DateUtil for the current month when no date is set.
                    if (formattedDate != null) {
                        try {
                            maxDpCount = DateUtil.getDayCountOfMonthInFormatDate(formattedDate, "yyyy-MM-dd");
                        } catch (ParseException e) {
                            maxDpCount = 30;
                        }
                    } else {
                        maxDpCount = DateUtil.getCurrentMonthDay();
                    }
                    String month;
                    // Month text is "NA" if formattedDate does not parse, so the labels then read
                    // "NA-01" and so on.
                    if (formattedDate != null) {
                        month = "NA";
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.getDefault());
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            Date date = inputFormat.parse(formattedDate);
                            month = simpleDateFormat.format(date);
                        } catch (ParseException e) {
                        }
                    } else {
                        month = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
                    }
                    // Four labels: days 01, 10 and 20 plus the last day. For example, a 31-day
                    // month gives "MM-31" as the last label, with MM as the two-digit month.
                    xAxisEntries.add(new XAxisEntry(1f, month + "-" + "01"));
                    xAxisEntries.add(new XAxisEntry(2f, month + "-" + "10"));
                    xAxisEntries.add(new XAxisEntry(3f, month + "-" + "20"));
                    String lastDay = month + "-" + maxDpCount;
                    xAxisEntries.add(new XAxisEntry(4f, lastDay));
                }
                break;
        }
    }

    /**
     * Stored limit values, -1 until set; drawing in this class does not read them.
     */
    public float getSettingAlarmMax() {
        return settingAlarmMax;
    }

    public void setSettingAlarmMax(float settingAlarmMax) {
        this.settingAlarmMax = settingAlarmMax;
    }

    /**
     * 限制的最大值
     */
    private float settingAlarmMax = -1;

    public float getSettingAlarmMin() {
        return settingAlarmMin;
    }

    public void setSettingAlarmMin(float settingAlarmMin) {
        this.settingAlarmMin = settingAlarmMin;
    }

    /**
     * 限制的最小值
     */
    private float settingAlarmMin = -1;

    /**
     * Each label is laid out centred in the label column. The rows are spaced over the plot height
     * minus half of the first and last labels' heights, with integer division. For example, a
     * height of 600 with two 30 px labels gives 570, so the 11 humidity rows sit every 57 px from
     * 0 to 570, and their centre lines run from 15 to 585. All label sets built here have at least
     * two rows, which the size − 1 divisor relies on.
     */
    private void updateYLabelCoordinate() {
        models.clear();
        if (yAxisEntries.isEmpty()) {
            return;
        }
        String s = yAxisEntries.get(0).getDisplayValue();
        StaticLayout layout0 = new StaticLayout(s, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
        int height0 = layout0.getHeight();
        String sEnd = yAxisEntries.get(yAxisEntries.size() - 1).getDisplayValue();
        StaticLayout layoutEnd = new StaticLayout(sEnd, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
        int heightEd = layoutEnd.getHeight();
        int actualHeight = chartContentHeight - (height0 + heightEd) / 2;
        for (int i = 0; i < yAxisEntries.size(); i++) {
            String text = yAxisEntries.get(i).getDisplayValue();
            StaticLayout layout = new StaticLayout(text, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
            // yAxisCoordinate is the top of the label's layout; the grid line and the plot's top
            // and bottom use this value plus half the layout's height.
            int yAxisCoordinate = (actualHeight / (yAxisEntries.size() - 1)) * i;
            YAxisCoordinateModel model = new YAxisCoordinateModel(layout, yAxisCoordinate);
            models.add(model);
        }
    }

    /**
     * Renders into yLabelAndGridBitmap, cleared first so that no earlier frame shows through, then
     * copies the result onto the view's canvas.
     */
    private void drawYLabelAndGrid(Canvas canvas) {
        if (models.isEmpty()) {
            return;
        }
        Canvas finalCanvas = canvas;
        canvas = new Canvas(yLabelAndGridBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int width = getWidth();
        // Labels are shifted by half their height difference from the first row's label, so
        // taller, wrapped labels stay centred on their row.
        int lastHeight = models.get(0).layout.getHeight();
        // reset() drops any xfermode, stroke width or path effect left by the previous frame
        // before the dashed lines are drawn.
        paint.reset();
        paint.setColor(Color.parseColor("#CCCCCCCC"));
        paint.setStyle(Paint.Style.FILL);
        int dashThick = 15;
        int dashSpace = 10;
        // Dashes 15 px long with 10 px gaps, one per row at its vertical centre, from the label
        // column's edge to the right edge.
        paint.setPathEffect(new DashPathEffect(new float[]{dashThick, dashSpace}, 0.0f));
        for (int i = 0; i < yAxisEntries.size(); i++) {
            YAxisCoordinateModel model = models.get(i);
            canvas.save();
            canvas.translate(0, model.yAxisCoordinate + model.layout.getHeight() / 2.0f);
            canvas.drawLine(yLabelWidth, 0, width, 0, paint);
            canvas.restore();
        }
        paint.setPathEffect(null);
        for (int i = 0; i < yAxisEntries.size(); i++) {
            YAxisCoordinateModel model = models.get(i);
            canvas.save();
            StaticLayout layout = model.layout;
            if (labelType == LABEL_TYPE_ACTIVITY_SOCK) {
                // 三条类型再下调 总 1/8
                canvas.translate(0, model.yAxisCoordinate - (layout.getHeight() - lastHeight) / 2F + chartContentHeight / 8f);
            } else {
                canvas.translate(0, model.yAxisCoordinate - (layout.getHeight() - lastHeight) / 2F);
            }
            layout.draw(canvas);
            canvas.restore();
        }
        paint.setColor(Color.parseColor(brandColor));
        canvas = finalCanvas;
        canvas.drawBitmap(yLabelAndGridBitmap, 0, 0, paint);
    }

    /**
     * The baseline sits mid-way in the X-label band above the cursor strip; the label whose index
     * equals currentCursorPosition is drawn at 12dp and the others at 9dp.
     */
    private void drawXLabel(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (diagramMode == MODE_WEEK) { //画周图表坐标轴
            for (int i = 0; i < xAxisEntries.size(); i++) {
                String text = xAxisEntries.get(i).getDisplayValue();
                // Week labels are centred on their own slot centre plus half a column; this
                // assumes no more week labels than slots.
                int x = (int) (xDps.get(i) + (columnWidth >> 1));
                int y = height - xLabelHeight / 2 - cursorHeight;
                if (i == currentCursorPosition) {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(12f));
                } else {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
                }
                canvas.drawText(text, x - (int) Math.ceil(xLabelPaint.measureText(text)) / 2F, y, xLabelPaint);
            }
        } else { //画日月图表坐标轴
            // Day and month labels are spread evenly, independent of slots. For example, a width
            // of 1080, a label column of 150, 60 px wide labels and 4 labels give space = (1080 −
            // 60 − 150) / 3 = 290, so labels start at 120, 410, 700 and 990.
            String text = xAxisEntries.get(0).getDisplayValue();
            int firstWidth = (int) Math.ceil(xLabelPaint.measureText(text));
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            rect.height();
            text = xAxisEntries.get(xAxisEntries.size() - 1).getDisplayValue();
            xLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
            int width3 = (int) Math.ceil(xLabelPaint.measureText(text));
            int space = (width - (firstWidth + width3) / 2 - yLabelWidth) / (xAxisEntries.size() - 1);
            for (int i = 0; i < xAxisEntries.size(); i++) {
                text = xAxisEntries.get(i).getDisplayValue();
                int x = i * space + yLabelWidth - width3 / 2;
                int y = height - xLabelHeight / 2 - cursorHeight;
                if (i == currentCursorPosition) {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(12f));
                } else {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
                }
                canvas.drawText(text, x, y, xLabelPaint);
            }
        }
    }

    /**
     * Nothing is drawn without data, which also keeps the models lookups below from running on an
     * empty chart. top and bottom are the centre lines of the first and last Y rows.
     */
    private void drawDiagram(Canvas canvas) {
        if (dataPoints == null || dataPoints.isEmpty()) {
            return;
        }
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        Canvas finalCanvas = canvas;
        canvas = new Canvas(diagramBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int width = getWidth();

        // The layer bounds the marks to the plot rectangle, so anything drawn left of the label
        // column edge, in the right margin or outside the top and bottom rows is clipped.
        int layerId = canvas.saveLayer(yLabelWidth, top, width - endNonRenderingWidth, bottom, paint);
        // Day mode draws posture or activity as single dots and everything else as stems with
        // dots; the other modes draw either stacked sock bars or the generic bar chart.
        if (diagramMode == MODE_DAY) {
            if (labelType == LABEL_TYPE_POSTURE) {
                drawPosturePoint(canvas);
            } else if (labelType == LABEL_TYPE_ACTIVITY) {
                drawActivityPoint(canvas);
            } else {
                drawLineChart(canvas);
            }
        } else {
            // 袜子部分 不需要蒙层 不需要渐变 可以多种状态叠加
            if (labelType == LABEL_TYPE_ACTIVITY_SOCK) {
                drawSockActivityChart(canvas);
            } else {
                drawBarChart(canvas);
            }
        }
        canvas.restoreToCount(layerId);
        canvas = finalCanvas;
        canvas.drawBitmap(diagramBitmap, 0, 0, paint);
    }

    /**
     * Status comes from topValue: 1 gives a dot on the top line, 0 on the bottom line, 2 or more
     * midway, and any other value draws nothing. Every dot uses the brand colour; the mask then
     * recolours the dots by height.
     */
    private void drawPosturePoint(Canvas canvas) {
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float chartContentHeight1 = bottom - top;
        canvas.save();
        for (int i = 0; i < dataPoints.size(); i++) {
            DataPoint dataPoint = dataPoints.get(i);
            if (dataPoint.isNeedDraw()) {
                paint.setColor(Color.parseColor(brandColor));
                float curStatus = dataPoint.getTopValue();
                boolean upper = curStatus == 1;
                boolean under = curStatus == 0;
                boolean going = curStatus >= 2;
                float x = xDps.get(dataPoint.getxAxisValue());
                if (upper) {
                    // A columnWidth square with corner radius half its side, so the marker is a
                    // round dot.
                    canvas.drawRoundRect(x, top, x + columnWidth, top + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (under) {
                    canvas.drawRoundRect(x, bottom - columnWidth, x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (going) {
                    float v = top + chartContentHeight1 / 2F;
                    canvas.drawRoundRect(x, v - (columnWidth >> 1), x + columnWidth, v + (columnWidth >> 1), columnWidth >> 1, columnWidth >> 1, paint);
                }
            }
        }
        drawObscuration(canvas);
        canvas.restore();
    }

    /**
     * 袜子活动记录柱状图，当前索引用品牌色，其余用灰色
     *
     * @param canvas 画布
     */
    private void drawSockActivityChart(Canvas canvas) {
        // Values are read as percentages of the plot height, y = top + (100 − v) × height / 100.
        // For example, with top 15 and height 570, topValue 80 and bottomValue 20 give a bar from
        // y 129 to 471.
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float chartContentHeight1 = bottom - top;
        canvas.save();
        for (int i = 0; i < dataPoints.size(); i++) {
            DataPoint dataPoint = dataPoints.get(i);
            if (dataPoint.isNeedDraw()) {
                if (i == currentIndex) {
                    paint.setColor(Color.parseColor(brandColor));
                } else {
                    if (drawColorGradient) {
                        paint.setColor(Color.parseColor(grayBrandColor));
                    } else {
                        paint.setColor(Color.parseColor(grayBrandColorNoAlpha));
                    }
                }
                float percentage = 100.0F;
                float x = xDps.get(dataPoint.getxAxisValue());
                float y = top + (percentage - dataPoint.getTopValue()) * chartContentHeight1 / 100.0f;
                float width = x + columnWidth;
                float height = top + (percentage - dataPoint.getBottomValue()) * chartContentHeight1 / 100.0f;
                canvas.drawRoundRect(x, y, width, height, columnWidth >> 1, columnWidth >> 1, paint);
            }
        }
        canvas.restore();
    }

    /**
     * Like drawPosturePoint but with only the top and bottom positions, and the selected index in
     * brand colour with the others in translucent grey.
     */
    private void drawActivityPoint(Canvas canvas) {
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        canvas.save();
        for (int i = 0; i < dataPoints.size(); i++) {
            DataPoint dataPoint = dataPoints.get(i);
            if (dataPoint.isNeedDraw()) {
                if (i == currentIndex) {
                    paint.setColor(Color.parseColor(brandColor));
                } else {
                    paint.setColor(Color.parseColor(grayBrandColor));
                }
                float curStatus = dataPoint.getTopValue();
                boolean upper = curStatus == 1;
                boolean under = curStatus == 0;
                float x = xDps.get(dataPoint.getxAxisValue());
                if (upper) {
                    canvas.drawRoundRect(x, top, x + columnWidth, top + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (under) {
                    canvas.drawRoundRect(x, bottom - columnWidth, x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                }
            }
        }
        drawObscuration(canvas);
        canvas.restore();
    }

    /**
     * Posture and activity draw markers whatever drawColorGradient is; plain values draw
     * percentage bars. The mask is composited only when drawColorGradient is set.
     */
    private void drawBarChart(Canvas canvas) {
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float chartContentHeight1 = bottom - top;
        canvas.save();
        if (labelType == LABEL_TYPE_POSTURE) {
            for (int i = 0; i < dataPoints.size(); i++) {
                DataPoint dataPoint = dataPoints.get(i);
                if (dataPoint.isNeedDraw()) {
                    if (i == currentIndex) {
                        paint.setColor(Color.parseColor(brandColor));
                    } else {
                        paint.setColor(Color.parseColor(grayBrandColor));
                    }
                    float bottomValue = dataPoint.getBottomValue();
                    float centerValue = dataPoint.getCenterValue();
                    float topValue = dataPoint.getTopValue();
                    // The three values are merged into flags: any 1 sets upper, any 0 sets under
                    // and any value of 2 or more sets going.
                    boolean upper = bottomValue == 1 || centerValue == 1 || topValue == 1;
                    boolean under = bottomValue == 0 || centerValue == 0 || topValue == 0;
                    boolean going = bottomValue >= 2 || centerValue >= 2 || topValue >= 2;
                    float x = xDps.get(dataPoint.getxAxisValue());
                    // A single flag gives a dot at its row, and upper with under gives two
                    // separate dots. Upper with going gives a bar from the top to the middle;
                    // under with going gives a bar from the middle to the bottom; all three fill
                    // the full height. For example, (1, 3, 3) draws from the top to half a column
                    // below the middle.
                    if (upper && !under && !going) {
                        canvas.drawRoundRect(x, top, x + columnWidth, top + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (under && !upper && !going) {
                        canvas.drawRoundRect(x, bottom - columnWidth, x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (going && !upper && !under) {
                        float v = top + chartContentHeight1 / 2F;
                        canvas.drawRoundRect(x, v - (columnWidth >> 1), x + columnWidth, v + (columnWidth >> 1), columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (upper && under && !going) {
                        canvas.drawRoundRect(x, top, x + columnWidth, top + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                        canvas.drawRoundRect(x, bottom - columnWidth, x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (upper && !under) {
                        canvas.drawRoundRect(x, top, x + columnWidth, top + chartContentHeight1 / 2F + (columnWidth >> 1), columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (!upper && under) {
                        canvas.drawRoundRect(x, top + chartContentHeight1 / 2F - (columnWidth >> 1), x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (upper && under && going) {
                        canvas.drawRoundRect(x, top, x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                    }
                }
            }
        } else if (labelType == LABEL_TYPE_ACTIVITY) {
            for (int i = 0; i < dataPoints.size(); i++) {
                DataPoint dataPoint = dataPoints.get(i);
                if (dataPoint.isNeedDraw()) {
                    if (i == currentIndex) {
                        paint.setColor(Color.parseColor(brandColor));
                    } else {
                        paint.setColor(Color.parseColor(grayBrandColor));
                    }
                    float bottomValue = dataPoint.getBottomValue();
                    float centerValue = dataPoint.getCenterValue();
                    float topValue = dataPoint.getTopValue();
                    // Only upper and under exist here; both together give a full-height bar, and
                    // neither draws nothing.
                    boolean upper = bottomValue == 1 || centerValue == 1 || topValue == 1;
                    boolean under = bottomValue == 0 || centerValue == 0 || topValue == 0;
                    float x = xDps.get(dataPoint.getxAxisValue());
                    if (upper && !under) {
                        canvas.drawRoundRect(x, top, x + columnWidth, top + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (under && !upper) {
                        canvas.drawRoundRect(x, bottom - columnWidth, x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                    } else if (upper && under) {
                        canvas.drawRoundRect(x, top, x + columnWidth, bottom, columnWidth >> 1, columnWidth >> 1, paint);
                    }
                }
            }
        } else {
            for (int i = 0; i < dataPoints.size(); i++) {
                DataPoint dataPoint = dataPoints.get(i);
                if (dataPoint.isNeedDraw()) {
                    if (i == currentIndex) {
                        paint.setColor(Color.parseColor(brandColor));
                    } else {
                        if (drawColorGradient) {
                            paint.setColor(Color.parseColor(grayBrandColor));
                        } else {
                            paint.setColor(Color.parseColor(grayBrandColorNoAlpha));
                        }
                    }
                    // Same percentage mapping as drawSockActivityChart; bottomValue sets the bar's
                    // lower end, so a bar reaching the baseline needs a bottomValue of 0.
                    float percentage = 100.0F;
                    float x = xDps.get(dataPoint.getxAxisValue());
                    float y = top + (percentage - dataPoint.getTopValue()) * chartContentHeight1 / 100.0f;
                    float width = x + columnWidth;
                    float height = top + (percentage - dataPoint.getBottomValue()) * chartContentHeight1 / 100.0f;
                    canvas.drawRoundRect(x, y, width, height, columnWidth >> 1, columnWidth >> 1, paint);
                }
            }
        }
        if (drawColorGradient) {
            drawObscuration(canvas);
        }
        canvas.restore();
    }

    /**
     * Two layers. The first holds stems from each value down to the bottom line, recoloured by the
     * gradient drawable through SRC_IN. The second holds small dots at the values, recoloured by
     * the mask. A point's height is read from dataPoints at its xAxisValue, so x values are used
     * as list indexes.
     */
    private void drawLineChart(Canvas canvas) {
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float chartContentHeight1 = bottom - top;
        canvas.saveLayer(yLabelWidth, top, getWidth() - endNonRenderingWidth, bottom, paint);
        for (DataPoint dataPoint : dataPoints) {
            if (dataPoint.isNeedDraw()) {
                float startX = xDps.get(dataPoint.getxAxisValue()) + (columnWidth >> 1), startY = top + (100f - dataPoints.get(dataPoint.getxAxisValue()).getTopValue()) * chartContentHeight1 / 100f;
                float stopX = xDps.get(dataPoint.getxAxisValue()) + (columnWidth >> 1), stopY = bottom;
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
        }

        // A full-view bitmap of the gradient, allocated on every draw; SRC_IN keeps it only where
        // the stems already put pixels in this layer.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        diagramDrawable.setBounds(0, 0, getWidth(), getHeight());
        diagramDrawable.draw(canvas1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setXfermode(null);
        // Closes the stem layer so that the mask drawn later affects only the dots.
        canvas.restore();
        int layerId = canvas.saveLayer(yLabelWidth, top, getWidth() - endNonRenderingWidth, bottom, paint);
        for (DataPoint dataPoint : dataPoints) {
            if (dataPoint.isNeedDraw()) {
                float startY = (100f - dataPoints.get(dataPoint.getxAxisValue()).getTopValue()) * chartContentHeight1 / 100f;
                //顶部点位下移，避免圆点被裁掉一半
                if (startY == 0) {
                    startY = 2f;
                }
                float startX = xDps.get(dataPoint.getxAxisValue()) + (columnWidth >> 1);
                canvas.drawCircle(startX, startY + top, 2f, paint);
            }
        }
        drawObscuration(canvas);
        canvas.restoreToCount(layerId);
    }

    /**
     * 设置遮罩比例
     *
     * @param obscurationGradient 使用数组，长度为4，各元素的范围是0到1 例如0.1、0.15、0.85、0.9
     */
    public void setObscurationGradient(float[] obscurationGradient) {
        // Expects four ascending fractions of the plot height; any other length makes
        // drawObscuration draw nothing. No redraw is requested.
        this.obscurationGradient = obscurationGradient;
    }

    /**
     * Builds a vertical colour band image: solid high colour, a gradient into brand colour, brand
     * colour, a gradient into the low colour and solid low colour. It draws the image with SRC_IN
     * so that marks already in the layer take the colour at their height. Edges are top + fraction
     * × plot height in the bitmap's own coordinates; for example, top 15, height 570 and the
     * default fractions give 72, 100, 471 and 499.
     */
    private void drawObscuration(Canvas canvas) {
        if (obscurationGradient == null || obscurationGradient.length != 4) {
            return;
        }
        int width = getWidth();
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float chartContentHeight = bottom - top;
        // Created here when onSizeChanged had no rows to size it from.
        if (obscurationBitmap == null) {
            obscurationBitmap = Bitmap.createBitmap(width - yLabelWidth, (int) chartContentHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas finalCanvas = canvas;
        canvas = new Canvas(obscurationBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // A first fraction of 0 drops both upper bands; the solid band then takes a colour chosen
        // by label type and showSpecialColor.
        if (obscurationGradient[0] != 0) {
            ColorDrawable drawable = new ColorDrawable();
            if (labelType == LABEL_TYPE_ACTIVITY) {
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.temp_low));
            } else if (labelType == LABEL_TYPE_POSTURE) {
                if (showSpecialColor) {
                    drawable.setColor(ContextCompat.getColor(getContext(), R.color.on_stomach_baby4));
                } else {
                    drawable.setColor(ContextCompat.getColor(getContext(), R.color.breathing_slow));
                }
            } else if (showSpecialColor) {
                if (labelType == LABEL_TYPE_BABY_TEMPERATURE || labelType == LABEL_TYPE_STATION_TEMPERATURE || labelType == LABEL_TYPE_STATION_HUMIDITY) {
                    drawable.setColor(ContextCompat.getColor(getContext(), R.color.temp_high_baby4));
                } else {
                    drawable.setColor(ContextCompat.getColor(getContext(), R.color.temp_high));
                }
            } else {
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.temp_high));
            }
            drawable.setBounds(0, 0, width, (int) (top + obscurationGradient[0] * chartContentHeight));
            drawable.draw(canvas);
        }
        // The upper gradient runs from a label-dependent start colour through on_stomach into the
        // brand colour, so it ends flush with the middle band.
        if (obscurationGradient[0] != 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            int colorStart = ContextCompat.getColor(getContext(), R.color.temp_high);
            if (labelType == LABEL_TYPE_ACTIVITY) {
                colorStart = ContextCompat.getColor(getContext(), R.color.temp_low);
            }
            if (showSpecialColor) {
                if (labelType == LABEL_TYPE_POSTURE) {
                    colorStart = ContextCompat.getColor(getContext(), R.color.on_stomach_baby4);
                } else if (labelType == LABEL_TYPE_BABY_TEMPERATURE || labelType == LABEL_TYPE_STATION_TEMPERATURE || labelType == LABEL_TYPE_STATION_HUMIDITY) {
                    colorStart = ContextCompat.getColor(getContext(), R.color.temp_high_baby4);
                }
            }
            gradientDrawable.setColors(new int[]{colorStart, ContextCompat.getColor(getContext(), R.color.on_stomach), Color.parseColor(brandColor)});
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setBounds(0, (int) (top + obscurationGradient[0] * chartContentHeight), width, (int) (top + obscurationGradient[1] * chartContentHeight));
            gradientDrawable.draw(canvas);
        }
        // A last fraction of 1 drops both lower bands. Otherwise the gradient runs from brand
        // colour to temp_low, followed by a solid band down to the bottom line, which is
        // breathing_slow for breath and temp_low otherwise.
        if (obscurationGradient[3] != 1) {
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            gradientDrawable1.setColors(new int[]{Color.parseColor(brandColor), ContextCompat.getColor(getContext(), R.color.temp_low)});
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setBounds(0, (int) (top + obscurationGradient[2] * chartContentHeight), width, (int) (top + obscurationGradient[3] * chartContentHeight));
            gradientDrawable1.draw(canvas);
        }
        if (obscurationGradient[3] != 1) {
            ColorDrawable drawable1 = new ColorDrawable();
            if (labelType == LABEL_TYPE_BREATH) {
                drawable1.setColor(ContextCompat.getColor(getContext(), R.color.breathing_slow));
            } else {
                drawable1.setColor(ContextCompat.getColor(getContext(), R.color.temp_low));
            }
            drawable1.setBounds(0, (int) (top + obscurationGradient[3] * chartContentHeight), width, (int) bottom);
            drawable1.draw(canvas);
        }
        // The middle band between the second and third fractions is always brand colour, so marks
        // in the normal range keep it.
        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(Color.parseColor(brandColor));
        drawable.setBounds(0, (int) (top + obscurationGradient[1] * chartContentHeight), width, (int) (top + obscurationGradient[2] * chartContentHeight));
        drawable.draw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setColor(Color.parseColor(brandColor));
        canvas = finalCanvas;
        // Clips the caller's canvas to the plot columns; each caller's restore removes the clip
        // afterwards.
        canvas.clipRect(new RectF(xDps.get(0), top, xDps.get(0) + chartContentWidth, bottom));
        canvas.drawBitmap(obscurationBitmap, yLabelWidth, top, paint);
        paint.setXfermode(null);
    }

    /**
     * 当前指定位置的 数据索引
     */
    private int currentIndex = 0;

    /**
     * 用于指定图表中时间线需要显示的值
     */
    private int currentDataIndex = -1;

    /**
     * 索引变化监听器
     */
    public IndexChangeListener listener;

    /**
     * 画现在的时间线
     */
    private void drawCurrentValueLine(Canvas canvas) {
        // The line sits at the cursor's centre plus half a column, which equals a bar's centre
        // once the cursor is snapped, and runs from the view's top to the bottom grid line.
        if (models.isEmpty()) {
            return;
        }
        float top = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float bottom = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float chartContentHeight1 = bottom - top;
        ////////画数据线////////
        paint.setStrokeWidth(2.0f);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.history_diagram_current_line_color));
        float x = deltaX + cursorTargetWidth / 2F + (columnWidth >> 1);
        canvas.drawLine(x, 0, x, bottom, paint);
        ////////画数据点上的箭头线////////
        if (dataPoints != null && !dataPoints.isEmpty() && diagramMode == MODE_DAY) {
            float y = 0;
            if (currentDataIndex != -1 && dataPoints.get(currentDataIndex).isNeedDraw()) {
                DataPoint dataPoint = dataPoints.get(currentDataIndex);
                if (labelType == LABEL_TYPE_ACTIVITY) {
                    if (dataPoint.getTopValue() != 1) {
                        y = bottom - (lineMarker.getHeight() >> 1);
                    } else {
                        y = top - (lineMarker.getHeight() >> 1);
                    }
                } else if (labelType == LABEL_TYPE_POSTURE) {
                    float curStatus = dataPoint.getTopValue();
                    boolean upper = curStatus == 1;
                    boolean under = curStatus == 0;
                    boolean going = curStatus >= 2;
                    if (upper) {
                        y = top - (lineMarker.getHeight() >> 1);
                    } else if (under) {
                        y = bottom - (lineMarker.getHeight() >> 1);
                    } else if (going) {
                        // Midway, matching the posture dots drawn for status 2 and above.
                        y = top + chartContentHeight1 / 2F - (lineMarker.getHeight() >> 1);
                    }
                } else {
                    float value = dataPoint.getTopValue();
                    // Percentage mapping as for bars, then lifted by half the marker's height to
                    // centre it. For example, value 50, top 15 and height 570 give 300, minus half
                    // the marker.
                    y = top + (100f - value) * chartContentHeight1 * 1.0f / 100f;
                    y = y - (lineMarker.getHeight() >> 1);
                }
            }
            float lx = x - (lineMarker.getWidth() >> 1);
            canvas.drawBitmap(lineMarker, lx, y, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the diagram covers the grid, the selection line covers the diagram, and
        // the cursor comes last so that it stays on top.
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        drawXLabel(canvas);
        drawYLabelAndGrid(canvas);
        drawDiagram(canvas);
        drawCurrentValueLine(canvas);
        if (showCursor) {
            drawBottomLine(canvas);
            drawCursor(canvas);
            updateGestureExclusion(showCursor);
        } else {
            updateGestureExclusion(showCursor);
        }
    }

    /**
     * Reused list passed to the system each frame.
     */
    private List<Rect> gestureExclusionRects = new ArrayList<>();

    /**
     * From API 29, tells the system not to treat swipes in these areas as navigation gestures: the
     * 28dp cursor strip when the cursor is shown, or the whole view when dragging happens in the
     * plot.
     */
    private void updateGestureExclusion(boolean enable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        gestureExclusionRects.clear();
        if (enable) {
            Rect rect = new Rect(0, (int) (getHeight() - Utils.convertDpToPixel(28)), getWidth(), getHeight());
            gestureExclusionRects.add(rect);
        } else {
            Rect rect = new Rect(0, 0, getWidth(), getHeight());
            gestureExclusionRects.add(rect);
        }
        ViewCompat.setSystemGestureExclusionRects(this, gestureExclusionRects);
    }


    /**
     * 画底边的长条
     */
    private void drawBottomLine(Canvas canvas) {
        // A 10dp bar along the bottom edge that the cursor sits over.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.history_diagram_bottom_line_color));
        canvas.drawRect(new Rect(0, (int) (getHeight() - Utils.convertDpToPixel(10)), getWidth(), getHeight()), paint);
    }

    /**
     * 画底部光标
     */
    private void drawCursor(Canvas canvas) {
        // The scale is applied about the origin first, so the translation places the cursor's
        // scaled top-left corner at deltaX, 28dp above the bottom, exactly filling the strip.
        Matrix matrix = new Matrix();
        matrix.preScale(cursorScale, cursorScale, 0f, 0f);
        matrix.postTranslate(deltaX, getHeight() - Utils.convertDpToPixel(28));
        canvas.drawBitmap(cursor, matrix, paint);
    }

    private void onDown(MotionEvent e) {
        // Raw screen coordinates, so the drag distance does not depend on where the view sits on
        // screen.
        downX = e.getRawX();
        downY = e.getRawY();
    }

    private void onMove(MotionEvent e) {
        float x = e.getRawX();
        float y = e.getRawY();
        // dx is measured from the previous event, because downX is advanced below, so deltaX moves
        // incrementally.
        float dx = x - downX;
        // At or beyond an end slot, movement further outward snaps the cursor onto that end slot
        // and ends the step; movement back inward passes through.
        if (deltaX <= xDps.get(0) - cursorTargetWidth / 2F) {
            if (dx < 0) {
                deltaX = xDps.get(0) - cursorTargetWidth / 2F;
                return;
            }
        } else if (deltaX >= xDps.get(xDps.size() - 1) - cursorTargetWidth / 2F) {
            if (dx > 0) {
                deltaX = xDps.get(xDps.size() - 1) - cursorTargetWidth / 2F;
                return;
            }
        }
        deltaX += dx;
        downX = x;
        downY = y;
        // The distance from slot 0 to the cursor centre is passed as the threshold, so it serves
        // as slot 0's distance in the search, whose loop starts at slot 1.
        int threshold = (int) Math.abs(xDps.get(0) - (deltaX + cursorTargetWidth / 2F));
        updateCurrentIndex(e, false, threshold);
    }

    private void onUp(MotionEvent e, int threshold) {
        // Release snaps with autoAlign; the threshold is half a slot or -1, as computed in
        // onTouchEvent.
        updateCurrentIndex(e, true, threshold);
    }

    /**
     * 设置索引变化监听器
     */
    public void setIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 外部调用
     *
     * @param index          数据索引
     * @param cursorPosition 光标位置
     */
    public void setCurrentIndex(int index, float cursorPosition) {
        // cursorPosition is the cursor's left edge, in deltaX units. This call updates the
        // highlighted label and the data index and redraws, but does not notify the listener.
        currentIndex = index;
        updateCurrentPosition(cursorPosition);
        updateCurrentDataIndex(index);
        deltaX = cursorPosition;
        invalidate();
    }

    /**
     * 刷新当前index
     *
     * @param e         事件对象
     * @param autoAlign 是否对齐
     */
    private void updateCurrentIndex(MotionEvent e, boolean autoAlign, int threshold) {
        float diff = 0;
        int minIndex = -1;
        int middleIndex = 0;
        // -1 marks touches handled without a cursor. Without alignment, the nearest slot to the
        // finger wins; the scan starts at slot 1, and <= gives ties to the later slot.
        if (threshold == -1) {
            if (!autoAlign) {
                float min = Float.MAX_VALUE;
                float currentX = e.getX();
                for (int i = 1; i < xDps.size(); i++) {
                    float x = xDps.get(i);
                    diff = Math.abs(x - currentX); //计算差值
                    if (diff <= min) {
                        min = diff;
                        middleIndex = i;
                    }
                }
            } else {
                // On release, minIndex tracks the nearest drawable slot overall. Because threshold
                // is -1 here, the diff <= threshold test never passes, so middleIndex changes only
                // through the edge checks below.
                float min = Integer.MAX_VALUE;
                float targetX = 0;
                for (int i = 1; i < xDps.size(); i++) {
                    targetX = xDps.get(i);
                    diff = Math.abs(targetX - e.getX());
                    // Slots beyond the end of dataPoints count as having no drawable data.
                    if (i < dataPoints.size()) {
                        if (diff <= min && dataPoints.get(i).isNeedDraw()) {
                            min = (int) diff;
                            minIndex = i;
                        }
                    }
                    if (diff <= threshold) {
                        threshold = (int) diff;
                        middleIndex = i;
                    }
                }
                // A finger beyond the plot's right edge picks the last slot, and one inside the
                // label column picks slot 0.
                if (e.getX() >= (yLabelWidth + chartContentWidth)) {
                    middleIndex = xDps.size() - 1;
                } else if (e.getX() <= yLabelWidth) {
                    middleIndex = 0;
                }
                if (middleIndex < dataPoints.size()) {
                    if (dataPoints.get(middleIndex).isNeedDraw()) {
                        minIndex = middleIndex;
                    }
                }
            }

        } else {
            // min starts at the threshold, so only slots closer than that can replace index 0.
            // While dragging, distance is measured from the cursor's centre; on release it is
            // measured from the finger.
            float min = threshold;
            for (int i = 1; i < xDps.size(); i++) {
                float y = xDps.get(i);
                if (autoAlign) {//抬起时按触摸位置计算差值
                    diff = Math.abs(y - e.getX());
                } else {
                    diff = Math.abs(y - deltaX - cursorTargetWidth / 2F); //按光标位置计算差值
                }
                if (autoAlign) {
                    // Same rule: slots beyond the end of dataPoints have no drawable data.
                    if (i < dataPoints.size()) {
                        // On release, the nearest drawable slot within the threshold is kept
                        // separately; the threshold shrinks to each accepted distance.
                        if (diff <= threshold && dataPoints.get(i).isNeedDraw()) {
                            threshold = (int) diff;
                            minIndex = i;
                        }
                    }
                }
                if (diff <= min) {
                    min = (int) diff;
                    middleIndex = i;
                }
            }
            if (e.getX() >= (yLabelWidth + chartContentWidth)) {//指针超过最大值时(表盘右边空白处），显示最大值的数据
                middleIndex = xDps.size() - 1;
            } else if (e.getX() <= yLabelWidth) {//指针超过最小值时(表盘左边空白处），显示最小值的数据
                middleIndex = 0;
            }
            // A drawable slot found by position or edge override takes priority over the nearest
            // drawable one.
            if (autoAlign) {
                if (middleIndex < dataPoints.size()) {
                    if (dataPoints.get(middleIndex).isNeedDraw()) {
                        minIndex = middleIndex;
                    }
                }
            }
        }
        // On release, a drawable slot wins over a plain nearest slot; during a drag the nearest
        // slot is used even if it has no data.
        if (autoAlign) {
            if (minIndex != -1) {
                currentIndex = minIndex;
            } else {
                currentIndex = middleIndex;
            }
        } else {
            currentIndex = middleIndex;
        }
        // On release, and on a direct touch in the plot, the cursor snaps so that its centre sits
        // on the chosen slot.
        if (autoAlign || threshold == -1) {
            deltaX = xDps.get(currentIndex) - cursorTargetWidth / 2F;
        }
        // Label highlight and marker data index follow the chosen slot, and the listener gets the
        // index with the cursor's left edge.
        updateCurrentPosition(deltaX);
        updateCurrentDataIndex(currentIndex);
        if (listener != null) {
            listener.onIndexChange(currentIndex, deltaX);
        }
    }

    //当前设定时间线显示的数据指针指向位置
    private void updateCurrentDataIndex(int index) {
        // -1 when the index is past the data or the point is not flagged for drawing;
        // drawCurrentValueLine then draws the marker at y 0.
        currentDataIndex = -1;
        if (index < dataPoints.size() && dataPoints.get(index).isNeedDraw()) {
            currentDataIndex = index;
        }
    }

    //根据光标位置更新当前高亮的x轴标签
    private void updateCurrentPosition(float cursorPosition) {
        // After the additions and subtractions, currentCursorPosition equals deltaX +
        // cursorTargetWidth / 2, the cursor's centre x.
        cursorPosition += xDps.get(0);
        float originalPosition = xDps.get(0) - cursorTargetWidth / 2F;
        float currentCursorPosition = cursorPosition - (originalPosition + columnWidth / 2F) + columnWidth / 2F;
        this.currentCursorPosition = 0;
        // The plot width is cut into 2 × (labels − 1) equal parts: the first label owns the first
        // part, the last label the last part, and label k in between owns parts 2k − 1 and 2k. For
        // example, 4 labels over 900 px give part width 150 and ranges 0–150, 150–450, 450–750 and
        // 750–900 past the label column.
        int position = xAxisEntries.size() - 1;
        int count = position * 2;
        float v = chartContentWidth * 1.0f / count;
        // This local list shadows the field of the same name; the Y-row models are not touched.
        List<XLabelModel> models = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                models.add(new XLabelModel(new Pair<>(yLabelWidth * 1f, v + yLabelWidth), 0));
            } else if (i == count - 1) {
                models.add(new XLabelModel(new Pair<>(yLabelWidth * 1f + chartContentWidth - v, yLabelWidth * 1f + chartContentWidth), xAxisEntries.size() - 1));
            } else {
                if (i % 2 == 0) {
                    models.add(new XLabelModel(new Pair<>(yLabelWidth * 1f + v + (i - 2) * v, v + yLabelWidth + i * v), i / 2));
                }
            }
        }
        for (int i = 0; i < models.size(); i++) {
            XLabelModel model = models.get(i);
            // Ranges are half-open, and a centre outside all of them leaves the highlight on label
            // 0.
            if (currentCursorPosition >= model.getPair().first && currentCursorPosition < model.getPair().second) {
                this.currentCursorPosition = model.getPositionIndex();
                break;
            }
        }
    }

    /**
     * Last raw touch position, advanced on every move so that onMove sees incremental deltas.
     */
    private float downX, downY;
    /**
     * Left edge of the cursor in view x; its centre is deltaX + cursorTargetWidth / 2. The value 0
     * means not yet placed, which initData checks.
     */
    private float deltaX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getY();
        // Below the plot height, which takes in the X-label band and the cursor strip, touches
        // drag the cursor. Moves ask the parent not to intercept, and release or cancel snaps to a
        // slot.
        if (y > chartContentHeight && showCursor) {
            //判断光标所在的滑动区域
            int action = e.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onDown(e);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onMove(e);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (showCursor) {
                        // The threshold is half a slot in pixels: width 900 with 30 slots gives
                        // 15. Day mode's 1440 slots give 0, so 20 px is used instead.
                        int threshold = (int) (chartContentWidth / (xDps.size() * 2f));
                        if (threshold <= 1) {
                            threshold = 20;
                        }
                        onUp(e, threshold);
                    } else {
                        onUp(e, -1);
                    }
                    invalidate();
                    break;
            }
            invalidate();
            return true;
        } else if (!showCursor && y <= chartContentHeight) {
            int action = e.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onDown(e);
                    updateCurrentIndex(e, false, -1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onMove(e);
                    break;
            }
            invalidate();
            return true;
        }
        // Cancel or release outside the handled regions, for example after a drag leaves the
        // cursor strip, still snaps and returns the parent's interception.
        if (e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            if (showCursor) {
                int threshold = (int) (chartContentWidth / (xDps.size() * 2f));
                if (threshold <= 1) {
                    threshold = 20;
                }
                onUp(e, threshold);
            } else {
                onUp(e, -1);
            }
            invalidate();
            return true;
        }

        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
            if (showCursor) {
                int threshold = (int) (chartContentWidth / (xDps.size() * 2f));
                if (threshold <= 1) {
                    threshold = 20;
                }
                onUp(e, threshold);
            } else {
                onUp(e, -1);
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Index of the X label drawn enlarged, set by updateCurrentPosition.
     */
    private int currentCursorPosition;

    public void setDrawColorGradient(boolean flag) {
        // Redraws at once, since the grey shade and the bar chart mask depend on this flag.
        this.drawColorGradient = flag;
        invalidate();
    }

    /**
     * Y标签坐标对象
     */
    private class YAxisCoordinateModel {
        //一个文本布局
        private StaticLayout layout;
        //Y标签坐标
        private Integer yAxisCoordinate;

        /**
         * Pairs a label layout with its row's top y; the row's grid line and the plot's top or
         * bottom edge lie at that y plus half the layout's height.
         */
        public YAxisCoordinateModel(StaticLayout layout, Integer yAxisCoordinate) {
            this.layout = layout;
            this.yAxisCoordinate = yAxisCoordinate;
        }
    }

    /**
     * A half-open x range paired with the X-label index that is highlighted while the cursor
     * centre lies inside it.
     */
    private static class XLabelModel {
        private Pair<Float, Float> pair;
        private int positionIndex;

        public XLabelModel(Pair<Float, Float> pair, int positionIndex) {
            this.pair = pair;
            this.positionIndex = positionIndex;
        }

        public int getPositionIndex() {
            return positionIndex;
        }

        public Pair<Float, Float> getPair() {
            return pair;
        }
    }

    /**
     * Receives the selected slot index and the cursor's left edge, not its centre, after touch
     * selection and from both locate methods.
     */
    public interface IndexChangeListener {
        void onIndexChange(int index, float cursorPosition);
    }

}
