/*
 * Draws a temperature curve and a humidity curve as straight-segment polylines, over up to four
 * dashed horizontal guide lines. setPoints stores the caller's point lists and guide-line arrays
 * and requests a redraw. onDraw then paints the guide lines first and both curves on top, in the
 * order given. One Path and one PointF field are reused by every drawing step. Points and line
 * positions are used as given, in view pixel coordinates, with no scaling here.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dravafen.baby.R;

import java.util.ArrayList;

public class ThCurveView extends View {
    /**
     * These start as dp values and init multiplies them by screen density, so after construction
     * they hold pixels (e.g. 4 dp at density 2.0 becomes 8).
     */
    private int mMarginVertical = 4;
    private int mMarginHorizontal = 2;

    /**
     * Loop index shared by both curve-drawing methods; each loop sets it to 1 before use, so its
     * value between draws means nothing.
     */
    private int mIndex;
    private ArrayList<PointF> mTempPoints;
    private ArrayList<PointF> mHumidityPoints;

    private Paint mTempCurvePaint;
    private Paint mHumidityCurvePaint;

    private Paint mVirtualLinePaint;

    /**
     * Reused for every guide line and both curves; each step calls reset first, so segments from
     * the previous shape are never drawn again.
     */
    private Path mPath = new Path();

    private PointF pointF;
    private float mDesity;
    /**
     * Two y positions in pixels for the temperature guide lines; a negative entry hides that line.
     */
    private int[] mTempLine;
    /**
     * Two y positions in pixels for the humidity guide lines; when the array is non-null both
     * entries are drawn, with no negative check.
     */
    private int[] mHumidityLine;

    public ThCurveView(Context context) {
        super(context);
        init(context);
    }

    public ThCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ThCurveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw virtual lines
        if (mHumidityLine != null) {
            mPath.reset();
            mPath.moveTo(0, mHumidityLine[0]);
            mPath.lineTo(getWidth(), mHumidityLine[0]);
            canvas.drawPath(mPath, mVirtualLinePaint);

            mPath.reset();
            mPath.moveTo(0, mHumidityLine[1]);
            mPath.lineTo(getWidth(), mHumidityLine[1]);
            canvas.drawPath(mPath, mVirtualLinePaint);
        }

        if (mTempLine != null) {
            // A negative value suppresses just that line, e.g. {40, -1} draws only the line at y =
            // 40.
            if (mTempLine[0] >= 0) {
                mPath.reset();
                mPath.moveTo(0, mTempLine[0]);
                mPath.lineTo(getWidth(), mTempLine[0]);
                canvas.drawPath(mPath, mVirtualLinePaint);
            }

            if (mTempLine[1] >= 0) {
                mPath.reset();
                mPath.moveTo(0, mTempLine[1]);
                mPath.lineTo(getWidth(), mTempLine[1]);
                canvas.drawPath(mPath, mVirtualLinePaint);
            }
        }

        //draw curve
        drawTemperatureCurve(canvas);
        drawHumidityCurve(canvas);
    }

    /**
     * Keeps the given references rather than copies, so later changes to these lists or arrays
     * show on the next redraw; a null argument skips that part of the drawing.
     */
    public void setPoints(ArrayList<PointF> temppoints, ArrayList<PointF> humiditypoints, int[] templines, int[] humdityLines) {
        this.mTempPoints = temppoints;
        this.mHumidityPoints = humiditypoints;
        this.mTempLine = templines;
        this.mHumidityLine = humdityLines;

        invalidate();
    }

    /**
     * Converts the dp-based sizes to pixels using the display density, then builds the three
     * stroke paints.
     */
    private void init(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        mDesity = displayMetrics.density;

        mMarginVertical = ((int) (mMarginVertical * mDesity));
        mMarginHorizontal = ((int) (mMarginHorizontal * mDesity));

        mTempCurvePaint = new Paint();
        mTempCurvePaint.setColor(resources.getColor(R.color.sense_th_temperature));
        // Curve strokes are 2 dp wide, e.g. 6 px at density 3.0.
        mTempCurvePaint.setStrokeWidth(2 * mDesity);
        mTempCurvePaint.setStyle(Paint.Style.STROKE);

        mHumidityCurvePaint = new Paint();
        mHumidityCurvePaint.setColor(resources.getColor(R.color.sense_th_humidity));
        mHumidityCurvePaint.setStrokeWidth(2 * mDesity);
        mHumidityCurvePaint.setStyle(Paint.Style.STROKE);

        mVirtualLinePaint = new Paint();
        mVirtualLinePaint.setColor(resources.getColor(R.color.sense_white2));
        mVirtualLinePaint.setStyle(Paint.Style.STROKE);
        mVirtualLinePaint.setStrokeWidth(mDesity);
        // Dash intervals are 6 dp drawn and 4 dp skipped, with phase 1; at density 3.0 that is 18
        // px dashes and 12 px gaps.
        PathEffect effects = new DashPathEffect(new float[]{6 * mDesity, 4 * mDesity}, 1);
        mVirtualLinePaint.setPathEffect(effects);
    }

    /**
     * Joins the points with straight segments in list order; a single point only moves the pen, so
     * nothing visible is drawn, and a null or empty list draws nothing.
     */
    private void drawTemperatureCurve(Canvas canvas) {
        if (mTempPoints != null && mTempPoints.size() > 0) {
            mPath.reset();
            pointF = mTempPoints.get(0);
            mPath.moveTo(pointF.x, pointF.y);
            for (mIndex = 1; mIndex < mTempPoints.size(); mIndex++) {
                pointF = mTempPoints.get(mIndex);
                mPath.lineTo(pointF.x, pointF.y);
            }
            canvas.drawPath(mPath, mTempCurvePaint);
        }

    }

    /**
     * Same approach as the temperature curve, using the humidity list and paint.
     */
    private void drawHumidityCurve(Canvas canvas) {
        if (mHumidityPoints != null && mHumidityPoints.size() > 0) {
            mPath.reset();
            pointF = mHumidityPoints.get(0);
            mPath.moveTo(pointF.x, pointF.y);
            for (mIndex = 1; mIndex < mHumidityPoints.size(); mIndex++) {
                pointF = mHumidityPoints.get(mIndex);
                mPath.lineTo(pointF.x, pointF.y);
            }
            canvas.drawPath(mPath, mHumidityCurvePaint);
        }
    }

}
