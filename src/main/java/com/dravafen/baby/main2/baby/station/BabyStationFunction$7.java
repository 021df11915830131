/*
 * Handles the loss of a baby device while it is connected through the base station.
 * onBabyDeviceUnBind ignores a clientId that differs from the current device's client id.
 * Otherwise it marks the connection as lost, tells the view, and removes the device id from
 * DeviceModel's cache. Unless the screen is in multi-view mode or a lost dialog is already
 * showing, it then opens an AlertBabyDialog; dismissing that dialog sends the unbind request that
 * BabyStationFunction$7$2 observes. Each Log.i call goes through LogAspect using one of three
 * static parts and the matching closure.
 */
package com.dravafen.baby.main2.baby.station;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.dialog.AlertBabyDialog;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.mqtt.StationBabyLossCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class BabyStationFunction$7 implements StationBabyLossCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    final BabyStationFunction babyStationFunction;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // There are three static parts, one for each Log.i call in onBabyDeviceUnBind. All share
        // the Log.i(String, String) signature and differ only in the final argument.
        Factory factory = new Factory("BabyStationFunction.java", BabyStationFunction$7.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 429);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 431);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 444);
    }

    BabyStationFunction$7(BabyStationFunction babyStationFunction) {
        this.babyStationFunction = babyStationFunction;
    }

    /**
     * Runs Log.i for the entry message; $7$AjcClosure1 calls it when LogAspect proceeds.
     */
    static final int i_aroundBody0(BabyStationFunction$7 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onBabyDeviceUnBind(String clientId) {
        try {
            // Log.i calls are routed through LogAspect
            String message = "onBabyDeviceUnBind 基站连接情况下设备丢失 " + clientId;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "BabyStationFunction", message);
            Object[] closureState = {this, "BabyStationFunction", message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$7$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // TextUtils.equals treats two nulls as equal. Example: a clientId of "A" against a
            // current id of "B" logs the message and returns with no state changed.
            if (!TextUtils.equals(clientId, babyStationFunction.deviceBean.getClient_id())) {
                JoinPoint joinPoint1 = Factory.makeJP(ajc$tjp_1, this, null, "BabyStationFunction",
                        "onBabyDeviceUnBind 丢失的不是当前设备,不处理");
                Object[] closureState1 = {this, "BabyStationFunction",
                        "onBabyDeviceUnBind 丢失的不是当前设备,不处理", joinPoint1};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$7$AjcClosure3(closureState1)
                        .linkClosureAndJoinPoint(4096)));
                return;
            }
            // These changes come before the multi-view and dialog checks, so they take effect even
            // when no dialog is shown.
            babyStationFunction.isConnectedToBaby = false;
            babyStationFunction.iview.onBabyDeviceLoss();
            //内存缓存中也删除当前设备
            DeviceModel.getInstance().deleteDeviceIdFromCache(babyStationFunction.deviceBean.getId());
            // In multi-view mode the loss is recorded, but no dialog and no unbind request follow.
            if (babyStationFunction.isMultiView) return;
            // This check stops a second dialog from stacking on a visible one. The view is
            // notified a second time before returning.
            if (babyStationFunction.deviceLostDialog != null && babyStationFunction.deviceLostDialog.isShowing()) {
                JoinPoint joinPoint1 = Factory.makeJP(ajc$tjp_2, this, null, "BabyStationFunction",
                        "onBabyDeviceUnBind: 已经在显示设备丢失弹框了");
                Object[] closureState1 = {this, "BabyStationFunction",
                        "onBabyDeviceUnBind: 已经在显示设备丢失弹框了", joinPoint1};
                Conversions.intValue(LogAspect.aspectOf().logAround(new BabyStationFunction$7$AjcClosure5(closureState1)
                        .linkClosureAndJoinPoint(4096)));
                babyStationFunction.iview.onBabyDeviceLoss();
                return;
            }
            // Without a context the dialog cannot be built, so this call ends with no dialog and
            // no unbind request.
            if (babyStationFunction.fragment.getContext() != null) {
                babyStationFunction.deviceLostDialog = new AlertBabyDialog(babyStationFunction.fragment.getContext(),
                        new BabyStationLostDeviceListener(this));
                Dialog dialog = babyStationFunction.deviceLostDialog.builderDeviceLost();
                // The unbind request is sent on any dismissal of the dialog. The fragment is
                // passed to the observer as its LifecycleOwner.
                dialog.setOnDismissListener(dialog1 -> DeviceModel.getInstance()
                        .unbindDeviceSafe(babyStationFunction.deviceBean.getId())
                        .subscribe(new BabyStationFunction$7$2(this, babyStationFunction.fragment)));
                dialog.show();
            }
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the handling threw, unchanged, even if it is a
            // checked exception.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs Log.i for the "not the current device" message; $7$AjcClosure3 reaches it.
     */
    static final int i_aroundBody2(BabyStationFunction$7 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Runs Log.i for the "dialog already showing" message; $7$AjcClosure5 reaches it.
     */
    static final int i_aroundBody4(BabyStationFunction$7 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
