/*
 * Runs the full-screen live view of one camera, with a PTZ direction pad, a playback ruler, a
 * clarity indicator, baby-monitor alarm banners and a side panel of plug switches and alert
 * toggles. onCreate reads the launch extras, loads the baby device and its settings in initData,
 * embeds the camera fragment, builds the switch panel and registers listeners, in that order,
 * because later steps read fields set by earlier ones. The camera fragment and
 * CheckVideoLoginModel report back through the IFullCameraProcessCallback and IFullCallback
 * methods, which only toggle views. Setting changes flow out through BabyModel or the older
 * setting models, and confirmations flow back through LiveData, MQTT callbacks and a 20-second
 * fallback reload that replaces settingBean.
 */
package com.dravafen.baby.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.camera.databinding.FullScreenVideoFragmentBinding;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.event.SwitchVideoControlMenuEvent;
import com.dravafen.baby.listener.IFullCallback;
import com.dravafen.baby.listener.IFullCameraProcessCallback;
import com.dravafen.baby.main2.plug.IPlugViewCallback;
import com.dravafen.baby.main2.plug.PlugControllerUtils;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.model.CheckVideoLoginModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.IStationDataCallback;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby4.BabyAtMultiViewFragment;
import com.dravafen.baby.newhome.camera.CameraAtNewHomeFragment;
import com.dravafen.baby.newhome.camera.CameraController;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.baby.BabySettingBleModel;
import com.dravafen.baby.setting.baby.BabySettingStationModel;
import com.dravafen.baby.setting.baby.BaseBabySettingModel;
import com.dravafen.baby.setting.baby.IBabySettingView;
import com.dravafen.baby.setting.monitor.BabySettingModel;
import com.dravafen.baby.setting.monitor.BleBabySettingModel;
import com.dravafen.baby.setting.monitor.BleBabySettingModelFactory;
import com.dravafen.baby.setting.monitor.ISetItemAPI.ITemperatureAPI;
import com.dravafen.baby.setting.monitor.StationBabySettingModel;
import com.dravafen.baby.setting.monitor.StationBabySettingModelFactory;
import com.dravafen.baby.setting.monitor.net.SettingItemRequest;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.ViewUtils;
import com.dravafen.baby.utils.platform.DisplayUtil;
import com.dravafen.baby.utils.platform.DravafenOrientationListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScreenVideoActivity extends BaseActivity implements IFullCameraProcessCallback,
        IFullCallback,
        ITemperatureAPI,
BabySettingModel {
    /**
     * Intent extra keys written by start() and read back in onCreate: the camera client id, the
     * child id and the requested screen orientation.
     */
    private static final String EXTRA_DEV_ID = "EXTRA_DEV_ID";
    private static final String EXTRA_CHILD_ID = "EXTRA_CHILD_ID";
    private static final String EXTRA_ORIENTATION = "EXTRA_ORIENTATION";

    FullScreenVideoFragmentBinding binding;

    CameraAtNewHomeFragment cameraFragment;
    CheckVideoLoginModel videoLoginModel;
    /**
     * Client id of the camera; it keys CameraModel lookups for the preview, the ruler and the
     * recording check in onBackPressed.
     */
    String devId = "";

    private final static int MSG_RULER_SHOW = 3;
    private final static int MSG_RULER_DISMISS = 4;

    private boolean firstRestVideoParams = true;

    /**
     * Weakly referencing handler, so queued ruler messages do not keep a finished activity alive;
     * onDestroy also clears its queue.
     */
    private final Handler handler = new MyHandler(this);

    /**
     * Selected child; it resolves both the baby device in initData and the bound device shown in
     * the switch panel.
     */
    private String childId;
    private TuyaDeviceBean plugInCache;
    DeviceBean babyInCache;

    private final PlugControllerUtils plugControllerUtils = new PlugControllerUtils();

    /**
     * Created on every build of the switch panel, but registered with the MQTT client only when a
     * base station exists; onDestroy unregisters it if it was created.
     */
    private DravafenMqttCallback dravafenMqttCallback;
    /**
     * Baby device for childId and its cached settings; both stay null when the child has no baby
     * device, and every settings method reads them without a null check.
     */
    DeviceBean deviceBean;
    BabyDeviceSettingResponse.DeviceSettingBean settingBean;

    /**
     * Newer ViewModel-based setting model; babySettingModelOld is the older model that drives the
     * alert toggles in the switch panel.
     */
    BabySettingModel babySettingModel;
    private BaseBabySettingModel babySettingModelOld;

    boolean orientationChanged = false;

    @Override
    public void onPreviewSuccess() {
        // Once the live preview runs, the loading indicator, status image, loading text and back
        // button are hidden, and only then is the ruler set up for the running stream.
        binding.proBarVideo.setVisibility(View.GONE);
        binding.imgLoadStatus.setVisibility(View.GONE);
        binding.tvLoadVideo.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.GONE);

        videoLoginModel.initRulerAfterPreviewSuccess();
    }

    @Override
    public void onPreviewFail() {
        // A failed preview hides the loading indicators but keeps the back button so the user can
        // still leave the full-screen view.
        binding.proBarVideo.setVisibility(View.GONE);
        binding.imgLoadStatus.setVisibility(View.GONE);
        binding.tvLoadVideo.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrivateModeOpen() {
        binding.proBarVideo.setVisibility(View.GONE);
        binding.imgLoadStatus.setVisibility(View.GONE);
        binding.tvLoadVideo.setVisibility(View.GONE);
        binding.ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the loading spinner with the clarity label: 2 shows the SD text, 0 shows the auto
     * text and every other value shows the HD text.
     */
    @Override
    public void onClarityUpdate(int clarity) {
        binding.pbClarityLoading.setVisibility(View.GONE);
        binding.llClarityInfo.setVisibility(View.VISIBLE);
        if (clarity == 2) {
            binding.tvVideoMode.setText(this.getString(R.string.sd));
        } else if (clarity == 0){
            binding.tvVideoMode.setText(this.getString(R.string.auto));
        } else {
            binding.tvVideoMode.setText(this.getString(R.string.hd));
        }
    }

    @Override
    public void onRealtimeRateReceive(int realtimeRate) {
        // -1 shows a rate of 0 and hides the clarity control; non-negative rates are shown as
        // given; other negative values leave the views unchanged.
        if (realtimeRate == -1) {
            binding.tvRealtimeRate.setText("0");
            binding.llClarity.setVisibility(View.GONE);
        } else if (realtimeRate >= 0){
            binding.tvRealtimeRate.setText(String.valueOf(realtimeRate));
            binding.llClarity.setVisibility(View.VISIBLE);
        }
    }

    private boolean isShowPtzControl = false;

    /**
     * Toggles the PTZ pad with isShowPtzControl: the first call shows it, the next hides it. The
     * view is made visible before the branch, and the branch then sets the final state.
     */
    @Override
    public void showMotionLayout() {
        binding.rlOrientationControl.setVisibility(View.VISIBLE);
        if (isShowPtzControl) {
            isShowPtzControl = false;
            binding.rlOrientationControl.setVisibility(View.GONE);
        } else {
            isShowPtzControl = true;
            binding.rlOrientationControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the four arrow views. Finger down starts a move with code 0 and a direction string
     * (top "0", right "2", bottom "4", left "6"); finger up sends code 1 with an empty string for
     * any arrow. Returning true consumes the touch, which is what lets the later ACTION_UP reach
     * this listener.
     */
    View.OnTouchListener onTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.v_top) {
                Log.i(TAG, "手指按下，ptz摄像头点击了上转向");
                cameraFragment.cameraController.ptzControl(0, "0");
            } else if (v.getId() == R.id.v_left) {
                Log.i(TAG, "手指按下，ptz摄像头点击了左转向");
                cameraFragment.cameraController.ptzControl(0, "6");
            } else if (v.getId() == R.id.v_right) {
                Log.i(TAG, "手指按下，ptz摄像头点击了右转向");
                cameraFragment.cameraController.ptzControl(0, "2");
            } else if (v.getId() == R.id.v_bottom) {
                Log.i(TAG, "手指按下，ptz摄像头点击了下转向");
                cameraFragment.cameraController.ptzControl(0, "4");
            }
            setAdjustSelected(v);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.i(TAG, "手指抬起，ptz摄像头停止转向");
            cameraFragment.cameraController.ptzControl(1, "");
            setAdjustNormal(v);
        }
        return true;
    };

    /**
     * Casts without checking, so each view given this listener must be an ImageView. The pressed
     * arrow gets its selected icon, and the round background changes to the image for that
     * direction.
     */
    private void setAdjustSelected(View view) {
        ImageView iv = (ImageView) view;
        if (iv.getId() == R.id.v_top) {
            iv.setImageResource(R.mipmap.ic_arrow_up_selected);
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_up);
        } else if (iv.getId() == R.id.v_left) {
            iv.setImageResource(R.mipmap.ic_arrow_left_selected);
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_left);
        } else if (iv.getId() == R.id.v_right) {
            iv.setImageResource(R.mipmap.ic_arrow_right_selected);
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_right);
        } else if (iv.getId() == R.id.v_bottom) {
            iv.setImageResource(R.mipmap.ic_arrow_down_selected);
            binding.ivControlBg.setImageResource(R.mipmap.ic_ptz_bg_down);
        }
    }

    /**
     * Puts the arrow back to its normal icon and resets the shared background to its neutral
     * circle, whichever arrow was released.
     */
    private void setAdjustNormal(View view) {
        ImageView iv = (ImageView) view;
        if (iv.getId() == R.id.v_top) {
            iv.setImageResource(R.mipmap.ic_arrow_up_normal);
        } else if (iv.getId() == R.id.v_left) {
            iv.setImageResource(R.mipmap.ic_arrow_left_normal);
        } else if (iv.getId() == R.id.v_right) {
            iv.setImageResource(R.mipmap.ic_arrow_right_normal);
        } else if (iv.getId() == R.id.v_bottom) {
            iv.setImageResource(R.mipmap.ic_arrow_down_normal);
        }
        binding.ivControlBg.setImageResource(R.mipmap.ic_circle_gray_white);
    }

    /**
     * Jumps the switch scroll view down by the baby-control block's height and then smooth-scrolls
     * back to the top, so both panels pass briefly into view; it is posted only when both a plug
     * and a baby device are present.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            binding.svSwitch.scrollTo(0, binding.llBabyControl.getHeight());
            binding.svSwitch.smoothScrollTo(0, 0);
        }
    };

    /**
     * Expects the time to hold a date and a time separated by a space, with the date split by '-'
     * into at least three parts. For example "YYYY-MM-DD hh:mm:ss" is shown as "MM/DD hh:mm:ss".
     * Other formats throw ArrayIndexOutOfBoundsException on the array reads.
     */
    @Override
    public void onTimeChange(String time, int change) {
        binding.proBarVideo.setVisibility(View.GONE);
        binding.imgLoadStatus.setVisibility(View.GONE);
        binding.tvLoadVideo.setVisibility(View.GONE);
        binding.rlTime.setVisibility(View.VISIBLE);

        String[] times = time.split(" ");
        String[] dates = times[0].split("-");

        binding.tvSelectTime.setText(dates[1] + "/" + dates[2] + " " + times[1]);
        // The sign of change picks which arrow is highlighted: positive selects the right arrow
        // and negative the left; zero leaves both icons as they were.
        if (change > 0) {
            binding.ivSelectTimeLeft.setImageResource(R.mipmap.ic_left_normal);
            binding.ivSelectTimeRight.setImageResource(R.mipmap.ic_right_selected);
        } else if (change < 0){
            binding.ivSelectTimeLeft.setImageResource(R.mipmap.ic_left_selected);
            binding.ivSelectTimeRight.setImageResource(R.mipmap.ic_right_normal);
        }
    }

    @Override
    public void onTimeChangeEnd() {
        binding.rlTime.setVisibility(View.GONE);
        binding.proBarVideo.setVisibility(View.VISIBLE);
        binding.imgLoadStatus.setVisibility(View.GONE);
        binding.llBabyAlarm.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackSuccess() {
        // Posted through the ruler view so the view changes run on the UI thread's queue even if
        // the callback comes from elsewhere; the replay button then lets the user go back to live.
        binding.rvRuler.post(() -> {
            binding.proBarVideo.setVisibility(View.GONE);
            binding.tvLoadVideo.setVisibility(View.GONE);
            binding.tvReplay.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onPlaybackEnd() {
    }

    /**
     * The banner hides only when both codes are null. Otherwise the environment code is applied
     * first and the baby alarm code second, so a matching alarmType replaces the text, icon and
     * color chosen from envAlarmType. For example, env 32 with alarmType 3 shows the on-stomach
     * text and icon.
     */
    @Override
    public void showAlarm(Integer alarmType, Integer envAlarmType) {
        if (alarmType == null && envAlarmType == null) {
            binding.llBabyAlarm.setVisibility(View.GONE);
        } else {
            // The subtitle is hidden and its default text restored each time; only alarm codes 7,
            // 48 and 51 make it visible again, and 48 and 51 also replace its text.
            binding.tvAlarmSub.setVisibility(View.GONE);
            binding.tvAlarmSub.setText(getString(R.string.str_posture_stomaching_breath_slow));
            String alarmStr = "";
            int alarmRes = R.mipmap.ic_breath_slow_fda;
            if (envAlarmType != null) {
                switch (envAlarmType) {
                    case 32:
                        alarmStr = this.getResources().getString(R.string.room_temp_high);
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.temp_high));
                        alarmRes = R.mipmap.ic_temp_high;
                        break;
                    case 33:
                        alarmStr = this.getResources().getString(R.string.room_temp_low);
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.temp_low));
                        alarmRes = R.mipmap.ic_temp_low;
                        break;
                    case 34:
                        alarmStr = this.getResources().getString(R.string.room_humidity_high);
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.temp_high));
                        alarmRes = R.mipmap.ic_humidity_high;
                        break;
                    case 35:
                        alarmStr = this.getResources().getString(R.string.room_humidity_low);
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.temp_low));
                        alarmRes = R.mipmap.ic_humidity_low;
                        break;
                }
            }
            if (alarmType != null) {
                switch (alarmType) {
                    case 1:
                        alarmStr = this.getResources().getString(R.string.breathing_low);
                        // The FDA-style icon is used when LanguageActivity.isFDAPre() is true;
                        // codes 1, 7, 48 and 51 each make this choice.
                        alarmRes = LanguageActivity.isFDAPre() ?
                                R.mipmap.ic_breath_slow_fda : R.mipmap.ic_breath_slow;
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.sense_alarm));
                        break;
                    case 3:
                        alarmStr = this.getResources().getString(R.string.on_stomach);
                        alarmRes = R.mipmap.ic_stomach_sleeping;
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.on_stomach));
                        break;
                    case 4:
                        alarmStr = this.getResources().getString(R.string.temp_high);
                        alarmRes = R.mipmap.ic_temp_high;
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.temp_high));
                        break;
                    case 5:
                        alarmStr = this.getResources().getString(R.string.temp_low);
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.temp_low));
                        alarmRes = R.mipmap.ic_temp_low;
                        break;
                    case 6:
                        alarmStr = this.getResources().getString(R.string.temp_drop);
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.temp_low));
                        alarmRes = R.mipmap.ic_temp_low;
                        break;
                    case 7:
                        alarmStr = this.getResources().getString(R.string.breathing_low);
                        alarmRes = LanguageActivity.isFDAPre() ?
                                R.mipmap.ic_stomach_breath_weak_fda : R.mipmap.ic_stomach_breath_weak;
                        binding.tvAlarmSub.setVisibility(View.VISIBLE);
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.sense_alarm));
                        break;
                    case 48:
                        alarmStr = this.getResources().getString(R.string.fever_movement_fast);
                        alarmRes = LanguageActivity.isFDAPre() ?
                                R.mipmap.ic_breath_slow_fda : R.mipmap.ic_breath_slow;
                        binding.tvAlarmSub.setVisibility(View.VISIBLE);
                        binding.tvAlarmSub.setText(getString(R.string.temp_high_sigle_line));
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.sense_alarm));
                        break;
                    case 51:
                        alarmStr = this.getString(R.string.fever_movement_slow);
                        alarmRes = LanguageActivity.isFDAPre() ?
                                R.mipmap.ic_breath_slow_fda : R.mipmap.ic_breath_slow;
                        binding.tvAlarmSub.setVisibility(View.VISIBLE);
                        binding.tvAlarmSub.setText(getString(R.string.temp_high_sigle_line));
                        binding.tvAlarm.setTextColor(ContextCompat.getColor(this, R.color.sense_alarm));
                        break;
                }
            }

            // When neither switch matches a case, alarmStr stays empty and the banner's visibility
            // is not changed here; it is made visible only when some text was chosen.
            binding.tvAlarm.setText(alarmStr);
            binding.ivBabyAlarm.setImageResource(alarmRes);
            if (!TextUtils.isEmpty(alarmStr)) {
                binding.llBabyAlarm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void switchDrop(boolean isOn) {

    }

    @Override
    public void switchLow(boolean isOn) {

    }

    @Override
    public void setLowThreshold(float value) {

    }

    /**
     * Builds the high-temperature alert request in one of two formats, depending on the device
     * firmware. Older firmware stores a threshold in t_high: 98.6 F or 99.5 F through
     * FtoCUtils.FtoC1, chosen by t_check, with 255 meaning off. Newer firmware takes a th_alert
     * flag of 1 or 0. isTHAlertOpen reads back the same two formats.
     */
    @Override
    public void switchHigh(boolean isOn) {
        currentRequest = new SettingItemRequest();
        if (BabyVersionUtils.Companion.getInstance().isBabyTemperatureSettingPolicyOld(deviceBean.getFirmware_ver())) {
            if (settingBean.getT_check() == 0) {
                currentRequest.setT_high(isOn? FtoCUtils.FtoC1(98.6f) : 255);

            } else {
                currentRequest.setT_high(isOn? FtoCUtils.FtoC1(99.5f) : 255);
            }
        } else {
            currentRequest.setTh_alert(isOn ? 1 : 0);
        }
        // The fallback timer starts before the request is sent, so a confirmation arriving at any
        // point can cancel it through onSettingSuccess.
        startTimeout();
        // RetryWhenFail(1, 1000) wraps the update; the result goes to TempAlarmSettingObserver,
        // which is given this activity twice and the requested state.
        BabyModel.getInstance().updateBabyPreference(deviceBean.getId(), currentRequest)
                .retryWhen(new RetryWhenFail(1, 1000))
                .subscribe(new TempAlarmSettingObserver(this, this, isOn));
    }

    @Override
    public void setHighThreshold(float value) {

    }

    @Override
    public void switchTemperatureAlert(boolean isOn) {

    }

    @Override
    public void setTempMode(int TempMode) {

    }

    @Override
    public void setTempUnit(String currentUnit) {

    }

    @Override
    public void setDropThreshold(int duration) {

    }

    @Override
    public void onSettingSuccess() {
        stopTimeout();
        stopLoading();
    }

    @Override
    public void onSettingFail() {
    }

    @Override
    public void setThresholdOld(float rising, float falling) {
    }

    /**
     * Picks the top drawable of the temperature-alert button from t_alert, with 1 meaning on;
     * settingBean must be non-null.
     */
    private void initTempAlert() {
        if (settingBean.getT_alert() == 1) {
            binding.tvTempAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_temp_alert_on, 0, 0);
        } else {
            binding.tvTempAlert.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_temp_alert_off, 0, 0);
        }
    }

    /**
     * Uses the same firmware check as switchHigh. On old firmware any t_high other than 255 counts
     * as open; on newer firmware only th_alert == 1 counts.
     */
    private boolean isTHAlertOpen() {
        if (BabyVersionUtils.Companion.getInstance().isBabyTemperatureSettingPolicyOld(deviceBean.getFirmware_ver())) {
            return settingBean.getT_high() != 255;
        } else {
            return settingBean.getTh_alert() == 1;
        }
    }

    /**
     * Pending fallback reload started by startTimeout; at most one is alive, because each start
     * disposes the previous one first.
     */
    private Disposable timeoutDisposable;

    // After 20 seconds without a setting confirmation, reload the device profile from the server.
    private void startTimeout() {
        stopTimeout();
        // After the delay, flatMap fetches the device profile from DeviceModel, and
        // SettingResponseConsumer receives it on the main thread.
        timeoutDisposable = Observable.timer(20, TimeUnit.SECONDS)
                .flatMap((Function<Long, ObservableSource<BabyDeviceSettingResponse>>) aLong -> DeviceModel.getInstance().getDeviceProfile(deviceBean.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SettingResponseConsumer(this));
    }

    final void stopTimeout() {
        // Safe to call when no timer was started or the timer already fired; only a live
        // subscription is disposed.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    SettingItemRequest currentRequest;

    /**
     * The orientation is passed straight to setRequestedOrientation, so it should be one of the
     * ActivityInfo orientation constants.
     */
    public static void start(Activity activity, String childId, String clientId, int orientation) {
        Intent intent = new Intent(activity, FullScreenVideoActivity.class);
        intent.putExtra(EXTRA_DEV_ID, clientId);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FullScreenVideoFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The orientation listener is built with the application context and this activity; its
        // callback object is handed the activity.
        new DravafenOrientationListener<Context>(AppContext.INSTANCE.getAppContext(), this)
                .setListener(new FullScreenVideoActivity$6(this));
        // With no extra the default is 0, which is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, 0));

        final Intent intent = getIntent();
        devId = intent.getStringExtra(EXTRA_DEV_ID);
        childId = intent.getStringExtra(EXTRA_CHILD_ID);

        // Must run before resetSwitchControllerParamAndInitListener and initTempAlert, which read
        // deviceBean and settingBean set here.
        initData();

        if (StationModel.getInstance().hasStation()) {
            binding.llStationInfo.setVisibility(View.VISIBLE);
        }

        // Any preview already running for this camera is stopped before the full-screen camera
        // fragment is created and attached.
        CameraModel.INSTANCE.stopPreview(devId);

        // The camera must be known to DeviceModel: a null result throws on the next line, before
        // any view is wired up.
        DeviceBean device = DeviceModel.getInstance().getDeviceByClientId(devId);
        cameraFragment = CameraAtNewHomeFragment.Companion.newInstance(device.getChild_id(),
                "", device.getClient_id(), device.getId(), 2, true);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_camera, cameraFragment, "camera")
                .commit();

        // Keeps the display on for as long as this window is shown, so the video is not cut by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // From Android P (API 28) the window may draw into the display cutout on the short edges,
        // so landscape video can use the full width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        resetSwitchControllerParamAndInitListener();

        if (deviceBean != null && deviceBean.getType() == DeviceType.DEVICE_BABY) {
            initTempAlert();
        }

        // Both the video model and cameraFragment must exist before initEvent, which registers
        // this activity as the full-screen callback on each.
        videoLoginModel = new CheckVideoLoginModel(this, CameraModel.INSTANCE.getCamera(devId), binding.rvRuler);
        videoLoginModel.initRvRuler(true);

        initEvent();
        DisplayUtil.INSTANCE.hideSystemUI(this);

        addBabyView();
    }

    /**
     * Looks the baby device up again by childId and attaches the multi-view baby fragment only
     * when one exists; otherwise the baby info area stays empty.
     */
    private void addBabyView() {
        DeviceBean deviceBean = BabyModel.getInstance().getBabyDeviceByChildId(childId);
        if (deviceBean == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_baby_info,
                BabyAtMultiViewFragment.Companion.newInstance(childId, deviceBean.getId(), true));
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, MQTT is asked for the latest data of a non-Bluetooth baby device through
        // the station, and for the station itself when one exists; replies arrive through the
        // registered MQTT callback.
        if (deviceBean != null && !deviceBean.isBlue()) {
            MqttUtil.getStationDeviceLastData(DravafenMqttClient.getInstance(), deviceBean.getClient_id(),
                    StationModel.getInstance().getStationClientId());
        }

        if (StationModel.getInstance().hasStation()) {
            MqttUtil.getStationLastData(DravafenMqttClient.getInstance().getMqttClient(),
                    StationModel.getInstance().getStationClientId());
        }
    }

    private void initData() {
        // With no baby device for the child, every field set in this block stays null and no
        // settings observer is registered.
        deviceBean = BabyModel.getInstance().getBabyDeviceByChildId(childId);
        if (deviceBean != null) {
            settingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
            // The ViewModelProvider is scoped to this activity, so the same model instance can be
            // returned again after a configuration change instead of a new one being built from
            // the factory.
            babySettingModel = deviceBean.isBlue() ?
                    new ViewModelProvider(this, new BleBabySettingModelFactory(deviceBean, this)).get(BleBabySettingModel.class) :
                    new ViewModelProvider(this, new StationBabySettingModelFactory(deviceBean, this)).get(StationBabySettingModel.class);
            // A model kept across a recreation (e.g. a rotation) still reports to the destroyed
            // activity, so each new activity makes itself the delegate.
            if (deviceBean.isBlue()) {
                ((BleBabySettingModel) babySettingModel).setDelegate(this);
            } else {
                ((StationBabySettingModel) babySettingModel).setDelegate(this);
            }

            // Observed with this activity as lifecycle owner, so updates stop at destroy. Each new
            // settings value replaces settingBean, refreshes the temperature-alert icon and, if
            // the older model exists, redraws its alert toggles.
            DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).settingLiveData.observe(this, new Observer<BabyDeviceSettingResponse.DeviceSettingBean>() {
                @Override
                public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
                    settingBean = deviceSettingBean;
                    initTempAlert();
                    if (babySettingModelOld != null) {
                        babySettingModelOld.initBabySettingView();
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            DisplayUtil.INSTANCE.hideSystemUI(FullScreenVideoActivity.this);
        }
    }

    private void initEvent() {
        // The same touch listener serves all four arrows and works out the direction from the view
        // id.
        binding.vTop.setOnTouchListener(onTouchListener);
        binding.vLeft.setOnTouchListener(onTouchListener);
        binding.vRight.setOnTouchListener(onTouchListener);
        binding.vBottom.setOnTouchListener(onTouchListener);

        // Tapping the clarity control swaps it for the clarity info for 8000 ms and then swaps
        // back. Each tap posts another delayed swap.
        binding.llClarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llClarityInfo.setVisibility(View.VISIBLE);
                binding.llClarity.setVisibility(View.GONE);
                binding.pbClarityLoading.setVisibility(View.GONE);
                binding.llClarityInfo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.llClarityInfo.setVisibility(View.GONE);
                        binding.llClarity.setVisibility(View.VISIBLE);
                    }
                }, 8000);
            }
        });
        cameraFragment.setFullCallback(this);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        videoLoginModel.setFullCallback(this);

        binding.tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay restarts the live preview through the video model and hides itself until
                // the next playback succeeds.
                videoLoginModel.resetPreview();
                binding.tvReplay.setVisibility(View.GONE);
            }
        });
        // Registered here and unregistered in onDestroy; while registered,
        // subscribeSwitchMenuEvent receives SwitchVideoControlMenuEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Uses the same DeviceModel lookup as babyInCache, but runs on each ruler dismissal, so it
     * reflects the current binding.
     */
    private boolean hasBabySelected() {
        return DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(childId) != null;
    }

    @Override
    public void onDestroy() {
        // The timer is disposed, the bus and handler are cleared, and the plug callback is
        // detached before super.onDestroy, so none of them can reach views after the activity
        // ends. The MQTT callback is unregistered after super.
        NewHomeActivity.Companion.setNeedDisconnectLowPower(true);
        stopTimeout();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        plugControllerUtils.removeViewCallback(iPlugViewCallback);
        plugControllerUtils.destroyDevice();
        super.onDestroy();
        if (dravafenMqttCallback != null) {
            DravafenMqttClient.getInstance().unRegisterMqttCallback(dravafenMqttCallback);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeSwitchMenuEvent(SwitchVideoControlMenuEvent event) {
        DisplayUtil.INSTANCE.hideSystemUI(FullScreenVideoActivity.this);
        // Each event flips the ruler: visible becomes hidden and hidden becomes visible, sent as a
        // message to MyHandler rather than applied directly.
        if (binding.rvRuler.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessage(MSG_RULER_DISMISS);
        } else {
            handler.sendEmptyMessage(MSG_RULER_SHOW);
        }
    }

    @Override
    public void onBackPressed() {
        // While the camera is recording, back presses are ignored entirely. Otherwise the
        // controller is told not to stop the preview when this activity pauses, before the
        // activity finishes.
        CameraController camera = CameraModel.INSTANCE.getCamera(devId);
        if (camera != null) {
            if (camera.isRecording()) {
                Log.i(TAG, "onBackPressed: 正在录制中，不响应按钮点击操作");
                return;
            } else {
                camera.setNeedStopPreviewOnPause(false);
            }
        }

        super.onBackPressed();
    }

    /**
     * Called only from MyHandler. Showing the ruler hides the baby info, the PTZ pad and the
     * switch panel. Hiding it brings back the baby info when a device is bound and the switch
     * panel when a plug or baby device was cached; the PTZ pad is not shown again here.
     */
    public void todo(Message msg) {
        if (msg.what == MSG_RULER_SHOW) {
            binding.rvRuler.setVisibility(View.VISIBLE);
            if (firstRestVideoParams) {
                firstRestVideoParams = false;
            }
            binding.rlBabyInfo.setVisibility(View.GONE);
            binding.rlOrientationControl.setVisibility(View.GONE);
            binding.rlOrientationControl.invalidate();
            binding.svSwitch.setVisibility(View.GONE);
        } else if (msg.what == MSG_RULER_DISMISS){
            binding.rvRuler.setVisibility(View.GONE);
            if (hasBabySelected()) {
                binding.rlBabyInfo.setVisibility(View.VISIBLE);
            }
            if (plugInCache != null || babyInCache != null) {
                binding.svSwitch.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives plug state from PlugControllerUtils and mirrors it onto the switch labels and
     * icons; the progress, Wi-Fi, dialog, home-id and name callbacks do nothing here.
     */
    private final IPlugViewCallback iPlugViewCallback = new IPlugViewCallback() {
        @Override
        public void onSwitch1NameChangeListener(String name) {
            binding.tvSwitch1.setText(name);
        }

        @Override
        public void onSwitch1StatusChangeListener(boolean isOn) {
            if (isOn) {
                binding.tvSwitch1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_on, 0, 0);
            } else {
                binding.tvSwitch1.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_off, 0, 0);
            }
        }

        @Override
        public void onSwitch1ProgressListener(boolean isOn) {
        }

        @Override
        public void onSwitch2NameChangeListener(String name) {
            binding.tvSwitch2.setText(name);
        }

        @Override
        public void onSwitch2StatusChangeListener(boolean isOn) {
            if (isOn) {
                binding.tvSwitch2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_on, 0, 0);
            } else {
                binding.tvSwitch2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_off, 0, 0);
            }
        }

        @Override
        public void onSwitch2ProgressListener(boolean isOn) {
        }

        @Override
        public void onSwitchUSBNameChangeListener(String name) {
            binding.tvSwitchUsb.setText(name);
        }

        @Override
        public void onSwitchUSBStatusChangeListener(boolean isOn) {
            if (isOn) {
                binding.tvSwitchUsb.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_usb_on, 0, 0);
            } else {
                binding.tvSwitchUsb.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_usb_off, 0, 0);
            }
        }

        @Override
        public void onSwitchUsbProgressListener(boolean isOn) {
        }

        @Override
        public void onSwitchTotalStatusChangeListener(boolean isOn) {
            if (isOn) {
                binding.tvTotalSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_total_on, 0, 0);
            } else {
                binding.tvTotalSwitch.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_fullscreen_switch_total_off, 0, 0);
            }
        }

        @Override
        public void onSwitchTotalProgressListener(boolean isOn) {
        }

        @Override
        public void onPlugWifiChangeListener(WIFI_LEVEL wifiLevel, String val) {
        }

        @Override
        public void onDeviceStatusChanged(boolean isOn) {
            binding.tvTotalSwitch.setEnabled(isOn);
            binding.tvSwitch1.setEnabled(isOn);
            binding.tvSwitch2.setEnabled(isOn);
            binding.tvSwitchUsb.setEnabled(isOn);
            ViewUtils.setImageAlpha(binding.llPlugControl, isOn);
        }

        @Override
        public void onShowWifiWeakDialog(String weakTitle, String weakTips) {
        }

        @Override
        public void onInitTuyaHomeId(long tuyaHomeId) {

        }

        @Override
        public void onShowPlugName(String plugName) {
        }
    };

    /**
     * Receives updates from the older baby setting models created in
     * resetSwitchControllerParamAndInitListener.
     */
    private final IBabySettingView iBabySettingView = new BabyAlarmSettingView(this);

    private void resetSwitchControllerParamAndInitListener() {

        dravafenMqttCallback = new DravafenMqttCallback();
        if (StationModel.getInstance().hasStation()) {
            dravafenMqttCallback.setStationDataCallback(new IStationDataCallback() {
                @Override
                public void onBaseStationTempHumidity(String temperature, String humidity) {
                    // Station readings are shown only while the station's LiveData value is
                    // present and online. "0" and "-1" count as no reading and leave the old text
                    // in place.
                    StationInfoBean.DataBean bean = DravafenGlobalViewModel.Companion.stationSettingViewModel(StationModel.getInstance().getStationId()).getStationSettingLiveData().getValue();
                    if (bean != null && bean.isOnline()) {
                        if (!TextUtils.equals("0", temperature) && !TextUtils.equals("-1", temperature)) {
                            // Temperatures arrive in Celsius and are shown unchanged when the unit
                            // is C. Otherwise they are parsed and converted with FtoCUtils.CtoF;
                            // for example "25" is passed to CtoF(25f) and followed by the current
                            // unit. A non-numeric temperature throws NumberFormatException there.
                            if (TemperatureUnitSetUtil.Companion.getInstance().isUnitC()) {
                                binding.tvRoomTemp.setText(temperature +
                                        " " + TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
                            } else {
                                binding.tvRoomTemp.setText(FtoCUtils.CtoF(Float.valueOf(temperature)) +
                                        " " + TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
                            }

                        }
                        if (!TextUtils.equals("0", humidity) && !TextUtils.equals("-1", humidity)) {
                            // Humidity is shown as received with a percent sign, e.g. "45" becomes
                            // "45 %".
                            binding.tvRoomHumi.setText(humidity + " %");
                        }
                    }
                }

                @Override
                public void onBaseStationRssi(int rssi) {

                }
            });
        }

        plugInCache = plugControllerUtils.getSelectedChildTuyaPlugInCache();
        babyInCache = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(childId);
        // With neither a plug nor a baby device the whole switch panel is removed from the layout;
        // the click handlers below are then never set.
        if (plugInCache == null && babyInCache == null) {
            binding.svSwitch.setVisibility(View.GONE);
        } else {
            binding.svSwitch.setVisibility(View.INVISIBLE);
            // Center the switch panel in the space left of the 16:9 video, or use a fixed margin if it does not fit.
            binding.svSwitch.post(() -> {
                // The post runs after layout, so the sizes are measured. Example: a frame of 2400
                // x 1080 gives a video width of 1920 and a side gap of 240; a 200-pixel panel gets
                // a margin of (240 - 200) / 2 = 20, while a 300-pixel panel keeps the 25 sp
                // default.
                int width = (int) (binding.flCamera.getHeight() * 16f / 9f);
                float start = (binding.flCamera.getWidth() - width) / 2f;
                float svWidth = binding.svSwitch.getWidth();
                float marginStart = ScreenUtils.sp2px(this, 25);
                if (start > svWidth) {
                    marginStart = (start - svWidth) / 2f;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.svSwitch.getLayoutParams();
                params.leftMargin = (int) marginStart;
                binding.svSwitch.requestLayout();
                binding.svSwitch.setVisibility(View.VISIBLE);
            });
            binding.svSwitch.setVisibility(View.VISIBLE);
            // Plug buttons are wired only when a plug is cached; otherwise any earlier plug
            // connection is destroyed and the plug block is hidden.
            if (plugInCache != null) {
                binding.tvSwitch1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugControllerUtils.switchPlug1();
                    }
                });
                binding.tvSwitch2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugControllerUtils.switchPlug2();
                    }
                });
                binding.tvSwitchUsb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugControllerUtils.switchPlugUsb();
                    }
                });
                binding.tvTotalSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugControllerUtils.switchPlugTotal();
                    }
                });
                // Connects to the plug by its device id with iPlugViewCallback as the view
                // callback; the two lambdas return null and the last argument is null.
                plugControllerUtils.initDevice(plugInCache.getDevId(), bean -> null, () -> null, iPlugViewCallback, null);
                binding.llPlugControl.setVisibility(View.VISIBLE);
            } else {
                plugControllerUtils.destroyDevice();
                binding.llPlugControl.setVisibility(View.GONE);
            }

            if (babyInCache != null) {
                binding.llBabyControl.setVisibility(View.VISIBLE);
                // Fever devices have no rollover alert, so that toggle is hidden and the alert and
                // movement labels are replaced with fever texts.
                if (babyInCache.getType() == DeviceType.DEVICE_FEVER) {
                    binding.tvRolloverAlert.setVisibility(View.GONE);
                    binding.tvBabyAlert.setText(getString(R.string.fever_alerts).toUpperCase());
                    binding.tvMovementAlert.setText(getString(R.string.fever_movement_notification));
                }
                // Bluetooth devices use the BLE setting model. Other devices use the station
                // model, which is also set as the MQTT baby-setting callback and so receives
                // updates only when the callback is registered, i.e. when a station exists.
                if (babyInCache.isBlue()) {
                    babySettingModelOld = new BabySettingBleModel(babyInCache.getId(), iBabySettingView);
                } else {
                    babySettingModelOld = new BabySettingStationModel(babyInCache.getId(),
                            iBabySettingView);
                    dravafenMqttCallback.setBabySettingCallback((BabySettingStationModel) babySettingModelOld);
                }
                babySettingModelOld.initData(true, false);
                // Each toggle reads its current flag from the setting cache and requests the
                // opposite state: a value of 0 turns the alert on, any other value turns it off.
                // While the cache is null, taps do nothing.
                binding.tvBabyAlert.setOnClickListener(v -> {
                    if (babySettingModelOld.getBabySettingCache() != null) {
                        int on = babySettingModelOld.getBabySettingCache().getOn_alert();
                        babySettingModelOld.setBabyAlarm(on == 0);
                    }
                });
                binding.tvMovementAlert.setOnClickListener(v -> {
                    if (babySettingModelOld.getBabySettingCache() != null) {
                        // Movement alert reads breath_check on fever devices and null_breath_alert
                        // on others, so the same button toggles a different field depending on
                        // device type.
                        int timeCheck = babyInCache.getType() == DeviceType.DEVICE_FEVER ? babySettingModelOld.getBabySettingCache().getBreath_check()
                                : babySettingModelOld.getBabySettingCache().getNull_breath_alert();
                        babySettingModelOld.setBreathingAlarm(timeCheck == 0);
                    }
                });
                binding.tvRolloverAlert.setOnClickListener(v -> {
                    if (babySettingModelOld.getBabySettingCache() != null) {
                        int down = babySettingModelOld.getBabySettingCache().getFace_down_alert();
                        babySettingModelOld.setRolloverAlarm(down == 0);
                    }
                });
                binding.tvTempAlert.setOnClickListener(v -> {
                    if (babySettingModelOld.getBabySettingCache() != null) {
                        int tempCheck = babySettingModelOld.getBabySettingCache().getT_alert();
                        babySettingModelOld.setTemperatureAlarm(tempCheck == 0);
                    }
                });
            } else {
                binding.llBabyControl.setVisibility(View.GONE);
            }
            // The scroll hint runs 500 ms later, and only when both the plug block and the baby
            // block are present in the panel.
            if (plugInCache != null && babyInCache != null) {
                new Handler().postDelayed(runnable, 500);
            }
        }
        // Align the clarity control with the left edge of the 16:9 video area.
        binding.svSwitch.post(() -> {
            // Same video-width math as above: with a 240-pixel side gap the clarity control gets a
            // left margin of 240 plus 20 sp converted to pixels, placing it just inside the video
            // area. It runs whether or not the switch panel is shown.
            int width = (int) (binding.flCamera.getHeight() * 16f / 9f);
            float start = (binding.flCamera.getWidth() - width) / 2f;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.llClarity.getLayoutParams();
            params.leftMargin = (int) start + ScreenUtils.sp2px(this, 20);
            binding.llClarity.requestLayout();
        });

        if (StationModel.getInstance().hasStation()) {
            DravafenMqttClient.getInstance().registerMqttCallback(dravafenMqttCallback);
        }
    }

    /**
     * Holds the activity only through a WeakReference; a message arriving after the activity has
     * been collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FullScreenVideoActivity> mActivity;

        public MyHandler(FullScreenVideoActivity activity) {
            mActivity = new WeakReference<FullScreenVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().todo(msg);
        }
    }

    @Override
    protected boolean autoSetScreenOrientation() {
        return false;
    }

}
