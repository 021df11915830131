/*
 * Reacts to a new child list by rebuilding the watched device keys and restarting real-time data
 * observation when they change. For each child, every device of type 6 or 1 adds a key made of the
 * child id, an underscore and the device id. The sorted keys are compared with service.babyIdList
 * through their Gson JSON text. On a difference it logs both lists through LogAspect, calls
 * observeBabyRealTimeData, and then replaces babyIdList with the new keys. The notification's
 * child selection is reset on every call.
 */
package com.dravafen.baby.service;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("unchecked")
class ChildListObserver implements Observer<List<ChildBean>> {
    private static JoinPoint.StaticPart logStaticPart;
    private final RealDataService service;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RealDataService.java", ChildListObserver.class);
        logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 129);
    }

    ChildListObserver(RealDataService service) {
        this.service = service;
    }

    @Override
    public void onChanged(List<ChildBean> datas) {
        try {
            List<String> keyList = new ArrayList<String>();
            // A null list, or a child whose getDevice returns null, throws NullPointerException,
            // and the catch rethrows it unchanged.
            for (ChildBean data : datas) {
                for (DeviceBean device : data.getDevice()) {
                    // Example: child 7 with device 3 of type 1 and device 5 of type 2 yields only
                    // "7_3".
                    if (device.getType() == 6 || device.getType() == 1) {
                        keyList.add(data.getId() + "_" + device.getId());
                    }
                }
            }

            Gson gson = new Gson();
            // Sorting makes the check ignore the order devices arrive in; babyIdList is refilled
            // from this sorted list below.
            Collections.sort(keyList);

            // Equal JSON text means the same keys in the same order, so an empty new list matching
            // an empty stored one skips the restart.
            if (!TextUtils.equals(gson.toJson(keyList), gson.toJson(service.babyIdList))) {
                // 宝贝设备列表改变, 重置状态栏实时数据监听
                String msg = "baby设备列表发生了变化,重置状态栏实时数据监听 --> \n"
                        + "new: " + gson.toJson(keyList) + " \n"
                        + "old: " + gson.toJson(service.babyIdList);
                // Log.i call routed through LogAspect
                JoinPoint point = Factory.makeJP(logStaticPart, this, null, "RealDataService", msg);
                Conversions.intValue(LogAspect.aspectOf().logAround(new ChildListObserverAjcClosure1(new Object[]{this, "RealDataService", msg, point})
                        .linkClosureAndJoinPoint(4096)));
                service.observeBabyRealTimeData();
                // Clear followed by addAll updates the service's list in place, so the next call
                // compares against these keys.
                service.babyIdList.clear();
                service.babyIdList.addAll(keyList);
            }

            ForegroundNotificationManager.getNotificationUtilsManager().resetNotificationChildSelect();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final int logInfo(ChildListObserver observer, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // logAround declares Throwable; rethrow it unchecked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
