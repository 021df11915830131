/*
 * OkHttp interceptor that rebuilds each outgoing request with token, counter, platform, version,
 * device, language and User-Agent headers, then passes it down the chain. When no token is stored,
 * it sends a warning through LogAspect's around advice. That advice wraps the Log.w call in a
 * LogWarningClosure, which calls back into logWarning. The join-point description is built once in
 * the static initializer and shared by all instances.
 */
package com.dravafen.baby.api;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DeviceIdUtil;
import com.dravafen.baby.utils.platform.AppVersionUtils;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>接口加头</p>
 *
 */
public class HeaderInterceptor implements Interceptor {

    private static final String TAG = "HeaderInterceptor";

    private static JoinPoint.StaticPart logWarningJoinPoint;

    /**
     * Per-instance counter sent as the "count" header; post-increment means the first request
     * sends 0, the next 1.
     */
    public int count = 0;//请求的次数

    static {
        initJoinPoints();
    }

    // Static part describing the Log.w call that is routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("HeaderInterceptor.java", HeaderInterceptor.class);
        logWarningJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 33);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        String token = SPUtils.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        } else {
            String message = "intercept: 调用接口,登录token为空";
            // The join point carries this instance, the tag and the message, so the advice sees
            // the same arguments as Log.w.
            JoinPoint point = Factory.makeJP(logWarningJoinPoint, this, null, TAG, message);
            try {
                // The closure's state order (instance, tag, message, point) must match the casts
                // in LogWarningClosure.run; the advice's int result is unwrapped and discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround(new LogWarningClosure(new Object[]{this, TAG, message, point})
                        .linkClosureAndJoinPoint(4096)));
            } catch (Throwable thrown) {
                // Throwables from the advice propagate unwrapped, checked ones included.
                throw rethrow(thrown);
            }
        }
        builder.addHeader("count", String.valueOf(count++));
        builder.addHeader("os", "android"); //添加一些自定义头
        builder.addHeader("version", AppVersionUtils.getVersionName(AppContext.INSTANCE.getAppContext()));
        builder.addHeader("build", AppVersionUtils.getVersionCode(AppContext.INSTANCE.getAppContext())); //版本号
        builder.addHeader("device-uuid", DeviceIdUtil.getDeviceId(AppContext.INSTANCE.getAppContext()));
        builder.addHeader("Connection", "Keep-Alive");
        String language = SPUtils.getString("APP_LANGUAGE");
        if (StringUtil.isEmpty(language)) {
            builder.addHeader("Accept-Language", "en");
        } else {
            builder.addHeader("Accept-Language", language);
        }

        // 设置 User-Agent
        builder.removeHeader("User-Agent").addHeader("User-Agent", getUserAgent());
        Request request = builder.build();
        Response proceed = chain.proceed(request);
        return proceed;
    }

    /**
     * Called from LogWarningClosure.run when the advice proceeds; only tag and msg are used.
     */
    static final int logWarning(HeaderInterceptor interceptor, String tag, String msg, JoinPoint point) {
        return Log.w(tag, msg);
    }

    /**
     * Builds "BabyNew/<version name>(<stored user id>)/<version code>/" plus the escaped
     * http.agent system property; intercept removes any existing User-Agent before adding this
     * value.
     */
    private String getUserAgent() {
        StringBuilder userAgent = new StringBuilder("BabyNew/");
        String userAgentStr = System.getProperty("http.agent");
        userAgent.append(AppVersionUtils.getVersionName(AppContext.INSTANCE.getAppContext()));
        userAgent.append("(");
        userAgent.append(SPUtils.getString("SENSE_U_USER_ID"));
        userAgent.append(")/");
        userAgent.append(AppVersionUtils.getVersionCode(AppContext.INSTANCE.getAppContext()));
        userAgent.append("/");
        for (int i = 0, length = userAgentStr.length(); i < length; i++) {
            char c = userAgentStr.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                userAgent.append(c);
            } else {
                userAgent.append(String.format("\\u%04x", (int) c));
            }
        }
        return userAgent.toString();
    }

    // Rethrows any throwable from the around advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause; the return
        // type exists only so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }
}
