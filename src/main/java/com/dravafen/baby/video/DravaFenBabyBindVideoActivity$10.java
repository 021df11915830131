/*
 * Handles the home-details reply during a camera bind and picks out the devices to bind. onSuccess
 * walks the home's device list and keeps only video-category devices that the local DeviceModel
 * lists as unbound for the current user. For each such device it updates the shared activity state
 * and starts the next bind step. Both log calls go through LogAspect.logAround: a join point and a
 * closure are built first, and the closure calls back into logWBody or logIBody. Failures are only
 * logged.
 */
package com.dravafen.baby.video;

import android.app.Activity;
import android.util.Log;

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.quaderix.aop.LogAspect;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$10 extends UISafeBaseObserver<HomeBean, Activity> {
    /**
     * Static parts for the two Log calls are built once in the static initializer and reused by
     * every join point this class makes.
     */
    private static JoinPoint.StaticPart logWJoinPoint;
    private static JoinPoint.StaticPart logIJoinPoint;
    /**
     * The enclosing bind screen. Its TAG, changeWifiUUID and isDeviceSearched fields are read or
     * written here, and its bind-step methods are called from here.
     */
    final DravaFenBabyBindVideoActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$10.class);
        logWJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 779);
        logIJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 795);
    }

    /**
     * The Activity goes to the observer base class, while the bind screen is kept separately so
     * its package-level fields and methods can be reached.
     */
    DravaFenBabyBindVideoActivity$10(DravaFenBabyBindVideoActivity dravaFenBabyBindVideoActivity, Activity activity) {
        super(activity);
        this.activity = dravaFenBabyBindVideoActivity;
    }

    @Override
    public void onSuccess(HomeBean homeBean) {
        try {
            // getDeviceList() is called again on every pass. If it returns null, a
            // NullPointerException is thrown and passed on unchanged by rethrow.
            for (int i = 0; i < homeBean.getDeviceList().size(); ++i) {
                DeviceBean deviceBean = homeBean.getDeviceList().get(i);
                // Only devices whose product category equals SPTuyaDevice.THING_DEVICE_VIDEO go
                // further. Any other device is skipped.
                if (!SPTuyaDevice.THING_DEVICE_VIDEO.equals(deviceBean.getProductBean().getCategory())) continue;
                // The query entity combines the logged-in user id with the device's devId (as
                // client id) and uuid.
                DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                deviceBasicInfoEntity.setClientId(deviceBean.getDevId());
                deviceBasicInfoEntity.setUuid(deviceBean.getUuid());
                List<DeviceBasicInfoEntity> list = DeviceModel.getInstance().getUnBoundCamerasByCondition(deviceBasicInfoEntity);
                // With no unbound record for this device, it is skipped. Otherwise only the first
                // record is taken from the list.
                if (list.isEmpty()) continue;
                Iterator<DeviceBasicInfoEntity> iterator = list.iterator();
                if (!iterator.hasNext()) continue;
                DeviceBasicInfoEntity iDevice = iterator.next();
                // When a Wi-Fi change is under way for a different uuid, a warning is logged and
                // binding still goes ahead. With changeWifiUUID null, the uuid check is skipped
                // entirely.
                if (this.activity.changeWifiUUID != null && !deviceBean.getUuid().equals(this.activity.changeWifiUUID)) {
                    String tag = this.activity.TAG;
                    String msg = "onSuccess: 绑定成功,但是不是换WiFi的那个设备,原来的uuid " + this.activity.changeWifiUUID + ",绑定成功的uuid " + deviceBean.getUuid();
                    // Log.w routed through LogAspect
                    JoinPoint joinPoint = Factory.makeJP(logWJoinPoint, this, null, tag, msg);
                    Object[] closureState = {this, tag, msg, joinPoint};
                    // The advice decides whether the closure runs Log.w. Its int result is unboxed
                    // and discarded.
                    Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$10$AjcClosure1(closureState).linkClosureAndJoinPoint(4096)));
                }
                // There is no break, so each matching video device repeats these three calls in
                // order: mark as searched, report step 2, then hand the device to afterBindToTuya.
                this.activity.isDeviceSearched = true;
                this.activity.onBindStep(2);
                this.activity.afterBindToTuya(deviceBean);
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onSuccess as it was thrown.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through DravaFenBabyBindVideoActivity$10$AjcClosure1.run. The observer and join
     * point arguments are unused.
     */
    static final int logWBody(DravaFenBabyBindVideoActivity$10 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    static final int logIBody(DravaFenBabyBindVideoActivity$10 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.i(tag, msg, tr);
    }

    /**
     * A failed home-details request is only logged with the exception attached. Bind state and
     * screen are left unchanged.
     */
    @Override
    public void onFail(ApiException apiException) {
        try {
            String tag = this.activity.TAG;
            // Log.i routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logIJoinPoint, this, null, new Object[]{tag, "onError: 绑定设备期间 获取home详情失败", apiException});
            Object[] closureState = {this, tag, "onError: 绑定设备期间 获取home详情失败", apiException, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$10$AjcClosure3(closureState).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
