/*
 * Reads and changes per-child device settings over the network. Fetches are debounced per child id
 * through a static map of last request times: a repeat within 500 ms only logs through LogAspect
 * and signals completion, otherwise DeviceModel's profile request is subscribed and its result
 * relayed to the caller's observer, followed by onRequestComplete. updateSetParams sends a single
 * "on_alert" value through the babySet API, running the request on a new thread and delivering it
 * on the Android main thread to BabyFunctionModel$2. The int constants are public codes for
 * callers; nothing in this class reads them.
 */
package com.dravafen.baby.model;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.call.OnBabySetErrorCallback;
import com.dravafen.baby.listener.OnStatusOff;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BabyFunctionModel {
    private static final String TAG = "BabyFunctionModel";
    public static final int T_LOW = 1;
    public static final int T_HIGH = 2;
    public static final int UNIT = 3;
    public static final int NULL_BREATH_ALERT = 4;
    public static final int FACE_DOWN_ALERT = 5;
    public static final int T_ALERT = 6;
    public static final int NULL_QUILT_ALERT = 7;
    public static final int H_ALERT = 8;
    public static final int CHOOSE_TYPE = 9;
    public static final int KICKIN = 10;
    public static final int H_SENSITIVITY = 11;
    public static final int BREATH_SENSITIVITY = 13;
    public static final int ON_ALERT = 14;
    public static final int MOVETION_SENSIVE_ALERT = 15;
    public static final int VIDEO_LOW = 16;
    public static final int VIDEO_MIDDLE = 17;
    public static final int VIDEO_HIGH = 18;
    public static final int ACTIVITY_ALERT = 19;
    public static final int WEAR_ALERT = 20;

    /**
     * 0xff01 is 65281 and 0xff02 is 65282, far above the 1 to 20 range of the other codes.
     */
    public static final int TEMP_HIGH_ALERT = 0xff01;
    public static final int TEMP_LOW_ALERT = 0xff02;

    /**
     * Static part for the debounce Log.i call; created in the class initializer before any
     * instance method can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private BabyDeviceSettingResponse.DeviceSettingBean mDeviceSettingBean;

    private OnBabySetErrorCallback onBabySetErrorCallback;

    /**
     * Static, so the 500 ms debounce window is shared by every instance; entries are only added or
     * overwritten, never removed, so one stays for each child id ever requested.
     */
    private static final Map<String, Long> lastRequestTime = new HashMap<>();

    static {
        ajc$preClinit();
    }

    // Join point describing the Log.i call that LogAspect wraps
    private static void ajc$preClinit() {
        Factory factory = new Factory("BabyFunctionModel.java", BabyFunctionModel.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 109);
    }

    public void setOnBabySetErrorCallback(OnBabySetErrorCallback onBabySetErrorCallback) {
        this.onBabySetErrorCallback = onBabySetErrorCallback;
    }


    /**
     * Result flow: either the debounced path, which calls only onRequestComplete, or DeviceModel's
     * request, which calls onSuccess or onFail and then onRequestComplete.
     */
    public void getBabyFunctionSetValueByBabyId(String childId, final BaseObserver<BabyDeviceSettingResponse> callback) {
        try {
            long now = System.currentTimeMillis();
            Long last = lastRequestTime.get(childId);

            // Inclusive window: last = 1000 and now = 1400 gives 400 <= 500, so the call is
            // skipped; now = 1501 gives 501 and the request goes out.
            if (last != null && now - last <= 500) {
                // Log.i(TAG, ...) routed through LogAspect
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, TAG,
                        "getBabyFunctionSetValueByBabyId: 调用太快,防抖处理");
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new BabyFunctionModel$AjcClosure1(new Object[]{this, TAG, "getBabyFunctionSetValueByBabyId: 调用太快,防抖处理", point}).linkClosureAndJoinPoint(4096)));
                // The skipped call still signals completion, but never onSuccess or onFail.
                callback.onRequestComplete();
                return;      // 防抖处理
            }

            // The time is stored before the request starts, so a request that later fails still
            // blocks repeats for 500 ms.
            lastRequestTime.put(childId, now);
            DeviceModel.getInstance()
                    .getDeviceProfile(childId)
                    .subscribe(new BaseObserver<BabyDeviceSettingResponse>() {
                        @Override
                        public void onSuccess(BabyDeviceSettingResponse response) {
                            // Completion always follows the result, so observers can treat
                            // onRequestComplete as the final call.
                            if (callback != null) {
                                callback.onSuccess(response);
                                callback.onRequestComplete();
                            }
                        }

                        @Override
                        public void onFail(ApiException e) {
                            if (callback != null) {
                                callback.onFail(e);
                                callback.onRequestComplete();
                            }
                        }
                    });
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body the closure runs when LogAspect proceeds; the model and join point arguments are
     * unused.
     */
    static final int i_aroundBody0(BabyFunctionModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }


    public void updateSetParams(String childId,
                                final int value,
                                final OnStatusOff onStatusOff,
                                LifecycleOwner tag) {
        // Holds exactly one entry, the alert setting.
        HashMap<String, String> paramMap = new HashMap<>(2);

        // The int is sent as its decimal string, for example 1 becomes "1".
        paramMap.put("on_alert", String.valueOf(value));
        // The request runs on a new thread and the observer is called on the main thread, so
        // onStatusOff callbacks may touch UI.
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).babySet(childId, paramMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BabyFunctionModel$2(this, tag, onStatusOff, value));
    }

    // Rethrows checked exceptions from the aspect call without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape while callers write "throw
        // rethrow(...)"; the declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
