/*
 * Draws a status strip: each visible point gets a vertical bar whose band and color depend on its
 * status, beside three text labels in place of numeric y values. onSizeChanged derives the layout
 * fields that onDraw reads: y axis width from the widest label, point spacing, text height, plot
 * height and the visible index range. onDraw paints its own horizontal grid and labels without
 * calling the base onDraw, then the clipped bars, then drawCenterLine.
 */
package com.dravafen.baby.widget.datachart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.nordarel.baby.R;

public class SockActivityChartView extends BaseChartView<ActivityDataPointEntry> {
    private static final String TAG = "RangeBarChartView";

    private Paint statusPaint;

    public SockActivityChartView(Context context) {
        super(context);
    }

    public SockActivityChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SockActivityChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        super.initPaint();
        statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        statusPaint.setStyle(Paint.Style.STROKE);
        statusPaint.setStrokeWidth(10);
        statusPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        String activityLabel = getContext().getString(R.string.activity);
        String peacefulLabel = getContext().getString(R.string.sock_peaceful);
        String wigglingLabel = getContext().getString(R.string.wiggling);

        // The y axis is as wide as the widest of the three labels, which are drawn from x = 0.
        yAxisWidth = Math.max(textPaint.measureText(activityLabel),
                Math.max(textPaint.measureText(peacefulLabel), textPaint.measureText(wigglingLabel)));
        // The floor of 1 keeps xDistance finite when there are no points. Fewer points than the
        // default spread over the whole width, so 4 points give width / 4.
        float pointSizeCanSeeInScreen = Math.min(pointSizeCanSeeInScreenDefault, Math.max(dataPoints.size(), 1));
        xDistance = (float) (getWidth() - yAxisWidth) / pointSizeCanSeeInScreen;
        // ascent is negative, so this is descent minus ascent, the full line height.
        yAxisTextHeight = -(textPaint.ascent() - textPaint.descent());
        totalChartYSpace = (float) getHeight() - this.yAxisTextHeight * 2.0F;

        bgLinearGradient = new LinearGradient(0, 0, 0, totalChartYSpace, chartBgColorStart, chartBgColorEnd, Shader.TileMode.CLAMP);

        if (dataPoints.size() > 0) {
            // This is the scale at which max(1, min(size - 1, 2 × visible)) spacings fill the
            // plot. With 10 visible and 100 points, min(99, 20) = 20, which gives 0.5.
            minScaleMultiple = (float) (getWidth() - yAxisWidth) / (xDistance * Math.max(1, Math.min((dataPoints.size() - 1), pointSizeCanSeeInScreen * 2)));

            startPointIndex = 0;
            // Last index reachable from index 0 at the current scale, plus one for a partly shown
            // point, clamped to the last data index.
            endPointIndex = (int) (startPointIndex + (getWidth() - yAxisWidth) / (xDistance * scaleFactor)) + 1;
            if (endPointIndex >= dataPoints.size()) {
                endPointIndex = dataPoints.size() - 1;
            }

            float labelTextWidth = textPaint.measureText(dataPoints.get(dataPoints.size() - 1).getXDisplayValue());
            // The last point's label width plus a 10 px gap is taken as the width of one label
            // slot.
            xAxisCountCanDraw = (getWidth() - yAxisWidth) / (labelTextWidth + 10);
        }

        if (canLocateToCenter) {
            noDataWith = getWidth() - yAxisWidth;
        }

        checkBoundsAndInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save1 = canvas.save();

        // Integer step count; the loop draws one line more, so the plot's top and bottom both get
        // a line.
        int yAxisCount = (int) ((yAxisEntry.getYAxisMax() - yAxisEntry.getYAxisMin()) / yAxisEntry.getYAxisStep());
        canvas.translate(0, yAxisTextHeight / 2);
        float averageLineHeight = totalChartYSpace / yAxisCount;
        // The grey stays on the shared framePaint, so this frame's x grid lines use it too.
        framePaint.setColor(0xFFE6E6E6);

        for (int i = 0; i < yAxisCount + 1; i++) {
            int save2 = canvas.save();
            canvas.translate(0, averageLineHeight * i);
            canvas.drawLine(yAxisWidth, 0, getWidth(), 0, framePaint);
            canvas.restoreToCount(save2);
        }

        String activityLabel = getContext().getString(R.string.activity);
        String peacefulLabel = getContext().getString(R.string.sock_peaceful);
        String wigglingLabel = getContext().getString(R.string.wiggling);

        drawYLabel(peacefulLabel, wigglingLabel, activityLabel, canvas);
        canvas.restoreToCount(save1);

        if (dataPoints.size() > 0) {
            int save = canvas.save();
            canvas.clipRect(yAxisWidth, 0, getWidth(), getHeight());
            canvas.translate(yAxisWidth, yAxisTextHeight / 2);

            for (int i = startPointIndex; i <= endPointIndex; i++) {
                float x = xDistance * i * scaleFactor + xOffset;

                if (dataPoints.get(i).isXLabelDrawOnChart()) {
                    String labelValue = dataPoints.get(i).getXDisplayValue();
                    canvas.drawLine(x, 0.0F, x, (float) this.getHeight() - this.yAxisTextHeight * 2.0F, this.framePaint);
                    canvas.drawText(labelValue, x - this.textPaint.measureText(labelValue) / 2.0F, (float) this.getHeight() - this.yAxisTextHeight / 2.0F - 4.0F, this.textPaint);
                }

                // Status 0 fills the top third, 1 the band from 1/3 to 1/2, and 2 the bottom half;
                // other statuses draw nothing. Setting the color per point overrides the one from
                // initPaint.
                if (dataPoints.get(i).getStatus() == 0) {
                    statusPaint.setColor(ContextCompat.getColor(getContext(), R.color.brand_color));
                    canvas.drawLine(x, 0, x, totalChartYSpace / 3, statusPaint);
                } else if (dataPoints.get(i).getStatus() == 1) {
                    statusPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow_fec82e));
                    canvas.drawLine(x, totalChartYSpace / 3, x, totalChartYSpace / 2, statusPaint);
                } else if (dataPoints.get(i).getStatus() == 2) {
                    statusPaint.setColor(ContextCompat.getColor(getContext(), R.color.orange_ff9446));
                    canvas.drawLine(x, totalChartYSpace / 2, x, totalChartYSpace, statusPaint);
                }

                // Restoring first leaves drawCenterLine unclipped and untranslated, on top of the
                // bars.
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

    /**
     * Centers the three labels in the thirds of the chart height: activityLabel at 1/6,
     * wigglingLabel at 1/2 and peacefulLabel at 5/6. The baseline offset -(descent + ascent) / 2
     * centers the text on each of those lines.
     */
    private void drawYLabel(String peacefulLabel, String wigglingLabel, String activityLabel, Canvas canvas) {
        int save = canvas.save();
        canvas.translate(0, totalChartYSpace / 6);
        canvas.drawText(activityLabel, 0, -(textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restoreToCount(save);


        // This translate is not saved, so offsets accumulate: the next label lands at 1/3 + 1/6 =
        // 1/2 of the height.
        canvas.translate(0, totalChartYSpace / 3);
        save = canvas.save();
        canvas.translate(0, totalChartYSpace / 6);
        canvas.drawText(wigglingLabel, 0, -(textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restoreToCount(save);

        canvas.translate(0, totalChartYSpace / 3);
        save = canvas.save();
        canvas.translate(0, totalChartYSpace / 6);
        canvas.drawText(peacefulLabel, 0, -(textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restoreToCount(save);
        // Pops one level beyond this method's own saves, the caller's, which also drops the two
        // unsaved translations; the caller must save first.
        canvas.restore();
    }

    private String substring(String str, int start, int end) {
        // Only end is clamped, so substring("abc", 1, 10) returns "bc"; start must still lie
        // within the string.
        return str.substring(start, end > str.length() ? str.length() : end);
    }
}
