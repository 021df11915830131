/*
 * Draws the top half of a black circle outline. Its radius, stroke width and text size are given
 * in dp and converted to pixels once in the constructor. The view measures itself as a square
 * twice the text size, and setCircle only requests a repaint.
 */
package com.zaldeto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaldeto.utils.DensityUtil;

/**
 * 喝水符合进度
 */
public class WaterDetailCircleView extends View {
	int rad = 40; // 半径
	int centerx; // 圆心x
	int centery; // 圆心y

	int mProgress;
	int mCircleWith = 1; // 曲线宽度
	int mTextSize = 40; // 文字大小

	private final Paint paint = new Paint();// 画弧线用
	private int progress = 0; // 当前进度

	public WaterDetailCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		rad = DensityUtil.dip2px(getContext(), rad);
		mCircleWith = DensityUtil.dip2px(getContext(), mCircleWith);
		mTextSize = DensityUtil.dip2px(getContext(), mTextSize);

		paint.setStrokeWidth(mCircleWith);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#000000"));
		centerx = rad;
		centery = rad;

		// The centre was taken from the full radius above, and only the drawing radius shrinks, by
		// half the stroke width.
		rad -= mCircleWith / 2;

	}

	// 宽高上限为文字大小的两倍
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The parent's specs are ignored, and View's default measuring turns an AT_MOST spec into
		// its own size, so with the default 40 dp text the view is 80 dp square.
		int size = mTextSize * 2;
		final int width = MeasureSpec.makeMeasureSpec(size,
				MeasureSpec.AT_MOST);
		final int height = MeasureSpec.makeMeasureSpec(size,
				MeasureSpec.AT_MOST);
		super.onMeasure(width, height);
	}

	// 画上半圆弧
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		RectF rectF = new RectF(0, 0, (rad) * 2, (rad) * 2);
		// Starting at 180 degrees and sweeping 180 clockwise runs from the left, over the top, to
		// the right, inside a square of side 2 * rad at the origin.
		canvas.drawArc(rectF, 180, 180, false, paint);

	}

	public void setCircle() {

		invalidate();
	}

}
