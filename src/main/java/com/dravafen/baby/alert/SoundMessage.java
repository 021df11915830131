/*
 * Plays the app's alert sounds through MediaPlayer, or vibrates instead when the music stream
 * volume is zero. It also plays a looping beep while breathing is normal, and short sample sounds
 * for the notification-type setting. startSound first stops any earlier alert, then either
 * vibrates or lets playSound pick a clip from the device's saved settings, device kind, language
 * and FDA-pre flag. stopSound ends the vibration and releases every alert player. Alert players
 * live in mediaPlayerList, while the beep and sample players are separate fields, so stopping
 * alerts leaves those two sounding.
 */
package com.dravafen.baby.alert;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SoundMessage {
    private static final String TAG = "SoundMessage";
    private static final int MSG_CANCEL_SOUND = 1;
    /**
     * Alert players made by playSound; stopAllAlert releases each one and empties the list, and
     * startSound calls it before adding a new one.
     */
    private final List<MediaPlayer> mediaPlayerList = new ArrayList<>();
    /**
     * Lazily created beep player, kept and reused between plays until
     * stopPlayBreathingNormalBeepSound releases it and sets it back to null.
     */
    private MediaPlayer breathingSlowMediaPlayer;
    private final Vibrator mVibrator;
    /**
     * Player for the notification-type sample; each new sample replaces it, and the 3-second timer
     * below stops whatever player this field holds when it fires.
     */
    private MediaPlayer appNotifyTypeMediaPlayer;
    private Disposable appNotifyTypeMediaPlayerDiaposable;
    /**
     * The mode of the alert that the old alert screen started last, -1 when none sounds.
     */
    private int mSoundingMode = -1;
    /**
     * getSystemService may return null, so every use of mVibrator checks for null first.
     */
    public SoundMessage(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Stopping earlier alert players first means a new alert replaces the old one rather than
     * playing over it. Vibration from an earlier alert is not cancelled here; only stopSound
     * cancels it.
     */
    public synchronized void startSound(int type, String deviceId) {
        stopAllAlert();
        int level = GetSysytemVoiceValue.getMusicValueVoice(AppContext.INSTANCE.getAppContext().getApplicationContext());
        // A music volume of zero means a played clip would be silent, so the phone vibrates
        // instead.
        if (level == 0) {
            startVibrate();

        } else {
            playSound(type, deviceId);
        }
    }

    /**
     * The old alert screen's form: sounds (or vibrates) the alert of this mode, with no device's
     * settings, when playSound is set (a sleeping baby's alerts other than mode 1 are silent).
     */
    public synchronized void startSound(int mode, boolean playSound) {
        if (playSound) {
            startSound(mode, (String) null);
            mSoundingMode = mode;
        }
    }

    /**
     * The device ended the alert of this mode: stops it if it is the one sounding.
     */
    public synchronized void closeMode(int mode) {
        if (mode == mSoundingMode) {
            stopSound();
            mSoundingMode = -1;
        }
    }

    /**
     * Each player is paused, stopped and released, so none of them can be started again; clearing
     * the list drops those dead references.
     */
    public void stopAllAlert() {
        for (int i = 0; i < mediaPlayerList.size(); i++) {
            MediaPlayer mediaPlayer = mediaPlayerList.get(i);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }
        mediaPlayerList.clear();
    }

    // 单个震动的时间
    private static final long pattern[] = {200, 300, 200, 300};

    /**
     * Android reads the pattern as wait 200 ms, vibrate 300, pause 200, vibrate 300. Repeat index
     * 2 loops from the third entry (pause 200, vibrate 300) until stopSound calls cancel.
     */
    private void startVibrate() {
        if (mVibrator != null) {
            mVibrator.vibrate(pattern, 2);
        }
    }

    /**
     * Picks a raw clip for the alert type and device, then starts it looping. Type numbers mean
     * different alerts for blue and non-blue devices; for example, type 3 gives
     * high_temperature_detected on a blue device and rollover_detected on another.
     */
    private synchronized void playSound(int type, String deviceId) {
        MediaPlayer mediaPlayer;
        mediaPlayer = null;
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId);
        DeviceBean deviceBean = BabyModel.getInstance().getDeviceById(deviceId);
        Log.i("SoundMessage", "deviceBean:" + new Gson().toJson(deviceBean) + " language:" + LanguageActivity.isEnglishVersion());
        // Spoken clips are used only when the device has saved settings, is known to BabyModel,
        // has alarm_sound set to 1 and the app language is English. Otherwise types 1 and 9 get
        // breathing_alert and every other type gets temperature_alert.
        if (deviceSettingBean == null || deviceBean == null || deviceSettingBean.getAlarm_sound() != 1 || !LanguageActivity.isEnglishVersion()) {
            if (type == 1 || type == 9) {
                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.breathing_alert);
            } else {
                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.temperature_alert);
            }
        } else {
            // Blue devices treat types 9 and 10 as slow movement. A device flagged with fever gets
            // the chest clip whatever the FDA-pre setting; without fever, FDA-pre gives the
            // abdominal clip and otherwise the breathing clip.
            if (deviceBean.isBlue()) {
                if (type == 9 || type == 10) {
                    if (LanguageActivity.isFDAPre()) {
                        if (deviceBean.isFever()) {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_chest_movement_detected);
                        } else {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_abdominal_movement_detected);
                        }
                    } else {
                        if (deviceBean.isFever()) {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_chest_movement_detected);
                        } else {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_breathing_movement_detected);
                        }
                    }
                } else {
                    // Type 8 without FDA-pre, or without fever, gets no new player here. It gets
                    // the temperature_alert player created after these branches.
                    if (type == 8) {
                        if (LanguageActivity.isFDAPre()) {
                            if (deviceBean.isFever()) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.fast_chest_movement_detected);
                            }
                        }
                    } else {
                        // Types 51 and 48 map to the same clips on both device kinds: slow and
                        // fast chest movement.
                        if (type == 51) {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_chest_movement_detected);
                        } else {
                            if (type == 48) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.fast_chest_movement_detected);
                            } else if (type == 2) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.rollover_detected);
                            } else if (type == 3) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.high_temperature_detected);
                            } else if (type == 4) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.low_temperature_detected);
                            } else if (type == 7) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.temperature_drop_detected);
                            } else if (type == 11) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.wiggling_movement_detected);
                            } else {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.temperature_alert);
                            }
                        }
                    }
                }
            } else {
                // Non-blue devices use the same slow-movement choice for types 1 and 10. Their
                // other alerts sit one number higher than on blue devices: 3 rollover, 4 high, 5
                // low, 6 drop, 8 wiggling.
                if ((type == 1 || type == 10)) {
                    if (LanguageActivity.isFDAPre()) {
                        if (deviceBean.isFever()) {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_chest_movement_detected);
                        } else {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_abdominal_movement_detected);
                        }
                    } else {
                        if (deviceBean.isFever()) {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_chest_movement_detected);
                        } else {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_breathing_movement_detected);
                        }
                    }
                } else {
                    // Type 2 without FDA-pre, or without fever, gets the temperature_alert player
                    // created after these branches.
                    if (type == 2) {
                        if (LanguageActivity.isFDAPre()) {
                            if (deviceBean.isFever()) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.fast_chest_movement_detected);
                            }
                        }
                    } else {
                        if (type == 51) {
                            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_chest_movement_detected);
                        } else {
                            if (type == 48) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.fast_chest_movement_detected);
                            } else if (type == 3) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.rollover_detected);
                            } else if (type == 4) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.high_temperature_detected);
                            } else if (type == 5) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.low_temperature_detected);
                            } else if (type == 6) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.temperature_drop_detected);
                            } else if (type == 8) {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.wiggling_movement_detected);
                            } else {
                                mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.temperature_alert);
                            }
                        }
                    }
                }
            }
        }
        // Covers the type 8 and type 2 paths that assign nothing, and also a MediaPlayer.create
        // that returned null because it failed.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.temperature_alert);
        }
        // The player is added before starting, so stopAllAlert still releases it if start throws
        // IllegalStateException.
        mediaPlayerList.add(mediaPlayer);
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Looping keeps the alert sounding until stopSound or a later startSound releases it,
            // so the completion listener only logs.
            mediaPlayer.setLooping(true);

            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.i(TAG, "onCompletion: 铃声播放完毕");
                }
            });
        } catch (IllegalStateException e) {
            Log.e(TAG, "playSound: 媒体播放器播放失败", e);
        }
    }


    /**
     * A MSG_CANCEL_SOUND posted here runs stopSound on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CANCEL_SOUND:
                    stopSound();
                    break;
            }
        }
    };

    /**
     * Dropping queued cancel messages first keeps a pending one from repeating this stop later.
     * mSoundingMode is left as it is; closeMode resets it.
     */
    public synchronized void stopSound() {
        mHandler.removeMessages(MSG_CANCEL_SOUND);
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        stopAllAlert();
    }

    /**
     * Repeated calls, such as one per breathing-rate update, keep a playing beep going instead of
     * restarting it. A player that stopped but was not released is started again from its current
     * state.
     */
    public synchronized void playBreathingNormalBeepSound(boolean isLoop) {
        if (breathingSlowMediaPlayer == null) {
            breathingSlowMediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.breathing_normal_beep);
        }
        try {
            breathingSlowMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (breathingSlowMediaPlayer.isPlaying()) {
                return;
            } else {
                breathingSlowMediaPlayer.setLooping(isLoop);
                breathingSlowMediaPlayer.start();
                Log.i("SoundMessage", "开始播放beep声音");
                breathingSlowMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                    }
                });
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "playSound: 媒体播放器播放失败", e);
        }
    }

    /**
     * Only a playing beep is released; a beep that is not playing is kept for the next
     * playBreathingNormalBeepSound call.
     */
    public synchronized void stopPlayBreathingNormalBeepSound() {
        Log.i("SoundMessage", "停止播放beep声音");
        if (breathingSlowMediaPlayer != null && breathingSlowMediaPlayer.isPlaying()) {
            breathingSlowMediaPlayer.pause();
            breathingSlowMediaPlayer.stop();
            breathingSlowMediaPlayer.release();
            breathingSlowMediaPlayer = null;
        }
    }

    /**
     * deviceBean must be non-null, since its id is read at once. The beep goes through
     * SoundModel's shared SoundMessage, not necessarily this object.
     */
    public void breathNormalBeepSoundPlayOrPause(DeviceBean deviceBean, Integer breathingRate, int currentMode) {
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).settingLiveData.getValue();
        // The beep requires on_alert, null_breath_alert and beep_sound all set to 1 in the live
        // settings. Missing settings, or any of these flags off, stops it.
        if (deviceSettingBean != null && deviceSettingBean.getOn_alert() == 1 && deviceSettingBean.getNull_breath_alert() == 1 && deviceSettingBean.getBeep_sound() == 1) {
            // A rate above 5 counts as breathing. For example, rate 6 in mode 1 on a non-Lite
            // device passes, while rate 5 or a null rate stops the beep. When wear checking
            // applies, only mode 1 or -1 lets the beep play.
            if (breathingRate != null && breathingRate > 5
                    && (!BabyVersionUtils.Companion.getInstance().showWearCheck(deviceBean.getId(), true) || currentMode == 1 || currentMode == -1)
                    && !BabyVersionUtils.Companion.getInstance().isBabyLite(deviceBean.getFirmware_ver())) {
                String selectedChild = ChildModel.getInstance().getCurrentSelectChildId();
                DeviceBean selectedDevice = BabyModel.getInstance().getBabyDeviceByChildId(selectedChild);
                // This early return leaves a beep that is already playing untouched, unlike the
                // two stop branches below.
                if (selectedDevice == null || !selectedDevice.isBaby() || !TextUtils.equals(selectedDevice.getClient_id(), deviceBean.getClient_id())) {
                    Log.i("SoundMessage", "当前选中的孩子没有Baby设备或者是体温计或者要发出beep呼吸正常声音的设备不是当前选中设备, 不发出beep声音");
                    return;
                }
                SoundModel.INSTANCE.getSoundMessage().playBreathingNormalBeepSound(true);
            } else {
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
            }
        } else {
            SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
        }
    }

    /**
     * The previous sample is stopped but not released before the field is overwritten, so a later
     * sample never plays over it.
     */
    public void playExampleSoundWhenAppNotificationTypeSet(int soundType) {
        if (appNotifyTypeMediaPlayer != null && appNotifyTypeMediaPlayer.isPlaying()) {
            appNotifyTypeMediaPlayer.stop();
        }
        // Type 1's clip plays once to its end with no timer. Every other type plays
        // breathing_alert and is cut off after 3 seconds.
        if (soundType == 1) {
            appNotifyTypeMediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.slow_breathing_movement_detected);
        } else {
            appNotifyTypeMediaPlayer = MediaPlayer.create(AppContext.INSTANCE.getAppContext(), R.raw.breathing_alert);

            // 3秒后停止示例声音
            if (appNotifyTypeMediaPlayerDiaposable != null && !appNotifyTypeMediaPlayerDiaposable.isDisposed())
                appNotifyTypeMediaPlayerDiaposable.dispose();
            // The earlier timer is disposed first because its callback reads the field when it
            // fires; left running, it would cut the new sample short. The timer waits on a new
            // thread and stops the player on the main thread.
            appNotifyTypeMediaPlayerDiaposable = Observable.timer(3, TimeUnit.SECONDS)
                    //在新线程订阅
                    .subscribeOn(Schedulers.newThread())
                    //在主线程观察
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (appNotifyTypeMediaPlayer != null && appNotifyTypeMediaPlayer.isPlaying()) {
                                appNotifyTypeMediaPlayer.stop();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        }
        try {
            appNotifyTypeMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A freshly created player is not yet playing, so this branch normally goes on to
            // start it once, without looping.
            if (appNotifyTypeMediaPlayer.isPlaying()) {
                return;
            } else {
                appNotifyTypeMediaPlayer.setLooping(false);
                appNotifyTypeMediaPlayer.start();
                Log.i("SoundMessage", "开始播放示例声音");
                appNotifyTypeMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                    }
                });
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "playSound: 媒体播放器播放失败", e);
        }
    }
}
