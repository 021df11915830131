/*
 * Draws a history chart as an Android view: a left gutter of y-axis labels with dashed grid lines,
 * x-axis labels along the bottom, one slot of marks per x position, a vertical line at the
 * selected slot and, optionally, a draggable cursor bitmap in a strip under the chart. The code
 * relies on a setup order: setDiagramMode fixes the slot count and x labels, setLabelType fills
 * the y entries, onMeasure sizes the plot, computes slot centers (xDps) and lays out y labels into
 * models, and onSizeChanged then allocates the offscreen bitmaps from those models. The diagram
 * and value-line methods each derive the plot's top and bottom (yStart, yEnd) from the first and
 * last model. Most drawing goes through one shared Paint whose state carries over between calls.
 * Touch input moves deltaX, the cursor's left edge, and updateCurrentIndex turns that into a
 * selected slot, a highlighted x label and a listener callback.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Coordinates are view pixels: the plot spans x from yLabelWidth to yLabelWidth +
 * chartContentWidth and y from the center line of the first y label (yStart) to that of the last
 * (yEnd), with the x-label strip and cursor strip below it. Slot i is centered at xDps.get(i), and
 * list position i in dataPoints is treated as slot i by selection and by drawLineChart.
 */
public class DravafenChartLine extends View {

    private static final String TAG = "DravafenChart";

    /**
     * Label types choose the y entries in createYLabel and the mark style when drawing: POSTURE
     * and ACTIVITY draw fixed-row dots or pills, while the others place values on a 0–100 scale of
     * plot height that never reads the y entry values.
     */
    public static final int LABEL_TYPE_STATION_HUMIDITY = 0;
    public static final int LABEL_TYPE_STATION_TEMPERATURE = 1;
    public static final int LABEL_TYPE_BABY_TEMPERATURE = 2;
    public static final int LABEL_TYPE_POSTURE = 3;
    public static final int LABEL_TYPE_BREATH = 4;
    public static final int LABEL_TYPE_ACTIVITY = 5;

    @IntDef(value = {
            LABEL_TYPE_STATION_HUMIDITY,
            LABEL_TYPE_STATION_TEMPERATURE,
            LABEL_TYPE_BABY_TEMPERATURE,
            LABEL_TYPE_POSTURE,
            LABEL_TYPE_BREATH,
            LABEL_TYPE_ACTIVITY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {

    }

    /**
     * Starts at 0, but yAxisEntries stays empty until setLabelType runs, because init never calls
     * createYLabel.
     */
    private int labelType;

    /**
     * Modes set maxDpCount in setDiagramMode: 1440 slots (24 × 60) for DAY, 7 for WEEK, and a
     * month's day count or 30 for MONTH; only DAY draws dots or stems, the other modes draw bars.
     */
    public static final int MODE_DAY = 10001;
    public static final int MODE_WEEK = 10002;
    public static final int MODE_MONTH = 10003;

    @IntDef(value = {
            MODE_DAY,
            MODE_WEEK,
            MODE_MONTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DiagramMode {

    }

    /**
     * Matched exactly against "℃" when building temperature labels; any other string, including
     * this default, gives Fahrenheit rows.
     */
    private String tempUnit = "℉";

    private final String grayBrandColor = "#4D7DEEF6";
    private final String brandColor = "#FF7DEEF6";

    private Paint paint;
    private Drawable diagramGradient;
    private TextPaint yLabelPaint;

    /**
     * Offscreen bitmaps allocated in onSizeChanged: the label/grid and diagram bitmaps cover the
     * whole view, while obscurationBitmap is the view width minus the label gutter by the plot
     * height.
     */
    private Bitmap yLabelAndGridBitmap;
    private Bitmap diagramBitmap;
    private Bitmap obscurationBitmap;

    /**
     * One entry per yAxisEntries item, in the same order, holding the label's StaticLayout and its
     * top y; rebuilt by updateYLabelCoordinate.
     */
    private final List<YAxisCoordinateModel> models = new ArrayList<>();
    private final List<YAxisEntry> yAxisEntries = new ArrayList<>();
    /**
     * Left gutter for y labels (50dp) and a right margin (10dp), both left out of
     * chartContentWidth and out of the diagram layers' bounds.
     */
    private int yLabelWidth;
    private int endNonRenderingWidth;

    /**
     * Positions in dataPoints of the first and last points whose isNeedDraw is true, or -1 when
     * there are none; recomputed by initData.
     */
    private int needDrawFirstIndex = -1;
    private int needDrawLastIndex = -1;

    private TextPaint xLabelPaint;
    private Bitmap cursor;
    private Bitmap lineMarker;
    /**
     * cursorScale makes the cursor bitmap 28dp tall; cursorTargetWidth is its width after that
     * scaling and is used to center the cursor over a slot.
     */
    private float cursorScale = 1.f;
    private boolean showCursor = true;
    private float cursorTargetWidth;
    /**
     * Width of one x slot, chartContentWidth / maxDpCount.
     */
    private float landscapeSectionWidth;
    /**
     * Center x of each slot, built by initData with maxDpCount entries, so every index into it
     * must stay below maxDpCount.
     */
    private List<Float> xDps;
    /**
     * Kept by reference as passed to setDataPoints; each point's getxAxisValue indexes xDps.
     */
    private List<? extends DataPoint> dataPoints = new ArrayList<>();
    private final List<XAxisEntry> xAxisEntries = new ArrayList<>();
    private int diagramMode;
    /**
     * Number of x slots; set by setDiagramMode and read by initData.
     */
    private int maxDpCount = DateUtil.getCurrentMonthDay();
    /**
     * Date in yyyy-MM-dd form whose month sets the MONTH slot count and label prefix; null means
     * the current month.
     */
    private String formattedDate = null;
    /**
     * Width in raw pixels of each bar and dot; half of it is the corner radius, and marks start at
     * the slot center and extend this far to the right.
     */
    private int columnWidth;
    /**
     * Heights of the x-label strip (30dp) and the cursor strip (20dp, or 0 without a cursor),
     * subtracted from the measured height to get chartContentHeight.
     */
    private int xLabelHeight;
    private int cursorHeight;
    private int chartContentHeight;
    private int chartContentWidth;
    private float settingAlarmMax = -1;
    private float settingAlarmMin = -1;
    /**
     * Selected slot. currentDataIndex equals it only when that slot has a drawable point, else -1;
     * currentCursorPosition is the x label drawn larger, chosen by updateCurrentPosition.
     */
    private int currentIndex;
    private int currentDataIndex = -1;
    private int currentCursorPosition = 0;

    /**
     * Every constructor runs init; only the attribute-taking ones can turn the cursor off through
     * the showCursor attribute.
     */
    public DravafenChartLine(Context context) {
        super(context);
        init(null);
    }

    public DravafenChartLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DravafenChartLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DravafenChartLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public int getLabelType() {
        return labelType;
    }

    /**
     * Rebuilds yAxisEntries only; label positions and the bar gradient follow on the next
     * onMeasure, so this must run before the first measure, where updateYLabelCoordinate reads
     * yAxisEntries.get(0).
     */
    public void setLabelType(@LabelType int labelType) {
        this.labelType = labelType;
        createYLabel();
    }

    /**
     * Swaps in a fresh label bitmap because drawYLabelAndGrid paints onto it without clearing, so
     * old labels would stay under new ones; needs a laid-out view since createBitmap rejects a
     * zero width or height. requestLayout brings the onMeasure that positions the new labels.
     */
    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
        yLabelAndGridBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        setLabelType(labelType);
        requestLayout();
    }

    /**
     * A labelType outside the six constants leaves yAxisEntries as it was.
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
        }
    }

    /**
     * Two rows: the drawing code puts data value 1 on the top row and 0 on the bottom row; the 20
     * and 10 here are not read for placement.
     */
    private void createActivityYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(20, getResources().getString(R.string.activity)));
        yAxisEntries.add(new YAxisEntry(10, getResources().getString(R.string.fda_normal)));
    }

    /**
     * Entries run top to bottom, so index 0 is the highest value and its label's center line
     * becomes yStart.
     */
    private void createHumidityYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(100, "100.0"));
        yAxisEntries.add(new YAxisEntry(90, "90.0"));
        yAxisEntries.add(new YAxisEntry(80, "80.0"));
        yAxisEntries.add(new YAxisEntry(70, "70.0"));
        yAxisEntries.add(new YAxisEntry(60, "60.0"));
        yAxisEntries.add(new YAxisEntry(50, "50.0"));
        yAxisEntries.add(new YAxisEntry(40, "40.0"));
        yAxisEntries.add(new YAxisEntry(30, "30.0"));
        yAxisEntries.add(new YAxisEntry(20, "20.0"));
        yAxisEntries.add(new YAxisEntry(10, "10.0"));
        yAxisEntries.add(new YAxisEntry(0, "0.0"));
    }

    private void createTemperatureYLabels() {
        yAxisEntries.clear();
        // Celsius rows from 25 to 43 in steps of 2, converted with F = C × 9/5 + 32, e.g. 25 →
        // 77.0 and 43 → 109.4.
        float[] temp_c = new float[]{25, 27, 29, 31, 33, 35, 37, 39, 41, 43};
        float[] temp_f = new float[temp_c.length];
        for (int i = 0; i < temp_c.length; i++) {
            temp_f[i] = temp_c[i] * 9f / 5f + 32;
        }
        // Locale.ROOT keeps a period as the decimal separator whatever the device locale; the 00.0
        // pattern gives one decimal and at least two integer digits.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ROOT);
        formatter.applyPattern("00.0");
        if (TextUtils.equals(tempUnit, "℃")) {
            // Walks backward so the highest temperature becomes entry 0, the top row.
            for (int i = 9; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(temp_c[i], formatter.format(temp_c[i])));
            }
        } else {
            for (int i = 9; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(temp_f[i], formatter.format(temp_f[i])));
            }
        }
    }

    private void createStationTemperatureYLabels() {
        yAxisEntries.clear();
        // Same scheme as createTemperatureYLabels over 10 to 42 °C in steps of 4, i.e. 50.0 to
        // 107.6 °F, nine rows.
        float[] temp_c = new float[]{10, 14, 18, 22, 26, 30, 34, 38, 42};
        float[] temp_f = new float[temp_c.length];
        for (int i = 0; i < temp_c.length; i++) {
            temp_f[i] = temp_c[i] * 9f / 5f + 32;
        }
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ROOT);
        formatter.applyPattern("00.0");
        if (TextUtils.equals(tempUnit, "℃")) {
            for (int i = 8; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(temp_c[i], formatter.format(temp_c[i])));
            }
        } else {
            for (int i = 8; i >= 0; i--) {
                yAxisEntries.add(new YAxisEntry(temp_f[i], formatter.format(temp_f[i])));
            }
        }
    }

    /**
     * Rows top to bottom: on stomach, side, on back. The drawers place data value 1 at the top, 2
     * or more in the middle and 0 at the bottom, so these entry values only set row order.
     */
    private void createPostureYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(1f, getResources().getString(R.string.th_posture_on_stomach)));
        yAxisEntries.add(new YAxisEntry(2f, getResources().getString(R.string.fever_history_posture_side)));
        yAxisEntries.add(new YAxisEntry(3f, getResources().getString(R.string.th_posture_on_back)));
    }

    /**
     * Eight rows from 70 down to 0; as with humidity, index 0 is the top row.
     */
    private void createBreathYLabels() {
        yAxisEntries.clear();
        yAxisEntries.add(new YAxisEntry(70, "70.0"));
        yAxisEntries.add(new YAxisEntry(60, "60.0"));
        yAxisEntries.add(new YAxisEntry(50, "50.0"));
        yAxisEntries.add(new YAxisEntry(40, "40.0"));
        yAxisEntries.add(new YAxisEntry(30, "30.0"));
        yAxisEntries.add(new YAxisEntry(20, "20.0"));
        yAxisEntries.add(new YAxisEntry(10, "10.0"));
        yAxisEntries.add(new YAxisEntry(0, "0.0"));
    }

    /**
     * Recomputes slot centers and first/last drawable indexes for the new list. If called before
     * measuring, chartContentWidth is 0 and every slot center sits at yLabelWidth until onMeasure
     * runs initData again.
     */
    public void setDataPoints(@NonNull List<? extends DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
        initData();
        invalidate();
    }

    /**
     * Slot i's center is (i + 0.5) × slot width + yLabelWidth: with chartContentWidth 300, 30
     * slots and yLabelWidth 150, xDps runs 155, 165 … 445. Then the first and last drawable points
     * are found by scanning from each end.
     */
    private void initData() {
        xDps = new ArrayList<>(maxDpCount);
        landscapeSectionWidth = chartContentWidth * 1.f / maxDpCount;
        for (int i = 1; i <= maxDpCount; i++) {
            float xDp = i * landscapeSectionWidth - landscapeSectionWidth * 0.5f + yLabelWidth;
            xDps.add(xDp);
        }
        // Parks the cursor on slot 0; currentIndex and the highlighted label are left untouched.
        deltaX = xDps.get(0) - cursorTargetWidth / 2;
        needDrawFirstIndex = -1;
        needDrawLastIndex = -1;
        // With no data both indexes stay -1, and locateLastIndex then falls back to slot 0.
        if (dataPoints == null || dataPoints.isEmpty())
            return;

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
     * Selects the last drawable point, or slot 0 when none exists, and tells the listener passed
     * in rather than the stored one; setCurrentIndex then updates the label highlight and data
     * index and invalidates. Needs xDps, so initData must have run.
     */
    public void locateLastIndex(IndexChangeListener indexChangeListener) {
        if (needDrawLastIndex != -1) {
            currentIndex = needDrawLastIndex;
            currentDataIndex = currentIndex;
            deltaX = xDps.get(currentIndex) - cursorTargetWidth / 2;
            if (indexChangeListener != null) {
                indexChangeListener.onIndexChange(currentIndex, deltaX);
            }
        } else {
            currentIndex = 0;
            currentDataIndex = currentIndex;
            deltaX = xDps.get(currentIndex) - cursorTargetWidth / 2;
            if (indexChangeListener != null) {
                indexChangeListener.onIndexChange(currentIndex, deltaX);
            }
        }
        setCurrentIndex(currentIndex, deltaX);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Selects a given slot; index must be below maxDpCount or xDps.get throws. Unlike
     * locateLastIndex, the view state is updated before the listener is told.
     */
    public void locateSpecialIndex(int index, IndexChangeListener indexChangeListener) {
        currentIndex = index;
        currentDataIndex = currentIndex;
        deltaX = xDps.get(currentIndex) - cursorTargetWidth / 2;
        setCurrentIndex(currentIndex, deltaX);
        if (indexChangeListener != null) {
            indexChangeListener.onIndexChange(currentIndex, deltaX);
        }
    }

    /**
     * One x label's hit zone: pair holds a half-open range [first, second) of cursor-center x, and
     * positionIndex is the label it highlights.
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
     * Left edge x of the cursor bitmap; the cursor center is deltaX + cursorTargetWidth / 2, which
     * equals xDps.get(i) once snapped to slot i.
     */
    private float deltaX = 0;

    /**
     * Edit mode returns before any paint or bitmap exists; onMeasure and onDraw also return early
     * there.
     */
    private void init(AttributeSet attrs) {
        if (isInEditMode())
            return;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        xLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        xLabelPaint.setColor(Color.parseColor("#CCCCCC"));
        xLabelPaint.setTextSize(Utils.convertDpToPixel(9));
        yLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setColor(Color.parseColor("#CCCCCC"));
        yLabelPaint.setTextSize(Utils.convertDpToPixel(10));
        paint = new Paint();
        paint.setColor(Color.parseColor(brandColor));
        paint.setStyle(Paint.Style.FILL);

        diagramGradient = ContextCompat.getDrawable(getContext(), R.drawable.drawable_gradient_diagram_history);
        lineMarker = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_line_marker);
        // Gutter, margin and strip sizes are converted from dp, while columnWidth stays in raw
        // pixels.
        yLabelWidth = (int) Utils.convertDpToPixel(50);
        endNonRenderingWidth = (int) Utils.convertDpToPixel(10);
        xLabelHeight = (int) Utils.convertDpToPixel(30);
        columnWidth = 10;

        // The showCursor attribute defaults to true; without attributes the field keeps its own
        // true default.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DravafenChart);
            showCursor = typedArray.getBoolean(R.styleable.DravafenChart_showCursor, true);
            typedArray.recycle();
        }

        if (showCursor) {
            cursorHeight = (int) Utils.convertDpToPixel(20);
        }

        // Sets the initial slot count and month-based x labels before any data arrives.
        setDiagramMode(MODE_MONTH);

        cursor = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_figure_bottom);
        float cursorOriginalWidth = cursor.getWidth();
        float cursorOriginalHeight = cursor.getHeight();
        // Scales the cursor to 28dp tall: a 56px-tall bitmap where 28dp is 84px gives 1.5, and the
        // width is scaled by the same factor.
        cursorScale = Utils.convertDpToPixel(28) / cursorOriginalHeight;
        cursorTargetWidth = cursorOriginalWidth * cursorScale;
    }

    /**
     * Builds the paint for drawBarChart's value bars. The shader runs from yEnd (position 0) up to
     * yStart (position 1) in view coordinates, so a bar's color depends on where it sits, not on
     * its own height. Each color appears twice, giving solid bands joined by short blends; CLAMP
     * extends the end colors past the plot.
     */
    private void initLinePaint() {
        dataLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dataLinePaint.setStyle(Paint.Style.FILL);

        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);

        int[] colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.title_4),
                ContextCompat.getColor(getContext(), R.color.title_4),
                ContextCompat.getColor(getContext(), R.color.brand_color),
                ContextCompat.getColor(getContext(), R.color.brand_color),
                ContextCompat.getColor(getContext(), R.color.orange_ff9446),
                ContextCompat.getColor(getContext(), R.color.orange_ff9446),
                ContextCompat.getColor(getContext(), R.color.pink_fb7ad8),
                ContextCompat.getColor(getContext(), R.color.pink_fb7ad8),
        };

        float[] positions = new float[]{0,
                0.5277778f,
                0.5833333f,
                0.6666667f,
                0.7222222f,
                0.75f,
                0.8055556f,
                1};

        Shader shader = new LinearGradient(0, yEnd, 0, yStart, colors, positions, Shader.TileMode.CLAMP);
        dataLinePaint.setShader(shader);
        dataLinePaint.setShader(shader);
    }

    /**
     * Changes cursorHeight only; chartContentHeight and the extra 30dp added in onMeasure follow
     * on the next measure, which nothing here requests.
     */
    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
        if (showCursor) {
            cursorHeight = (int) Utils.convertDpToPixel(20);
        } else {
            cursorHeight = 0;
        }
    }

    /**
     * Takes the spec sizes whatever their mode, then adds 30dp of height when the cursor shows. At
     * density 1 with a 300px height spec: measured 330, chartContentHeight 330 − 30 − 20 = 280.
     * Slot centers and label positions are then rebuilt from the new sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode())
            return;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, showCursor ? (int) (height + Utils.convertDpToPixel(30)) : height);
        chartContentHeight = getMeasuredHeight() - xLabelHeight - cursorHeight;
        chartContentWidth = getMeasuredWidth() - endNonRenderingWidth - yLabelWidth;
        initData();
        updateYLabelCoordinate();
    }

    private Paint dataLinePaint;

    /**
     * Reads models, so onMeasure must already have laid out the y labels, and the plot height yEnd
     * − yStart must be positive for obscurationBitmap to be created.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        diagramBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        yLabelAndGridBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);

        obscurationBitmap = Bitmap.createBitmap(getWidth() - yLabelWidth, (int) (yEnd - yStart), Bitmap.Config.ARGB_8888);
    }

    public @DiagramMode
    int getDiagramMode() {
        return diagramMode;
    }

    public void setDiagramMode(int diagramMode) {
        setDiagramMode(diagramMode, null);
    }

    /**
     * Also switches to MONTH mode with generated labels, dropping any custom ones; slot centers
     * follow on the next measure or setDataPoints.
     */
    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
        setDiagramMode(MODE_MONTH);
    }

    /**
     * Replaces the x labels and maxDpCount but not xDps, which initData rebuilds on the next
     * measure or setDataPoints. A mode outside the three constants leaves xAxisEntries empty,
     * while drawXLabel outside WEEK mode needs at least two entries.
     */
    public void setDiagramMode(int diagramMode, @Nullable List<String> xLabels) {
        xAxisEntries.clear();
        this.diagramMode = diagramMode;
        switch (diagramMode) {
            case MODE_DAY:
                // One slot per minute of a day; the labels are only five markers spread across it.
                maxDpCount = 24 * 60;
                xAxisEntries.add(new XAxisEntry(1, "00:00"));
                xAxisEntries.add(new XAxisEntry(2, "06:00"));
                xAxisEntries.add(new XAxisEntry(3, "12:00"));
                xAxisEntries.add(new XAxisEntry(4, "18:00"));
                xAxisEntries.add(new XAxisEntry(5, "23:59"));
                break;
            case MODE_WEEK:
                maxDpCount = 7;
                // Custom labels are used as given; their count is not checked against the 7 slots,
                // and drawXLabel places label i over slot i.
                if (xLabels != null) {
                    for (int i = 0; i < xLabels.size(); i++) {
                        xAxisEntries.add(new XAxisEntry(i + 1, xLabels.get(i)));
                    }
                } else {
                    xAxisEntries.add(new XAxisEntry(1, "S"));
                    xAxisEntries.add(new XAxisEntry(2, "M"));
                    xAxisEntries.add(new XAxisEntry(3, "T"));
                    xAxisEntries.add(new XAxisEntry(4, "W"));
                    xAxisEntries.add(new XAxisEntry(5, "T"));
                    xAxisEntries.add(new XAxisEntry(6, "F"));
                    xAxisEntries.add(new XAxisEntry(7, "S"));
                }
                break;
            case MODE_MONTH:
                if (xLabels != null) {
                    // With custom labels the slot count is fixed at 30 whatever the label count.
                    maxDpCount = 30;
                    for (int i = 0; i < xLabels.size(); i++) {
                        xAxisEntries.add(new XAxisEntry(i + 1, xLabels.get(i)));
                    }
                } else {
                    if (formattedDate != null) {
                        try {
                            // A formattedDate that fails to parse gives 30 slots here and the
                            // month text NA below.
                            maxDpCount = DateUtil.getDayCountOfMonthInFormatDate(formattedDate, "yyyy-MM-dd");
                        } catch (ParseException e) {
                            maxDpCount = 30;
                        }
                    } else {
                        maxDpCount = DateUtil.getCurrentMonthDay();
                    }

                    String month;
                    if (this.formattedDate != null) {
                        try {
                            month = new SimpleDateFormat("MM", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formattedDate));
                        } catch (ParseException e) {
                            month = "NA";
                        }
                    } else {
                        month = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
                    }
                    // Four labels: the 1st, 10th, 20th and last day, e.g. 31 slots with month text
                    // 07 give 07-01, 07-10, 07-20, 07-31.
                    xAxisEntries.add(new XAxisEntry(1, month + "-01"));
                    xAxisEntries.add(new XAxisEntry(2, month + "-" + 10));
                    xAxisEntries.add(new XAxisEntry(3, month + "-" + 20));
                    xAxisEntries.add(new XAxisEntry(4, month + "-" + maxDpCount));
                }
                break;
        }
    }

    public float getSettingAlarmMax() {
        return settingAlarmMax;
    }

    public void setSettingAlarmMax(float settingAlarmMax) {
        this.settingAlarmMax = settingAlarmMax;
    }

    public float getSettingAlarmMin() {
        return settingAlarmMin;
    }

    public void setSettingAlarmMin(float settingAlarmMin) {
        this.settingAlarmMin = settingAlarmMin;
    }

    /**
     * Spaces label tops evenly: itemHeight = (chartContentHeight − first label height − last label
     * height) / (entries − 1) in whole pixels, and label i starts at itemHeight × i. Eleven 14px
     * labels in a 280px plot give itemHeight 25, tops 0…250, yStart 7 and yEnd 257. Needs at least
     * two entries; labels wrap to the gutter width, so a long one can be taller.
     */
    private void updateYLabelCoordinate() {
        models.clear();
        String firstY = yAxisEntries.get(0).getDisplayValue();
        int firstYHeight = new StaticLayout(firstY, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER,
                1.0f, 0.0f, true).getHeight();
        String lastY = yAxisEntries.get(yAxisEntries.size() - 1).getDisplayValue();
        int lastYHeight = new StaticLayout(lastY, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER,
                1.0f, 0.0f, true).getHeight();
        int start = firstYHeight + lastYHeight;

        int itemHeight = (chartContentHeight - start) / (yAxisEntries.size() - 1);
        for (int i = 0; i < yAxisEntries.size(); i++) {
            String value = yAxisEntries.get(i).getDisplayValue();
            StaticLayout layout = new StaticLayout(value, yLabelPaint, yLabelWidth,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
            int y = itemHeight * i;
            YAxisCoordinateModel yAxisCoordinateModel = new YAxisCoordinateModel(layout, y);
            models.add(yAxisCoordinateModel);
        }
        // The bar gradient spans yStart to yEnd, so it is rebuilt whenever labels move.
        initLinePaint();
    }

    /**
     * Paints grid and labels into the cached bitmap, then blits it to the view. The bitmap is not
     * cleared first, and paint.reset() wipes whatever state earlier draw calls left on the shared
     * paint.
     */
    private void drawYLabelAndGrid(Canvas canvas) {
        Canvas yLabelAndGridCanvas = new Canvas(yLabelAndGridBitmap);

        int endX = getWidth();

        paint.reset();
        paint.setColor(Color.parseColor("#CCCCCCCC"));
        paint.setStyle(Paint.Style.FILL);
        int layoutHeight = models.get(0).layout.getHeight();
        // Dashes of 15px on and 10px off, one line per label at the first label's half height
        // below each top, from the gutter's edge to the view's right edge.
        paint.setPathEffect(new DashPathEffect(new float[]{15, 10}, 0));
        for (int i = 0; i < yAxisEntries.size(); i++) {
            YAxisCoordinateModel model = models.get(i);
            yLabelAndGridCanvas.save();
            yLabelAndGridCanvas.translate(0, model.yAxisCoordinate + (float) layoutHeight / 2);
            yLabelAndGridCanvas.drawLine(yLabelWidth, 0, endX, 0, paint);
            yLabelAndGridCanvas.restore();
        }
        for (int i = 0; i < yAxisEntries.size(); i++) {
            YAxisCoordinateModel model = models.get(i);
            yLabelAndGridCanvas.save();
            // Centers taller labels on their grid line: a 28px two-line label against a 14px first
            // label shifts up 7px so its middle lands on the line.
            int offset = (model.layout.getHeight() - layoutHeight) / 2;
            yLabelAndGridCanvas.translate(0, model.yAxisCoordinate - offset);
            model.layout.draw(yLabelAndGridCanvas);
            yLabelAndGridCanvas.restore();
        }

        // Leaves the shared paint opaque and undashed, the state drawDiagram then draws with.
        paint.setColor(Color.parseColor("#FF7DEEF6"));
        paint.setPathEffect(null);
        canvas.drawBitmap(yLabelAndGridBitmap, 0, 0, paint);
    }

    /**
     * In WEEK mode each label is centered over its slot's bar at xDps.get(i) + columnWidth / 2, so
     * there must be no more labels than slots. The label at currentCursorPosition is drawn at
     * 12dp, the rest at 9dp, on a baseline in the middle of the x-label strip above the cursor
     * strip.
     */
    private void drawXLabel(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (diagramMode == MODE_WEEK) {
            for (int i = 0; i < xAxisEntries.size(); i++) {
                String text = xAxisEntries.get(i).getDisplayValue();
                int xLabelHalfWidth = columnWidth >> 1;
                int x = (int) (xDps.get(i) + xLabelHalfWidth);
                int y = height - xLabelHeight / 2 - cursorHeight;
                if (i == currentCursorPosition) {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(12));
                } else {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(9));
                }
                canvas.drawText(text, x - (int) Math.ceil(xLabelPaint.measureText(text)) / 2f, y, xLabelPaint);
            }
        } else {
            // Other modes spread labels evenly over the width regardless of slot count: itemWidth
            // = (width − (firstWidth + lastWidth) / 2 − yLabelWidth) / (count − 1), and each text
            // starts half the last label's width left of its point. With width 1080, gutter 150
            // and both end labels 60 wide, five labels sit 217px apart starting at x = 120.
            String firstX = xAxisEntries.get(0).getDisplayValue();
            // firstWidth uses whatever text size xLabelPaint was left with by the last label
            // drawn, while lastWidth is measured at 9dp.
            int firstWidth = (int) Math.ceil(xLabelPaint.measureText(firstX));
            Rect textBounds = new Rect();
            paint.getTextBounds(firstX, 0, firstX.length(), textBounds);
            String lastX = xAxisEntries.get(xAxisEntries.size() - 1).getDisplayValue();
            xLabelPaint.setTextSize(Utils.convertDpToPixel(9));
            int lastWidth = (int) Math.ceil(xLabelPaint.measureText(lastX));

            int itemWidth = (width - (firstWidth + lastWidth) / 2 - yLabelWidth) / (xAxisEntries.size() - 1);
            for (int i = 0; i < xAxisEntries.size(); i++) {
                String text = xAxisEntries.get(i).getDisplayValue();
                int x = yLabelWidth + itemWidth * i - lastWidth / 2;
                int y = height - xLabelHeight / 2 - cursorHeight;
                if (i == currentCursorPosition) {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(12));
                } else {
                    xLabelPaint.setTextSize(Utils.convertDpToPixel(9));
                }
                canvas.drawText(text, x, y, xLabelPaint);
            }
        }
    }

    /**
     * diagramBitmap is cleared on each call, a layer bounded to the plot between gutter and right
     * margin collects the marks, and restoring that layer composites them before the bitmap
     * reaches the view. Only DAY mode chooses dots or stems by label type; WEEK and MONTH always
     * go to drawBarChart.
     */
    private void drawDiagram(Canvas canvas) {
        if (dataPoints == null || dataPoints.isEmpty())
            return;
        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        Canvas diagramBitmapCanvas = new Canvas(diagramBitmap);
        diagramBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int endX = getWidth();
        int layer = diagramBitmapCanvas.saveLayer(yLabelWidth, yStart, endX - endNonRenderingWidth, yEnd, paint);
        if (diagramMode == MODE_DAY) {
            if (labelType == LABEL_TYPE_POSTURE) {
                drawPosturePoint(diagramBitmapCanvas);
            } else if (labelType == LABEL_TYPE_ACTIVITY) {
                drawActivityPoint(diagramBitmapCanvas);
            } else {
                drawLineChart(diagramBitmapCanvas);
            }
        } else {
            drawBarChart(diagramBitmapCanvas);
        }

        diagramBitmapCanvas.restoreToCount(layer);

        canvas.drawBitmap(diagramBitmap, 0, 0, paint);
    }

    /**
     * One round dot per drawable point at a fixed row: value 1 at the top edge, 0 at the bottom
     * edge, 2 or more centered; other values draw nothing. drawObscuration then repaints the dots
     * with SRC_IN, which keeps each dot's alpha but takes its color from the band image, so the
     * selected point stands out by opacity.
     */
    private void drawPosturePoint(Canvas canvas) {
        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float height = yEnd - yStart;

        canvas.save();
        for (int i = 0; i < dataPoints.size(); i++) {
            DataPoint dp = dataPoints.get(i);
            if (!dp.isNeedDraw()) {
                continue;
            }
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#FF7DEEF6"));
            } else {
                paint.setColor(Color.parseColor("#4D7DEEF6"));
            }
            float y = dp.getTopValue();
            boolean isTop = y == 1;
            boolean isBottom = y == 0;
            boolean isSide = y >= 2;
            float x = xDps.get(dp.getxAxisValue());
            if (isTop) {
                canvas.drawRoundRect(x, yStart, x + columnWidth, yStart + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
            } else if (isBottom) {
                canvas.drawRoundRect(x, yEnd - columnWidth, x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
            } else if (isSide) {
                canvas.drawRoundRect(x, yStart + height / 2 - (columnWidth >> 1), x + columnWidth, yStart + height / 2 + (columnWidth >> 1), columnWidth >> 1, columnWidth >> 1, paint);
            }
        }
        drawObscuration(canvas);
        canvas.restore();
    }

    /**
     * Same as drawPosturePoint with two rows: value 1 at the top, 0 at the bottom; any other value
     * is skipped.
     */
    private void drawActivityPoint(Canvas canvas) {
        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);

        canvas.save();
        for (int i = 0; i < dataPoints.size(); i++) {
            DataPoint dp = dataPoints.get(i);
            if (!dp.isNeedDraw()) {
                continue;
            }
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#FF7DEEF6"));
            } else {
                paint.setColor(Color.parseColor("#4D7DEEF6"));
            }
            float y = dp.getTopValue();
            boolean isTop = y == 1;
            boolean isBottom = y == 0;
            float x = xDps.get(dp.getxAxisValue());
            if (isTop) {
                canvas.drawRoundRect(x, yStart, x + columnWidth, yStart + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
            } else if (isBottom) {
                canvas.drawRoundRect(x, yEnd - columnWidth, x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
            }
        }
        drawObscuration(canvas);
        canvas.restore();
    }

    /**
     * Bars for WEEK and MONTH. Unlike the DAY drawers, nothing here runs drawObscuration, so bars
     * keep the colors set on their paints below.
     */
    private void drawBarChart(Canvas canvas) {
        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float height = yEnd - yStart;

        canvas.save();
        if (labelType == LABEL_TYPE_POSTURE) {
            for (int i = 0; i < dataPoints.size(); i++) {
                DataPoint dp = dataPoints.get(i);
                if (!dp.isNeedDraw()) {
                    continue;
                }
                if (i == currentIndex) {
                    paint.setColor(Color.parseColor("#FF7DEEF6"));
                } else {
                    paint.setColor(Color.parseColor("#4D7DEEF6"));
                }
                // A point can carry postures in its bottom, center and top values; each flag is
                // set if any of the three matches, and the shape covers the rows present. Bottom
                // 0, center 2, top 0 sets isBottom and isSide and draws one pill from the middle
                // row down; top with bottom but no side draws two separate dots.
                float y1 = dp.getBottomValue();
                float y2 = dp.getCenterValue();
                float y3 = dp.getTopValue();

                boolean isTop = y1 == 1 || y2 == 1 || y3 == 1;
                boolean isBottom = y1 == 0 || y2 == 0 || y3 == 0;
                boolean isSide = y1 >= 2 || y2 >= 2 || y3 >= 2;
                float x = xDps.get(dp.getxAxisValue());
                if (isTop && !isBottom && !isSide) {
                    canvas.drawRoundRect(x, yStart, x + columnWidth, yStart + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (isBottom && !isTop && !isSide) {
                    canvas.drawRoundRect(x, yEnd - columnWidth, x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (isSide && !isTop && !isBottom) {
                    canvas.drawRoundRect(x, yStart + height / 2 - (columnWidth >> 1), x + columnWidth, yStart + height / 2 + (columnWidth >> 1), columnWidth >> 1, columnWidth >> 1, paint);
                } else if (isTop && isBottom && !isSide) {
                    canvas.drawRoundRect(x, yStart, x + columnWidth, yStart + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                    canvas.drawRoundRect(x, yEnd - columnWidth, x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (isTop && !isBottom && isSide) {
                    canvas.drawRoundRect(x, yStart, x + columnWidth, yStart + height / 2 + (columnWidth >> 1), columnWidth >> 1, columnWidth >> 1, paint);
                } else if (!isTop && isBottom && isSide) {
                    canvas.drawRoundRect(x, yStart + height / 2 - (columnWidth >> 1), x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (isTop && isBottom && isSide) {
                    canvas.drawRoundRect(x, yStart, x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
                }
            }
        } else if (labelType == LABEL_TYPE_ACTIVITY) {
            for (int i = 0; i < dataPoints.size(); i++) {
                DataPoint dp = dataPoints.get(i);
                if (!dp.isNeedDraw()) {
                    continue;
                }
                if (i == currentIndex) {
                    paint.setColor(Color.parseColor("#FF7DEEF6"));
                } else {
                    paint.setColor(Color.parseColor("#4D7DEEF6"));
                }
                // Activity bars: a top dot, a bottom dot, or one pill spanning both rows when both
                // values occur.
                float y1 = dp.getBottomValue();
                float y2 = dp.getCenterValue();
                float y3 = dp.getTopValue();

                boolean isTop = y1 == 1 || y2 == 1 || y3 == 1;
                boolean isBottom = y1 == 0 || y2 == 0 || y3 == 0;

                float x = xDps.get(dp.getxAxisValue());
                if (isTop && !isBottom) {
                    canvas.drawRoundRect(x, yStart, x + columnWidth, yStart + columnWidth, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (isBottom && !isTop) {
                    canvas.drawRoundRect(x, yEnd - columnWidth, x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
                } else if (isTop && isBottom) {
                    canvas.drawRoundRect(x, yStart, x + columnWidth, yEnd, columnWidth >> 1, columnWidth >> 1, paint);
                }
            }
        } else {
            for (int i = 0; i < dataPoints.size(); i++) {
                DataPoint dp = dataPoints.get(i);
                if (!dp.isNeedDraw()) {
                    continue;
                }
                // Value bars map 0–100 onto the plot height: with height 250, top 80 and bottom 20
                // the bar runs from yStart + 50 to yStart + 200. The selected bar is opaque and
                // the rest use alpha 100 of 255, with color from the position gradient set in
                // initLinePaint.
                float x = xDps.get(dp.getxAxisValue());
                if (i == currentIndex) {
                    dataLinePaint.setAlpha(255);
                    canvas.drawRoundRect(x, yStart + height * (100f - dp.getTopValue()) / 100, x + columnWidth,
                            yStart + height * (100f - dp.getBottomValue()) / 100, columnWidth >> 1, columnWidth >> 1, dataLinePaint);
                } else {
                    dataLinePaint.setAlpha(100);
                    canvas.drawRoundRect(x, yStart + height * (100f - dp.getTopValue()) / 100, x + columnWidth,
                            yStart + height * (100f - dp.getBottomValue()) / 100, columnWidth >> 1, columnWidth >> 1, dataLinePaint);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Draws a vertical stem from each value down to yEnd, then a dot of radius 2 at each value.
     * Stems use the shared paint as drawYLabelAndGrid left it, so they are hairlines. The first
     * layer is filled through SRC_IN with diagramGradient laid over the whole view, so stems take
     * the gradient's color at their position; the dots take the obscuration bands instead.
     */
    private void drawLineChart(Canvas canvas) {
        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float height = yEnd - yStart;

        canvas.saveLayer(yLabelWidth, yStart, getWidth() - endNonRenderingWidth, yEnd, paint);
        for (DataPoint point : dataPoints) {
            if (point.isNeedDraw()) {
                // The value is read through dataPoints.get(getxAxisValue()), which assumes each
                // point sits at the list index equal to its slot.
                canvas.drawLine(xDps.get(point.getxAxisValue()) + (columnWidth >> 1), yStart + height * (100 - dataPoints.get(point.getxAxisValue()).getTopValue()) / 100,
                        xDps.get(point.getxAxisValue()) + (columnWidth >> 1), yEnd, paint);
            }
        }

        // A fresh view-sized bitmap holds the gradient on each call, so its coordinates match the
        // view's.
        Bitmap colorBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas colorCanvas = new Canvas(colorBitmap);

        diagramGradient.setBounds(0, 0, getWidth(), getHeight());
        diagramGradient.draw(colorCanvas);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(colorBitmap, 0, 0, paint);
        paint.setXfermode(null);
        canvas.restore();

        int layer = canvas.saveLayer(yLabelWidth, yStart, getWidth() - endNonRenderingWidth, yEnd, paint);
        for (DataPoint point : dataPoints) {
            if (point.isNeedDraw()) {
                canvas.drawCircle(xDps.get(point.getxAxisValue()) + (columnWidth >> 1), yStart + height * (100 - dataPoints.get(point.getxAxisValue()).getTopValue()) / 100, 2, paint);
            }
        }

        drawObscuration(canvas);

        canvas.restoreToCount(layer);
    }

    /**
     * Four fractions of plot height, top to bottom: end of the top solid band, end of the top
     * blend, start of the bottom blend and end of the bottom blend, below which the alarm color
     * fills. [0] of 0 skips the top band and blend; [3] of 1 skips the bottom ones.
     */
    private float[] obscurationGradient = new float[]{0.1f, 0.15f, 0.8f, 0.85f};

    /**
     * An array whose length is not four makes drawObscuration return at once, so marks keep their
     * own colors.
     */
    public void setObscurationGradient(@NonNull float[] obscurationGradient) {
        this.obscurationGradient = obscurationGradient;
    }

    /**
     * Paints color bands into obscurationBitmap, then draws it with SRC_IN so bands show only
     * where marks already sit in the current layer. Edges are yStart + fraction × height in the
     * bitmap's own coordinates; with a 200px plot and the defaults they fall at yStart + 20, 30,
     * 160 and 170. The brand band between [1] and [2] is painted last, and the clip starts at the
     * first slot center and is undone by the caller's restore.
     */
    private void drawObscuration(Canvas canvas) {
        if (obscurationGradient == null || obscurationGradient.length != 4)
            return;
        int endX = getWidth();

        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float height = yEnd - yStart;

        Canvas middleCanvas = new Canvas(obscurationBitmap);

        ColorDrawable solidColor = new ColorDrawable();
        // ACTIVITY uses temp_low for the top band and the blend's first color; every other type
        // uses temp_high.
        if (obscurationGradient[0] != 0) {
            if (labelType == LABEL_TYPE_ACTIVITY) {
                solidColor.setColor(ContextCompat.getColor(getContext(), R.color.temp_low));
            } else {
                solidColor.setColor(ContextCompat.getColor(getContext(), R.color.temp_high));
            }
            solidColor.setBounds(0, 0, endX, (int) (yStart + obscurationGradient[0] * height));
            solidColor.draw(middleCanvas);
        }

        GradientDrawable topGradient = new GradientDrawable();
        if (obscurationGradient[0] != 0) {
            topGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            int[] colors;
            int tempHight = ContextCompat.getColor(getContext(), R.color.temp_high);
            if (labelType == LABEL_TYPE_ACTIVITY) {
                tempHight = ContextCompat.getColor(getContext(), R.color.temp_low);
            }
            colors = new int[]{tempHight, ContextCompat.getColor(getContext(), R.color.on_stomach), Color.parseColor("#FF7DEEF6")};
            topGradient.setColors(colors);
            topGradient.setShape(GradientDrawable.RECTANGLE);
            topGradient.setBounds(0, (int) (yStart + obscurationGradient[0] * height), endX, (int) (yStart + obscurationGradient[1] * height));
            topGradient.draw(middleCanvas);
        }

        if (obscurationGradient[3] != 1) {
            GradientDrawable bottomGradient = new GradientDrawable();
            bottomGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            int[] colors;
            colors = new int[]{Color.parseColor("#FF7DEEF6"), ContextCompat.getColor(getContext(), R.color.sense_alarm)};
            bottomGradient.setColors(colors);
            bottomGradient.setShape(GradientDrawable.RECTANGLE);
            bottomGradient.setBounds(0, (int) (yStart + obscurationGradient[2] * height), endX, (int) (yStart + obscurationGradient[3] * height));
            bottomGradient.draw(middleCanvas);
        }

        if (obscurationGradient[3] != 1) {
            ColorDrawable solidColor2 = new ColorDrawable();
            solidColor2.setColor(ContextCompat.getColor(getContext(), R.color.sense_alarm));
            solidColor2.setBounds(0, (int) (yStart + obscurationGradient[3] * height), endX, (int) yEnd);
            solidColor2.draw(middleCanvas);
        }

        ColorDrawable solidColorMiddle = new ColorDrawable();
        solidColorMiddle.setColor(Color.parseColor("#FF7DEEF6"));
        solidColorMiddle.setBounds(0, (int) (yStart + obscurationGradient[1] * height), endX, (int) (yStart + obscurationGradient[2] * height));
        solidColorMiddle.draw(middleCanvas);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setColor(Color.parseColor("#FF7DEEF6"));
        canvas.clipRect(new RectF(xDps.get(0), yStart, xDps.get(0) + chartContentWidth, yEnd));
        canvas.drawBitmap(obscurationBitmap, yLabelWidth, yStart, paint);
        paint.setXfermode(null);
    }

    /**
     * The line runs from the view's top to yEnd at deltaX + cursorTargetWidth / 2 + columnWidth /
     * 2, a bar's middle when snapped, even with no data. In DAY mode the marker is centered on the
     * selected value, or drawn at y 0 when the slot has no drawable point. The stroke width of 2
     * stays on the shared paint afterward.
     */
    private void drawCurrentValueLine(Canvas canvas) {
        float yStart = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float yEnd = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float height = yEnd - yStart;

        paint.setStrokeWidth(2);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.history_diagram_current_line_color));

        float lineX = deltaX + cursorTargetWidth / 2 + (columnWidth >> 1);
        canvas.drawLine(lineX, 0, lineX, yEnd, paint);

        if (dataPoints == null || dataPoints.isEmpty())
            return;
        if (diagramMode == MODE_DAY) {
            float lineMarkerY = currentDataIndex != -1 && dataPoints.get(currentDataIndex).isNeedDraw() ?
                    yStart + height * (100 - dataPoints.get(currentDataIndex).getTopValue()) * 1f / 100 - (lineMarker.getHeight() >> 1) :
                    0;
            float lineMarkerX = lineX - (lineMarker.getWidth() >> 1);
            canvas.drawBitmap(lineMarker, lineMarkerX, lineMarkerY, paint);
        }
    }

    /**
     * Order matters for the shared paint: drawYLabelAndGrid resets it before the diagram uses it,
     * and drawCurrentValueLine's settings carry into the bottom line and cursor.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode())
            return;

        drawXLabel(canvas);
        drawYLabelAndGrid(canvas);
        drawDiagram(canvas);
        drawCurrentValueLine(canvas);
        if (showCursor) {
            drawBottomLine(canvas);
            drawCursor(canvas);
        }

        updateGestureExclusion(showCursor);
    }

    private List<Rect> gestureExclusionRects = new ArrayList<>();

    /**
     * From Android Q on, asks the system not to treat swipes in these areas as navigation
     * gestures: with a cursor, a band around the cursor strip reaching 200px above and below and
     * 100px past the right edge; without one, the whole view.
     */
    private void updateGestureExclusion(boolean shouldExclude) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return;
        gestureExclusionRects.clear();
        if (shouldExclude) {
            gestureExclusionRects.add(new Rect(0, (int) (getHeight() - Utils.convertDpToPixel(28)) - 200, getWidth() + 100, getHeight() + 200));
        } else {
            gestureExclusionRects.add(new Rect(0, 0, getWidth(), getHeight()));
        }
        ViewCompat.setSystemGestureExclusionRects(this, gestureExclusionRects);
    }

    /**
     * A 10dp band along the view's bottom edge, beneath the cursor.
     */
    private void drawBottomLine(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.history_diagram_bottom_line_color));
        canvas.drawRect(new Rect(0, (int) (getHeight() - Utils.convertDpToPixel(10)), getWidth(), getHeight()), paint);
    }

    /**
     * Scales from the origin first, then moves the bitmap so its left edge is at deltaX and its
     * top 28dp above the bottom, matching the 28dp height from cursorScale.
     */
    private void drawCursor(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.preScale(cursorScale, cursorScale, 0f, 0f);
        matrix.postTranslate(deltaX, getHeight() - Utils.convertDpToPixel(28));
        canvas.drawBitmap(cursor, matrix, paint);
    }

    private float downX;
    private float downY;

    /**
     * Raw screen coordinates keep drag deltas independent of where the view sits.
     */
    private void onDown(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
    }

    /**
     * Drags the cursor by the finger's movement since the last event. At an end slot a drag
     * further outward pins deltaX there and returns without reselecting; otherwise the move is
     * added whole, so one large move can carry deltaX past an end until the next event pins it.
     * The cursor's distance from slot 0 is the search radius, e.g. 300px lets only slots within
     * 300px of the finger be chosen.
     */
    private void onMove(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        float moveX = x - downX;
        if (deltaX <= xDps.get(0) - cursorTargetWidth / 2) {
            if (moveX < 0) {
                deltaX = xDps.get(0) - cursorTargetWidth / 2;
                return;
            }
        } else if (deltaX >= xDps.get(xDps.size() - 1) - cursorTargetWidth / 2) {
            if (moveX > 0) {
                deltaX = xDps.get(xDps.size() - 1) - cursorTargetWidth / 2;
                return;
            }
        }
        deltaX = deltaX + moveX;

        downX = x;
        downY = y;

        updateCurrentIndex(event, false, (int) Math.abs(xDps.get(0) - (deltaX + cursorTargetWidth / 2)));
    }

    /**
     * radius becomes offsetX: a half-slot search radius from a cursor release, or -1 for a tap on
     * the plot.
     */
    private void onUp(MotionEvent event, int radius) {
        updateCurrentIndex(event, true, radius);
    }

    /**
     * Receives the selected slot and the cursor's left edge x.
     */
    public interface IndexChangeListener {
        void onIndexChange(int currentIndex, float deltaX);
    }

    /**
     * Called by touch selection; locateLastIndex and locateSpecialIndex use the listener passed to
     * them instead.
     */
    public IndexChangeListener listener;

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Selects without notifying any listener. updateCurrentPosition gets the new deltaX as an
     * argument, so it sees the right value although the field is assigned after it.
     */
    public void setCurrentIndex(int currentIndex, float deltaX) {
        this.currentIndex = currentIndex;
        updateCurrentPosition(deltaX);
        updateCurrentDataIndex(currentIndex);
        this.deltaX = deltaX;
        invalidate();
    }

    /**
     * Moves the selection to the slot nearest the finger's x position, not the cursor's. When
     * offsetX is -1 (a tap with no cursor), it picks the plain nearest slot. Otherwise offsetX is
     * the starting distance, and on release the nearest slot within that radius that has drawable
     * data wins. The slot under the finger wins over that if it has data itself, and only if
     * neither has data does the nearest slot win. The loops start at 1, so slot 0 is reached only
     * as the default or by touching left of the plot. Ties go to the later index because the test
     * is <=. On release the cursor snaps to the chosen slot. Slots beyond the end of dataPoints
     * count as having no drawable data.
     */
    private void updateCurrentIndex(MotionEvent event, boolean isUp, int offsetX) {
        int selectedIndex = 0;
        int fastIndex = -1;
        if (offsetX == -1) {
            float distance = Float.MAX_VALUE;
            float eventX = event.getX();
            for (int i = 1; i < xDps.size(); i++) {
                Float dp = xDps.get(i);
                float abs = Math.abs(dp - eventX);
                if (abs <= distance) {
                    distance = abs;
                    selectedIndex = i;
                }
            }
        } else {
            int distance = offsetX;
            for (int i = 1; i < xDps.size(); i++) {
                float abs = Math.abs(xDps.get(i) - event.getX());
                if (isUp && abs <= offsetX) {
                    if (i < dataPoints.size() && dataPoints.get(i).isNeedDraw()) {
                        offsetX = (int) abs;
                        fastIndex = i;
                    }
                }
                if (abs <= distance) {
                    distance = (int) abs;
                    selectedIndex = i;
                }
            }
            // A finger at or past the plot's right edge selects the last slot, overriding the
            // nearest-slot search.
            if (event.getX() >= yLabelWidth + chartContentWidth) {
                selectedIndex = xDps.size() - 1;
            } else if (event.getX() <= yLabelWidth) {
                selectedIndex = 0;
            }

            if (isUp && selectedIndex < dataPoints.size() && dataPoints.get(selectedIndex).isNeedDraw()) {
                fastIndex = selectedIndex;
            }
        }
        if (isUp) {
            if (fastIndex != -1) {
                currentIndex = fastIndex;
            } else {
                currentIndex = selectedIndex;
            }
        } else {
            currentIndex = selectedIndex;
        }
        if (isUp) {
            // Only a release snaps the cursor to the slot; during a drag deltaX follows the
            // finger, and the listener still fires on every move.
            deltaX = xDps.get(currentIndex) - cursorTargetWidth / 2;
        }

        updateCurrentPosition(deltaX);
        updateCurrentDataIndex(currentIndex);

        if (listener != null) {
            listener.onIndexChange(currentIndex, deltaX);
        }
    }

    /**
     * Sets the index drawCurrentValueLine uses to place the DAY marker; -1 for a slot past the end
     * of dataPoints or without drawable data.
     */
    private void updateCurrentDataIndex(int currentIndex) {
        currentDataIndex = -1;
        if (currentIndex < dataPoints.size() && dataPoints.get(currentIndex).isNeedDraw()) {
            currentDataIndex = currentIndex;
        }
    }

    /**
     * Picks the x label to enlarge. offset works out to deltaX + cursorTargetWidth / 2, the cursor
     * center. The plot is cut into (labels − 1) × 2 equal sections; end labels own one each, inner
     * labels the two around their point. With 5 labels, a 150px gutter and 400px plot, sections
     * are 50px: label 0 owns 150–200, then 200–300, 300–400, 400–500, and label 4 500–550. A
     * center outside every range, or a single label, leaves label 0.
     */
    private void updateCurrentPosition(float deltaX) {
        float cursorX = deltaX + xDps.get(0);
        float centerX = (xDps.get(0) - cursorTargetWidth / 2) + columnWidth / 2f;
        float offset = cursorX - centerX;
        offset = offset + columnWidth / 2f;
        currentCursorPosition = 0;

        int dpCount = (xAxisEntries.size() - 1) * 2;
        float sectionWidth = chartContentWidth * 1f / dpCount;
        List<XLabelModel> items = new ArrayList<>();
        for (int i = 0; i < dpCount; i++) {
            if (i == 0) {
                Pair<Float, Float> pair = new Pair<>(0f + yLabelWidth, yLabelWidth + sectionWidth);
                XLabelModel labelModel = new XLabelModel(pair, 0);
                items.add(labelModel);
            } else if (i == dpCount - 1) {
                Pair<Float, Float> pair = new Pair<>(yLabelWidth + chartContentWidth - sectionWidth, yLabelWidth + chartContentWidth + 0f);
                XLabelModel labelModel = new XLabelModel(pair, xAxisEntries.size() - 1);
                items.add(labelModel);
            } else if (i % 2 == 0) {
                Pair<Float, Float> pair = new Pair<>(yLabelWidth + sectionWidth + (i - 2) * sectionWidth, yLabelWidth + sectionWidth + sectionWidth * i);
                XLabelModel labelModel = new XLabelModel(pair, i / 2);
                items.add(labelModel);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            XLabelModel xLabelModel = items.get(i);
            if (offset >= xLabelModel.getPair().first && offset < xLabelModel.getPair().second) {
                currentCursorPosition = xLabelModel.getPositionIndex();
                break;
            }
        }
    }

    /**
     * Pairs a y label's layout with its top y in view pixels; its grid line sits at that top plus
     * half the first label's height.
     */
    private class YAxisCoordinateModel {

        public YAxisCoordinateModel(StaticLayout layout, Integer yAxisCoordinate) {
            this.layout = layout;
            this.yAxisCoordinate = yAxisCoordinate;
        }

        private StaticLayout layout;
        private Integer yAxisCoordinate;
    }

    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();

    /**
     * With a cursor, touches below the plot drive it: a drag stops the parent from intercepting,
     * and a release snaps with a radius of half a slot, e.g. 900px over 30 slots gives 15, while
     * DAY's 1440 slots give 0, replaced by 20. Without a cursor, a press on the plot selects and
     * snaps to the nearest slot at once, and drags move the selection. Other touches get View's
     * default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        if (y > chartContentHeight && showCursor) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onMove(event);
                    break;
                case MotionEvent.ACTION_UP: {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    int distance = (int) (chartContentWidth / (xDps.size() * 2f));
                    if (distance <= 1) {
                        distance = 20;
                    }
                    onUp(event, distance);
                }
                break;
            }
            invalidate();
            return true;
        } else if (!showCursor && y <= chartContentHeight) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onDown(event);
                    onUp(event, -1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
