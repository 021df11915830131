/*
 * Runs one real-time deep squat session fed by a paired BLE device and shows its count, calories,
 * speed and best record. Tapping next shows a spinner and, one second later, message 2 checks
 * whether a device is stored and paired; if it is, mode 0 shows a popup countdown that starts the
 * session through onClickControl. Each package from the EventBus is added to a session total and
 * to a queue of at most 20 recent packages, and message 1 redraws the figures from both. Every
 * package re-arms two idle reminders through mLocalHandler: message 6 after 30 s turns the screen
 * yellow, and message 7 after 60 s stops the session and shows a dialog. stopMode stores sessions
 * with a count above zero and raises the best record.
 */
package com.dravafen.fragment.moresport;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.DeepSquatPackage;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DravaFenPreferences;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 
 * @description 深蹲
 * 
 */
public class DeepSquatFragment extends BaseRealTimeFragment implements View.OnClickListener {


	/**
	 * Shared receive protocol, fetched once when the fragment is built; sessions switch it to
	 * real-time with sport type 19, and stop or exit switch real-time off.
	 */
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();

	private CountDownTimer mCountDownTimer;
	/**
	 * Seconds shown on the session clock; the timer adds one per tick, and stopMode sets it back
	 * to 0.
	 */
	private long mTime = 0;

	/**
	 * Holds up to 20 recent packages for the speed average; it is created in onAttach, so it is
	 * null before the fragment is attached.
	 */
	private LinkedBlockingQueue<DeepSquatPackage> mDeepSquatPackages = null;
	private ViewFlipper mViewFlipper;
	private ViewFlipper mSubViewFlipper;
	private LinearLayout ll_main;
	private LinearLayout ll_sub1;
	private ImageView imgv_top;
	private ImageView imgv_clip;
	private Button imgv_next;
	private ImageView imgv_retry;
	private Button bt_nodevice;
	private ImageView imgv_close1;
	private ImageView imgv_close2;
	private Button bt_control;
	private ImageView imgv_help;
	private ImageView imgv_loading;

	private TextView tv_count;
	private TextView tv_desc;
	//底部index0
	private TextView tv_squat_cnt;
	//底部index1
	private TextView tv_left;
	//底部index2
	private TextView tv_center;
	//底部index3
	private TextView tv_right;

	/**
	 * Font size and colour are read again from resources on each refresh; mSpeed is the averaged
	 * count per 60 interval units and keeps its last value when no new average can be made.
	 */
	private int mFontSpecialSize = 0;
	private int mColor = 0;
	private int mSpeed = 0;
	/**
	 * 当前状态,默认-1, -1:初始化状态;0:GoToReadyMode;1:HelpMode;2:CompeteMode;
	 */
	private int mCurMode = -1;
	/**
	 * Sums over the queue, rebuilt from zero on every refresh.
	 */
	private float mWalkTime;
	private int mSteps;


	/**---------------------------------------下面是属性变量--------------------------------------*/
	private int mFromColor;
	/**
	 * 目标颜色
	 */
	private int mEndColor;


	/**
	 * 主视图
	 */
	private View mContentView;

	/**
	 * Running total for the session: each package is added to it, and it is reset when a session
	 * starts and again when stopMode ends one.
	 */
	private DeepSquatPackage mDeepSquatPackage;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mDeepSquatPackages = new LinkedBlockingQueue<>();
		mDeepSquatPackage = new DeepSquatPackage();
		mTime = 0;
		// Counts up, not down: 1000*60*60*24*7 = 604,800,000 ms (7 days) still fits in an int, and
		// each one-second tick adds a second to mTime.
		mCountDownTimer = new CountDownTimer(1000 * 60 * 60 * 24 * 7, 1000) {
			public void onTick(long millisUntilFinished) {
				mTime++;
				// tv_count is only set in onCreateView, so the timer must not tick before the view
				// exists; only startMode starts it.
				tv_count.setText(SpannableResources.getStringBySeconds(mTime));
			}

			public void onFinish() {
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_deepsquat, container,
				false);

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
		ll_sub1 = (LinearLayout) view.findViewById(R.id.ll_sub1);

		tv_title = (TextView) view.findViewById(R.id.textView1);
		// Keeps the title text from the layout in mTitle.
		mTitle =tv_title.getText().toString();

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
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);

		//index0
		tv_squat_cnt = (TextView) view.findViewById(R.id.tv_squat_cnt);
		//index1
		tv_left = (TextView) view.findViewById(R.id.tv_left);
		//index2
		tv_center = (TextView) view.findViewById(R.id.tv_center);
		//index3
		tv_right = (TextView) view.findViewById(R.id.tv_right);

		// Must run after the four bottom text views are found, because it writes starting values
		// into them.
		initData();

		ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
		// Sizes come from a layout 1242 units wide, scaled to the screen width with integer
		// division; for ScreenW 1080 the height is 1080*1142/1242 = 993.
		lp.height = ScreenConfig.ScreenW * 1142 / 1242;
		imgv_top.setLayoutParams(lp);

		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
		llp.width = ScreenConfig.ScreenW * 138 / 1242;
		llp.height = ScreenConfig.ScreenW * 221 / 1242;
		// Puts the clip 20% of its own height above the 700-unit line; for ScreenW 1080 that is
		// 608 - 192*0.2 = 569.6, truncated to 569.
		llp.topMargin = (int) (ScreenConfig.ScreenW * 700 / 1242 - llp.height * 0.2);
		llp.leftMargin = ScreenConfig.ScreenW * 570 / 1242;
		imgv_clip.setLayoutParams(llp);

		// When the layout animation of ll_sub1 ends, the clip drop animation starts.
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
		// stopMode stores a running session that has a count above zero before the fragment
		// leaves; the pending handler messages are then removed so none fire after detach.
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
		case R.id.bt_control:
			// In the START state the button first runs the countdown of mode 0, which starts the
			// session when it ends; in any other state it stops the session.
			if(mControlState==ControlState.START){
				enterMode(0);
			}else{
				onClickControl();
			}

			break;
		case R.id.imgv_close2:
		case R.id.imgv_close1:
			exit();
			break;
		case R.id.imgv_help:
			onClickHelp();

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

		default:
			break;
		}
	}

	/**
	 * Called on the main thread for tag refresh_more_sport_time. Moving both idle reminders
	 * forward with each package means they fire only after 30 s or 60 s with no packages at all.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
	private void notifyDeepSquatPackageListener(DeepSquatPackage deepSquatPackage) {
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(7);
		mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
		mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
		mDeepSquatPackage.addDeepSquatPackage(deepSquatPackage);
		// keep only the latest 20 packages for the speed calculation
		if (mDeepSquatPackages.size() < 20) {
			mDeepSquatPackages.add(deepSquatPackage);
		} else {
			// When the queue is full its oldest package is dropped first, so its size never goes
			// past 20.
			mDeepSquatPackages.remove();
			mDeepSquatPackages.add(deepSquatPackage);
		}

		// refreshUi runs through message 1 in onHandMsg.
		mLocalHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onHandMsg(Message msg) {
		switch (msg.what) {
		//更新UI
		case 1:
			refreshUi();
			break;

			//跳转到StartCmd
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
			//不动提醒
		case 6:
			// The yellow idle mode is entered only once until another mode replaces it.
			if(mCurMode!=3){
				enterMode(3);
			}
			break;

		case 7:
			// onClickControl switches the control state, and mode 1 then shows the idle dialog.
			onClickControl();
			enterMode(1);
			break;
		case 8:
			// arg1 of 0 hides the BLE indicator with true; any other value passes false.
			if(msg.arg1==0){
				hideBle(true);
			}else{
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
		// Cancels both idle reminders so a paused session does not end itself; it always returns
		// true.
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(7);
		// Raises the best record, saves it locally and sends it to the profile. This does not end
		// or save the session.
		if(mBestComplete.getBest_finish_deepsquat() < mDeepSquatPackage.getCnt()) {
			mBestComplete.setBest_finish_deepsquat(mDeepSquatPackage.getCnt());
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("best_finish_deepsquat", String.valueOf(mDeepSquatPackage.getCnt()));
			DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
			mAccountReq.updateProfile(map);
		}

		return true;
	}


	@Override
	protected boolean resumeMode() {
		tv_count.setText(SpannableResources.getStringBySeconds(mTime));
		// Restarts the device feed with the same values as startMode; when the device is not
		// paired it returns false and real-time stays off.
		if(mBleSendProxy.isPaired()){
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy.startFetchTimedata(16);
			mReceiveProtocol.setmCurrentSportType(19);
			mLocalHandler.sendEmptyMessage(1);
			return true;
		}else{
			return false;
		}
	}

	@Override
	protected void onClickControl() {
		// The state and button label change only if startMode or stopMode returns true; close2 is
		// disabled while a session runs, and after a stop mode 10 resets the background.
		if(mControlState==ControlState.START){
			if(startMode()){
				imgv_close2.setEnabled(false);
				bt_control.setText(R.string.realtime_stop);
				mControlState=ControlState.STOP;
			}
		}else{
			if(stopMode()){
				imgv_close2.setEnabled(true);
				bt_control.setText(R.string.realtime_start);
				mControlState=ControlState.START;
				enterMode(10);
			}
		}
	}

	/**
	 * plays the animation which clip drops down.
	 */
	private void startClipAniamtion(){
		AnimationSet sets = new AnimationSet(false);
		// Moves the clip from one own height above its place down to it while fading it in from
		// 0.4 to 1, both over 800 ms; false lets each animation keep its own interpolator.
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,0.0f);
		//整个移动所需要的时间
		translate.setDuration(800);
		//设置动画
		sets.addAnimation(translate);
		Animation alphaanimation = new  AlphaAnimation(0.4f, 1.0f);
		alphaanimation.setDuration(800);
		sets.addAnimation(alphaanimation);
		imgv_clip.setVisibility(View.VISIBLE);
		imgv_clip.startAnimation(sets);
	}

	@SuppressWarnings("deprecation")
	private void initData(){
		Resources r = getResources();
		mFontSpecialSize=r.getDimensionPixelSize(R.dimen.font_title00);
		mFromColor=r.getColor(R.color.sense_realtime_base_color);
		mColor=r.getColor(R.color.sense_white);
		mSpeed=0;
		// Shows zeros for count, calories and speed; the right column shows the stored best
		// record.
		tv_squat_cnt.setText(SpannableResources.getRopes(0, mColor, mFontSpecialSize, false));
		tv_left.setText(SpannableResources.getAccurateCalorie(0,mColor, mFontSpecialSize, false));
		tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize,false));
		tv_right.setText(SpannableResources.getRopes( mBestComplete.getBest_finish_deepsquat(), mColor, mFontSpecialSize, false));
	}

	@SuppressWarnings("deprecation")
	private void refreshUi(){
		Resources r = getResources();
		mFontSpecialSize=r.getDimensionPixelSize(R.dimen.font_title00);
		mColor=r.getColor(R.color.sense_white);
		// Averages over the queued packages: for example, 24 counts over a total interval of 30
		// give 24*60/30 = 48. When the total interval is 0, or the queue is empty, mSpeed keeps
		// its last value.
		if (mDeepSquatPackages.size() >= 1) {
			mWalkTime = 0;
			mSteps = 0;
			for(DeepSquatPackage e:mDeepSquatPackages){
				mWalkTime += e.getTime_interval();
				mSteps += e.getCnt();
			}
			if(mWalkTime>0){
				mSpeed = (int)(mSteps * 60 / mWalkTime);
			}
		}

		//index0 count
		tv_squat_cnt.setText(SpannableResources.getRopes(mDeepSquatPackage.getCnt(), mColor, mFontSpecialSize,false));
		//index1 calories
		tv_left.setText(SpannableResources.getAccurateCalorie(mDeepSquatPackage.getCalories()+
				AppUtil.calBasicCalories(19, mProfileForAdult.getWeight(), (int) mDeepSquatPackage.getTime_interval()),mColor, mFontSpecialSize, false));
		//index2
		tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize,false));
		//index3
		if (mDeepSquatPackage.getCnt() > mBestComplete.getBest_finish_deepsquat()) {
			tv_right.setText(SpannableResources.getRopes(mDeepSquatPackage.getCnt(), mColor, mFontSpecialSize, false));
		} else {
			tv_right.setText(SpannableResources.getRopes(mBestComplete.getBest_finish_deepsquat(), mColor, mFontSpecialSize, false));
		}

		checkCondition();
	}


	private void checkCondition() {
		// The first count above zero switches to mode 2, and that mode is entered only once.
		if(mDeepSquatPackage.getCnt()>0){
			if(mCurMode!=2){
				enterMode(2);}
		}
	}

	private void onClickNext() {
		// Goes to the next sub page with a spinner; message 2 runs startcmd one second later.
		mSubViewFlipper.showNext();
		imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time));
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);
	}


	private void startcmd() {
		DeviceInfo deviceinfo = mDataBaseManager.getmDeviceInfo();
		// No stored device moves the sub flipper one page, and a stored but unpaired device moves
		// it two pages; a paired device moves the main flipper on and starts the countdown.
		if (deviceinfo.isDevicehave()) {
			if(mBleSendProxy.isPaired()){
				mViewFlipper.showNext();
				enterMode(0);
			}else{
				mSubViewFlipper.showNext();
				mSubViewFlipper.showNext();
			}
		} else {

			mSubViewFlipper.showNext();
		}
	}

	private void onClickRetry(){
		// Goes back the same two pages as the unpaired branch of startcmd, then runs the device
		// check again after one second.
		mSubViewFlipper.showPrevious();
		mSubViewFlipper.showPrevious();
		mLocalHandler.sendEmptyMessageDelayed(2, 1000);
	}

	private void onClickNodeive() {
		exit();
	}


	/**
	 * R.string.lan must hold an integer or parseInt throws. The host activity must be a
	 * DravaFenCommonTabActivity.
	 */
	private void onClickHelp() {
		SportHelpFragment fragment =new SportHelpFragment();
		Bundle bundle = new Bundle();
		// The language number from R.string.lan and sport type 19 choose the help page.
		String url = RequestManager.getSportHelp(19, Integer.parseInt(this.getResources().getString(R.string.lan)));
		bundle.putString("keyurl",url);
		bundle.putString("keytitle", this.getResources().getString(R.string.squat_title));
		fragment.setArguments(bundle);
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(fragment, "sportHelpFragment",true);
	}

	/**
	 * Clears the running total and records the start time. The feed, timer, first refresh and idle
	 * reminders start only when the device is paired; otherwise bledisconnect runs and false keeps
	 * the state at START. mTime is not cleared here; onAttach and stopMode clear it.
	 */
	private boolean startMode(){
		hideGpsIndicator();
		mDeepSquatPackage.reset();
		tv_count.setText(SpannableResources.getStringBySeconds(mTime));
		mDeepSquatPackage.setStart_time(System.currentTimeMillis());
		if(mBleSendProxy.isPaired()){
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy.startFetchTimedata(16);
			mReceiveProtocol.setmCurrentSportType(19);
			mCountDownTimer.start();
			mLocalHandler.sendEmptyMessage(1);
			mLocalHandler.removeMessages(6);
			mLocalHandler.removeMessages(7);
			mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
			mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
			return true;
		}else{
			bledisconnect();
			return false;
		}
	}



	private boolean stopMode(){
		// Always returns true, and can also run from detach, mode 1 and mode 9 when no session is
		// running.
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(7);
		if(mBleSendProxy.isPaired()){
			mBleSendProxy.startFetchTimedata(1);
			mReceiveProtocol.setmCurrentSportType(-1);
		}
		mReceiveProtocol.setRealTime(false);
		mCountDownTimer.cancel();
		mDeepSquatPackage.setEnd_time(System.currentTimeMillis());
		// A session is saved only with a count above zero: once as an upload record, once in the
		// local deep squat table, and a refresh_sport_time event is posted.
		if(mDeepSquatPackage.getCnt()>0){
			mDeepSquatPackage.setSumcalories(mDeepSquatPackage.getCalories() + AppUtil.calBasicCalories(19, mProfileForAdult.getWeight(), (int) mDeepSquatPackage.getTime_interval()));
			mDeepSquatPackage.setTimeline(System.currentTimeMillis());
			mDataBaseManager.insertUpLoadData(mAccount.getUid(), mDeepSquatPackage.toJsonString1(), mDeepSquatPackage.toString(), "sport",19, false);
			mDataBaseManager.insertDeepSquat(mDeepSquatPackage, mAccount.getUid());
			EventBus.getDefault().post("sport", "refresh_sport_time");
		}
		// Raises the best record just as pauseMode does, locally and in the profile.
		if(mBestComplete.getBest_finish_deepsquat() < mDeepSquatPackage.getCnt()) {
			mBestComplete.setBest_finish_deepsquat(mDeepSquatPackage.getCnt());
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("best_finish_deepsquat", String.valueOf(mDeepSquatPackage.getCnt()));
			DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
			mAccountReq.updateProfile(map);
		}
		// Clears the queue, clock, speed and running total so the next session starts from zero.
		mDeepSquatPackages.clear();
		mTime = 0;
		mSpeed = 0;
		mDeepSquatPackage.reset();
		return true;
	}
	private void exit(){
		// The timer is cancelled even when the rest of exit does nothing.
		if(mCountDownTimer!=null){
			mCountDownTimer.cancel();
		}
		FragmentActivity activity = getActivity();
		if(activity != null){
			FragmentManager manager = activity.getSupportFragmentManager();
			// The feed is reset and the back stack popped only while the fragment is resumed;
			// otherwise the fragment stays.
			if(manager!=null && this.isResumed()) {
				mReceiveProtocol.setRealTime(false);
				if(mBleSendProxy.isPaired()) {
					mBleSendProxy.startFetchTimedata(1);
				}
				manager.popBackStack();
			}
		}
	}



	/**
	 * 到达模式
	 * @param mode 模式
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void enterMode(int mode) {
		// The mode is stored first, so checkCondition and message 6 see the new value. Each
		// animating branch fades ll_main from mFromColor over 600 ms; ArgbEvaluator blends each
		// colour channel instead of the whole int.
		mCurMode = mode;
		Resources r = getResources();
		if(mode==0){//倒计时
			mEndColor=r.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim= ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor=mEndColor;
			// Resets the count index, shows the popup and sends message 5 at once, so the first
			// number shows with no delay.
			mCounter = 0;
			mTimerCountPop.showPopup(mContentView, getActivity());
			mLocalHandler.sendEmptyMessage(5);
			startPlayCount();

		}else if(mode==1){//长时间未动提醒
			mEndColor=r.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim= ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor=mEndColor;
			stopMode();

			// The dialog is built once and kept; it is shown only when it is not already showing.
			if (mAlertDialog == null) {
				mAlertDialog = new AlertDialog(getActivity()).builder().setCancelable(false).setMsg(r.getString(R.string.squat_label1))
						.setPositiveButton(r.getString(R.string.ok), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mAlertDialog.dismiss();
							}
						});
			}

			if(!mAlertDialog.isShowing()) {
				mAlertDialog.show();
			}

			//开始训练
		}else if(mode==2){
			mEndColor=r.getColor(R.color.sense_green);
			tv_desc.setText(R.string.squat_label2);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim= ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor=mEndColor;
			// Mode 2 re-arms both idle reminders, so they count from the first counted squat.
			mLocalHandler.removeMessages(6);
			mLocalHandler.removeMessages(7);
			mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
			mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);

			//长时间不动
		}else if(mode==3){
			mEndColor=r.getColor(R.color.sense_yellow);
			tv_desc.setText(R.string.squat_label3);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim= ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor=mEndColor;


		}else if(mode==9){
			mEndColor=r.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim= ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor=mEndColor;
			// Same reset colour as mode 10, but it also stops the session.
			stopMode();
		}else if(mode==10){//初始化
			mEndColor=r.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim= ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor=mEndColor;
		}else if(mode==11) {
			// Mode 11 only pauses and leaves colours and the description as they are.
			pauseMode();
		}
	}

	protected void showCount(){
		// For mCounter 0 to 3 it shows Counter[0] to Counter[3], one per second; on the fifth call
		// it hides the popup and onClickControl starts the session. Counter must have at least
		// four entries.
		if(mCounter<4){
			mLocalHandler.sendEmptyMessageDelayed(5, 1000);
			mTimerCountPop.showText(Counter[mCounter++]);
		}else{
			mTimerCountPop.hidePopup(mContentView, getActivity());
			onClickControl();
		}
	}
}
