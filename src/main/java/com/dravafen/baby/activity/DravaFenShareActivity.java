/*
 * Captures the visible window, minus its top inset, into mShareBitmap, optionally with a
 * separately supplied map bitmap drawn over it. setmMapBitmap must be called before
 * takeMapScreenShot, which draws that bitmap and then recycles and clears it, so each map bitmap
 * serves one capture. The lifecycle overrides only call through to the superclass.
 */
package com.dravafen.baby.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class DravaFenShareActivity extends DravaFenUpgradeActivity {

	static final String SCREEN_SHOT_NAME = "screenshot.png";
	private Bitmap mShareBitmap;
	private Bitmap mMapBitmap;
	/**
	 * Reused by every capture; getWindowVisibleDisplayFrame fills it, and its top gives the height
	 * to crop off.
	 */
	private Rect frame;


	public DravaFenShareActivity() {
		frame = new Rect();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	


	
	public void setmMapBitmap(Bitmap mMapBitmap) {
		this.mMapBitmap = mMapBitmap;
	}



	/**
	 * Returns false when there is no window, the decor view is not visible, or no drawing cache
	 * can be built; on success the cropped copy is left in mShareBitmap.
	 */
	public boolean takeScreenShot() {
		boolean success = false;
		Window window = getWindow();
		if (window != null) {
			View view = window.getDecorView();
			if (view != null && View.VISIBLE == view.getVisibility()) {
				synchronized (view) {
					if (!view.isDrawingCacheEnabled()) {
						view.setDrawingCacheEnabled(true);
					}
					view.buildDrawingCache();
					Bitmap drawingCache = view.getDrawingCache();
					if (null != drawingCache) {
						view.getWindowVisibleDisplayFrame(frame);
						int statusBarHeight = frame.top;
						int backgroundFullWidth = drawingCache.getWidth();
						int backgroundFullHeight = drawingCache.getHeight();
						int targetHeight = backgroundFullHeight - statusBarHeight;
						mShareBitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, backgroundFullWidth,
								targetHeight);
						if (view.isDrawingCacheEnabled()) {
							view.destroyDrawingCache();
						}
						success = true;
					} else {
						success = false;
					}
				}
			} else {
				success = false;
			}
		} else {
			success = false;
		}
		return success;
	}
	
	/**
	 * Makes the same crop, then draws mMapBitmap at (left, top) in the cropped image's
	 * coordinates; with top 200 and frame.top 72, the map appears 272 px below the window's top.
	 * mMapBitmap must be set again before each call, because it is null afterwards.
	 */
	public boolean takeMapScreenShot(int left,int top) {
		boolean success = false;
		Window window = getWindow();
		if (window != null) {
			View view = window.getDecorView();
			if (view != null && View.VISIBLE == view.getVisibility()) {
				synchronized (view) {
					if (!view.isDrawingCacheEnabled()) {
						view.setDrawingCacheEnabled(true);
					}
					view.buildDrawingCache();
					Bitmap drawingCache = view.getDrawingCache();
					if (null != drawingCache) {
						view.getWindowVisibleDisplayFrame(frame);
						int statusBarHeight = frame.top;
						int backgroundFullWidth = drawingCache.getWidth();
						int backgroundFullHeight = drawingCache.getHeight();
						int targetHeight = backgroundFullHeight - statusBarHeight;
						mShareBitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, backgroundFullWidth,
								targetHeight);
						Canvas canvas = new Canvas(mShareBitmap);
						canvas.drawBitmap(mMapBitmap, left, top, null);
						mMapBitmap.recycle();
						mMapBitmap = null;
						if (view.isDrawingCacheEnabled()) {
							view.destroyDrawingCache();
						}
						success = true;
					} else {
						success = false;
					}
				}
			} else {
				success = false;
			}
		} else {
			success = false;
		}
		return success;
	}

}
