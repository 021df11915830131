/*
 * Runs one live stair-climbing session on screen: setup pages, a four-step countdown, then live
 * readings pushed from a paired band until the user stops or the session times out. Each
 * UpstairPackage posted on the "refresh_more_sport_time" EventBus tag is merged into
 * mUpstairPackage and triggers handler message 1. That message redraws the figures, and
 * checkCondition then picks a display mode through enterMode, which animates the background colour
 * and sets the hint text. Handler messages 6 and 7 act as idle timers that every incoming package
 * restarts. stopMode ends the session, stores it when it has enough steps, and raises the best
 * distance.
 */
package com.dravafen.fragment.moresport;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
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

import com.ab.network.toolbox.VolleyLog;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.communication.UpstairPackage;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DravaFenPreferences;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Handler message codes: 1 redraw, 2 device check, 3 disconnected, 4 connected, 5 countdown tick,
 * 6 thirty-second idle, 7 sixty-second idle, 8 show or hide the BLE indicator, 9 connect time-out.
 */
public class UpstairsFragment extends BaseRealTimeFragment implements View.OnClickListener {
    //region View
    private View mContentView;
    /**
     * The outer flipper moves from the setup pages to the session page in startcmd.
     */
    private ViewFlipper mViewFlipper;
    /**
     * Setup sub-pages. onClickNext moves one page forward to the loading page. startcmd then moves
     * one more page when there is no device, or two when a device exists but is not paired.
     * onClickRetry moves back two pages, which returns from the unpaired page to the loading page.
     */
    private ViewFlipper mSubViewFlipper;

    /**
     * Large figure for the distance climbed, drawn with mFontTitleSize.
     */
    private TextView mTextDigit;
    private ImageView imgv_close1;
    private ImageView imgv_close2;
    private ImageView imgv_loading;
    private ImageView imgv_retry;

    private ImageView imgv_clip;
    private ImageView imgv_top;
    private Button imgv_next;
    private Button bt_nodevice;
    private LinearLayout ll_main;

    private Button bt_control;
    private ImageView imgv_help;
    private TextView tv_count;
    private TextView tv_desc;

    private TextView tv_speed;
    private TextView tv_left;
    private TextView tv_center;
    private TextView tv_right;
    //endregion

    //region value count time, data and resource
    private long mTime = 0;
    /**
     * Pixel sizes read in initData: the special size is used for the small figures and the title
     * size for mTextDigit.
     */
    private int mFontSpecialSize = 0;
    private int mFontTitleSize = 0;
    //endregion

    //region color and mode
    private int mFromColor;
    private int mEndColor;
    private int mColor = 0;
    /**
     * Last mode passed to enterMode, -1 before the first. checkCondition and checkNoStep compare
     * against it so that a repeated status does not restart the animation or the idle timers.
     */
    private int mCurMode = -1;
    //endregion

    //region Object
    private UpstairPackage mUpstairPackage;
    private CountDownTimer mCountDownTimer;
    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
    private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
    //endregion

    //region life cycle
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mUpstairPackage = new UpstairPackage();
        mTime = 0;
        // 86400 * 7 * 1000 = 604,800,000 ms, so the timer can tick once a second for seven days.
        // It only writes tv_count and is started in startMode, after the views exist.
        mCountDownTimer = new CountDownTimer(86400 * 7 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                mTime += 1;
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This local shadows the field until it is copied into it below; enterMode and showCount
        // use the field as the popup anchor.
        View mContentView = inflater.inflate(R.layout.fragment_upstair, container, false);
        mTimerCountPop = new TimerCountPop(getActivity());
        this.mTimerCountPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popodismiss();
            }
        });
        this.mContentView = mContentView;
        mViewFlipper = (ViewFlipper) mContentView.findViewById(R.id.viewflipper);
        mSubViewFlipper = (ViewFlipper) mContentView.findViewById(R.id.sub_viewflipper);
        ll_main = (LinearLayout) mContentView.findViewById(R.id.ll_main);
        tv_title = (TextView) mContentView.findViewById(R.id.textView1);
        // Keeps the layout's title text in the inherited mTitle.
        mTitle = tv_title.getText().toString();

        imgv_top = (ImageView) mContentView.findViewById(R.id.imgv_top);
        imgv_clip = (ImageView) mContentView.findViewById(R.id.imgv_clip);

        imgv_next = (Button) mContentView.findViewById(R.id.imgv_sub_next);
        imgv_retry = (ImageView) mContentView.findViewById(R.id.imgv_retry);
        imgv_retry.setOnClickListener(this);

        bt_nodevice = (Button) mContentView.findViewById(R.id.bt_nodevice);
        bt_nodevice.setOnClickListener(this);
        imgv_next.setOnClickListener(this);

        imgv_close1 = (ImageView) mContentView.findViewById(R.id.imgv_close1);
        imgv_close2 = (ImageView) mContentView.findViewById(R.id.imgv_close2);
        imgv_close1.setOnClickListener(this);
        imgv_close2.setOnClickListener(this);

        imgv_loading = (ImageView) mContentView.findViewById(R.id.imgv_loading);

        imgv_help = (ImageView) mContentView.findViewById(R.id.imgv_help);
        imgv_help.setOnClickListener(this);

        mTextDigit = (TextView) mContentView.findViewById(R.id.ts_digit);

        bt_control = (Button) mContentView.findViewById(R.id.bt_control);
        bt_control.setOnClickListener(this);

        tv_count = (TextView) mContentView.findViewById(R.id.tv_count_time);
        tv_desc = (TextView) mContentView.findViewById(R.id.tv_desc);

        tv_speed = (TextView) mContentView.findViewById(R.id.tv_speed);
        tv_left = (TextView) mContentView.findViewById(R.id.tv_left);
        tv_center = (TextView) mContentView.findViewById(R.id.tv_center);
        tv_right = (TextView) mContentView.findViewById(R.id.tv_right);
        initData();

        ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
        // Sizes are scaled from a 1242-pixel-wide design. For example, with ScreenW 1080 the
        // height is 1080 * 1142 / 1242 = 993 after integer division.
        lp.height = ScreenConfig.ScreenW * 1142 / 1242;
        imgv_top.setLayoutParams(lp);

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
        llp.width = ScreenConfig.ScreenW * 138 / 1242;
        llp.height = ScreenConfig.ScreenW * 221 / 1242;
        // The first term is an integer division and the 20% of the height is subtracted as a
        // double. With ScreenW 1080: 488 - 192 * 0.2 = 449.6, which is truncated to 449.
        llp.topMargin = (int) (ScreenConfig.ScreenW * 562 / 1242 - llp.height * 0.2);
        // With ScreenW 1080 this is 648000 / 1242, which truncates to 521.
        llp.leftMargin = ScreenConfig.ScreenW * 600 / 1242;
        imgv_clip.setLayoutParams(llp);

        return mContentView;
    }

    @Override
    public void onDetach() {
        // stopMode always runs here, so a running session is stored before the fragment goes away.
        // The pending handler messages are then removed so none reach a detached fragment.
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
    //endregion

    //region method click event
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_control:
                // In START state the button does not start at once: mode 0 runs the countdown, and
                // showCount calls onClickControl when the countdown ends. In STOP state the button
                // stops the session.
                if (mControlState == ControlState.START) {
                    enterMode(0);
                } else {
                    onClickControl();
                }
                break;
            case R.id.imgv_help:
                onClickHelp();
                break;
            case R.id.imgv_retry:
                onClickRetry();
                break;
            case R.id.imgv_sub_next:
                onClickNext();
                break;
            case R.id.bt_nodevice:
                onClickNodeive();
                break;
            case R.id.imgv_close1:
                exit();
                break;
            case R.id.imgv_close2:
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * Every package restarts both idle timers: 30 s of silence sends message 6 (hint mode 7), and
     * 60 s sends message 7 (stop plus dialog). Step, distance and calorie totals are accumulated,
     * while altitude and status are overwritten with the latest values.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
    private void notifyUpstair(UpstairPackage upstairPackage) {
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        mLocalHandler.sendEmptyMessageDelayed(6, 30000);
        mLocalHandler.sendEmptyMessageDelayed(7, 60000);
        mUpstairPackage.addUpstairPackage(upstairPackage);
        mUpstairPackage.setStairs_altitude(upstairPackage.getStairs_altitude());
        mUpstairPackage.setStairs_status(upstairPackage.getStairs_status());
        mLocalHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onHandMsg(Message msg) {
        switch (msg.what) {
            case 8:
                // An arg1 of 0 passes true to hideBle; any other value passes false.
                if (msg.arg1 == 0) {
                    hideBle(true);
                } else {
                    hideBle(false);
                }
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
            case 9:
                bleConnnectTimeOut();
                break;
            case 6:
                checkNoStep();
                break;
            case 7:
                // After a minute with no package, the running session is toggled off, which shows
                // mode 10. Mode 1 then replaces it, calls stopMode a second time and shows the
                // time-out dialog.
                onClickControl();
                enterMode(1);
                break;
            case 1:
                refreshUi();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean pauseMode() {
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        if (mBestComplete.getBest_finish_stair() < mUpstairPackage.getStairs_up_distance()) {
            mBestComplete.setBest_finish_stair(mUpstairPackage.getStairs_up_distance());
            HashMap<String, String> params = new HashMap<>();
            params.put("best_finish_stair", String.valueOf(mUpstairPackage.getStairs_up_distance()));
            mAccountReq.updateProfile(params);
        }
        return false;
    }

    @Override
    protected boolean resumeMode() {
        boolean flag = true;
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(6);
            mReceiveProtocol.setmCurrentSportType(7);
            mLocalHandler.sendEmptyMessage(1);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Must run after the views are found. It shows zeros everywhere except the best column, which
     * shows the stored best distance.
     */
    private void initData() {
        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        mFontTitleSize = resources.getDimensionPixelSize(R.dimen.font_title10);
        mFromColor = resources.getColor(R.color.sense_realtime_base_color);
        mColor = resources.getColor(R.color.sense_white);

        tv_speed.setText(SpannableResources.getAltitude(0.0F, mColor, mFontSpecialSize, false));
        tv_left.setText(SpannableResources.getAccurateCalorie(0.0, mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getSteps(0L, mColor, mFontSpecialSize, false));
        tv_right.setText(SpannableResources.getAltitude(mBestComplete.getBest_finish_stair(), mColor, mFontSpecialSize, false));
        mTextDigit.setText(SpannableResources.getAltitude(0.0F, mColor, mFontTitleSize, false));
    }

    /**
     * Runs on each message 1. It redraws every figure from mUpstairPackage and then lets
     * checkCondition choose the mode.
     */
    private void refreshUi() {
        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        mColor = resources.getColor(R.color.sense_white);

        tv_speed.setText(SpannableResources.getAltitude(mUpstairPackage.getStairs_altitude(), mColor, mFontSpecialSize, false));
        // Calories are the band's figure plus a basic amount from AppUtil, computed from the
        // profile weight and the session time cast to int, using the same sport type 7 used for
        // help and upload.
        tv_left.setText(SpannableResources.getAccurateCalorie(mUpstairPackage.getStairs_calories() + AppUtil.calBasicCalories(7, mProfileForAdult.getWeight(), (int) mUpstairPackage.getStairs_time()), mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getSteps(mUpstairPackage.getStairs_steps(), mColor, mFontSpecialSize, false));
        mTextDigit.setText(SpannableResources.getAltitude(mUpstairPackage.getStairs_up_distance(), mColor, mFontTitleSize, false));
        // While the current distance exceeds the stored best, the best column shows the live
        // distance; the stored best itself only changes in pauseMode or stopMode.
        if (mUpstairPackage.getStairs_up_distance() > mBestComplete.getBest_finish_stair()) {
            tv_right.setText(SpannableResources.getAltitude(mUpstairPackage.getStairs_up_distance(), mColor, mFontSpecialSize, false));
        } else {
            tv_right.setText(SpannableResources.getAltitude(mBestComplete.getBest_finish_stair(), mColor, mFontSpecialSize, false));
        }
        checkCondition();
    }

    // Picks the display mode from the step count and the reported stair status
    private void checkCondition() {
        // The step test comes first, so 20 or fewer steps always give mode 2 whatever the status.
        // For example, 25 steps with status 0 give mode 3 (orange). A status other than 0, 1 or 2
        // leaves the mode unchanged.
        if (mUpstairPackage.getStairs_steps() <= 20) {
            if (mCurMode != 2) {
                enterMode(2);
            }
        } else if (mUpstairPackage.getStairs_status() == 1) {
            if (mCurMode != 4) {
                enterMode(4);
            }
        } else if (mUpstairPackage.getStairs_status() == 0) {
            if (mCurMode != 3) {
                enterMode(3);
            }
        } else if (mUpstairPackage.getStairs_status() == 2) {
            if (mCurMode != 100) {
                enterMode(100);
            }
        }
    }

    private void onClickNext() {
        mSubViewFlipper.showNext();
        imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time));
        // Message 2 runs startcmd one second after the loading animation starts.
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * A paired device goes straight to the session page and its countdown. Otherwise the
     * sub-flipper moves to the no-device page or, with a device on record, to the unpaired page
     * with the retry button.
     */
    private void startcmd() {
        DeviceInfo deviceinfo = mDataBaseManager.getmDeviceInfo();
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

    @Override
    protected void onClickControl() {
        if (mControlState == ControlState.START) {
            if (startMode()) {
                // The close icon is disabled while a session runs, so leaving requires stopping
                // first.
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

    private void onClickRetry() {
        mSubViewFlipper.showPrevious();
        mSubViewFlipper.showPrevious();
        // After moving back to the loading page, the device check runs again one second later.
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);
    }

    private void onClickNodeive() {
        exit();
    }

    private void onClickHelp() {
        SportHelpFragment mSportHelpFragment = new SportHelpFragment();
        Bundle bundle = new Bundle();
        // The "lan" string resource must hold an integer, or parseInt throws
        // NumberFormatException.
        String url = RequestManager.getSportHelp(7, Integer.parseInt(getResources().getString(R.string.lan)));
        bundle.putString("keyurl", url);
        bundle.putString("keytitle", getResources().getString(R.string.stair_title));
        mSportHelpFragment.setArguments(bundle);
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(mSportHelpFragment, "sportHelpFragment", true);
    }

    /**
     * Returns false without starting the timer when the band is not paired, so onClickControl
     * leaves the button in START state.
     */
    private boolean startMode() {
        boolean flag = true;
        hideGpsIndicator();
        // Totals are cleared before the start time is stamped, so no earlier data leaks into the
        // new session.
        mUpstairPackage.reset();
        mUpstairPackage.setStart_time(System.currentTimeMillis());
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(6);
            mReceiveProtocol.setmCurrentSportType(7);
            mCountDownTimer.start();
            mLocalHandler.sendEmptyMessage(1);
        } else {
            bledisconnect();
            flag = false;
        }
        return flag;
    }

    /**
     * Cancels the idle timers first so they cannot fire on a stopped session. It tells the band to
     * switch its fetch to 1 only when paired, but always turns live reception off.
     */
    private boolean stopMode() {
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        if (mBleSendProxy.isPaired()) {
            mBleSendProxy.startFetchTimedata(1);
            mReceiveProtocol.setmCurrentSportType(-1);
        }
        mReceiveProtocol.setRealTime(false);
        mCountDownTimer.cancel();
        mUpstairPackage.setEnd_time(System.currentTimeMillis());
        VolleyLog.e("mUpstairPackage.getStairs_steps()=" + mUpstairPackage.getStairs_steps());
        // Only sessions with more than 15 steps are stored: once as an upload row, once as a local
        // stair record, followed by a "refresh_sport_time" event.
        if (mUpstairPackage.getStairs_steps() > 15) {
            mUpstairPackage.setTimeline(System.currentTimeMillis());
            mDataBaseManager.insertUpLoadData(mAccount.getUid(), mUpstairPackage.toJsonString1(), mUpstairPackage.toString(), "sport", 7, false);
            mDataBaseManager.insertStair(mUpstairPackage, mAccount.getUid());
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
        // A new best is saved per user in preferences and sent to the server; pauseMode only sends
        // it.
        if (mBestComplete.getBest_finish_stair() < mUpstairPackage.getStairs_up_distance()) {
            mBestComplete.setBest_finish_stair(mUpstairPackage.getStairs_up_distance());
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("best_finish_stair", String.valueOf(mUpstairPackage.getStairs_up_distance()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(params);
        }
        // mTime and the totals are reset here, but tv_count keeps showing the last time until the
        // timer ticks again.
        mTime = 0;
        mUpstairPackage.reset();
        return true;
    }

    /**
     * The timer is always cancelled. The rest (turning live reception off, fetch mode 1 and
     * popping the back stack) runs only when an activity exists and the fragment is resumed.
     */
    private void exit() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                if (isResumed()) {
                    mReceiveProtocol.setRealTime(false);
                    if (mBleSendProxy.isPaired()) {
                        mBleSendProxy.startFetchTimedata(1);
                    }
                    fragmentManager.popBackStack();
                }
            }
        }
    }

    /**
     * Shows the no-step hint only once per idle period by checking the current mode.
     */
    private void checkNoStep() {
        if (mCurMode != 7) {
            enterMode(7);
        }
    }

    @Override
    protected void enterMode(int Mode) {
        mCurMode = Mode;
        ObjectAnimator anim;
        Resources resources = getResources();
        if (Mode == 10) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
        } else if (Mode == 0) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
            // Mode 0 is the countdown: the counter restarts, the popup opens and message 5 fires
            // at once to show the first step.
            mCounter = 0;
            mTimerCountPop.showPopup(mContentView, getActivity());
            mLocalHandler.sendEmptyMessage(5);
            startPlayCount();
        } else if (Mode == 4) {
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.stair_label4);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
        } else if (Mode == 3) {
            mEndColor = resources.getColor(R.color.sense_orange);
            tv_desc.setText(R.string.stair_label3);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
        } else if (Mode == 2) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
            // Entering mode 2 starts both idle timers, so a session with no packages still times
            // out after 30 and 60 seconds.
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            mLocalHandler.sendEmptyMessageDelayed(6, 30000);
            mLocalHandler.sendEmptyMessageDelayed(7, 60000);
        } else if (Mode == 100) {
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.stair_label12);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
        } else if (Mode == 7) {
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.rope_label7);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
        } else if (Mode == 1) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
            // Mode 1 is the time-out: it stores the session, then shows a non-cancellable dialog.
            // The dialog is built once and reused, and is not shown twice.
            stopMode();
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(getActivity()).builder()
                        .setCancelable(false)
                        .setMsg(resources.getString(R.string.stair_label1))
                        .setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertDialog.dismiss();
                            }
                        });
            }
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        } else if (Mode == 9) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            anim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            anim.setDuration(600L);
            anim.setEvaluator(new ArgbEvaluator());
            anim.start();
            mFromColor = mEndColor;
            // Mode 9 stores the session like mode 1 but shows no dialog.
            stopMode();
        }
    }

    private void showCount() {
        // With mCounter at 0 to 3, each pass shows Counter[0] to Counter[3] and schedules the next
        // pass one second later. The fifth pass, about four seconds in, hides the popup, starts
        // the session and enters mode 2.
        if (mCounter < 4) {
            mLocalHandler.sendEmptyMessageDelayed(5, 1000);
            mTimerCountPop.showText(Counter[mCounter++]);
        } else {
            mTimerCountPop.hidePopup(mContentView, getActivity());
            onClickControl();
            enterMode(2);
        }
    }
    //endregion
}
