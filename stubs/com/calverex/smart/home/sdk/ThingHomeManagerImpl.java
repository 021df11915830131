// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's homes, kept in memory. */
class ThingHomeManagerImpl implements IThingHomeManager {
    private final ThingCloudMemory memory = ThingCloudMemory.INSTANCE;

    @Override
    public void queryHomeList(IThingGetHomeListCallback callback) {
        final boolean loggedIn;
        final List<HomeBean> homes;
        synchronized (memory) {
            loggedIn = memory.currentUser != null;
            homes = memory.homesOfCurrentUser();
        }
        if (callback != null) {
            memory.post(() -> {
                if (loggedIn) {
                    callback.onSuccess(homes);
                } else {
                    callback.onError("USER_SESSION_LOSS", "not signed in");
                }
            });
        }
    }

    @Override
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, IThingHomeResultCallback callback) {
        final HomeBean home;
        synchronized (memory) {
            if (memory.currentUser == null) {
                home = null;
            } else {
                home = new HomeBean();
                home.setHomeId(memory.nextHomeId++);
                home.setName(name);
                home.setDeviceList(new ArrayList<>());
                home.setSharedDeviceList(new ArrayList<>());
                memory.homes.put(home.getHomeId(), home);
                memory.homeOwners.put(home.getHomeId(), memory.currentUser.getUid());
            }
        }
        if (home != null) {
            // The new home becomes the current family of the SDK's relation service, which the camera module asks.
            ((AbsRelationService) MicroContext.findServiceByInterface(AbsRelationService.class.getName()))
                    .shiftCurrentRelation(home.getHomeId(), name);
        }
        if (callback != null) {
            memory.post(() -> {
                if (home != null) {
                    callback.onSuccess(home);
                } else {
                    callback.onError("USER_SESSION_LOSS", "not signed in");
                }
            });
        }
    }
}
