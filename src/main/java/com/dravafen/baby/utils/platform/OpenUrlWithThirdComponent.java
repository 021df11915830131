/*
 * Opens a URL in whichever installed app handles a view intent for it. It logs each request, and
 * logs a warning when no app can take the URL. Both log calls go to LogAspect as closures whose
 * run methods call i_aroundBody0 and w_aroundBody2.
 */
package com.dravafen.baby.utils.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 加载一个url
 */
public class OpenUrlWithThirdComponent {

    private static final String TAG = "OpenUrlWithThirdComponent";

    /**
     * Describe the Log.i and Log.w calls. They are set once from the static block, before start
     * can build join points from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    // 日志调用的连接点描述，供LogAspect环绕处理
    private static void ajc$preClinit() {
        Factory factory = new Factory("OpenUrlWithThirdComponent.java", OpenUrlWithThirdComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 16);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 24);
    }

    // 被LogAspect环绕执行的Log.i调用
    static final int i_aroundBody0(String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    public static void start(Context context, String url, String title) {
        try {
            // Logging happens before the null check, so a null url or title still appears in the
            // log as the text "null".
            String logInfo = "加载url:" + url + " title:" + title;
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, TAG, logInfo);
            Conversions.intValue(LogAspect.aspectOf().logAround(new OpenUrlWithThirdComponent$AjcClosure1(new Object[]{TAG, logInfo, point})
                    .linkClosureAndJoinPoint(0)));
            if (url == null) {
                return;
            }
            // title is used only in the log line, not in the intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // 开启一个新的Activity
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                // startActivity is reached only after resolveActivity finds a handler. URLs that
                // no app opens are logged as a warning instead of being started.
                context.startActivity(intent);
            } else {
                String warnInfo = "start: 系统没有处理该intent的组件,无法加载 " + url;
                JoinPoint warnPoint = Factory.makeJP(ajc$tjp_1, null, null, TAG, warnInfo);
                Conversions.intValue(LogAspect.aspectOf().logAround(new OpenUrlWithThirdComponent$AjcClosure3(new Object[]{TAG, warnInfo, warnPoint})
                        .linkClosureAndJoinPoint(0)));
            }
        } catch (Throwable throwable) {
            // Any Throwable from the logging path or from startActivity leaves unchanged through
            // rethrowUnchecked.
            throw rethrowUnchecked(throwable);
        }
    }

    // 被LogAspect环绕执行的Log.w调用
    static final int w_aroundBody2(String tag, String msg, JoinPoint point) {
        return Log.w(tag, msg);
    }

    // 不经声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
