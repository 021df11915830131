/*
 * Runs the main screen for the baby product. onCreate asks for notification access, starts push,
 * resets request state, installs the my-baby fragment and builds a pairing-timeout timer and a
 * floating add menu. While the screen is visible, onStart runs a Bluetooth pair scan that
 * mScanHandler stops and restarts every few seconds, and scanResult ends the scan and starts
 * pairing once the target device appears. EventBus subscribers handle progress waits, Bluetooth
 * on/off, sign-out or product switching, and baby alarms. Alarms are queued in the alert module
 * and shown in one non-cancelable alert fragment held in mAlertFragment.
 */
package com.dravafen.baby.activity.baby;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.android.framework.customview.arcmenu.FloatingActionButton;
import com.android.framework.customview.arcmenu.FloatingActionMenu;
import com.android.framework.customview.arcmenu.SubActionButton;
import com.android.volley.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenCheckActivity;
import com.dravafen.baby.activity.DravaFenShareActivity;
import com.dravafen.baby.activity.DravaFenStartActivity;
import com.dravafen.baby.alert.DravaFenAlertModule;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.communication.baby.BabyAlertPackage;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.BluetoothModule;
import com.dravafen.baby.dfu.ScanObserver;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.PreviousUserInfo;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.MessageReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.NotificationsUtils;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.fragment.baby.DravaFenBabyAlertFragment;
import com.dravafen.fragment.baby.DravaFenMyBabyFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenBabyMainActivity extends DravaFenShareActivity implements
		DravaFenAlertModule.NotificationListener, ScanObserver,
		DravaFenBabyAlertFragment.BabyAlertDialogCallBack {

	/**
	 * Set false on sign-out and true on the switch branch of exitMain; while true, onStop leaves
	 * the scan cycle running.
	 */
	boolean isBind = false;
	private MessageReq mMessageReq = RequestManager.getInstance()
			.getmMessageReq();
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance()
			.getmReceiveProtocol(); 

	/**
	 * Static, so the values outlive this instance; onResume shows NOtifyMsg once and clears the
	 * flag.
	 */
	private static boolean isShowNotification = false;
	private static String NOtifyMsg = null;
	/**
	 * Only index 0 is used here, as the tag of the my-baby fragment placed in ll_me.
	 */
	public static final String[] FragmentTAGS = { "TabMy", "TabFriends",
			"TabSetting" };

	public static void show(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenBabyMainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP reuses a running instance in the task and finishes the activities
	 * stacked above it.
	 */
	public static void showClearTop(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenBabyMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);
	}

	/**
	 * Only the waitting value shows the progress dialog; any other WaitType closes it.
	 */
	@Subscriber(tag = "wait")
	private void waitListener(AccountTag.WaitType type) {
		if (type == AccountTag.WaitType.waitting) {
			showProgressDialog();
		} else {
			cancelProgressDialog();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);

		// Calling finish() inside onCreate sends the activity straight to onDestroy, so onStart
		// never runs against the unbuilt mCountDownTimer.
		if (DravaFenCheckActivity.isExitApp) {
			finish();
		} else {
			   if(!NotificationsUtils.isNotificationEnabled(this))
			   {
				   AlertDialog  alertDialog = new AlertDialog(this);
				   alertDialog.builder().setTitle(getString(R.string.title_notify));
				   alertDialog.setMsg(getString(R.string.content_notify));
				   // The "ok" text sits on the negative slot and opens this app's system settings
				   // page; the cancel button's handler is empty.
				   alertDialog.setNegativeButton(getString(R.string.ok), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getAppDetailSettingIntent(DravaFenBabyMainActivity.this);
					}
				});
				   alertDialog.setPositiveButton(getString( R.string.cancel),new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 
					}
				}) ;
				alertDialog.show();
			   }
			JPushInterface.init(this);
			DravaFenControl.saveString(
					"appversion",
					AppUtil.getVersion(this));
			DravaFenApplication.INSTANCE.checkRestoreAccount();
			DravaFenAlertModule.getInsatnce().clearBabyAlertMessages();
			mAccountReq = RequestManager.getInstance().getmAccountReq();
			RequestManager.getInstance().getmCommonReq().reset();
			final FragmentManager fm = getSupportFragmentManager();
			// A leftover alert fragment found under its class-name tag is dismissed, so
			// showNoticeDialog can create a fresh one tracked by mAlertFragment.
			Fragment dialogFragment = fm
					.findFragmentByTag(DravaFenBabyAlertFragment.class.getName());
			if (dialogFragment != null) {
				DravaFenBabyAlertFragment dialog = (DravaFenBabyAlertFragment) dialogFragment;
				dialog.dismiss();
				fm.beginTransaction().remove(dialogFragment);
			}
			Fragment fragmentFocus = fm.findFragmentByTag(FragmentTAGS[0]);
			if (fragmentFocus != null) {
				fm.beginTransaction().remove(fragmentFocus);
			}
			addTabFragment(ll_me, new DravaFenMyBabyFragment(), FragmentTAGS[0]);
			ll_health.setVisibility(View.INVISIBLE);
			ll_me.setVisibility(View.INVISIBLE);
			// Without a saved bundle or a focusedtab entry, the first tab (0) is selected.
			int focusTab = 0;
			if (savedInstanceState != null)
				focusTab = savedInstanceState.getInt("focusedtab", 0);
			selectTabFragment(focusTab);

			// Fires every 15000 ms and ignores ticks. onFinish broadcasts exception code 1 and
			// re-arms itself, so it keeps repeating until cancelled by stopPairScan, a target
			// match in scanResult, or bleToggle off.
			mCountDownTimer = new CountDownTimer(CHECK_SCAN_TIMEOUT, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					if (mBleSendProxy.isAllowPairTimeOut()) {
						mBroadcastNotifier
								.broadCastBleException(1);
						mCountDownTimer.start();
					}
				}
			};
			// 隐藏tab栏
			common_tabactivity_tab_container.setVisibility(View.GONE);

			initAddMenu();
			mReceiveProtocol.setRealTime(false);
			// Makes scanResult receive scanned devices; reversed in onDestroy and in both branches
			// of exitMain.
			mBleSendProxy.registerScanObserver(this);	
		}
		
	
	}

	/**
	 * On API 9 and later, opens the standard application-details screen for this package. On API 8
	 * and earlier, it targets the legacy InstalledAppDetails component with the package name as an
	 * extra. NEW_TASK lets it start from any context.
	 */
	private void getAppDetailSettingIntent(Context context) {

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName",
					getPackageName());
		}
		startActivity(intent);
	}

	
	
	// ============================初始化打开的按钮管理===========================
	private void initAddMenu() {

		int actionSize = getResources().getDimensionPixelSize(
				R.dimen.arc_button_radius);
		int contentSize = getResources().getDimensionPixelSize(
				R.dimen.arc_button_content_radius);

		final int itemSize = getResources().getDimensionPixelSize(
				R.dimen.arc_sub_radius);

		final int menuRadius = getResources().getDimensionPixelSize(
				R.dimen.arc_menu_radius);

		// Eight density-independent pixels turned into pixels; for example, a density of 2.0 gives
		// 16.
		final int itemMargin = (int) (8 * ScreenConfig.ScreenDesity);

		int margin = 0;

		FrameLayout.LayoutParams starParams = new FrameLayout.LayoutParams(
				actionSize, actionSize);
		starParams.setMargins(margin, margin, margin, margin);

		FrameLayout.LayoutParams fabIconStarParams = new FrameLayout.LayoutParams(
				contentSize, contentSize);
		fabIconStarParams.setMargins(margin, margin, margin, margin);
		final ImageView fabIconNew = new ImageView(this);
		fabIconNew.setImageResource(R.drawable.ic_baby_add);
		fabIconNew.setLayoutParams(starParams);
		mFloatingActionButton = new FloatingActionButton.Builder(this)
				.setContentView(fabIconNew, fabIconStarParams)
				.setPosition(5)
				.setLayoutParams(starParams).setParent(mAddFrameLayout)
				.build();
		// The add button starts hidden, so its menu cannot be opened until something makes it
		// visible.
		mFloatingActionButton.setVisibility(View.GONE);
		FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(
				itemSize, itemSize);

		// One builder is reused for both sub-buttons; each build() call takes the content view set
		// just before it.
		SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);

		// blue sub action button
		rLSubBuilder.setLayoutParams(blueParams);

		ImageView rlIcon1 = new ImageView(this);
		ImageView rlIcon2 = new ImageView(this);

		FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		blueContentParams.setMargins(margin, margin, margin, margin);

		rlIcon1.setImageResource(R.drawable.ic_baby_height);
		rlIcon2.setImageResource(R.drawable.ic_baby_weight);

		// The two sub-buttons are spread along an arc from 225 to 315 degrees at menuRadius around
		// the add button.
		mFloatingActionMenu = new FloatingActionMenu.Builder(this)

		// 身高添加
		.addSubActionView(
				rLSubBuilder.setContentView(rlIcon1, blueContentParams).build())
				// 体重添加
				.addSubActionView(
						rLSubBuilder.setContentView(rlIcon2, blueContentParams)
								.build()).attachTo(mFloatingActionButton)
				.setRadius(menuRadius).setStartAngle(225).setEndAngle(315)
				.build();
		// Indexes follow the addSubActionView order: 0 is the height icon, 1 the weight icon. Each
		// click only closes the menu and logs.
		mFloatingActionMenu.getSubActionItems().get(0).view
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mFloatingActionMenu.close(true);
						VolleyLog.e("height");
					}
				});
		mFloatingActionMenu.getSubActionItems().get(1).view
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mFloatingActionMenu.close(true);
						VolleyLog.e("weight");
					}
				});
		mFloatingActionMenu
				.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {

					@Override
					public void onMenuOpened(FloatingActionMenu menu) {
						// Setting the start angle first makes the 0 to 45 degree turn start
						// cleanly even if the closing animation was cut off.
						fabIconNew.setRotation(0);
						PropertyValuesHolder pvhR = PropertyValuesHolder
								.ofFloat(View.ROTATION, 45);
						ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(
								fabIconNew, pvhR);
						animation.start();
						mBlurView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onMenuClosed(FloatingActionMenu menu) {

						fabIconNew.setRotation(45);
						PropertyValuesHolder pvhR = PropertyValuesHolder
								.ofFloat(View.ROTATION, 0);
						ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(
								fabIconNew, pvhR);
						animation.start();
						mBlurView.setVisibility(View.GONE);
					}
				});
	}

	// ============================初始化打开的按钮管理===========================

	// ============================扫描宝宝SN标签管理===========================
	private static final int MSG_CHECKSCAN_SCANING = 12;
	private static final int MSG_CHECKSCAN_RESTARTSCAN = 13;
	private static final int CHECK_SCAN_TIMEOUT = 15000;
	private static final int CHECK_SCAN_DELAY = 3000;
	private static final int CHECK_RESTARTSCAN_DELAY = 50;
	private CountDownTimer mCountDownTimer;

	/**
	 * Keeps the scan cycle going once onStart has posted the first message. Each SCANING message
	 * removes queued copies and reposts itself 3000 ms later. If stopPairScan reports that a scan
	 * was stopped, it queues RESTARTSCAN 50 ms later to start a new one. The loop ends only when
	 * both message types are removed.
	 */
	private Handler mScanHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CHECKSCAN_SCANING:
				removeMessages(MSG_CHECKSCAN_SCANING);
				sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING, CHECK_SCAN_DELAY);
				if (mBleSendProxy.stopPairScan()) {
					sendEmptyMessageDelayed(MSG_CHECKSCAN_RESTARTSCAN,
							CHECK_RESTARTSCAN_DELAY);
				}
				break;
			case MSG_CHECKSCAN_RESTARTSCAN:
				removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
				mBleSendProxy.startPairScan();
				break;
			}
		}
	};

	// ============================扫描宝宝SN标签管理===========================

	@Override
	public void onResume() {
		super.onResume();
		JPushInterface.resumePush(this);
		// The exit flag also clears any pending notification so it is not shown to a finishing
		// screen.
		if (DravaFenCheckActivity.isExitApp) {
			finish();
			isShowNotification = false;
		} else if (isShowNotification) {
			isShowNotification = false;
			showNotification(NOtifyMsg);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Cleared on every return to the foreground, because scanResult stops scanning as long as
		// it is true.
		isSignOut = false;
		// 启动
		mMessageReq.pullMesssgages();
		mBleSendProxy.startPairScan();
		mCountDownTimer.start();
		mScanHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,
				CHECK_SCAN_DELAY);
		// 回到前台的时候，尝试需要获取实时数据

		if (!mReceiveProtocol.isRealTime()) {
			mBleSendProxy.startFetchTimedata(1);
		}
		
		NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(this);
		notificationManagerCompat.cancelAll();
		
		
		// Alerts queued while in the background are shown here without sound, so no ack is sent
		// for them.
		if (!DravaFenAlertModule.getInsatnce().isEmpty()) {
			showNoticeDialog(false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// After the product switch sets isBind, the scan machinery is left as is when the screen
		// stops.
		if (!isBind) {
			stopPairScan();
		}
	}

	public void stopPairScan() {
		// Queued messages are removed before the proxy scan stops, so the handler cannot restart
		// it afterwards.
		mScanHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
		mScanHandler.removeMessages(MSG_CHECKSCAN_SCANING);
		mCountDownTimer.cancel();
		mBleSendProxy.stopPairScan();

		if (!mReceiveProtocol.isRealTime()) {
			mBleSendProxy.startFetchTimedata(0);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBleSendProxy.UnregisterScanObserver(this);
		RequestManager.getInstance().getmCommonReq().clearData();
	}

	/**
	 * super is not called, so neither fragment state nor a focusedtab entry is written to
	 * outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	private DravaFenBabyAlertFragment mAlertFragment;

	@Override
	public void dissmiss() {
		mAlertFragment = null;
	}

	@Override
	public void showNotification(String msg) {

		// Any dialog already showing is dismissed first, so the condition below always holds. Each
		// message replaces the old dialog with a new, non-cancelable one titled with msg.
		if (mPromotionAlertDialog != null && mPromotionAlertDialog.isShowing()) {
			mPromotionAlertDialog.dismiss();
		}
		if (mPromotionAlertDialog == null || !mPromotionAlertDialog.isShowing()) {

			mPromotionAlertDialog = new AlertDialog(this);
			mPromotionAlertDialog.builder().setCancelable(false).setTitle(msg)
					.setPositiveButton(getResources().getString(R.string.ok),

							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mPromotionAlertDialog.dismiss();
								}
							});
			mPromotionAlertDialog.show();
		}

	}

	@Override
	public void scanResult(BluetoothDevice mmDevice, int rssi) {
		BluetoothModule bluetoothProxy = mBleSendProxy.getmBluetoothModule();
		// When pairing is already done or under way, the user signed out, or DFU mode is on,
		// scanning stops and the result is ignored.
		if (bluetoothProxy.isIsPaired() || bluetoothProxy.isPairing()
				|| isSignOut || mBleSendProxy.isDfuMode()) {
			bluetoothProxy.stopScan(getClass().getName() + "isSignOut="
					+ isSignOut);
			return;
		}
		if (bluetoothProxy.isTargetDevice(mmDevice.getAddress())) {
			// 找到宝宝

			mCountDownTimer.cancel();
			bluetoothProxy.stopScan(getClass().getName());
			mBroadcastNotifier.broadCastHideBle();
			try {
				// startPair is called by name through executeMethodOn. A NoSuchMethodException is
				// only printed, and the scan and timer stay stopped.
				DravaFenApplication.executeMethodOn(0, bluetoothProxy, "startPair",
						mmDevice.getAddress());
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		} else if (bluetoothProxy.isNullDevice()) {
			bluetoothProxy.stopScan(getClass().getName());
		}

	}

	@Subscriber
	private void bleToggle(BleTag.BleToggle bleToggle) {
		if (bleToggle == BleTag.BleToggle.on) {
			// Null checks cover events that arrive when onCreate returned early on the exit flag.
			if (mCountDownTimer != null) {
				mCountDownTimer.start();
			}
		} else {
			if (mCountDownTimer != null) {
				mCountDownTimer.cancel();
			}
		}
	}

	@Subscriber(tag = "exit")
	private void exitMain(AccountTag.ExitType type) {
		// Both branches remove the scan messages, set isSignOut so scanResult halts further scans,
		// break the paired connection and unregister the observer.
		RequestManager.getInstance().removemErrorListener();
		if (type == AccountTag.ExitType.SignOut) {
			mScanHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
			mScanHandler.removeMessages(MSG_CHECKSCAN_SCANING);
			isSignOut = true;
			isBind = false;
			mBleSendProxy.terminateConnectionPaired(false, "signout");
			// Sign-out ends the server session and clears the stored token. It then goes back to
			// the start screen with CLEAR_TOP and resets isInit.
			mAccountReq.sign_out();
			mBleSendProxy.UnregisterScanObserver(this);
			PreviousUserInfo.clearAccessToken();
			DravaFenStartActivity.showClearTop(this);
			DravaFenApplication.isInit = false;
			finish();
		} else {
			mScanHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
			mScanHandler.removeMessages(MSG_CHECKSCAN_SCANING);
			isSignOut = true;
			isBind = true;
			mBleSendProxy.terminateConnectionPaired(false, "reSync");

			mBleSendProxy.UnregisterScanObserver(this);
			BleProxy.getInstance().makeBleClose();
			// 切换
			ProductType.mCurreentProductType = 1;
			Account acct = mAccountReq.getAccount();
			if (acct != null && acct.getmProfileForBaby() != null) {
				// 本地有数据
				BleProxy.getInstance().terminateConnectionPaired(false,
						"reSync");

				stopPairScan();
				ActivityProxy.moveToTargetActivity(this);
			} else {
				// 去服务器申请
				mAccountReq.get_babyprofile(mAccountReq.getmAcceessToken());
			}

		}
	}

	/**
	 * 宝宝报警
	 */
	@Subscriber(tag = "STARTALARM")
	private void babyStartAlarmListener(BabyAlertPackage mBabyAlertPackage) {
		// If a dialog is open, the new package is forwarded to it; otherwise it is queued and a
		// dialog opens with sound.
		if (mAlertFragment != null) {
			EventBus.getDefault()
					.post(mBabyAlertPackage, "NotifyAlarmToDialog");
		} else {
			DravaFenAlertModule.getInsatnce().addBabyAlertPackage(
					mBabyAlertPackage);
			showNoticeDialog(true);
		}

	}

	private boolean isSignOut;

	private void showNoticeDialog(boolean isPlay) {
		// Only one alert fragment exists at a time, and none is created while the app is in the
		// background.
		if (mAlertFragment == null && !DravaFenApplication.isBackground()) {
			mAlertFragment = new DravaFenBabyAlertFragment();
			// Style 1 is DialogFragment.STYLE_NO_TITLE; a theme of 0 keeps the default.
			mAlertFragment.setStyle(1, 0);
			mAlertFragment.setCancelable(false);
			mAlertFragment.setPlaySound(isPlay);
			
			// In the background no fragment is created and no ack is sent; queued alerts are
			// shown from onStart.
			if (!DravaFenApplication.isBackground()) {
				FragmentManager fm = getSupportFragmentManager();
				mAlertFragment.show(fm,
						DravaFenBabyAlertFragment.class.getName());
				if (isPlay) {
					int ack_data = DravaFenAlertModule.getInsatnce()
							.getAlertData();
					// An alert value of 0 is treated as nothing to acknowledge.
					if (ack_data != 0) {
						mBleSendProxy.sendBabyAlertAck(BleProxy.BabyAckType.app,
								ack_data);
					}
				}
			}
		}
	}

	private Dialog mDialog;
	private ImageView mImgvLoading;

	/**
	 * Shows a non-cancelable spinner: the dialog is shown first, then its content is replaced with
	 * a continuously rotating loading image.
	 */
	protected final void showRoundProcessDialog() {

		mDialog = new android.app.AlertDialog.Builder(this).create();
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		mImgvLoading = new ImageView(this);
		mImgvLoading.setImageResource(R.drawable.ic_loading);
		mDialog.setContentView(mImgvLoading);
		mImgvLoading.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.rotate_all_time));

	}

	public void cancelRoundProcessDialog() {

		// The animation is stopped before the dialog closes; nothing happens if no dialog was
		// created or it is already hidden.
		if (mDialog != null && mDialog.isShowing()) {
			mImgvLoading.clearAnimation();
			mDialog.cancel();
			mDialog.dismiss();
		}
	}
}
