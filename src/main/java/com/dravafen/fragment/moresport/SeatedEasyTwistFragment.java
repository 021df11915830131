/*
 * Runs a real-time seated twist exercise screen fed by a BLE clip device. An intro page leads,
 * through a one-second loading step, to a device check that either shows an error or no-device
 * panel or starts a 10-second countdown. The countdown is followed by a four-step count popup,
 * after which onClickControl starts streaming (fetch type 19, sport type 23). While running,
 * packages from the event bus trigger refreshUi, which picks mode 2 (green, hold timer running) or
 * mode 4 (yellow, timer cleared). After ten held seconds the session stops and mode 1 shows the
 * finish label. Every timed step goes through mLocalHandler, whose message codes onHandMsg
 * dispatches.
 */
package com.dravafen.fragment.moresport;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.communication.SeatedEasyTwistPackage;
import com.dravafen.baby.communication.SideBendPackage;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener itself so that one switch in onClick serves every button
 * registered in onCreateView.
 */
public class SeatedEasyTwistFragment extends BaseRealTimeFragment implements View.OnClickListener {

	private ViewFlipper mViewFlipper;
	private ViewFlipper mSubViewFlipper;
	private LinearLayout ll_popup_mode_nodevice, ll_popup_mode_time, ll_popup_mode_error;

	private ImageView imgv_posture;
	private TextView tv_desc;
	private ImageView imgv_top;
	private Button imgv_next;
	private ImageView imgv_loading;
	private ImageView imgv_close1;
	private ImageView imgv_close2;
	private ImageView imgv_retry;
	private Button bt_nodevice;
	private ImageView imgv_clip;
	private TextView tv_time;
	private LinearLayout ll_main;
	private Button bt_control;
	private TextView tv_count_time;
	private View mContentView;
	private ImageView imgv_help;

	/**
	 * Taken from the ClipProtocol instance when the fragment object is built; the start, resume,
	 * stop and exit paths toggle its real-time flag and current sport type.
	 */
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
	/**
	 * Holds the exercise data for the current session; it is replaced by each accepted event-bus
	 * delivery and reset by startMode and stopMode.
	 */
	private SeatedEasyTwistPackage mSeatedEasyTwistPackage;

	/**
	 * mFromColor is the start colour of the next background animation, and each animating branch
	 * of enterMode sets it to mEndColor so the next transition begins where the last one ended.
	 */
	private int mEndColor;
	/**
	 * Seconds held so far in the hold timer, kept in 0..10 and shown as 10 - mTime, so 3 held
	 * seconds display as 7.
	 */
	private int mTime = 0;
	private int mFontSpecialSize = 0;
	private int mFromColor;
	private int mColor = 0;
	/**
	 * -1 means no mode is active; refreshUi calls enterMode only when the computed mode differs
	 * from this value.
	 */
	private int mCurMode = -1;
	/**
	 * Pre-start countdown value, shown and then decremented by handler message 6 until it reaches
	 * 0.
	 */
	private int mTimeCount = 10;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fresh package is created on attach, so refreshUi and startMode never see a null
		// package even before any event arrives.
		mSeatedEasyTwistPackage = new SeatedEasyTwistPackage();
		mTime = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_seatedeasytwist, container, false);
		// Dismissing the count popup by any means routes to popodismiss.
		mTimerCountPop = new TimerCountPop(getActivity());
		mTimerCountPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popodismiss();
			}
		});
		mContentView = view;
		mViewFlipper = (ViewFlipper) view.findViewById(R.id.viewflipper);
		mSubViewFlipper = (ViewFlipper) view.findViewById(R.id.sub_viewflipper);
		ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
		LinearLayout ll_sub1 = (LinearLayout) view.findViewById(R.id.ll_sub1);
		ll_popup_mode_time = (LinearLayout) view.findViewById(R.id.popup_mode_time);
		ll_popup_mode_nodevice = (LinearLayout) view.findViewById(R.id.popup_mode_nodevice);
		ll_popup_mode_error = (LinearLayout) view.findViewById(R.id.popup_mode_error);
		tv_title = (TextView) view.findViewById(R.id.textView1);
		mTitle = tv_title.getText().toString();
		imgv_top = (ImageView) view.findViewById(R.id.imgv_top);
		imgv_clip = (ImageView) view.findViewById(R.id.imgv_clip);
		imgv_next = (Button) view.findViewById(R.id.imgv_sub_next);
		imgv_retry = (ImageView) view.findViewById(R.id.imgv_retry);
		imgv_retry.setOnClickListener(this);
		bt_nodevice = (Button) view.findViewById(R.id.bt_nodevice);
		bt_nodevice.setOnClickListener(this);
		imgv_next.setOnClickListener(this);
		imgv_close1 = (ImageView) view.findViewById(R.id.imgv_close1);
		imgv_close2 = (ImageView) view.findViewById(R.id.imgv_close2);
		imgv_close1.setOnClickListener(this);
		imgv_close2.setOnClickListener(this);
		imgv_loading = (ImageView) view.findViewById(R.id.imgv_loading);
		imgv_help = (ImageView) view.findViewById(R.id.imgv_help);
		imgv_help.setOnClickListener(this);
		imgv_posture = (ImageView) view.findViewById(R.id.imgv_posture);
		bt_control = (Button) view.findViewById(R.id.bt_control);
		bt_control.setOnClickListener(this);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_count_time = (TextView) view.findViewById(R.id.tv_count_time);
		initData();
		ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
		// Sizes are scaled from a 1242-pixel-wide design; on a 1080-wide screen the height is
		// 1080*1142/1242 = 993 with integer division.
		lp.height = ScreenConfig.ScreenW * 1142 / 1242;
		imgv_top.setLayoutParams(lp);

		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
		llp.width = ScreenConfig.ScreenW * 138 / 1242;
		llp.height = ScreenConfig.ScreenW * 221 / 1242;
		// Places the clip so that 20% of its height sits above the design's 700 mark; at width
		// 1080 the height is 192, so the top margin is (int)(608 - 38.4) = 569.
		llp.topMargin = (int) (ScreenConfig.ScreenW * 700 / 1242 - llp.height * 0.2);
		llp.leftMargin = ScreenConfig.ScreenW * 570 / 1242;
		imgv_clip.setLayoutParams(llp);
		// Only when the layout animation of ll_sub1 ends does the clip slide in, so the clip
		// appears after the page content has animated into place.
		ll_sub1.setLayoutAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				startClipAniamtion();
			}
		});
		return view;
	}

	@Override
	public void onDetach() {
		// Ends streaming and clears the hold timer before the queued handler callbacks are
		// removed, so delayed ticks do not touch views once the fragment is detached.
		stopMode();
		mLocalHandler.removeMessages(2);
		mLocalHandler.removeMessages(1);
		mLocalHandler.removeMessages(4);
		mLocalHandler.removeMessages(4);
		mLocalHandler.removeMessages(5);
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(7);
		mLocalHandler.removeMessages(8);
		mLocalHandler.removeMessages(9);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_close1:
			exit();
			break;
		case R.id.imgv_close2:
			exit();
			break;
		case R.id.imgv_sub_next:
			onClickNext();
			break;
		case R.id.imgv_retry:
			onClickRetry();
			break;
		case R.id.bt_nodevice:
			onClickNodeive();
			break;
		case R.id.bt_control:
			// START means no session is running. The first press therefore runs enterMode(0), and
			// the real start happens when showCount finishes and calls onClickControl; any later
			// press stops the session.
			if (mControlState == ControlState.START) {
				enterMode(0);
			} else {
				onClickControl();
			}
			break;
		case R.id.imgv_help:
			onClickHelp();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unused")
	@Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
	private void notifySeatedEasyTwistListener(SeatedEasyTwistPackage seatedEasyTwistPackage) {
		// Packages are accepted only while a session runs (state STOP) and are dropped otherwise;
		// the refresh is posted to the handler instead of being run directly.
		if (mControlState == ControlState.STOP) {
			mSeatedEasyTwistPackage = seatedEasyTwistPackage;
			mLocalHandler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onHandMsg(Message msg) {
		switch (msg.what) {
		case 1:
			refreshUi();
			break;
		case 2:
			startcmd();
			break;
		case 3:
			bledisconnect();
			break;
		case 4:
			bleconnect();
			break;
		case 5:
			showCount();
			break;
		case 6:
			// Clearing pending 6 messages first keeps a single countdown chain even if startcmd is
			// triggered again.
			mLocalHandler.removeMessages(6);
			SpannableStringBuilder ssb1 = new SpannableStringBuilder();
			SpannableResources.getSpecialTimeDigitSeconds(ssb1, mTimeCount, Color.BLACK, mFontSpecialSize, false);
			tv_count_time.setText(ssb1);
			// The value is shown before it is decremented, so starting from 10 the display reads
			// 10 down to 1 over about ten seconds. At 0 the flipper moves on, the count popup
			// starts and the counter is reset for the next use.
			mTimeCount--;
			if (mTimeCount == 0) {
				mViewFlipper.showNext();
				enterMode(0);
				mTimeCount = 10;
			} else {
				mLocalHandler.sendEmptyMessageDelayed(6, 1000);
			}
			break;
		case 7:
			// Both refreshUi and enterMode(2) queue delayed 7 messages; removing the pending ones
			// first leaves only one tick chain.
			mLocalHandler.removeMessages(7);
			mTime++;
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			SpannableResources.getSpecialTimeDigitSeconds(ssb, 10 - mTime, mColor, mFontSpecialSize, false);
			tv_time.setText(ssb);
			// The tenth tick shows 0. It then resets mTime and calls onClickControl, which stops
			// the running session and enters mode 10, and then enters mode 1 to show the finish
			// label.
			if (mTime == 10) {
				mTime = 0;
				onClickControl();
				enterMode(1);
			} else {
				mLocalHandler.sendEmptyMessageDelayed(7, 1000);
			}
			break;
		case 8:
			// arg1 of 0 calls hideBle(true); any other value calls hideBle(false).
			if (msg.arg1 == 0) {
				hideBle(true);
			} else {
				hideBle(false);
			}
			break;
		case 9:
			bleConnnectTimeOut();
			break;
		}
	}

	@Override
	protected boolean pauseMode() {
		// Only the hold timer is cancelled, and mTime is kept so that resumeMode can redisplay the
		// remaining seconds.
		mLocalHandler.removeMessages(7);
		return true;
	}

	@Override
	protected boolean resumeMode() {
		// Redraws the remaining time first, then returns false without touching the protocol if
		// the device is not paired. Otherwise it restarts streaming like startMode but leaves the
		// package untouched.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitSeconds(ssb, 10 - mTime, mColor, mFontSpecialSize, false);
		tv_time.setText(ssb);
		if (!mBleSendProxy.isPaired()) {
			return false;
		} else {
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy.startFetchTimedata(19);
			mReceiveProtocol.setmCurrentSportType(23);
			mLocalHandler.sendEmptyMessage(1);
		}
		return true;
	}

	@Override
	protected void onClickControl() {
		// State and button text change only when startMode or stopMode return true; startMode
		// returns false when the device is not paired, while stopMode always returns true.
		if (mControlState == ControlState.START) {
			if (startMode()) {
				imgv_close2.setEnabled(false);
				bt_control.setText(R.string.realtime_stop);
				mControlState = ControlState.STOP;
			}
		} else {
			if (stopMode()) {
				imgv_close2.setEnabled(true);
				bt_control.setText(R.string.realtime_start);
				mControlState = ControlState.START;
				// Mode 10 returns the background to the base colour and clears the description
				// after a stop.
				enterMode(10);
			}
		}
	}

	private void initData() {
		// Must run after tv_time is found; it sets the font size and colours used by every time
		// display and the first background animation.
		Resources res = getResources();
		mFontSpecialSize = res.getDimensionPixelSize(R.dimen.font_title00);
		mFromColor = res.getColor(R.color.sense_realtime_base_color);
		mColor = res.getColor(R.color.sense_white);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitSeconds(ssb, 10 - mTime, mColor, mFontSpecialSize, false);
		tv_time.setText(ssb);
	}

	private void startClipAniamtion() {
		AnimationSet animationSet = new AnimationSet(false);
		Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(800);
		animationSet.addAnimation(translateAnimation);
		Animation show = new AlphaAnimation(0.4f, 1.0f);
		show.setDuration(800);
		animationSet.addAnimation(show);
		imgv_clip.setVisibility(View.VISIBLE);
		imgv_clip.startAnimation(animationSet);
	}

	private void refreshUi() {
		Resources res = getResources();
		mFontSpecialSize = res.getDimensionPixelSize(R.dimen.font_title00);
		mColor = res.getColor(R.color.sense_white);
		// Direction 0 shows the left image and 1 the right; any other value leaves the current
		// image.
		if (mSeatedEasyTwistPackage.getTwist_dir() == 0) {
			imgv_posture.setImageResource(R.drawable.ic_realtime_seatedeasytwist_left);
		} else if (mSeatedEasyTwistPackage.getTwist_dir() == 1) {
			imgv_posture.setImageResource(R.drawable.ic_realtime_seatedeasytwist_right);
		}
		int mode = mCurMode;
		// A bend status of deeper selects mode 2 and queues an extra tick, which handler case 7
		// collapses into the single timer chain; any other status selects mode 4, which stops the
		// timer.
		if (mSeatedEasyTwistPackage.getBendStatus() == SideBendPackage.BendStatus.deeper) {
			mode = 2;
			mLocalHandler.sendEmptyMessageDelayed(7, 1000);
		} else {
			mode = 4;
		}
		if (mode != mCurMode) {
			enterMode(mode);
		}
	}

	private void onClickNext() {
		// Advances to the loading page and spins its indicator, and after one second message 2
		// runs startcmd.
		mSubViewFlipper.showNext();
		imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time));
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);
	}

	/**
	 * Moves past the loading page and then shows one panel. With no device recorded, the no-device
	 * panel appears. A recorded but unpaired device shows the error panel with retry. A paired
	 * device starts streaming and the countdown from 10.
	 */
	private void startcmd() {
		mSubViewFlipper.showNext();
		DeviceInfo deviceinfo = mDataBaseManager.getmDeviceInfo();
		if (deviceinfo.isDevicehave()) {
			if (mBleSendProxy.isPaired()) {
				mReceiveProtocol.setRealTime(true);
				mBleSendProxy.startFetchTimedata(19);
				mReceiveProtocol.setmCurrentSportType(23);
				ll_popup_mode_error.setVisibility(View.GONE);
				ll_popup_mode_nodevice.setVisibility(View.GONE);
				ll_popup_mode_time.setVisibility(View.VISIBLE);
				mTimeCount = 10;
				mLocalHandler.sendEmptyMessage(6);
			} else {
				ll_popup_mode_error.setVisibility(View.VISIBLE);
				ll_popup_mode_nodevice.setVisibility(View.GONE);
				ll_popup_mode_time.setVisibility(View.GONE);
			}
		} else {
			ll_popup_mode_error.setVisibility(View.GONE);
			ll_popup_mode_nodevice.setVisibility(View.VISIBLE);
			ll_popup_mode_time.setVisibility(View.GONE);
		}
	}

	private void onClickRetry() {
		// Shows the time panel at once and repeats the device check one second later through
		// message 2.
		ll_popup_mode_error.setVisibility(View.GONE);
		ll_popup_mode_nodevice.setVisibility(View.GONE);
		ll_popup_mode_time.setVisibility(View.VISIBLE);
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);
	}

	private void onClickNodeive() {
		exit();
	}

	private void onClickHelp() {
		SportHelpFragment sportHelpFragment = new SportHelpFragment();
		Bundle bundle = new Bundle();
		// The help URL is built from sport id 23 and a language code read from a string resource;
		// Integer.parseInt throws NumberFormatException if that resource is not numeric.
		String url = RequestManager.getSportHelp(23, Integer.parseInt(getResources().getString(R.string.lan)));
		bundle.putString("keyurl", url);
		bundle.putString("keytitle", getResources().getString(R.string.seatedeasytwist_title));
		sportHelpFragment.setArguments(bundle);
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(sportHelpFragment, "sportHelpFragment",
				true);
	}

	private boolean startMode() {
		// The package is reset and the start time stamped before pairing is checked; an unpaired
		// device runs bledisconnect and the start reports failure.
		hideGpsIndicator();
		mSeatedEasyTwistPackage.reset();
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitSeconds(ssb, 10 - mTime, mColor, mFontSpecialSize, false);
		tv_time.setText(ssb);
		mSeatedEasyTwistPackage.setStart_time(System.currentTimeMillis());
		if (!mBleSendProxy.isPaired()) {
			bledisconnect();
			return false;
		} else {
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy.startFetchTimedata(19);
			mReceiveProtocol.setmCurrentSportType(23);
			mLocalHandler.sendEmptyMessage(1);
		}
		return true;
	}

	private boolean stopMode() {
		// Clears the hold timer, and when paired switches the fetch back to type 1 and the sport
		// type to -1. Real-time is turned off in every case, the end time is stamped, and then
		// mTime and the package are reset.
		mLocalHandler.removeMessages(7);
		if (mBleSendProxy.isPaired()) {
			mBleSendProxy.startFetchTimedata(1);
			mReceiveProtocol.setmCurrentSportType(-1);
		}
		mReceiveProtocol.setRealTime(false);
		mSeatedEasyTwistPackage.setEnd_time(System.currentTimeMillis());
		mTime = 0;
		mSeatedEasyTwistPackage.reset();
		return true;
	}

	private void exit() {
		FragmentActivity fa = getActivity();
		if (fa != null) {
			FragmentManager fm = fa.getSupportFragmentManager();
			// The back stack is popped only when the activity exists and this fragment is resumed;
			// otherwise the request is ignored.
			if (fm != null && this.isResumed()) {
				mReceiveProtocol.setRealTime(false);
				if (mBleSendProxy.isPaired()) {
					mBleSendProxy.startFetchTimedata(1);
				}
				fm.popBackStack();
			}
		}
	}

	@Override
	protected void enterMode(int mode) {
		mCurMode = mode;
		Resources res = getResources();
		ValueAnimator colorAnim;
		if (mode == 0) {
			mEndColor = res.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			// Resetting mCounter makes showCount walk Counter from index 0, and message 5 is sent
			// at once so the first entry appears immediately.
			mCounter = 0;
			mTimerCountPop.showPopup(mContentView, getActivity());
			mLocalHandler.sendEmptyMessage(5);
			startPlayCount();
		} else if (mode == 1) {
			mEndColor = res.getColor(R.color.sense_realtime_base_color);
			mLocalHandler.removeMessages(7);
			// mCurMode is put back to -1 so the next package always causes a mode change and its
			// animation.
			mCurMode = -1;
			tv_desc.setText(R.string.seatedeasytwist_label1);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			stopMode();
		} else if (mode == 2) {
			mEndColor = res.getColor(R.color.sense_green);
			tv_desc.setText(R.string.seatedeasytwist_label2);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			mLocalHandler.sendEmptyMessageDelayed(7, 1000);
		} else if (mode == 4) {
			mLocalHandler.removeMessages(7);
			mEndColor = res.getColor(R.color.sense_yellow);
			tv_desc.setText(R.string.seatedeasytwist_label4);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
		} else if (mode == 9) {
			mLocalHandler.removeMessages(7);
			mEndColor = res.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			stopMode();
		} else if (mode == 10) {
			mLocalHandler.removeMessages(7);
			mEndColor = res.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
		} else if (mode == 11) {
			pauseMode();
		}
	}

	protected void showCount() {
		// Shows Counter[0] to Counter[3] one second apart. On the fifth call it hides the popup
		// and calls onClickControl, which, with state START, starts the session; Counter must hold
		// at least four entries.
		if (mCounter < 4) {
			mLocalHandler.sendEmptyMessageDelayed(5, 1000);
			mTimerCountPop.showText(Counter[mCounter++]);
		} else {
			mTimerCountPop.hidePopup(mContentView, getActivity());
			onClickControl();
		}
	}
}
