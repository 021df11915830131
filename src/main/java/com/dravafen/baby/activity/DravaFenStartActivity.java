/*
 * Welcome screen that shows a full-width, auto-scrolling image pager and two buttons: one opens
 * registration and the other opens login. init sizes the pager from the screen width. The pager
 * starts scrolling in onStart and stops in onStop, so it only runs while the screen is visible.
 * The back key is taken over by a two-press exit: the first press shows a toast and sets a flag
 * that a delayed handler message clears after two seconds, and a second press inside that window
 * marks the app for exit and finishes.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.framework.customview.RecyclingPagerAdapter;
import com.android.framework.viewpager.AutoScrollViewPager;
import com.dravafen.baby.R;
import com.dravafen.baby.animation.ZoomOutPageTransformer;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.ToastUtil;

public class DravaFenStartActivity extends Activity {
	static void show(Activity activity) {
		Intent intent = new Intent(activity, DravaFenStartActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * 显示启动activity，并且清除栈顶
	 */
	public static void showClearTop(Activity activity) {
		Intent intent = new Intent(activity, DravaFenStartActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing instance of
		// this screen, so coming back here drops the screens opened from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/**
	 * The array holds a single image, so the adapter reports a count of 1.
	 */
	private static final int[] IMGSID = new int[] { R.drawable.baby_device_bg };
	private AutoScrollViewPager mAutoScrollViewPager;
	/**
	 * Milliseconds between automatic page changes.
	 */
	private static final int AUTOSCROLL_DELAY_TIME = 3 * 1000;
	private View main_bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dravafen_start_layout);
		main_bg = findViewById(R.id.main_bg);
		AppUtil.setBackground(main_bg, getResources(), R.drawable.bg);
		init();
	}

	private void init() {
		mAutoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.autoscrollviewpager);
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mAutoScrollViewPager.getLayoutParams();
		llp.width = ScreenConfig.ScreenW;
		// Keeps a 696:580 aspect ratio. Multiplying before dividing avoids early integer
		// truncation: for example, ScreenW 1080 gives 1080*580/696 = 900.
		llp.height = ScreenConfig.ScreenW * 580 / 696;
		mAutoScrollViewPager.setLayoutParams(llp);
		mAutoScrollViewPager.setAdapter(new MyAdapter(this));
		mAutoScrollViewPager.setBorderAnimation(false);
		mAutoScrollViewPager.setInterval(AUTOSCROLL_DELAY_TIME);
		mAutoScrollViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		findViewById(R.id.join).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(DravaFenStartActivity.this, DravaFenRegisterActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DravaFenLoginActivity.show(DravaFenStartActivity.this);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		mAutoScrollViewPager.startAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mAutoScrollViewPager != null)
			mAutoScrollViewPager.stopAutoScroll();
	}

	@Override
	protected void onDestroy() {
		// The background set in onCreate is released before super.onDestroy runs.
		AppUtil.clearBackground(main_bg);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			// super.onKeyDown is skipped for the back key, so the default back handling that would
			// finish the activity never runs and exit decides instead.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 说明：两秒内按两次返回键才退出
	 */
	private boolean isExit;
	private Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message ends the two-second window; exit only ever sends what=0.
			isExit = false;
		}
	};

	private void exit() {
		if (!isExit) {
			isExit = true;
			ToastUtil.showBottom(R.string.exit);
			// After 2000 ms the handler resets isExit, so a press that comes later counts as a
			// first press again.
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// Sets the shared static exit flag on DravaFenCheckActivity, then closes this screen.
			DravaFenCheckActivity.isExitApp = true;
			finish();
		}
	}

	private static class ViewHolder {
		private ImageView imgv;
	}

	private class MyAdapter extends RecyclingPagerAdapter {
		private LayoutInflater mLayoutInflater;

		public MyAdapter(Context context) {
			mLayoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return IMGSID.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			// A new item view is inflated only when the pager supplies no recycled view. The
			// ViewHolder stored as the view's tag avoids repeating findViewById when a view is
			// reused.
			ViewHolder viewHolder = null;
			View view = convertView;
			if (view == null) {
				view = mLayoutInflater.inflate(R.layout.item_auto_image, container, false);
				viewHolder = new ViewHolder();
				viewHolder.imgv = (ImageView) view.findViewById(R.id.imgv_logo);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// position stays below getCount(), which is IMGSID.length, so the lookup stays within
			// the array.
			viewHolder.imgv.setImageResource(IMGSID[position]);
			return view;
		}

	}
}
