/*
 * Exposes family (home) operations to callers by combining a relation service, which tracks the
 * current family and its observers, with a home proxy, which holds home caches, member and home
 * managers and the current IThingHome. Detail loads go through a HomeDetailRequestTracker. After a
 * cloud success, a delayed message on a background handler sends the current home bean to detail
 * observers: deprecated ones run when the main looper is idle, and async ones run on a
 * single-thread executor. Family-change observers and current-family getters are converted to
 * relation-level objects and kept in maps, so the same caller instance can later be unregistered
 * or cancelled. A home change listener injected into the relation service refreshes the per-home
 * extra info, which is kept in memory and persisted as JSON in preferences. Server reconnects are
 * rate-limited by a countdown timer before the current home detail is refreshed again.
 */
package com.calverex.smart.commonbiz.family;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.commonbiz.api.family.CacheUpdatedOnNetChangedObserver;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.commonbiz.api.family.IHomeProxy;
import com.calverex.smart.commonbiz.api.family.IRoomFilterManager;
import com.calverex.smart.commonbiz.api.family.IThingHomeResultCallbackEx;
import com.calverex.smart.commonbiz.api.family.OnAsyncFamilyDetailObserver;
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyDefaultGetter;
import com.calverex.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.commonbiz.family.inject.RelationServiceInjectImpl;
import com.calverex.smart.commonbiz.family.model.FamilyExtraModel;
import com.calverex.smart.commonbiz.family.proxy.HomeProxyImpl;
import com.calverex.smart.commonbiz.family.request.HomeDetailRequestTracker;
import com.calverex.smart.commonbiz.family.utils.ParseUtils;
import com.calverex.smart.commonbiz.family.utils.ShiftObserverConvertUtils;
import com.calverex.smart.base.R;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FamilyManagerService extends AbsFamilyService {
    private final static String TAG = "FamilyManagerService";
    private static final String FAMILY_INFO_EXTRA = "family_info_extra";
    /**
     * Delay in milliseconds before message 0 fires notifyFamilyDetailFromAllCloud. Each cloud
     * success removes any pending message and posts it again, so several successes within 2000 ms
     * lead to one notification.
     */
    private static final long DELAY_NIOTY = 2000;

    /**
     * Label for the synthetic "all devices" room with id -1 that getHomeRoomList puts first. It is
     * loaded from a string resource in the constructor.
     */
    private String mAllDevRoomName = "";

    /**
     * When set, getHomeRoomList hands the room list to this filter and returns its output in place
     * of the default list with the all-devices entry.
     */
    private IRoomFilterManager mIRoomFilterManager;

    /**
     * In-memory home id to extra info map. requestHomeExtraInfo clears and refills it, and
     * getHomeExtraCache returns this same instance.
     */
    private Map<Long, FamilyExtraInfoBean> mHomeExtraMap = new HashMap<>();
    private FamilyExtraModel familyExtraModel = new FamilyExtraModel(MicroContext.getApplication());

    /**
     * Last value passed to updateToolbar; onLogout resets it to false.
     */
    private boolean isShowFamilyName;

    /**
     * Non-null only while a reconnect window is open; onFinish sets it back to null.
     */
    private CountDownTimerForUpdate mCountDownTimer;

    /**
     * Passed to the relation inject impl as its original change listener in the constructor, so
     * these callbacks arrive through that impl. Adding, removing or changing a home each refetches
     * the extra info map without a callback.
     */
    private final IThingHomeChangeListener mHomeChangeListener = new IThingHomeChangeListener() {
        @Override
        public void onHomeAdded(long homeId) {
            L.i(TAG, "mq onHomeAdded, homeId: " + homeId);
            requestHomeExtraInfo(null);
        }

        @Override
        public void onHomeRemoved(long homeId) {
            L.i(TAG, "mq onHomeRemoved, homeId: " + homeId + ", mCurrentFamilyId: " + mRelationService.getCurrentGid());
            requestHomeExtraInfo(null);
        }

        @Override
        public void onHomeInfoChanged(long homeId) {
            requestHomeExtraInfo(null);
        }

        @Override
        public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
        }

        @Override
        public void onSharedGroupList(List<GroupBean> sharedGroupList) {

        }

        @Override
        public void onHomeInvite(long homeId, String homeName) {
            L.d(TAG, "onHomeInvite " + homeId + " " + homeName);
        }

        @Override
        public void onServerConnectSuccess() {
            L.d(TAG, "onServerConnectSuccess... ");
            // Rate-limits resubscribe. For example, a connect at 0 s starts the 5000 ms timer and
            // resubscribes at once, and connects at 1 s and 3 s only set hasUpdate. At 5 s
            // onFinish resubscribes once more and clears the timer.
            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimerForUpdate() {
                    @Override
                    public void onFinish() {
                        if (hasUpdate) {
                            resubscribe();
                        }
                        // Clearing the field lets the next connect open a fresh window and
                        // resubscribe at once.
                        mCountDownTimer = null;
                    }
                };
                mCountDownTimer.start();
                resubscribe();
            } else {
                mCountDownTimer.setHasUpdate(true);
            }
        }

    };

    /**
     * Runs on the global thread looper and handles only what == 0. It reads the current home bean
     * when the message fires, not the bean from the response that scheduled it.
     */
    private Handler handlerMsg = new Handler(ThreadEnv.getGlobalThreadLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                L.d(TAG, "handlerMsg notifyFamilyDetailFromAllCloud");
                notifyFamilyDetailFromAllCloud(getCurrentHomeBean());
            }
        }
    };

    /**
     * Created lazily and reused across invite-code joins. It cancels itself after its first
     * result, which removes its map entry so the next join can request with it again.
     */
    private OnCurrentFamilyGetter mGetterOnActivelyJoinHome = null;


    // 接口隔离，把ChangeObserver关联详情，获取等一系列
    private Map<OnFamilyChangeObserver, OnRelationChangeObserver> mFamilyShiftObserverMap = new ConcurrentHashMap<>();
    /**
     * Same pattern for getters. While an entry exists, another request with the same getter
     * returns early, until it is cancelled.
     */
    private Map<OnCurrentFamilyGetter, OnCurrentSpaceGetter> mCurrentFamilyGetterMap = new ConcurrentHashMap<>();
    /**
     * Package-private so the Notify*DetailRunnable classes can iterate it. It is a copy-on-write
     * list, so iteration during a callback sees a fixed snapshot.
     */
    @Deprecated
    List<OnFamilyDetailObserver> mOnFamilyDetailObserverList = new CopyOnWriteArrayList<>();
    /**
     * Gets cloud details with isLocal false. It gets local details with true only when the network
     * is unavailable.
     */
    private List<OnAsyncFamilyDetailObserver> mOnAsnycFamilyDetailObserverList = new CopyOnWriteArrayList<>();
    private List<IThingHomeResultCallback> mIThingHomeResultCallbackList = new CopyOnWriteArrayList<>();

    /**
     * Notified synchronously from resubscribe after a refreshed detail arrives.
     */
    private List<CacheUpdatedOnNetChangedObserver> mCacheUpdatedOnNetChangedObservers = new CopyOnWriteArrayList<>();

    private List<OnFamilyUpdateToolBarObserver> mOnFamilyUpdateToolBarObservers = new CopyOnWriteArrayList<>();

    /**
     * Shared with the relation inject impl, which is built around it. It supplies the current
     * IThingHome, the home caches, and the member and home managers.
     */
    private final HomeProxyImpl mHomeProxy;
    private final RelationServiceInjectImpl mRelationServiceInjectImpl;

    private AbsRelationService mRelationService;

    private HomeDetailRequestTracker homeDetailRequestTracker;

    /**
     * The proxy must exist before the inject impl that wraps it, and the change listener is
     * attached before injection. The relation service comes from MicroContext; if it is missing,
     * initInject skips injection, but most methods use mRelationService directly.
     */
    public FamilyManagerService() {
        this.mHomeProxy = new HomeProxyImpl();
        this.mRelationServiceInjectImpl = new RelationServiceInjectImpl(mHomeProxy);
        mRelationServiceInjectImpl.setOriginalChangeListener(mHomeChangeListener);
        mAllDevRoomName = MicroContext.getApplication().getString(R.string.thing_all_device);
        this.mRelationService = (AbsRelationService) MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        // initHomeDetialData builds a new tracker only if this field is null.
        this.homeDetailRequestTracker = new HomeDetailRequestTracker(this);

        initInject();
    }

    private void initInject() {
        if (mRelationService != null && mRelationServiceInjectImpl != null) {
            mRelationService.inject(mRelationServiceInjectImpl);
        }
    }

    /**
     * Reuses the proxy's current home when homeId equals the current gid and the proxy has one. In
     * every other case it creates a new IThingHome for homeId.
     */
    private IThingHome getHomeById(long homeId) {
        IThingHome iThingHome = null;
        if (homeId == mRelationService.getCurrentGid()) {
            iThingHome = mHomeProxy.getCurrentHome();
        }
        if (iThingHome == null) {
            iThingHome = mHomeProxy.newThingHome(homeId);
        }
        return iThingHome;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.v(TAG, "onCreate");
        initialize();
    }

    /**
     * Records homeId as removed by the current user before any request, and each failure path
     * resets it to -1. Device ids are needed to unsubscribe topics after dismissal, so they come
     * from the home cache or, when the home is not cached, from a fetched detail.
     */
    @Override
    public void dismissHome(final long homeId, final IResultCallback callback) {
        updateRemovedFamilyIdByUser(homeId);
        if (mHomeProxy.hasHomeCache(homeId)) {
            List<DeviceBean> deviceBeans = mHomeProxy.getHomeDeviceList(homeId);
            dismissHome(homeId, deviceBeans, callback);
        } else {
            getHomeById(homeId).getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    filterHomeModel(bean);
                    List<DeviceBean> deviceBeans = bean.getDeviceList();
                    dismissHome(homeId, deviceBeans, callback);
                    // The fetched detail is broadcast to detail observers just after the dismiss
                    // request is sent, not after it completes.
                    notifyFamilyDetailFromAllCloud(bean);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    updateRemovedFamilyIdByUser(-1);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * deviceBeans must be non-null because its size is read directly. On success every device id
     * is unsubscribed before the caller is told. For devices "a" and "b", unSubscribeTopics gets
     * ["a", "b"]. The removed-home id is left set on success.
     */
    private void dismissHome(final long homeId, final List<DeviceBean> deviceBeans, final IResultCallback callback) {
        getHomeById(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                updateRemovedFamilyIdByUser(-1);
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                List<String> dpIds = new ArrayList<>(deviceBeans.size());
                for (int i = 0, size = deviceBeans.size(); i < size; i++) {
                    dpIds.add(deviceBeans.get(i).getDevId());
                }
                L.d(TAG, "dismiss home : " + dpIds);
                getHomeById(homeId).unSubscribeTopics(dpIds);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    private void updateRemovedFamilyIdByUser(long homeid) {
        if (mRelationServiceInjectImpl != null) {
            mRelationServiceInjectImpl.setRemoveFamilyIdByCurrentUser(homeid);
        }
    }

    /**
     * homeId is not used; the member is removed only by memberId. A null callback is allowed.
     */
    @Override
    public void removeMember(final long homeId, long memberId, final IResultCallback callback) {
        mHomeProxy.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void leaveHome(final long homeId, final long memberId, final IResultCallback callback) {
        // Same flow as dismissHome, except the user leaves by removing memberId instead of
        // dismissing the home.
        updateRemovedFamilyIdByUser(homeId);

        if (mHomeProxy.hasHomeCache(homeId)) {
            List<DeviceBean> deviceBeans = mHomeProxy.getHomeDeviceList(homeId);
            leaveHome(homeId, memberId, deviceBeans, callback);
        } else {
            getHomeById(homeId).getHomeDetail(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    filterHomeModel(bean);
                    List<DeviceBean> deviceBeans = bean.getDeviceList();
                    leaveHome(homeId, memberId, deviceBeans, callback);
                    notifyFamilyDetailFromAllCloud(bean);

                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    updateRemovedFamilyIdByUser(-1);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Same as the dismiss overload: on failure it resets the removed id to -1, and on success it
     * unsubscribes each device id and then reports success.
     */
    private void leaveHome(final long homeId, long memberId, final List<DeviceBean> deviceBeans, final IResultCallback callback) {
        mHomeProxy.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                updateRemovedFamilyIdByUser(-1);
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                List<String> dpIds = new ArrayList<>(deviceBeans.size());
                for (int i = 0, size = deviceBeans.size(); i < size; i++) {
                    dpIds.add(deviceBeans.get(i).getDevId());
                }
                L.d(TAG, "leave home : " + dpIds);
                getHomeById(homeId).unSubscribeTopics(dpIds);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Needs a current IThingHome and a non-zero gid, otherwise it does nothing. On success it
     * notifies net-change observers at once and schedules the 2000 ms detail notification; errors
     * are only logged.
     */
    private void resubscribe() {
        L.d(TAG, "resubscribe...");
        long currentFamilyID = mRelationService.getCurrentGid();
        IThingHome thingHome = getThingHome();
        if (thingHome != null && currentFamilyID != 0) {
            L.d(TAG, "resubscribe.. update...");
            // Removing the queued notification first keeps an earlier message from firing before
            // the refreshed detail arrives.
            handlerMsg.removeMessages(0);
            homeDetailRequestTracker.request(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    filterHomeModel(homeBean);
                    // 网络切换
                    notifyFamilyDetailCacheUpdated();
                    handlerMsg.removeMessages(0);
                    handlerMsg.sendEmptyMessageDelayed(0, DELAY_NIOTY);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    L.e(TAG, "getHomeDetail#onError,  errorCode: " + errorCode + ", errorMsg: " + errorMessage);
                }
            });
        }
    }

    /**
     * Returns 0 when no relation service was found. The methods below treat 0 as "no current
     * family".
     */
    private long getCurrentFamilyId() {
        if (mRelationService == null) {
            return 0;
        }
        return mRelationService.getCurrentGid();
    }

    /**
     * Each observer instance is registered only once. The converter gets the current home list as
     * it is at registration time.
     */
    @Override
    public void registerFamilyShiftObserver(final OnFamilyChangeObserver familyShiftObserver) {
        if (mFamilyShiftObserverMap.containsKey(familyShiftObserver)) {
            return;
        }
        OnRelationChangeObserver onRelationChangeObserver = ShiftObserverConvertUtils.familyObserver2Relation(familyShiftObserver, mRelationServiceInjectImpl.getCurrentHomeList());
        mFamilyShiftObserverMap.put(familyShiftObserver, onRelationChangeObserver);
        mRelationService.registerRelationShiftObserver(onRelationChangeObserver);
    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver familyShiftObserver) {
        // Removing from the map first means an unknown or already unregistered observer is
        // ignored.
        OnRelationChangeObserver onRelationChangeObserver = mFamilyShiftObserverMap.remove(familyShiftObserver);
        if (onRelationChangeObserver == null) {
            return;
        }
        mRelationService.unregisterRelationShiftObserver(onRelationChangeObserver);
    }

    @Override
    @Deprecated
    public void registerFamilyDetailObserver(OnFamilyDetailObserver onFamilyDetailObserver) {
        if (!mOnFamilyDetailObserverList.contains(onFamilyDetailObserver)) {
            mOnFamilyDetailObserverList.add(onFamilyDetailObserver);
        }
    }

    @Override
    @Deprecated
    public void unregisterFamilyDetailObserver(OnFamilyDetailObserver onFamilyDetailObserver) {
        if (mOnFamilyDetailObserverList.contains(onFamilyDetailObserver)) {
            mOnFamilyDetailObserverList.remove(onFamilyDetailObserver);
        }
    }

    @Override
    public void registerAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver onAsyncFamilyDetailObserver) {
        if (!mOnAsnycFamilyDetailObserverList.contains(onAsyncFamilyDetailObserver)) {
            mOnAsnycFamilyDetailObserverList.add(onAsyncFamilyDetailObserver);
        }
    }

    @Override
    public void unregisterAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver onAsyncFamilyDetailObserver) {
        if (mOnAsnycFamilyDetailObserverList.contains(onAsyncFamilyDetailObserver)) {
            mOnAsnycFamilyDetailObserverList.remove(onAsyncFamilyDetailObserver);
        }
    }

    /**
     * A registered biz-bundle family service takes precedence; otherwise the relation service
     * switches the current relation.
     */
    @Override
    public void shiftCurrentFamily(long familyId, String name) {
        AbsBizBundleFamilyService absBizBundleFamilyService = (AbsBizBundleFamilyService) MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (null != absBizBundleFamilyService) {
            absBizBundleFamilyService.shiftCurrentFamily(familyId, name);
        } else {
            mRelationService.shiftCurrentRelation(familyId, name);
        }
    }

    /**
     * With needCacheLoad, the callback can be called twice: once from the cache (onSuccessEx with
     * true) and once from the cloud (with false).
     */
    @Override
    public void getHomeDetail(IThingHomeResultCallback callback, boolean needCacheLoad) {
        L.i(TAG, "getHomeDetail needLoadLocalCache " + needCacheLoad);
        if (needCacheLoad) {
            getHomeDetailFromLocal(callback);
        }
        getHomeDetailFromCloud(callback);
    }

    @Override
    public IThingHome getThingHome() {
        return mHomeProxy.getCurrentHome();
    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter onCurrentFamilyGetter, boolean ignoreCache) {
        // A getter that is still pending is ignored until cancelRequestCurrentFamilyInfo removes
        // it. ignoreCache is passed to the relation service unchanged.
        if (mCurrentFamilyGetterMap.containsKey(onCurrentFamilyGetter)) {
            return;
        }
        OnCurrentSpaceGetter currentSpaceGetter = ShiftObserverConvertUtils.currentFamilyGetter2Relation(onCurrentFamilyGetter);
        mCurrentFamilyGetterMap.put(onCurrentFamilyGetter, currentSpaceGetter);
        mRelationService.requestCurrentRelationInfo(currentSpaceGetter, ignoreCache);
    }

    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter onCurrentFamilyGetter) {
        requestCurrentFamilyInfo(onCurrentFamilyGetter, false);
    }

    @Override
    public void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter onCurrentFamilyGetter) {
        // Cancelling a getter that was never requested, or was already cancelled, does nothing.
        OnCurrentSpaceGetter currentSpaceGetter = mCurrentFamilyGetterMap.remove(onCurrentFamilyGetter);
        if (currentSpaceGetter == null) {
            return;
        }
        mRelationService.cancelRequestCurrentRelationInfo(currentSpaceGetter);
    }

    @Override
    public void getHomeDetailFromLocal(final IThingHomeResultCallback callback) {
        L.i(TAG, "getHomeDetail getHomeDetailFromLocal  ");
        // With a null callback the tracker loads the cache without reporting anything, so no local
        // notification follows.
        if (callback == null) {
            homeDetailRequestTracker.loadCache(null);
        } else {
            homeDetailRequestTracker.loadCache(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    L.i(TAG, "getHomeDetail iThingHomeResultLocal Callback ");
                    // If the proxy has no cache for the current family, the result is dropped: no
                    // callback and no notification.
                    if (!mHomeProxy.hasHomeCache(getCurrentFamilyId())) {
                        L.e(TAG, "getHomeDetail local data error");
                        return;
                    }

                    // filterHomeModel accepts null, so it can run before the null and zero-id
                    // check below.
                    filterHomeModel(homeBean);
                    if (homeBean == null || homeBean.getHomeId() == 0) return;
                    if (callback != null) {
                        // Callers implementing IThingHomeResultCallbackEx are told the data is
                        // local (true); others get plain onSuccess.
                        if (callback instanceof IThingHomeResultCallbackEx) {
                            ((IThingHomeResultCallbackEx) callback).onSuccessEx(homeBean, true);
                        } else if (callback != null) {
                            callback.onSuccess(homeBean);
                        }
                        notifyFamilyDetailFromAllLocal(homeBean);
                    }
                }

                // Cache load errors are not passed on to the callback.
                @Override
                public void onError(String errorCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * When the home manager is not supported, it clears the rooms list in place on the given bean,
     * so every holder of that bean sees no rooms.
     */
    @Deprecated
    private void filterHomeModel(HomeBean homeBean) {
        if (null != homeBean) {
            if (!FamilyConfigUtil.isSupportHomeManager() && null != homeBean.getRooms() && homeBean.getRooms().size() > 0) {
                homeBean.getRooms().clear();
            }
        }

    }

    /**
     * Does nothing without a current home. A null callback still starts the request, but nothing
     * is then scheduled from it.
     */
    private void getHomeDetailFromCloud(final IThingHomeResultCallback callback) {
        IThingHome thingHome = getThingHome();
        if (thingHome == null) {
            return;
        }
        L.i(TAG, "getHomeDetailFromCloud");

        // Done before the request, so with a null callback any pending notification is cancelled
        // and not posted again.
        handlerMsg.removeMessages(0);

        if (callback == null) {
            homeDetailRequestTracker.request(null);
        } else {
            homeDetailRequestTracker.request(new IThingHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    L.i(TAG, "getHomeDetail iThingHomeResultCloud Callback ");
                    if (!mHomeProxy.hasHomeCache(getCurrentFamilyId())) {
                        L.e(TAG, "getHomeDetail data error");
                        return;
                    }
                    filterHomeModel(homeBean);
                    // Beans that are null or have home id 0 get no callback and schedule no
                    // notification.
                    if (homeBean == null || homeBean.getHomeId() == 0) return;
                    if (callback != null) {
                        if (callback instanceof IThingHomeResultCallbackEx) {
                            ((IThingHomeResultCallbackEx) callback).onSuccessEx(homeBean, false);
                        } else if (callback != null) {
                            callback.onSuccess(homeBean);
                        }
                        handlerMsg.removeMessages(0);
                        // The notification fires 2000 ms later and reads the current home bean at
                        // that time.
                        handlerMsg.sendEmptyMessageDelayed(0, DELAY_NIOTY);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.d(TAG, "getHomeDetail onError  " + errorMsg);
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Clears only the detail observer lists and the callback list. Shift observers, getters,
     * toolbar observers and net-change observers stay registered.
     */
    private void observerClear() {
        mOnFamilyDetailObserverList.clear();
        mOnAsnycFamilyDetailObserverList.clear();
        if (mIThingHomeResultCallbackList != null) {
            mIThingHomeResultCallbackList.clear();
        }
    }

    @Override
    public void onLogin() {
        L.i(TAG, "onLogin FAMILY_ID:" + getCurrentFamilyId());
        mRelationService.onLogin();
    }

    /**
     * The tracker is rebuilt only if it is null; otherwise initLoad runs on the existing instance.
     */
    private void initHomeDetialData() {
        L.i(TAG, "initHomeDetialData ");

        if (homeDetailRequestTracker == null) {
            homeDetailRequestTracker = new HomeDetailRequestTracker(this);
        }
        homeDetailRequestTracker.initLoad();
    }

    /**
     * Resets the toolbar flag, stops the tracker, clears patch info, logs out the relation service
     * and drops detail observers. The extra info map is kept.
     */
    @Override
    public void onLogout() {
        isShowFamilyName = false;
        if (null != this.homeDetailRequestTracker) {
            this.homeDetailRequestTracker.destory();
        }
        mHomeProxy.clearPatchInfo();
        mRelationService.onLogout();

        observerClear();
    }

    @Override
    public void onDestroy() {
        if (null != this.homeDetailRequestTracker) {
            this.homeDetailRequestTracker.destory();
        }
        mRelationService.onDestroy();
        observerClear();
        familyExtraModel.onDestroy();
    }

    /**
     * Unlike getCurrentFamilyId, which the methods here use, this checks a registered biz-bundle
     * service first.
     */
    @Override
    public long getCurrentHomeId() {
        AbsBizBundleFamilyService absBizBundleFamilyService = (AbsBizBundleFamilyService) MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (null != absBizBundleFamilyService) {
            return absBizBundleFamilyService.getCurrentHomeId();
        }
        return mRelationService.getCurrentGid();
    }

    @Override
    public String getCurrentHomeName() {
        return mRelationService.getCurrentName();
    }

    @Override
    public Map<Long, FamilyExtraInfoBean> getHomeExtraCache() {
        // Prefer the in-memory cache, fall back to the persisted one
        if (mHomeExtraMap != null && !mHomeExtraMap.isEmpty()) {
            // The caller gets the live map, so it sees later refreshes and clears.
            return mHomeExtraMap;
        }
        return getExtraCache();
    }

    /**
     * On success the result is stored under both "fms_extra" and FAMILY_INFO_EXTRA. On error the
     * map is restored from "fms_extra": if that holds earlier JSON, the map is refilled and the
     * caller gets onSuccess; if it is empty, the caller gets onError.
     */
    @Override
    public void requestHomeExtraInfo(final IResultCallback callback) {
        familyExtraModel.fetchLocationExtend(new IThingResultCallback<Map<Long, FamilyExtraInfoBean>>() {
            @Override
            public void onSuccess(Map<Long, FamilyExtraInfoBean> result) {
                PreferencesUtil.set("fms_extra", JSON.toJSONString(result));
                // A null result leaves the map empty, so getHomeExtraCache falls back to the last
                // persisted FAMILY_INFO_EXTRA value.
                mHomeExtraMap.clear();
                if (result != null) {
                    mHomeExtraMap.putAll(result);
                    updateExtraCache(result);
                }

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                String temp = PreferencesUtil.getString("fms_extra");
                if (!TextUtils.isEmpty(temp)) {
                    Map<Long, FamilyExtraInfoBean> result = JSON.parseObject(temp, new TypeReference<Map<Long, FamilyExtraInfoBean>>() {
                    });
                    mHomeExtraMap.clear();
                    if (result != null) {
                        mHomeExtraMap.putAll(result);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            }
        });
    }

    /**
     * A null map is stored as an empty string, which getExtraCache reads as no data.
     */
    private void updateExtraCache(Map<Long, FamilyExtraInfoBean> result) {
        if (result == null) {
            PreferencesUtil.set(FAMILY_INFO_EXTRA, "");
        } else {
            PreferencesUtil.set(FAMILY_INFO_EXTRA, JSON.toJSONString(result));
        }
    }

    /**
     * Builds a new map on every call and does not store it in mHomeExtraMap. A missing or empty
     * value, or an empty JSON object, gives an empty map. A NumberFormatException or JSONException
     * is logged, and the entries added before it are returned.
     */
    private Map<Long, FamilyExtraInfoBean> getExtraCache() {
        Map<Long, FamilyExtraInfoBean> result = new LinkedHashMap<>();
        try {
            String extraInfo = PreferencesUtil.getString(FAMILY_INFO_EXTRA);
            if (extraInfo == null || extraInfo.isEmpty()) {

            } else {
                JSONObject extraJson = JSON.parseObject(extraInfo);
                if (extraJson == null || extraJson.isEmpty()) {

                } else {
                    Set<String> keys = extraJson.keySet();
                    if (keys == null || keys.isEmpty()) {

                    } else {
                        for (String key : keys) {
                            // JSON object keys are strings, so each key is converted with
                            // ParseUtils.parse2Long to match the Long-keyed map.
                            result.put(ParseUtils.parse2Long(key), extraJson.getObject(key, FamilyExtraInfoBean.class));
                        }
                    }
                }
            }
        } catch (NumberFormatException | JSONException e) {
            L.e(TAG, e.getMessage());
        }

        return result;
    }

    @Override
    public List<HomeBean> getCurrentHomeBeanList() {
        return mRelationServiceInjectImpl.getCurrentHomeList();
    }

    @Override
    public void processInvitation(long relationId, boolean isAccept, final IResultCallback callback) {
        mHomeProxy.getMemberInstance().processInvitation(relationId, isAccept, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Exceptions thrown by the caller's callback are caught and logged, on both the success and
     * the error path.
     */
    @Override
    public void joinHomeByInviteCode(String inviteCode, final IResultCallback cb) {
        mHomeProxy.getHomeManager().joinHomeByInviteCode(inviteCode, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                try {
                    if (null != cb) {
                        cb.onError(errorCode, error);
                    }
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void onSuccess() {
                if (mGetterOnActivelyJoinHome == null) {
                    mGetterOnActivelyJoinHome = new OnCurrentFamilyDefaultGetter() {
                        @Override
                        public void onCurrentFamilyInfoGet(long id, String name) {
                            L.d(TAG, "DefaultGetter id: " + id + ", DefaultGetter name: " + name);

                            cancelRequestCurrentFamilyInfo(this);
                        }
                    };
                }
                // The current family info is refetched without the cache before the caller is
                // told. If the getter is still pending from an earlier join, the map check makes
                // this request do nothing.
                requestCurrentFamilyInfo(mGetterOnActivelyJoinHome, true);
                if (null != cb) {
                    try {
                        cb.onSuccess();
                    } catch (Exception e) {
                        L.e(TAG, e.getMessage(), e);
                    }
                }

            }
        });
    }

    @Override
    public HomeBean getCurrentHomeBean() {
        HomeBean homeBean = null;
        long currentFamilyId = getCurrentFamilyId();
        // Only -1 is skipped. Other ids, including 0 when no relation service exists, are looked
        // up in the proxy, and the result is filtered before it is returned.
        if (currentFamilyId != -1L) {
            homeBean = mHomeProxy.getHomeBean(currentFamilyId);
        }
        filterHomeModel(homeBean);
        return homeBean;
    }

    @Override
    public int getCurrentFamilyRole() {
        // -999 means there is no current family (id 0) or no bean for it.
        if (getCurrentFamilyId() == 0) {
            return -999;
        }
        HomeBean homeBean = getCurrentHomeBean();
        if (homeBean == null) {
            return -999;
        }
        return homeBean.getRole();
    }

    @Override
    public boolean curAdminFamilyHasPermission() {
        HomeBean homeBean = getCurrentHomeBean();
        if (homeBean == null) {
            return false;
        }
        if (homeBean.managmentStatus()) {
            return true;
        }
        return false;
    }

    @Override
    public List<RoomBean> getCurrentHomeRoomList() {
        HomeBean homeBean = getCurrentHomeBean();

        return getHomeRoomList(homeBean);
    }

    /**
     * Returns an empty list for a null bean or null rooms. Without a filter manager, a home with 2
     * rooms and home-manager support gives 3 entries (all-devices first); without support it gives
     * only the all-devices entry.
     */
    @Override
    public List<RoomBean> getHomeRoomList(HomeBean homeBean) {
        List<RoomBean> roomBeans = new ArrayList<>();

        if (homeBean != null && homeBean.getRooms() != null) {
            if (mIRoomFilterManager != null) {
                // The filter gets a read-only view, so it cannot change the bean's room list.
                roomBeans.addAll(mIRoomFilterManager.roomFilterMap(Collections.unmodifiableList(homeBean.getRooms())));
            } else {
                RoomBean roomBean = new RoomBean();
                roomBean.setRoomId(-1);
                roomBean.setName(mAllDevRoomName);
                roomBeans.add(roomBean);
                if (FamilyConfigUtil.isSupportHomeManager()) {
                    roomBeans.addAll(homeBean.getRooms());
                }
            }
        }

        return roomBeans;
    }

    /**
     * Requires non-null rooms and non-null device ids. The break ends only the scan of one room,
     * so when a device id appears in several rooms the last of those rooms is returned.
     */
    private RoomBean getDeviceInRoomBean(String devId, HomeBean curHomeBean) {
        RoomBean curRoomBean = null;
        for (RoomBean roomBean : curHomeBean.getRooms()) {
            List<DeviceBean> deviceBeans = roomBean.getDeviceList();
            if (deviceBeans == null || deviceBeans.isEmpty()) continue;
            for (DeviceBean deviceBean : deviceBeans) {
                if (deviceBean.getDevId().equals(devId)) {
                    curRoomBean = roomBean;
                    break;
                }
            }
        }
        return curRoomBean;
    }

    /**
     * Same scan as for devices, comparing group ids. If the id is in several rooms, the last match
     * wins.
     */
    private RoomBean getGroupInRoomBean(long groupId, HomeBean curHomeBean) {
        RoomBean curRoomBean = null;
        for (RoomBean roomBean : curHomeBean.getRooms()) {
            List<GroupBean> groupBeans = roomBean.getGroupList();
            if (groupBeans == null || groupBeans.isEmpty()) continue;
            for (GroupBean deviceBean : groupBeans) {
                if (deviceBean.getId() == groupId) {
                    curRoomBean = roomBean;
                    break;
                }
            }
        }
        return curRoomBean;
    }

    @Override
    public RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId) {
        RoomBean curRoomBean = null;
        HomeBean curHomeBean = getCurrentHomeBean();
        if (null == curHomeBean) {
            return curRoomBean;
        }
        // Returns null when rooms were cleared by filterHomeModel or no room holds the device.
        curRoomBean = getDeviceInRoomBean(devId, curHomeBean);
        return curRoomBean;
    }

    @Override
    public RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId) {
        RoomBean curRoomBean = null;
        HomeBean curHomeBean = getCurrentHomeBean();
        if (null == curHomeBean) {
            return curRoomBean;
        }
        curRoomBean = getGroupInRoomBean(groupId, curHomeBean);
        return curRoomBean;
    }

    /***************************************FamilyPage*************************************/

    @Override
    public void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
        if (!mOnFamilyUpdateToolBarObservers.contains(observer)) {
            mOnFamilyUpdateToolBarObservers.add(observer);
        }
    }

    @Override
    public void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
        mOnFamilyUpdateToolBarObservers.remove(observer);
    }


    @Override
    public void updateToolbar(boolean isShowFamilyName) {
        // The flag is stored first, and then each observer is called synchronously on the caller's
        // thread.
        this.isShowFamilyName = isShowFamilyName;
        if (!mOnFamilyUpdateToolBarObservers.isEmpty()) {
            for (OnFamilyUpdateToolBarObserver observer : mOnFamilyUpdateToolBarObservers) {
                observer.onToolbarUpdate(isShowFamilyName);
            }
        }
    }

    @Override
    public boolean isToolbarShowFamilyName() {
        return isShowFamilyName;
    }

    @Override
    public void getHomePatch() {
        // Patch info is cleared again on logout.
        mHomeProxy.requestPatchInfo();
    }

    @Override
    public void setRoomFilterManager(IRoomFilterManager roomFilterManager) {
        // Passing null restores the default room list with the all-devices entry.
        mIRoomFilterManager = roomFilterManager;
    }

    @Override
    public IHomeProxy getHomeProxy() {
        return mHomeProxy;
    }

    @Override
    public void registerOnNetChangedObserver(CacheUpdatedOnNetChangedObserver netChangeListener) {
        if (!mCacheUpdatedOnNetChangedObservers.contains(netChangeListener)) {
            mCacheUpdatedOnNetChangedObservers.add(netChangeListener);
        }
    }

    @Override
    public void unregisterOnNetChangedObserver(CacheUpdatedOnNetChangedObserver netChangeListener) {
        if (mCacheUpdatedOnNetChangedObservers.contains(netChangeListener)) {
            mCacheUpdatedOnNetChangedObservers.remove(netChangeListener);
        }
    }

    private void notifyFamilyDetailCacheUpdated() {
        if (!mCacheUpdatedOnNetChangedObservers.isEmpty()) {
            for (CacheUpdatedOnNetChangedObserver observer : mCacheUpdatedOnNetChangedObservers) {
                observer.onCacheUpdatedWhenNetChanged();
            }
        }
    }

    /**
     * Does nothing for a null bean. Deprecated observers run once when the main looper is idle.
     * Async observers run on a single-thread executor with isLocal false.
     */
    private void notifyFamilyDetailFromAllCloud(final HomeBean homeBean) {
        if (null != homeBean && null != mOnFamilyDetailObserverList && !mOnFamilyDetailObserverList.isEmpty()) {
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    for (OnFamilyDetailObserver onFamilyDetailObserver : mOnFamilyDetailObserverList) {
                        onFamilyDetailObserver.onGetCurrentFamilyDetail(homeBean);
                    }
                    // Returning false removes the idle handler after this single run.
                    return false;
                }
            });
        }
        if (null != homeBean && null != mOnAsnycFamilyDetailObserverList && !mOnAsnycFamilyDetailObserverList.isEmpty()) {
            ThingExecutor.getInstance().executeSingleThread(new Runnable() {
                @Override
                public void run() {
                    for (OnAsyncFamilyDetailObserver observer : mOnAsnycFamilyDetailObserverList) {
                        observer.onGetCurrentFamilyDetail(homeBean, false);
                    }
                }
            });

        }
    }

    /**
     * Only deprecated observers that also implement OnFamilyDetailExObserver receive local data;
     * the others are skipped.
     */
    private void notifyFamilyDetailFromAllLocal(final HomeBean homeBean) {
        if (null != homeBean && null != mOnFamilyDetailObserverList && !mOnFamilyDetailObserverList.isEmpty()) {
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    for (OnFamilyDetailObserver onFamilyDetailObserver : mOnFamilyDetailObserverList) {
                        if (onFamilyDetailObserver instanceof OnFamilyDetailExObserver) {
                            ((OnFamilyDetailExObserver) onFamilyDetailObserver).onGetCurrentFamilyDetailFromLocal(homeBean);
                        }
                    }
                    return false;
                }
            });
        }
        // Async observers only get local data while offline
        if (NetworkUtil.networkAvailable(MicroContext.getApplication())) {
            return;
        }
        if (null != homeBean && null != mOnAsnycFamilyDetailObserverList && !mOnAsnycFamilyDetailObserverList.isEmpty()) {
            ThingExecutor.getInstance().executeSingleThread(new Runnable() {
                @Override
                public void run() {
                    for (OnAsyncFamilyDetailObserver observer : mOnAsnycFamilyDetailObserverList) {
                        observer.onGetCurrentFamilyDetail(homeBean, true);
                    }
                }
            });
        }
    }

    @Override
    public void initialize() {
        L.i(TAG, "initialize");
        // The relation service is initialized before the tracker starts loading, and onCreate
        // calls this method.
        mRelationService.initialize();
        initHomeDetialData();
    }

    /**
     * Covers 5000 ms with 2500 ms ticks, and the ticks are ignored. hasUpdate records whether
     * another connect arrived during the window.
     */
    private static abstract class CountDownTimerForUpdate extends CountDownTimer {
        boolean hasUpdate = false;

        CountDownTimerForUpdate() {
            super(5000, 2500);
        }

        void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
