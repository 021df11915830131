package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * The home SDK as the family service uses it: the home manager, members and cached data, the
 * current home and any home by id, its devices, rooms and the user's role in it.
 */
public interface IHomeProxy {

    IThingHomeDataManager getHomeCacheDataInstance();

    IThingHomeManager getHomeManager();

    IThingHomeMember getMemberInstance();

    IThingHome getCurrentHome();

    IThingHome getThingHome(long homeId);

    HomeBean getHomeBean(long homeId);

    List<DeviceBean> getHomeDeviceList(long homeId);

    List<DeviceBean> getGroupDeviceList(long groupId);

    IThingRoom getThingRoomInstance(long roomId);

    boolean hasHomeCache(long homeId);

    boolean isHomeAdmin(long homeId);

    int getHomeRole(long homeId);

    void requestPatchInfo();
}
