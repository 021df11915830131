/*
 * Plots values as a smooth curve with a gradient fill below it, breaking the curve wherever a
 * value is below the y axis minimum. onDraw walks the visible indices and appends one cubic
 * segment from each point to the next into two reused paths, one for the fill and one for the
 * line. It collects run points in currentPathPointFList, and drawChart flushes a run by closing
 * the fill to the baseline and painting both paths. A point with no drawable neighbour on either
 * side becomes a 4 px tick with a thin bar under it.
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

public class SockHistoryBezierLineChartView extends BaseChartView<BaseDataPointEntry> {
    private static final String TAG = "BezierLineChartView";
    private Paint bezierBgPaint;
    private Paint bezierLinePaint;
    /**
     * Reused across frames; onDraw resets both at the start of every draw and after every flushed
     * run.
     */
    private final Path bezierPathBg = new Path();
    private final Path bezierPathLine = new Path();
    PointF startP = new PointF();
    PointF endP = new PointF();
    PointF bezierControlPoint1 = new PointF();
    PointF bezierControlPoint2 = new PointF();
    /**
     * Points of the run being built. drawChart reads only the first and last x to close the fill,
     * and the list's size tells a lone point from a curve.
     */
    protected List<PointF> currentPathPointFList = new ArrayList<>();

    public SockHistoryBezierLineChartView(Context context) {
        super(context);
    }

    public SockHistoryBezierLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SockHistoryBezierLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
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

        // Applied on every draw, so whatever gradient the field holds at that moment fills the
        // area.
        bezierBgPaint.setShader(bgLinearGradient);

        if (dataPoints.size() > 0) {
            int save = canvas.save();
            canvas.clipRect(yAxisWidth, 0, getWidth(), getHeight());
            canvas.translate(yAxisWidth, yAxisTextHeight / 2);

            for (int i = startPointIndex; i <= endPointIndex; i++) {
                float x = xDistance * i * scaleFactor + xOffset;
                startP.x = x;

                if (dataPoints.get(i).isXLabelDrawOnChart()) {
                    String labelValue = dataPoints.get(i).getXDisplayValue();
                    canvas.drawLine(startP.x, 0.0F, startP.x, (float) this.getHeight() - this.yAxisTextHeight * 2.0F, this.framePaint);
                    canvas.drawText(labelValue, startP.x - this.textPaint.measureText(labelValue) / 2.0F, (float) this.getHeight() - this.yAxisTextHeight / 2.0F - 4.0F, this.textPaint);
                }

                float relValue = dataPoints.get(i).getValue() - yAxisEntry.getYAxisMin();
                // values below the y axis minimum are not drawn
                if (relValue < 0) {
                    // A gap ends the current run: any pending curve is painted, then the run state
                    // is cleared so the next drawable point starts fresh.
                    if (currentPathPointFList.size() > 1) {
                        drawChart(canvas);
                    }
                    bezierPathBg.reset();
                    bezierPathLine.reset();
                    currentPathPointFList.clear();
                    if (i == endPointIndex) {
                        canvas.restoreToCount(save);
                        drawCenterLine(canvas);
                    }
                    continue;
                }

                // The axis minimum lands on totalChartYSpace and the maximum on 0. With range 50,
                // relValue 10 and space 200, y is 160.
                startP.y = totalChartYSpace * (1 - (relValue) / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin()));

                currentPathPointFList.add(new PointF(x, startP.y));

                if (i == endPointIndex) {
                    // If the curve into this point was already drawn at endPointIndex - 1, the run
                    // is just discarded. A lone point is drawn as a tick, like inner lone points.
                    if (i == startPointIndex || dataPoints.get(i - 1).getValue() - yAxisEntry.getYAxisMin() < 0) {
                        PointF point = currentPathPointFList.get(0);
                        canvas.drawLine(point.x - 2, point.y, point.x + 2, point.y, bezierLinePaint);
                        canvas.drawRect(point.x - 2, point.y, point.x + 2, totalChartYSpace, bezierBgPaint);
                    }
                    bezierPathBg.reset();
                    bezierPathLine.reset();
                    currentPathPointFList.clear();
                    canvas.restoreToCount(save);
                    drawCenterLine(canvas);
                    return;
                }

                // Each step looks one point ahead to build the segment from i to i + 1.
                endP.x = xDistance * (i + 1) * scaleFactor + xOffset;
                relValue = dataPoints.get(i + 1).getValue() - yAxisEntry.getYAxisMin();
                // values below the y axis minimum are not drawn
                if (relValue < 0) {
                    // The next point is missing, so the run ends here; a run of one point gets the
                    // tick and bar instead of a curve.
                    if (currentPathPointFList.size() == 1) {
                        PointF point = currentPathPointFList.get(0);
                        canvas.drawLine(point.x - 2, point.y, point.x + 2, point.y, bezierLinePaint);
                        canvas.drawRect(point.x - 2, point.y, point.x + 2, totalChartYSpace, bezierBgPaint);
                    } else if (currentPathPointFList.size() > 1) {
                        drawChart(canvas);
                    }

                    bezierPathBg.reset();
                    bezierPathLine.reset();
                    currentPathPointFList.clear();
                    continue;
                }

                endP.y = totalChartYSpace * (1 - (relValue) / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin()));
                currentPathPointFList.add(new PointF(endP.x, endP.y));

                // Both control points sit at the horizontal midpoint, at the start and end
                // heights, so the curve leaves and enters each point level. A segment from (0,100)
                // to (20,40) uses (10,100) and (10,40).
                bezierControlPoint1.x = (startP.x + endP.x) / 2;
                bezierControlPoint1.y = startP.y;
                bezierControlPoint2.x = (startP.x + endP.x) / 2;
                bezierControlPoint2.y = endP.y;

                // An empty path means this is the first segment of a run, so it needs a moveTo
                // before cubicTo.
                if (bezierPathBg.isEmpty()) {
                    bezierPathBg.reset();
                    bezierPathLine.reset();

                    bezierPathBg.moveTo(startP.x, startP.y);
                    bezierPathLine.moveTo(startP.x, startP.y);
                }

                bezierPathBg.cubicTo(
                        bezierControlPoint1.x, bezierControlPoint1.y,
                        bezierControlPoint2.x, bezierControlPoint2.y,
                        endP.x, endP.y);

                bezierPathLine.cubicTo(
                        bezierControlPoint1.x, bezierControlPoint1.y,
                        bezierControlPoint2.x, bezierControlPoint2.y,
                        endP.x, endP.y);

                // The segment into the last visible point was just added, so the run is painted
                // now; the final iteration only handles a lone last point.
                if (i == endPointIndex - 1) {
                    drawChart(canvas);
                    currentPathPointFList.clear();

                    bezierPathBg.reset();
                    bezierPathLine.reset();
                }
            }

            canvas.restoreToCount(save);
        } else {
            drawCenterLine(canvas);
        }
    }

    /**
     * Requires a non-empty run. The fill path is closed down to the baseline under the last and
     * first points, and the fill is painted before the line so the line stays on top.
     */
    private void drawChart(Canvas canvas) {
        PointF firstPoint = currentPathPointFList.get(0);
        PointF lastPoint = currentPathPointFList.get(currentPathPointFList.size() - 1);
        bezierPathBg.lineTo(lastPoint.x, totalChartYSpace);
        bezierPathBg.lineTo(firstPoint.x, totalChartYSpace);
        bezierPathBg.close();

        canvas.drawPath(bezierPathBg, bezierBgPaint);
        canvas.drawPath(bezierPathLine, bezierLinePaint);
    }
}
