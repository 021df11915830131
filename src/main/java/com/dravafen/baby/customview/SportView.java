/*
 * Draws a calorie bar chart: a unit caption at top right, five Y-axis labels, an X baseline with
 * ticks and labels from SportCellReq.mAxisX, shaded bands, then one rounded bar per
 * SportIntervalInfo scaled against mMaxCal. draw calls the helpers in a fixed order because each
 * leaves sizes in fields that later ones read: drawText sets mTextH, drawAxisY sets mAxisYTextW
 * and mAxisYTextH, and drawAxisX refreshes mAxisXTextH. The interval field is shared scratch,
 * holding the vertical label spacing in drawAxisY and the pixel width per data point everywhere
 * else. initData only stores its inputs and requests no redraw.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.model.SportIntervalInfo;
import com.dravafen.baby.server.SportCellReq;
import com.dravafen.baby.util.ScreenConfig;

import java.util.List;

public class SportView extends View {
	private int mTextW;
	private int mTextH;
	private int mAxisXTextW;
	private int mAxisXTextH;
	private int mAxisYTextW;
	private int mAxisYTextH;
	private Paint mTextPaint;
	private int mBottom;
	private int interval;
	private Paint mLinePaint;
	private Paint mBarPaint;
	private Paint mRectPaint;
	private RectF mRectF;
	private int mZeroBarH;
	private int mRoundradiu;
	private List<SportIntervalInfo> mSportIntervalInfo;
	private int mMaxCal;
	private FontMetrics mFontMetrics;
	private String mUnitDesc;
	private Paint mTextPaint1;
	private int mSpaceW;
	/**
	 * Five tick values; index 4 is drawn at the top, and its text width sets the left margin.
	 */
	private int[] mAxisY;

	public SportView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);
	}

	public SportView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SportView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Keep this order, since each helper reads sizes measured by the ones before it in the same
	 * pass.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawText(canvas);
		drawAxisY(canvas);
		drawAxisX(canvas);
		drawRect(canvas);
		drawBar(canvas);

	}

	/**
	 * axisY must hold at least five values; maxCal is the calorie value that maps to full bar
	 * height.
	 */
	public void initData(List<SportIntervalInfo> sportIntervalInfo,
			int[] axisY, int maxCal) {
		mSportIntervalInfo = sportIntervalInfo;
		mAxisY = axisY;
		mMaxCal = maxCal;
	}

	private void init(Context context) {
		Resources resources = context.getResources();

		mTextPaint = new Paint();
		mTextPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.font_smaller));
		mTextPaint.setColor(resources.getColor(R.color.sense_white12));

		mTextPaint1 = new Paint();
		mTextPaint1.setTextSize(resources.getDimensionPixelSize(R.dimen.font_small));
		mTextPaint1.setColor(resources.getColor(R.color.sense_white2));

		mLinePaint = new Paint();
		mLinePaint.setColor(resources.getColor(R.color.sense_white1));
		mLinePaint.setStrokeWidth(ScreenConfig.ScreenDesity);

		mRectPaint = new Paint();
		mRectPaint.setColor(resources.getColor(R.color.sense_white01));
		mRectPaint.setStyle(Style.FILL_AND_STROKE);

		mBarPaint = new Paint();
		mBarPaint.setColor(resources.getColor(R.color.sense_sport));
		mBarPaint.setStyle(Style.FILL_AND_STROKE);

		mZeroBarH = resources.getDimensionPixelSize(R.dimen.zero_bar_height);

		mRoundradiu = (int) (4 * ScreenConfig.ScreenDesity);
		mUnitDesc = resources.getString(R.string.sport_detail_unit);

		mRectF = new RectF();
	}

	private void drawText(Canvas canvas) {
		if (mSportIntervalInfo != null && mSportIntervalInfo.size() > 0) {
			mTextW = (int) mTextPaint1.measureText(mUnitDesc);
			mFontMetrics = mTextPaint1.getFontMetrics();
			mTextH = (int) (Math
					.ceil(mFontMetrics.descent - mFontMetrics.top) + 2);
			// x is the view width minus one X-label width minus the caption width, so the caption
			// ends one label width short of the right edge; its baseline is mTextH from the top.
			canvas.drawText(mUnitDesc,
					getWidth() - mTextPaint.measureText(SportCellReq.mAxisX[0])
							- mTextW, mTextH, mTextPaint1);
		}
	}

	private void drawBar(Canvas canvas) {
		if (mSportIntervalInfo != null && mSportIntervalInfo.size() > 0) {
			// Width per data point: the span between the two Y-label margins split into size - 1
			// steps.
			interval = (getWidth() - mAxisYTextW * 2)
					/ (mSportIntervalInfo.size() - 1);
			float py = mAxisYTextW;

			int drawh = (int) (getHeight() - (mAxisXTextH * 2
					+ 5 * ScreenConfig.ScreenDesity + mTextH));
			
			// Each bar is inset by a seventh of its slot on both sides, with at least 1 px.
			mSpaceW = interval/7;
			if(mSpaceW < 1){
				mSpaceW = 1;
			}

			for (int i = 0; i < mSportIntervalInfo.size(); i++) {
				mRectF.left = interval * i + py + mSpaceW;
				// Zero calories still give a bar of height mZeroBarH. Example: drawh 300,
				// mZeroBarH 6, mTextH 30, mMaxCal 100 and 50 calories give top = 300 - 50 * 264 /
				// 100 - 6 = 162.
				mRectF.top = (float) (drawh
						- mSportIntervalInfo.get(i).mCalories
						* (drawh - mZeroBarH-mTextH) / mMaxCal - mZeroBarH);
				mRectF.right = (i + 1) * interval + py - mSpaceW;
				mRectF.bottom = drawh;
				canvas.drawRoundRect(mRectF, mRoundradiu, mRoundradiu,
						mBarPaint);
			}
		}
	}

	private void drawRect(Canvas canvas) {
		if (mSportIntervalInfo != null && mSportIntervalInfo.size() > 0) {
			interval = (getWidth() - mAxisYTextW * 2)
					/ (mSportIntervalInfo.size() - 1);
			// Bands start 1.5 steps in, at the same x as the first tick in drawAxisX, are 9 steps
			// wide and repeat every 18 steps, so every other tick gap is shaded; mAxisX.length / 2
			// bands are drawn.
			float py = mAxisYTextW + interval * 1.5f;
			int drawh = (int) (getHeight() - (mAxisXTextH * 2
					+ 5 * ScreenConfig.ScreenDesity + mZeroBarH + mTextH));

			for (int i = 0; i < SportCellReq.mAxisX.length / 2; i++) {
				canvas.drawRect(py + i * 18 * interval, mAxisYTextH / 2+mTextH,
						i * 18 * interval + py + interval * 9, drawh,
						mRectPaint);
			}
		}
	}

	private void drawAxisY(Canvas canvas) {
		if (mAxisY == null) {
			return;
		}
		mAxisXTextW = (int) mTextPaint.measureText(SportCellReq.mAxisX[0]);
		mFontMetrics = mTextPaint.getFontMetrics();
		mAxisXTextH = (int) (Math.ceil(mFontMetrics.descent - mFontMetrics.top) + 2);
		int drawh = (int) (getHeight() - (mAxisXTextH * 2
				+ 5 * ScreenConfig.ScreenDesity + mZeroBarH + mTextH));
		// The label for mAxisY[4] is measured as the Y column width, and each label is centred
		// within that width.
		mAxisYTextW = (int) mTextPaint.measureText(String.valueOf(mAxisY[4]));
		mFontMetrics = mTextPaint.getFontMetrics();
		mAxisYTextH = (int) (Math.ceil(mFontMetrics.descent - mFontMetrics.top) + 2);
		// Here interval is vertical: the plot height minus five label heights and the caption,
		// split into four gaps.
		interval = (drawh - mAxisYTextH * 5-mTextH) / 4;

		// i = 4 goes at the top. Example: i = 4 gives baseline mAxisYTextH + mTextH, and i = 0
		// gives 4 * interval + 5 * mAxisYTextH + mTextH.
		for (int i = 4; i >= 0; i--) {
			canvas.drawText(
					String.valueOf(mAxisY[i]),
					(mAxisYTextW - mTextPaint.measureText(String
							.valueOf(mAxisY[i]))) / 2, (4 - i) * interval + (5 - i) * mAxisYTextH +mTextH,
					mTextPaint);
		}
	}

	private void drawAxisX(Canvas canvas) {
		if (mSportIntervalInfo != null && mSportIntervalInfo.size() > 0) {
			mAxisXTextW = (int) mTextPaint.measureText(SportCellReq.mAxisX[0]);
			mFontMetrics = mTextPaint.getFontMetrics();
			mAxisXTextH = (int) (Math.ceil(mFontMetrics.descent - mFontMetrics.top) + 2);
			mBottom = mAxisXTextH / 2;
			interval = (getWidth() - mAxisYTextW * 2)
					/ (mSportIntervalInfo.size() - 1);
			// Labels are centred on x = left margin + 1.5 steps + 9 steps per label, one text line
			// above the caption space at the bottom.
			for (int i = 0; i < SportCellReq.mAxisX.length; i++) {
				canvas.drawText(SportCellReq.mAxisX[i], (float) (mAxisYTextW
						+ 1.5 * interval + i * 9 * interval - mAxisXTextW / 2),
						getHeight() - mAxisXTextH - mTextH, mTextPaint);
			}

			// The baseline runs between the two Y margins, two X-label heights plus mTextH above
			// the bottom edge.
			canvas.drawLine(mAxisYTextW, getHeight() - mAxisXTextH * 2 - mTextH,
					getWidth() - mAxisYTextW, getHeight() - mAxisXTextH * 2 - mTextH,
					mLinePaint);

			interval = (getWidth() - mAxisYTextW * 2)
					/ (mSportIntervalInfo.size() - 1);

			float py = mAxisYTextW + interval * 1.5f;
			// Tick marks 4 dp tall rise from the baseline at the same x positions as the labels.
			for (int i = 0; i < SportCellReq.mAxisX.length; i++) {
				canvas.drawLine(py + interval * 9 * i, getHeight()
						- mAxisXTextH * 2 - 4 * ScreenConfig.ScreenDesity - mTextH, py
						+ interval * 9 * i, getHeight() - mAxisXTextH * 2 - mTextH, mLinePaint);
			}
		}
	}
}
