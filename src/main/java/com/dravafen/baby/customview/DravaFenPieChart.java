/*
 * Draws a round pie chart whose slices are sized in degrees and tinted by a status of 0 or 1, and
 * writes a percentage and caption inside any slice of at least 72 degrees. Callers add items
 * through addPieChartItem, which also reruns dataChanged so the first slice is centred on the
 * 0-degree (right-hand) direction and the second follows it. onDraw either paints a no-data disc
 * with a message, when the degree values sum to zero or less, or hands each item to drawPieItem.
 * The measurement fields are scratch state rewritten for every label drawn.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.common.util.FontUtils;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.util.ScreenConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DravaFenPieChart extends View {
	/**
	 * Slices in insertion order; dataChanged sets start angles only for the first two, so any
	 * later item keeps a start angle of 0.
	 */
	private List<PieChartItem> mChartItems;
	private int mCurStartAngle = 0;
	/**
	 * Indexed by item status: 0 is the not-ok colour and 1 the ok colour, so status must be 0 or 1
	 * for the lookup in drawPieItem.
	 */
	private Paint[] mPaints;
	/**
	 * Horizontal nudge of 4 density units added to the off-centre labels in drawPieItem.
	 */
	private int mPy;
	private Paint mTextPaint;
	private Paint mTextDigitPaint;
	private Paint mNodataPaint;
	private String mNoData;
	private int mLeft;
	private int mTop;
	/**
	 * Scratch widths and heights for the caption, the digit label and the percent sign, recomputed
	 * for each labelled slice.
	 */
	private int mTextLen;
	private int mTextLen1;
	private int mTextLen2;
	private Paint.FontMetrics fm;
	private Paint.FontMetrics fm1;
	private int mHeight;
	private int mHeight1;
	private int mHeight2;
	private Paint.FontMetrics fm2 = null;

	public DravaFenPieChart(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);
	}

	public DravaFenPieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DravaFenPieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DravaFenPieChart(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mChartItems = new ArrayList<DravaFenPieChart.PieChartItem>();
		mPaints = new Paint[2];

		Resources resources = context.getResources();
		int pie_ok = resources.getColor(R.color.pie_ok);
		int pie_notok = resources.getColor(R.color.pie_notok);
		int nodata = resources.getColor(R.color.sense_white12);

		mPy = (int) (ScreenConfig.ScreenDesity * 4);

		Paint notok = new Paint();
		notok.setColor(pie_notok);
		notok.setStyle(Style.FILL_AND_STROKE);
		mPaints[0] = notok;

		Paint ok = new Paint();
		ok.setColor(pie_ok);
		ok.setStyle(Style.FILL_AND_STROKE);
		mPaints[1] = ok;

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(resources.getDimension(R.dimen.font_normal));

		mTextDigitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Typeface typeface = FontUtils.getDigitFont(DravaFenApplication.INSTANCE
				.getAssets());
		mTextDigitPaint.setTypeface(typeface);
		mTextDigitPaint.setColor(Color.WHITE);
		mTextDigitPaint.setTextSize(resources
				.getDimension(R.dimen.font_largest));

		mNodataPaint = new Paint();
		mNodataPaint.setColor(nodata);
		mNodataPaint.setStyle(Style.FILL_AND_STROKE);

		mNoData = resources.getString(R.string.sit_no_data);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until at least one item has been added.
		if (mChartItems != null && mChartItems.size() > 0) {
			// A non-positive total, for example two items of 0 degrees, shows a full disc in the
			// no-data colour with the no-data string centred in the digit font.
			if (isNodata()) {
				canvas.drawArc(
						new RectF(0, 0, this.getWidth(), this.getHeight()), 0,
						360, true, mNodataPaint);
				mTextLen = (int) mTextDigitPaint.measureText(mNoData);
				fm = mTextDigitPaint.getFontMetrics();
				// Line height is descent minus top (top is negative), rounded up, plus 2 px of
				// padding; the baseline then lands at mTop + mHeight.
				mHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);

				mLeft = (this.getWidth() - mTextLen) / 2;
				mTop = (this.getHeight() - mHeight) / 2;
				canvas.drawText(mNoData, mLeft, mTop + mHeight, mTextDigitPaint);
			} else {
				for (PieChartItem pieChartItem : mChartItems) {
					drawPieItem(canvas, pieChartItem);
				}
			}
		}
	}

	/**
	 * Draws one wedge spanning value degrees from startAngle over the whole view bounds, then its
	 * labels if the slice is wide enough.
	 */
	private void drawPieItem(Canvas canvas, PieChartItem pieChartItem) {
		canvas.drawArc(new RectF(0, 0, this.getWidth(), this.getHeight()),
				pieChartItem.startAngle, pieChartItem.value, true,
				mPaints[pieChartItem.status]);

		// labels are only drawn for slices of at least 72 degrees
		if (pieChartItem.value >= 72 && pieChartItem.value <= 360) {
			// For a partial slice, status 0 labels are placed in the right half of the view and
			// status 1 labels in the left half; a full 360-degree slice centres them across the
			// whole width instead.
			if (pieChartItem.value < 360) {
				mTextLen = (int) mTextPaint.measureText(pieChartItem.mLable);
				fm = mTextPaint.getFontMetrics();
				mHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);

				mTextLen1 = (int) mTextDigitPaint
						.measureText(pieChartItem.mLable1);
				fm1 = mTextDigitPaint.getFontMetrics();
				mHeight1 = (int) (Math.ceil(fm1.descent - fm1.top) + 2);

				mTextLen2 = (int) mTextPaint.measureText("%");
				fm2 = mTextPaint.getFontMetrics();
				mHeight2 = (int) (Math.ceil(fm2.descent - fm2.top) + 2);

				// Example for width 400: digit text 60 px wide and % 20 px wide give mLeft = 200 +
				// (200 - 80) / 2 = 260, centring the pair in the right half before the mPy nudge.
				if (pieChartItem.status == 0) {// notok
					mLeft = (this.getWidth() / 2)
							+ (this.getWidth() / 2 - mTextLen1 - mTextLen2) / 2;
					// The digit line sits above the caption: both heights are centred together
					// vertically, and the digit baseline lands at mTop + mHeight1.
					mTop = (this.getHeight() - mHeight - mHeight1) / 2;
					canvas.drawText(pieChartItem.mLable1, mLeft + mPy, mTop
							+ mHeight1, mTextDigitPaint);

					mLeft = mLeft + mTextLen1;
					mTop = (this.getHeight() - mHeight - mHeight2) / 2;
					// The % baseline uses the average of the digit and percent heights so the
					// smaller sign sits beside the large number.
					canvas.drawText("%", mLeft + mPy, mTop
							+ (mHeight1 + mHeight2) / 2, mTextPaint);

					mLeft = (this.getWidth() / 2)
							+ ((this.getWidth() / 2 - mTextLen)) / 2;
					mTop = (this.getHeight() - mHeight1 - mHeight) / 2;
					// Caption baseline goes one caption height below the digit line.
					canvas.drawText(pieChartItem.mLable, mLeft + mPy, mTop
							+ mHeight + mHeight1, mTextPaint);
				} else {// ok
					// Same layout as status 0 but centred in the left half, without the width / 2
					// offset.
					mLeft = (this.getWidth() / 2 - mTextLen1 - mTextLen2) / 2;
					mTop = (this.getHeight() - mHeight - mHeight1) / 2;
					canvas.drawText(pieChartItem.mLable1, mLeft + mPy, mTop
							+ mHeight1, mTextDigitPaint);

					mLeft = mLeft + mTextLen1;
					mTop = (this.getHeight() - mHeight - mHeight2) / 2;
					canvas.drawText("%", mLeft + mPy, mTop
							+ (mHeight1 + mHeight2) / 2, mTextPaint);

					mLeft = ((this.getWidth() / 2 - mTextLen)) / 2;
					mTop = (this.getHeight() - mHeight1 - mHeight) / 2;
					canvas.drawText(pieChartItem.mLable, mLeft + mPy, mTop
							+ mHeight + mHeight1, mTextPaint);
				}
			} else {
				mTextLen = (int) mTextPaint.measureText(pieChartItem.mLable);
				fm = mTextPaint.getFontMetrics();
				mHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);

				mTextLen1 = (int) mTextDigitPaint
						.measureText(pieChartItem.mLable1);
				fm1 = mTextDigitPaint.getFontMetrics();
				mHeight1 = (int) (Math.ceil(fm1.descent - fm1.top) + 2);

				mTextLen2 = (int) mTextPaint.measureText("%");
				fm2 = mTextPaint.getFontMetrics();
				mHeight2 = (int) (Math.ceil(fm2.descent - fm2.top) + 2);

				// Whole-circle slice: the number with its % and the caption are centred across the
				// full width, with no mPy nudge.
				mLeft = (this.getWidth() - mTextLen1 - mTextLen2) / 2;
				mTop = (this.getHeight() - mHeight - mHeight1) / 2;
				canvas.drawText(pieChartItem.mLable1, mLeft, mTop + mHeight1,
						mTextDigitPaint);

				mLeft = mLeft + mTextLen1;
				mTop = (this.getHeight() - mHeight - mHeight2) / 2;
				canvas.drawText("%", mLeft, mTop + (mHeight1 + mHeight2) / 2,
						mTextPaint);

				mLeft = (this.getWidth() - mTextLen) / 2;
				mTop = (this.getHeight() - mHeight1 - mHeight) / 2;
				canvas.drawText(pieChartItem.mLable, mLeft, mTop + mHeight
						+ mHeight1, mTextPaint);
			}
		}
	}

	/**
	 * Appends an item (value is the sweep in degrees, status 0 or 1) and recomputes slice angles;
	 * no invalidate is called here.
	 */
	public void addPieChartItem(String lable, String lable1, int value,
			int status) {
		PieChartItem pieChartItem = new PieChartItem();
		pieChartItem.mLable = lable;
		pieChartItem.mLable1 = lable1;
		pieChartItem.value = value;
		pieChartItem.status = status;
		mChartItems.add(pieChartItem);
		dataChanged();
	}
	
	/**
	 * After this, isNodata sees an empty list and onDraw draws nothing; angles for items added
	 * later are recomputed on add.
	 */
	public void clearPieChartItem(){
		mChartItems.clear();
	}

	/**
	 * True when there are no items or the degree values sum to zero or less.
	 */
	private boolean isNodata() {
		boolean flag = true;
		if (mChartItems != null && mChartItems.size() > 0) {
			int total = 0;
			for (PieChartItem pieChartItem : mChartItems) {
				total += pieChartItem.value;
			}

			if (total > 0) {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Example: a first value of 120 gives startAngle 360 - 60 = 300 and endAngle (300 + 120) % 360
	 * = 60, centring it on 0 degrees; a second item then starts at 60. An odd value loses half a
	 * degree to integer division.
	 */
	private void dataChanged() {
		if (mChartItems != null && mChartItems.size() > 0) {
			Iterator<PieChartItem> iterator = mChartItems.iterator();
			if (iterator.hasNext()) {
				PieChartItem pieChartItem = iterator.next();
				pieChartItem.startAngle = (360 - pieChartItem.value / 2);
				pieChartItem.endAngle = (pieChartItem.startAngle + pieChartItem.value) % 360;
				mCurStartAngle = pieChartItem.endAngle;
			}

			if (iterator.hasNext()) {
				PieChartItem pieChartItem = iterator.next();
				pieChartItem.startAngle = mCurStartAngle;
				pieChartItem.endAngle = (pieChartItem.startAngle + pieChartItem.value) % 360;
			}
		}
	}

	/**
	 * One slice: status picks the paint, mLable is the caption, mLable1 is the digit text drawn
	 * before %, and value is the sweep in degrees.
	 */
	private class PieChartItem {
		private int status;
		private String mLable;
		private String mLable1;
		private int value;
		private int startAngle;
		private int endAngle;

		@Override
		public String toString() {
			return "PieChartItem [status=" + status + ", mLable=" + mLable
					+ ", value=" + value + ", startAngle=" + startAngle
					+ ", endAngle=" + endAngle + "]";
		}

	}
}
