package com.calverex.smart.camera.base.utils;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The two lenses of a binocular camera, which the SDK lists as the camera's sub-devices. The
 * list of the last camera asked for is kept until clearSubDevList.
 */
public class BinocularUtils {

    private static final String TAG = "BinocularUtils";

    private static String subDevListOwner;
    private static List<DeviceBean> subDevList;

    public interface SubDevListCallback {
        void onSubDevList(List<DeviceBean> subDevList);
    }

    private BinocularUtils() {
    }

    public static synchronized void clearSubDevList() {
        subDevListOwner = null;
        subDevList = null;
    }

    public static void getSubDevList(String devId, SubDevListCallback callback) {
        getSubDevList(null, devId, callback);
    }

    /**
     * Answers from the kept list when it is this camera's; otherwise asks the SDK. The callback
     * hears only of a list with both lenses; a failure is shown as a toast when a context is given.
     */
    public static void getSubDevList(final Context context, final String devId, final SubDevListCallback callback) {
        fetchSubDevList(context, devId, callback, null);
    }

    /**
     * The same with function callbacks: onSubDevList hears of the list with both lenses; onFailure
     * (may be null) is called when the SDK can't give one.
     */
    public static void getSubDevList(final Context context, final String devId,
                                     final Function1<? super List<DeviceBean>, Unit> onSubDevList,
                                     final Function0<Unit> onFailure) {
        fetchSubDevList(context, devId, onSubDevList::invoke, onFailure);
    }

    private static void fetchSubDevList(final Context context, final String devId, final SubDevListCallback callback,
                                        final Function0<Unit> onFailure) {
        synchronized (BinocularUtils.class) {
            if (subDevList != null && devId != null && devId.equals(subDevListOwner)) {
                if (callback != null) {
                    callback.onSubDevList(subDevList);
                }
                return;
            }
        }
        IThingIPCHomeProxy homeProxy = ThingIPCSdk.getHomeProxy();
        if (homeProxy == null || homeProxy.newGatewayInstance(devId) == null) {
            L.e(TAG, "no gateway instance for " + devId);
            if (onFailure != null) {
                onFailure.invoke();
            }
            return;
        }
        homeProxy.newGatewayInstance(devId).getSubDevList(new IThingDataCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                List<DeviceBean> lenses = new ArrayList<>();
                if (result != null) {
                    for (DeviceBean deviceBean : result) {
                        if (deviceBean != null) {
                            lenses.add(deviceBean);
                        }
                    }
                }
                if (lenses.size() < 2) {
                    L.e(TAG, "binocular camera " + devId + " has " + lenses.size() + " lenses");
                    if (onFailure != null) {
                        onFailure.invoke();
                    }
                    return;
                }
                synchronized (BinocularUtils.class) {
                    subDevListOwner = devId;
                    subDevList = lenses;
                }
                if (callback != null) {
                    callback.onSubDevList(lenses);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, "getSubDevList " + devId + " failed: " + errorCode + " " + errorMsg);
                if (context != null && errorMsg != null) {
                    CameraToastUtil.shortToast(context, errorMsg);
                }
                if (onFailure != null) {
                    onFailure.invoke();
                }
            }
        });
    }
}
