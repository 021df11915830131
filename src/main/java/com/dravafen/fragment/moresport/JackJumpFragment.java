/*
 * Runs a live jumping-jack session fed by a paired device over BLE and shows its count, calories,
 * pace and personal best. A setup path (onClickNext, then startcmd after one second) checks for a
 * paired device and then opens a four-step countdown popup, and only after that starts the session
 * through onClickControl. While the session runs, each package posted on the event bus re-arms two
 * idle timers, is added to the running total and to a 20-package window, and triggers refreshUi,
 * which moves the screen between colour modes through enterMode. Stopping, by button or by 60
 * seconds without data, saves the session and any new best, then clears the shared counters.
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
import com.dravafen.baby.communication.JackJumpPackage;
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
 * Handler message codes used here: 1 refresh, 2 device check, 5 countdown step, 6 idle warning, 7
 * idle stop, while 3, 4, 8 and 9 are routed to connection handlers.
 */
public class JackJumpFragment extends BaseRealTimeFragment implements View.OnClickListener {
    private ViewFlipper mSubViewFlipper;
    private ViewFlipper mViewFlipper;
    private LinearLayout ll_main;
    private ImageView imgv_top;
    private Button imgv_next;
    private ImageView imgv_close2;
    private ImageView imgv_close1;
    private ImageView imgv_retry;
    private ImageView imgv_loading;
    private Button bt_nodevice;
    private ImageView imgv_clip;
    private ImageView imgv_help;
    private Button bt_control;

    private TextView tv_count;
    private TextView tv_desc;
    /**
     * Summed interval of the packages in the recent window, recomputed on every refresh, so pace
     * reflects only the newest 20 packages.
     */
    private float mWalkTime;
    private int mSteps;
    private TextView tv_left;
    private TextView tv_center;
    private TextView tv_right;

    /**
     * mFromColor keeps the background colour the last animation ended on, so the next animation
     * starts from what is on screen.
     */
    private int mEndColor;
    private int mFromColor;


    private TextView tv_jackjump_cnt;

    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();

    /**
     * Elapsed session seconds, advanced by one on each countdown-timer tick and set back to zero
     * by stopMode.
     */
    private long mTime = 0L;

    private View mContentView;

    /**
     * Sliding window of at most 20 recent packages, used only to work out pace; the session totals
     * are held in mJackJumpPackage.
     */
    private LinkedBlockingQueue<JackJumpPackage> mJackJumpPackages = null;
    private int mFontSpecialSize = 0;
    private int mColor = 0;
    private int mSpeed = 0;
    /**
     * Last mode passed to enterMode; starts at -1 so the first count of 1 or more always leads
     * checkCondition to enter a mode.
     */
    private int mCurMode = -1;
    private CountDownTimer mCountDownTimer;
    private JackJumpPackage mJackJumpPackage;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mJackJumpPackages = new LinkedBlockingQueue<JackJumpPackage>();
        mJackJumpPackage = new JackJumpPackage();
        mTime = 0L;
        // A seven-day timer ticking each second serves as an open-ended stopwatch; onFinish is
        // empty, and the timer is cancelled by stopMode or exit.
        mCountDownTimer =  new CountDownTimer(7 * 24 * 3600 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTime++;
                // tv_count is first assigned in onCreateView, so ticks must only come after the
                // view exists; start() is called only from startMode.
                tv_count.setText(SpannableResources.getStringBySeconds(mTime));
            }

            @Override
            public void onFinish() {

            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_jackjump, container, false);
        // Dismissing the countdown popup by any route calls popodismiss.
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
        tv_title = (TextView) view.findViewById(R.id.textView1);
        // The title is read from the layout text instead of being set here.
        mTitle = tv_title.getText().toString();
        imgv_top = (ImageView) view.findViewById(R.id.imgv_top);
        imgv_clip  = (ImageView) view.findViewById(R.id.imgv_clip);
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
        tv_jackjump_cnt = (TextView) view.findViewById(R.id.tv_speed);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_right = (TextView) view.findViewById(R.id.tv_right);

        initData();
        ViewGroup.LayoutParams lp =imgv_top.getLayoutParams();
        // Sizes are scaled from a 1242-pixel-wide design to the real screen width; with ScreenW
        // 1080 the top image is 1080*1142/1242 = 993 pixels tall.
        lp.height = ScreenConfig.ScreenW * 1142 / 1242;
        imgv_top.setLayoutParams(lp);

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
        llp.width = ScreenConfig.ScreenW * 138 / 1242;
        llp.height = ScreenConfig.ScreenW * 221 / 1242;
        // The integer product is divided first and then 20% of the clip height is taken off; with
        // ScreenW 1080 that is 488 - 192*0.2 = 449.6, which is cast to 449.
        llp.topMargin = (int) (ScreenConfig.ScreenW * 562 / 1242 - llp.height * 0.2);
        llp.leftMargin = ScreenConfig.ScreenW * 600 / 1242;
        imgv_clip.setLayoutParams(llp);

        return view;
    }

    @Override
    public void onDetach() {
        // stopMode runs before the pending messages are dropped, so a session still in progress is
        // saved when the fragment is detached.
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
        if(mMediaPlayer != null){
            mMediaPlayer.release();
        }
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgv_close2:
                 exit();
                break;
            case R.id.imgv_help:
                 onClickHelp();
                break;
            case R.id.bt_control:
                // 防止直接点击启动按钮
                if(mControlState == ControlState.START){
                    // While idle, the control button runs the countdown through mode 0 instead of
                    // starting straight away; the countdown then calls onClickControl itself.
                    enterMode(0);
                }else{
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
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
    private void notifyJackJumpListener(JackJumpPackage  jackjumppackage) {
        // 30秒无新数据进入模式4，60秒无新数据自动停止
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        // Every package pushes both deadlines back, so mode 4 fires only after 30 quiet seconds,
        // and the stop after 60.
        mLocalHandler.sendEmptyMessageDelayed(6, 30000L);
        mLocalHandler.sendEmptyMessageDelayed(7, 60000L);
        // The package is added to the session total shown as count and calories; the window below
        // is kept separately for pace.
        mJackJumpPackage.addJackJumpPackage(jackjumppackage);
        // When the window already holds 20 packages, the oldest is removed first, so the queue
        // never grows past 20.
        if(mJackJumpPackages.size() < 20){
            mJackJumpPackages.add(jackjumppackage);
        }else{
            mJackJumpPackages.remove();
            mJackJumpPackages.add(jackjumppackage);
        }
        mLocalHandler.sendEmptyMessage(1);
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
                enterMode(4);
                break;
            case 7:
                // On the idle timeout the button path stops and saves the session, then mode 1
                // resets the colour and shows the not-moving dialog; the stopMode call inside mode
                // 1 runs again after the save.
                onClickControl();
                enterMode(1);
                break;
            case 8:
                // arg1 of 0 hides the BLE indicator with true, and any other value passes false.
                if(msg.arg1 == 0) {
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

    /**
     * Pausing cancels both idle timers and stores a new best if the count beats it, but leaves the
     * session data, the stopwatch and the BLE stream alone; it always returns true.
     */
    @Override
    protected boolean pauseMode() {
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        if(mBestComplete.getBest_finish_jackjump() < mJackJumpPackage.getCnt()) {
            mBestComplete.setBest_finish_jackjump(mJackJumpPackage.getCnt());
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("best_finish_jackjump", String.valueOf(mJackJumpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(params);
        }
        return true;
    }

    @Override
    protected boolean resumeMode() {
        boolean result = false;
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        // Real-time fetching resumes only while paired, with fetch code 14 and sport type 17, the
        // same values startMode uses; when unpaired it returns false and nothing restarts.
        if(mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(14);
            mReceiveProtocol.setmCurrentSportType(17);
            mLocalHandler.sendEmptyMessage(1);
            result = true;
        }
        return result;
    }

    /**
     * The button state changes only when startMode or stopMode returns true, so a failed start
     * because of no pairing leaves it in START.
     */
    @Override
    protected void onClickControl() {
        if (mControlState == ControlState.START) {
            if(startMode()) {
                imgv_close2.setEnabled(false);
                bt_control.setText(R.string.realtime_stop);
                mControlState = ControlState.STOP;
            }
        } else {
            if(stopMode()) {
                imgv_close2.setEnabled(true);
                bt_control.setText(R.string.realtime_start);
                mControlState = ControlState.START;
                // Mode 10 cancels the idle timers again and fades the background back to the base
                // colour.
                enterMode(10);
            }
        }
    }
    /**
     * Shows zeros for count, calories and pace and the stored best before any data comes in.
     */
    private void initData() {
        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        mFromColor = resources.getColor(R.color.sense_realtime_base_color);
        mColor = resources.getColor(R.color.sense_white);
        mSpeed = 0;
        tv_jackjump_cnt.setText(SpannableResources.getRopes(0L, mColor, mFontSpecialSize, false));
        tv_left.setText(SpannableResources.getAccurateCalorie(0.0, mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateJumpSpeed(0, mColor, mFontSpecialSize, false));
        tv_right.setText(SpannableResources.getRopes(mBestComplete.getBest_finish_jackjump(), mColor, mFontSpecialSize, false));
    }
    // 刷新ui
    private void refreshUi(){
        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        mColor = resources.getColor(R.color.sense_white);

        // Pace is the window's total count per minute of total interval: counts summing to 45 over
        // intervals summing to 30 give 45*60/30 = 90; with a zero interval the old pace stays.
        if (mJackJumpPackages.size() >= 1) {
            mWalkTime = 0;
            mSteps = 0;
            for (JackJumpPackage jackjumppackage : mJackJumpPackages) {
                mWalkTime += jackjumppackage.getTime_interval();
                mSteps += jackjumppackage.getCnt();
            }
            if (mWalkTime > 0) {
                mSpeed = (int) (mSteps * 60 / mWalkTime);
            }

        }
        tv_jackjump_cnt.setText(SpannableResources.getRopes(mJackJumpPackage.getCnt(), mColor, mFontSpecialSize, false));
        // Calories add the package's own value to a basic amount worked out from sport 17, body
        // weight and the session interval cast to int, the same sum stopMode saves.
        tv_left.setText(SpannableResources.getAccurateCalorie(mJackJumpPackage.getCalories() + AppUtil.calBasicCalories(17, mProfileForAdult.getWeight(), (int)mJackJumpPackage.getTime_interval()), mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize, false));
        // The best column shows the live count once it passes the stored best, even before that
        // best is saved.
        if (mJackJumpPackage.getCnt() > mBestComplete.getBest_finish_jackjump()) {
            tv_right.setText(SpannableResources.getRopes(mJackJumpPackage.getCnt(), mColor, mFontSpecialSize, false));
        } else {
            tv_right.setText(SpannableResources.getRopes(mBestComplete.getBest_finish_jackjump(), mColor, mFontSpecialSize, false));
        }
        checkCondition();
    }

    /**
     * Counts of 1 to 19 select mode 2 and 20 or more select mode 3; a count of 0 changes nothing,
     * and the mCurMode checks stop the colour animation from replaying on every package.
     */
    private void checkCondition() {
        if(mJackJumpPackage.getCnt() > 0){
            if(mJackJumpPackage.getCnt() >=20){
                if(mCurMode != 3) {
                    enterMode(3);
                }
            }else{
                if(mCurMode != 2) {
                    enterMode(2);
                }
            }
        }
    }

    /**
     * Moves to the loading page and runs the device check one second later through message 2.
     */
    private void onClickNext() {
        mSubViewFlipper.showNext();
        imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate_all_time));
        mLocalHandler.sendEmptyMessageDelayed(2, 1000L);
    }

    /**
     * No device moves one page on; a device that is not paired moves two pages on, which is the
     * page onClickRetry steps back from.
     */
    private void startcmd() {
        DeviceInfo  mDeviceInfo = mDataBaseManager.getmDeviceInfo();
        if (mDeviceInfo.isDevicehave()) {
            if(mBleSendProxy.isPaired()){
                mViewFlipper.showNext();
                enterMode(0);
            }else {
                // 没连上手环
                mSubViewFlipper.showNext();
                mSubViewFlipper.showNext();
            }
        } else {
            // 没有手环
            mSubViewFlipper.showNext();
        }
    }
    // 点击重试按钮
    private void onClickRetry() {
        // Stepping back two pages undoes the two-page jump of the not-paired branch and returns to
        // the loading page before the check runs again.
        mSubViewFlipper.showPrevious();
        mSubViewFlipper.showPrevious();
        mLocalHandler.sendEmptyMessageDelayed(2, 1000L);
    }
    // 点击没有手环按钮
    private void onClickNodeive() {
        exit();
    }

    private void onClickHelp() {
        SportHelpFragment sportHelpFragment = new SportHelpFragment();
        Bundle bundle = new Bundle();
        // The help URL is built from sport 17 and a language number parsed from a string resource,
        // which must hold an integer or parseInt throws.
        String url = RequestManager.getSportHelp(17, Integer.parseInt(getResources().getString(R.string.lan)));
        bundle.putString("keyurl", url);
        bundle.putString("keytitle", getResources().getString(R.string.jumpjacks_title));
        sportHelpFragment.setArguments(bundle);
        ((DravaFenCommonTabActivity)getActivity()).addFragmentWithoutBottom(sportHelpFragment, "sportHelpFragment", true);
    }

    /**
     * The package is reset and given a start time before the pairing check, so even a failed start
     * clears earlier data.
     */
    private boolean startMode() {
        boolean result = false;
        hideGpsIndicator();
        mJackJumpPackage.reset();
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        mJackJumpPackage.setStart_time(System.currentTimeMillis());
        if(mBleSendProxy.isPaired()) {
            result = true;
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(14);
            mReceiveProtocol.setmCurrentSportType(17);
            // The stopwatch starts only when paired; when not paired bledisconnect runs and false
            // is returned.
            mCountDownTimer.start();
            mLocalHandler.sendEmptyMessage(1);
        } else {
            bledisconnect();
        }

        return result;
    }
    /**
     * Turns off streaming, saves the session when it has at least one jump, updates the best and
     * resets all counters; it always returns true, and mode 1, mode 9 and onDetach rely on it
     * being harmless to call again.
     */
    private boolean stopMode() {
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        // The fetch-stop command (code 1) and sport type -1 are sent only while paired, but
        // real-time mode is switched off locally either way.
        if (mBleSendProxy.isPaired()) {
            mBleSendProxy.startFetchTimedata(1);
            mReceiveProtocol.setmCurrentSportType(-1);
        }
        mReceiveProtocol.setRealTime(false);
        mCountDownTimer.cancel();
        mJackJumpPackage.setEnd_time(System.currentTimeMillis());
        // A session with no jumps is neither stored nor uploaded, though its end time has already
        // been set.
        if (mJackJumpPackage.getCnt() > 0) {
            // The total calories saved match the figure shown in refreshUi, so the stored record
            // agrees with the screen.
            mJackJumpPackage.setSumcalories(mJackJumpPackage.getCalories() + AppUtil.calBasicCalories(17, mProfileForAdult.getWeight(), (int)mJackJumpPackage.getTime_interval()));
            mJackJumpPackage.setTimeline(System.currentTimeMillis());
            mDataBaseManager.insertUpLoadData(mAccount.getUid(), mJackJumpPackage.toJsonString1(),mJackJumpPackage.toString(), "sport",17, false);
            mDataBaseManager.insertJackjump(mJackJumpPackage, mAccount.getUid());
            // 刷新运动的界面
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
        // A new best is written to the preferences and sent to the profile.
        if (mBestComplete.getBest_finish_jackjump() < mJackJumpPackage.getCnt()) {
            mBestComplete.setBest_finish_jackjump(mJackJumpPackage.getCnt());
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("best_finish_jackjump", String.valueOf(mJackJumpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(params);
        }
        // Clearing the window and resetting the total here means the next session starts from zero
        // pace and count.
        mTime = 0L;
        mSpeed = 0;
        mJackJumpPackages.clear();
        mJackJumpPackage.reset();

        return true;
    }

    /**
     * Leaves without saving: it only cancels the stopwatch and, when the fragment is resumed,
     * switches off streaming and pops the back stack.
     */
    private void exit() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        FragmentActivity fa = getActivity();
        if (fa != null) {
            FragmentManager fm = fa.getSupportFragmentManager();
            if (fm != null) {
                if (isResumed()) {
                    mReceiveProtocol.setRealTime(false);
                    if (mBleSendProxy.isPaired()) {
                        mBleSendProxy.startFetchTimedata(1);
                    }
                    fm.popBackStack();
                }
            }
        }
    }

    /**
     * Each mode fades ll_main from mFromColor to its colour over 600 ms and sets the button text
     * and the description to match; modes 1 and 9 also stop the session, mode 4 warns, mode 11
     * only pauses, and any other number only records mCurMode.
     */
    @Override
    protected void enterMode(int mode){
        mCurMode = mode;
        Resources resources = getResources();
        ValueAnimator colorAnim ;
        if(mode == 0){
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            // The countdown index is reset before message 5, so showCount starts with the first
            // entry of Counter.
            mCounter = 0;
            mTimerCountPop.showPopup(mContentView, getActivity());
            mLocalHandler.sendEmptyMessage(5);
            startPlayCount();
        }else if(mode == 1){
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            stopMode();
            // The dialog is built once and reused; it cannot be cancelled, and the isShowing check
            // stops a second show from stacking.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(getActivity()).builder().setCancelable(false).setMsg(resources.getString(R.string.jumpjacks_label1))
                        .setPositiveButton(resources.getString(R.string.ok),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertDialog.dismiss();
                            }
                        });
            }
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }else if(mode == 2){
            mEndColor = resources.getColor(R.color.sense_light_green);
            tv_desc.setText(R.string.jumpjacks_label2);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            // Entering active mode re-arms both idle deadlines, so a session that has just started
            // also stops after 60 seconds without data.
            mLocalHandler.sendEmptyMessageDelayed((6), 30000L);
            mLocalHandler.sendEmptyMessageDelayed(7, 60000L);
        }else if(mode == 3){
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.jumpjacks_label3);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        }else if(mode == 4){
            // Only the 30-second warning is cleared; the 60-second stop from message 7 stays
            // pending, so silence after the warning still ends the session.
            mLocalHandler.removeMessages(6);
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.jumpjacks_label4);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        }else if(mode == 9){
             mLocalHandler.removeMessages(6);
             mLocalHandler.removeMessages(7);
             mEndColor = resources.getColor(R.color.sense_realtime_base_color);
             tv_desc.setText(null);
             bt_control.setTextColor(mEndColor);
             colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
             colorAnim.setDuration(600);
             colorAnim.setEvaluator(new ArgbEvaluator());
             colorAnim.start();
             mFromColor = mEndColor;
             stopMode();
        }else if(mode == 10){
             mLocalHandler.removeMessages(6);
             mLocalHandler.removeMessages(7);
             mEndColor = resources.getColor(R.color.sense_realtime_base_color);
             tv_desc.setText(null);
             bt_control.setTextColor(mEndColor);
             colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
             colorAnim.setDuration(600);
             colorAnim.setEvaluator(new ArgbEvaluator());
             colorAnim.start();
             mFromColor = mEndColor;
        }else if(mode == 11){
               pauseMode();
        }
    }

    /**
     * Each call while mCounter is below 4 shows the next Counter entry and schedules itself one
     * second later, so four steps show over about four seconds; the fifth call hides the popup,
     * starts the session through onClickControl and enters mode 2.
     */
    protected void  showCount(){
        if (mCounter < 4) {
            mLocalHandler.sendEmptyMessageDelayed(5, 1000L);
            mTimerCountPop.showText(Counter[mCounter++]);
        }else {
            // onClickControl expects the START state here; mode 0 is entered only from startcmd
            // and from the button while in START, so the toggle starts rather than stops.
            mTimerCountPop.hidePopup(mContentView, getActivity());
            onClickControl();
            enterMode(2);
        }
    }
}
