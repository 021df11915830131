/*
 * Drives a real-time jogging screen that walks the user through setup pages, checks whether a
 * device is recorded and paired, plays a four-step countdown, and then starts a session that
 * streams timed data. Each JoggingPackage posted on the EventBus is merged into a session total
 * and into a rolling window of the last 20 packages. refreshUi draws speed, calories and distance
 * from these and picks a colour and message mode through chkCond and enterMode. Handler messages 1
 * to 9 route all delayed work. Messages 6 and 7 act as watchdogs that every package re-arms.
 * Stopping stores any session that has steps, updates the best distance, and clears the state for
 * the next session.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.VolleyLog;
import com.common.util.FontUtils;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.JoggingPackage;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.server.UploadReq;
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
 * a simple Fragment subclass.
 */
public class JoggingFragment extends BaseRealTimeFragment implements View.OnClickListener {

    /**
     * Rolling window of at most 20 recent packages, filled in notifyJogging, summed in refreshUi
     * to compute speed, and cleared in stopMode.
     */
    private LinkedBlockingQueue<JoggingPackage> mJoggingPackages = null;

    /**
     * Running total for the whole session: every received package is merged into it, and it is
     * reset both at start and after stop.
     */
    private JoggingPackage mJoggingPackage;

    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();
    private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
    private UploadReq mUploadReq = RequestManager.getInstance().getmUploadReq();

    private TextView tv_count;
    private TextView tv_desc;
    private TextView tv_speed;
    private TextView tv_left;
    private TextView tv_center;
    private TextView tv_right;
    private TextView mTextDigit;
    private Button bt_control;                  //开始结束按钮
    private Button bt_nodevice;                 //暂时没有可连接设备
    private LinearLayout ll_main;
    private ImageView imgv_loading;             //加载的图片

    private ViewFlipper mViewFlipper;
    private ViewFlipper mSubViewFlipper;        //开始时的viewflipper
    private ImageView imgv_top, imgv_clip, imgv_close1, imgv_close2, imgv_retry, imgv_help;      //各个图片
    private Button imgv_next;

    /**
     * Last mode passed to enterMode; -1 means none yet. chkCond and checkNoStep compare against it
     * so the same mode, and its background animation, is not re-entered on every refresh.
     */
    private int mCurMode = -1;                  //当前模式

    private int mFontSpecialSize = 0;
    private int mFontTitleSize = 0;
    private int mColor = 0;
    /**
     * Colour the next background animation starts from; each animating branch of enterMode sets it
     * to that branch's end colour, so consecutive transitions chain without a jump.
     */
    private int mFromColor;
    private int mEndColor;

    private View mContentView;

    /**
     * Only recomputed once the window holds 20 packages, so until then the readout keeps its
     * previous value (0 at session start); stopMode sets it back to 0.
     */
    private float mSpeed = 0; //速度

    /**
     * Sums over the rolling window, rebuilt from zero on each refresh that has a full window.
     */
    private float mWalkTime; //s
    private int mSteps; //步数


    private CountDownTimer mCountDownTimer;    //时间类

    /* 开始运行时间，单位:S */
    private long mTime = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Created before any view exists because notifyJogging and stopMode use both objects
        // without null checks.
        mJoggingPackages = new LinkedBlockingQueue<JoggingPackage>();
        mJoggingPackage = new JoggingPackage();
        mTime = 0;
        //七天限制
        mCountDownTimer = new CountDownTimer(1000 * 60 * 60 * 24 * 7, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // One tick per 1000 ms, so mTime counts whole seconds; after 90 ticks the label
                // shows getStringBySeconds(90). The total span 1000*60*60*24*7 ms is 604,800,000
                // ms, or 604,800 ticks, after which onFinish does nothing and counting stops.
                mTime++;
                // tv_count is bound in onCreateView; the timer is only started from startMode,
                // after the views exist.
                tv_count.setText(SpannableResources.getStringBySeconds(mTime));
            }

            @Override
            public void onFinish() {
            }
        };
    }

    /**
     * 覆写Fragment类的onCreateView方法以绘制用户自定义的UI
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jogging,
                container, false);

        // A fresh countdown popup is built for each view creation, and its dismissal is routed to
        // popodismiss.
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
        tv_title = (TextView) view.findViewById(R.id.textView1);
        // The title is read back from the inflated layout text rather than from a resource id.
        mTitle = tv_title.getText().toString();


        imgv_top = (ImageView) view.findViewById(R.id.imgv_top);
        imgv_clip = (ImageView) view.findViewById(R.id.imgv_clip);
        imgv_next = (Button) view.findViewById(R.id.imgv_sub_next);
        imgv_retry = (ImageView) view.findViewById(R.id.imgv_retry);
        imgv_retry.setOnClickListener(this);
        bt_nodevice = (Button)view.findViewById(R.id.bt_nodevice);
        bt_nodevice.setOnClickListener(this);


        imgv_next.setOnClickListener(this);
        imgv_close1 = (ImageView) view.findViewById(R.id.imgv_close1);
        imgv_close2 = (ImageView) view.findViewById(R.id.imgv_close2);
        imgv_close1.setOnClickListener(this);
        imgv_close2.setOnClickListener(this);

        imgv_loading = (ImageView) view.findViewById(R.id.imgv_loading);
        imgv_help = (ImageView) view.findViewById(R.id.imgv_help);
        imgv_help.setOnClickListener(this);

        mTextDigit = (TextView) view.findViewById(R.id.ts_digit);
        // The large distance readout uses the digit font loaded from the app assets.
        mTextDigit.setTypeface(FontUtils.getDigitFont(getActivity().getAssets()));

        //数据显示部分
        bt_control = (Button) view.findViewById(R.id.bt_control);
        bt_control.setOnClickListener(this);
        tv_count = (TextView) view.findViewById(R.id.tv_count_time);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);

        tv_speed = (TextView) view.findViewById(R.id.tv_speed);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_right = (TextView) view.findViewById(R.id.tv_right);

        // initData writes into tv_speed, tv_left, tv_center, tv_right and mTextDigit, so it must
        // run after all of them are bound above.
        initData();

        ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
        // Height is scaled from screen width with integer math; for ScreenW 1080 it is
        // 1080*1142/1242 = 993.
        lp.height = ScreenConfig.ScreenW * 1142 / 1242;
        imgv_top.setLayoutParams(lp);

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
        llp.width = ScreenConfig.ScreenW * 138 / 1242;
        llp.height = ScreenConfig.ScreenW * 221 / 1242;
        // For ScreenW 1080: width 120, height 192, top margin 488 minus 20% of the height (38.4) =
        // 449 after the cast, left margin 521. Multiplying before dividing keeps the integer
        // results close to the exact ratios.
        llp.topMargin = (int) (ScreenConfig.ScreenW * 562 / 1242 - llp.height * 0.2);
        llp.leftMargin = ScreenConfig.ScreenW * 600 / 1242;
        imgv_clip.setLayoutParams(llp);


        return view;
    }

    @Override
    public void onDetach() {
        // stopMode persists any steps collected so far and resets the device fetch, and the
        // pending handler messages are then removed so none fire after detach.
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
        // The media player is released only if one was created.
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
            case R.id.imgv_help:
                onClickHelp();
                break;
            case R.id.bt_control:
                // While idle, the button does not start the session at once: enterMode(0) runs the
                // countdown, and showCount calls onClickControl when it ends. While a session is
                // running, the button stops it.
                if (mControlState == ControlState.START) {
                    enterMode(0);
                } else {
                    onClickControl();
                }
                break;
            case R.id.imgv_close1:
                exit();
                break;
            case R.id.imgv_close2:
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
     * 接收跑步包
     *
     * @param joggingPackage
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
    private void notifyJogging(JoggingPackage joggingPackage) {
        // Every package pushes both watchdogs back, so message 6 fires only after 30 s without
        // data and message 7 only after 60 s.
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        mLocalHandler.sendEmptyMessageDelayed(6, 1000 * 30);
        mLocalHandler.sendEmptyMessageDelayed(7, 1000 * 60);

        // Merged into the session total before the window is touched, so calories and distance
        // always cover the full session.
        mJoggingPackage.addJoggingPackage(joggingPackage);
        // Keeps the window at 20: once it is full, the oldest package is removed before the new
        // one is added, so the 21st package evicts the first.
        if (mJoggingPackages.size() < 20) {
            mJoggingPackages.add(joggingPackage);
        } else {
            mJoggingPackages.remove();
            mJoggingPackages.add(joggingPackage);
        }
        // The redraw goes through the handler as message 1 instead of calling refreshUi directly.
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
                //检测是否有跑步步数
                checkNoStep();
                break;
            case 7:
                //execute:点击暂停键
                onClickControl();
                //displayUI:显示没有跑步数据界面
                enterMode(1);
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

    /**
     * The watchdogs are removed so a paused session is not stopped by message 7. The stored best
     * is compared with the session distance here. The method always returns true.
     */
    @Override
    protected boolean pauseMode() {
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        mTmpDistance = AppUtil.calDistance(21, mProfileForAdult.getHeight(), mJoggingPackage
                .getWalk_step(), mProfileForAdult.isMale());
        if (mBestComplete.getBest_finish_jogging() < mTmpDistance) {
            mBestComplete.setBest_finish_jogging(mTmpDistance);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("best_finish_jogging", String.valueOf(mTmpDistance));
            // The new best is saved locally for this user and sent to the server as a one-key map
            // whose value is the distance as a string.
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(map);
        }
        return true;
    }

    @Override
    protected boolean resumeMode() {
        // Restores the elapsed-time label from mTime; the countdown timer is not restarted here.
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        // Resuming needs a paired device; otherwise the method returns false and changes nothing.
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            //打开定时数据
            mBleSendProxy.startFetchTimedata(13);
            mReceiveProtocol.setmCurrentSportType(21);
            mLocalHandler.sendEmptyMessage(1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows zero for speed, calories, pace and distance, but the right readout shows the stored
     * best distance.
     */
    private void initData() {
        Resources res = getResources();
        mFontSpecialSize = res.getDimensionPixelSize(R.dimen.font_title00);
        mFontTitleSize = res.getDimensionPixelSize(R.dimen.font_title10);
        mFromColor = res.getColor(R.color.sense_realtime_base_color);
        mColor = res.getColor(R.color.sense_white);
        mSpeed = 0.00F;
        tv_speed.setText(SpannableResources.getAccurateSpeed(mSpeed, mColor, mFontSpecialSize, false));
        tv_left.setText(SpannableResources.getAccurateCalorie(0.0, mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateSpace(mSpeed, mColor, mFontSpecialSize, false));
        tv_right.setText(SpannableResources.getDistance2(mBestComplete.getBest_finish_jogging(), mColor, mFontSpecialSize, false));
        mTextDigit.setText(SpannableResources.getDistance2((double) 0, mColor, mFontTitleSize, false));

    }

    private void refreshUi() {
        Resources res = getResources();
        mFontSpecialSize = res.getDimensionPixelSize(R.dimen.font_title00);
        mColor = res.getColor(R.color.sense_white);
        //如果已有20个数据
        if (mJoggingPackages.size() >= 20) {
            mWalkTime = 0;
            mSteps = 0;
            for (JoggingPackage jogging : mJoggingPackages) {
                mWalkTime += jogging.getWalk_time();
                mSteps += jogging.getWalk_step();
            }

            mSpeed = AppUtil.calSpeed(21, mProfileForAdult.getHeight(), mSteps, mWalkTime, mProfileForAdult.isMale());
        }
        tv_speed.setText(SpannableResources.getAccurateSpeed(mSpeed, mColor, mFontSpecialSize, false));

        // Calories are the session's reported calories plus a basic amount computed from body
        // weight and session walk time.
        tv_left.setText(SpannableResources.getAccurateCalorie(mJoggingPackage.getWalk_calories()
                    + AppUtil.calBasicCalories(16, mProfileForAdult
                        .getWeight(), (int) mJoggingPackage.getWalk_time()), mColor, mFontSpecialSize, false));

        tv_center.setText(SpannableResources.getAccurateSpace(mSpeed, mColor, mFontSpecialSize, false));
        // Distance comes from the session step total, not from the window, so it grows over the
        // whole run.
        mTmpDistance = AppUtil.calDistance(21, mProfileForAdult.getHeight(), mJoggingPackage
                    .getWalk_step(), mProfileForAdult.isMale());
        if (mTmpDistance < 1000) {
            mTextDigit.setText(SpannableResources.getDistance2(mTmpDistance, mColor, mFontTitleSize, false));
        } else {
            mTextDigit.setText(SpannableResources.getDistance2(mTmpDistance, mColor, mFontTitleSize, false));
        }


        // The right readout shows the larger of the current distance and the stored best, so a new
        // best appears live while running.
        if (mTmpDistance > mBestComplete.getBest_finish_jogging()) {
            tv_right.setText(SpannableResources.getDistance2(mTmpDistance, mColor, mFontSpecialSize, false));
        } else {
            tv_right.setText(SpannableResources.getDistance2(mBestComplete.getBest_finish_jogging(), mColor, mFontSpecialSize, false));
        }
        // The mode is chosen from the values just computed.
        chkCond();
    }

    private void chkCond() {
        //如果步数<=20
        if (mJoggingPackage.getWalk_step() <= 20) {
            if (mCurMode != 2) {
                enterMode(2);
            }
        } else if (mJoggingPackage.getWalk_time() > 0) {
            if (mSpeed < 6) {
                //如果模式不是跑的慢时
                if (mCurMode != 4) {
                    //跑的慢
                    enterMode(4);
                }
            } else if (mCurMode != 5 && mSpeed >= 6 && mSpeed <= 8) {
                if (mCurMode != 5) {
                    //跑的合适
                    enterMode(5);
                }
            } else if (mCurMode != 6 && mSpeed > 8) {
                if (mCurMode != 6) {
                    //跑的快
                    enterMode(6);
                }
            }
        }
    }

    //下一步
    private void onClickNext() {
        // Advances to the next setup page, spins the loading image, and after 1 s message 2 runs
        // startcmd.
        mSubViewFlipper.showNext();
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time);
        imgv_loading.startAnimation(hyperspaceJumpAnimation);
        //发送连接命令时，显示正在尝试连接
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);

    }

    /**
     * 是否配对过，没有配对过显示没有设备图片
     */
    private void startcmd() {
        // A recorded and paired device moves the main flipper on and starts the countdown. A
        // recorded but unpaired device moves the sub flipper two pages forward, and no recorded
        // device moves it one page forward.
        DeviceInfo deviceinfo = mDataBaseManager.getmDeviceInfo();
        if (deviceinfo.isDevicehave()) {
            if (mBleSendProxy.isPaired()) {//是否配对过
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
        // The UI and state change only when startMode or stopMode reports success, so a failed
        // start leaves the state at START. The second close button is disabled while a session
        // runs.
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
                // Mode 10 returns the background to the base colour and clears the description.
                enterMode(10);
            }
        }
    }

    //重试按钮
    private void onClickRetry() {
        // Steps back over the two pages that startcmd advanced for an unpaired device, then
        // retries the connection after 1 s.
        mSubViewFlipper.showPrevious();
        mSubViewFlipper.showPrevious();
        //发送连接命令时，显示正在尝试连接
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);
    }

    //没有可用设备
    private void onClickNodeive() {
        exit();
    }

    private void onClickHelp() {
        SportHelpFragment mSportHelpFragment = new SportHelpFragment();
        Bundle bundle = new Bundle();
        // The language resource is parsed as an int, so a non-numeric value would throw
        // NumberFormatException here.
        String url = RequestManager.getSportHelp(21, Integer.parseInt(getResources().getString(R.string.lan)));
        bundle.putString("keyurl", url);
        bundle.putString("keytitle", getResources().getString(R.string.jogging_title));
        mSportHelpFragment.setArguments(bundle);
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(mSportHelpFragment, "sportHelpFragment", true);
    }

    private boolean startMode() {
        // The session package is reset and stamped with the start time before the device check, so
        // even a failed start clears old totals.
        hideGpsIndicator();
        mJoggingPackage.reset();
        mJoggingPackage.setStart_time(System.currentTimeMillis());
        // Without a paired device, bledisconnect runs and false is returned, so onClickControl
        // keeps the START state and the timer never starts.
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(13);
            mReceiveProtocol.setmCurrentSportType(21);
            mCountDownTimer.start();
            mLocalHandler.sendEmptyMessage(1);
            return true;
        } else {
            bledisconnect();
            return false;
        }
    }

    /**
     * Last computed session distance, written by refreshUi, pauseMode and stopMode.
     */
    private int mTmpDistance; //运行距离


    private boolean stopMode() {
        // The watchdogs are cleared first so a late message 7 cannot call onClickControl on a
        // session that is already stopped.
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        // The device commands are sent only when paired, but the real-time flag is cleared either
        // way.
        if (mBleSendProxy.isPaired()) {
            mBleSendProxy.startFetchTimedata(1);
            mReceiveProtocol.setmCurrentSportType(-1);
        }
        mReceiveProtocol.setRealTime(false);
        mCountDownTimer.cancel();
        mJoggingPackage.setEnd_time(System.currentTimeMillis());
        // Only sessions with steps are stored: an upload-queue row, a local jogging row, and a
        // "refresh_sport_time" event for other listeners.
        if (mJoggingPackage.getWalk_step() > 0) {
            mJoggingPackage.setTimeline(System.currentTimeMillis());
            mDataBaseManager.insertUpLoadData(mAccount.getUid(), mJoggingPackage.toJsonString1(),
                    mJoggingPackage.toString(), "sport", 21, false);
            mDataBaseManager.insertJogging(mJoggingPackage, mAccount.getUid());
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }

        // The distance must be computed before mJoggingPackage.reset below, or the best comparison
        // would always see zero steps.
        mTmpDistance = AppUtil.calDistance(21, mProfileForAdult.getHeight(), mJoggingPackage
                .getWalk_step(), mProfileForAdult.isMale());
        if (mBestComplete.getBest_finish_jogging() < mTmpDistance) {
            mBestComplete.setBest_finish_jogging(mTmpDistance);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("best_finish_jogging", String.valueOf(mTmpDistance));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(map);
        }
        // Everything is cleared for the next session. The method always returns true, so the stop
        // branch of onClickControl always completes.
        mJoggingPackages.clear();
        mTime = 0;
        mSpeed = (float) 0.0;
        mJoggingPackage.reset();
        return true;
    }


    private void exit() {
        // The timer is cancelled whether or not the pop happens.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentMgr = activity.getSupportFragmentManager();
            // The fragment pops itself only while attached and resumed, turning off real-time data
            // first and sending fetch 1 when paired.
            if ((fragmentMgr != null) && (isResumed())) {
                mReceiveProtocol.setRealTime(false);
                if (mBleSendProxy.isPaired())
                    mBleSendProxy.startFetchTimedata(1);
                fragmentMgr.popBackStack();
            }
        }
    }

    private void checkNoStep() {
        // Runs from message 6. If fewer than 30 counted seconds have elapsed it shows mode 8,
        // otherwise mode 7, and neither is re-entered if it is already current.
        if (mTime < 30) {
            if (mCurMode != 8) {
                enterMode(8);
            }
        } else if (mCurMode != 7) {
            enterMode(7);
        }
    }

    /**
     * 切换显示模式
     * @param mode
     */
    @Override
    protected void enterMode(int mode) {
        VolleyLog.e("mode=" + mode);

        // The mode is recorded before the branch runs, so later chkCond and checkNoStep calls see
        // it even for branches that draw nothing.
        mCurMode = mode;
        Resources res = getResources();
        ValueAnimator colorAnimation;
        // Mode 0 starts the countdown: mCounter is reset, the popup is shown, message 5 is posted
        // at once, and showCount then repeats every second.
        if (mode == 0) {
            mEndColor = res.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
            mCounter = 0;
            mTimerCountPop.showPopup(mContentView, getActivity());
            mLocalHandler.sendEmptyMessage(5);
            startPlayCount();
        } else if (mode == 1) {
            mEndColor = res.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
            stopMode();
            // The dialog is built once, cannot be cancelled, and is reused; it is shown only if it
            // is not already visible.
            if (mAlertDialog == null) {

                mAlertDialog = new AlertDialog(getActivity()).builder().setCancelable(false)
                        .setMsg(res.getString(R.string.healthwalk_label1))
                        .setPositiveButton(res.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertDialog.dismiss();
                            }
                        });
            }
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        } else if (mode == 2) {
            mEndColor = res.getColor(R.color.sense_light_green);
            tv_desc.setText(R.string.jogging_label2);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
            // Entering mode 2 arms the watchdogs the same way a received package does, so a
            // session that never sends data still reaches checkNoStep after 30 s and the auto-stop
            // after 60 s.
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            mLocalHandler.sendEmptyMessageDelayed(6, 1000 * 30);
            mLocalHandler.sendEmptyMessageDelayed(7, 1000 * 60);
        } else if (mode == 3) {
        } else if (mode == 4) {
            mEndColor = res.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.jogging_label4);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
        } else if (mode == 5) {
            mEndColor = res.getColor(R.color.sense_green);
            tv_desc.setText(R.string.jogging_label5);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
        } else if (mode == 6) {
            mEndColor = res.getColor(R.color.sense_orange);
            tv_desc.setText(R.string.jogging_label6);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
        } else if (mode == 7) { //超过30秒没有跑步数据
            mEndColor = res.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.jogging_label7);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
        } else if (mode == 8) {
            mEndColor = res.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.jogging_label8);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
        } else if (mode == 9) {
            mEndColor = res.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
            stopMode();
        } else if (mode == 10) {
            mEndColor = res.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            colorAnimation = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnimation.setDuration(600);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.start();
            mFromColor = mEndColor;
        } else if (mode == 11) {
            // Mode 11 only runs pauseMode, which clears the watchdogs and saves a new best; the
            // colours are left unchanged.
            pauseMode();
        }
    }


    private void showCount() {
        // Shows Counter[0] to Counter[3] one second apart. The fifth call, about 4 s after mode 0,
        // hides the popup, starts the session through onClickControl, and enters mode 2.
        if (mCounter < 4) {
            mLocalHandler.sendEmptyMessageDelayed(5, 1000);
            mTimerCountPop.showText(Counter[mCounter++]);
        } else {
            mTimerCountPop.hidePopup(mContentView, getActivity());
            onClickControl();
            enterMode(2);
        }
    }


}
