/*
 * Loads the home details and works out which devices can be shared. onSuccess first clears devList
 * and mAdapterItems and refreshes any existing adapter. It then logs and stops if the home or its
 * device list is null. Otherwise it collects the ids of devices whose category is "sp" and, only
 * if any were found, queries the shared users through ShareUsersCallback, which fills the list.
 * onError only logs.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.dravafen.baby.sharepreference.SpTuya;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quaderix.aop.LogAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class ShareListCallback implements IThingHomeResultCallback {
    /**
     * Join point descriptions for the three log sites, built once at class load.
     */
    private static JoinPoint.StaticPart nullHomeLogPart;
    private static JoinPoint.StaticPart nullDevicesLogPart;
    private static JoinPoint.StaticPart homeErrorLogPart;
    /**
     * The activity whose devList and mAdapterItems this callback rebuilds; ShareUsersCallback
     * reaches it through this callback.
     */
    final DravafenVideoSharedActivity owner;

    static {
        initLogParts();
    }

    // Join points for the Log.i calls that are routed through LogAspect
    private static void initLogParts() {
        Factory factory = new Factory("DravafenVideoSharedActivity.java", ShareListCallback.class);
        nullHomeLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 153);
        nullDevicesLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 159);
        homeErrorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 195);
    }

    ShareListCallback(DravafenVideoSharedActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(HomeBean homeBean) {
        try {
            // Both lists are cleared before the null checks, so a null home or device list leaves
            // the screen empty rather than stale.
            owner.devList.clear();
            owner.mAdapterItems.clear();
            // mAdapter stays null until the first shared-user load, so the refresh is skipped
            // before then.
            if (owner.mAdapter != null)
                owner.mAdapter.notifyDataSetChanged();

            if (homeBean == null) {
                String tag = owner.TAG;
                JoinPoint point = Factory.makeJP(nullHomeLogPart, this, null, tag,
                        "onSuccess: 家庭信息为null");
                Object[] state = {this, tag, "onSuccess: 家庭信息为null", point};
                Conversions.intValue(LogAspect.aspectOf().logAround(new NullHomeLogClosure(state)
                        .linkClosureAndJoinPoint(4096)));
                // Stops here without querying users; the list stays empty.
                return;
            }
            List<DeviceBean> deviceList = homeBean.getDeviceList();
            if (deviceList == null) {
                String tag = owner.TAG;
                JoinPoint point = Factory.makeJP(nullDevicesLogPart, this, null, tag,
                        "onSuccess: 家庭设备列表为空");
                Object[] state = {this, tag, "onSuccess: 家庭设备列表为空", point};
                Conversions.intValue(LogAspect.aspectOf().logAround(new NullDevicesLogClosure(state)
                        .linkClosureAndJoinPoint(4096)));
                return;
            }
            // Filters by product category: devices with categories "sp", "x", "sp" put two ids
            // into devList.
            for (DeviceBean deviceBean : deviceList) {
                if ("sp".equals(deviceBean.getProductBean().getCategory())) {
                    owner.devList.add(deviceBean.getDevId());
                }
            }

            // Users are queried only when at least one device can be shared; otherwise
            // mAdapterItems stays empty from the clear above.
            if (owner.devList.size() > 0) {
                // Passes this callback so ShareUsersCallback can reach the activity through
                // parent.owner.
                ThingHomeSdk.getDeviceShareInstance().queryUserShareList(SpTuya.getInstance().getHomeId(), new ShareUsersCallback(this));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called when LogAspect proceeds; the three helpers each pass only tag and msg to Log.i.
     */
    static final int logNullHome(ShareListCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logNullDevices(ShareListCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static final int logHomeError(ShareListCallback callback, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        try {
            String tag = owner.TAG;
            String msg = "onError: 分享界面获取tuya设备报错 " + errorCode + ":" + errorMsg;
            JoinPoint point = Factory.makeJP(homeErrorLogPart, this, null, tag, msg);
            Object[] state = {this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new HomeErrorLogClosure(state)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the aspect's checked throwables without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
