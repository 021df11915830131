/*
 * Draws a sleep-stage bar chart. Each TimeWidthSeg becomes a rounded bar whose left edge and width
 * come from the segment in pixels. All bars share a bottom edge at mHeights[0], and the segment
 * type selects both the bar's height and its colour. New data is supplied through
 * setmTimeWidthSegs, which triggers a redraw.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.model.TimeWidthSeg;

import java.util.ArrayList;

public class LightDeepView extends View {

	private ArrayList<TimeWidthSeg> mTimeWidthSegs;

	/**
	 * Indexed by segment type minus 1: index 0 is deep sleep (full height), 1 is light sleep and 2
	 * is getting up, so getType() must return a value from 1 to 3.
	 */
	private Paint[] mPaints = new Paint[3];
	private int[] mHeights = new int[3];
	/**
	 * Pixels taken off each bar's right side, leaving a gap between adjacent segments; the cast
	 * truncates, so a density of 1.5 gives 1.
	 */
	private int mDivider = 1;
	private int type;
	private static final int DIVIDERS = 1;
	private static final int RADIUS = 4;
	private float mRadius = RADIUS;
	/**
	 * Reused for every bar so that onDraw allocates nothing.
	 */
	private RectF mRectF = new RectF();

	public LightDeepView(Context context) {
		super(context);
		init(context);
	}

	public LightDeepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LightDeepView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public LightDeepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public void setmTimeWidthSegs(ArrayList<TimeWidthSeg> segs) {
		this.mTimeWidthSegs = segs;
		if (segs != null) {
			VolleyLog.e("mTimeWidthSegs size=" + segs.size());
		}
		// Redraws even when the list is null; in that case nothing is drawn.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mTimeWidthSegs != null && mTimeWidthSegs.size() > 0) {
			for (TimeWidthSeg timeWidthSeg : mTimeWidthSegs) {
				type = timeWidthSeg.getType() - 1;

				mRectF.left = timeWidthSeg.getStartPos();
				// For example, start 100, width 30 and density 2 (divider 2) give left 100 and
				// right 128.
				mRectF.right = mRectF.left + timeWidthSeg.getWidth() - mDivider;
				mRectF.bottom = mHeights[0];
				// Deep sleep uses the full height, so its top is 0; the other types are shorter by
				// their margin dimension.
				mRectF.top = mRectF.bottom - mHeights[type];

				canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaints[type]);
			}
		}
	}

	private void init(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		// Converts the 4 dp corner radius to pixels.
		mRadius = RADIUS * displayMetrics.density;
		mDivider = (int)(DIVIDERS * displayMetrics.density);

		mHeights[0] = resources.getDimensionPixelSize(R.dimen.uthsleep_sleep_h);
		mHeights[1] = mHeights[0] - resources.getDimensionPixelSize(R.dimen.uthsleep_margin_light);
		mHeights[2] = mHeights[0] - resources.getDimensionPixelSize(R.dimen.uthsleep_margin_getup);

		mPaints[0] = new Paint();
		mPaints[1] = new Paint();
		mPaints[2] = new Paint();

		mPaints[0].setStyle(Paint.Style.FILL);
		mPaints[0].setColor(resources.getColor(R.color.sense_th_deep_sleep));

		mPaints[1].setStyle(Paint.Style.FILL);
		mPaints[1].setColor(resources.getColor(R.color.sense_th_light_sleep));

		mPaints[2].setStyle(Paint.Style.FILL);
		mPaints[2].setColor(resources.getColor(R.color.sense_th_getup));
	}
}
