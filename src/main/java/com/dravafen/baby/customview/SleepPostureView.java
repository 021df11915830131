/*
 * Draws a horizontal strip of rounded bars, one per TimeWidthSeg, coloured by the segment's type:
 * types 0 to 4 pick a posture colour and any other type is drawn black. setmTimeWidthSegs stores
 * the list and requests a redraw, and onDraw reuses a single RectF for every bar.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.model.TimeWidthSeg;

import java.util.ArrayList;

public class SleepPostureView extends View {
	/**
	 * Six fills: indices 0 to 4 match segment types, and index 5 is the fallback for any type
	 * outside that range.
	 */
	private Paint[] mPaints;
	private ArrayList<TimeWidthSeg> mTimeWidthSegs;
	private RectF mRectF;
	/**
	 * Bar height taken from a dimension resource, used instead of the view's own height.
	 */
	private int mHeight;
	private int type;
	/**
	 * Gap in pixels cut from each bar's right edge so neighbouring segments stay apart; init sets
	 * it to 1 dp.
	 */
	private int mDivider = 1;

	private float mRadius = 2;
	private static final int RADIUS = 2;
	private static final int DIVIDERS = 1;

	public SleepPostureView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);
	}

	public SleepPostureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SleepPostureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SleepPostureView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Keeps a reference to the caller's list, so later changes to that list show on the next draw.
	 */
	public void setmTimeWidthSegs(ArrayList<TimeWidthSeg> timeWidthSegs) {
		this.mTimeWidthSegs = timeWidthSegs;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mTimeWidthSegs != null && mTimeWidthSegs.size() > 0) {
			for (TimeWidthSeg timeWidthSeg : mTimeWidthSegs) {
				type = timeWidthSeg.getType();
				if (type >= 0 && type <= 4) {// 睡姿
					// Example at density 3: a segment starting at 100 with width 20 gives a bar
					// from 100 to 117, leaving a 3 px gap before the next one, with 6 px corner
					// radius.
					mRectF.left = timeWidthSeg.getStartPos();
					mRectF.right = mRectF.left + timeWidthSeg.getWidth()
							- mDivider;
					mRectF.top = 0;
					mRectF.bottom = mHeight;
					canvas.drawRoundRect(mRectF, mRadius, mRadius,
							mPaints[type]);
				} else {// 睡姿为空画黑色
					mRectF.left = timeWidthSeg.getStartPos();
					mRectF.right = mRectF.left + timeWidthSeg.getWidth()
							- mDivider;
					mRectF.top = 0;
					mRectF.bottom = mHeight;
					canvas.drawRoundRect(mRectF, mRadius, mRadius,
							mPaints[5]);
				}
			}
		}
	}

	private void init(Context context) {
		mPaints = new Paint[6];

		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Radius and divider are converted from dp to pixels; the divider is truncated to whole
		// pixels.
		mRadius = RADIUS * dm.density;
		mDivider = (int) (DIVIDERS * dm.density);
		mRectF = new RectF();
		mHeight = resources
				.getDimensionPixelSize(R.dimen.uthsleep_sleep_posture_h);

		// sleep posture
		mPaints[0] = new Paint();
		mPaints[1] = new Paint();
		mPaints[2] = new Paint();
		mPaints[3] = new Paint();
		mPaints[4] = new Paint();	
		mPaints[5] = new Paint();


		// on back
		mPaints[0].setStyle(Style.FILL);
		mPaints[0].setColor(resources
				.getColor(R.color.sense_th_posture_on_back));

		// on stomach
		mPaints[1].setStyle(Style.FILL);
		mPaints[1].setColor(resources
				.getColor(R.color.sense_th_posture_on_stomach));

		// left side
		mPaints[2].setStyle(Style.FILL);
		mPaints[2].setColor(resources
				.getColor(R.color.sense_th_posture_left_side));

		// right side
		mPaints[3].setStyle(Style.FILL);
		mPaints[3].setColor(resources
				.getColor(R.color.sense_th_posture_right_side));

		// get up
		mPaints[4].setStyle(Style.FILL);
		mPaints[4].setColor(resources
				.getColor(R.color.sense_th_posture_get_up));
		
		//空时画黑色
		mPaints[5].setStyle(Style.FILL);
		mPaints[5].setColor(resources
				.getColor(R.color.black));
	}
}
