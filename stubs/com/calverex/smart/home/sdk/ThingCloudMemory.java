// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in cloud knows: the accounts registered through it, the signed-in user, the homes
 * created, and the devices (with their data points) that were put into a home. It is all kept in
 * memory, nothing is sent anywhere, and no device is made up.
 */
final class ThingCloudMemory {
    static final ThingCloudMemory INSTANCE = new ThingCloudMemory();

    final Map<String, String> passwords = new HashMap<>();
    final Map<String, User> accounts = new HashMap<>();
    User currentUser;
    final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    final Map<Long, String> homeOwners = new HashMap<>();
    long nextHomeId = 1;
    final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    final Map<String, List<IDevListener>> devListeners = new HashMap<>();

    private Handler mainHandler;

    private ThingCloudMemory() {
    }

    /** Callbacks arrive later on the main thread, as from a cloud. */
    synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    synchronized List<HomeBean> homesOfCurrentUser() {
        List<HomeBean> list = new ArrayList<>();
        if (currentUser == null) {
            return list;
        }
        for (Map.Entry<Long, HomeBean> e : homes.entrySet()) {
            if (currentUser.getUid() != null && currentUser.getUid().equals(homeOwners.get(e.getKey()))) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    synchronized List<IDevListener> listenersOf(String devId) {
        List<IDevListener> list = devListeners.get(devId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
