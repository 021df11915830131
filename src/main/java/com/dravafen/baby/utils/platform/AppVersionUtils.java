/*
 * Returns device and app facts: the OS release, the default language, brand and model, the default
 * time zone ID, and this package's version name and version code from PackageManager. When the
 * package lookup fails, each version getter logs the NameNotFoundException through LogAspect and
 * then returns a fixed string. Each log call is packed into a closure whose run calls
 * e_aroundBody0 or e_aroundBody2, so LogAspect wraps the real Log.e call.
 */
package com.dravafen.baby.utils.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import java.util.Locale;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc  : App版本信息工具类
 * </pre>
 */
public class AppVersionUtils {
    private final static String TAG = "AppVersionUtils";

    /**
     * These describe the two Log.e calls that take a throwable. They are set once from the static
     * block.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    // 日志调用的连接点描述，供LogAspect环绕处理
    private static void ajc$preClinit() {
        Factory factory = new Factory("AppVersionUtils.java", AppVersionUtils.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 45);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 56);
    }

    /**
     * 获取操作系统版本号
     * @return 操作系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机默认语言
     *
     * @return 手机语言
     */
    public static String getSystemLanguage() {
        // Returns only the language part of the default locale, for example zh, with no country.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getDeviceModel() {
        String manufacturer = Build.BRAND;
        String model = Build.MODEL;
        // Brand and model are joined by one space, so brand X and model Y give "X Y".
        String deviceModel = manufacturer + " " + model;
        return TextUtils.isEmpty(deviceModel) ? "Phone" : deviceModel;
    }

    /**
     * 获取时区
     *
     * @return 区/城市
     */
    public static String getTimeZoom() {
        TimeZone timeZone = TimeZone.getDefault();
        // Returns the zone ID, not an offset.
        return timeZone.getID();
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // The outer try only passes any Throwable from the logging path back out, unchanged,
        // through rethrowUnchecked.
        try {
            try {
                // 获取packagemanager的实例
                PackageManager packageManager = context.getPackageManager();
                // getPackageName()是当前应用的包名，0表示不附加额外标志
                PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                String versionName = packInfo.versionName;
                return versionName;
            } catch (PackageManager.NameNotFoundException e) {
                String msg = "getVersion: 获取app版本名称报错";
                // The join point records the three Log.e arguments with no this or target, because
                // the method is static.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, new Object[]{TAG, msg, e});
                Conversions.intValue(LogAspect.aspectOf().logAround(new AppVersionUtils$AjcClosure1(new Object[]{TAG, msg, e, point}).linkClosureAndJoinPoint(0)));
                // Returns the text "1.0", which is what String.valueOf produces for the Double
                // 1.0.
                return String.valueOf(Double.valueOf(1.0));
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // 被LogAspect环绕执行的Log.e调用
    static final int e_aroundBody0(String tag, String msg, Throwable tr, JoinPoint point) {
        return Log.e(tag, msg, tr);
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionCode(Context context) {
        try {
            try {
                // 获取packagemanager的实例
                PackageManager packageManager = context.getPackageManager();
                // getPackageName()是当前应用的包名，0表示不附加额外标志
                PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // versionCode is an int, so a code of 42 becomes "42".
                String versionCode = String.valueOf(packInfo.versionCode);
                return versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                String msg = "getVersion: 获取app版本名称报错";
                JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, new Object[]{TAG, msg, e});
                Conversions.intValue(LogAspect.aspectOf().logAround(new AppVersionUtils$AjcClosure3(new Object[]{TAG, msg, e, point}).linkClosureAndJoinPoint(0)));
                // Returns the fixed text "1000" when the lookup fails.
                return "1000";
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // 被LogAspect环绕执行的Log.e调用
    static final int e_aroundBody2(String tag, String msg, Throwable tr, JoinPoint point) {
        return Log.e(tag, msg, tr);
    }

    // 不经声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased and T is inferred as unchecked at the call site, so the caught
        // throwable is thrown as it is.
        throw (T) thrown;
    }
}
