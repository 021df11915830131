/*
 * Runs a timed side-bend exercise screen. Intro pages on two ViewFlippers lead, after a device
 * check, to a live page where a four-step countdown popup starts real-time fetching from the
 * paired device. While a session runs, SideBendPackage events are stored and passed through
 * mLocalHandler message 1 to refreshUi. refreshUi picks the posture image and switches between
 * mode 2 (green, countdown ticking) and mode 4 (yellow, countdown paused). Message 7 advances
 * mTime once a second, and reaching Max ends the session in mode 1. The shared fields mFromColor,
 * mCurMode and mControlState link these steps, so each colour fade starts where the last one
 * ended.
 */
package com.dravafen.fragment.moresport;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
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
import com.dravafen.baby.communication.SideBendPackage;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SideBendFragment extends BaseRealTimeFragment implements
		View.OnClickListener {

	private ViewFlipper mViewFlipper;
	private ViewFlipper mSubViewFlipper;
	private ImageView imgv_top;
	private Button bt_nodevice;
	/**
	 * Hold length in seconds; the label always shows Max - mTime, so after three ticks it reads 7.
	 */
	private static final int Max = 10;
	/**
	 * Seconds already held in the deeper posture; reset by onAttach, stopMode and the tick that
	 * reaches Max.
	 */
	private int mTime = 0;// 倒计时时间
	private View mContentView;
	private int mFontSpecialSize = 0;
	private ImageView imgv_close1;
	private ImageView imgv_close2;
	private Button bt_control;
	private ImageView imgv_loading;
	private ImageView imgv_help;
	private ImageView imgv_retry;
	private ImageView imgv_posture;
	private TextView tv_desc;
	private TextView tv_time;
	private int mFromColor;
	private int mEndColor;
	/**
	 * Colour passed to SpannableResources for the time digits; initData and refreshUi set it to
	 * white.
	 */
	private int mColor = 0;
	private ImageView imgv_clip;
	private Button imgv_next;
	private LinearLayout ll_main;

	/**
	 * Receive-side protocol object from ClipProtocol.getInstance(); start, stop and exit all
	 * toggle its real-time flag and sport type.
	 */
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance()
			.getmReceiveProtocol();

	public SideBendFragment() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Resetting here means a re-attached fragment starts again from the full Max seconds.
		mTime = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sidebend,
				container, false);

		// Dismissing the countdown popup by any route runs popodismiss from the base class.
		mTimerCountPop = new TimerCountPop(getActivity());
		mTimerCountPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popodismiss();
			}
		});
		mContentView = view;
		mViewFlipper = (ViewFlipper) view.findViewById(R.id.viewflipper);
		mSubViewFlipper = (ViewFlipper) view
				.findViewById(R.id.sub_viewflipper);
		ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
		LinearLayout ll_sub1 = (LinearLayout) view
				.findViewById(R.id.ll_sub1);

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

		initData();
		SpannableStringBuilder time = new SpannableStringBuilder();
		// Draws the initial label before any tick; with mTime 0 it shows Max, which is 10.
		SpannableResources.getSpecialTimeDigitSeconds(time, (Max - mTime),
				mColor, mFontSpecialSize, false);
		tv_time.setText(time);

		android.view.ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
		// Sizes are scaled from a 1242-pixel-wide reference layout; on a 1080-pixel screen the top
		// image is 1080*1142/1242 = 993 pixels high.
		lp.height = ScreenConfig.ScreenW * 1142 / 1242;
		imgv_top.setLayoutParams(lp);

		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
		llp.width = ScreenConfig.ScreenW * 138 / 1242;
		llp.height = ScreenConfig.ScreenW * 221 / 1242;
		// Integer division runs first, then 20% of the clip height is subtracted; at width 1080
		// this gives 608 - 192*0.2 = 569.6, cast to 569.
		llp.topMargin = (int) (ScreenConfig.ScreenW * 700 / 1242 - llp.height * 0.2);
		llp.leftMargin = ScreenConfig.ScreenW * 570 / 1242;
		imgv_clip.setLayoutParams(llp);

		// The clip image only slides in after the intro page's layout animation has finished.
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
		// Stops fetching and cancels every pending message code this class posts, so no handler
		// step touches views after detach.
		stopMode();
		mLocalHandler.removeMessages(2);
		mLocalHandler.removeMessages(1);
		mLocalHandler.removeMessages(4);
		mLocalHandler.removeMessages(7);

		mLocalHandler.removeMessages(5);
		mLocalHandler.removeMessages(8);
		mLocalHandler.removeMessages(9);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		super.onDetach();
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
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgv_close1: {
			exit();
		}
			break;
		case R.id.imgv_close2: {
			exit();
		}
			break;
		// In START state the button does not start directly: mode 0 shows the countdown popup, and
		// showCount calls onClickControl when it finishes.
		case R.id.bt_control: {
			if (mControlState == ControlState.START) {
				enterMode(0);
			} else {
				onClickControl();
			}
		}
			break;
		case R.id.imgv_help: {
			onClickHelp();
		}
			break;
		case R.id.imgv_retry: {
			onClickRetry();
		}
			break;
		case R.id.bt_nodevice: {
			onClickNodeive();
		}
			break;
		case R.id.imgv_sub_next: {
			onClickNext();
		}
			break;
		}
	}

	/**
	 * Packets are accepted only while mControlState is STOP, that is while a session is running;
	 * outside a session they are dropped.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
	private void notifySideBendListener(SideBendPackage sideBendPackage) {
		if (mControlState == ControlState.STOP) {
			this.mSideBendPackage = sideBendPackage;
			mLocalHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Last mode passed to enterMode, or -1 for none; refreshUi compares against it so a repeated
	 * posture does not restart the colour fade.
	 */
	private int mCurMode = -1;
	private SideBendPackage mSideBendPackage;

	/**
	 * Dispatches the message codes this class posts: 2 device check, 1 UI refresh, 5 popup
	 * countdown, 7 hold tick, 9 connect timeout, and 4, 3 and 8 for BLE state.
	 */
	@Override
	protected void onHandMsg(Message msg) {
		switch (msg.what) {
		case 4: {
			bleconnect();
		}
			break;
		case 2: {
			startcmd();
		}
			break;
		case 3: {
			bledisconnect();
		}
			break;
		case 1: {
			refreshUi();
		}
			break;
		case 8: {
			// arg1 of 0 hides the BLE indicator and any other value shows it.
			if (msg.arg1 == 0) {
				hideBle(true);
			} else {
				hideBle(false);
			}
		}
			break;
		case 5: {
			showCount();
		}
			break;
		case 7://倒计时
		{
			// Removing pending ticks first means that duplicates queued by refreshUi and mode 2 do
			// not each add a second.
			mLocalHandler.removeMessages(7);
			mTime++;
			SpannableStringBuilder time = new SpannableStringBuilder();
			SpannableResources.getSpecialTimeDigitSeconds(time, (Max - mTime),
					mColor, mFontSpecialSize, false);
			tv_time.setText(time);
			// On the last tick, onClickControl stops the session and enters mode 10, and then mode
			// 1 overrides its text and posture image.
			if (mTime == Max) {
				mTime = 0;
				onClickControl();
				enterMode(1);
			} else {
				mLocalHandler
						.sendEmptyMessageDelayed(
								7, 1000L);
			}
		}
			break;
		case 9: {
			bleConnnectTimeOut();
		}
			break;
		}
	}

	@Override
	protected boolean resumeMode() {
		boolean result = true;

		SpannableStringBuilder time = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitSeconds(time, (Max - mTime),
				mColor, mFontSpecialSize, false);
		tv_time.setText(time);

		if (mBleSendProxy.isPaired()) {
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy
					.startFetchTimedata(18);
			mReceiveProtocol
					.setmCurrentSportType(22);

		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Toggles between running and stopped; the button text and close icon change only if startMode
	 * or stopMode reports success.
	 */
	@Override
	protected void onClickControl() {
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
				enterMode(10);
			}
		}
	}

	private void initData() {
		Resources resources = getResources();
		mFontSpecialSize = resources
				.getDimensionPixelSize(R.dimen.font_title00);
		// The first background fade in enterMode starts from this base colour.
		mFromColor = resources.getColor(R.color.sense_realtime_base_color);
		mColor = resources.getColor(R.color.sense_white);

	}

	private void startClipAniamtion() {
		AnimationSet animationSet = new AnimationSet(false);

		// Slides the clip image down from one full own-height above its place while fading it in
		// from 40% opacity, both over 800 ms.
		TranslateAnimation translate = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF,
				0f);
		translate.setDuration(800);
		animationSet.addAnimation(translate);

		Animation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
		alphaAnimation.setDuration(800);
		animationSet.addAnimation(alphaAnimation);
		imgv_clip.setVisibility(View.VISIBLE);
		imgv_clip.startAnimation(animationSet);
	}

	private void refreshUi() {
		mColor = getResources().getColor(R.color.sense_white);
		// A twist_dir of 0 selects the left image and 1 the right; the centre bend status shows
		// the centre image either way, and other directions leave the image unchanged.
		if (mSideBendPackage.getTwist_dir() == 0) {
			if (mSideBendPackage.getBendStatus() == SideBendPackage.BendStatus.center) {
				imgv_posture
						.setImageResource(R.drawable.ic_realtime_sidebend_center);
			} else {
				imgv_posture
						.setImageResource(R.drawable.ic_realtime_sidebend_left);
			}
		} else if (mSideBendPackage.getTwist_dir() == 1) {
			if (mSideBendPackage.getBendStatus() == SideBendPackage.BendStatus.center) {
				imgv_posture
						.setImageResource(R.drawable.ic_realtime_sidebend_center);
			} else {
				imgv_posture
						.setImageResource(R.drawable.ic_realtime_sidebend_right);
			}
		}

		int mode = mCurMode;
		if (mSideBendPackage.getBendStatus() == SideBendPackage.BendStatus.deeper) {
			mode = 2;
			// Queued on every deeper packet, not only on a mode change; the tick handler's
			// removeMessages keeps these from stacking up.
			mLocalHandler.sendEmptyMessageDelayed(
					7, 1000L);

		} else {
			mode = 4;
		}

		// enterMode runs only on a change, so a stream of identical packets triggers a single
		// fade.
		if (mode != mCurMode) {
			enterMode(mode);

		}
	}

	private void onClickNext() {
		mSubViewFlipper.showNext();
		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_all_time);
		imgv_loading.startAnimation(animation);
		// The loading spinner runs for one second before startcmd checks the device.
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);

	}

	private void startcmd() {
		DeviceInfo deviceinfo = mDataBaseManager.getmDeviceInfo();
		// Flipper steps: paired goes to the live page and the countdown; a known but unpaired
		// device skips two sub-pages; no device advances one.
		if (deviceinfo.isDevicehave()) {
			if (mBleSendProxy.isPaired()) {
				mViewFlipper.showNext();
				enterMode(0);
			} else {
				mSubViewFlipper.showNext();
				mSubViewFlipper.showNext();
			}
		} else {
			mSubViewFlipper.showNext();
		}
	}

	private void onClickRetry() {
		// Steps back the two sub-pages that startcmd skipped when unpaired, returning to the
		// loading page, and then repeats the device check.
		mSubViewFlipper.showPrevious();
		mSubViewFlipper.showPrevious();
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);
	}

	private void onClickNodeive() {
		exit();
	}

	private void onClickHelp() {
		SportHelpFragment sportHelpFragment = new SportHelpFragment();
		Bundle bundle = new Bundle();
		// The language code is read from a string resource and parsed as an int, so a non-numeric
		// value there throws NumberFormatException.
		String url = RequestManager
				.getSportHelp(
						22,
						Integer.parseInt(getResources().getString(
								R.string.lan)));

		bundle.putString(SportHelpFragment.KEY_URL, url);
		bundle.putString(SportHelpFragment.KEY_TITLE, getResources().getString(R.string.sidebend_title));
		sportHelpFragment.setArguments(bundle);
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(
				sportHelpFragment, "sportHelpFragment", true);
	}

	private boolean startMode() {
		hideGpsIndicator();
		boolean result = true;

		SpannableStringBuilder time = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitSeconds(time, (Max - mTime),
				mColor, mFontSpecialSize, false);
		tv_time.setText(time);

		if (mBleSendProxy.isPaired()) {
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy
					.startFetchTimedata(18);
			mReceiveProtocol
					.setmCurrentSportType(22);

		} else {
			// When no device is paired, the disconnect UI is shown and the caller keeps the START
			// state.
			bledisconnect();
			result = false;
		}
		return result;
	}

	/**
	 * Always returns true; the stop command and sport-type reset are sent only when paired, but
	 * the real-time flag and mTime are cleared in every case.
	 */
	private boolean stopMode() {
		boolean result = true;
		if (mBleSendProxy.isPaired()) {
			mBleSendProxy.startFetchTimedata(1);
			mReceiveProtocol.setmCurrentSportType(-1);
		}
		mReceiveProtocol.setRealTime(false);
		mTime = 0;
		return result;
	}

	private void exit() {

		FragmentActivity activity = getActivity();

		if (activity != null) {
			FragmentManager fragmentManager = activity
					.getSupportFragmentManager();

			// Leaves only while resumed; otherwise the click does nothing and nothing is popped.
			if (fragmentManager != null && isResumed() == true) {
				mReceiveProtocol.setRealTime(false);
				if (mBleSendProxy.isPaired()) {
					mBleSendProxy.startFetchTimedata(1);
				}
				fragmentManager.popBackStack();
			}
		}

	}

	@Override
	protected boolean pauseMode() {
		// Pausing is not supported here: this always returns false.
		boolean result = false;

		return result;
	}

	@Override
	protected void enterMode(int mode) {

		// Recorded before any branch, so even mode 6, which changes nothing, updates mCurMode.
		mCurMode = mode;

		Resources resources = getResources();
		ValueAnimator colorAnim;

		if (mode == 0) {
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			// Each branch fades ll_main's background from mFromColor to its colour over 600 ms,
			// then stores that colour as the next fade's start.
			colorAnim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			mCounter = 0;
			// Resets the popup counter and posts message 5 at once, so the first number appears
			// without delay.
			mTimerCountPop.showPopup(mContentView, getActivity());
			mLocalHandler.sendEmptyMessage(5);
			startPlayCount();
		} else if (mode == 1) {
			mLocalHandler.removeMessages(7);
			// Cleared to -1 so that the next packet, whatever its posture, counts as a mode
			// change.
			mCurMode = -1;
			imgv_posture
					.setImageResource(R.drawable.ic_realtime_sidebend_center);
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(R.string.sidebend_label1);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			stopMode();
		} else if (mode == 2) {// 进入深度的状态
			mEndColor = resources.getColor(R.color.sense_green);
			tv_desc.setText(R.string.sidebend_label2);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			mLocalHandler.sendEmptyMessageDelayed(7, 1000L);
		} else if (mode == 4) {

			mLocalHandler.removeMessages(7);
			mEndColor = resources.getColor(R.color.sense_yellow);
			tv_desc.setText(R.string.sidebend_label4);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
		} else if (mode == 6) {

		} else if (mode == 9) {

			mLocalHandler.removeMessages(7);
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			stopMode();
		} else if (mode == 10) {// 结束的时候

			mLocalHandler.removeMessages(7);
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			colorAnim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
		}
	}

	protected void showCount() {

		// Shows Counter[0] to Counter[3] at one-second steps; the fifth call, four seconds after
		// the first, hides the popup and starts the session.
		if (mCounter < 4) {
			mLocalHandler.sendEmptyMessageDelayed(5, 1000L);
			mTimerCountPop.showText(Counter[mCounter++]);
		} else {
			mTimerCountPop.hidePopup(mContentView, getActivity());
			onClickControl();
		}
	}

}
