/*
 * Reads and steps the media volume through AudioManager, and relays system volume-change
 * broadcasts to one OnVolumeChangeListener. Every Log.i call here passes through LogAspect's
 * around advice. A static JoinPoint part, built when the class is initialised, is combined with
 * the call's tag and message into a JoinPoint. A closure holding those arguments runs the matching
 * static log method, and logAround receives that closure; its int result is discarded. Any
 * Throwable from the advice or the listener is rethrown unchanged through sneakyThrow.
 */
package com.dravafen.baby.newhome.camera.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class VolumeChangeHelper {
    public static final String TAG = "VolumeChangeHelper";
    /**
     * Static descriptions of the two Log.i call sites in musicVolumeUp and musicVolumeDown;
     * Factory.makeJP reads them each time a log call is made.
     */
    private static JoinPoint.StaticPart volumeUpLogPart;
    private static JoinPoint.StaticPart volumeDownLogPart;
    private final Context context;
    private final AudioManager audioManager;
    private static VolumeChangeHelper instance = null;
    private VolumeBroadCastReceiver volumeBroadCastReceiver;
    private OnVolumeChangeListener onVolumeChangeListener;

    static {
        // Runs once at class initialisation, so both static parts are set before any instance
        // method can log.
        initStaticParts();
    }

    /**
     * 描述被 LogAspect 拦截的 Log.i 调用点
     */
    private static void initStaticParts() {
        Factory factory = new Factory("VolumeChangeHelper.java", VolumeChangeHelper.class);
        // The signature describes android.util.Log.i taking String tag and String msg and
        // returning int; the trailing number is passed to makeSJP as given.
        volumeUpLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 130);
        volumeDownLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 142);
    }

    public interface OnVolumeChangeListener {
        void onVolumeChange();
    }

    /**
     * The first context is kept: later calls return the same instance, whatever context they pass.
     */
    public static VolumeChangeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolumeChangeHelper(context);
        }
        return instance;
    }

    /**
     * The constructor is public, so callers can also create separate instances outside
     * getInstance.
     */
    public VolumeChangeHelper(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    public static String VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    public static String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * Each call stores the listener and registers a fresh receiver for VOLUME_CHANGE_ACTION. The
     * field keeps only the newest receiver, so unRegisterReceiver should be called before
     * registering again.
     */
    public void registerVolumeChangeListener(VolumeChangeHelper.OnVolumeChangeListener onVolumeChangeListener) {
        this.onVolumeChangeListener = onVolumeChangeListener;
        volumeBroadCastReceiver = new VolumeBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGE_ACTION);
        if (volumeBroadCastReceiver != null) {
            context.registerReceiver(volumeBroadCastReceiver, intentFilter);
        }
    }

    /**
     * 取消监听变化广播
     */
    public void unRegisterReceiver() {
        // Nulling the field makes a repeated call a no-op; without it, a second unregisterReceiver
        // on the same receiver would throw IllegalArgumentException.
        if (volumeBroadCastReceiver != null) {
            context.unregisterReceiver(volumeBroadCastReceiver);
            volumeBroadCastReceiver = null;
        }
    }


    /**
     * A non-static inner class, so it reads the outer audioManager and onVolumeChangeListener at
     * the time each broadcast arrives.
     */
    public class VolumeBroadCastReceiver extends BroadcastReceiver {
        private static JoinPoint.StaticPart receiveLogPart;

        static {
            // Builds this receiver's own static part for its Log.i call site.
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("VolumeChangeHelper.java", VolumeBroadCastReceiver.class);
            receiveLogPart = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg",
                    "", "int"), 75);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent == null) {
                    return;
                }
                if (TextUtils.equals(intent.getAction(), VOLUME_CHANGE_ACTION)) {
                    // Despite the names, both values are the streams' current volumes, from
                    // getStreamVolume.
                    int musicMaxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int callMaxVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    // A missing stream-type extra shows as -1. For example, type 3, music 7 and
                    // call 4 give "streamType:3 musicVolume:7 callVolume:4".
                    String msg = "streamType:" + intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE,-1)+" musicVolume:"+musicMaxVolume+" callVolume:"+callMaxVolume;
                    // The JoinPoint records this receiver as the executing object, no target, and
                    // the tag and message as arguments; if the advice proceeds, the closure's run
                    // calls logReceive.
                    JoinPoint point = Factory.makeJP(receiveLogPart, this, null, TAG, msg);
                    Conversions.intValue(LogAspect.aspectOf().logAround(new VolumeChangeHelper$VolumeBroadCastReceiver$AjcClosure1(new Object[]{this, TAG, msg, point})
                            .linkClosureAndJoinPoint(4096)));
                    // The listener is notified only for the volume-change action, after logging,
                    // and only if one is set.
                    if (onVolumeChangeListener != null) {
                        onVolumeChangeListener.onVolumeChange();
                    }
                }
            } catch (Throwable throwable) {
                // sneakyThrow's unchecked cast lets a checked Throwable pass without being
                // declared; it never returns, and the throw keyword only satisfies the compiler.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The parameter order matches the closure's state array; only tag and msg are used.
         */
        static final int logReceive(VolumeBroadCastReceiver receiver, String tag, String msg, JoinPoint point) {
            return Log.i(tag, msg);
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * 获取当前通话音量
     */
    public int getCurrentCallVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * 获取当前多媒体音量
     */
    public int getCurrentMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取通话最小音量
     */
    public int getCallMinVolume() {
        // getStreamMinVolume exists only from API 28 (P); below that, fixed floors are returned, 1
        // for calls and 0 for media.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? audioManager.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL) : 1;
    }

    /**
     * 获取多媒体最小音量
     */
    public int getMusicMinVolume() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    /**
     * 增大多媒体音量
     */
    public void musicVolumeUp() {
        try {
            // For example, with max 15 and current 14, the volume is set to 15 and the system
            // volume panel is shown; at 15 nothing is logged or changed.
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 获取当前多媒体音量
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (currentVolume < maxVolume) {
                JoinPoint point = Factory.makeJP(volumeUpLogPart, this, null, TAG, "增大媒体音乐音量");
                Conversions.intValue(LogAspect.aspectOf().logAround(new VolumeChangeHelper$AjcClosure1(new Object[]{this, TAG, "增大媒体音乐音量", point})
                        .linkClosureAndJoinPoint(4096)));
                // Logging runs first, so if the advice throws, the volume is left unchanged and
                // the Throwable is rethrown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, AudioManager.FLAG_SHOW_UI);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Invoked by VolumeChangeHelper$AjcClosure1.run through the advice.
     */
    static final int logVolumeUp(VolumeChangeHelper helper, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * 降低多媒体音量
     */
    public void musicVolumeDown() {
        try {
            // 获取当前多媒体音量
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The lower bound here is a fixed 0, independent of getMusicMinVolume; for example,
            // current 1 becomes 0, and at 0 nothing happens.
            if (currentVolume > 0) {
                JoinPoint point = Factory.makeJP(volumeDownLogPart, this, null, TAG, "降低媒体音乐音量");
                Conversions.intValue(LogAspect.aspectOf().logAround(new VolumeChangeHelper$AjcClosure3(new Object[]{this, TAG, "降低媒体音乐音量", point})
                        .linkClosureAndJoinPoint(4096)));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, AudioManager.FLAG_SHOW_UI);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Invoked by VolumeChangeHelper$AjcClosure3.run through the advice.
     */
    static final int logVolumeDown(VolumeChangeHelper helper, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * 不经包装地重新抛出切面抛出的任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // It never returns normally; callers write throw sneakyThrow(...) so that the compiler
        // treats the path as ending there.
        throw (T) thrown;
    }


}
