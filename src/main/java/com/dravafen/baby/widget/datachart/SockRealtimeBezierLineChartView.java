/*
 * Draws the visible data points as a line chart of smooth cubic curves with a gradient fill
 * beneath them, plus vertical grid lines and labels at display values ending in "00". onDraw walks
 * indices startPointIndex to endPointIndex and maps each value into the plot area. Values below
 * the y-axis minimum break the curve, so each unbroken run is gathered in currentPathPointFList
 * and the two paths, then flushed by drawChart. A run of a single point is drawn as a short tick
 * over a narrow filled bar. The paths and the point list are shared fields, reset after every run.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 自定义曲线
 * 自定义图形
 */
public class SockRealtimeBezierLineChartView extends BaseChartView<BaseDataPointEntry> {
    private static final String TAG = "CustomLineChartView";
    /**
     * Fill outline and stroke outline of the current run; both get the same cubic segments, and
     * the fill path is later closed down to the baseline.
     */
    private final Path bezierPathBg = new Path();
    private final Path bezierPathLine = new Path();
    /**
     * Scratch points rewritten for each segment: its two ends and its two control points.
     */
    PointF startP = new PointF();
    PointF endP = new PointF();
    PointF bezierControlPoint1 = new PointF();
    PointF bezierControlPoint2 = new PointF();
    /**
     * Points of the current unbroken run; each segment adds its start and its end, so inner points
     * appear twice, but drawChart reads only the first and the last.
     */
    protected List<PointF> currentPathPointFList = new ArrayList<>();
    private Paint bezierLinePaint;
    private Paint bezierBgPaint;

    public SockRealtimeBezierLineChartView(Context context) {
        super(context);
    }

    public SockRealtimeBezierLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SockRealtimeBezierLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        // The fill paint gets its gradient shader in onDraw; this color shows only when that
        // shader is null.
        bezierBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bezierBgPaint.setColor(chartBgColorStart);
        bezierLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bezierLinePaint.setStyle(Paint.Style.STROKE);
        bezierLinePaint.setStrokeWidth(3);
        bezierLinePaint.setColor(lineColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bezierPathBg.reset();
        bezierPathLine.reset();
        bezierBgPaint.setShader(bgLinearGradient);
        //画曲线
        int saveCount = canvas.save();
        // Clipping and shifting by yAxisWidth keeps the curves right of the y axis and makes x = 0
        // its edge; y = 0 moves down by half a label height.
        canvas.clipRect(yAxisWidth, 0, this.getWidth(), this.getHeight());
        canvas.translate(yAxisWidth, yAxisTextHeight / 2.0F);
        if (dataPoints.size() > 0) {
            for (int index = startPointIndex; index <= endPointIndex; index++) {
                // Screen x grows with index, zoom and scroll: with xDistance 10, scaleFactor 2 and
                // xOffset -50, index 8 lands at 10 * 8 * 2 - 50 = 110.
                float startX = xDistance * index * scaleFactor + xOffset;
                startP.x = startX;
                // Values ending in "00" get a grid line and a label with the last three characters
                // cut, so "14:00" shows as "14".
                if (dataPoints.get(index).getXDisplayValue().endsWith("00")) {
                    String label = dataPoints.get(index).getXDisplayValue().substring(0, dataPoints.get(index).getXDisplayValue().length() - 3);
                    canvas.drawLine(startP.x, 0, startP.x, this.getHeight() - yAxisTextHeight * 2, framePaint);
                    canvas.drawText(label, startP.x - textPaint.measureText(label) / 2, this.getHeight() - yAxisTextHeight / 2.0F - 4, textPaint);
                }

                float startValue = dataPoints.get(index).getValue() - yAxisEntry.getYAxisMin();
                // A value under the y-axis minimum is a gap: any pending multi-point curve is
                // drawn and the run state is dropped.
                if (startValue < 0) {
                    if (currentPathPointFList.size() > 1) {
                        drawChart(canvas);
                    }
                    bezierPathBg.reset();
                    bezierPathLine.reset();
                    currentPathPointFList.clear();
                } else {
                    // Height is inverted because canvas y grows downward: with min 0, max 100,
                    // value 25 and totalChartYSpace 200, y = (1 - 0.25) * 200 = 150.
                    float startY = (1 - startValue / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) * totalChartYSpace;
                    startP.y = startY;
                    currentPathPointFList.add(new PointF(startX, startY));
                    // The last visible point has no successor. If its segment was already drawn at
                    // the previous index, only state is cleared here. A lone point is drawn as a
                    // tick, like inner lone points.
                    if (index == endPointIndex) {
                        if (index == startPointIndex || dataPoints.get(index - 1).getValue() - yAxisEntry.getYAxisMin() < 0) {
                            PointF singleP = currentPathPointFList.get(0);
                            canvas.drawLine(singleP.x - 2, singleP.y, singleP.x + 2, singleP.y, bezierLinePaint);
                            canvas.drawRect(singleP.x - 2, singleP.y, singleP.x + 2, totalChartYSpace, bezierBgPaint);
                        }
                        bezierPathBg.reset();
                        bezierPathLine.reset();
                        currentPathPointFList.clear();
                        break;
                    }
                    // Here index is below endPointIndex, so the successor is still in the visible
                    // range.
                    float endValue = dataPoints.get(index + 1).getValue() - yAxisEntry.getYAxisMin();
                    float endX = xDistance * (index + 1) * scaleFactor + xOffset;
                    endP.x = endX;
                    if (endValue < 0) {
                        // The next value is a gap, so a run holding only this point is drawn as a
                        // 4-pixel tick with a bar down to the baseline.
                        if (currentPathPointFList.size() == 1) {
                            PointF singleP = currentPathPointFList.get(0);
                            canvas.drawLine(singleP.x - 2, singleP.y, singleP.x + 2, singleP.y, bezierLinePaint);
                            canvas.drawRect(singleP.x - 2, singleP.y, singleP.x + 2, totalChartYSpace, bezierBgPaint);
                        } else if (currentPathPointFList.size() > 1) {
                            drawChart(canvas);
                        }

                        bezierPathBg.reset();
                        bezierPathLine.reset();
                        currentPathPointFList.clear();
                    } else {
                        float endY = (1 - endValue / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) * totalChartYSpace;
                        endP.y = endY;
                        currentPathPointFList.add(new PointF(endX, endY));

                        //这里需要计算得出中点坐标，作为控制点的基准坐标
                        bezierControlPoint1.x = (startP.x + endP.x) / 2;
                        // Both control points sit at the horizontal midpoint, one at the start
                        // height and one at the end height, so the curve leaves and enters each
                        // point level and neighbouring segments join smoothly.
                        bezierControlPoint1.y = startP.y;
                        bezierControlPoint2.x = (startP.x + endP.x) / 2;
                        bezierControlPoint2.y = endP.y;
                        // Only the first segment of a run moves the pen; later segments continue
                        // from the previous end point.
                        if (bezierPathBg.isEmpty()) {
                            bezierPathBg.reset();
                            bezierPathBg.moveTo(startP.x, startP.y);
                            bezierPathLine.reset();
                            bezierPathLine.moveTo(startP.x, startP.y);
                        }
                        //获得当前起始位置到终点位置连线,曲线公式
                        bezierPathBg.cubicTo(bezierControlPoint1.x, bezierControlPoint1.y, bezierControlPoint2.x, bezierControlPoint2.y, endP.x, endP.y);
                        bezierPathLine.cubicTo(bezierControlPoint1.x, bezierControlPoint1.y, bezierControlPoint2.x, bezierControlPoint2.y, endP.x, endP.y);
                        // This segment ends on the last visible point, so the run is drawn now;
                        // the final iteration then only clears state.
                        if (index == endPointIndex - 1) {
                            drawChart(canvas);
                            currentPathPointFList.clear();
                            bezierPathBg.reset();
                            bezierPathLine.reset();
                        }
                    }
                }
            }
        }
        // Undoes the clip and translation so later drawing is unaffected.
        canvas.restoreToCount(saveCount);
    }

    private void drawChart(Canvas canvas) {
        // Requires a non-empty run; the fill drops from the last point to the baseline, runs back
        // to the first point's x and closes, then the stroke is drawn over it.
        PointF start = currentPathPointFList.get(0);
        PointF end = currentPathPointFList.get(currentPathPointFList.size() - 1);
        bezierPathBg.lineTo(end.x, totalChartYSpace);
        bezierPathBg.lineTo(start.x, totalChartYSpace);
        bezierPathBg.close();
        canvas.drawPath(bezierPathBg, bezierBgPaint);
        canvas.drawPath(bezierPathLine, bezierLinePaint);
    }

}
