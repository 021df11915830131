/*
 * Fragment that shows a live baby-monitor view: a sleep-progress ring, breath rate, sleeping
 * posture, an alternating temperature/humidity reading and an alarm on/off button. Updates arrive
 * as EventBus events: breath, temperature/humidity, posture, server sleep results, account profile
 * and BLE connect state. Each handler writes into the views created in onCreateView. The shared
 * preference key "isOpenTo" is the alarm switch, and most handlers check it through isOpenTo()
 * before touching the display. "isOpen" keeps the user's choice across disconnects, and
 * "layStatus" keeps the last posture code. Registration happens in onAttach and is undone in
 * onDetach, which also stops the handler loop that animates the progress ring.
 */
package com.dravafen.fragment.baby.me;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenShareActivity;
import com.dravafen.baby.activity.baby.DravaFenBabyMainActivity;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.communication.ThPackage;
import com.dravafen.baby.communication.baby.BabyBreathpackage;
import com.dravafen.baby.communication.baby.BabyGesturepackage;
import com.dravafen.baby.customview.CustomCircleProgress;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.Account;
import com.dravafen.baby.model.ProfileForBaby;
import com.dravafen.baby.model.baby.BabyEvenClick;
import com.dravafen.baby.model.baby.BabySleepInfo;
import com.dravafen.baby.model.baby.BabyTag;
import com.dravafen.baby.server.AccountReq;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.util.SPUtil;
import com.dravafen.baby.util.SpannableResources;
import com.dravafen.baby.util.ToastUtil;
import com.dravafen.fragment.baby.DravaFenMyBabyFragment;

import java.text.DecimalFormat;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SenseMyBabySleepFragment extends Fragment {

    /**
     * Message id for the handler loop that redraws the progress ring every 50 ms while it is still
     * animating.
     */
    private static final int MSG_REFRESH_PROGRESS = 1;

    // add sport information
    protected TextView sport_progress_finish = null;
    protected TextView sport_left_info = null;
    protected TextView sport_center_info = null;
    protected TextView sport_right_info = null;
    protected int color_sport;
    protected CustomCircleProgress sleep_roundProgressBar;
    private ImageView imgv_posture;
    private ImageView imgv_share;

    private TextView tv_posture;

    private ImageView imv_mark;
    private TextView tv_standard_sleep;
    TextView tv_breadth_count;
    /**
     * Last breath rate received; -1 means no reading yet, and refremBreath leaves the text
     * untouched for that value.
     */
    int mBreathRate = -1;
    TextView tv_statu;
    TextView tv_tem_type;
    ImageView img_betweenImageView;
    DravaFenMyBabyFragment dravaFenMyBabyFragment;


    private int mColor;
    private int mNomalFontSize;

    private int mRedColor;
    private int mBabyColor;
    private int mBabyStandUpColor;

    private AccountReq mAccountReq = RequestManager.getInstance().getmAccountReq();
    private static final View imgv_temp_humidity = null;
    TextView tv_temp_humidity;
    Animation shake;
    /**
     * Last upDateTag passed to refreshTempHumidty, replayed by resetInitView.
     */
    public int mType = 0;
    public double mTemp;
    /**
     * Its tag chooses what the next refreshTempHumidty call shows: tag 1 shows humidity and sets
     * tag 2, any other tag shows temperature and sets tag 1. The tag may hold the String "1" or an
     * Integer, so it is read through toString() before parsing.
     */
    public TextView currTypeView;
    protected BleProxy mBleSendProxy = BleProxy.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Created here rather than at field declaration, so setValueDiff depends on onCreateView
        // having run.
        df = new DecimalFormat("#.0");
        View contentView = inflater.inflate(R.layout.fragment_baby_sport, container, false);
        Resources resources = getResources();

        mNomalFontSize = resources.getDimensionPixelSize(R.dimen.font_largest);

        mColor = resources.getColor(R.color.sense_white23);

        mBabyColor = resources.getColor(R.color.baby_main_color);
        mRedColor = resources.getColor(R.color.baby_onstomach);
        mBabyStandUpColor = resources.getColor(R.color.baby_standup);

        color_sport = resources.getColor(R.color.baby_main_color);
        sport_progress_finish = (TextView) contentView.findViewById(R.id.sport_progress_finish);

        sport_left_info = (TextView) contentView.findViewById(R.id.sport_left_info);
        currTypeView = (TextView) contentView.findViewById(R.id.tv_hum_proce);
        // Starts at 1, so the first temperature/humidity refresh shows humidity.
        currTypeView.setTag("1");
        sport_center_info = (TextView) contentView.findViewById(R.id.sport_center_info);
        sport_right_info = (TextView) contentView.findViewById(R.id.sport_right_info);

        // Tapping this area asks listeners on the "refresh_th" tag for a new temperature/humidity
        // reading; this fragment does not handle that tag itself.
        contentView.findViewById(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BabyEvenClick(), "refresh_th");
            }
        });


        // Both time labels start at zero seconds until sleepListener receives server data.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, 0, mColor, mNomalFontSize, false);
        sport_left_info.setText(ssb);

        SpannableStringBuilder ssb1 = new SpannableStringBuilder();
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb1, 0, mColor, mNomalFontSize, false);
        sport_center_info.setText(ssb1);
        sport_right_info.setText(resources.getString(R.string.baby_no_posture));

        tv_posture = (TextView) contentView.findViewById(R.id.tv_posture);
        tv_tem_type = (TextView) contentView.findViewById(R.id.tv_tem_type);
        img_betweenImageView = (ImageView) contentView.findViewById(R.id.img_between);
        // Needs the host activity to already hold the main baby fragment under its first tag; the
        // alarm-button click dereferences this reference.
        dravaFenMyBabyFragment = (DravaFenMyBabyFragment) getActivity().getSupportFragmentManager().findFragmentByTag(DravaFenBabyMainActivity.FragmentTAGS[0]);

        // The alarm toggle first stops any alarm sound. It flips the switch only when the main
        // fragment's getmSmoothProgressBar() is false. After the flip, the new "isOpenTo" value is
        // copied into "isOpen", so a later reconnect restores the user's choice.
        img_betweenImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DravaFenApplication dravaFenApplication = (DravaFenApplication) getActivity().getApplication();
                dravaFenApplication.getSoundMessage().stopSound();
                if (!dravaFenMyBabyFragment.getmSmoothProgressBar()) {
                    setImaTextStatu();
                    SPUtil.put("isOpen", SPUtil.get("isOpenTo", "true").toString());
                    mBleSendProxy.startLeaningdata();

                }

            }
        });
        // Stays unclickable until a BLE connect, a sleep refresh or a paired temperature refresh
        // enables it.
        img_betweenImageView.setClickable(false);
        tv_breadth_count = (TextView) contentView.findViewById(R.id.tv_breath_count1);

        sleep_roundProgressBar = (CustomCircleProgress) contentView.findViewById(R.id.sleep_roundProgressBar);

        imgv_posture = (ImageView) contentView.findViewById(R.id.imgv_posture);
        tv_statu = (TextView) contentView.findViewById(R.id.tv_statu);
        imgv_share = (ImageView) contentView.findViewById(R.id.sport_share_icon);
        imv_mark = (ImageView) contentView.findViewById(R.id.imgv_mark);
        tv_standard_sleep = (TextView) contentView.findViewById(R.id.tv_standard_sleep);
        tv_temp_humidity = (TextView) contentView.findViewById(R.id.tv_tem_baby);

        Account account = RequestManager.getInstance().getmAccountReq().getAccount();
        if (account != null) {
            ProfileForBaby profileForBaby = account.getmProfileForBaby();

            if (profileForBaby != null) {
                // For example, a standard sleep time of 12 is shown as "12h".
                tv_standard_sleep.setText(String.valueOf(profileForBaby.getStandardSleepTime()) + "h");
            }
        }


        imgv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Casts the host to DravaFenShareActivity, so this fragment may only be hosted by
                // that activity type.
                imgv_share.setEnabled(false);
                ((DravaFenShareActivity) getActivity()).takeScreenShot();
                imgv_share.setEnabled(true);
            }
        });
        // When no device is paired at creation, the disconnected layout is shown straight away.
        if (!BleProxy.getInstance().isPaired()) {
            disconnect();
        }
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Paired with unregister in onDetach; without it, none of the @Subscriber methods below
        // receive events.
        EventBus.getDefault().register(this);

    }

    /**
     * Runs on a successful BLE connect. It copies the saved user choice "isOpen" (default "true")
     * back into "isOpenTo", because disconnect() forced "isOpenTo" to false. If the restored state
     * is off, the closed display is drawn. refreshTempHumidty and gestureListeningAdjust then only
     * update clickability and the stored posture, since both check isOpenTo() before drawing.
     */
    public void setInitImaTextStatu() {
        // Marks that the first connect has happened, which lets sleepListener enable the alarm
        // button.
        DravaFenApplication.isInit = true;
        SPUtil.put("isOpenTo", SPUtil.get("isOpen", "true").toString());
        if (!isOpenTo()) {
            img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_off_2);
            tv_statu.setText(getResources().getString(R.string.Reminderclosed));
            setPaintBold(false);
            tv_statu.setTextColor(getResources().getColor(R.color.font_baby));
            refreshTempHumidty(0);
            gestureListeningAdjust(babyGesturepackage);
        }
        img_betweenImageView.setClickable(true);
    }

    /**
     * Flips the alarm switch. Turning it off resets all readings through initSportFragment(2).
     * Turning it on sets the tag to 2, so refreshTempHumidty(0) shows temperature without a shake;
     * it then replays the last posture and breath rate.
     */
    public void setImaTextStatu() {
        tv_statu.clearAnimation();
        if (isOpenTo()) {
            SPUtil.put("isOpenTo", "false");
            img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_off_2);
            tv_statu.setTextColor(getResources().getColor(R.color.font_baby));
            tv_statu.setText(getResources().getString(R.string.Reminderclosed));
            initSportFragment(2);
            ToastUtil.showCenter(R.string.Reminderclosed);
            setPaintBold(false);
        } else {
            setPaintBold(true);
            SPUtil.put("isOpenTo", "true");
            img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_on_2);
            tv_statu.setText(getResources().getString(R.string.Reminderalreadyope));
            tv_statu.setTextColor(getResources().getColor(R.color.online));
            currTypeView.setTag(2);
            refreshTempHumidty(0);
            ToastUtil.showCenter(R.string.Reminderalreadyope);
            gestureListeningAdjust(babyGesturepackage);
            fillBabyBreathValue(mBreathRate);
        }
    }


    @Subscriber(tag = "Breath")
    private void listenbreath(BabyBreathpackage babyBreathpackage) {
        // The rate is stored even while the alarm is off, so setImaTextStatu can show it when the
        // alarm is switched back on.
        mBreathRate = babyBreathpackage.getmBreathRate();
        if (tv_breadth_count != null) {
            if (isOpenTo()) {
                fillBabyBreathValue(mBreathRate);
            }
        }
    }


    public void fillBabyBreathValue(int Value) {
        refremBreath(Value);
    }

    /**
     * Values of 255 or more show "--" in the neutral colour. Exactly -1 is skipped. Other values
     * show as a number: 0 or above 60 in red, for example 0 or 72, and 1 through 60 in the online
     * colour, for example 30.
     */
    public void refremBreath(int value) {

        this.mBreathRate = value;
        if (value >= 255) {
            tv_breadth_count.setText("--");
            tv_breadth_count.setTextColor(getResources().getColor(R.color.font_baby));
        } else if (value != -1) {
            tv_breadth_count.setText("" + value);
            if (value == 0 || (value > 60)) {
                tv_breadth_count.setTextColor(getResources().getColor(R.color.baby_red));
            } else {
                tv_breadth_count.setTextColor(getResources().getColor(R.color.online));
            }
        }

    }

    /**
     * A missing key reads as "true", so the alarm counts as on until something writes "false".
     */
    public static boolean isOpenTo() {
        return SPUtil.get("isOpenTo", "true").toString().equals("true") ? true : false;
    }

    /**
     * Uses the thread's Looper at creation time; clearing pending messages first keeps only one
     * redraw chain running.
     */
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_PROGRESS:
                    removeMessages(MSG_REFRESH_PROGRESS);
                    refreshProgress();
                    break;
            }
        }
    };


    @Subscriber(tag = "Th")
    private void thListening(ThPackage thPackage) {

        // Each temperature/humidity packet flips the display between humidity and temperature and
        // plays the shake animation, because upDateTag is nonzero.
        refreshTempHumidty(1);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any pending redraw so the loop does not touch the ring after the fragment leaves
        // its activity.
        mLocalHandler.removeMessages(MSG_REFRESH_PROGRESS);
        EventBus.getDefault().unregister(this);
    }


    /**
     * With animation, the ring gets its end percent and the 50 ms redraw loop starts; without it,
     * the ring is drawn once at the given percent.
     */
    public void setProgress(int percent, boolean isanimation) {
        if (isanimation) {
            sleep_roundProgressBar.setmEndpercent(percent);

            mLocalHandler.sendEmptyMessage(MSG_REFRESH_PROGRESS);
        } else {
            sleep_roundProgressBar.drawonce(percent);
        }
    }

    private void refreshProgress() {
        // Re-posts itself only while the ring reports more frames to draw, so the loop ends when
        // the animation finishes.
        if (sleep_roundProgressBar.isDrawsContinue()) {
            sleep_roundProgressBar.invalidate();
            mLocalHandler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 50);
        }
    }

    /**
     * Shows the no-connection posture and resets the readings to "--" in humidity mode. It forces
     * "isOpenTo" to false and disables the alarm button; "isOpen" is left untouched, so
     * setInitImaTextStatu can restore the user's choice on reconnect.
     */
    private void disconnect() {
        imv_mark.setVisibility(View.GONE);
        tv_posture.setVisibility(View.INVISIBLE);
        imgv_posture.setRotationY(0f);
        imgv_posture.setImageResource(R.drawable.ic_baby_noconection);
        initSportFragment(1);

        SPUtil.put("isOpenTo", "false");
        img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_off_2);
        img_betweenImageView.setClickable(false);
        tv_statu.setTextColor(getResources().getColor(R.color.font_baby));
        tv_statu.setText(getResources().getString(R.string.Reminderclosed));
    }

    @Subscriber(tag = "refresh_latest_event")

    private void latestListener(BabyTag.ServerStatus mStatu) {
        // On success, animates the ring to the sleep percent currently held by the baby request
        // object.
        if (mStatu == BabyTag.ServerStatus.Success) {
            BabySleepInfo babySleepInfo = RequestManager.getInstance().getmBabyReq().getmBabySleepInfo();

            setProgress(babySleepInfo.getmPercent(), true);
        }
    }

    @Subscriber(tag = "information")
    private void informationListener(AccountTag.AccountCheck mStatu) {
        // When the account check succeeds, shows the profile's standard sleep hours. It recomputes
        // the sleep percent against those hours and redraws the ring at once, without animation.
        if (mStatu == AccountTag.AccountCheck.success) {

            Account account = RequestManager.getInstance().getmAccountReq().getAccount();

            if (account != null) {
                ProfileForBaby profileForBaby = account.getmProfileForBaby();

                if (profileForBaby != null) {
                    int sleeptime = profileForBaby.getStandardSleepTime();
                    tv_standard_sleep.setText(String.valueOf(sleeptime) + "h");
                    BabySleepInfo babySleepInfo = RequestManager.getInstance().getmBabyReq().getmBabySleepInfo();
                    babySleepInfo.refreshStandardSleep(sleeptime);
                    setProgress(babySleepInfo.getmPercent(), false);
                }
            }
        }
    }

    /**
     * No tag is given, so this receives connect-state events posted under the library's default
     * tag.
     */
    @Subscriber
    private void bleConnectListener(BleTag.BleConnect mBleConnect) {
        if (mBleConnect == BleTag.BleConnect.Disconnected) {

            disconnect();
            // Clears the stored temperature so no stale value is kept after the link drops.
            mTemp = 0;
        } else if (mBleConnect == BleTag.BleConnect.Success) {

            setInitImaTextStatu();
        }
    }

    @Subscriber(tag = "refresh_sleep_info")
    private void sleepListener(BabyTag.ServerStatus mStatu) {
        // The alarm button becomes clickable here only after a BLE connect has run
        // setInitImaTextStatu.
        if (DravaFenApplication.isInit) {
            img_betweenImageView.setClickable(true);
        }
        if (mStatu == BabyTag.ServerStatus.Success) {
            Resources resources = getResources();
            BabySleepInfo babySleepInfo = RequestManager.getInstance().getmBabyReq().getmBabySleepInfo();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The left label shows the server's activity time in time-digit format with seconds
            // dropped.
            SpannableResources.getSpecialTimeDigitIgnoreSeconds(ssb, babySleepInfo.getActivity_time(), mColor, mNomalFontSize, false);
            sport_left_info.setText(ssb);
            // In both branches the posture shown comes from the stored "layStatus" (default -1),
            // not from the server's sleep posture value. It is applied only while the alarm is on.
            if (babySleepInfo.getSleep_posture() == -1) {
                babyGesturepackage = new BabyGesturepackage();
                babyGesturepackage.setLayStatus(Integer.parseInt(SPUtil.get("layStatus", "-1").toString()));
                if (isOpenTo()) {
                    gestureListeningAdjust(babyGesturepackage);
                }
            } else {
                babyGesturepackage = new BabyGesturepackage();
                babyGesturepackage.setLayStatus(Integer.parseInt(SPUtil.get("layStatus", "-1").toString()));
                if (isOpenTo()) {
                    gestureListeningAdjust(babyGesturepackage);
                }
            }
        }
    }

    /**
     * Last posture package, replayed by setImaTextStatu and setInitImaTextStatu; null until a
     * posture is received or rebuilt.
     */
    BabyGesturepackage babyGesturepackage;

    @Subscriber(tag = "gesture")
    private void gestureListening(BabyGesturepackage mBabyGesturepackage) {
        gestureListeningAdjust(mBabyGesturepackage);
    }

    /**
     * Null packages are ignored. Otherwise the package and its lay status are saved even when the
     * alarm is off, so the posture can be redrawn later. The views change only when the alarm is
     * on, by lay-status code: -1 no connection, button disabled; 0 on back; 1 on stomach, with the
     * mark shown and red text; 2 left side; 3 right side; 4 standing. Any other code leaves the
     * views unchanged.
     */
    private void gestureListeningAdjust(BabyGesturepackage mBabyGesturepackage) {

        if (mBabyGesturepackage != null) {
            babyGesturepackage = mBabyGesturepackage;
            SPUtil.put("layStatus", "" + mBabyGesturepackage.getLayStatus());
            if (imgv_posture != null && isOpenTo()) {

                switch (mBabyGesturepackage.getLayStatus()) {
                    case -1://退出
                        imv_mark.setVisibility(View.GONE);
                        tv_posture.setVisibility(View.VISIBLE);
                        imgv_posture.setImageResource(R.drawable.ic_baby_noconection);
                        tv_posture.setText(R.string.baby_no_posture);
                        tv_statu.setTextColor(getResources().getColor(R.color.font_baby));
                        img_betweenImageView.setClickable(false);
                        break;
                    case 0://仰睡

                        imv_mark.setVisibility(View.GONE);
                        tv_posture.setVisibility(View.VISIBLE);
                        imgv_posture.setRotationY(0f);
                        imgv_posture.setImageResource(R.drawable.ic_baby_onback);
                        tv_posture.setText(R.string.th_posture_on_back);
                        tv_posture.setTextColor(mBabyColor);
                        tv_statu.setTextColor(getResources().getColor(R.color.online));
                        img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_on_2);
                        tv_statu.setText(getResources().getString(R.string.Reminderalreadyope));
                        img_betweenImageView.setClickable(true);
                        break;
                    case 1:// 俯睡

                        imv_mark.setVisibility(View.VISIBLE);
                        tv_posture.setVisibility(View.VISIBLE);
                        imgv_posture.setRotationY(0f);
                        imgv_posture.setImageResource(R.drawable.ic_baby_onstomach);
                        tv_posture.setText(R.string.th_posture_on_stomach);
                        tv_posture.setTextColor(mRedColor);
                        tv_statu.setTextColor(getResources().getColor(R.color.online));
                        img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_on_2);
                        tv_statu.setText(getResources().getString(R.string.Reminderalreadyope));
                        img_betweenImageView.setClickable(true);
                        break;
                    case 2:// 左侧躺
                        imv_mark.setVisibility(View.GONE);
                        tv_posture.setVisibility(View.VISIBLE);
                        imgv_posture.setImageResource(R.drawable.ic_baby_left);
                        imgv_posture.setRotationY(0f);
                        tv_statu.setText(getResources().getString(R.string.Reminderalreadyope));
                        tv_posture.setText(R.string.th_posture_left_side);
                        tv_posture.setTextColor(mBabyColor);
                        tv_statu.setTextColor(getResources().getColor(R.color.online));
                        img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_on_2);
                        img_betweenImageView.setClickable(true);
                        break;
                    // Right side reuses the left-side image, mirrored with a 180-degree Y
                    // rotation; the other cases set 0 to undo that mirroring.
                    case 3: // 右侧躺
                        imv_mark.setVisibility(View.GONE);
                        tv_posture.setVisibility(View.VISIBLE);
                        imgv_posture.setRotationY(180f);
                        imgv_posture.setImageResource(R.drawable.ic_baby_left);

                        tv_posture.setText(R.string.th_posture_right_side);
                        tv_posture.setTextColor(mBabyColor);
                        tv_statu.setTextColor(getResources().getColor(R.color.online));
                        img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_on_2);
                        img_betweenImageView.setClickable(true);
                        tv_statu.setText(getResources().getString(R.string.Reminderalreadyope));
                        break;
                    case 4: // 站立

                        imv_mark.setVisibility(View.GONE);
                        tv_posture.setVisibility(View.VISIBLE);
                        imgv_posture.setRotationY(0f);
                        imgv_posture.setImageResource(R.drawable.ic_baby_standup);

                        tv_posture.setText(R.string.baby_posture_standup);
                        tv_posture.setTextColor(mBabyColor);
                        tv_statu.setTextColor(getResources().getColor(R.color.online));
                        tv_statu.setText(getResources().getString(R.string.Reminderalreadyope));
                        break;
                }

            }
        }
    }

    private DecimalFormat df;

    /**
     * Cancels any running shake and reloads it, and sets button clickability from the pairing
     * state. It returns early, without shaking, when the alarm is off. Otherwise it shows the next
     * reading in turn, chosen by currTypeView's tag, and shakes the pair only when upDateTag is
     * nonzero.
     */
    private void refreshTempHumidty(int upDateTag) {
        mType = upDateTag;
        if (shake != null) {
            shake.cancel();
            currTypeView.clearAnimation();
            tv_temp_humidity.clearAnimation();
        }
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        if (mBleSendProxy.isPaired()) {
            img_betweenImageView.setClickable(true);
        } else {
            img_betweenImageView.setClickable(false);
        }
        if (tv_temp_humidity != null) {

            ThPackage mThPackage = mBleSendProxy.getThPackage();
            Resources resources = getResources();
            long mNowTime = System.currentTimeMillis();
            // Read before the alarm check, so a tag that cannot be parsed as an integer fails even
            // when the alarm is off.
            int mTag = Integer.parseInt(currTypeView.getTag().toString());
            if (!isOpenTo()) {
                return;
            }
            tv_posture.setTextSize(22f);
            if (mThPackage != null) {
                // reading older than one hour
                if (mNowTime - mThPackage.getTimeline() >= 60 * 60 * 1000) {
                    if (mTag == 1) {//温度---湿度
                        currTypeView.setTag(2);
                        tv_temp_humidity.setText("--");
                        currTypeView.setText("%");
                        currTypeView.setTextColor(resources.getColor(R.color.sense_humidity_medium));
                        tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_medium));
                        tv_tem_type.setText(getResources().getString(R.string.humidity));
                    } else {//湿度----温度
                        currTypeView.setTag(1);
                        currTypeView.setTextColor(resources.getColor(R.color.sense_temp_medium));
                        tv_temp_humidity.setText("--");
                        currTypeView.setText(R.string.temp_unit);
                        tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_medium));
                        tv_tem_type.setText(getResources().getString(R.string.temperature));
                    }
                } else {
                    // A fresh packet while the alarm is on also re-enables the button and replays
                    // the stored posture through the gesture handler.
                    if (isOpenTo()) {
                        img_betweenImageView.setClickable(true);
                        img_betweenImageView.setImageResource(R.drawable.me_realtime_alarm_on_2);
                        setPaintBold(true);

                        babyGesturepackage = new BabyGesturepackage();
                        babyGesturepackage.setLayStatus(Integer.parseInt(SPUtil.get("layStatus", "-1").toString()));
                        gestureListening(babyGesturepackage);
                    }
                    if (mTag == 1) {
                        currTypeView.setTag(2);
                        // The humidity fraction is scaled to a whole percent by truncation, for
                        // example 0.657 becomes 65. Values above 80 show in red.
                        int Humdity = (int) (mThPackage.getHumidity() * 100);
                        tv_temp_humidity.setText(String.valueOf(Humdity));
                        currTypeView.setText("%");
                        if (Humdity > 80) {
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.baby_red));
                        } else {
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.online));
                        }

                        tv_tem_type.setText(getResources().getString(R.string.humidity));
                    } else {
                        currTypeView.setTag(1);
                        double Temperature = Double.valueOf(mThPackage.getTemperature());
                        // The limits are in Celsius before conversion: 19.9 and 37.1 show red,
                        // while 20 and 37 show the online colour.
                        if (Temperature < 20 || Temperature > 37) {
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.baby_red));
                        } else {
                            tv_temp_humidity.setTextColor(resources.getColor(R.color.online));
                        }

                        tv_tem_type.setText(getResources().getString(R.string.temperature));
                        setValueDiff(Temperature);
                    }
                }

            } else {

                if (mTag == 1) {//温度---湿度
                    currTypeView.setTag(2);
                    tv_temp_humidity.setText("--");
                    currTypeView.setText("%");
                    tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_medium));
                    currTypeView.setTextColor(resources.getColor(R.color.sense_humidity_medium));
                    tv_tem_type.setText(getResources().getString(R.string.humidity));
                } else {//湿度----温度
                    currTypeView.setTag(1);
                    tv_temp_humidity.setText("--");
                    currTypeView.setText(R.string.temp_unit);
                    tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_medium));
                    currTypeView.setTextColor(resources.getColor(R.color.sense_temp_medium));
                    tv_tem_type.setText(getResources().getString(R.string.temperature));
                }
            }

        }
        if (upDateTag != 0) {
            currTypeView.startAnimation(shake);
            tv_temp_humidity.startAnimation(shake);
        }

    }

    /**
     * Fahrenheit is used only when the baby profile's T_unit is 1. The reading then converts as 9
     * * temp / 5 + 32, for example 25 becomes 77, shown as "77.0". Any comma from a
     * locale-specific decimal separator is replaced with a dot.
     */
    private void setValueDiff(double temp) {
        Account account = mAccountReq.getAccount();
        if (account != null && account.getmProfileForBaby() != null
                && account.getmProfileForBaby().getT_unit() == 1) {
            double nowTem = 9 * temp / 5 + 32;
            tv_temp_humidity.setText((df.format(nowTem)).replace(",", "."));
            currTypeView.setText("F");
        } else {
            tv_temp_humidity.setText((df.format(temp)).replace(",", "."));
            currTypeView.setText("℃");
        }
    }

    /**
     * Replays the last refresh type. Because every refresh flips the mode, this also switches
     * between temperature and humidity.
     */
    public void resetInitView() {

        refreshTempHumidty(mType);
    }


    /**
     * Closetype 1 (disconnect) leaves the mode on humidity with tag 2; any other value (alarm off)
     * leaves it on temperature with tag 1. Either way, posture, breath and readings are reset to
     * the closed or "--" state in the neutral colour.
     */
    public void initSportFragment(int closetype) {

        Resources resources = getResources();
        if (closetype == 1) {

            currTypeView.setTag(2);
            tv_temp_humidity.setText("--");
            currTypeView.setText("%");
            currTypeView.setTextColor(resources.getColor(R.color.sense_humidity_medium));
            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_humidity_medium));
            tv_tem_type.setText(getResources().getString(R.string.humidity));
        } else {
            currTypeView.setTag(1);
            currTypeView.setTextColor(resources.getColor(R.color.sense_temp_medium));
            tv_temp_humidity.setText("--");
            currTypeView.setText(R.string.temp_unit);
            tv_temp_humidity.setTextColor(resources.getColor(R.color.sense_temp_medium));
            tv_tem_type.setText(getResources().getString(R.string.temperature));

        }

        imv_mark.setVisibility(View.GONE);
        tv_posture.setVisibility(View.VISIBLE);
        imgv_posture.setRotationY(0f);
        tv_posture.setTextColor(getResources().getColor(R.color.font_baby));

        tv_posture.setText(getString(R.string.haveclosed));

        setBabyStatusTextStyle();
        imgv_posture.setImageResource(R.drawable.ic_baby_noconection);
        tv_breadth_count.setText("--");
        tv_temp_humidity.setTextColor(getResources().getColor(R.color.font_baby));
        tv_breadth_count.setTextColor(getResources().getColor(R.color.font_baby));
        currTypeView.setTextColor(getResources().getColor(R.color.font_baby));
    }

    /**
     * setPaintBold runs last, so the posture text ends at 25 rather than the 22 set just before
     * it.
     */
    public void setBabyStatusTextStyle() {
        tv_posture.setText(getResources().getText(R.string.haveclosed));
        tv_posture.setTextColor(getResources().getColor(R.color.font_baby));

        // set textsize
        tv_posture.setTextSize(22f);
        setPaintBold(false);
    }

    /**
     * Besides bold on or off, this always resets the posture text size to 25.
     */
    public void setPaintBold(boolean isBold) {
        TextPaint textPaint = tv_posture.getPaint();
        textPaint.setFakeBoldText(isBold);
        tv_posture.setTextSize(25f);
    }

    /**
     * Groups fixed activity time, sleep time and posture values as static fields.
     */
    static class SportItem {

        public static int acitivity_time = 7800;
        public static int sleep_time = 38520;
        public static String sleep_posture = "右侧卧";
    }
}
