/*
 * Draws a vertical round-capped bar for each visible point from startPointIndex to endPointIndex.
 * Each bar spans the point's min to max on the y axis range, with a grid line and centered label
 * where a point asks for one. Bars are clipped to the area right of the y axis, and the canvas is
 * restored before drawCenterLine so that line sits above them. A fling moves xOffset, and 300 ms
 * later setCurrentIndex receives an odd multiple of 15 near the point under the plot center.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.nordarel.baby.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DaySpO2RangeBarChartView extends BaseChartView<RangeDataPointEntry> {
    private static final String TAG = "RangeBarChartView";
    private Paint rangeBarPaint;

    public DaySpO2RangeBarChartView(Context context) {
        super(context);
    }

    public DaySpO2RangeBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DaySpO2RangeBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        // onDraw pulls each bar's ends inward by half this width so the round caps stop at the
        // value positions.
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
            canvas.translate(yAxisWidth, yAxisTextHeight / 2);

            for (int i = startPointIndex; i <= endPointIndex; i++) {
                // With xDistance 10, scaleFactor 2 and xOffset -100, point 8 sits at x = 60 from
                // the plot's left edge.
                float x = xDistance * i * scaleFactor + xOffset;

                if (dataPoints.get(i).isXLabelDrawOnChart()) {
                    String labelValue = dataPoints.get(i).getXDisplayValue();
                    canvas.drawLine(x, 0, x, getHeight() - yAxisTextHeight * 2, framePaint);
                    canvas.drawText(labelValue, x - textPaint.measureText(labelValue) / 2,
                            getHeight() - yAxisTextHeight / 2 - 4, textPaint);
                }

                // min is clamped only from below and max to 0..range: on an axis 70..100, a point
                // 65..104 gets positions 0 and 30.
                float minPos = Math.max(dataPoints.get(i).getMin() - yAxisEntry.getYAxisMin(), 0);
                float maxPos = Math.min(
                        Math.max(dataPoints.get(i).getMax() - yAxisEntry.getYAxisMin(), 0),
                        yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin());

                float currentStartY = totalChartYSpace * (1 - (minPos) / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) - rangeBarPaint.getStrokeWidth() / 2;
                float currentEndY = totalChartYSpace * (1 - (maxPos) / (yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin())) + rangeBarPaint.getStrokeWidth() / 2;

                // The sum is exactly twice totalChartYSpace only when both positions are 0, that
                // is, when min and max are at or below the axis minimum.
                if (currentStartY + currentEndY == totalChartYSpace * 2 || dataPoints.get(i).skip) {
                    if (i == endPointIndex) {
                        canvas.restoreToCount(save);
                        drawCenterLine(canvas);
                    }
                    continue;
                }

                canvas.drawLine(x, currentStartY, x, currentEndY, rangeBarPaint);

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

    @Override
    public boolean fling(int velocity) {
        xOffset += velocity;
        boolean clamped = checkBoundsAndInvalidate();

        // Cancels any pending snap so only the latest fling snaps.
        if (flingObservable != null && !flingObservable.isDisposed()) {
            flingObservable.dispose();
        }

        flingObservable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
            float centerP = (float) (getWidth() - yAxisWidth) / 2;
            // With plot width 300, xOffset -200, xDistance 10, scaleFactor 1 and 100 points, (150
            // + 200) / 999 * 100 rounds to 35.
            int index = Math.round(
                    (centerP - xOffset) / ((float) (xDistance * dataPoints.size() - 1) * scaleFactor) * dataPoints.size());

            if (index < 0) {
                index = 0;
            } else if (index >= dataPoints.size()) {
                index = dataPoints.size()-1;
            }
            
            // group is made odd (an even group steps down one, and 0 becomes 1), so leftIndex is
            // 15, 45, 75 and so on.
            int group = (index / 15);

            if (group % 2 == 0) {
                group = group == 0 ? 1 : group - 1;
            }
            int leftIndex = group * 15;

            int left = Math.abs(index - leftIndex);
            int right = Math.abs(index - (leftIndex + 15 * 2));

            // Picks the nearer of leftIndex and leftIndex + 30, with ties going left: index 50
            // gives 45, and index 62 gives 75 (17 vs 13).
            if (left <= right) {
                setCurrentIndex(leftIndex);
            } else {
                setCurrentIndex(leftIndex + 15 * 2);
            }

        });

        return clamped;
    }
}
