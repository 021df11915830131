/*
 * Draws 100 radial tick marks along an arc that leaves a gap of mOpenAngle degrees at the bottom.
 * The first mBasepercent ticks are drawn in the select colour, with a dot just beyond the last lit
 * tick. Each onDraw moves mBasepercent one step toward mEndpercent, so callers keep invalidating
 * while isDrawsContinue() is true; drawonce instead jumps straight to the target. The geometry
 * comes from a dimension resource, not from the measured size of the view.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravafen.baby.R;

public class CustomCircleProgress extends View {

	private static final int DEFAULT_OPENANGEL = 90;

	private Paint mNormalPaint;
	private Paint mSelectPaint;

	private int mNormalColor;
	private int mSelectColor;
	private int mOpenAngle = DEFAULT_OPENANGEL;

	/**
	 * Degrees between neighbouring ticks; dividing by 99 puts the first and last of the 100 ticks
	 * exactly on the two ends of the arc.
	 */
	private float mEvenAngle;
	private int mOutRadius;
	private int mInnerRadius;
	private int mMoveRadius;

	private int mViewW;
	private int mViewH;
	private int mIndex = 0;// 刻度索引

	private double mStartX;
	private double mStartY;
	private double mEndX;
	private double mEndY;
	/**
	 * Angle of tick 0 in degrees, counter-clockwise from the positive x axis; later ticks step
	 * clockwise from it.
	 */
	private double mStartAngle;// 绘制开始基准角度.

	private boolean mIsOnce;// 只画一次

	private int mBasepercent = 0;
	private int mEndpercent = 0;

	public CustomCircleProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	public CustomCircleProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomCircleProgress(Context context) {
		this(context, null);
	}

	/**
	 * Caps the target at 100 and turns off the one-shot jump so that the next draws animate toward
	 * it; this method does not invalidate, so the caller must.
	 */
	public void setmEndpercent(int percent) {
		if (percent > 100) {
			mEndpercent = 100;
		} else {
			mEndpercent = percent;
		}

		mIsOnce = false;
	}

	public void drawonce(int percentVal) {
		if (percentVal > 100) {
			mEndpercent = 100;
		} else {
			mEndpercent = percentVal;
		}
		mIsOnce = true;
		invalidate();
	}

	public boolean isDrawsContinue() {
		// True while the animated value has not reached the target, meaning more invalidate calls
		// are needed to finish the animation.
		return mBasepercent != mEndpercent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/*******************************
		 * draw the background ticks
		 ******************************/
		mIndex = 0;
		while (mIndex < 100) {
			// The y term is subtracted because screen y grows downward, so a positive angle points
			// up as in standard trigonometry.
			mStartX = mViewW / 2 + mInnerRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			mStartY = mViewH / 2 - mInnerRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			mEndX = mViewW / 2 + mOutRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			mEndY = mViewH / 2 - mOutRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			canvas.drawLine((float)mStartX, (float)mStartY, (float)mEndX, (float)mEndY, mNormalPaint);

			mIndex++;
		}

		if (mIsOnce) {
			// A one-shot request skips the animation by jumping the current value to the target
			// before the lit ticks are drawn.
			mBasepercent = mEndpercent;
		}

		mIsOnce = false;

		// Moves one tick per frame; for example, with base 40 and target 42 this frame lights 41
		// ticks and puts the dot at index 40.
		if (mBasepercent < mEndpercent) {
			mBasepercent++;
			mIndex = 0;
			while (mIndex < mBasepercent) {
				mStartX = mViewW / 2 + mInnerRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mStartY = mViewH / 2 - mInnerRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mEndX = mViewW / 2 + mOutRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mEndY = mViewH / 2 - mOutRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				canvas.drawLine((float)mStartX, (float)mStartY, (float)mEndX, (float)mEndY, mSelectPaint);

				mIndex++;
			}

			// Steps back to the last lit tick, and the dot is placed one dot-radius outside the
			// outer tick radius.
			mIndex--;
			mStartX = mViewW / 2 + (mOutRadius + mMoveRadius) * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			mStartY = mViewH / 2 - (mOutRadius + mMoveRadius) * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			canvas.drawCircle((float)mStartX, (float)mStartY, mMoveRadius / 2, mSelectPaint);
		} else if (mBasepercent > mEndpercent) {
			mBasepercent--;
			mIndex = 0;
			while (mIndex < mBasepercent) {
				mStartX = mViewW / 2 + mInnerRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mStartY = mViewH / 2 - mInnerRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mEndX = mViewW / 2 + mOutRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mEndY = mViewH / 2 - mOutRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				canvas.drawLine((float)mStartX, (float)mStartY, (float)mEndX, (float)mEndY, mSelectPaint);

				mIndex++;
			}

			mIndex--;
			mStartX = mViewW / 2 + (mOutRadius + mMoveRadius) * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			mStartY = mViewH / 2 - (mOutRadius + mMoveRadius) * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
			canvas.drawCircle((float)mStartX, (float)mStartY, mMoveRadius / 2, mSelectPaint);
		} else {
			mIndex = 0;
			while (mIndex < mBasepercent) {
				mStartX = mViewW / 2 + mInnerRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mStartY = mViewH / 2 - mInnerRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mEndX = mViewW / 2 + mOutRadius * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mEndY = mViewH / 2 - mOutRadius * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				canvas.drawLine((float)mStartX, (float)mStartY, (float)mEndX, (float)mEndY, mSelectPaint);

				mIndex++;
			}

			// At zero no tick is lit, so no dot is drawn.
			if (mEndpercent != 0) {
				mIndex--;
				mStartX = mViewW / 2 + (mOutRadius + mMoveRadius) * Math.cos((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				mStartY = mViewH / 2 - (mOutRadius + mMoveRadius) * Math.sin((mStartAngle - mIndex * mEvenAngle) * Math.PI / 180);
				canvas.drawCircle((float)mStartX, (float)mStartY, mMoveRadius / 2, mSelectPaint);
			}
		}
	}

	/**
	 * 读取属性并初始化画笔与尺寸
	 * 
	 * @param context
	 * @param attributeSet
	 */
	private void init(Context context, AttributeSet attributeSet) {

		Resources resources = context.getResources();
		TypedArray mTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomCircleProgress);
		// The indices 0, 1 and 2 follow the attribute order in the CustomCircleProgress styleable.
		mNormalColor = mTypedArray.getColor(0, resources.getColor(R.color.sense_white));

		mSelectColor = mTypedArray.getColor(1, resources.getColor(R.color.sense_sport));

		mOpenAngle = mTypedArray.getInt(2, DEFAULT_OPENANGEL);

		mTypedArray.recycle();

		mViewW = resources.getDimensionPixelSize(R.dimen.sport_circle_radius);
		mViewH = mViewW;

		// With the default open angle of 90, ticks are 270/99 ≈ 2.73 degrees apart.
		mEvenAngle = (360 - mOpenAngle) * 1.0f / 99;

		mMoveRadius = mViewH / 32;
		mOutRadius = mViewH / 2 - mMoveRadius * 2;
		// For a 320 px dimension: dot radius 10, outer radius 140, inner radius 120, so each tick
		// is 20 px long.
		mInnerRadius = mViewH / 2 - mMoveRadius * 2 - mViewH / 16;

		mNormalPaint = new Paint();
		mNormalPaint.setColor(mNormalColor);
		mNormalPaint.setAntiAlias(true);
		// With the default 90 degrees this gives a stroke of size/160, which is 2 px for 320 px; a
		// wider opening gives thinner ticks.
		mNormalPaint.setStrokeWidth((mViewH * 1.0f) / (160 * mOpenAngle / 90f));
		mNormalPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		mSelectPaint = new Paint();
		mSelectPaint.setColor(mSelectColor);
		mSelectPaint.setStrokeWidth(mViewH / (160 * mOpenAngle / 90f));
		mSelectPaint.setAntiAlias(true);
		mSelectPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		// With 90 degrees this is 225, the lower left; the ticks then run clockwise through the
		// top to −45, the lower right, leaving the bottom open.
		mStartAngle = 360 - (mOpenAngle + (180 - mOpenAngle) / 2);

	}
}
