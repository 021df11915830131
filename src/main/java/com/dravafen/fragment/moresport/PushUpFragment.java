/*
 * Runs a live push-up session fed by a paired Bluetooth clip: a setup flow in two view flippers
 * checks for a bound, paired device, then a four-step countdown popup leads into recording. During
 * recording each push-up packet arrives through an EventBus subscription, is added to a running
 * total and to a window of the latest 20 packets, and triggers a UI refresh through the base
 * class's handler. That handler also drives the countdown, device setup steps, and two idle timers
 * (30 s and 60 s) that warn and then end the session. Ending the session saves the record, updates
 * the personal best and returns the screen to its base colour; the mode number passed to enterMode
 * picks the background colour and hint text.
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
import com.dravafen.baby.communication.PushUpPackage;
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

public class PushUpFragment extends BaseRealTimeFragment implements View.OnClickListener {

    /**
     * Root layout whose background colour enterMode animates for each mode.
     */
    private LinearLayout ll_main;

    private View mContentView;

    /**
     * Outer flipper: setup pages first, then the live session page shown by startcmd once a paired
     * device is found.
     */
    private ViewFlipper mViewFlipper;

    /**
     * Setup flipper stepped by onClickNext, startcmd and onClickRetry; startcmd skips one page or
     * two depending on whether a device is bound.
     */
    private ViewFlipper mSubViewFlipper;

    private ImageView imgv_top;

    private ImageView imgv_clip;

    private Button imgv_next;

    private ImageView imgv_retry;

    private Button bt_nodevice;

    private ImageView imgv_close1;

    private ImageView imgv_close2;

    private ImageView imgv_loading;

    private ImageView imgv_help;

    private Button bt_control;

    private TextView tv_desc;

    private TextView tv_count;

    private TextView tv_pushup_cnt;// 几个

    private TextView tv_left;// 卡路里;

    private TextView tv_center;// 频率;

    private TextView tv_right;// 数量;

    private CountDownTimer mCountDownTimer;

    /**
     * Elapsed session seconds: raised by one on each timer tick, shown in tv_count and set back to
     * zero in stopMode.
     */
    private long mTime = 0;

    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();

    /**
     * Running totals for the current session: every incoming packet is added to it, and it is
     * saved and reset in stopMode.
     */
    private PushUpPackage mPushUpPackage;

    /**
     * Sliding window of at most the 20 latest packets, used only to work out the current rate in
     * refreshUi.
     */
    private LinkedBlockingQueue<PushUpPackage> mPushUpPackages = null;

    private int mFontSpecialSize = 0;

    private int mColor = 0;

    /**
     * Colour the background is currently animating from; each enterMode colour change sets it to
     * the new end colour, so the next transition starts where the last one ended.
     */
    private int mFromColor;

    private int mEndColor;

    private float mWalkTime = 0f;// 单位秒;

    private int mSteps = 0;// 单位步;

    private int mSpeed = 0;// 速率;

    /**
     * Last mode passed to enterMode; -1 until the first call. checkCondition and the 30 s idle
     * message compare against it so the same mode is not entered twice.
     */
    private int mCurMode = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Queue, package and timer are created per attach because onDetach and stopMode depend on
        // them being present.
        mPushUpPackages = new LinkedBlockingQueue<PushUpPackage>();
        mPushUpPackage = new PushUpPackage();
        mTime = 0L;
        // 7 days in ms (604,800,000) still fits in an int, and the timer is started and cancelled
        // by startMode and stopMode. It serves only as a one-second tick, so elapsed time is
        // counted in mTime rather than read from millisUntilFinished.
        mCountDownTimer = new CountDownTimer(7 * 24 * 3600 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTime++;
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pushup, container, false);
        // Countdown popup shown by enterMode(0); when it closes, popodismiss runs.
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
        tv_title = (TextView) view.findViewById(R.id.textView1);
        // The title text is kept from the layout before any other use of tv_title.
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
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_pushup_cnt = (TextView) view.findViewById(R.id.tv_pushup_cnt);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_right = (TextView) view.findViewById(R.id.tv_right);

        initData();

        // Images are sized against a 1242 px wide reference. On a 1080 px screen the top image is
        // 1080*1142/1242 = 993 px tall, and the clip is 120 by 192 px with leftMargin 495.
        android.view.ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
        lp.height = ScreenConfig.ScreenW * 1142 / 1242;
        imgv_top.setLayoutParams(lp);

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
        llp.width = ScreenConfig.ScreenW * 138 / 1242;
        llp.height = ScreenConfig.ScreenW * 221 / 1242;
        // Places the clip so that a fifth of its height sits above the 700/1242 mark. At 1080 px:
        // 608 - 192*0.2 = 569.6, truncated to 569.
        llp.topMargin = (int) (ScreenConfig.ScreenW * 700 / 1242 - llp.height * 0.2);
        llp.leftMargin = ScreenConfig.ScreenW * 570 / 1242;
        imgv_clip.setLayoutParams(llp);

        // The clip image is animated in only after the first setup page's layout animation ends.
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
        // Stops the session so the record is saved and the device leaves real-time mode. Pending
        // handler messages are then removed so none of them touches views after detach.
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
        // The media player comes from the base class; it is released only if one was created.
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

    /**
     * Both close buttons and the no-device button leave the screen through exit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_close2:
                exit();
                break;
            case R.id.imgv_help:// 帮助;
                onClickHelp();
                break;
            case R.id.bt_control:// 开始 停止;
                // In START state the button does not record right away: enterMode(0) runs the
                // countdown, and the countdown's last step calls onClickControl. In STOP state the
                // press stops at once.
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
        }
    }

    /**
     * Runs on the main thread for every packet posted with this tag. Each packet pushes the 30 s
     * warning and the 60 s auto-stop back, so they fire only after that long without push-ups.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
    private void notifyPushUpListener(PushUpPackage pushUpPackage) {// 处理数据;
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
        mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
        // The packet goes into the session totals; the queue keeps only the 20 latest packets.
        // When it is full, the oldest is dropped before the new one is added.
        mPushUpPackage.addPushUpPackage(pushUpPackage);
        if (mPushUpPackages.size() < 20) {
            mPushUpPackages.add(pushUpPackage);
        } else {
            mPushUpPackages.remove();
            mPushUpPackages.add(pushUpPackage);
        }
        // The refresh goes through the handler as message 1 instead of running inline.
        mLocalHandler.sendEmptyMessage(1);
    }

    /**
     * Dispatches the handler's message codes. 1 refreshes stats; 2 runs the device check; 3 and 4
     * handle disconnect and connect; 5 steps the countdown; 6 is the 30 s idle warning; 7 is the
     * 60 s idle stop; 8 shows or hides the Bluetooth view (arg1 == 0 hides it); 9 is the connect
     * timeout.
     */
    @Override
    protected void onHandMsg(Message message) {
        switch (message.what) {
            case 1:
                refreshUi();
                break;
            case 2:// 将紧跟步骤放进异步;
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
                // The warning is applied only once, even if the message is sent again while
                // already in mode 4.
                if (mCurMode != 4) {
                    enterMode(4);
                }
                break;
            case 7:
                // Ends the session with onClickControl (STOP branch while recording), then mode 1
                // shows the base colour and the "session ended" dialog.
                onClickControl();
                enterMode(1);
                break;
            case 8:
                if (message.arg1 == 0) {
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
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        if ((mBestComplete.getBest_finish_pushup() < mPushUpPackage.getCnt())) {
            mBestComplete.setBest_finish_pushup(mPushUpPackage.getCnt());
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("best_finish_pushup", String.valueOf(mPushUpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(hashMap);
        }
        return true;
    }

    @Override
    protected boolean resumeMode() {
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(9);
            mReceiveProtocol.setmCurrentSportType(12);
            mLocalHandler.sendEmptyMessage(1);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onClickControl() {
        if (mControlState == ControlState.START) {
            if (startMode()) {
                imgv_close2.setEnabled(false);
                bt_control.setText(R.string.realtime_stop);
                mControlState = ControlState.STOP;
            }
        } else {// ControlState.STOP;
            if (stopMode()) {
                imgv_close2.setEnabled(true);
                bt_control.setText(R.string.realtime_start);
                mControlState = ControlState.START;
                // Mode 10 returns the background to the base colour and clears the hint text.
                enterMode(10);
            }
        }
    }

    /**
     * Reads the special font size and colours from resources and shows zero count, calories and
     * rate. The right field shows the stored best count.
     */
    private void initData() {
        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        mFromColor = resources.getColor(R.color.sense_realtime_base_color);
        mColor = resources.getColor(R.color.sense_white);
        mSpeed = 0;
        // Counts use the same formatter as the rope stats; getRopes is used here for push-up
        // counts.
        tv_pushup_cnt.setText(SpannableResources.getRopes(0, mColor, mFontSpecialSize, false));
        tv_left.setText(SpannableResources.getAccurateCalorie(0d, mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize, false));
        tv_right.setText(SpannableResources.getRopes(
                mBestComplete.getBest_finish_pushup(), mColor, mFontSpecialSize, false));
    }

    /**
     * Drops the clip image in from one of its own heights above its place while fading from 40% to
     * full opacity, both over 800 ms. It is made visible first so the animation can be seen.
     */
    private void startClipAniamtion() {
        AnimationSet set = new AnimationSet(false);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(800);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1);
        alphaAnimation.setDuration(800);
        set.addAnimation(alphaAnimation);
        imgv_clip.setVisibility(View.VISIBLE);
        imgv_clip.startAnimation(set);
    }

    /**
     * Recomputes the rate from the 20-packet window and redraws count, calories, rate and best,
     * then lets checkCondition pick the mode.
     */
    private void refreshUi() {
        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        mColor = resources.getColor(R.color.sense_white);
        if (mPushUpPackages.size() >= 1) {
            // The totals are recomputed from zero each time, because the window drops old packets.
            mWalkTime = 0;
            mSteps = 0;
            for (PushUpPackage packkage : mPushUpPackages) {
                mWalkTime += packkage.getTime_interval();
                mSteps += packkage.getCnt();
            }
            // Rate is push-ups per minute over the window. For example, 30 push-ups over 40 s
            // gives 30*60/40 = 45. With zero total interval, the previous rate stays.
            if (mWalkTime > 0) {
                mSpeed = (int) (mSteps * 60 / mWalkTime);
            }
        }
        tv_pushup_cnt.setText(SpannableResources.getRopes(mPushUpPackage.getCnt(), mColor, mFontSpecialSize, false));
        // Calories shown are the device-reported amount plus a base amount for sport type 12,
        // worked out from body weight and the session interval in whole seconds.
        tv_left.setText(SpannableResources.getAccurateCalorie(
                (mPushUpPackage.getCalories()) + AppUtil.calBasicCalories(12, mProfileForAdult.getWeight(),
                        (int) mPushUpPackage.getTime_interval()), mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize, false));
        // The best field shows the current count once it beats the stored best, so it never shows
        // less than the live count.
        if (mPushUpPackage.getCnt() > mBestComplete.getBest_finish_pushup()) {
            tv_right.setText(SpannableResources.getRopes(
                    mPushUpPackage.getCnt(), mColor, mFontSpecialSize, false));
        } else {
            tv_right.setText(SpannableResources.getRopes(
                    mBestComplete.getBest_finish_pushup(),
                    mColor, mFontSpecialSize, false));
        }
        checkCondition();
    }

    /**
     * Picks the hint for the current count: mode 3 only when the count is exactly 10, otherwise
     * mode 2. It does nothing until the first push-up is counted.
     */
    private void checkCondition() {
        int mode = mCurMode;
        if (mPushUpPackage.getCnt() > 0) {
            if (mPushUpPackage.getCnt() == 10) {
                mode = 3;
            } else {
                mode = 2;
            }
            // Re-entering the same mode is skipped, so the colour animation does not restart on
            // every packet.
            if (mode != mCurMode) {
                enterMode(mode);

            }
        }
    }

    private void onClickNext() {
        // Shows the searching page and its endless spinner, then runs the device check about a
        // second later through message 2.
        mSubViewFlipper.showNext();
        imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate_all_time));
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);
    }

    private void startcmd() {
        // Three outcomes: with a bound, paired device the session page opens and the countdown
        // starts. A bound but unpaired device skips two setup pages. With no device stored, the
        // flipper moves on one page.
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

    private void onClickRetry() {
        // Goes back the two pages that an unpaired result advanced, to the searching page, and
        // repeats the delayed device check.
        mSubViewFlipper.showPrevious();
        mSubViewFlipper.showPrevious();
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);// 搜索约1秒钟绑定;
    }

    private void onClickNodeive() {
        exit();
    }

    /**
     * Opens the help page for sport type 12. The language code is read from the lan string
     * resource and parsed as an integer.
     */
    private void onClickHelp() {
        SportHelpFragment helpFragment = new SportHelpFragment();
        Bundle bundle = new Bundle();
        String url = RequestManager.getSportHelp(12,
                Integer.parseInt(getResources().getString(R.string.lan)));
        bundle.putString("keyurl", url);
        bundle.putString("keytitle", getResources().getString(R.string.pushups_title));
        helpFragment.setArguments(bundle);
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(helpFragment, "sportHelpFragment", true);
    }

    /**
     * Starts recording: clears the totals and stamps the start time. If the device is paired, it
     * switches the device and protocol to real-time push-up data (fetch mode 9, sport type 12) and
     * starts the timer. It also does a first refresh and arms the 30 s and 60 s idle messages.
     */
    private boolean startMode() {
        boolean result = false;
        hideGpsIndicator();
        mPushUpPackage.reset();
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        mPushUpPackage.setStart_time(System.currentTimeMillis());
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(9);
            mReceiveProtocol.setmCurrentSportType(12);
            mCountDownTimer.start();
            mLocalHandler.sendEmptyMessage(1);
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
            mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
            result = true;
        } else {
            // Without a paired device nothing starts and the disconnect handling runs instead. The
            // caller then leaves its state unchanged.
            result = false;
            bledisconnect();
        }
        return result;
    }

    /**
     * Ends recording and always returns true. The device goes back to fetch mode 1 only if paired,
     * but real-time mode is switched off and the timer cancelled in every case.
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
        mPushUpPackage.setEnd_time(System.currentTimeMillis());
        // A record is written only when at least one push-up was counted. It is queued for upload
        // as sport type 12, stored locally, and the sport time screens are told to refresh.
        if (mPushUpPackage.getCnt() > 0) {
            mPushUpPackage.setSumcalories(mPushUpPackage.getCalories()
                    + AppUtil.calBasicCalories(12, mProfileForAdult.getWeight(),
                            (int) mPushUpPackage.getTime_interval()));

            mPushUpPackage.setTimeline(System.currentTimeMillis());
            mDataBaseManager.insertUpLoadData(mAccount.getUid(),
                    mPushUpPackage.toJsonString1(),
                    mPushUpPackage.toString(), "sport",
                    12, false);
            mDataBaseManager.insertPushup(mPushUpPackage, mAccount.getUid());
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
        // A new best is written to local preferences and sent to the profile.
        if ((mBestComplete.getBest_finish_pushup() < mPushUpPackage.getCnt())) {
            mBestComplete.setBest_finish_pushup(mPushUpPackage.getCnt());
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("best_finish_pushup", String.valueOf(mPushUpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(hashMap);
        }

        // The window, elapsed time, rate and totals are cleared last, after the record and best
        // have been saved from them.
        mPushUpPackages.clear();
        mTime = 0;
        mSpeed = 0;
        mPushUpPackage.reset();
        return true;
    }

    /**
     * Leaves the screen. The timer is cancelled first, but the device is switched out of real-time
     * mode and the fragment popped only while it is resumed.
     */
    private void exit() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        if (isResumed()) {
            mReceiveProtocol.setRealTime(false);
            if (mBleSendProxy.isPaired()) {
                mBleSendProxy.startFetchTimedata(1);
            }
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void enterMode(int mode) {
        mCurMode = mode;
        Resources resources = getResources();
        ValueAnimator colorAnim;
        if (mode == 0) {// 开始;
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", new int[] {
                    mFromColor, mEndColor });
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;

            // Starts the countdown: resets the step index, shows the popup and sends the first
            // step message at once. startPlayCount is also called here.
            mCounter = 0;
            mTimerCountPop.showPopup(mContentView, getActivity());
            mLocalHandler.sendEmptyMessage(5);
            startPlayCount();
        } else if (mode == 1) {// 停止;
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", new int[] {
                    mFromColor, mEndColor });
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            stopMode();

            // The dialog is built once and reused; it cannot be cancelled and closes only with its
            // OK button.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(getActivity()).builder().setCancelable(false)
                        .setMsg(resources.getString(R.string.pushups_label1))
                        .setPositiveButton(resources.getString(R.string.ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAlertDialog.dismiss();
                                    }
                                });
            }
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        } else if (mode == 2) {// 数起来;
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.pushups_label2);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", new int[] {
                    mFromColor, mEndColor });
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            // Entering the counting mode restarts both idle timers from now.
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
            mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
        } else if (mode == 3) {// 提醒休息;
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.pushups_label3);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", new int[] {
                    mFromColor, mEndColor });
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;

        } else if (mode == 4) {// 提醒结束;
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.pushups_label4);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", new int[] {
                    mFromColor, mEndColor });
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 6) {
        } else if (mode == 9) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", new int[] {
                    mFromColor, mEndColor });
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            // Mode 9 also ends and saves the session, like mode 1, but shows no dialog.
            stopMode();
        } else if (mode == 10) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", new int[] {
                    mFromColor, mEndColor });
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 11) {
            pauseMode();
        }
    }

    /**
     * Each step message shows the next of the four countdown texts and schedules another step one
     * second later, so the countdown lasts about four seconds. The fifth step hides the popup and
     * starts recording through onClickControl.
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
