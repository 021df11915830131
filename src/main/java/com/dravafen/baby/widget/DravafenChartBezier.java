/*
 * Draws a day-long temperature chart as a custom view and lets the user pick a point by dragging a
 * cursor along its bottom edge. Measuring sets the plot size, spreads the points evenly across it
 * in xDps and lays out the Y labels in models; onSizeChanged then sizes the offscreen bitmaps from
 * those results. Each frame draws the dashed grid and Y labels, then the smoothed curve with its
 * gradient fill and the X labels, then a vertical line with a marker at the selected value, and
 * the cursor last. Touches move deltaX, the cursor's left edge, and map it back to a point index,
 * a label index and a listener callback.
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
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dravafen.baby.utils.Utils;
import com.dravafen.baby.widget.model.DataPoint;
import com.dravafen.baby.widget.model.XAxisEntry;
import com.dravafen.baby.widget.model.YAxisEntry;
import com.nordarel.baby.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * onSizeChanged and every draw read models, which only updateYLabelCoordinate fills and only
 * onMeasure calls, so the view must be measured before it is sized or drawn.
 */
public class DravafenChartBezier extends View {

    private static final String TAG = "DravafenChart";

    /**
     * Receives the selected point's index and deltaX, the left edge of the cursor bitmap, whose
     * centre sits over that point after a snap.
     */
    public interface IndexChangeListener {
        void onIndexChange(int index, float cursorX);
    }

    private int yLabelWidth; // Y标签宽度
    private int endNonRenderingWidth; // 最后不绘制的部分宽度
    private int xLabelHeight; // X坐标高度
    private float xLabelWidth; // 文字 《 00:00:00 》 的长度
    private int columnWidth;// 柱宽
    /**
     * Shared by the grid, the diagram copy, the cursor label box, the value line, the bottom strip
     * and the cursor; most of them set the colour they need, and drawYLabelAndGrid puts back the
     * brand colour and removes the dash effect when it is done.
     */
    private Paint paint;
    private TextPaint xLabelPaint;
    private TextPaint yLabelPaint;
    private final String grayBrandColor = "#4D7DEEF6";
    private final String brandColor = "#FF7DEEF6";
    /**
     * Drawn scaled by cursorScale so that it is 28dp tall; cursorTargetWidth is its scaled width,
     * used to centre it over a point.
     */
    private Bitmap cursor;
    private float cursorScale;
    /**
     * True while a finger is moving; drawCurrentValueLine then draws only the vertical line and
     * leaves out the marker.
     */
    private boolean isOnMove;
    private int xLabelMaxCountCanDraw = 0; // X轴标签最多可以显示多少个
    /**
     * Index into xAxisEntries of the label under the cursor centre, worked out by
     * updateCurrentPosition; drawXLabel gives the matching label a white box and larger text.
     */
    private int currentCursorPosition;
    /**
     * Offscreen layer for the curve and X labels, cleared on every frame; it and the grid layer
     * are recreated at view size in onSizeChanged.
     */
    private Bitmap diagramBitmap;
    /**
     * Sized in onSizeChanged to the area right of the Y label column and between the top and
     * bottom grid lines.
     */
    private Bitmap obscurationBitmap;
    private int cursorHeight;
    private int chartContentHeight;
    private boolean showCursor = true;
    private Bitmap lineMarker; // 当前值参考线指示器
    /**
     * Index of the selected point when that point is drawable, otherwise -1; the marker is set at
     * a value height only when this is not -1.
     */
    private int currentDataIndex;

    /**
     * Replaced by the five placeholder points whenever initEmptyData runs, which includes setXAxis
     * with an empty list.
     */
    private List<DataPoint> dataPoints = new ArrayList<>();
    /**
     * Horizontal gap between neighbouring points: chartContentWidth split into size minus one
     * gaps, or the whole width for a single point.
     */
    private float landscapeSectionWidth;
    /**
     * Screen x of every point, same order and size as dataPoints after initData; index 0 sits at
     * yLabelWidth.
     */
    private List<Float> xDps;
    /**
     * Raw screen coordinates of the last accepted touch position; onMove measures each offset from
     * here.
     */
    private float downX;
    private float downY;
    public IndexChangeListener listener;
    /**
     * Index of the selected point, whether or not that point is drawable.
     */
    private int currentIndex;

    /**
     * Left edge of the cursor bitmap; its centre is deltaX plus half of cursorTargetWidth, so a
     * cursor over point i has deltaX equal to xDps[i] minus that half.
     */
    private float deltaX;
    private List<Rect> gestureExclusionRects;

    private int chartContentWidth;

    private final List<XAxisEntry> xAxisEntries = new ArrayList<>();
    /**
     * Holds the dashed grid and Y labels; drawYLabelAndGrid draws onto it without clearing, so it
     * has to be replaced with a blank bitmap when the labels change.
     */
    private Bitmap yLabelAndGridBitmap;
    /**
     * Only a string equal to this default selects Celsius labels in createTemperatureYLabels; any
     * other value selects Fahrenheit.
     */
    private String tempUnit = "℃";
    /**
     * Recomputed at the start of every onDraw: true when every point has zero top and bottom
     * values, which hides the curve, its fill and the value line.
     */
    private boolean isEmpty;
    private int needDrawFirstIndex = -1; // 第一个有效点的索引
    private int needDrawLastIndex = -1; // 最后一个有效点的索引

    /**
     * Every constructor sets up the exclusion list and an unselected data index before running
     * init with its attributes, or with null.
     */
    public DravafenChartBezier(Context context) {
        super(context);
        gestureExclusionRects = new ArrayList<>();
        currentDataIndex = -1;
        init(null);
    }

    public DravafenChartBezier(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureExclusionRects = new ArrayList<>();
        currentDataIndex = -1;
        init(attrs);
    }

    public DravafenChartBezier(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureExclusionRects = new ArrayList<>();
        currentDataIndex = -1;
        init(attrs);
    }

    public DravafenChartBezier(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        gestureExclusionRects = new ArrayList<>();
        currentDataIndex = -1;
        init(attrs);
    }

    /**
     * 配置温度单位 \u2103
     */
    public void setTempUnit(String tem) {
        // A blank yLabelAndGridBitmap keeps the old unit's labels from showing under the new ones,
        // since drawing never clears it; the size check skips this before layout, when the view
        // has no size yet. requestLayout reruns onMeasure, which rebuilds models for the new
        // labels.
        tempUnit = tem;
        if (getWidth() > 0 && getHeight() > 0) {
            yLabelAndGridBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        createTemperatureYLabels();
        requestLayout();
    }

    /**
     * Builds ten Y labels from 25 to 43 Celsius in steps of 2, or their Fahrenheit equivalents,
     * ordered from top to bottom so index 0 holds the highest value.
     */
    private void createTemperatureYLabels() {
        yAxisEntries.clear();

        float[] tcArr = new float[]{25, 27, 29, 31, 33, 35, 37, 39, 41, 43};
        float[] tfArr = new float[10];

        for (int i = 0; i < tcArr.length; i++) {
            // Celsius to Fahrenheit: for example 25 gives 32 + 45 = 77, and 43 gives 32 + 77.4 =
            // 109.4.
            tfArr[i] = 32 + (tcArr[i] * 9 / 5);
        }

        // Locale.ROOT keeps a dot as the decimal separator on any device locale; the pattern gives
        // at least two integer digits and one decimal, so 25 shows as 25.0 and 109.4 as 109.4.
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ROOT);
        format.applyPattern("00.0");

        if (TextUtils.equals(tempUnit, "\u2103")) {
            // Walking the array backwards puts the largest value first, which
            // updateYLabelCoordinate places at the top.
            for (int i = tcArr.length - 1; i >= 0; i--) {
                float t = tcArr[i];
                yAxisEntries.add(new YAxisEntry(t, format.format(t)));
            }
        } else {
            for (int i = tfArr.length - 1; i >= 0; i--) {
                float t = tfArr[i];
                yAxisEntries.add(new YAxisEntry(t, format.format(t)));
            }
        }
    }

    /**
     * 设置数据后会重绘视图
     */
    public void setDataPoints(List<DataPoint> dataPoints) {
        // The given list is stored as is, and initData may swap an empty one for placeholder
        // points. The selection goes back to the first point with no drawable value chosen.
        this.dataPoints = dataPoints;
        currentIndex = 0;
        currentDataIndex = -1;
        initData();
        invalidate();
    }

    /**
     * Recomputes each point's x and resets the cursor and the first and last drawable indexes;
     * onMeasure runs it again because positions depend on chartContentWidth, which is zero before
     * the first measure.
     */
    private void initData() {
        isEmpty = false;
        // An empty list is replaced by the five placeholder points, so xDps.get(0) below
        // always has an element.
        if (dataPoints.isEmpty()) {
            initEmptyData();
        }
        xDps = new ArrayList<>();
        if (dataPoints.size() > 1) {
            // For example a 900px content width and 5 points gives a 225px gap.
            landscapeSectionWidth = (1.0f * chartContentWidth) / (dataPoints.size() - 1);
        } else {
            landscapeSectionWidth = chartContentWidth;
        }
        // 计算所有值的坐标
        for (int i = 0; i < dataPoints.size(); i++) {
            // With a 150px yLabelWidth and a 225px gap the points fall at 150, 375, 600, 825 and
            // 1050.
            float currentX = i * landscapeSectionWidth + yLabelWidth;
            xDps.add(currentX);
        }

        // 游标的起始位置
        deltaX = xDps.get(currentIndex < xDps.size() ? currentIndex : 0) - cursorTargetWidth / 2;

        // The cursor placement above falls back to point 0 when currentIndex no longer fits the
        // list. Both scans below leave -1 when no point is drawable.
        needDrawFirstIndex = -1;
        needDrawLastIndex = -1;
        if (dataPoints.isEmpty()) return;
        // First drawable point from the left; the next loop finds the last one from the right.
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
     * Moves the selection to the last drawable point, or to point 0 when none is drawable, and
     * centres the cursor on it. The listener passed in, not the stored one, hears of it before
     * setCurrentIndex updates the label position and redraws; setCurrentIndex also sets
     * currentDataIndex back to -1 if point 0 is not drawable.
     */
    public void locateLastIndex(IndexChangeListener listener) {
        if (needDrawLastIndex != -1) {
            currentIndex = needDrawLastIndex;
            currentDataIndex = needDrawLastIndex;
            deltaX = xDps.get(needDrawLastIndex) - cursorTargetWidth / 2;
            if (listener != null) listener.onIndexChange(currentIndex, deltaX);
        } else {
            currentIndex = 0;
            currentDataIndex = 0;
            deltaX = xDps.get(0) - cursorTargetWidth / 2;
            if (listener != null) listener.onIndexChange(currentIndex, deltaX);
        }
        setCurrentIndex(currentIndex, deltaX);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 位置数据对应坐标显示
     */
    public void locateSpecialIndex(int index, IndexChangeListener listener) {
        // index must lie within xDps, because it is read with no range check; the listener passed
        // in is called after the redraw is requested.
        currentIndex = index;
        currentDataIndex = index;
        deltaX = xDps.get(index) - cursorTargetWidth / 2;
        setCurrentIndex(index, deltaX);
        if (listener != null) listener.onIndexChange(currentIndex, deltaX);
    }

    private void init(AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        xLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        xLabelPaint.setColor(Color.parseColor("#CCCCCC"));
        xLabelPaint.setTextSize(Utils.convertDpToPixel(12f));
        yLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        yLabelPaint.setColor(Color.parseColor("#CCCCCC"));
        yLabelPaint.setTextSize(Utils.convertDpToPixel(10f));

        paint = new Paint();
        paint.setColor(Color.parseColor("#FF7DEEF6"));
        paint.setStyle(Paint.Style.FILL);

        lineMarker = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_line_marker);

        // A 50dp column on the left holds the Y labels; endNonRenderingWidth keeps half the width
        // of a 00:00:00 label free on the right, so the last X label, centred on its point, still
        // fits.
        yLabelWidth = (int) Utils.convertDpToPixel(50.0f);
        xLabelWidth = xLabelPaint.measureText("00:00:00");
        endNonRenderingWidth = (int) Math.ceil(xLabelWidth) / 2;
        xLabelHeight = (int) Utils.convertDpToPixel(30.0f);
        // Half of this, 5px, is added to the x of every curve point, X label and the value line.
        columnWidth = 10;

        if (attrs != null) {
            // Only the showCursor attribute is read; it defaults to true and the array is recycled
            // right after.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DravafenChart);
            showCursor = ta.getBoolean(R.styleable.DravafenChart_showCursor, true);
            ta.recycle();
        }

        // With the cursor hidden, cursorHeight keeps its default of 0, so the chart gets that
        // space.
        if (showCursor) {
            // 游标区域的高度
            cursorHeight = (int) Utils.convertDpToPixel(20f);
        }
        // 游标bitmap和缩放组装
        cursor = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_figure_bottom);
        int w = cursor.getWidth();
        int h = cursor.getHeight();
        // 游标高度为 28dp ，高度最终决定缩放比例
        cursorScale = Utils.convertDpToPixel(28f) / h;
        // resize：缩放后的游标宽度
        cursorTargetWidth = w * cursorScale;

        initBezierPaint();

        createTemperatureYLabels();
        initEmptyData();
    }

    private Path bezierPathBg;
    private Path bezierPathLine;
    PointF startp;//贝塞尔曲线起始点
    PointF endp;//贝塞尔曲线结束点
    PointF bezierControlPoint1;//贝塞尔曲线控制点
    PointF bezierControlPoint2;//贝塞尔曲线控制点

    /**
     * Creates the reusable paths, points and the two curve paints; shaders are attached on each
     * draw because they depend on the grid line positions.
     */
    private void initBezierPaint() {
        bezierPathBg = new Path();
        bezierPathLine = new Path();
        startp = new PointF();
        endp = new PointF();
        bezierControlPoint1 = new PointF();
        bezierControlPoint2 = new PointF();

        bezierBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bezierBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.battery_low));
        bezierLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierLinePaint.setStyle(Paint.Style.STROKE);
        bezierLinePaint.setStrokeWidth(4);
        bezierLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.battery_low));
    }

    /**
     * cursorHeight feeds chartContentHeight only in onMeasure, which also adds the 30dp cursor
     * area only when showCursor is set, so a change takes full effect after the next measure.
     */
    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
        if (showCursor) {
            cursorHeight = (int) Utils.convertDpToPixel(20f);
        } else {
            cursorHeight = 0;
        }
    }

    private float cursorTargetWidth;// resize 后的游标宽度

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isInEditMode()) {
            return;
        }
        // The size of each spec is used whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With the cursor shown the view is made 30dp taller than offered, leaving room for the
        // cursor under the chart.
        int contentHeight = showCursor ? (int) (height + Utils.convertDpToPixel(30f)) : height; // 预留出绘制空间
        setMeasuredDimension(width, contentHeight);

        // Height left for the grid once the X label band and the cursor band are taken off.
        chartContentHeight = getMeasuredHeight() - xLabelHeight - cursorHeight; // 绘制内容区高度（折线图的整体高度）
        chartContentWidth = getMeasuredWidth() - endNonRenderingWidth - yLabelWidth; // 绘制内容宽度（折线图的总宽度）
        // How many 00:00:00-wide labels fit side by side, for example 900px over a 150px label
        // gives 6; drawBezierChart uses it to thin out X labels.
        xLabelMaxCountCanDraw = (int) (chartContentWidth / xLabelWidth); // X轴标签最大绘制个数

        // Point positions and Y label layout both depend on the sizes just computed, so both are
        // rebuilt on every measure.
        initData();
        updateYLabelCoordinate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both layers are allocated at full view size so they can be drawn at the origin.
        diagramBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        yLabelAndGridBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        // Grid line y of the top label is its layout top plus half its height; the next line does
        // the same for the bottom label.
        float startSection = this.models.get(0).yAxisCoordinate + (this.models.get(0).layout.getHeight() >> 1);
        float end = this.models.get(this.models.size() - 1).yAxisCoordinate + (this.models.get(this.models.size() - 1).layout.getHeight() >> 1);
        float sectionHeight = (end - startSection);
        obscurationBitmap = Bitmap.createBitmap(getWidth() - yLabelWidth, (int) sectionHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Entries are copied into the view's own list. An empty list also replaces dataPoints with the
     * placeholders and recomputes positions, discarding any points set before.
     */
    public void setXAxis(List<XAxisEntry> axisEntries) {
        xAxisEntries.clear();
        xAxisEntries.addAll(axisEntries);
        if (axisEntries.isEmpty()) {
            // 没有添加数据，展示默认数据
            initEmptyData();
            initData();
        }
        invalidate();
    }

    /**
     * Five labels six hours apart and five points whose third argument runs from 0 to 4, one per
     * label. Replaces both the X labels and dataPoints but does not recompute xDps; callers run
     * initData afterwards or rely on the next measure.
     */
    public void initEmptyData() {
        xAxisEntries.clear();
        xAxisEntries.add(new XAxisEntry(1, "00:00:00"));
        xAxisEntries.add(new XAxisEntry(2, "06:00:00"));
        xAxisEntries.add(new XAxisEntry(3, "12:00:00"));
        xAxisEntries.add(new XAxisEntry(4, "18:00:00"));
        xAxisEntries.add(new XAxisEntry(5, "23:59:00")); // XAxis从1开始

        List<DataPoint> temp = new ArrayList<>();
        temp.add(new DataPoint(0, 0, 0, true));
        temp.add(new DataPoint(0, 0, 1, true));
        temp.add(new DataPoint(0, 0, 2, true));
        temp.add(new DataPoint(0, 0, 3, true));
        temp.add(new DataPoint(0, 0, 4, true));
        dataPoints = temp;
    }

    /**
     * 更新左侧Y 坐标轴标签坐标
     */
    private void updateYLabelCoordinate() {
        // The heights of the top and bottom labels are taken off chartContentHeight first, and
        // what is left is split into equal steps for the label tops.
        models.clear();
        final String topY = yAxisEntries.get(0).getDisplayValue();
        StaticLayout topLayout = new StaticLayout(topY, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER, 1, 0f, true);
        int topLayoutHeight = topLayout.getHeight();
        final String bottomY = yAxisEntries.get(yAxisEntries.size() - 1).getDisplayValue();
        StaticLayout bottomLayout = new StaticLayout(bottomY, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER, 1, 0f, true);
        int bottomLayoutHeight = bottomLayout.getHeight();
        int remainHeight = chartContentHeight - (topLayoutHeight + bottomLayoutHeight);
        for (int i = 0; i < yAxisEntries.size(); i++) {
            final String chart = yAxisEntries.get(i).getDisplayValue();
            StaticLayout staticLayout = new StaticLayout(chart, yLabelPaint, yLabelWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
            // The step is truncated before it is multiplied: with 545px left and 10 labels each
            // step is 545 / 9 = 60, so label 3 starts at 180.
            int intervalHeight = remainHeight / (yAxisEntries.size() - 1) * i;
            YAxisCoordinateModel model = new YAxisCoordinateModel(staticLayout, intervalHeight);
            models.add(model);
        }

    }

    /**
     * 绘制左侧 Y 轴标签和网格线
     */
    private void drawYLabelAndGrid(@NonNull Canvas canvas) {
        // Redraws the grid and labels onto the cached bitmap on every frame, then copies it onto
        // the view canvas.
        Canvas temp = new Canvas(yLabelAndGridBitmap);
        int viewWidth = getWidth();
        // Drops whatever the previous user of the shared paint set; the dash below is 15px on and
        // 10px off.
        paint.reset();
        paint.setColor(Color.parseColor("#CCCCCCCC"));
        paint.setStyle(Paint.Style.FILL);
        int standHeight = models.get(0).layout.getHeight();
        paint.setPathEffect(new DashPathEffect(new float[]{15, 10}, 0));
        for (int i = 0; i < yAxisEntries.size(); i++) {
            YAxisCoordinateModel model = models.get(i);
            temp.save();
            // Each grid line runs from the label column to the right edge at the vertical middle
            // of a label of standard height.
            temp.translate(0, model.yAxisCoordinate + standHeight / 2.0f);
            // Y轴辅助线
            temp.drawLine(yLabelWidth, 0, viewWidth, 0, paint);
            temp.restore();
        }
        for (int i = 0; i < yAxisEntries.size(); i++) {
            YAxisCoordinateModel model = models.get(i);
            temp.save();
            // A label taller than the first is raised by half the difference so its middle stays
            // on its grid line; for example a 50px layout against a 30px standard moves up 10px.
            int translateY = model.yAxisCoordinate - ((model.layout.getHeight() - standHeight) / 2);
            temp.translate(0, translateY);
            model.layout.draw(temp);
            temp.restore();
        }
        // 下一次绘制的颜色
        paint.setColor(Color.parseColor("#FF7DEEF6"));
        // 下一次绘制的曲线需要清除效果
        paint.setPathEffect(null);
        canvas.drawBitmap(yLabelAndGridBitmap, 0, 0, paint);
    }

    /**
     * Draws the curve and X labels onto the cleared offscreen layer, then copies it onto the view;
     * a null or empty list draws nothing.
     */
    private void drawDiagram(@NonNull Canvas canvas) {
        if (dataPoints == null || dataPoints.isEmpty()) { // 无数据返回
            return;
        }
        Canvas tempCanvas = new Canvas(diagramBitmap);
        // Clearing on every frame removes the previous curve and cursor label box, which would
        // otherwise stay behind after the cursor moves.
        tempCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

        canvas.save(); // 保存canvas当前状态
        drawBezierChart(tempCanvas);
        canvas.restore(); // 恢复canvas

        canvas.drawBitmap(diagramBitmap, 0, 0, paint);
    }

    private Paint bezierBgPaint;
    private Paint bezierLinePaint;

    /**
     * 注意：所有的data，若为0，则Y坐标在Y轴0点上
     * y为最大的时候，即为y坐标的最小值
     */
    private void drawBezierChart(@NonNull Canvas canvas) {

        // startSection is the top grid line and end the bottom one; all values are mapped between
        // them.
        float startSection = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float end = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float sectionHeight = (end - startSection);

        // The fill gradient runs from the bottom line up to the top line and is clamped beyond
        // them.
        Shader bgLinearGradient = new LinearGradient(0, end, 0, startSection,
                ContextCompat.getColor(getContext(), R.color.chart_bg_color_start),
                ContextCompat.getColor(getContext(), R.color.chart_bg_color_end),
                Shader.TileMode.CLAMP);
        bezierBgPaint.setShader(bgLinearGradient);

        int[] lineColors = new int[]{
                ContextCompat.getColor(getContext(), R.color.title_4),
                ContextCompat.getColor(getContext(), R.color.title_4),
                ContextCompat.getColor(getContext(), R.color.brand_color),
                ContextCompat.getColor(getContext(), R.color.brand_color),
                ContextCompat.getColor(getContext(), R.color.orange_ff9446),
                ContextCompat.getColor(getContext(), R.color.orange_ff9446),
                ContextCompat.getColor(getContext(), R.color.pink_fb7ad8),
                ContextCompat.getColor(getContext(), R.color.pink_fb7ad8)};

        // Stops are fractions of the span from bottom line to top line; each colour appears at two
        // stops, giving solid bands with short blends: title_4 up to 38/72, then the brand colour,
        // orange, and pink at the top.
        float[] lines = new float[]{0f, 38f / 72f, 42f / 72f, 48f / 72f, 52f / 72f, 54f / 72f, 58f / 72f, 1f};
        Shader lineLinearGradient = new LinearGradient(0, end, 0, startSection, lineColors, lines, Shader.TileMode.CLAMP);
        bezierLinePaint.setShader(lineLinearGradient);

        bezierPathBg.reset();
        bezierPathLine.reset();

        // With two points a straight segment is drawn; the fill path goes on down to the bottom
        // line and back, closing the area under it.
        if (dataPoints.size() == 2) {
            DataPoint sp = dataPoints.get(0);
            DataPoint ep = dataPoints.get(1);
            startp.x = xDps.get(sp.getxAxisValue()) + (columnWidth >> 1);
            // A top value of 100 lands on the top line and 0 on the bottom one: with the top line
            // at 15, a 540px span and a value of 75, y = 25 × 540 / 100 + 15 = 150. Both x and y
            // are read through the point's xAxisValue, which must be a valid index into xDps and
            // dataPoints.
            startp.y = (float) (100 - dataPoints.get(sp.getxAxisValue()).getTopValue()) * sectionHeight / 100 + startSection;
            endp.x = xDps.get(ep.getxAxisValue()) + (columnWidth >> 1);
            endp.y = (float) (100 - dataPoints.get(ep.getxAxisValue()).getTopValue()) * sectionHeight / 100 + startSection;
            bezierPathBg.moveTo(startp.x, startp.y);
            bezierPathLine.moveTo(startp.x, startp.y);
            bezierPathBg.lineTo(endp.x, endp.y);
            bezierPathLine.lineTo(endp.x, endp.y);
            bezierPathBg.lineTo(endp.x, end);
            bezierPathBg.lineTo(startp.x, end);
            bezierPathBg.close();
            // 绘制背景和曲线
            if (!isEmpty) {
                canvas.drawPath(bezierPathBg, bezierBgPaint);
                canvas.drawPath(bezierPathLine, bezierLinePaint);
            }
        } else {
            // For more points each neighbouring pair is joined by a cubic curve; with a single
            // point the loop does not run and nothing is drawn.
            for (int i = 0; i < dataPoints.size() - 1; i++) {
                DataPoint sp = dataPoints.get(i);
                DataPoint ep = dataPoints.get(i + 1);
                startp.x = xDps.get(sp.getxAxisValue()) + (columnWidth >> 1);
                startp.y = (float) (100 - dataPoints.get(sp.getxAxisValue()).getTopValue()) * sectionHeight / 100 + startSection;
                endp.x = xDps.get(ep.getxAxisValue()) + (columnWidth >> 1);
                endp.y = (float) (100 - dataPoints.get(ep.getxAxisValue()).getTopValue()) * sectionHeight / 100 + startSection;
                // Control points sit at the horizontal midpoint, each level with its own end, so
                // every segment leaves and enters its points flat and never goes above or below
                // its two end values.
                bezierControlPoint1.y = startp.y;
                bezierControlPoint2.y = endp.y;
                bezierControlPoint1.x = (startp.x + endp.x) / 2;
                bezierControlPoint2.x = (startp.x + endp.x) / 2;
                if (i == 0) {
                    bezierPathBg.moveTo(startp.x, startp.y);
                    bezierPathLine.moveTo(startp.x, startp.y);
                }
                bezierPathBg.cubicTo(bezierControlPoint1.x, bezierControlPoint1.y, bezierControlPoint2.x, bezierControlPoint2.y, endp.x, endp.y);
                bezierPathLine.cubicTo(bezierControlPoint1.x, bezierControlPoint1.y, bezierControlPoint2.x, bezierControlPoint2.y, endp.x, endp.y);
                // After the last segment the fill is closed along the bottom line back to the
                // first point's x, and both paths are drawn once.
                if (i == dataPoints.size() - 2) {
                    bezierPathBg.lineTo(endp.x, end);
                    bezierPathBg.lineTo(xDps.get(dataPoints.get(0).getxAxisValue()) + (columnWidth >> 1), end);
                    bezierPathBg.close();
                    // 绘制背景和曲线
                    if (!isEmpty) {
                        canvas.drawPath(bezierPathBg, bezierBgPaint);
                        canvas.drawPath(bezierPathLine, bezierLinePaint);
                    }
                }
            }
        }

        xLabelPaint.setTextSize(Utils.convertDpToPixel(12f));
        Paint.FontMetrics fm = xLabelPaint.getFontMetrics();
        // ascent is negative, so textHeight is minus the full text height; for ascent -30 and
        // descent 8 it is -38, and the baseline falls 76px below the bottom line.
        float textHeight = fm.ascent - fm.descent;
        float baseLine = end - textHeight * 2;

        // A label is drawn every so many points: for example 96 points with room for 6 labels
        // gives 16. A result of 0 becomes 1 below.
        int xLabelPadding = Math.round(1.0f * dataPoints.size() / xLabelMaxCountCanDraw);
        xLabelPadding = xLabelPadding == 0 ? 1 : xLabelPadding; // X轴文字间隔至少为1

        // 依次绘制 X 轴
        for (int i = 0; i < dataPoints.size(); i += xLabelPadding) {

            // The cursor label is skipped here and drawn last so its white box lies over its
            // neighbours.
            if (i == currentCursorPosition) continue; // 游标处需要特殊处理

            drawXLabel(canvas, i, baseLine, textHeight);
        }
        // 绘制游标的label
        drawXLabel(canvas, currentCursorPosition, baseLine, textHeight);
    }

    /**
     * Labels are looked up by the same index as the point, so points past the end of xAxisEntries
     * get no label; the x comes from the point's xAxisValue.
     */
    private void drawXLabel(Canvas canvas, int i, float baseLine, float textHeight) {
        if (i >= xAxisEntries.size()) return;
        final String label = xAxisEntries.get(i).getDisplayValue();
        float xAxisValue = xDps.get(dataPoints.get(i).getxAxisValue()) + (columnWidth >> 1);
        if (i == currentCursorPosition) { // 绘制游标处放大文字
            xLabelPaint.setTextSize(Utils.convertDpToPixel(12f));
            paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            float paddingW = 20;
            float RX = 40.0f;
            float RY = 40.0f;
            // The box spans the label column width plus 20px on each side, from one text height
            // above the baseline to 10px below it, with 40px corner radii; the shared paint is
            // left white.
            canvas.drawRoundRect(xAxisValue - (yLabelWidth / 2.0f) - paddingW,
                    baseLine + (xLabelPaint.getFontMetrics().ascent - xLabelPaint.getFontMetrics().descent),
                    xAxisValue + (yLabelWidth / 2.0f) + paddingW,
                    baseLine + 10,
                    RX,
                    RY,
                    paint);
        } else {
            xLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        }
        int originWidth = (int) Math.ceil(xLabelPaint.measureText(label));
        float paddingWidth = 0;
        // When the cursor label is the last one it is shifted a further 10px left, half of the
        // extra 20: a 100px label starts 60px left of its point instead of 50.
        if (currentCursorPosition == i && i == xAxisEntries.size() - 1) {
            // 配合XLABEL的padding，以及当前游标在绘制的时候保证不超出Y轴标签靠右
            paddingWidth += (int) Math.ceil(xLabelPaint.measureText(label));
            paddingWidth += 20;
        } else {
            paddingWidth = originWidth;
        }
        // Text is centred on the point's x by starting half of paddingWidth to its left.
        canvas.drawText(label, xAxisValue - paddingWidth / 2.0f, baseLine, xLabelPaint);
    }

    /**
     * 绘制当前值参考线及指示器
     */
    private void drawCurrentValueLine(@NonNull Canvas canvas) {
        // Draws a vertical line under the cursor centre from the top of the view to the bottom
        // grid line and, when no finger is moving, a marker on the selected value.
        float startSection = models.get(0).yAxisCoordinate + (models.get(0).layout.getHeight() >> 1);
        float end = models.get(models.size() - 1).yAxisCoordinate + (models.get(models.size() - 1).layout.getHeight() >> 1);
        float sectionHeight = (end - startSection);

        paint.setStrokeWidth(2);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.history_diagram_current_line_color));

        // Same half-columnWidth offset as the curve points, so after a snap the line meets the
        // curve at the selected point.
        float currentX = deltaX + (cursorTargetWidth / 2) + (columnWidth >> 1);
        canvas.drawLine(currentX, 0, currentX, end, paint);

        // While a finger is moving only the line is drawn.
        if (isOnMove) return;

        if (dataPoints == null || dataPoints.isEmpty()) return;

        float currentY = 0;
        // Without a drawable selection currentY stays 0 and the marker is drawn at the top edge of
        // the view; otherwise it is centred on the value with the same mapping as the curve.
        if (currentDataIndex != -1 && dataPoints.get(currentDataIndex).isNeedDraw()) {
            currentY = startSection + (float) (100 - dataPoints.get(currentDataIndex).getTopValue()) * sectionHeight * 1.0f / 100;
            currentY -= lineMarker.getHeight() >> 1; // 给 y 添加偏移量
        }

        // Centres the marker horizontally on the line.
        currentX -= (lineMarker.getWidth() >> 1); // 给 x 添加偏移量
        canvas.drawBitmap(lineMarker, currentX, currentY, paint);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }

        // isEmpty starts true and turns false as soon as one point has a non-zero top or bottom
        // value.
        isEmpty = true;
        for (int i = 0; i < dataPoints.size(); i++) {
            if (dataPoints.get(i).getTopValue() != 0 || dataPoints.get(i).getBottomValue() != 0) {
                isEmpty = false;
                break;
            }
        }

        // Each later layer goes on top: grid and Y labels, then curve and X labels, then the value
        // line, then the bottom strip and cursor.
        drawYLabelAndGrid(canvas);
        drawDiagram(canvas);

        if (!isEmpty) {
            drawCurrentValueLine(canvas);
        }
        if (showCursor) {
            drawBottomLine(canvas);
            drawCursor(canvas);
        }
        // Exclusion areas are refreshed on every draw so they follow the current size and cursor
        // setting.
        updateGestureExclusion(showCursor);
    }

    /**
     * On Android 10 and later, asks the system not to treat swipes in these areas as navigation
     * gestures: with the cursor, a band from 200px above the cursor's 28dp strip to 200px below
     * the view, 100px wider on the right; without it, the whole view.
     */
    private void updateGestureExclusion(boolean isShowCursor) {
        // 配置手势排除区域
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        gestureExclusionRects.clear();
        if (isShowCursor) {
            Rect left = new Rect(0, (int) (getHeight() - Utils.convertDpToPixel(28f)) - 200, getWidth() + 100, getHeight() + 200);
            gestureExclusionRects.add(left);
        } else {
            Rect all = new Rect(0, 0, getWidth(), getHeight());
            gestureExclusionRects.add(all);
        }
        ViewCompat.setSystemGestureExclusionRects(DravafenChartBezier.this, gestureExclusionRects);
    }

    private void drawBottomLine(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.history_diagram_bottom_line_color));
        // Fills a 10dp strip across the full width at the bottom of the view, drawn before the
        // cursor so the cursor lies over it.
        Rect rect = new Rect(0, (int) (getHeight() - Utils.convertDpToPixel(10f)), getWidth(), getHeight());
        canvas.drawRect(rect, paint);
    }

    /**
     * Scales the bitmap about its top-left corner and then moves it to deltaX, 28dp above the
     * bottom, so the 28dp-tall cursor rests on the bottom edge.
     */
    private void drawCursor(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.preScale(cursorScale, cursorScale, 0f, 0f);
        matrix.postTranslate(deltaX, getHeight() - Utils.convertDpToPixel(28f));
        canvas.drawBitmap(cursor, matrix, paint);
    }

    /**
     * Records the finger's screen position as the anchor for onMove and marks the gesture as not
     * moving.
     */
    private void onDown(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        isOnMove = false;
    }

    /**
     * Moves the cursor by the horizontal distance since the last accepted event; only the x offset
     * moves it.
     */
    private void onMove(MotionEvent event) {
        isOnMove = true;
        float moveX = event.getRawX();
        float moveY = event.getRawY();
        float offsetX = moveX - downX;

        // 移动到开头
        if (deltaX <= xDps.get(0) - cursorTargetWidth / 2) {
            if (offsetX < 0) {
                deltaX = xDps.get(0) - cursorTargetWidth / 2;
                return;
            }
        } else if (deltaX >= xDps.get(xDps.size() - 1) - cursorTargetWidth / 2) {
            if (offsetX > 0) {
                deltaX = xDps.get(xDps.size() - 1) - cursorTargetWidth / 2;
                return;
            }
        }

        deltaX += offsetX;
        downX = moveX;
        downY = moveY;
        // While dragging, the search distance is the cursor centre's distance from the first
        // point; the point nearest the finger within it becomes current, and deltaX is not
        // snapped.
        updateCurrentIndex(event, false, (int) Math.abs(xDps.get(0) - (deltaX + cursorTargetWidth / 2)));
    }

    /**
     * On release, a positive step snaps the selection to a drawable point within step of the
     * finger when there is one; a step of -1 picks the nearest point instead.
     */
    private void onUp(MotionEvent event, int step) {
        isOnMove = false;
        updateCurrentIndex(event, true, step);
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a point with the cursor's left edge at X: updates the label under the cursor, the
     * drawable selection and deltaX, then redraws. The stored listener is not called.
     */
    public void setCurrentIndex(int index, float X) {
        this.currentIndex = index;
        // 更新当前游标位置
        updateCurrentPosition(X);
        // 更新当前数据值
        updateCurrentDataIndex(index);

        this.deltaX = X;
        invalidate();
    }

    /**
     * Chooses currentIndex from the finger x. When skipDpIsEnable is set deltaX snaps to that
     * point; in every case the cursor label and drawable selection are refreshed and the stored
     * listener is told.
     */
    private void updateCurrentIndex(MotionEvent event, boolean skipDpIsEnable, int skipStep) {
        int index = 0;
        // -1 means the nearest point over the whole range; the <= test lets a later point win a
        // tie.
        if (skipStep == -1) {
            float x = event.getX();
            float distance = Float.MAX_VALUE;
            for (int i = 0; i < xDps.size(); i++) {
                float left = Math.abs(xDps.get(i) - x);
                if (left <= distance) {
                    distance = left;
                    index = i;
                }
            }
            currentIndex = index;
        } else {
            // Otherwise only points from index 1 within skipStep of the finger count, so with none
            // in range the result stays point 0. For example with points at 150, 375 and 600, a
            // step of 112 and the finger at 400, point 1 is 25px away and is chosen.
            int distance = skipStep;
            index = 0;
            int selectedDPIndex = -1; // 选择的有效的 DP

            for (int i = 1; i < xDps.size(); i++) {
                float left = Math.abs(xDps.get(i) - event.getX());
                // 手指离开屏幕，松手后更新指针到有效值位置
                if (skipDpIsEnable && left <= skipStep && dataPoints.get(i).isNeedDraw()) {
                    skipStep = (int) left;
                    selectedDPIndex = i;
                }
                if (left <= distance) {
                    distance = (int) left;
                    index = i;
                }
            }

            // A finger at or past the right edge of the plot selects the last point, and one at or
            // left of the label column's edge the first, whatever the search found.
            if (event.getX() >= yLabelWidth + chartContentWidth) {
                // 当前滑动点，已经在屏幕最右侧
                index = xDps.size() - 1;
            } else if (event.getX() <= yLabelWidth) {
                // 当前滑动点，已经在屏幕最左侧
                index = 0;
            }

            // If the point under the finger is itself drawable it wins over the drawable point
            // found by the scan; if neither exists the plain nearest index is kept.
            if (skipDpIsEnable && dataPoints.get(index).isNeedDraw()) {
                // 当前手指离开屏幕时，落点为有效值
                selectedDPIndex = index;
            }

            if (skipDpIsEnable) {
                currentIndex = selectedDPIndex != -1 ? selectedDPIndex : index;
            } else {
                currentIndex = index;
            }
        }

        if (skipDpIsEnable) {
            // Only a release makes the cursor jump to centre on the chosen point; during a drag it
            // follows the finger.
            deltaX = xDps.get(currentIndex) - cursorTargetWidth / 2;
        }

        // 更新当前游标位置
        updateCurrentPosition(deltaX);
        // 更新当前数据值
        updateCurrentDataIndex(currentIndex);

        if (listener != null) {
            listener.onIndexChange(currentIndex, deltaX);
        }
    }

    /**
     * currentDataIndex becomes -1 unless index is in range and its point is drawable.
     */
    private void updateCurrentDataIndex(int index) {
        // 更新当前数据值
        currentDataIndex = -1;
        if (index < dataPoints.size() && dataPoints.get(index).isNeedDraw())
            currentDataIndex = index;
    }

    /**
     * Finds which X label the cursor centre falls in and stores it in currentCursorPosition, or 0
     * when none matches.
     */
    private void updateCurrentPosition(float X) {
        float position = X + xDps.get(0);

        // The terms cancel: this is X plus half of cursorTargetWidth, the cursor centre.
        float PositionCenter = position -
                (xDps.get(0) - (cursorTargetWidth / 2) + columnWidth / 2.0f) +
                columnWidth / 2.0f;

        currentCursorPosition = 0;

        // The plot is cut into twice as many slices as there are label gaps; each inner label owns
        // the slice on either side of it and the first and last own one slice each. With 5 labels
        // and 900px the slices are 112.5px, so label 1 covers 112.5 to 337.5 past the label
        // column. A single label gives no slices.
        int tempXAxisCount = (xAxisEntries.size() - 1) * 2;
        float tempWidth = 1.0f * chartContentWidth / (tempXAxisCount);
        List<XLabelModel> pair = new ArrayList<>();
        for (int i = 0; i < tempXAxisCount; i++) {
            if (i == 0) {
                pair.add(new XLabelModel(new Pair<>(1.0f * yLabelWidth, tempWidth + yLabelWidth), 0));
            } else if (i == tempXAxisCount - 1) {
                pair.add(new XLabelModel(new Pair<>(1.0f * yLabelWidth + chartContentWidth - tempWidth, 1.0f * yLabelWidth + chartContentWidth), xAxisEntries.size() - 1));
            } else if (i % 2 == 0) {
                pair.add(new XLabelModel(new Pair<>(1.0f * yLabelWidth + tempWidth + (i - 2) * tempWidth, tempWidth + yLabelWidth + i * tempWidth), i / 2));
            }
        }

        // Neighbouring ranges share an end, and the first match in order wins.
        for (int i = 0; i < pair.size(); i++) {
            XLabelModel xLabelModel = pair.get(i);
            if (PositionCenter >= xLabelModel.getPair().first && PositionCenter <= xLabelModel.getPair().second) {
                currentCursorPosition = xLabelModel.getPositionIndex();
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        if (y > chartContentHeight && showCursor) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Stops a scrolling parent from taking over the drag; the request is dropped
                    // again when the finger lifts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // The release step is half a section. For example, 900px over 5 points gives
                    // 112. A step of 1 or less falls back to 20.
                    int step = (int) (chartContentWidth / (1.0f * (xDps.size() - 1) * 2));
                    step = step <= 1 ? 20 : step; // 步长过小时使用默认值
                    onUp(event, step);
                    break;
            }
            invalidate();
            return true;
        } else if (!showCursor && y <= chartContentHeight) { // 隐藏了游标，在图表区域内滑动
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onDown(event);
                    // Without a cursor a touch selects the nearest point at once, and the moves
                    // that follow drag from there.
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

    /**
     * Y labels from top to bottom, rebuilt by createTemperatureYLabels.
     */
    private List<YAxisEntry> yAxisEntries = new ArrayList<>();
    /**
     * Laid-out Y labels in the same order, each with its top y, rebuilt by updateYLabelCoordinate.
     */
    private final List<YAxisCoordinateModel> models = new ArrayList<>();

    /**
     * A horizontal range of the plot in view x and the index of the X label that owns it.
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
     * A Y label's text layout and the y of its top, measured from the top of the view.
     */
    private class YAxisCoordinateModel {
        private StaticLayout layout;
        private Integer yAxisCoordinate;

        public YAxisCoordinateModel(StaticLayout layout, Integer yAxisCoordinate) {
            this.layout = layout;
            this.yAxisCoordinate = yAxisCoordinate;
        }
    }
}
