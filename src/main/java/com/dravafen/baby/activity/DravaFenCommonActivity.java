/*
 * Base activity that gives subclasses an AlertUtils instance, built in onCreate, and a loading
 * dialog whose only content is a rotating image. The show and cancel methods share the mDialog and
 * mImgvLoading fields.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.AlertUtils;

class DravaFenCommonActivity extends Activity {
	private ImageView mImgvLoading;
	private Dialog mDialog;

	public AlertUtils alertUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertUtils = new AlertUtils();
	}

	/**
	 * 圆形进度框，在执行请求前调用，成功或失败均可的回调cancel掉
	 * 
	 */
	protected final void showRoundProcessDialog() {
		// The dialog is shown first, and then its content is replaced by the image.
		mDialog = new AlertDialog.Builder(this).create();
		mDialog.show();
		mImgvLoading = new ImageView(this);
		mImgvLoading.setImageResource(R.drawable.ic_loading);
		mDialog.setContentView(mImgvLoading);
		mImgvLoading.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.rotate_all_time));
	}

	/**
	 * 取消圆圈
	 * 
	 */
	void cancelRoundProcessDialog() {
		// Only mDialog is checked, because mImgvLoading is set in the same call that sets it. Each
		// show overwrites mDialog, so this cancels only the latest dialog.
		if (mDialog != null) {
			mImgvLoading.clearAnimation();
			mDialog.cancel();
		}
	}
}
