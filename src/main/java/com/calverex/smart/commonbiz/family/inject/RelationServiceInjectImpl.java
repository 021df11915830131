/*
 * Adapts the home SDK reached through HomeProxyImpl to the relation API, turning homes into
 * RelationBean entries and home events into relation events. getRelationList queries the home
 * list, caches it in mCurrentHomeList and returns only homes whose status is 2. Each relation
 * listener is wrapped in an SDK listener, and the wrapper is stored in a map keyed by the
 * original, so unregister and unInject can hand the same wrapper object back to the SDK. reInject
 * switches the proxy to a new home and registers a status listener on it, unInject undoes this on
 * the current home, and onDestroy clears all cached state.
 */
package com.calverex.smart.commonbiz.family.inject;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.family.proxy.HomeProxyImpl;
import com.calverex.smart.commonbiz.relation.api.IRelationInjector;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationChangeListener;
import com.calverex.smart.commonbiz.relation.api.listener.IRelationDeviceStatusChangeListener;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationServiceInjectImpl implements IRelationInjector {

    public static final String TAG = "commonbiz - family : RelationServiceInjectImpl";

    private HomeProxyImpl mHomeProxy;
    private Map<IRelationChangeListener, IThingHomeChangeListener> mChangeListenerMap;
    private Map<IRelationDeviceStatusChangeListener, IThingHomeStatusListener> mHomeStatusListenerMap;

    private List<HomeBean> mCurrentHomeList = new ArrayList<>();

    /**
     * A value of -1 means no removal by the current user has been recorded, and onHomeRemoved
     * compares against this id.
     */
    private long mRemoveFamilyIdByCurrentUser = -1;

    /**
     * When set, this listener gets every home change event after the matching relation listener
     * has handled it.
     */
    private IThingHomeChangeListener mOriginalChangeListener;

    public RelationServiceInjectImpl(HomeProxyImpl proxy) {
        mHomeProxy = proxy;
        mChangeListenerMap = new HashMap<>();
        mHomeStatusListenerMap = new HashMap<>();
    }

    public void setOriginalChangeListener(IThingHomeChangeListener originalChangeListener) {
        mOriginalChangeListener = originalChangeListener;
    }

    public void setRemoveFamilyIdByCurrentUser(long removeFamilyIdByCurrentUser) {
        mRemoveFamilyIdByCurrentUser = removeFamilyIdByCurrentUser;
    }

    @Override
    public void getRelationList(final IThingResultCallback<List<RelationBean>> callback) {
        // A null callback returns without querying at all.
        if (callback == null) return;
        mHomeProxy.getHomeManager().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // The cache is replaced on each successful query, and getCurrentHomeList hands out
                // this same list object.
                mCurrentHomeList.clear();
                mCurrentHomeList.addAll(homeBeans);
                callback.onSuccess(convertFilterAvalibleHomeList(homeBeans));
            }

            @Override
            public void onError(String errorCode, String error) {
                callback.onError(errorCode, error);
            }
        });
    }

    private List<RelationBean> convertFilterAvalibleHomeList(List<HomeBean> homeBeanList) {
        List<RelationBean> result = new ArrayList<>();
        if (homeBeanList == null || homeBeanList.isEmpty()) return result;
        for (HomeBean homeBean : homeBeanList) {
            // Any home whose status is not 2 is left out, so an empty or null list gives an empty
            // result.
            if (2 != homeBean.getHomeStatus()) continue;
            RelationBean relationBean = new RelationBean();
            relationBean.setGid(homeBean.getHomeId());
            relationBean.setName(homeBean.getName());
            result.add(relationBean);
        }
        return result;
    }

    private IThingHomeChangeListener convert(final IRelationChangeListener listener) {
        return new IThingHomeChangeListener() {
            @Override
            public void onHomeAdded(long homeId) {
                listener.onRelationAdd(homeId);
                if (mOriginalChangeListener != null)
                    mOriginalChangeListener.onHomeAdded(homeId);
            }

            @Override
            public void onHomeInvite(long homeId, String name) {
                listener.onRelationInvite(homeId, name);
                if (mOriginalChangeListener != null)
                    mOriginalChangeListener.onHomeInvite(homeId, name);
            }

            @Override
            public void onHomeRemoved(long homeId) {
                // The flag is true only when the removed home matches the id last passed to
                // setRemoveFamilyIdByCurrentUser, and that id is not reset here.
                listener.onRelationRemoved(homeId, mRemoveFamilyIdByCurrentUser == homeId);
                if (mOriginalChangeListener != null)
                    mOriginalChangeListener.onHomeRemoved(homeId);
            }

            @Override
            public void onHomeInfoChanged(long homeId) {
                listener.onRelationInfoChanged(homeId);
                if (mOriginalChangeListener != null)
                    mOriginalChangeListener.onHomeInfoChanged(homeId);
            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
                listener.onSharedDeviceList(sharedDeviceList);
                if (mOriginalChangeListener != null)
                    mOriginalChangeListener.onSharedDeviceList(sharedDeviceList);
            }

            @Override
            public void onSharedGroupList(List<GroupBean> sharedGroupList) {
                listener.onSharedGroupList(sharedGroupList);
                if (mOriginalChangeListener != null)
                    mOriginalChangeListener.onSharedGroupList(sharedGroupList);
            }

            @Override
            public void onServerConnectSuccess() {
                listener.onServerConnectSuccess();
                if (mOriginalChangeListener != null)
                    mOriginalChangeListener.onServerConnectSuccess();
            }
        };
    }

    private IThingHomeStatusListener convert(final IRelationDeviceStatusChangeListener listener) {
        return new IThingHomeStatusListener() {
            @Override
            public void onDeviceAdded(String devId) {
                L.d(TAG, "onDeviceAdded");
                listener.onDeviceAdded(devId);
            }

            @Override
            public void onDeviceRemoved(String devId) {
                L.d(TAG, "onDeviceRemoved");
                listener.onDeviceRemoved(devId);
            }

            @Override
            public void onGroupAdded(long groupId) {
                L.d(TAG, "onGroupAdded");
                listener.onGroupAdded(groupId);
            }

            @Override
            public void onGroupRemoved(long groupId) {
                L.d(TAG, "onGroupRemoved");
                listener.onGroupRemoved(groupId);
            }

            @Override
            public void onMeshAdded(String meshId) {
                L.d(TAG, "onMeshAdded");
                listener.onMeshAdded(meshId);
            }
        };
    }

    @Override
    public void registerRelationChangeListener(IRelationChangeListener listener) {
        if (listener == null) return;
        IThingHomeChangeListener homeChangeListener = convert(listener);
        // A listener registered twice replaces its earlier map entry with the new wrapper.
        mChangeListenerMap.put(listener, homeChangeListener);
        mHomeProxy.getHomeManager().registerThingHomeChangeListener(homeChangeListener);
    }

    @Override
    public void unregisterRelationChangeListener(IRelationChangeListener listener) {
        if (listener == null) return;
        // The stored wrapper is removed from the map and passed to the manager, because the
        // manager only knows the wrapper, not the relation listener.
        mHomeProxy.getHomeManager().unRegisterThingHomeChangeListener(mChangeListenerMap.remove(listener));
    }

    public List<HomeBean> getCurrentHomeList() {
        return mCurrentHomeList;
    }

    @Override
    public void reInject(long gid, IRelationDeviceStatusChangeListener listener) {
        // A gid of 0 is ignored, so no home is created and no listener is registered.
        if (0 == gid) return;
        L.i(TAG, "reInject");
        // The proxy creates the home object for gid before the status listener is attached to the
        // home that getThingHome returns for that gid.
        mHomeProxy.createAndSetNewHome(gid);
        IThingHomeStatusListener homeStatusListener = convert(listener);
        mHomeStatusListenerMap.put(listener, homeStatusListener);
        mHomeProxy.getThingHome(gid).registerHomeStatusListener(homeStatusListener);
    }

    @Override
    public void unInject(IRelationDeviceStatusChangeListener listener) {
        IThingHome home = mHomeProxy.getCurrentHome();
        if (home != null) {
            // With no current home, the wrapper stays in the map until onDestroy clears it.
            IThingHomeStatusListener homeStatusListener = mHomeStatusListenerMap.remove(listener);
            if (homeStatusListener != null)
                home.unRegisterHomeStatusListener(homeStatusListener);
        }
        L.i(TAG, "unInject");
        // The current home is cleared whether or not a listener was found.
        mHomeProxy.clearCurrentHome();
    }

    @Override
    public void onDestroy() {
        // 清楚数据
        mHomeProxy.clearCurrentHome();
        mCurrentHomeList.clear();
        mChangeListenerMap.clear();
        mHomeStatusListenerMap.clear();
        // Resetting to -1 makes later removals report false until a new id is set.
        mRemoveFamilyIdByCurrentUser = -1;
    }
}
