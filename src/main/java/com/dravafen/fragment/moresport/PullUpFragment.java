/*
 * Runs a live pull-up session: a setup page checks for a paired band, a four-step countdown popup
 * starts the session, and band packets arriving over EventBus are summed into session totals and a
 * sliding window used for the live rate. All timed steps go through mLocalHandler message codes
 * handled in onHandMsg, and enterMode recolours the screen for each phase. The idle re-checks, 30
 * and 60 seconds, are re-armed on every packet and on entering mode 2. stopMode ends the band
 * stream, stores the session when it has reps and updates the personal best both locally and on
 * the server.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.dravafen.baby.communication.PullUpPackage;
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

public class PullUpFragment extends BaseRealTimeFragment implements OnClickListener{
	
	private Button bt_control,bt_nodevice;
	
	private ImageView 
		imgv_close1,
		imgv_close2,
		imgv_help;
	
	private ImageView
		imgv_loading,
		imgv_clip,
		imgv_top,
		imgv_retry;
	
	private Button
		imgv_next;
	
	private TextView 
		tv_count,
		tv_desc,
		tv_pullup_cnt,//数
		tv_left,//卡路里
		tv_center,//速度
		tv_right;//最好成绩
	
	private ViewFlipper
		mViewFlipper,
		mSubViewFlipper;
	
	private LinearLayout
		ll_main;
	
	private View
		mContentView;
	
	/**
	 * Taken from the ClipProtocol singleton, so realtime and sport-type flags set here apply to
	 * that shared receiver.
	 */
	private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance()
			.getmReceiveProtocol();
	
	private CountDownTimer mCountDownTimer;
	
	/**
	 * Running totals for the current session; each incoming packet is merged into it, and it is
	 * reset on start and after stop.
	 */
	private PullUpPackage 
		mPullUpPackage;
	
	/**
	 * Seconds elapsed in the session, advanced by mCountDownTimer and cleared in stopMode.
	 */
	private long 
		mTime = 0;
	
	/**
	 * Bounded by notifyPULLUPListener to the 20 most recent packets, so the rate reflects recent
	 * effort rather than the whole session.
	 */
	private LinkedBlockingQueue<PullUpPackage> 
		mPullUpPackages = null;//最近20个数据，用于计算速度
	
	private float
		mWalkTime;
	
	/**
	 * mCurMode starts at -1 so that neither the mode 2 check nor the mode 3 check treats the
	 * screen as already in that mode.
	 */
	private int
		mSteps,
		mEndColor,
		mFromColor,
		mFontSpecialSize = 0,
		mColor = 0,
		mSpeed = 0,
		mCurMode = -1;
	
	/**
	 * Session state is built here, before the view exists, so it is in place before any packet or
	 * click can arrive.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mPullUpPackages = new LinkedBlockingQueue<>();
		mPullUpPackage = new PullUpPackage();
		mTime = 0;
		// Used as a plain one-second ticker: 7 * 24 * 3600 * 1000 = 604,800,000 ms fits in an int,
		// giving a week-long run that in practice is cancelled by stopMode or exit.
		mCountDownTimer = new CountDownTimer(7 * 24 * 3600 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTime = mTime + 1;
				tv_count.setText(SpannableResources.getStringBySeconds(mTime));
			}
			@Override
			public void onFinish() {}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_pullup, container, false);
        // Dismissing the countdown popup is routed to popodismiss in the base class.
        mTimerCountPop = new TimerCountPop(getActivity());
        mTimerCountPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popodismiss();
            }
        });
        mContentView = v;
		mViewFlipper = (ViewFlipper)v.findViewById(R.id.viewflipper);
		mSubViewFlipper = (ViewFlipper)v.findViewById(R.id.sub_viewflipper);
		ll_main = (LinearLayout)v.findViewById(R.id.ll_main);
		tv_title = (TextView)v.findViewById(R.id.textView1);
		mTitle=tv_title.getText().toString();
		imgv_top = (ImageView)v.findViewById(R.id.imgv_top);
		imgv_clip = (ImageView)v.findViewById(R.id.imgv_clip);
		imgv_next = (Button)v.findViewById(R.id.imgv_sub_next);
		imgv_retry = (ImageView)v.findViewById(R.id.imgv_retry);
		imgv_retry.setOnClickListener(this);
		bt_nodevice = (Button)v.findViewById(R.id.bt_nodevice);
		bt_nodevice.setOnClickListener(this);
		imgv_next.setOnClickListener(this);
		imgv_close1 = (ImageView)v.findViewById(R.id.imgv_close1);
		imgv_close2 = (ImageView)v.findViewById(R.id.imgv_close2);
		imgv_close1.setOnClickListener(this);
		imgv_close2.setOnClickListener(this);
		imgv_loading = (ImageView)v.findViewById(R.id.imgv_loading);
		imgv_help = (ImageView)v.findViewById(R.id.imgv_help);
		imgv_help.setOnClickListener(this);
		bt_control = (Button)v.findViewById(R.id.bt_control);
		bt_control.setOnClickListener(this);
		tv_count = (TextView)v.findViewById(R.id.tv_count_time);
		tv_desc = (TextView)v.findViewById(R.id.tv_desc);
		tv_pullup_cnt = (TextView)v.findViewById(R.id.tv_pullup_cnt);
		tv_left = (TextView)v.findViewById(R.id.tv_left);
		tv_center = (TextView)v.findViewById(R.id.tv_center);
		tv_right = (TextView)v.findViewById(R.id.tv_right);
		// Sets every stat text to zero, so initData must run after the TextViews are looked up
		// above.
		initData();
		// Sizes are scaled from a 1242-pixel-wide reference. For ScreenW = 1080, the top image is
		// 1080*1142/1242 = 993 high. The clip is 120 by 192, its left margin is 521, and its top
		// margin is 488 - 192*0.2 = 449.6, cast to 449, which raises it by a fifth of its height.
		ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
		lp.height = ScreenConfig.ScreenW* 1142 / 1242 ;
		imgv_top.setLayoutParams(lp);
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
		llp.width = ScreenConfig.ScreenW* 138 / 1242 ;
		llp.height = ScreenConfig.ScreenW* 221/ 1242 ;
		llp.topMargin = (int) (ScreenConfig.ScreenW* 562 / 1242-llp.height*0.2);
		llp.leftMargin = ScreenConfig.ScreenW* 600 / 1242;
		imgv_clip.setLayoutParams(llp);
		return v;
	}
	
	@Override
	public void onDetach() {
		// Stops the band stream and stores the session before pending handler steps are dropped,
		// so a queued countdown or idle step cannot fire after detach.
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
		case R.id.imgv_help:
			onClickHelp();
			break;
		// In START the button runs the countdown first (mode 0), and showCount later calls
		// onClickControl to actually start. In STOP it stops at once.
		case R.id.bt_control:
			if (mControlState == ControlState.START) {
				enterMode(0);
			} else {
				onClickControl();
			}
			break;
		}
	}
	
	/**
	 * Delivered on the main thread, so the fields and views touched here need no locking.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
	private void notifyPULLUPListener(PullUpPackage pullUpPackage) {
		//重置计时器
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(7);
		mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
		mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
		mPullUpPackage.addPullUpPackage(pullUpPackage);
		// When the window already holds 20 packets, the oldest is dropped first, so the size never
		// exceeds 20.
		if(mPullUpPackages.size() < 20){
			mPullUpPackages.add(pullUpPackage);
		}else{
			mPullUpPackages.remove();
			mPullUpPackages.add(pullUpPackage);
		}
		mLocalHandler.sendEmptyMessage(1);
	};
	
	@Override
	protected void onHandMsg(Message msg) {
		switch (msg.what) {
			// Codes: 1 refresh stats, 2 check the device, 3 and 4 link lost or regained, 5
			// countdown tick, 6 no data for 30 s, 7 no data for 60 s, 8 show or hide the band
			// indicator, 9 link timeout.
			case 1:{
				refreshUi();
				break;
			}
			case 2:{
				startcmd();
				break;
			}
			case 3:{
				bledisconnect();
				break;
			}
			case 4:{
				bleconnect();
				break;
			}
			case 5:{
				showCount();
				break;
			}
			case 6:{
				// Skips re-entering mode 3 so that its colour animation is not replayed.
				if(mCurMode != 3){
					enterMode(3);
				}
				break;
			}
			case 7:{//长时间无数据，结束运动
				// In a running session onClickControl stops and stores it. Mode 1 then shows the
				// timeout dialog.
				onClickControl();
				enterMode(1);
				break;
			}
			case 8: {
				if (msg.arg1 == 0) {
					hideBle(true);
				} else {
					hideBle(false);
				}
				break;
			}
			case 9: {
				bleConnnectTimeOut();
				break;
			}
		}
	}

	@Override
	protected boolean pauseMode() {
		// Pausing only cancels the idle checks and saves a new personal best. The band stream and
		// ticker keep going, and the method always reports success.
		mLocalHandler.removeMessages(6);
		mLocalHandler.removeMessages(7);
		if(mBestComplete.getBest_finish_pullup() < mPullUpPackage.getCnt()){
			mBestComplete.setBest_finish_pullup(mPullUpPackage.getCnt());
            HashMap<String,String> hashMap = new HashMap<String, String>();
			hashMap.put("best_finish_pullup", String.valueOf(mPullUpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(hashMap);
		}
		return true;
	}

	@Override
	protected boolean resumeMode() {
		boolean flag = true;
		// Restores the band stream when resuming, but only if paired; returning false tells the
		// caller the resume failed.
		tv_count.setText(SpannableResources.getStringBySeconds(mTime));
		if (mBleSendProxy.isPaired()) {
			mReceiveProtocol.setRealTime(true);
			mBleSendProxy.startFetchTimedata(15);
			mReceiveProtocol.setmCurrentSportType(18);
			mLocalHandler.sendEmptyMessage(1);
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	protected void onClickControl() {
		if (mControlState == ControlState.START) {
			if(startMode()){
				imgv_close2.setEnabled(false);
				bt_control.setText(R.string.realtime_stop);
				mControlState = ControlState.STOP;
			}
		} else {
			// stopMode always returns true, so a stop always brings the button back to START and
			// the screen to mode 10.
			if(stopMode()){
				imgv_close2.setEnabled(true);
				bt_control.setText(R.string.realtime_start);
				mControlState = ControlState.START;
				enterMode(10);
			}
		}
	}

	/**
	 * mFromColor is seeded with the base colour here, since enterMode animates from whatever
	 * colour it last set.
	 */
	private void initData(){
		Resources resources = getResources();
		mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
		mFromColor = resources.getColor(R.color.sense_realtime_base_color);
		mColor = resources.getColor(R.color.sense_white);
		mSpeed = 0;
		tv_pullup_cnt.setText(SpannableResources.getRopes(0L, mColor, mFontSpecialSize, false));
		tv_left.setText(SpannableResources.getAccurateCalorie(0.0, mColor, mFontSpecialSize, false));
		tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize, false));
		tv_right.setText(SpannableResources.getRopes(mBestComplete.getBest_finish_pullup(), mColor, mFontSpecialSize, false));
	}

	private void refreshUi(){
		Resources resources = getResources();
		mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
		mColor = resources.getColor(R.color.sense_white);
		// Rate = window reps * 60 / summed window intervals. For example, counts of 10 over
		// intervals totalling 30 give 10*60/30 = 20. With an empty window or a zero total, the
		// previous mSpeed stays on screen.
		if(mPullUpPackages.size() >= 1){
			mWalkTime = 0;
			mSteps = 0;
			for (PullUpPackage pullUpPackage : mPullUpPackages) {
				mWalkTime += pullUpPackage.getTime_interval();
				mSteps += pullUpPackage.getCnt();
			}
			if(mWalkTime > 0){
				mSpeed = (int) (mSteps * 60 / mWalkTime);
			}
		} 
		tv_pullup_cnt.setText(SpannableResources.getRopes(mPullUpPackage.getCnt(), mColor, mFontSpecialSize, false));
		// Calories shown are the band's figure plus AppUtil's basic calories for sport 18 at the
		// user's weight over the session interval. stopMode stores this same sum.
		tv_left.setText(SpannableResources.getAccurateCalorie(mPullUpPackage.getCalories() 
				+ AppUtil.calBasicCalories(18, mProfileForAdult.getWeight(), (int) mPullUpPackage.getTime_interval()), mColor, mFontSpecialSize, false));
		tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize, false));
		// The best shown is the larger of the stored best and the current count. Nothing is stored
		// until pauseMode or stopMode.
		if(mPullUpPackage.getCnt() > mBestComplete.getBest_finish_pullup()){
			tv_right.setText(SpannableResources.getRopes(mPullUpPackage.getCnt(), mColor, mFontSpecialSize, false));
		}else{
			tv_right.setText(SpannableResources.getRopes(mBestComplete.getBest_finish_pullup(), mColor, mFontSpecialSize, false));
		}
		checkCondition();
	}

	private void checkCondition(){
		// The first counted rep switches the screen to the green in-progress state, and only once
		// per entry into mode 2.
		if (mPullUpPackage.getCnt() > 0 && mCurMode != 2) {
			enterMode(2);
		}
	}
	
	private void onClickNext(){
		mSubViewFlipper.showNext();
		imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time));
		// The device check runs one second later, while the loading icon spins.
		mLocalHandler.sendEmptyMessageDelayed(2, 1 * 1000);
	}
	
	private void startcmd(){
		DeviceInfo deviceinfo = mDataBaseManager.getmDeviceInfo();
		// A paired device moves on to the session page and the countdown. A known but unpaired
		// device skips two sub-pages, and having no device at all moves on one.
		if(deviceinfo.isDevicehave()){
			if(mBleSendProxy.isPaired()){
				mViewFlipper.showNext();
				enterMode(0);
			}else{
				mSubViewFlipper.showNext();
				mSubViewFlipper.showNext();
			}
		}else{
			mSubViewFlipper.showNext();
		}
	}
	
	private void onClickRetry(){
		// Goes back the same two pages startcmd advanced for an unpaired device, then re-checks
		// after a second.
		mSubViewFlipper.showPrevious();
		mSubViewFlipper.showPrevious();
		mLocalHandler.sendEmptyMessageDelayed(2, 1 * 1000);
	}
	
	private void onClickNodeive(){
		exit();
	}
	
	private void onClickHelp(){
		SportHelpFragment sportHelpFragment = new SportHelpFragment();
		Bundle b = new Bundle();
		// The help link uses sport type 18 and the language number read from the lan string
		// resource, which must parse as an integer.
		String url = RequestManager.getSportHelp(18, Integer.parseInt(getResources().getString(R.string.lan)));
		b.putString("keyurl", url);
		b.putString("keytitle", getResources().getString(R.string.pullups_title));
		sportHelpFragment.setArguments(b);
		((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(sportHelpFragment, "sportHelpFragment", true);
	}
	
	private boolean startMode(){
		boolean flag = true;
        hideGpsIndicator();
        // Totals are cleared before the start time is stamped, so the previous session leaves
        // nothing behind.
        mPullUpPackage.reset();
		tv_count.setText(SpannableResources.getStringBySeconds(mTime));
		mPullUpPackage.setStart_time(System.currentTimeMillis());
		if (mBleSendProxy.isPaired()) {
			mReceiveProtocol.setRealTime(true);
			// Asks the band for realtime data with argument 15 and tags incoming data as sport 18;
			// stopMode and exit switch it back with 1.
			mBleSendProxy.startFetchTimedata(15);
			mReceiveProtocol.setmCurrentSportType(18);
			mCountDownTimer.start();
			mLocalHandler.sendEmptyMessage(1);
			mLocalHandler.removeMessages(6);
			mLocalHandler.removeMessages(7);
			mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
			mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
		} else {
			// Without a paired band nothing starts and false is returned, so onClickControl leaves
			// the button in START.
			bledisconnect();
			flag = false;
		}
		return flag;
	}
	
	private boolean stopMode(){
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
		if (mBleSendProxy.isPaired()) {
			mBleSendProxy.startFetchTimedata(1);
			mReceiveProtocol.setmCurrentSportType(-1);
		}
		mReceiveProtocol.setRealTime(false);
		mCountDownTimer.cancel();

		mPullUpPackage.setEnd_time(System.currentTimeMillis());

		// A session with no reps is not stored in either database table, and no refresh event is
		// posted.
		if (mPullUpPackage.getCnt() > 0) {
			mPullUpPackage.setSumcalories(mPullUpPackage.getCalories() 
					+ AppUtil.calBasicCalories(18, mProfileForAdult.getWeight(), (int) mPullUpPackage.getTime_interval()));
			mPullUpPackage.setTimeline(System.currentTimeMillis());
			// 数据库保存待上传记录
			mDataBaseManager.insertUpLoadData(mAccount.getUid(),
                    mPullUpPackage.toJsonString1(),
                    mPullUpPackage.toString(),
					"sport",
                    18,
                    false);
			// 数据库保存引体向上记录
			mDataBaseManager.insertPullUp(mPullUpPackage, mAccount.getUid());
			//通知刷新运动时间
			EventBus.getDefault().post("sport", "refresh_sport_time");
		}
		
		// Any count above the stored best is saved per user in preferences and sent to the server
		// profile as best_finish_pullup.
		if(mBestComplete.getBest_finish_pullup() < mPullUpPackage.getCnt()){
			mBestComplete.setBest_finish_pullup(mPullUpPackage.getCnt());
            HashMap<String,String> hashMap = new HashMap<String, String>();
			hashMap.put("best_finish_pullup", String.valueOf(mPullUpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(hashMap);
		}

		// Clears the window, the timer seconds and the totals, so the next session starts from
		// zero.
		mPullUpPackages.clear();
		mTime = 0;
		mSpeed = 0;
        mPullUpPackage.reset();
		return true;
	}
	
	private void exit() {
		// 关闭计时器
		if (mCountDownTimer != null) {
			// The ticker is cancelled even when the early returns below skip leaving the screen.
			mCountDownTimer.cancel();
		}
		FragmentActivity fragmentActivity = getActivity();
		if (fragmentActivity == null) {
			return;
		}
		FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
		// The screen is left only while the fragment is resumed, which guards against popping the
		// back stack during a lifecycle change.
		if (fragmentManager == null || !isResumed()) {
			return;
		}
		mReceiveProtocol.setRealTime(false);
		if (mBleSendProxy.isPaired()) {
			mBleSendProxy.startFetchTimedata(1);			
		}
		fragmentManager.popBackStack();
	}
	
	
	/**
	 * 设置背景颜色并切换状态
	 * 
	 * @param mode
	 * 0,倒计时准备；1,超时结束并提示；2，运动中；3，无数据提示；9，停止；10，停止后复位；11，暂停
	 */
	@Override
	protected void enterMode(int mode) {
		// The mode is recorded even for codes with no branch. Coloured modes animate the
		// background from mFromColor over 600 ms, with ArgbEvaluator blending the colour channels,
		// then keep the end colour as the next start.
		mCurMode = mode;
		Resources resources = getResources();
		if (mode == 0) {
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			// Restarts the countdown from index 0. Message 5 then drives showCount once a second.
			mCounter = 0;
			mTimerCountPop.showPopup(mContentView, getActivity());
			mLocalHandler.sendEmptyMessage(5);
			startPlayCount();
		} else if (mode == 1) {
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			// Mode 1 ends the session through stopMode, then shows a dialog that cannot be
			// cancelled. The dialog is built once and reused, and it is shown only if it is not
			// already visible.
			stopMode();
			if(mAlertDialog == null){
				mAlertDialog = new AlertDialog(getActivity())
						.builder()
						.setCancelable(false)
						.setMsg(resources.getString(R.string.pullups_label1))
						.setPositiveButton(resources.getString(R.string.ok), new OnClickListener() {
							@Override
							public void onClick(View v) {
								mAlertDialog.dismiss();
							}
						});
			}
			if(!mAlertDialog.isShowing()){
				mAlertDialog.show();
			}
		} else if (mode == 2) {
			mEndColor = resources.getColor(R.color.sense_green);
			tv_desc.setText(R.string.pullups_label2);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			// Entering the in-progress state re-arms both idle checks, just as a new packet does.
			mLocalHandler.removeMessages(6);
			mLocalHandler.removeMessages(7);
			mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
			mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
		} else if (mode == 3) {
			mEndColor = resources.getColor(R.color.sense_yellow);
			tv_desc.setText(R.string.pullups_label3);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
		} else if (mode == 9) {
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
			stopMode();
		} else if (mode == 10) {
			mEndColor = resources.getColor(R.color.sense_realtime_base_color);
			tv_desc.setText(null);
			bt_control.setTextColor(mEndColor);
			ValueAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
			colorAnim.setDuration(600);
			colorAnim.setEvaluator(new ArgbEvaluator());
			colorAnim.start();
			mFromColor = mEndColor;
		} else if (mode == 11) {
			pauseMode();
		}
	}

	/**
	 * Shows Counter[0] through Counter[3], one a second. On the fifth call, with mCounter at 4, it
	 * hides the popup and starts the session through onClickControl.
	 */
	protected void showCount() {
		if (mCounter < 4) {
			mLocalHandler.sendEmptyMessageDelayed(5, 1000);
			mTimerCountPop.showText(Counter[mCounter++]);
		} else {
			mTimerCountPop.hidePopup(mContentView, getActivity());
			onClickControl();
		}
	}

}
