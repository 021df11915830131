/*
 * Static facade that sends log calls through the Logger library once initLog has run, and straight
 * to android.util.Log before that. initLog records the version and build time, which the disk
 * writer later puts in file headers. It then installs QuadeRixPrinter and registers adapters in
 * this order: logcat (unless disabled), a Tuya disk adapter with its own directory and tag, and
 * the plain disk adapter. Tagless overloads use TAG, and the error methods forward to e. Calls
 * made before initLog reach logcat only and are never written to disk.
 */
package com.quaderix.log;

import android.content.Context;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.quaderix.log.adapter.TuyaDiskLogAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * ---------------------------------------
 * 用于记录log日志
 *  所有的方法均多一个重载实现,可以修改tag
 * ------------------------------------
 */
@SuppressWarnings("ALL")
public class QuadeRixLog {
    public static final String TAG = "QUADERIX";
    public static final String TUYA_TAG = "TUYA";
    /**
     * Set by the first initLog and never reset; every logging method checks it to choose between
     * Logger and android.util.Log.
     */
    private static boolean isInited;

    /**
     * Only read and written through getContext and setContext; initLog does not use it.
     */
    static Context mContext;
    /**
     * 版本信息
     */
    public static String repositoryDesc;
    /*** 本次编译的时间 */
    public static String sAssembleTime;

    /**
     * The version and build time are overwritten on every call, including repeat calls that return
     * early, so later file headers show the newest values. Adapters are added only on the first
     * call, so a repeat call does not register them twice.
     */
    public static void initLog(boolean disableLogcat, String version, String assembleTime){
        repositoryDesc = version;
        sAssembleTime = assembleTime;

        if(!isInited){
            isInited = true;
        }else{
            Log.i(TAG,"LOG工具已经初始化");
            return;
        }
        Logger.printer(new QuadeRixPrinter());
        // This format strategy is used only by the logcat adapter; each disk adapter gets its own
        // path strategy below.
        QuadeRixLogcatFormatStrategy formatStrategy = QuadeRixLogcatFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(QuadeRixLog.TAG)
                .build();
        if (!disableLogcat) {
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        }
        // Built here but registered after the Tuya adapter, so Logger holds the adapters in the
        // order logcat, Tuya disk, plain disk.
        DiskLogAdapter diskLogAdapter = new DiskLogAdapter(
                QuadeRixLogPathFormatStrategy.newBuilder().
                        dateFormat(new SimpleDateFormat("MM.dd HH:mm:ss", Locale.getDefault())).
                        tag(QuadeRixLog.TAG)
                        .build()
        );
        // Same date format as the plain disk adapter, but with the "tuyaIPC" directory and
        // TUYA_TAG.
        Logger.addLogAdapter(new TuyaDiskLogAdapter(
                QuadeRixLogPathFormatStrategy.newBuilder().
                        logcatDir("tuyaIPC").
                        dateFormat(new SimpleDateFormat("MM.dd HH:mm:ss", Locale.getDefault())).
                        tag(QuadeRixLog.TUYA_TAG)
                        .build()
        ));
        Logger.addLogAdapter(diskLogAdapter);
    }


    public static void v(String msg){
        QuadeRixLog.v(QuadeRixLog.TAG, msg);
    }
    public static void w(String msg){
        QuadeRixLog.w(QuadeRixLog.TAG, msg);
    }
    public static void i(String msg){
        QuadeRixLog.i(QuadeRixLog.TAG, msg);
    }
    public static void d(String msg){
        QuadeRixLog.d(QuadeRixLog.TAG, msg);
    }
    public static void e(String msg){
        QuadeRixLog.e(QuadeRixLog.TAG, msg);
    }
    /**
     * The throwable is logged under the default TAG with a fixed message prefix.
     */
    public static void e(Throwable t){
        e("报错:", t);
    }
    public static void e(String msg, Throwable t){
        e(QuadeRixLog.TAG, msg,t);
    }
    /**
     * Before init, the throwable goes to android.util.Log.e together with the message.
     */
    public static void e(String tag, String msg,Throwable t){
        if(isInited){
            Logger.log(Logger.ERROR, tag, msg, t);
        }else{
            Log.e(tag, msg,t);
        }
    }
    public static void v(String tag, String msg){
        if(isInited){
            Logger.log(Logger.VERBOSE, tag, msg, null);
        }else{
            Log.v(tag, msg);
        }
    }
    public static void e(String tag, String msg){
        if(isInited){
            Logger.log(Logger.ERROR, tag, msg, null);
        }else{
            Log.e(tag, msg);
        }
    }
    public static void w(String tag, String msg){
        if(isInited){
            Logger.log(Logger.WARN, tag, msg, null);
        }else{
            Log.w(tag, msg);
        }
    }
    public static void i(String tag, String msg){
        if(isInited){
            Logger.log(Logger.INFO, tag, msg, null);
        }else{
            Log.i(tag, msg);
        }
    }
    public static void d(String tag, String msg){
        if(isInited){
            Logger.log(Logger.DEBUG, tag, msg, null);
        }else{
            Log.d(tag, msg);
        }
    }

    public static void error(Throwable t) {
        e(t);
    }

    public static void error(String msg, Throwable t) {
        e(msg, t);
    }
    public static void error(String tag, String msg, Throwable t) {
        e(tag,msg,t);
    }

    /**
     * After init, the priority and throwable pass through unchanged. Before init, every priority
     * is written at debug level, the throwable is dropped, and a null message writes nothing.
     */
    public static void log(int priority, String tag, String message, Throwable throwable) {
        if(isInited){
            Logger.log(priority, tag, message, throwable);
        }else{
            if(message != null)
            Log.d(tag, message);
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
