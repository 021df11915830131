/*
 * Draws a fixed-size ring centred at (200, 200), a green arc over it whose sweep is progress
 * divided by max, and a label with the progress and category text. The setProgress methods store
 * the value and call invalidate, so onDraw repaints; setMax does not, so a new max appears only at
 * the next redraw.
 */
package com.zaldeto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravafen.baby.R;

//绘制圆弧的进度条
public class CircleBar extends View {
    
	private	int max;	//最大值
    private	int progress;	//当前进度
    private String category;	//进度下方的文字
    
    private Paint paint = new Paint();		//画笔
    private RectF oval = new RectF();
    
    public int getMax() {
    	return max;
    }

    public void setMax(int max) {
    	this.max = max;
    }

    public int getProgress() {
		return progress;
    }

    //根据进度画图
    public void setProgress(int progress) {
    	this.progress = progress;
    	invalidate();
    }
    
    public void setProgress(int progress, String text) {
    	this.progress = progress;
    	this.category = text;
    	invalidate();
    }
    
    public CircleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	paint.setAntiAlias(true);   //设置画笔抗锯齿
    	paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    	
    	paint.setColor(getResources().getColor(R.color.light_white));  //设置画笔的颜色
    	paint.setStrokeWidth(50);  //设置画笔的粗细
    	paint.setStyle(Paint.Style.STROKE);		//设置画笔样式
    	canvas.drawCircle(200, 200, 100, paint);	//画圆环
    	
    	paint.setColor(Color.GREEN);
		oval.set(100,100,300,300);		//设置圆弧的外切正方形
		// Starts at 12 o'clock (-90 degrees) and sweeps clockwise by progress/max of a full turn,
		// so 25 of 100 gives 90 degrees; the oval matches the ring's radius of 100.
		canvas.drawArc(oval, -90, 360*((float)progress / max), false, paint);	//画圆弧
		
		// Clears the stroke settings so the text is drawn filled; the ring settings are applied
		// again at the start of each onDraw.
		paint.reset();
		paint.setStrokeWidth(3);
		paint.setTextSize(35);
		paint.setColor(Color.BLACK);
		if (progress == max)	//达标
			canvas.drawText("100%" + "\n" + category, 160, 210, paint);
		else
			canvas.drawText(progress + "%" + "\n" + category, 200, 200, paint);
    }
}
