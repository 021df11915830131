/*
 * Animates a scanning display on a SurfaceView: three filled concentric circles, a translucent
 * gradient bar turning about the view centre, and a device bitmap drawn on top in the middle.
 * surfaceCreated builds the paints, the bar rectangle and the scaled bitmap, then starts a worker
 * thread running run(). That thread redraws about every 100 ms while isRunning is true.
 * surfaceDestroyed and stopScan clear the flag to end the loop. The angle, bitmap and geometry
 * fields are shared between the UI thread and the draw thread, so surfaceCreated must finish
 * setting them before any drawing starts.
 */
package com.dravafen.baby.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dravafen.baby.R;
import com.dravafen.baby.util.ScreenConfig;

public class BleScanView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	private SurfaceHolder mHolder;
	private Thread mThread;
	/**
	 * Volatile so that clearing the flag on the UI thread is seen by the draw loop on its next
	 * check.
	 */
	private volatile boolean isRunning;
	private Canvas mCanvas;
	private static final int INTERVALANGLE = 2;
	/**
	 * Advanced by 10 degrees each frame in run() and reset to 0 in surfaceCreated.
	 */
	private int mStartAngle = 0;

	private Paint mCirclePaint1, mCirclePaint2, mCirclePaint3;
	private Paint mArcPaint;
	private int translatex;
	private int translatey;

	/**
	 * Bar rectangle: its left edge sits at the view centre and it is one circle radius wide, so
	 * rotating it about the centre sweeps it like a clock hand.
	 */
	private RectF mArcRectf;
	private int centerx;
	private int centery;
	/**
	 * Circle centre, recomputed on every frame from the current view size.
	 */
	private int cx;
	private int cy;
	private int radius;

	private Bitmap mMobileBitmap;

	public BleScanView(Context context) {
		super(context);
		init(context);
	}

	public BleScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BleScanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public BleScanView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	@Override
	public void run() {

		while (isRunning) {
			try {
				// lockCanvas can return null while the surface is not ready; that frame is
				// skipped, but the thread still sleeps before trying again.
				mCanvas = mHolder.lockCanvas();
				if (mCanvas != null) {
					mCanvas.drawColor(getResources().getColor(R.color.blue_normal));
					
					/*******************************
					 * draw ble scan background circle
					 ******************************/
					radius = getWidth() / 2;
					cx = radius;
					// Centres the circles vertically in a view taller than it is wide; for
					// example, width 600 and height 800 give radius 300 and a centre at (300,
					// 400).
					cy = cx + (getHeight() - getWidth()) / 2;

					mCanvas.drawCircle(cx, cy, radius, mCirclePaint1);
					mCanvas.drawCircle(cx, cy, radius * 2 / 3, mCirclePaint2);
					mCanvas.drawCircle(cx, cy, radius / 3, mCirclePaint3);

					/*******************************
					 * draw rotating sweep with gradient
					 ******************************/
					if (mStartAngle >= 358) {
						// The angle runs 10, 20, … 360; at 360 the test resets it to 0, and the
						// add makes it 10 again.
						mStartAngle = 0;
					}
					mStartAngle += 10;

					mCanvas.save();
					// Turns about the view centre, which matches the circle centre up to integer
					// rounding, so the bar pivots at the middle of the rings.
					mCanvas.rotate(mStartAngle, getWidth() / 2, getHeight() / 2);
					mCanvas.drawRect(mArcRectf, mArcPaint);
					mCanvas.restore();

					/*******************************
					 * draw Ble device bitmap
					 ******************************/
					mCanvas.drawBitmap(mMobileBitmap, centerx
							- mMobileBitmap.getWidth() / 2, centery
							- mMobileBitmap.getHeight() / 2, null);

				}

			} catch (Exception e) {
			} finally {
				// Posts only a canvas that was actually locked; the finally block still runs after
				// a swallowed drawing exception, so the surface is never left locked.
				if (mCanvas != null)
					mHolder.unlockCanvasAndPost(mCanvas);
			}
			// 保证画布去锁定，界面更新
			try {
				// Sets the frame rate to roughly 10 frames per second, or 100 degrees of sweep per
				// second.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// Sizes are read once here; surfaceChanged does nothing, so a later resize keeps the old
		// geometry.
		centerx = getWidth() / 2;
		centery = getHeight() / 2;

		mStartAngle = 0;

		Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ble_device);

		radius = getWidth() / 2;
		int arcHeight = (int) (12 * ScreenConfig.ScreenDesity);
		int arcWidth = radius;// 中心距离距离

		bitMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_ble_device);

		int bitW = bitMap.getWidth();
		int bitH = bitMap.getHeight();
		// The bitmap is scaled so that its diagonal equals one third of the view width; for
		// example, a 90×120 image (diagonal 150) in a 600-wide view gets scale 200/150 and becomes
		// 120×160.
		int len = (int) Math.sqrt(bitW * bitW + bitH * bitH);

		if (len != getWidth() / 3) {
			float scale = (getWidth() / 3 * 1.0f) / len;

			mMobileBitmap = Bitmap.createScaledBitmap(bitMap,
					(int) (bitW * scale), (int) (bitH * scale), false);
			bitMap.recycle();
		} else {
			mMobileBitmap = bitMap;
		}

		mCirclePaint1 = new Paint();
		mCirclePaint1.setAntiAlias(true);
		mCirclePaint1.setStyle(Paint.Style.FILL_AND_STROKE);
		mCirclePaint1.setARGB(255, 199, 232, 249);
		
		mCirclePaint2 = new Paint();
		mCirclePaint2.setAntiAlias(true);
		mCirclePaint2.setStyle(Paint.Style.FILL_AND_STROKE);
		mCirclePaint2.setARGB(255, 172, 226, 249);

		mCirclePaint3 = new Paint();
		mCirclePaint3.setAntiAlias(true);
		mCirclePaint3.setStyle(Paint.Style.FILL_AND_STROKE);
		mCirclePaint3.setARGB(255, 132, 216, 248);

		mArcPaint = new Paint();
		mArcPaint.setAntiAlias(true);
		mArcPaint.setStyle(Paint.Style.FILL);

		translatex = getWidth() / 2;
		// Centres the 12 dp high bar vertically.
		translatey = (getHeight() - arcHeight) / 2;

		// 透明度由200-0
		int[] mColors = new int[] {
		Color.argb(200, 254, 254, 254), Color.argb(80, 254, 254, 254), Color.argb(30, 254, 254, 254), Color.argb(0, 254, 254, 254)
		};

		// The gradient runs from the bar's bottom edge (alpha 200) to its top edge (alpha 0), so
		// the bar fades across its height.
		Shader mShader = new LinearGradient(translatex, translatey + arcHeight,
				translatex, translatey, mColors, null, Shader.TileMode.REPEAT);

		mArcPaint.setShader(mShader);

		mArcRectf = new RectF(translatex, translatey, translatex + arcWidth,
				translatey + arcHeight);

		// The flag is set before the thread starts so that the loop does not exit on its first
		// check.
		isRunning = true;
		mThread = new Thread(this);
		mThread.start();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isRunning = false;
		// Thread.interrupted() clears the interrupt status of the calling thread only; the draw
		// thread stops because isRunning is now false.
		Thread.interrupted();

		Thread drawThread = mThread;
		boolean retry = drawThread != null;
		// Joins until it succeeds so that the bitmap below is not recycled while the draw thread
		// may still be drawing it.
		while (retry) {
			try {
				drawThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}

		if (mMobileBitmap != null) {
			mMobileBitmap.recycle();
		}

		mMobileBitmap = null;
	}

	public void stopScan() {
		// Does not wait for the thread; the loop ends after its current frame and sleep.
		isRunning = false;
		Thread.interrupted();
	}

	/**
	 * Starts a fresh draw thread; it depends on surfaceCreated having already built the paints,
	 * the rectangle and the bitmap.
	 */
	public void resumeScan() {
		isRunning = true;
		mThread = new Thread(this);
		mThread.start();
	}

	private void init(Context context) {
		mHolder = getHolder();
		// Registering the callback lets the surface's lifecycle start and stop the draw thread.
		mHolder.addCallback(this);
	}

}
