/*
 * Runs a plank session against a paired clip device. A setup flow finds the device and records a
 * reference angle, a four-step countdown starts the session, and each angle reading then decides
 * whether seconds are counted. Readings arrive through the EventBus subscriber. Timer and BLE
 * events arrive as Handler messages in onHandMsg, which drives the tick (what 6), the 60-second
 * failure timeout (7) and the countdown (5). enterMode applies each mode's colour, text and
 * timers, and onClickControl toggles mControlState between START and STOP through startMode and
 * stopMode, which stores the finished session and any new best.
 */
package com.dravafen.fragment.moresport;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.network.toolbox.VolleyLog;
import com.common.util.FontUtils;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.PlankPackage;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DravaFenPreferences;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PlankFragment extends BaseRealTimeFragment implements
		View.OnClickListener {
	/**
	 * Wall-clock start of the current session in milliseconds, set by startMode and copied into
	 * the record by stopMode.
	 */
	private long start_time;
	private Button imgv_next;
	private ImageView imgv_retry;
	private ImageView imgv_loading;
	private ImageView imgv_help;
	private ViewFlipper mViewFlipper;
	private ViewFlipper mSubViewFlipper;
	private ImageView imgv_top;
	private TextView tv_count;
	private TextView tv_desc;
	private Button bt_nodevice;
	private TextView tv_right;
	private TextView tv_angle;
	private TextView tv_left;
	private ImageView imgv_clip;
	private Button bt_control;
	private LinearLayout ll_popup_mode_time;
	private LinearLayout ll_popup_mode_nodevice;
	private View mContentView;

	private LinearLayout ll_popup_mode_error;
	private ImageView imgv_close1;
	private ImageView imgv_close2;
	private LinearLayout ll_main;
	/**
	 * Receiver taken once from the ClipProtocol singleton; its realtime flag and sport type are
	 * switched on when a session starts and off when it stops or the fragment exits.
	 */
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance()
			.getmReceiveProtocol();

	private Button popup_mode_time_enext;
	/**
	 * Holds the latest angle reading while a session runs and, inside stopMode, the record being
	 * saved; recreated in onAttach and reset at start and after every stop.
	 */
	private PlankPackage mPlankPackage;

	/**
	 * Incremented only by the what-6 tick, so it counts seconds spent at a correct angle rather
	 * than elapsed time.
	 */
	private int mTime = 0;// 计时秒数
	private int mFontSpecialSize = 0;
	private int mColor = 0;

	/**
	 * Colour each background animation starts from; every colour-changing branch of enterMode sets
	 * it to the colour it ended on, so the next animation continues from the current background.
	 */
	private int mFromColor;
	private int mEndColor;
	private int mErrorColor;
	private int mRightColor;
	/**
	 * Exclusive limit in degrees: a reading counts as correct only when it differs from REF_ANGLE
	 * by less than 20.
	 */
	public static final int ANGLERANGE = 20;
	/**
	 * Static, so the calibrated reference belongs to the class rather than to one fragment;
	 * readings overwrite it for as long as isCorrected is false.
	 */
	public static int REF_ANGLE = 0;
	/**
	 * The value -1 matches no mode; enterMode(0) sets 0 before any reading is checked, so the
	 * first check always enters mode 2 or 3.
	 */
	private int mCurMode = -1;// 0 倒计时 1 超时失败 2 角度正确 3 角度错误 9 停止 10 重置 11 暂停
	/**
	 * False during calibration, when readings set the reference; the popup's next button sets it
	 * true, and readings are compared against the reference from then on.
	 */
	private boolean isCorrected = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fresh record and a zero count on every attach, so a session never inherits values from
		// an earlier attach.
		mPlankPackage = new PlankPackage();
		mTime = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_plank, container, false);
		// However the countdown popup is dismissed, popodismiss runs.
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
		ll_popup_mode_time = (LinearLayout) view
				.findViewById(R.id.popup_mode_time);
		ll_popup_mode_nodevice = (LinearLayout) view
				.findViewById(R.id.popup_mode_nodevice);
		ll_popup_mode_error = (LinearLayout) view
				.findViewById(R.id.popup_mode_error);
		popup_mode_time_enext = (Button) view
				.findViewById(R.id.popup_mode_time_enext);
		popup_mode_time_enext.setOnClickListener(this);
		// Stays disabled until a calibration reading between 1 and 89 degrees arrives.
		popup_mode_time_enext.setEnabled(false);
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
		bt_control = (Button) view.findViewById(R.id.bt_control);
		bt_control.setOnClickListener(this);
		tv_count = (TextView) view.findViewById(R.id.tv_count_time);
		tv_count.setTypeface(FontUtils.getDigitFont(getActivity().getAssets()));
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		tv_left = (TextView) view.findViewById(R.id.tv_left);
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		tv_angle = (TextView) view.findViewById(R.id.tv_angle);
		initData();
		android.view.ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
		// Sizes come from a 1242-pixel-wide design scaled to the screen width with integer math;
		// for ScreenW 1080 the top image is 1080*1142/1242 = 993 pixels high.
		lp.height = ScreenConfig.ScreenW * 1142 / 1242;
		imgv_top.setLayoutParams(lp);
		android.widget.RelativeLayout.LayoutParams llp = (android.widget.RelativeLayout.LayoutParams) imgv_clip
				.getLayoutParams();
		llp.width = ScreenConfig.ScreenW * 138 / 1242;
		llp.height = ScreenConfig.ScreenW * 221 / 1242;
		// The clip sits at the design's y of 700, lifted by a fifth of its own height; for ScreenW
		// 1080 the height is 192, so the margin is (int)(608 - 38.4) = 569.
		llp.topMargin = (int) (ScreenConfig.ScreenW * 700 / 1242 - llp.height
				* 0.2);
		llp.leftMargin = ScreenConfig.ScreenW * 570 / 1242;
		imgv_clip.setLayoutParams(llp);
		ll_sub1.setLayoutAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The clip image is revealed only once the first sub-page has finished its layout
				// animation.
				startClipAniamtion();
			}
		});
		return view;
	}

	@Override
	public void onDetach() {
		// Ends any running session first, so its data is stored and device streaming is switched
		// off before pending messages are cleared.
		stopMode();
		mLocalHandler.removeMessages(4);
		mLocalHandler.removeMessages(4);
		mLocalHandler.removeMessages(5);
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(2);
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
		case R.id.imgv_close2:
			exit();
			break;
		case R.id.imgv_help:
			onClickHelp();
			break;
		case R.id.bt_control:
			// In START state the button does not start right away: it runs the countdown, whose
			// last step calls onClickControl. In STOP state it stops at once.
			if (mControlState == ControlState.START) {
				enterMode(0);
			} else {
				onClickControl();
			}
			break;
		case R.id.imgv_close1:
			exit();
			break;
		case R.id.imgv_sub_next:
			onClickNext();
			break;
		case R.id.bt_nodevice:
			onClickNodeive();
			break;
		case R.id.imgv_retry:
			onClickRetry();
			break;

		case R.id.popup_mode_time_enext:
			onClickPopNext();
			break;

		default:
			break;
		}
	}

	@Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
	private void notifyPlankListener(PlankPackage info) {

		if (!isCorrected) {
			REF_ANGLE = info.getAngle();
			tv_angle.setText(String.valueOf(REF_ANGLE) + "\u00b0");
			// Accepts 1 to 89 degrees only: a reading of 45 enables the button in the right
			// colour, while 0 or 90 disables it and shows the error colour.
			if (REF_ANGLE > 0 && REF_ANGLE < 90) {
				popup_mode_time_enext.setEnabled(true);
				tv_angle.setTextColor(mRightColor);
			} else {
				popup_mode_time_enext.setEnabled(false);
				tv_angle.setTextColor(mErrorColor);
			}
		} else {
			if (mControlState == ControlState.STOP) {
				// Stored before checkCondition, which reads the angle from this package.
				mPlankPackage = info;
				checkCondition();
			}
		}
	}

	/**
	 * Loads colours and the digit size, then shows zero calories and the saved best plank seconds;
	 * it needs the text views already bound in onCreateView.
	 */
	private void initData() {

		Resources resources = getResources();
		mFontSpecialSize = resources
				.getDimensionPixelSize(R.dimen.font_title00);
		mFromColor = resources.getColor(R.color.sense_realtime_base_color);
		mColor = resources.getColor(R.color.sense_white);
		mErrorColor = resources.getColor(R.color.red);
		mRightColor = resources.getColor(R.color.sense_sport);
		tv_left.setText(SpannableResources.getAccurateCalorie(0.0, mColor,
				mFontSpecialSize, false));
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		SpannableResources.getSpecialTimeDigitSecond(stringBuilder,
				mBestComplete.getBest_finish_plank(), mColor, mFontSpecialSize,
				false);
		tv_right.setText(stringBuilder);
	}

	private void startClipAniamtion() {

		AnimationSet set = new AnimationSet(false);
		// Slides the clip down from one own-height above its place while fading from 40% to full
		// opacity, both over 800 ms.
		TranslateAnimation translate = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		translate.setDuration(800);
		set.addAnimation(translate);
		AlphaAnimation alpha = new AlphaAnimation(0.4f, 1.0f);
		alpha.setDuration(800);
		set.addAnimation(alpha);
		imgv_clip.setVisibility(View.VISIBLE);
		imgv_clip.startAnimation(set);
	}

	@Override
	protected void onHandMsg(Message msg) {
		switch (msg.what) {
		case 2:
			startcmd();
			break;
		case 3:
			bledisconnect();
			break;

		case 4:
			bleconnect();
			break;
		case 5:// count down
			showCount();
			break;
		case 6:
			// One tick per second while the angle is correct: the count, the calories from the
			// adult weight and the side panels are refreshed, and the tick then reschedules itself
			// until mode 3, mode 11, stopMode or detach removes it.
			mTime++;
			tv_count.setText(SpannableResources.getStringBySeconds(mTime));
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			SpannableResources.getSpecialTimeDigitSecond(stringBuilder, mTime,
					mColor, mFontSpecialSize, false);
			tv_right.setText(stringBuilder);
			float calories = AppUtil.calcPlankCalorie(mTime,
					mProfileForAdult.getWeight());
			tv_left.setText(SpannableResources.getAccurateCalorie(calories,
					mColor, mFontSpecialSize, false));
			SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();
			// The right panel shows whichever is larger, the count or the saved best: with a best
			// of 30, tick 31 shows 31 while tick 12 still shows 30.
			if (mTime > mBestComplete.getBest_finish_plank()) {
				SpannableResources.getSpecialTimeDigitSecond(stringBuilder1,
						mTime, mColor, mFontSpecialSize, false);
				tv_right.setText(stringBuilder1);
			} else {
				SpannableResources.getSpecialTimeDigitSecond(stringBuilder1,
						mBestComplete.getBest_finish_plank(), mColor,
						mFontSpecialSize, false);
				tv_right.setText(stringBuilder1);
			}
			mLocalHandler.sendEmptyMessageDelayed(6, 1000L);
			break;
		case 7:
			// Fires after 60 seconds in mode 3. onClickControl stops the session from STOP state
			// and resets the screen, then mode 1 shows the failure dialog; the stopMode run inside
			// mode 1 finds mTime already 0 and stores nothing.
			mLocalHandler.removeMessages(7);
			onClickControl();
			enterMode(1);
			break;
		case 8:
			// An arg1 of 0 calls hideBle(true); any other value calls hideBle(false).
			if (msg.arg1 == 0) {// false
				hideBle(true);
			} else {
				hideBle(false);
			}
			break;
		case 9:
			bleConnnectTimeOut();
			break;
		default:
			break;
		}
	}

	@Override
	protected boolean pauseMode() {
		mLocalHandler.removeMessages(7);
		// mTime is kept so that resuming continues the count. The best is updated in memory,
		// saved locally and sent to the profile here.
		if (mBestComplete.getBest_finish_plank() < mTime) {
			mBestComplete.setBest_finish_plank(mTime);
			HashMap<String, String> keys = new HashMap<String, String>();
			keys.put("best_finish_plank", String.valueOf(mTime));
			DravaFenPreferences.saveObjectWithUser(mAccount.getUid(),
					mBestComplete);
			mAccountReq.updateProfile(keys);
		}
		return true;
	}

	@Override
	protected boolean resumeMode() {
		tv_count.setText(SpannableResources.getStringBySeconds(mTime));
		if (mBleSendProxy.isPaired()) {
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy.startFetchTimedata(17);
			mReceiveProtocol.setmCurrentSportType(20);
			return true;
		}
		return false;
	}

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

	/**
	 * Calls enterMode only when the mode changes, so the tick and the timeout are scheduled once
	 * per change. With REF_ANGLE 40, a reading of 55 gives a difference of 15 and mode 2; a
	 * reading of 60 gives 20 and mode 3.
	 */
	private void checkCondition() {

		int angerDiff = Math.abs(REF_ANGLE - mPlankPackage.getAngle());
		int mode = 0;
		if (angerDiff < ANGLERANGE) {
			mode = 2;
		} else {
			mode = 3;
		}
		if (mode != mCurMode) {
			enterMode(mode);
		}
	}

	/**
	 * Shows the loading page with a spinning indicator; one second later message 2 runs startcmd,
	 * which moves on to the result page.
	 */
	private void onClickNext() {
		mSubViewFlipper.showNext();
		imgv_loading.startAnimation(AnimationUtils.loadAnimation(
				getActivity(), R.anim.rotate_all_time));
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);
	}

	/**
	 * Locks the reference angle, moves the main flipper on and starts the countdown.
	 */
	private void onClickPopNext() {
		isCorrected = true;
		mViewFlipper.showNext();
		enterMode(0);
	}

	/**
	 * Shows one of three panels: no stored device; a stored but unpaired device (the error panel);
	 * or a paired device, where streaming also starts so calibration readings begin to arrive.
	 */
	private void startcmd() {
		mSubViewFlipper.showNext();
		DeviceInfo info = mDataBaseManager.getmDeviceInfo();
		if (info.isDevicehave()) {
			if (!mBleSendProxy.isPaired()) {
				ll_popup_mode_time.setVisibility(View.GONE);
				ll_popup_mode_error.setVisibility(View.VISIBLE);
				ll_popup_mode_nodevice.setVisibility(View.GONE);
			} else {
				mReceiveProtocol.setRealTime(true);
				mBleSendProxy
						.startFetchTimedata(17);
				mReceiveProtocol.setmCurrentSportType(20);
				ll_popup_mode_time.setVisibility(View.VISIBLE);
				ll_popup_mode_error.setVisibility(View.GONE);
				ll_popup_mode_nodevice.setVisibility(View.GONE);
			}
		} else {
			ll_popup_mode_time.setVisibility(View.GONE);
			ll_popup_mode_error.setVisibility(View.GONE);
			ll_popup_mode_nodevice.setVisibility(View.VISIBLE);
		}
	}

	private void onClickRetry() {
		// Returns to the loading page and reruns startcmd one second later, so the device state is
		// checked again.
		mSubViewFlipper.showPrevious();
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);
	}

	private void onClickNodeive() {
		exit();
	}

	private void onClickHelp() {
		SportHelpFragment mSportHelpFragment = new SportHelpFragment();
		Bundle bundle = new Bundle();
		// Builds the URL from sport type 20 and the language code in R.string.lan, which must
		// parse as an integer or parseInt throws NumberFormatException.
		String mUrl = RequestManager.getSportHelp(20,
				Integer.parseInt(getResources().getString(R.string.lan)));
		bundle.putString("keyurl", mUrl);
		bundle.putString("keytitle", getResources()
				.getString(R.string.plank_title));
		mSportHelpFragment.setArguments(bundle);
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(
				mSportHelpFragment, "sportHelpFragment", true);
	}

	/**
	 * Clears the reading record, shows the current count and zero calories, and notes the start
	 * time. Only with a paired device does it start streaming and return true; otherwise
	 * bledisconnect runs and false keeps the control in START.
	 */
	private boolean startMode() {
		hideGpsIndicator();
		mPlankPackage.reset();
		tv_count.setText(SpannableResources.getStringBySeconds(mTime));
		tv_left.setText(SpannableResources.getAccurateCalorie(0.0, mColor,
				mFontSpecialSize, false));
		start_time = System.currentTimeMillis();
		if (mBleSendProxy.isPaired()) {
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy.startFetchTimedata(17);
			mReceiveProtocol.setmCurrentSportType(20);
			return true;
		} else {
			bledisconnect();
			return false;
		}
	}

	/**
	 * Cancels the tick and the timeout, stops streaming and builds the session record; it always
	 * returns true.
	 */
	private boolean stopMode() {
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(7);
		if (mBleSendProxy.isPaired()) {
			mBleSendProxy.startFetchTimedata(1);
			mReceiveProtocol.setmCurrentSportType(-1);
		}
		mReceiveProtocol.setRealTime(false);
		// Times are set before the mTime check, but the record is saved only when at least one
		// correct second was counted; a session that never reached mode 2 stores nothing.
		mPlankPackage.setStart_time(start_time);
		mPlankPackage.setEnd_time(System.currentTimeMillis());
		if (mTime > 0) {
			mPlankPackage.setTimeline(System.currentTimeMillis());
			// Two calorie values are kept: the basic value is stored as calories and passed to
			// insertPlank, and the full value is stored as the sum.
			float basiccaloires = AppUtil.calcBasicPlankCalorie(mTime,
					mProfileForAdult.getWeight());
			mPlankPackage.setCalories(basiccaloires);
			mPlankPackage.setSumcalories(AppUtil.calcPlankCalorie(mTime,
					mProfileForAdult.getWeight()));
			mPlankPackage.setTime_interval(mTime);
			VolleyLog.e("mPlankPackage=" + mPlankPackage.toString());
			// The same record is queued for upload as sport 20 and written locally, then other
			// screens are told through the refresh_sport_time tag.
			mDataBaseManager.insertUpLoadData(mAccount.getUid(),
					mPlankPackage.toJsonString1(), mPlankPackage.toString(),
					"sport", 20, false);
			mDataBaseManager.insertPlank(mPlankPackage, mAccount.getUid(),
					basiccaloires, mTime);
			EventBus.getDefault().post(
					"sport",
					"refresh_sport_time");
		}
		// A new best is persisted to preferences and sent to the profile.
		if (mBestComplete.getBest_finish_plank() < mTime) {
			mBestComplete.setBest_finish_plank(mTime);
			HashMap<String, String> keys = new HashMap<String, String>();
			keys.put("best_finish_plank", String.valueOf(mTime));
			DravaFenPreferences.saveObjectWithUser(mAccount.getUid(),
					mBestComplete);
			mAccountReq.updateProfile(keys);
		}
		// Cleared last, after both the record and the best have used it.
		mTime = 0;
		mPlankPackage.reset();
		return true;
	}

	/**
	 * Leaves only while the fragment is attached and resumed, so a click arriving in any other
	 * state does nothing; streaming is switched off before the back stack is popped.
	 */
	private void exit() {
		FragmentActivity fragmentActivity = getActivity();
		if (null == fragmentActivity) {
			return;
		}
		FragmentManager manager = fragmentActivity.getSupportFragmentManager();
		if (null == manager || !isResumed()) {
			return;
		}
		mReceiveProtocol.setRealTime(false);
		if (mBleSendProxy.isPaired()) {
			mBleSendProxy.startFetchTimedata(1);
		}
		manager.popBackStack();
	}

	@Override
	protected void enterMode(int mode) {
		// Recorded first so that checkCondition compares against it. Each colour change animates
		// the ll_main background from mFromColor over 600 ms, and a mode that matches no branch
		// only updates mCurMode.
		mCurMode = mode;
		Resources resources = getResources();
		if (0 == mode) {// count down
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ObjectAnimator anim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			anim.setDuration(600L);
			anim.setEvaluator(new ArgbEvaluator());
			anim.start();
			mFromColor = mEndColor;
			// Resets the countdown index and shows the popup; message 5 runs showCount at once,
			// which starts the four-step sequence.
			mCounter = 0;
			mTimerCountPop.showPopup(mContentView, getActivity());
			mLocalHandler.sendEmptyMessage(5);
			startPlayCount();
		} else if (1 == mode) {// time out
			// Timeout mode stops the tick, stores the session through stopMode and shows the
			// failure dialog, which is built once and reused.
			mLocalHandler.removeMessages(6);
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ObjectAnimator anim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			anim.setDuration(600L);
			anim.setEvaluator(new ArgbEvaluator());
			anim.start();
			mFromColor = mEndColor;
			stopMode();
			if (null == mAlertDialog) {
				mAlertDialog = new AlertDialog(getActivity())
						.builder()
						.setCancelable(false)
						.setMsg(
								resources
										.getString(R.string.plank_label1))
						.setPositiveButton(resources.getString(R.string.ok),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mAlertDialog.dismiss();
									}
								});
			}
			// Skipped while the dialog is already up, so repeated timeouts do not show it twice.
			if (!mAlertDialog.isShowing())
				mAlertDialog.show();
		} else if (2 == mode) {// 角度正确
			// Cancels any pending failure timeout and starts the one-second tick.
			mLocalHandler.removeMessages(7);
			mLocalHandler.sendEmptyMessageDelayed(6,
					1000L);
			mEndColor = resources.getColor(R.color.sense_green);
			tv_desc.setText(R.string.plank_label2);
			bt_control.setTextColor(mEndColor);
			// 刷新界面
			ObjectAnimator anim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			anim.setDuration(600L);
			anim.setEvaluator(new ArgbEvaluator());
			anim.start();
			mFromColor = mEndColor;
		} else if (3 == mode) {// 角度错误超过时间失败
			// Stops counting and arms the failure timeout: unless a correct reading arrives within
			// 60 seconds, message 7 ends the session.
			mLocalHandler.removeMessages(6);
			mLocalHandler.sendEmptyMessageDelayed(7, 60000);
			mEndColor = resources.getColor(R.color.sense_yellow);
			tv_desc.setText(R.string.plank_label3);
			bt_control.setTextColor(mEndColor);
			// 刷新界面
			ObjectAnimator anim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			anim.setDuration(600L);
			anim.setEvaluator(new ArgbEvaluator());
			anim.start();
			mFromColor = mEndColor;
		} else if (9 == mode) {// stop
			mLocalHandler.removeMessages(6);
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ObjectAnimator anim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			anim.setDuration(600L);
			anim.setEvaluator(new ArgbEvaluator());
			anim.start();
			mFromColor = mEndColor;
			stopMode();
		} else if (10 == mode) {// reset
			// Reset mode only restores the colour and text, because onClickControl has already run
			// stopMode before calling it.
			mLocalHandler.removeMessages(6);
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			// 刷新界面
			ObjectAnimator anim = ObjectAnimator.ofInt(ll_main,
					"backgroundColor", mFromColor, mEndColor);
			anim.setDuration(600L);
			anim.setEvaluator(new ArgbEvaluator());
			anim.start();
			mFromColor = mEndColor;
		} else if (11 == mode) {// pause mode
			// Pause stops the tick, and pauseMode cancels the failure timeout.
			mLocalHandler.removeMessages(6);
			pauseMode();
		}
	}

	/**
	 * Shows Counter[mCounter] and schedules the next call one second later while mCounter is below
	 * 4, so indexes 0 to 3 appear at 0, 1, 2 and 3 seconds; the fifth call, at 4 seconds, hides
	 * the popup and starts the session through onClickControl.
	 */
	protected void showCount() {
		if (mCounter < 4) {
			mLocalHandler.sendEmptyMessageDelayed(5,
					1000L);
			mTimerCountPop.showText(Counter[mCounter++]);
		} else {
			mTimerCountPop.hidePopup(mContentView, getActivity());
			onClickControl();
		}
	}

}
