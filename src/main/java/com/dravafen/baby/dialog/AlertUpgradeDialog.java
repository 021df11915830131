/*
 * Wraps an Android Dialog in a chained builder that shows an upgrade progress box with a title,
 * two message lines, a progress bar and up to two buttons. Callers must call builder() first,
 * because it creates the widgets and the dialog that every other method uses. The set* calls only
 * record what was asked for, and show() turns those flags into visibility and button styling
 * through setLayout(). After showing, the stage methods from startDownload to upgradeError rewrite
 * the texts, toggle the positive button and move mUpgradeState, which callers read back through
 * getmUpgradeState().
 */
package com.dravafen.baby.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravafen.baby.R;

public class AlertUpgradeDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg1;
	private TextView txt_msg2;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;
	private ProgressBar mProgressBar;
	/**
	 * Current stage of the flow; every show() resets it to DownLoading and each stage method
	 * overwrites it.
	 */
	private AlertUpgradeDialog.UpgradeState mUpgradeState = UpgradeState.DownLoading;
	private Display display;
	/**
	 * Progress bar maximum; the stage methods start the bar at 0 or at BASE_PROGRESS, so a bar at
	 * BASE_PROGRESS shows 10 of 110.
	 */
	public static final int MAX_PROGRESS = 110;
	public static final int BASE_PROGRESS = 10;

	public static enum UpgradeState {
		DownLoading,
		DownloadError,
		Upgrading,
		UpgradeSuccess,
		UpgradeFailure;
	}
	
	/**
	 * These flags are set by the set* methods and read only in setLayout(), so they take effect at
	 * the next show().
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	/**
	 * Keeps the default display so builder() can size the dialog from the screen width.
	 */
	public AlertUpgradeDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public UpgradeState getmUpgradeState() {
		return mUpgradeState;
	}

	/**
	 * Every widget starts hidden here, and setLayout() and the stage methods decide what becomes
	 * visible. Calling this again replaces all widgets and the dialog, so earlier texts and
	 * listeners are lost.
	 */
	public AlertUpgradeDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_upgrade, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setVisibility(View.GONE);
		txt_msg1 = (TextView) view.findViewById(R.id.txt_msg1);
		txt_msg1.setVisibility(View.GONE);
		txt_msg2 = (TextView) view.findViewById(R.id.txt_msg2);
		txt_msg2.setVisibility(View.GONE);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		mProgressBar.setVisibility(View.GONE);
		// The maximum is set once here, so values passed to setProgress are measured against 110
		// rather than 100.
		mProgressBar.setMax(MAX_PROGRESS);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// After the content is set, the background is sized to 85% of the display width, for
		// example 918 px on a 1080 px display, and its height wraps the content.
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public AlertUpgradeDialog setTitle(String title) {
		showTitle = true;
		// An empty string falls back to a fixed placeholder title, and any other value, null
		// included, goes straight to setText.
		if ("".equals(title)) {
			txt_title.setText("标题");
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	public AlertUpgradeDialog setMsg1(String msg) {
		// Both message setters raise the same flag, so setting either one makes both message lines
		// and the progress bar visible at show().
		showMsg = true;
		if ("".equals(msg)) {
			txt_msg1.setText("内容");
		} else {
			txt_msg1.setText(msg);
		}
		return this;
	}
	
	public AlertUpgradeDialog setMsg2(String msg) {
		showMsg = true;
		if ("".equals(msg)) {
			txt_msg2.setText("内容");
		} else {
			txt_msg2.setText(msg);
		}
		return this;
	}

	public AlertUpgradeDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * Besides the outside-touch rule, this always turns off back-key cancelling and overrides an
	 * earlier setCancelable(true).
	 */
	public AlertUpgradeDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		dialog.setCancelable(false);
		return this;
	}
	
	public AlertUpgradeDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_pos.setText("确定");
		} else {
			btn_pos.setText(text);
		}
		// The caller's listener is called without a null check, so it must not be null, and the
		// dialog is not dismissed automatically.
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
		return this;
	}

	public AlertUpgradeDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_neg.setText("取消");
		} else {
			btn_neg.setText(text);
		}
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
		return this;
	}

	/**
	 * This runs on every show(). If neither a title nor a message was set, a default prompt title
	 * is shown instead.
	 */
	private void setLayout() {
		if (!showTitle && !showMsg) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}
		
		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}

		// Showing the messages also shows the progress bar and resets it to 0, so a repeated
		// show() restarts the bar.
		if (showMsg) {
			txt_msg1.setVisibility(View.VISIBLE);
			txt_msg1.setTextColor(0xFF000000);
			txt_msg2.setVisibility(View.VISIBLE);
			txt_msg2.setTextColor(0xFF000000);
			mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.setProgress(0);
		}

		// With no buttons requested, a single positive button is shown whose only action is to
		// dismiss the dialog.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			btn_pos.setEnabled(true);
		}

		// Two buttons get left and right backgrounds plus the divider line, while a single button
		// gets the single-button background.
		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
			img_line.setVisibility(View.VISIBLE);
		}

		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	/**
	 * Returns false before builder() has created the dialog.
	 */
	public boolean isShow() {
		if (dialog == null) {
			return false;
		}
		return dialog.isShowing();
	}
	
	public void setProgress(int progress) {
		mProgressBar.setProgress(progress);
	}

	/**
	 * Rebuilds visibility from the recorded flags each time, so set* calls made between shows
	 * apply here.
	 */
	public void show() {
		mUpgradeState = UpgradeState.DownLoading;
		setLayout();
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
		dialog.setOnDismissListener(dismissListener);
	}

	public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
		dialog.setOnShowListener(onShowListener);
	}

	/**
	 * The positive button stays disabled while the download runs, and the bar restarts at 0.
	 */
	public void startDownload(String title, String msg1, String msg2,
			String bttxt) {
		//设置按钮不可用状态
		btn_pos.setEnabled(false);
		
		//设置更新状态
		mUpgradeState = UpgradeState.DownLoading;
		
		//标题
		txt_title.setText(title);

		//提示信息
		txt_msg1.setText(msg1);
		
		//提示进度信息
		txt_msg2.setText(msg2);
		txt_msg2.setVisibility(View.VISIBLE);

		//显示进度条
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.setProgress(0);

		//显示按钮信息
		btn_pos.setText(bttxt);
	}
	
	/**
	 * Re-enables the button and hides the second line and the bar; msg2 is not used in this stage.
	 */
	public void downloadError(String title, String msg1, String msg2,
			String bttxt) {
		//设置按钮可用状态
		btn_pos.setEnabled(true);
		
		//设置更新状态
		mUpgradeState = UpgradeState.DownloadError;
		
		//标题
		txt_title.setText(title);

		//提示信息
		txt_msg1.setText(msg1);
		
		//隐藏进度信息
		txt_msg2.setVisibility(View.GONE);

		//隐藏进度条
		mProgressBar.setVisibility(View.GONE);

		//显示按钮信息
		btn_pos.setText(bttxt);
	}

	/**
	 * Moves to Upgrading with the button enabled and the bar at BASE_PROGRESS, while startUpgrade
	 * sets the same state with the button disabled.
	 */
	public void downloadSucceed(String title, String msg1, String msg2,
			String bttxt) {
		//设置按钮可用状态
		btn_pos.setEnabled(true);
		
		//设置更新状态
		mUpgradeState = UpgradeState.Upgrading;
		
		//标题
		txt_title.setText(title);

		//提示信息
		txt_msg1.setText(msg1);
		
		//提示进度信息
		txt_msg2.setText(msg2);
		txt_msg1.setVisibility(View.VISIBLE);
		txt_msg2.setVisibility(View.VISIBLE);

		//显示进度条
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.setProgress(BASE_PROGRESS);

		//显示按钮信息
		btn_pos.setText(bttxt);
	}
	
	public void startUpgrade(String title, String msg1, String msg2,
			String bttxt) {
		//设置按钮不可用状态
		btn_pos.setEnabled(false);
		
		//设置更新状态
		mUpgradeState = UpgradeState.Upgrading;
		
		//标题
		txt_title.setText(title);

		//提示信息
		txt_msg1.setText(msg1);
		
		//提示进度信息
		txt_msg2.setText(msg2);
		txt_msg1.setVisibility(View.VISIBLE);
		txt_msg2.setVisibility(View.VISIBLE);

		//显示进度条
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.setProgress(BASE_PROGRESS);

		//显示按钮信息
		btn_pos.setText(bttxt);
	}
	
	/**
	 * upgradeSuccess and upgradeError differ only in the state they set; both enable the button
	 * and hide the second line and the bar.
	 */
	public void upgradeSuccess(String title, String msg1,
			String bttxt) {
		//设置按钮可用状态
		btn_pos.setEnabled(true);
		
		//设置更新状态
		mUpgradeState = UpgradeState.UpgradeSuccess;
		
		//标题
		txt_title.setText(title);

		//提示信息
		txt_msg1.setText(msg1);
		txt_msg1.setVisibility(View.VISIBLE);
		
		//隐藏进度信息
		txt_msg2.setVisibility(View.GONE);

		//隐藏进度条
		mProgressBar.setVisibility(View.GONE);

		//显示按钮信息
		btn_pos.setText(bttxt);
	}
	
	public void upgradeError(String title, String msg1,
			String bttxt) {
		//设置按钮可用状态
		btn_pos.setEnabled(true);
		
		//设置更新状态
		mUpgradeState = UpgradeState.UpgradeFailure;
		
		//标题
		txt_title.setText(title);

		//提示信息
		txt_msg1.setText(msg1);
		txt_msg1.setVisibility(View.VISIBLE);
		
		//隐藏进度信息
		txt_msg2.setVisibility(View.GONE);

		//隐藏进度条
		mProgressBar.setVisibility(View.GONE);

		//显示按钮信息
		btn_pos.setText(bttxt);
	}
}
