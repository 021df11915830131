/*
 * Draws, for each visible point from startPointIndex to endPointIndex, a vertical round-capped bar
 * from its min to its max value, scaled into the y axis range. Points flagged for an x label also
 * get a grid line and a centered label. Bars are clipped right of the y axis, and the canvas is
 * restored before drawCenterLine so that line is painted over them.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.nordarel.baby.R;

/**
 * 矩形图
 */
public class RangeBarChartView extends BaseChartView<RangeDataPointEntry> {
    private static final String TAG = "RangeBarChartView";
    private Paint rangeBarPaint;

    public RangeBarChartView(Context context) {
        super(context);
    }

    public RangeBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        rangeBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        rangeBarPaint.setStyle(Paint.Style.STROKE);
        rangeBarPaint.setStrokeWidth(10);
        rangeBarPaint.setStrokeCap(Paint.Cap.ROUND);
        rangeBarPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dataPoints.size() > 0) {
            int save = canvas.save();
            canvas.clipRect(yAxisWidth, 0, getWidth(), getHeight());
            // The origin moves right of the y axis and down half a text height, so y = 0 is the
            // top of the value range.
            canvas.translate(yAxisWidth, this.yAxisTextHeight / 2);

            for (int i = startPointIndex; i <= endPointIndex; i++) {
                float x = xDistance * i * scaleFactor + xOffset;

                if (dataPoints.get(i).isXLabelDrawOnChart()) {
                    String labelValue = dataPoints.get(i).getXDisplayValue();
                    // Once the half-text-height shift is added back, the label baseline sits 4 px
                    // above the view's bottom.
                    canvas.drawLine(x, 0.0F, x, (float) this.getHeight() - this.yAxisTextHeight * 2.0F, this.framePaint);
                    canvas.drawText(labelValue, x - this.textPaint.measureText(labelValue) / 2.0F, (float) this.getHeight() - this.yAxisTextHeight / 2.0F - 4.0F, this.textPaint);
                }

                float minPos = Math.max(dataPoints.get(i).getMin() - yAxisEntry.getYAxisMin(), 0);
                float maxPos = Math.min(
                        Math.max(dataPoints.get(i).getMax() - yAxisEntry.getYAxisMin(), 0),
                                yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin());

                // y grows downward: position 0 maps to totalChartYSpace and the full range to 0.
                // Range 30, position 15 and space 300 give 150, then ±5 for half the stroke.
                float currentStartY = totalChartYSpace * (1 - (minPos) / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) - rangeBarPaint.getStrokeWidth() / 2;
                float currentEndY = totalChartYSpace * (1 - (maxPos) / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) + rangeBarPaint.getStrokeWidth() / 2;
                // Only points with both min and max at or below the axis minimum make this sum
                // exactly twice the space.
                if (currentStartY + currentEndY == totalChartYSpace * 2 || dataPoints.get(i).skip) {
                    if (i == endPointIndex) {
                        canvas.restoreToCount(save);
                        drawCenterLine(canvas);
                    }
                    continue;
                }

                canvas.drawLine(x, currentStartY, x, currentEndY, rangeBarPaint);

                // The restore is done here, so returning skips the one after the loop.
                if (i == endPointIndex) {
                    canvas.restoreToCount(save);
                    drawCenterLine(canvas);
                    return;
                }
            }

            canvas.restoreToCount(save);
        } else {
            drawCenterLine(canvas);
        }
    }
}
