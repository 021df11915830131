/*
 * Runs a live sit-up session that streams counts from a paired BLE device, shows running totals
 * and coaching prompts, and stores the finished result. The next button flips sub-pages and checks
 * for a recorded, paired device; enterMode(0) then runs a four-step countdown popup whose last
 * step calls onClickControl to start the session. Each packet posted under the
 * refresh_more_sport_time tag is added into one session total and a 20-packet window, and handler
 * message 1 redraws count, calories, rate and best before checkCondition picks the prompt mode.
 * Messages 6 and 7 are pushed back on every packet, so 30 s without data shows a warning and 60 s
 * stops the session. stopMode saves a non-empty session, updates the stored best and clears all
 * per-session state.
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
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.communication.SitUpPackage;
import com.dravafen.baby.popwindow.TimerCountPop;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DravaFenPreferences;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.util.ScreenConfig;
import com.dravafen.baby.util.SpannableResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 仰卧起坐界面
 */
public class SitupFragment extends BaseRealTimeFragment implements View.OnClickListener {

    /**
     * Receiver taken from the ClipProtocol singleton; its real-time flag and current sport type
     * are switched on in startMode and resumeMode, and off in stopMode and exit.
     */
    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance().getmReceiveProtocol();

    private ViewFlipper mViewFlipper;
    private ViewFlipper mSubViewFlipper;
    private ImageView imgv_close1;
    private ImageView imgv_close2;
    private Button bt_control;

    /**
     * Counts whole seconds into mTime; it is started only by startMode and cancelled by stopMode
     * and exit.
     */
    private CountDownTimer mCountDownTimer;             //计时器
    /**
     * Elapsed session seconds, raised once per timer tick and set back to 0 by stopMode.
     */
    private long mTime = 0;                             //用户测量时间
    /**
     * Sum of getTime_interval over the packet window, rebuilt from zero on each refreshUi.
     */
    private float mWalkTime;                            //最近数据包的总时长
    /**
     * Sum of packet counts over the same window; divided by mWalkTime in refreshUi to get mSpeed.
     */
    private int mSteps;                                 //最近数据包的总次数

    private ImageView imgv_help;

    private ImageView imgv_retry;
    private Button bt_nodevice;
    private Button imgv_next;

    private ImageView imgv_top;                                 //仰卧起坐的图片1
    private ImageView imgv_clip;                                //夹子图片
    private LinearLayout ll_main;

    private ImageView imgv_loading;
    private TextView tv_count;                                  //总的计时
    private TextView tv_desc;
    private TextView tv_situp_cnt;

    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_center;

    private View mContentView;

    /**
     * Target color of the current background animation; after each animation it is copied into
     * mFromColor so the next one starts from the shown color.
     */
    private int mEndColor;                                     //底层的颜色值
    private int mFromColor;

    /**
     * Sliding window of at most 20 recent packets, used only for the rate; the queue itself has no
     * bound, so notifySitUpListener drops the oldest entry by hand.
     */
    private LinkedBlockingQueue<SitUpPackage> mSitUpPackages = null;
    /**
     * Running total of the whole session, fed by addSitUpPackage; its count drives the display,
     * the best record and what stopMode saves.
     */
    private SitUpPackage mSitUpPackage;

    private int mFontSpecialSize = 0;
    private int mColor = 0;

    /**
     * Rate shown in the center field; it keeps its last value when the window has no interval
     * time, and stopMode sets it back to 0.
     */
    private int mSpeed = 0;
    /**
     * Last mode passed to enterMode; -1 means none yet. checkCondition and message 6 compare
     * against it so a mode is not entered twice in a row.
     */
    private int mCurMode = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mSitUpPackages = new LinkedBlockingQueue<SitUpPackage>();
        mSitUpPackage = new SitUpPackage();
        mTime = 0;
        // Seven days in milliseconds (604,800,000) still fits in an int, so the timer in practice
        // never finishes and onFinish has nothing to do.
        mCountDownTimer = new CountDownTimer(60 * 60 * 24 * 7 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ++mTime;
                // The text is rewritten on every tick, so tv_count must be inflated before the
                // timer starts; onCreateView runs before any session can start.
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
        View view = inflater.inflate(R.layout.fragment_situp, container, false);
        // The countdown popup used by enterMode(0) and showCount; closing it calls popodismiss.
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
        // Caches the title text as laid out before anything changes it.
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
        tv_situp_cnt = (TextView) view.findViewById(R.id.tv_situp_cnt);

        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_right = (TextView) view.findViewById(R.id.tv_right);

        // initData needs the text views found above, so it must stay after them.
        initData();

        ViewGroup.LayoutParams lp = imgv_top.getLayoutParams();
        // Sizes scale from a 1242-wide design; with ScreenW 1080 the top image is 1080*1142/1242 =
        // 993 px high.
        lp.height = ScreenConfig.ScreenW * 1142 / 1242;
        imgv_top.setLayoutParams(lp);

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) imgv_clip.getLayoutParams();
        llp.width = ScreenConfig.ScreenW * 138 / 1242;
        llp.height = ScreenConfig.ScreenW * 221 / 1242;
        // Places the clip so one fifth of its height sits above the design point; with ScreenW
        // 1080 the height is 192, so the top margin is 608 - 38.4 = 569 after the int cast.
        llp.topMargin = (int) (ScreenConfig.ScreenW * 700 / 1242 - llp.height * 0.2);
        llp.leftMargin = ScreenConfig.ScreenW * 570 / 1242;

        imgv_clip.setLayoutParams(llp);


        ll_sub1.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The clip animates only after the sub-page's own layout animation ends, so both
                // do not run at once.
                startClipAniamtion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        // stopMode here also saves an unfinished session that has a count and stops the device
        // stream when the fragment leaves its activity.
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
        // The player is released here, and the field is still set afterwards.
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
            case R.id.imgv_close2:
                exit();
                break;
            case R.id.bt_control:
                // In START state the button first runs the countdown; the session itself begins
                // when showCount calls onClickControl. In STOP state it stops at once.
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

        }

    }

    /**
     * Runs on the main thread for each packet posted under this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_more_sport_time")
    private void notifySitUpListener(SitUpPackage sitUpPackage) {
        // Every packet pushes both inactivity timers back: 30 s without data leads to the warning
        // mode 2, and 60 s to the automatic stop of message 7.
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
        mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
        mSitUpPackage.addSitUpPackage(sitUpPackage);
        // 只保留最近20个数据包用于计算速度
        if (mSitUpPackages.size() < 20) {
            // Example: with 20 packets stored, a new packet removes the oldest one first, so the
            // window stays at 20.
            mSitUpPackages.add(sitUpPackage);
        } else {
            mSitUpPackages.remove();
            mSitUpPackages.add(sitUpPackage);
        }
        // The redraw is queued on the handler, not run here, so it happens after this event
        // returns.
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
                // Message 6 only switches on the warning once, even if it fires again later.
                if (mCurMode != 2) {
                    enterMode(2);
                }
                break;
            case 7:
                // In STOP state onClickControl stops and saves the session; enterMode(1) then
                // shows the one-shot dialog.
                onClickControl();
                enterMode(1);
                break;
            case 8:
                // arg1 0 means hideBle(true); any other value means hideBle(false).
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
        // Pausing cancels the inactivity timers so a paused session is not stopped by message 7.
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        // The new best is updated in memory, saved locally and sent to the server here.
        if (mBestComplete.getBest_finish_situp() < mSitUpPackage.getCnt()) {
            mBestComplete.setBest_finish_situp(mSitUpPackage.getCnt());
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("best_finish_situp", String.valueOf(mSitUpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(maps);
        }
        // Always reports success; the count timer is not touched here.
        return true;
    }

    @Override
    protected boolean resumeMode() {
        // False when the device is not paired, in which case the stream is not restarted.
        boolean bsuccess = false;
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            // Same stream settings as startMode: argument 10 with sport type 13; stopMode and exit
            // send 1 instead.
            mBleSendProxy.startFetchTimedata(10);
            mReceiveProtocol.setmCurrentSportType(13);
            bsuccess = true;
            // Forces a redraw from the packets already held, before new ones arrive.
            mLocalHandler.sendEmptyMessage(1);
        }
        return bsuccess;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        // mFromColor starts as the base color, so the first background animation begins from it.
        mFromColor = resources.getColor(R.color.sense_realtime_base_color);
        mColor = resources.getColor(R.color.sense_white);
        mSpeed = 0;
        tv_situp_cnt.setText(SpannableResources.getRopes(0, mColor, mFontSpecialSize, false));
        tv_left.setText(SpannableResources.getAccurateCalorie(0, mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize, false));
        // The best field starts from the stored best, and refreshUi raises it live when the
        // session count passes it.
        tv_right.setText(SpannableResources.getRopes(mBestComplete.getBest_finish_situp(), mColor, mFontSpecialSize, false));

    }

    /**
     * 开始夹子的动画
     */
    private void startClipAniamtion() {
        // false lets each child keep its own interpolator; both run for 800 ms together.
        AnimationSet as = new AnimationSet(false);
        // fromY of -1 relative to its own size starts the clip one clip height above its place and
        // slides it down to rest.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(800);
        as.addAnimation(ta);
        Animation aa = new AlphaAnimation(0.4f, 1f);
        aa.setDuration(800);
        as.addAnimation(aa);
        // The clip is made visible here, right before its entry animation.
        imgv_clip.setVisibility(View.VISIBLE);
        imgv_clip.startAnimation(as);
    }

    /**
     * 刷新界面
     */
    private void refreshUi() {

        Resources resources = getResources();
        mFontSpecialSize = resources.getDimensionPixelSize(R.dimen.font_title00);
        mColor = resources.getColor(R.color.sense_white);

        // With an empty window the rate keeps its last value.
        if (mSitUpPackages.size() >= 1) {
            mWalkTime = 0;
            mSteps = 0;
            Iterator<SitUpPackage> iterator = mSitUpPackages.iterator();
            while (iterator.hasNext()) {
                SitUpPackage swalkPack = iterator.next();
                mWalkTime += swalkPack.getTime_interval();
                mSteps += swalkPack.getCnt();
            }
            if (mWalkTime > 0) {
                // Example: window counts summing to 15 with intervals summing to 12.0 give
                // (15*60)/12 = 75; the float result is cut to an int.
                mSpeed = (int) ((mSteps * 60) / mWalkTime);
            }
        }

        tv_situp_cnt.setText(SpannableResources.getRopes(mSitUpPackage.getCnt(), mColor, mFontSpecialSize, false));
        // Calories shown are packet calories plus basic calories for sport type 13, from the
        // user's weight and the session interval cut to an int; stopMode saves the same sum.
        tv_left.setText(SpannableResources.getAccurateCalorie(mSitUpPackage.getCalories()
                + AppUtil.calBasicCalories(13, mProfileForAdult.getWeight(), (int) mSitUpPackage.getTime_interval()), mColor, mFontSpecialSize, false));
        tv_center.setText(SpannableResources.getAccurateJumpSpeed(mSpeed, mColor, mFontSpecialSize, false));
        // The best field shows whichever is larger, the live count or the stored best, without
        // writing the best back; that happens in pauseMode and stopMode.
        if (mSitUpPackage.getCnt() > mBestComplete.getBest_finish_situp()) {
            tv_right.setText(SpannableResources.getRopes(mSitUpPackage.getCnt(), mColor, mFontSpecialSize, false));
        } else {
            tv_right.setText(SpannableResources.getRopes(mBestComplete.getBest_finish_situp(), mColor, mFontSpecialSize, false));
        }

        checkCondition();
    }

    @Override
    protected void onClickControl() {
        if (mControlState == ControlState.START) {
            // If startMode fails (device not paired), state stays START and the button is
            // unchanged.
            if (startMode()) {
                imgv_close2.setEnabled(false);
                bt_control.setText(R.string.realtime_stop);
                // The second close button stays disabled while a session runs, so it cannot leave
                // mid-session; the first close button is not affected.
                mControlState = ControlState.STOP;
            }
        } else {
            if (stopMode()) {
                imgv_close2.setEnabled(true);
                bt_control.setText(R.string.realtime_start);
                mControlState = ControlState.START;
                // Mode 10 only fades the background back to the base color and clears the prompt.
                enterMode(10);
            }
        }
    }

    /**
     * Chooses the coaching prompt from the live count and rate; nothing happens before the first
     * counted sit-up.
     */
    private void checkCondition() {
        if (mSitUpPackage.getCnt() > 0) {
            int nextMode;
            if (mSpeed <= 60) {
                // Only an exact count of 10 at a rate up to 60 selects mode 4; for example count
                // 10 at rate 45 gives mode 4, and count 11 at the same rate gives mode 3.
                if (mSitUpPackage.getCnt() == 10) {
                    nextMode = 4;
                } else {
                    nextMode = 3;
                }
            } else {
                nextMode = 5;
            }
            // Re-entering the same mode is skipped, so mode 3 restarts its 30 s and 60 s timers
            // only when it is first switched into.
            if (mCurMode != nextMode) {
                enterMode(nextMode);
            }
        }
    }

    /**
     * 下一页动画
     */
    private void onClickNext() {
        mSubViewFlipper.showNext();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time);
        imgv_loading.startAnimation(animation);
        // startcmd runs one second later, while the loading image spins.
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * 执行命令
     */
    private void startcmd() {
        DeviceInfo deviceInfo = mDataBaseManager.getmDeviceInfo();
        // With a recorded, paired device the main flipper moves on and the countdown starts;
        // recorded but unpaired skips two sub-pages; no recorded device moves one.
        if (deviceInfo.isDevicehave()) {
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
     * 重试
     */
    private void onClickRetry() {
        // Goes back the two sub-pages that startcmd skipped for an unpaired device, then checks
        // again after one second.
        mSubViewFlipper.showPrevious();
        mSubViewFlipper.showPrevious();
        mLocalHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * 无设备
     */
    private void onClickNodeive() {
        exit();
    }

    /**
     * 帮助
     */
    private void onClickHelp() {
        SportHelpFragment sportHelpFragment = new SportHelpFragment();
        Bundle bundle = new Bundle();
        // R.string.lan must hold a plain integer, or parseInt throws NumberFormatException; 13 is
        // the same sport code used for the stream.
        String helpUrl = RequestManager.getSportHelp(13, Integer.parseInt(getResources().getString(R.string.lan)));
        bundle.putString("keyurl", helpUrl);
        bundle.putString("keytitle", getResources().getString(R.string.crunch_title));
        sportHelpFragment.setArguments(bundle);
        ((DravaFenCommonTabActivity) getActivity()).addFragmentWithoutBottom(sportHelpFragment, "sportHelpFragment", true);
    }

    /**
     * 开始
     */
    private boolean startMode() {
        boolean bsuccess = false;
        hideGpsIndicator();
        // The session total is cleared before the start time is stamped, so nothing from an
        // earlier run carries over.
        mSitUpPackage.reset();
        tv_count.setText(SpannableResources.getStringBySeconds(mTime));
        mSitUpPackage.setStart_time(System.currentTimeMillis());
        if (mBleSendProxy.isPaired()) {
            mReceiveProtocol.setRealTime(true);
            mBleSendProxy.startFetchTimedata(10);
            mReceiveProtocol.setmCurrentSportType(13);
            bsuccess = true;
            // The count timer and both inactivity timers start only when the device is paired.
            mCountDownTimer.start();
            mLocalHandler.sendEmptyMessage(1);
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
            mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
        } else {
            // Unpaired: no stream or timer is started, and false is returned so the control state
            // stays START.
            bledisconnect();
        }
        return bsuccess;
    }

    /**
     * 停止
     */
    private boolean stopMode() {
        boolean bSuccess = false;
        mLocalHandler.removeMessages(6);
        mLocalHandler.removeMessages(7);
        if (mBleSendProxy.isPaired()) {
            // Argument 1 and sport type -1 end the stream set up with argument 10 and sport type
            // 13.
            mBleSendProxy.startFetchTimedata(1);
            mReceiveProtocol.setmCurrentSportType(-1);
        }
        mReceiveProtocol.setRealTime(false);
        mCountDownTimer.cancel();
        mSitUpPackage.setEnd_time(System.currentTimeMillis());
        // Sessions with no sit-ups are not stored, uploaded or announced.
        if (mSitUpPackage.getCnt() > 0) {
            mSitUpPackage.setSumcalories(mSitUpPackage.getCalories()
                    + AppUtil.calBasicCalories(13, mProfileForAdult.getWeight(), (int) mSitUpPackage.getTime_interval()));
            mSitUpPackage.setTimeline(System.currentTimeMillis());
            mDataBaseManager.insertUpLoadData(mAccount.getUid(), mSitUpPackage.toJsonString1(), mSitUpPackage.toString(), "sport", 13, false);
            mDataBaseManager.insertSitup(mSitUpPackage, mAccount.getUid());
            // Tells other screens listening on refresh_sport_time that a new sport record exists.
            EventBus.getDefault().post("sport", "refresh_sport_time");
        }
        bSuccess = true;
        // This must stay before the reset below. It compares the best against the count of the
        // session that just ended, and it also saves the best locally.
        if (mBestComplete.getBest_finish_situp() < mSitUpPackage.getCnt()) {
            mBestComplete.setBest_finish_situp(mSitUpPackage.getCnt());
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("best_finish_situp", String.valueOf(mSitUpPackage.getCnt()));
            DravaFenPreferences.saveObjectWithUser(mAccount.getUid(), mBestComplete);
            mAccountReq.updateProfile(maps);
        }
        // Window, seconds, rate and total are cleared after saving; tv_count keeps the old time
        // until startMode rewrites it.
        mSitUpPackages.clear();
        mTime = 0;
        mSpeed = 0;
        mSitUpPackage.reset();
        return bSuccess;
    }

    /**
     * 退出
     */
    private void exit() {
        // Exit does not call stopMode; saving the session is left to onDetach.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The back stack is popped only while resumed and attached, so a click on a detached
            // or paused fragment does nothing.
            if (fragmentManager != null && isResumed()) {
                mReceiveProtocol.setRealTime(false);
                if (mBleSendProxy.isPaired()) {
                    mBleSendProxy.startFetchTimedata(1);
                }
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    protected void enterMode(int mode) {
        // The mode is recorded even for values that match no branch below.
        mCurMode = mode;
        Resources resources = getResources();
        if (mode == 0) {
            mEndColor = resources.getColor(R.color.sense_realtime_base_color);
            tv_desc.setText(null);
            bt_control.setTextColor(mEndColor);
            // ArgbEvaluator blends each color channel; with plain int stepping the fade would pass
            // through unrelated colors.
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            // Restarts the countdown steps that showCount walks through, and message 5 shows the
            // first one at once.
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
            // Mode 1 stops and saves the session, then shows a message that must be closed with
            // its button.
            stopMode();
            // The dialog is built once and reused, and shown only if it is not already on screen.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(getActivity())
                        .builder()
                        .setCancelable(false)
                        .setMsg(resources.getString(R.string.crunch_label1))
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
        } else if (mode == 2) {
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.crunch_label2);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 3) {
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.crunch_label3);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
            mLocalHandler.removeMessages(6);
            mLocalHandler.removeMessages(7);
            // Entering the normal green prompt restarts the 30 s warning and 60 s stop timers.
            mLocalHandler.sendEmptyMessageDelayed(6, 30 * 1000);
            mLocalHandler.sendEmptyMessageDelayed(7, 60 * 1000);
        } else if (mode == 4) {
            mEndColor = resources.getColor(R.color.sense_green);
            tv_desc.setText(R.string.crunch_label4);
            bt_control.setTextColor(mEndColor);
            ObjectAnimator colorAnim = ObjectAnimator.ofInt(ll_main, "backgroundColor", mFromColor, mEndColor);
            colorAnim.setDuration(600);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;
        } else if (mode == 5) {
            mEndColor = resources.getColor(R.color.sense_yellow);
            tv_desc.setText(R.string.crunch_label5);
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
            // Like mode 1 this stops and saves the session, but without the dialog.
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
            // Mode 11 only pauses; no color or text changes.
            pauseMode();
        }
    }

    protected void showCount() {

        // Shows Counter[0] to Counter[3], one per second through message 5; the fifth call hides
        // the popup and starts the session through onClickControl.
        if (mCounter < 4) {
            mLocalHandler.sendEmptyMessageDelayed(5, 1000);
            mTimerCountPop.showText(Counter[mCounter++]);
        } else {
            mTimerCountPop.hidePopup(mContentView, getActivity());
            onClickControl();
        }
    }

}
