/*
 * Runs a live walking session driven by packages from a paired BLE device. Setup pages check for a
 * recorded and paired device, and a four-step countdown popup then starts the session. Each
 * incoming package adds to a running total and to a sliding window of the latest 20. A message
 * posted on mLocalHandler then refreshes the readouts and picks a coaching mode from the step
 * count and the steps per minute. enterMode fades the background to each mode's color. Delayed
 * messages 6 and 7 react to stalled input, and message 7 ends the session. Stopping saves any
 * session with steps and pushes a new best step count to preferences and the profile server.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.common.util.FontUtils;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DravaFenCommonTabActivity;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.HealthWalkPackage;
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
 * Every clickable view bound in onCreateView registers this fragment as its listener, so all taps
 * arrive in onClick.
 */
public class HealthyWalkFragment extends BaseRealTimeFragment implements View.OnClickListener {

    /**
     * Running total for the current session. Each incoming package is added to it, startMode and
     * stopMode reset it, and stopMode saves it before the reset.
     */
    private HealthWalkPackage mHealthWalkPackage;
    private TextView mTextDigit;

    /**
     * FIFO window of the most recent packages, capped at 20. It is created in onAttach, so it is
     * null before the fragment is attached.
     */
    private LinkedBlockingQueue<HealthWalkPackage> mHealthWalkPackages = null;

    private View mContentView;

    /**
     * Fetched once at construction. Sessions set its realtime flag and sport type 16, and stopMode
     * and exit clear the realtime flag.
     */
    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();

    private TextView tv_desc;

    private TextView tv_count;

    private TextView tv_speed;
    private TextView tv_left;
    private TextView tv_center;
    private TextView tv_right;

    /**
     * Elapsed session seconds, counted by timer ticks rather than read from the clock. checkNoStep
     * compares it with 30, and stopMode resets it to 0.
     */
    private long mTime = 0;

    /**
     * mViewFlipper moves from the setup pages to the session page; mSubViewFlipper steps between
     * setup sub-pages, moved by startcmd and onClickRetry.
     */
    private ViewFlipper mViewFlipper;
    private ViewFlipper mSubViewFlipper;

    private LinearLayout ll_main;

    private Button bt_control;
    private Button imgv_next;
    private Button bt_nodevice;
    private ImageView imgv_close1;
    private ImageView imgv_close2;

    private CountDownTimer mCountDownTimer;

    private ImageView imgv_retry;
    private ImageView imgv_loading;
    private ImageView imgv_help;

    private ImageView imgv_top;

    private ImageView imgv_clip;

    /**
     * These are reloaded in initData and refreshUi before each use.
     */
    private int mFontSpecialSize = 0;
    private int mColor = 0;
    /**
     * Holds the last computed speed. It changes only when the window is full, so between refreshes
     * the previous value stays on screen.
     */
    private float mSpeed = 0;

    /**
     * Writes zeroed readouts and the stored best step count into the views, so it must run after
     * onCreateView has bound them. It also sets mFromColor, the color the first enterMode
     * animation starts from.
     */
    private void initData() {
        Resources resource = getResources();
        mFontSpecialSize = resource.getDimensionPixelSize(R.dimen.font_title00);
        mFromColor = resource.getColor(R.color.sense_realtime_base_color);
        mColor = resource.getColor(R.color.sense_white);

        mSpeed = 0;

        tv_speed.setText(SpannableResources.getAccurateSpeed(mSpeed, mColor, mFontSpecialSize, false));
        tv_left.setText(SpannableResources.getAccurateCalorie(0, mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateSpace(mSpeed, mColor, mFontSpecialSize, false));
        tv_right.setText(SpannableResources.getSteps(mBestComplete.getBest_finish_hwalk(), mColor, mFontSpecialSize, false));
        mTextDigit.setText(String.valueOf(0));
    }

    /**
     * Starts at -1 so that the first checkCondition or checkNoStep always enters a mode. Their
     * guards compare against it so that an unchanged mode is not re-animated on every package.
     */
    private int mCurMode = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fresh containers on every attach mean a reattached fragment starts with an empty window
        // and total.
        mHealthWalkPackages = new LinkedBlockingQueue<HealthWalkPackage>();
        mHealthWalkPackage = new HealthWalkPackage();

        mTime = 0;
        // one-week timer that just ticks the elapsed seconds counter
        mCountDownTimer = new CountDownTimer(7 * 24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTime++;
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
        View view = inflater.inflate(R.layout.fragment_healthwalk, container, false);
        // A new popup is made for every created view. Dismissing it hands off to popodismiss.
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
        // Caches the title as laid out, before any code changes tv_title.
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

        mTextDigit = (TextView) view.findViewById(R.id.ts_digit);
        mTextDigit.setTypeface(FontUtils.getDigitFont(getActivity().getAssets()));

        bt_control = (Button) view.findViewById(R.id.bt_control);
        bt_control.setOnClickListener(this);
        tv_count = (TextView) view.findViewById(R.id.tv_count_time);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);

        tv_speed = (TextView) view.findViewById(R.id.tv_speed);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_right = (TextView) view.findViewById(R.id.tv_right);

        // Needs every readout view above to be bound first.
        initData();

        // sizes are scaled from a 1242px-wide design
        ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
        // On a 1080 px wide screen this gives 1080*1142/1242 = 993 px, because integer division
        // truncates 993.04.
        lp.height = ScreenConfig.ScreenW * 1142 / 1242;
        imgv_top.setLayoutParams(lp);

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
        llp.width = ScreenConfig.ScreenW * 138 / 1242;
        llp.height = ScreenConfig.ScreenW * 221 / 1242;
        // ScreenW*562/1242 is integer-divided before the double is subtracted. For 1080 px that is
        // 488 - 0.2*192 = 449.6, which is cast to 449.
        llp.topMargin = (int) (ScreenConfig.ScreenW * 562 / 1242 - 0.2 * llp.height);
        // For 1080 px the width is 120, the height is 192 and the left margin is 1080*600/1242 =
        // 521.
        llp.leftMargin = ScreenConfig.ScreenW * 600 / 1242;
        imgv_clip.setLayoutParams(llp);

        return view;
    }

    @Override
    public void onDetach() {
        // Ends any session first, so one with steps is saved and the timer cancelled. Pending
        // handler messages are then dropped so that no delayed UI work runs after detach.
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
            case R.id.imgv_close2:
                exit();
                break;
            case R.id.imgv_help:
                onClickHelp();
                break;
            case R.id.bt_control:
                // In the START state a tap does not start directly. Mode 0 runs the countdown, and
                // showCount calls onClickControl when it ends. In any other state the tap stops
                // the session.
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
            default:
                break;
        }
    }

    private float mWalkTime;
    private int mSteps;
    private int mSpace;

    /**
     * Runs on the main thread for every event posted with this tag, so the handler message it
     * sends is handled in order with the others.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
    private void notifyHealthWalkListener(HealthWalkPackage healthWalkPackage) {
        // restart the no-step checks (30s warning, 60s timeout)
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        mLocalHandler.sendEmptyMessageDelayed(6, 30000);
        mLocalHandler.sendEmptyMessageDelayed(7, 60000);

        // The package is added to the running total before the window is updated. The total
        // therefore counts every package, while the window holds only the latest ones.
        mHealthWalkPackage.addHealthWakPackage(healthWalkPackage);

        // keep only the latest 20 packages
        if (mHealthWalkPackages.size() < 20) {
            mHealthWalkPackages.add(healthWalkPackage);
        } else {
            // remove() takes the head, which is the oldest package in FIFO order, so the size
            // stays at exactly 20 after the add.
            mHealthWalkPackages.remove();
            mHealthWalkPackages.add(healthWalkPackage);
        }

        // The refresh goes through onHandMsg case 1 rather than being called directly, so it is
        // queued behind other handler work.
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
                checkNoStep();
                break;
            // Message 7 follows 60 s without a package. onClickControl stops the session and flips
            // the state back to START, and mode 1 then shows the dialog. The stopMode inside mode
            // 1 finds a package that has already been reset to zero steps, so nothing is saved
            // twice.
            case 7:
                onClickControl();
                enterMode(1);
                break;
            case 8:
                if (msg.arg1 == 0) {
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
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        // the new best is saved with DravaFenPreferences and sent to updateProfile here
        if (mBestComplete.getBest_finish_hwalk() < mHealthWalkPackage.getWalk_step()) {
            mBestComplete.setBest_finish_hwalk(mHealthWalkPackage.getWalk_step());
            HashMap<String, String> param = new HashMap<>();
            param.put("best_finish_hwalk", String.valueOf(mHealthWalkPackage.getWalk_step()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(param);
        }
        return true;
    }

    /**
     * Restarts the realtime fetch with the same codes as startMode but keeps the session total and
     * mTime. It returns false when no device is paired, so the caller can react.
     */
    @Override
    protected boolean resumeMode() {
        boolean result = true;
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            // 13 and sport type 16 match startMode; stopMode reverses them with 1 and -1.
            mBleSendProxy.startFetchTimedata(13);
            mReceiveProtocol.setmCurrentSportType(16);
            mLocalHandler.sendEmptyMessage(1);

        } else {
            result = false;
        }
        return result;
    }

    /**
     * The state and button change only when startMode or stopMode reports success. startMode fails
     * when no device is paired, so the state stays START. imgv_close2 is disabled while a session
     * runs, and a stop re-enables it and fades back to the base color through mode 10.
     */
    @Override
    protected void onClickControl() {
        if (mControlState == ControlState.START) {
            boolean flag = startMode();
            if (flag) {
                imgv_close2.setEnabled(false);
                bt_control.setText(R.string.realtime_stop);
                mControlState = ControlState.STOP;
            }
        } else {
            boolean flag = stopMode();
            if (flag) {
                imgv_close2.setEnabled(true);
                bt_control.setText(R.string.realtime_start);
                mControlState = ControlState.START;
                enterMode(10);
            }
        }
    }

    /**
     * Speed and pace are recomputed only once the window holds 20 packages. Until then mSpace is 0
     * and mSpeed keeps its previous value (0 after a stop). The displayed calories are the device
     * calories plus basic calories for sport 16, derived from body weight and walk time.
     */
    private void refreshUi() {
        Resources resource = getResources();
        mFontSpecialSize = resource.getDimensionPixelSize(R.dimen.font_title00);
        mColor = resource.getColor(R.color.sense_white);
        mSpace = 0;
        if (mHealthWalkPackages.size() >= 20) {
            mWalkTime = 0;
            mSteps = 0;
            for (HealthWalkPackage healthWalkPackage : mHealthWalkPackages) {
                mWalkTime = mWalkTime + healthWalkPackage.getWalk_time();
                mSteps = mSteps + healthWalkPackage.getWalk_step();
            }
            mSpeed = AppUtil.calSpeed(16, mProfileForAdult.getHeight(), mSteps, mWalkTime, mProfileForAdult.isMale());
            // steps per minute
            mSpace = (int) (mSteps * 60 / mWalkTime);
        }
        tv_speed.setText(SpannableResources.getAccurateSpeed(mSpeed, mColor, mFontSpecialSize, false));
        tv_left.setText(SpannableResources.getAccurateCalorie(
                mHealthWalkPackage.getWalk_calories() + AppUtil.calBasicCalories(16, mProfileForAdult.getWeight(),
                        (int) mHealthWalkPackage.getWalk_time()), mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateSpace(mSpeed, mColor, mFontSpecialSize, false));

        mTextDigit.setText(String.valueOf(mHealthWalkPackage.getWalk_step()));

        // Shows the larger of the current steps and the stored best, so a record being beaten
        // shows live before stopMode saves it.
        if (mHealthWalkPackage.getWalk_step() > mBestComplete.getBest_finish_hwalk()) {
            tv_right.setText(SpannableResources.getSteps(mHealthWalkPackage.getWalk_step(), mColor, mFontSpecialSize, false));
        } else {
            tv_right.setText(SpannableResources.getSteps(mBestComplete.getBest_finish_hwalk(), mColor, mFontSpecialSize, false));
        }

        // Runs after every refresh, so each package can change the coaching mode.
        checkCondition();
    }

    /**
     * Up to 20 steps gives mode 2. Above that, a positive walk time selects by pace: below 90 is
     * mode 3, 90 to 119 is mode 4, and 120 or more is mode 5. A walk time of 0 keeps the current
     * mode. Because mSpace is 0 until the window fills, a walker past 20 steps with fewer than 20
     * packages lands in mode 3.
     */
    private void checkCondition() {
        if (mHealthWalkPackage.getWalk_step() <= 20) {
            if (mCurMode != 2) {
                enterMode(2);
            }
        } else if (mHealthWalkPackage.getWalk_time() > 0) {
            if (mSpace < 90) {
                if (mCurMode != 3) {
                    enterMode(3);
                }
            } else if (mSpace >= 90 && mSpace < 120) {
                if (mCurMode != 4) {
                    enterMode(4);
                }
            } else if (mSpace >= 120) {
                if (mCurMode != 5) {
                    enterMode(5);
                }
            }
        }
    }

    /**
     * Advances one setup sub-page, spins the loading icon, and after 1 s message 2 runs startcmd.
     */
    private void onClickNext() {
        mSubViewFlipper.showNext();
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time);
        imgv_loading.startAnimation(operatingAnim);
        mLocalHandler.sendEmptyMessageDelayed(2, 1 * 1000);
    }

    /**
     * A recorded and paired device moves the main flipper to the session page and starts the
     * countdown. A recorded but unpaired device moves the sub-flipper two pages on. No recorded
     * device moves it one page on.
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

    /**
     * Steps back the two pages startcmd moved for an unpaired device, returning to the page
     * onClickNext reached, and re-runs the device check after 1 s.
     */
    private void onClickRetry() {
        mSubViewFlipper.showPrevious();
        mSubViewFlipper.showPrevious();
        mLocalHandler.sendEmptyMessageDelayed(2, 1 * 1000);
    }

    private void onClickNodeive() {
        exit();
    }

    /**
     * Builds the help URL for sport 16. The language comes from R.string.lan, which
     * Integer.parseInt requires to be an integer string. The cast below requires the hosting
     * activity to be that tab activity type.
     */
    private void onClickHelp() {
        SportHelpFragment fragment = new SportHelpFragment();
        Bundle bundle = new Bundle();
        String url = RequestManager.getSportHelp(16, Integer.parseInt(getResources().getString(R.string.lan)));
        bundle.putString("keyurl", url);
        bundle.putString("keytitle", getResources().getString(R.string.healthwalk_title));
        fragment.setArguments(bundle);
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(fragment, "sportHelpFragment", true);
    }

    /**
     * Start and end colors of the background fade. Each animated mode sets mFromColor to its end
     * color, so the next fade begins from the color currently shown.
     */
    private int mFromColor;
    private int mEndColor;

    /**
     * Resets the total and stamps the start time before checking pairing. When no device is paired
     * it calls bledisconnect and returns false, which leaves onClickControl in START. The timer
     * counts up from mTime, which stopMode has already set back to 0.
     */
    private boolean startMode() {
        boolean result = true;
        hideGpsIndicator();
        mHealthWalkPackage.reset();
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        mHealthWalkPackage.setStart_time(System.currentTimeMillis());
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(13);
            mReceiveProtocol.setmCurrentSportType(16);
            mCountDownTimer.start();
            mLocalHandler.sendEmptyMessage(1);
        } else {
            bledisconnect();
            result = false;
        }
        return result;
    }

    /**
     * The order matters: the timer is cancelled and the end time stamped, the session is saved
     * only when it has steps, and a new best is recorded. Only after that are the window, time,
     * speed and total cleared, because reset() would otherwise wipe the steps before they are
     * saved. It always returns true.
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
        mHealthWalkPackage.setEnd_time(System.currentTimeMillis());
        if (mHealthWalkPackage.getWalk_step() > 0) {
            mHealthWalkPackage.setTimeline(System.currentTimeMillis());
            // Each session with steps is written twice under the user's uid: once as an upload
            // entry with sport type 16, and once as a health-walk row. A tagged event then tells
            // subscribers to refresh.
            mDataBaseManager.insertUpLoadData(mAccount.getUid(), mHealthWalkPackage.toJsonString1(), mHealthWalkPackage.toString(), "sport", 16, false);
            mDataBaseManager.insertHealthWalk(mHealthWalkPackage, mAccount.getUid());
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
        if (mBestComplete.getBest_finish_hwalk() < mHealthWalkPackage.getWalk_step()) {
            mBestComplete.setBest_finish_hwalk(mHealthWalkPackage.getWalk_step());
            HashMap<String, String> param = new HashMap<>();
            param.put("best_finish_hwalk", String.valueOf(mHealthWalkPackage.getWalk_step()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(param);
        }
        mHealthWalkPackages.clear();
        mTime = 0;
        mSpeed = 0;
        mHealthWalkPackage.reset();

        return true;
    }

    /**
     * Cancels the timer and returns quietly if the fragment has lost its activity. The back stack
     * is popped only while resumed, after realtime is switched off and, if paired, fetch code 1 is
     * sent. Unlike stopMode, it saves nothing.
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

    /**
     * Runs 30 s after the last package or after mode 2 was entered. Before 30 session seconds it
     * shows mode 8, and from then on mode 7. For example, a session at 20 s with no steps gets
     * mode 8.
     */
    private void checkNoStep() {
        if (mTime < 30) {
            if (mCurMode != 8) {
                enterMode(8);
            }
        } else {
            if (mCurMode != 7) {
                enterMode(7);
            }
        }
    }

    @Override
    protected void enterMode(int mode) {
        mCurMode = mode;
        Resources resources = getResources();
        if (mode == 0) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            // The countdown restarts from 0, and message 5 drives showCount right away.
            mCounter = 0;
            mTimerCountPop.showPopup(mContentView, getActivity());
            mLocalHandler.sendEmptyMessage(5);
            startPlayCount();
        } else if (mode == 1) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            stopMode();
            // The dialog is built once, cannot be cancelled, and is reused. The isShowing check
            // keeps a second stalled-step timeout from showing it twice.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(getActivity()).builder().setCancelable(false)
                        .setMsg(resources.getString(R.string.healthwalk_label1)).setPositiveButton(resources.getString(R.string.ok), new View.OnClickListener() {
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
            mEndColor = resources.getColor(R.color.sense_light_green);
            tv_desc.setText(R.string.healthwalk_label2);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            // Arms the stalled-step checks at session start, so they fire even if no package ever
            // arrives.
            mLocalHandler.sendEmptyMessageDelayed(6, 30000);
            mLocalHandler.sendEmptyMessageDelayed(7, 60000);
        } else if (mode == 3) {
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.healthwalk_label3);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 4) {
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.healthwalk_label4);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 5) {
            mEndColor = resources.getColor(R.color.sense_orange);
            tv_desc.setText(R.string.healthwalk_label5);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 6) {

        } else if (mode == 7) {
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.healthwalk_label7);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 8) {
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.healthwalk_label8);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 9) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            stopMode();
        } else if (mode == 10) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 11) {
            // Mode 11 only records the best through pauseMode and changes no colors.
            pauseMode();
        }
    }

    /**
     * Each message 5 with mCounter below 4 shows Counter[mCounter] and posts the next in 1 s, so
     * Counter needs at least four entries. Tracing from 0, four texts appear over about 4 s. The
     * fifth call hides the popup, starts the session through onClickControl while the state is
     * still START, and enters mode 2.
     */
    protected void showCount() {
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
