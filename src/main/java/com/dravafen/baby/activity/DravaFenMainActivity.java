/*
 * The main screen adds two tab fragments and a floating arc menu that opens an aerobic or
 * anaerobic sport view. While the screen is visible it also drives the Bluetooth pairing scan.
 * onStart starts the pair scan, a 60-second countdown and a handler loop that stops and restarts
 * the scan every few seconds, and onStop cancels all three. As a ScanObserver, scanResult stops
 * scanning and starts pairing as soon as the target device shows up. Event-bus subscribers show or
 * hide the wait dialog, restart the countdown when Bluetooth comes back on, and handle sign-out or
 * exit. onCreate, onResume and onStart each finish the activity instead of doing their work when
 * DravaFenCheckActivity.isExitApp is set.
 */
package com.dravafen.baby.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.framework.customview.arcmenu.FloatingActionButton;
import com.android.framework.customview.arcmenu.FloatingActionMenu;
import com.android.framework.customview.arcmenu.SubActionButton;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.app.service.CheckAppService;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.alert.DravaFenAlertModule;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.dfu.BluetoothModule;
import com.dravafen.baby.dfu.ScanObserver;
import com.dravafen.baby.model.PreviousUserInfo;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.MessageReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.tag.GpsTag;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.fragment.DravaFenMyFragment;
import com.dravafen.fragment.SportShowFragment;
import com.dravafen.fragment.healthkit.HealthKitGoalFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面
 * 
 */
public class DravaFenMainActivity extends DravaFenShareActivity implements
		DravaFenAlertModule.NotificationListener, ScanObserver {
	/**
	 * Fragment tags indexed by tab position. onCreate adds fragments only for the first two.
	 */
	private static final String[] FragmentTAGS = {"TabMy",  
	    "TabHealth",  "TabCircle","TabSetting" };
	/**
	 * Countdown length in ms (60 000). When it runs out and a pair timeout is allowed, the timer
	 * reports BLE exception 1 and restarts itself, so the report repeats every 60 s until the
	 * timer is cancelled.
	 */
	private static final int CHECK_SCAN_TIMEOUT = 60 * 1000;
	/**
	 * Period in ms (3 000) of the scan-check loop in mScanHandler, also used as the first delay
	 * posted from onStart.
	 */
	private static final int CHECK_SCAN_DELAY = 3 * 1000;
	/**
	 * Static flag read in onResume. When it is true, NOtifyMsg is shown once in a dialog and the
	 * flag is cleared, so a message queued while the screen was not in front appears on the next
	 * resume.
	 */
	public static boolean isShowNotification = false;
	/**
	 * Gap in ms between stopping the pair scan and starting it again.
	 */
	private static  final int CHECK_RESTARTSCAN_DELAY = 50;
	public static String NOtifyMsg = null;
	private static final int MSG_CHECKSCAN_SCANING = 12;
	private static final int MSG_CHECKSCAN_RESTARTSCAN = 13;
	/**
	 * Set true by exitMain and reset in onStart. While true, scanResult only stops the scan and
	 * never starts pairing.
	 */
	private boolean isSignOut;

	private MessageReq mMessageReq = RequestManager.getInstance()
			.getmMessageReq();
	@SuppressWarnings("deprecation")
	private CountDownTimer mCountDownTimer;
	private SportShowFragment mShowFragment;
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance()
			.getmReceiveProtocol();
	// Periodically restarts the pair scan while the activity is visible
	private Handler mScanHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// Timeline from onStart: the first check runs at 3 s, posts the next one for 6 s, and
			// stops the scan. If the stop succeeds, the scan restarts at 3.05 s. The loop
			// continues until onStop or exitMain removes both messages.
			switch (msg.what) {
			case MSG_CHECKSCAN_SCANING:
				// Clearing pending checks before posting a new one keeps at most one check queued,
				// even if this message arrives twice.
				removeMessages(MSG_CHECKSCAN_SCANING);
				sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING, CHECK_SCAN_DELAY);
				if(mBleSendProxy.stopPairScan()){
					sendEmptyMessageDelayed(MSG_CHECKSCAN_RESTARTSCAN, CHECK_RESTARTSCAN_DELAY);
				}
				break;
			case MSG_CHECKSCAN_RESTARTSCAN:
				removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
				mBleSendProxy.startPairScan();
				break;
			default:
				break;
			} 
		}
	};

	/**
	 * Starts this screen with FLAG_ACTIVITY_CLEAR_TOP and a slide-in animation. showClearTop below
	 * does exactly the same.
	 */
	public static void show(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);
	}

	public static void showClearTop(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, DravaFenMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_left);
	}

	/**
	 * Bus events tagged "wait" show the progress dialog for waitting. Any other value, null
	 * included, cancels it.
	 */
	@Subscriber(tag = "wait")
	private void waitListener(final AccountTag.WaitType waitType) {
		if (waitType == AccountTag.WaitType.waitting) {
			showProgressDialog();
		} else {
			cancelProgressDialog();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (DravaFenCheckActivity.isExitApp) {
			finish();
		} else {
			// Runs before mAccountReq is taken and the common request data is reset, so both see
			// any restored account.
			DravaFenApplication.INSTANCE.checkRestoreAccount();

			mAccountReq = RequestManager.getInstance().getmAccountReq();
			RequestManager.getInstance().getmCommonReq().reset();

			addTabFragment(ll_me, new DravaFenMyFragment(), FragmentTAGS[0]);
			addTabFragment(ll_health, new HealthKitGoalFragment(),
					FragmentTAGS[1]);
			// Defaults to the first tab. The "focusedtab" value in a saved state bundle overrides
			// it.
			int focusedTab = 0;
			if (savedInstanceState != null) {
				focusedTab = savedInstanceState.getInt("focusedtab", 0);
			}
			selectTabFragment(focusedTab);

			// The timer ticks every second, but onTick does nothing. Only onFinish matters.
			mCountDownTimer = new CountDownTimer(CHECK_SCAN_TIMEOUT, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					if (mBleSendProxy.isAllowPairTimeOut()) {
						mBroadcastNotifier
								.broadCastBleException(1);
						// Restarting from inside onFinish is what makes the 60-second report
						// repeat.
						mCountDownTimer.start();
					}
				}
			};
			initAddMenu();
			// Clearing real-time mode here means onStart calls startFetchTimedata(1) on the first
			// start.
			mReceiveProtocol.setRealTime(false);
			// Registration is undone in onDestroy or in exitMain.
			mBleSendProxy.registerScanObserver(this);
		}
	}

	/**
	 * Builds the plus button inside mAddFrameLayout and a two-item arc menu. Each item is a
	 * vertical layout with an icon at two thirds of the sub-button size above a bold white label.
	 */
	private void initAddMenu() {
		int actionButtonSize = getResources().getDimensionPixelSize(
				R.dimen.arc_button_radius);
		int actionButtonContentSize = getResources().getDimensionPixelSize(
				R.dimen.arc_button_content_radius);
		int subActionButtonSize = getResources().getDimensionPixelSize(
				R.dimen.arc_sub_radius);
		final int menuRadius = getResources().getDimensionPixelSize(
				R.dimen.arc_menu_radius);

		FrameLayout.LayoutParams starParams = new FrameLayout.LayoutParams(
				actionButtonSize, actionButtonSize);
		FrameLayout.LayoutParams fabIconStarParams = new FrameLayout.LayoutParams(
				actionButtonContentSize, actionButtonContentSize);
		final ImageView fabIconNew = new ImageView(this);
		fabIconNew.setImageResource(R.drawable.ic_tab_add);
		fabIconNew.setLayoutParams(starParams);
		mFloatingActionButton = new FloatingActionButton.Builder(this)
				.setContentView(fabIconNew, fabIconStarParams)
				.setPosition(5)
				.setLayoutParams(starParams).setParent(mAddFrameLayout).build();
		FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(
				subActionButtonSize, subActionButtonSize);

		SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);
		rLSubBuilder.setLayoutParams(blueParams);
		ImageView rlIcon1 = new ImageView(this);
		ImageView rlIcon2 = new ImageView(this);
		rlIcon1.setImageResource(R.drawable.ic_aerobic);
		rlIcon2.setImageResource(R.drawable.ic_anaerobic);
		FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Example: a 60 px sub-button gives a 40 px icon, since integer division truncates 60*2/3.
		LinearLayout.LayoutParams icon1layout = new LinearLayout.LayoutParams(
				subActionButtonSize * 2 / 3, subActionButtonSize * 2 / 3);
		linearLayout.addView(rlIcon1, icon1layout);

		TextView text1 = new TextView(this);
		text1.setTypeface(text1.getTypeface(), Typeface.BOLD);
		text1.setText(R.string.sport_plus_aerobic);
		text1.setTextColor(getResources().getColor(R.color.sense_white));
		text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.font_small));
		// A 4-unit padding is scaled by screen density into pixels, then cast down to an int.
		text1.setPadding((int) (4 * ScreenConfig.ScreenDesity),
				(int) (4 * ScreenConfig.ScreenDesity), 0, 0);
		LinearLayout.LayoutParams layoutParamstext1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(text1, layoutParamstext1);

		LinearLayout linearLayout2 = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout2.setLayoutParams(layoutParams2);
		linearLayout2.setOrientation(LinearLayout.VERTICAL);
		linearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams icon2layout = new LinearLayout.LayoutParams(
				subActionButtonSize * 2 / 3, subActionButtonSize * 2 / 3);
		linearLayout2.addView(rlIcon2, icon2layout);

		TextView text2 = new TextView(this);
		text2.setTypeface(text2.getTypeface(), Typeface.BOLD);
		text2.setText(R.string.sport_plus_anaerobic);
		text2.setPadding((int) (4 * ScreenConfig.ScreenDesity),
				(int) (4 * ScreenConfig.ScreenDesity), 0, 0);
		text2.setTextColor(getResources().getColor(R.color.sense_white));
		text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.font_small));

		LinearLayout.LayoutParams layoutParams2text2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout2.addView(text2, layoutParams2text2);
		// The same SubActionButton builder is reused, and each build() takes the content view set
		// just before it. The arc runs from 225 to 315 degrees, a 90-degree span, at menuRadius.
		mFloatingActionMenu = new FloatingActionMenu.Builder(this)
				.addSubActionView(
						rLSubBuilder.setContentView(linearLayout,
								blueContentParams).build())
				.addSubActionView(
						rLSubBuilder.setContentView(linearLayout2,
								blueContentParams).build())
				.attachTo(mFloatingActionButton)
				.setRadius(menuRadius)
				.setStartAngle(225)
				.setEndAngle(315)
				.build();

		// The click only records the sport type and a pending fragment, then closes the menu. The
		// fragment is added in onMenuClosed. If the menu is already closed, the fragment waits for
		// the next close.
		mFloatingActionMenu.getSubActionItems().get(0).view
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						SportShowFragment.SHOW_TYPE = SportShowFragment.SportShowType.aerobic;

						mShowFragment = new SportShowFragment();
						if (mFloatingActionMenu.isOpen()) {
							mFloatingActionMenu.close(true);
						}

					}
				});
		mFloatingActionMenu.getSubActionItems().get(1).view
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						SportShowFragment.SHOW_TYPE = SportShowFragment.SportShowType.anaerobic;
						mShowFragment = new SportShowFragment();
						if (mFloatingActionMenu.isOpen()) {
							mFloatingActionMenu.close(true);
						}

					}
				});

		mFloatingActionMenu
				.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {

					@Override
					public void onMenuOpened(FloatingActionMenu menu) {
						// The icon is set to 0 degrees and animated to 45 on open, with the blur
						// view shown. onMenuClosed does the reverse and hides the blur.
						fabIconNew.setRotation(0);
						PropertyValuesHolder pvhR = PropertyValuesHolder
								.ofFloat(View.ROTATION, 45);
						ObjectAnimator animation = ObjectAnimator
								.ofPropertyValuesHolder(fabIconNew, pvhR);
						animation.start();
						mBlurView.setVisibility(View.VISIBLE);

					}

					@Override
					public void onMenuClosed(FloatingActionMenu menu) {
						fabIconNew.setRotation(45);
						PropertyValuesHolder pvhR = PropertyValuesHolder
								.ofFloat(View.ROTATION, 0);
						ObjectAnimator animation = ObjectAnimator
								.ofPropertyValuesHolder(fabIconNew, pvhR);
						animation.start();
						mBlurView.setVisibility(View.GONE);
						// Show the sport fragment chosen from the menu once it has closed
						if (mShowFragment != null) {
							addMoreSportFragment(mShowFragment,
									"SportShowFragment", true);
							// Clearing the pending fragment stops the next close of the menu from
							// adding it a second time.
							mShowFragment = null;
						}
					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();
		if (DravaFenCheckActivity.isExitApp) {
			finish();
			isShowNotification = false;
		} else {
			// Alerts reach this screen only while it is resumed. onPause unregisters the listener.
			DravaFenAlertModule.getInsatnce().registerNotificationListener(this);
			if (isShowNotification) {
				isShowNotification = false;
				// Shown only when the app is not exiting. On the exit path the flag is cleared
				// without showing anything.
				showNotification(NOtifyMsg);
			}
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		DravaFenAlertModule.getInsatnce().UnregisterNotificationListener();
	}

	@Override
	protected void onStart() {
		// Map readiness and the sign-out flag are reset on every start, before super.onStart.
		CheckAppService.isReadyShowMap = false;
		isSignOut = false;
		super.onStart();
		if (DravaFenCheckActivity.isExitApp) {
			finish();
		} else {
			// Pulls messages, then starts the pair scan, the 60 s countdown and the 3 s scan-check
			// loop. onStop undoes all three.
			mMessageReq.pullMesssgages();
			mBleSendProxy.startPairScan();
			mCountDownTimer.start();
			mScanHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,
					CHECK_SCAN_DELAY);
			// When not in real-time mode, a start requests time data with 1. onStop requests it
			// with 0, unless the map is about to be shown.
			if (!mReceiveProtocol.isRealTime()) {
				mBleSendProxy.startFetchTimedata(1);

			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pending scan checks are removed before the scan stops, so a queued restart cannot turn
		// it back on after onStop.
		mScanHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
		mScanHandler.removeMessages(MSG_CHECKSCAN_SCANING);
		mCountDownTimer.cancel();
		mBleSendProxy.stopPairScan();
		if (!mReceiveProtocol.isRealTime() && !CheckAppService.isReadyShowMap) {
			mBleSendProxy.startFetchTimedata(0);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBleSendProxy.UnregisterScanObserver(this);
		RequestManager.getInstance().getmCommonReq().clearData();
	}

	@Override
	public void showNotification(String msg) {
		// Any dialog still on screen is dismissed first. A new non-cancelable dialog titled msg
		// then replaces it, and its OK button dismisses it.
		if (mPromotionAlertDialog != null && mPromotionAlertDialog.isShowing()) {
			mPromotionAlertDialog.dismiss();
		}
		if (mPromotionAlertDialog == null || !mPromotionAlertDialog.isShowing()) {
			mPromotionAlertDialog = new AlertDialog(this);
			mPromotionAlertDialog
					.builder()
					.setCancelable(false)
					.setTitle(msg)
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
	public void scanResult(BluetoothDevice device, int rssi) {
		// Pairing is tried only when the module is neither paired nor pairing, the user has not
		// signed out and DFU mode is off. In every other case the scan is stopped, with the
		// sign-out state added to the caller tag.
		BluetoothModule mBluetoothModule =  mBleSendProxy.getmBluetoothModule();
		
		if (!mBluetoothModule.isIsPaired() && !mBluetoothModule.isPairing()
				&& !isSignOut && !mBleSendProxy.isDfuMode()) {

			if (mBluetoothModule.isTargetDevice(device.getAddress())) {
				// The countdown is cancelled and the scan stopped before pairing starts, so
				// neither the timeout report nor further scan results interfere with the pairing.
				mCountDownTimer.cancel();
				mBluetoothModule.stopScan(this.getClass().getName());
				mBroadcastNotifier.broadCastHideBle();
				try {
					// startPair is called by name through executeMethodOn. A NoSuchMethodException
					// is only printed, so pairing silently does not start.
					DravaFenApplication.executeMethodOn(0, mBluetoothModule, "startPair",  device.getAddress());
				} catch (NoSuchMethodException e) {

					e.printStackTrace();
				}
			} else if (mBluetoothModule.isNullDevice()) {
				mBluetoothModule.stopScan(this.getClass().getName());
			}
		} else {
			mBluetoothModule.stopScan(this.getClass().getName()
					+ "isSignOut=" + isSignOut);
		}
	}

	@Subscriber
	private void bleToggle(BleTag.BleToggle bleToggle) {

		// Turning Bluetooth on restarts the 60 s countdown. The null check covers events that
		// arrive after an onCreate that finished early without creating the timer.
		if (bleToggle == BleTag.BleToggle.on && mCountDownTimer != null) {
			mCountDownTimer.start();
		}
	}

	@Subscriber(tag = "exit")
	private void exitMain(AccountTag.ExitType exitType) {
		// Both exit paths stop the scan loop, set isSignOut and drop this scan observer. Sign-out
		// also hides the GPS indicator, ends the paired connection, clears the access token, signs
		// the account out and returns to the start screen. Any other exit type goes to the choice
		// screen.
		RequestManager.getInstance().removemErrorListener();
		if (exitType == AccountTag.ExitType.SignOut) {
			EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
			mScanHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
			mScanHandler.removeMessages(MSG_CHECKSCAN_SCANING);
			isSignOut = true;
			mBleSendProxy.terminateConnectionPaired(false, "signout");
			PreviousUserInfo.clearAccessToken();
			mAccountReq.sign_out();
			mBleSendProxy.UnregisterScanObserver(this);
			DravaFenStartActivity.showClearTop(this);

		} else {
			mScanHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
			mScanHandler.removeMessages(MSG_CHECKSCAN_SCANING);
			isSignOut = true;
			mBleSendProxy.UnregisterScanObserver(this);
			ActivityProxy.moveToChoiceActivity(this, true);
		}
	}

}
