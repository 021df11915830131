// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/** One home of the stand-in cloud. */
class ThingHomeImpl implements IThingHome {
    private final ThingCloudMemory memory = ThingCloudMemory.INSTANCE;
    private final long homeId;

    ThingHomeImpl(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public void getHomeDetail(IThingHomeResultCallback callback) {
        final HomeBean home;
        synchronized (memory) {
            home = memory.homes.get(homeId);
        }
        if (callback != null) {
            memory.post(() -> {
                if (home != null) {
                    callback.onSuccess(home);
                } else {
                    callback.onError("HOME_NOT_EXIST", "no home " + homeId);
                }
            });
        }
    }

    @Override
    public void dismissHome(IResultCallback callback) {
        final boolean removed;
        synchronized (memory) {
            removed = memory.homes.remove(homeId) != null;
            memory.homeOwners.remove(homeId);
        }
        if (callback != null) {
            memory.post(() -> {
                if (removed) {
                    callback.onSuccess();
                } else {
                    callback.onError("HOME_NOT_EXIST", "no home " + homeId);
                }
            });
        }
    }

    @Override
    public void unRegisterHomeStatusListener(IThingHomeStatusListener listener) {
    }

    @Override
    public void unSubscribeTopics(List<String> topics) {
    }

    @Override
    public void onDestroy() {
    }
}
