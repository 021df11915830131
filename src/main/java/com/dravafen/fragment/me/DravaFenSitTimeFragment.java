/*
 * Runs a sitting-posture calibration screen made of several panels that the *_show methods switch
 * between: an intro panel, a detecting panel that polls the shared TimeSitAngel every 500 ms, an
 * angle panel whose next button unlocks only for readings strictly between 60 and 120 degrees, and
 * a monitoring panel that compares live angles with a captured baseline. mLocalHandler drives the
 * polling loops and the delayed device check, and notifySit feeds live readings through it into
 * refreshSit. Leaving goes through sit_mpopup_mode_exit, and onDestroyView cancels the countdown,
 * removes the listener, turns real-time mode off, zeroes the stored angle and clears every pending
 * handler message.
 */
package com.dravafen.fragment.me;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.DisplayMetrics;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.dravafen.baby.R;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.ClipProtocol;
import com.dravafen.baby.communication.ReceiveProtocol;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.model.TimeDataCenter;
import com.dravafen.baby.model.TimeSitAngel;
import com.dravafen.baby.storage.DataManager;

public class DravaFenSitTimeFragment extends Fragment implements ReceiveProtocol.SitTimeListener {

    /**
     * Root view returned by onCreateView; sit_mpopup_mode_time_angle and refreshSit recolor its
     * background to signal posture.
     */
    private View sitlayout = null;

    /**
     * Shows the whole minutes left in monitoring, from 4 down to 1, as written by
     * TimeCount.onTick.
     */
    private TextView sit_popup_mode_time_exit = null;
    private ImageView sit_popupimageclose = null;
    private ImageView sit_popupimageretry = null;
    private Button sit_popupimagenext = null;

    private TextView sit_popup_mode_time_angle = null;
    private Button sit_popup_mode_time_enext = null;
    private Button sit_popup_mode_angle_finish = null;

    private Button bt_nodevice = null;

    /**
     * Baseline angle captured when the angle panel's next button is tapped; refreshSit measures
     * every live reading against it.
     */
    private long mTimeangle = 0;

    /**
     * Panels of the flow: intro, angle result, detecting, not-paired error, no device, and live
     * monitoring.
     */
    private LinearLayout sit_mpopup_mode = null;
    private LinearLayout sit_mpopup_mode_time = null;
    private LinearLayout sit_mpopup_moding = null;
    private LinearLayout sit_mpopup_mode_error = null;
    private LinearLayout sit_mpopup_mode_nodevice = null;
    private LinearLayout sit_popup_angle = null;

    private BleProxy mBleSendProxy = BleProxy.getInstance();
    private ReceiveProtocol mReceiveProtocol = ClipProtocol.getInstance()
            .getmReceiveProtocol();

    /**
     * Four-minute countdown created only when monitoring starts, so it stays null until then and
     * onDestroyView checks for that.
     */
    private TimeCount time;

    /**
     * Set by sit_mpopup_mode_exit; onResume pops the back stack while it is set, completing an
     * exit that could not pop because the fragment was not resumed, and then clears it.
     */
    private boolean isExit = false;

    private static final int MSG_WHAT_SIT_INIT_DATA = 1;
    private static final int MSG_WHAT_SIT_STARTTIME_DATA = 2;
    private static final int MSG_WHAT_SIT_DETECTING = 3;
    private static final int ANIMATION_DELAY = 600;

    private static final int MSG_SIT_REFRESH = 4;

    /**
     * INIT_DATA repeats sit_Show_Rotation, STARTTIME_DATA runs the device check, DETECTING repeats
     * showDetecting, and SIT_REFRESH carries a live angle in arg1.
     */
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            switch (what) {
            case MSG_WHAT_SIT_INIT_DATA:
                // 初始化数据

                mLocalHandler.removeMessages(MSG_WHAT_SIT_INIT_DATA);
                sit_Show_Rotation();
                break;
            case MSG_WHAT_SIT_STARTTIME_DATA:
                // 开始获取数据
                DataManager dm = DataManager.getInstance();
                // No registered device leads to the no-device panel, a device that is not paired
                // leads to the error panel, and only a paired device starts fetching.
                DeviceInfo deviceinfo = dm.getmDeviceInfo();

                if (deviceinfo.isDevicehave()) {

                    if (mBleSendProxy.isPaired()) {
                        mBleSendProxy
                                .startFetchTimedata(2);
                    } else {
                        sit_mpopup_mode_error_show();
                    }
                } else {
                    sit_mpopup_mode_error_nodevice_show();
                }

                break;
            case MSG_WHAT_SIT_DETECTING:
                VolleyLog.e("MSG_WHAT_SIT_DETECTING");
                // Same de-duplication as INIT_DATA so repeated detecting entries share one 500 ms
                // poll.
                mLocalHandler.removeMessages(MSG_WHAT_SIT_DETECTING);
                showDetecting();
                break;
            case MSG_SIT_REFRESH:
                refreshSit(msg.arg1);
                break;
            default:
                break;
            }
        }
    };
    private TimeDataCenter mTimeDataCenter = TimeDataCenter.getInstance();
    private int mErrorColor;
    private int mRightColor;
    private TextView tv_title;
    private TextView tv_desc;
    private int mFromColor;
    private int mEndColor;
    /**
     * Text ids for the next good and not-good messages; each branch of refreshSit picks the text
     * the opposite state will show next time.
     */
    private int time_sit_posture_good_desc = R.string.time_sit_posture_good_desc1;
    private int time_sit_posture_not_good_desc = R.string.time_sit_posture_not_good_desc1;
    private ImageView imgv_clip;
    private ImageView imgv_loading;
    private ImageView imgv_woman;

    /**
     * The clip slides down from one own height above its place and fades from 40% to full opacity,
     * both over 800 ms.
     */
    private void startClipAniamtion() {
        AnimationSet animationSet = new AnimationSet(false);
        // 夹子
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,

                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(800);
        animationSet.addAnimation(translateAnimation);
        Animation show = new AlphaAnimation(0.4f, 1f);
        show.setDuration(800);
        animationSet.addAnimation(show);

        imgv_clip.setVisibility(View.VISIBLE);
        imgv_clip.startAnimation(animationSet);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        sitlayout = inflater.inflate(R.layout.sit_popup_refresh_layout,
                container, false);

        Resources resources = this.getResources();

        mErrorColor = resources.getColor(R.color.red);
        mRightColor = resources.getColor(R.color.sense_sport);
        mFromColor = resources.getColor(R.color.sense_sit_ok);
        mEndColor = mFromColor;

        TextView tv_sit_desc = (TextView) sitlayout.findViewById(R.id.tv_sit_desc);
        tv_sit_desc.setText(Html.fromHtml(resources.getString(R.string.sitdesc)));

        imgv_woman = (ImageView) sitlayout.findViewById(R.id.imgv_woman);
        // Image sizes scale with screen width from a 1242-pixel-wide design; multiplying before
        // dividing keeps the integer division from truncating to zero.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp = imgv_woman.getLayoutParams();
        // For a 1080-pixel-wide screen, 1080 * 1142 / 1242 gives a height of 993.
        lp.height = dm.widthPixels * 1142 / 1242;
        imgv_woman.setLayoutParams(lp);

        imgv_clip = (ImageView) sitlayout.findViewById(R.id.imgv_clip);
        RelativeLayout.LayoutParams llp = (android.widget.RelativeLayout.LayoutParams) imgv_clip
                .getLayoutParams();
        // 按照设计图的比例计算的
        llp.width = dm.widthPixels * 138 / 1242;
        llp.height = dm.widthPixels * 221 / 1242;
        // At width 1080, 1080 * 562 / 1242 = 488, minus 0.2 * 192 = 38.4, truncates to a top
        // margin of 449; the left margin works out to 521.
        llp.topMargin = (int) (dm.widthPixels * 562 / 1242 - llp.height * 0.2);
        llp.leftMargin = dm.widthPixels * 600 / 1242;
        imgv_clip.setLayoutParams(llp);

        sit_mpopup_mode = (LinearLayout) sitlayout
                .findViewById(R.id.popup_mode);
        // When the intro panel's layout animation ends, the clip animation starts.
        sit_mpopup_mode
                .setLayoutAnimationListener(new Animation.AnimationListener() {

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
        sit_mpopup_mode_time = (LinearLayout) sitlayout
                .findViewById(R.id.popup_mode_time);
        sit_mpopup_moding = (LinearLayout) sitlayout
                .findViewById(R.id.popup_moding);
        sit_mpopup_mode_error = (LinearLayout) sitlayout
                .findViewById(R.id.popup_mode_error);
        sit_mpopup_mode_nodevice = (LinearLayout) sitlayout
                .findViewById(R.id.popup_mode_nodevice);
        sit_popup_angle = (LinearLayout) sitlayout
                .findViewById(R.id.popup_angle);
        imgv_loading = (ImageView) sitlayout.findViewById(R.id.imgv_loading);

        sit_popup_mode_time_exit = (TextView) sitlayout
                .findViewById(R.id.popup_mode_time_exit);

        sit_popup_mode_time_angle = (TextView) sitlayout
                .findViewById(R.id.tv_angle);
        sit_popup_mode_time_enext = (Button) sitlayout
                .findViewById(R.id.popup_mode_time_enext);
        // Next on the angle panel: the baseline is read before switching panels so monitoring
        // compares against the angle the user just confirmed.
        sit_popup_mode_time_enext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTimeangle = mTimeDataCenter.getmTimeSitAngel().getTimeanglenum();

                mBleSendProxy
                        .startPassTimedata(2);

                sit_mpopup_mode_time_angle();
            }
        });

        tv_title = (TextView) sitlayout.findViewById(R.id.tv_title);
        tv_desc = (TextView) sitlayout.findViewById(R.id.tv_desc);

        sit_popup_mode_angle_finish = (Button) sitlayout
                .findViewById(R.id.popup_mode_angle_finish);
        sit_popup_mode_angle_finish
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sit_mpopup_mode_exit();
                    }
                });

        bt_nodevice = (Button) sitlayout.findViewById(R.id.bt_nodevice);
        bt_nodevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sit_mpopup_mode_exit();
            }
        });

        sit_popupimageclose = (ImageView) sitlayout
                .findViewById(R.id.popupimageclose);
        sit_popupimageclose
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sit_mpopup_mode_exit();
                    }
                });

        sit_popupimagenext = (Button) sitlayout
                .findViewById(R.id.popupimagenext);
        // Next on the intro panel moves to detecting, playing the clip animation first if it never
        // ran.
        sit_popupimagenext
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imgv_clip.getVisibility() != View.VISIBLE) {
                            startClipAniamtion();
                        }
                        // Real-time mode is switched on before detecting; onDestroyView uses this
                        // flag to decide whether to send startFetchTimedata(1).
                        mReceiveProtocol.setRealTime(true);
                        // 初始化数据
                        mTimeDataCenter.getmTimeSitAngel().setTimeanglenum(0);

                        sit_mpopup_moding_show();
                    }
                });

        sit_popupimageretry = (ImageView) sitlayout
                .findViewById(R.id.popup_mode_error_retry);
        // Retry re-enters detecting, which repeats the device check one second later.
        sit_popupimageretry
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sit_mpopup_moding_show();
                    }
                });

        return sitlayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pop is guarded by isResumed just as in sit_mpopup_mode_exit.
        if (isExit) {

            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm != null && this.isResumed()) {
                    fm.popBackStack();
                }
            }
        }
        isExit = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Unregistering first stops notifySit from posting refreshes for views that are going
        // away.
        mReceiveProtocol.removeSitTimeListener();
        if (time != null)
            time.cancel();
        // startFetchTimedata(1) is sent only when real-time mode was switched on and the device is
        // still paired.
        if (mReceiveProtocol.isRealTime() && mBleSendProxy.isPaired())
            mBleSendProxy
                    .startFetchTimedata(1);

        // 设置为非实时
        mReceiveProtocol.setRealTime(false);
        // 初始化数据
        mTimeDataCenter.getmTimeSitAngel().setTimeanglenum(0);

        // Clearing all four codes ends both 500 ms loops and any pending device check, so no later
        // message touches the destroyed views.
        mLocalHandler.removeMessages(MSG_WHAT_SIT_INIT_DATA);
        mLocalHandler.removeMessages(MSG_WHAT_SIT_DETECTING);
        mLocalHandler.removeMessages(MSG_SIT_REFRESH);
        mLocalHandler.removeMessages(MSG_WHAT_SIT_STARTTIME_DATA);
    }

    /**
     * Polls the shared angle: a positive value opens the angle panel, otherwise it checks again in
     * 500 ms; while the angle stays 0 it only ends through onDestroyView.
     */
    private void showDetecting() {
        TimeSitAngel timeAngel = TimeDataCenter.getInstance()
                .getmTimeSitAngel();
        long timeangle = timeAngel.getTimeanglenum();
        if (timeangle > 0) {
            sit_mpopup_mode_time_show();
        } else {
            mLocalHandler.sendEmptyMessageDelayed(
                    MSG_WHAT_SIT_DETECTING, 500);
        }

    }

    /**
     * Shows the current angle and enables next only inside the accepted range, then schedules
     * itself again; a value of 0 leaves the text and button as they were.
     */
    private void sit_Show_Rotation() {
        long timeangle = mTimeDataCenter.getmTimeSitAngel()
                .getTimeanglenum();

        if (timeangle > 0) {
            sit_popup_mode_time_angle.setText(timeangle + "°");
            // The bounds are strict: 90 turns green and enables next, while 60, 120 or 130 turn
            // red and disable it.
            if (timeangle > 60 && timeangle < 120) {
                sit_popup_mode_time_angle.setTextColor(mRightColor);
                sit_popup_mode_time_enext.setEnabled(true);
            } else {
                sit_popup_mode_time_angle.setTextColor(mErrorColor);
                sit_popup_mode_time_enext.setEnabled(false);
            }
        }

        // Reposted every time, so the display keeps following the angle until onDestroyView
        // removes the message.
        mLocalHandler.sendEmptyMessageDelayed(
                MSG_WHAT_SIT_INIT_DATA, 500);

    }

    private void sit_mpopup_mode_time_show() {
        sit_mpopup_moding.setVisibility(View.GONE);
        sit_mpopup_mode.setVisibility(View.GONE);
        sit_mpopup_mode_time.setVisibility(View.VISIBLE);
        sit_mpopup_mode_error.setVisibility(View.GONE);
        sit_mpopup_mode_nodevice.setVisibility(View.GONE);
        // Next stays disabled until sit_Show_Rotation sees an in-range angle.
        sit_popup_mode_time_enext.setEnabled(false);
        sit_Show_Rotation();

    }

    /**
     * Shows the spinner, starts polling with showDetecting right away, and schedules the device
     * check one second later, so both run at the same time.
     */
    private void sit_mpopup_moding_show() {
        sit_mpopup_mode.setVisibility(View.GONE);
        sit_mpopup_moding.setVisibility(View.VISIBLE);
        sit_mpopup_mode_time.setVisibility(View.GONE);
        sit_mpopup_mode_error.setVisibility(View.GONE);
        sit_mpopup_mode_nodevice.setVisibility(View.GONE);
        sit_popup_mode_time_enext.setEnabled(false);

        imgv_loading.setVisibility(View.VISIBLE);
        imgv_loading.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate_all_time));

        showDetecting();

        mLocalHandler.sendEmptyMessageDelayed(
                MSG_WHAT_SIT_STARTTIME_DATA, 1000);

    }

    /**
     * Stops the spinner animation before hiding it, then shows only the not-paired error panel.
     */
    private void sit_mpopup_mode_error_show() {

        imgv_loading.clearAnimation();
        imgv_loading.setVisibility(View.GONE);
        sit_mpopup_moding.setVisibility(View.GONE);
        sit_mpopup_mode.setVisibility(View.GONE);
        sit_mpopup_mode_time.setVisibility(View.GONE);
        sit_mpopup_mode_error.setVisibility(View.VISIBLE);
        sit_mpopup_mode_nodevice.setVisibility(View.GONE);


    }

    /**
     * Same as the error panel, but shows the no-device panel.
     */
    private void sit_mpopup_mode_error_nodevice_show() {

        imgv_loading.clearAnimation();
        imgv_loading.setVisibility(View.GONE);
        sit_mpopup_moding.setVisibility(View.GONE);
        sit_mpopup_mode.setVisibility(View.GONE);
        sit_mpopup_mode_time.setVisibility(View.GONE);
        sit_mpopup_mode_error.setVisibility(View.GONE);
        sit_mpopup_mode_nodevice.setVisibility(View.VISIBLE);

    }

    /**
     * Enters live monitoring: hides every other panel along with the figure, clip and close icon,
     * starts in the good state, registers for readings and starts the countdown.
     */
    private void sit_mpopup_mode_time_angle() {
        imgv_loading.clearAnimation();
        imgv_loading.setVisibility(View.GONE);
        sit_mpopup_moding.setVisibility(View.GONE);
        imgv_clip.setVisibility(View.GONE);
        imgv_woman.setVisibility(View.GONE);

        sit_popupimageclose.setVisibility(View.GONE);
        sit_mpopup_mode.setVisibility(View.GONE);
        sit_mpopup_mode_time.setVisibility(View.GONE);
        sit_mpopup_mode_error.setVisibility(View.GONE);
        sit_mpopup_mode_nodevice.setVisibility(View.GONE);

        sit_popup_angle.setVisibility(View.VISIBLE);

        // 正常
        sitlayout.setBackgroundColor(Color.rgb(0x7f, 0xd3, 0x67));
        tv_title.setText(R.string.time_sit_posture_good);
        tv_desc.setText(R.string.time_sit_posture_good_desc1);

        // Registering here means refreshSit only runs after mTimeangle has been set by the next
        // button.
        mReceiveProtocol.addSitTimeListener(this);

        // 240,000 ms total with a tick every 500 ms.
        time = new TimeCount(4 * 60 * 1000, 500);
        time.start();

    }

    /**
     * Pops this fragment only while it is resumed; isExit is set either way so onResume can finish
     * a pop that was skipped.
     */
    private void sit_mpopup_mode_exit() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null && this.isResumed()) {
                fm.popBackStack();
            }
        }
        isExit = true;
    }

    /**
     * Countdown for the monitoring panel: updates the minutes label each tick and leaves the
     * screen when it reaches zero.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After four minutes the screen closes the same way as the close and finish buttons.
            sit_mpopup_mode_exit();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // With 200,000 ms left the label reads 3; with 30,000 ms left it reads 1.
            if (millisUntilFinished > 3 * 60 * 1000) {
                sit_popup_mode_time_exit.setText("4");
            } else if (millisUntilFinished > 2 * 60 * 1000) {
                sit_popup_mode_time_exit.setText("3");
            } else if (millisUntilFinished > 1 * 60 * 1000) {
                sit_popup_mode_time_exit.setText("2");
            } else {
                sit_popup_mode_time_exit.setText("1");
            }
        }
    }

    @Override
    public void notifySit(long anglenum) {
        // The reading is cast to int to fit arg1 and handed to mLocalHandler, so refreshSit runs
        // on the handler's thread rather than the caller's.
        mLocalHandler.obtainMessage(MSG_SIT_REFRESH, (int) anglenum, 0)
                .sendToTarget();
    }

    /**
     * Classifies a live reading against the baseline with a tolerance of under 20 degrees and
     * animates the background between the good and not-good colors.
     */
    private void refreshSit(int anglenum) {
        Resources resources = getResources();
        // With a baseline of 90, a reading of 105 differs by 15 and counts as good, while 115
        // differs by 25 and counts as not good.
        if (Math.abs(mTimeangle - anglenum) < 20) {
            mEndColor = resources.getColor(R.color.sense_sit_ok);
            // Animating from mFromColor, then storing the end color in it, makes the next
            // transition start from the color this one ends on.
            ValueAnimator colorAnim = ObjectAnimator.ofInt(sitlayout,
                    "backgroundColor", mFromColor, mEndColor);

            colorAnim.setDuration(ANIMATION_DELAY);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();

            mFromColor = mEndColor;
            // 正常
            sitlayout.setBackgroundColor(Color.rgb(0x7f, 0xd3, 0x67));
            tv_title.setText(R.string.time_sit_posture_good);
            tv_desc.setText(time_sit_posture_good_desc);
            // 随机
            int k = (int) (Math.random() * 100);
            if (k % 2 == 0) {
                time_sit_posture_not_good_desc = R.string.time_sit_posture_not_good_desc1;
            } else {
                time_sit_posture_not_good_desc = R.string.time_sit_posture_not_good_desc2;
            }
        } else {
            // 不正常
            mEndColor = resources.getColor(R.color.sense_sit_notok);
            ValueAnimator colorAnim = ObjectAnimator.ofInt(sitlayout,
                    "backgroundColor", mFromColor, mEndColor);

            colorAnim.setDuration(ANIMATION_DELAY);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            mFromColor = mEndColor;

            tv_title.setText(R.string.time_sit_posture_not_good);
            tv_desc.setText(time_sit_posture_not_good_desc);
            // 随机
            int k = (int) (Math.random() * 100);
            if (k % 2 == 0) {
                time_sit_posture_good_desc = R.string.time_sit_posture_good_desc1;
            } else {
                time_sit_posture_good_desc = R.string.time_sit_posture_good_desc2;
            }
        }

    }

}
