/*
 * Declares the abstract contract for a family (home) microservice; the class holds only one
 * constant and abstract methods, so every behaviour lives in concrete subclasses. The methods fall
 * into a few groups: synchronous reads of the current family, its rooms, its id and name; calls
 * that report through an IResultCallback or IThingHomeResultCallback; register and unregister
 * pairs for several observer types; and onLogin and onLogout hooks. It extends MicroService and
 * adds the contracts of CacheUpdatedOnNetChangedObserverMaintainer and
 * IFamilyManagerInitialization, which subclasses must also fulfil.
 */
package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.Map;

/**
 * family service
 */
public abstract class AbsFamilyService extends MicroService implements CacheUpdatedOnNetChangedObserverMaintainer,
        IFamilyManagerInitialization {
    /**
     * Fixed family id value of zero, public so callers can compare ids such as the one from
     * getCurrentHomeId against it.
     */
    public static final long NONE_FAMILY_ID = 0L;


    public abstract boolean isToolbarShowFamilyName();

    public abstract void getHomeDetailFromLocal(final IThingHomeResultCallback callback);

    /**
     * Differs from getHomeDetailFromLocal by the isUseProxy flag; the result arrives through the
     * callback rather than as a return value.
     */
    public abstract void getHomeDetail(final IThingHomeResultCallback callback, boolean isUseProxy);

    /**
     * Redeclared abstract so each concrete subclass must give its own onDestroy instead of
     * inheriting the MicroService one.
     */
    @Override
    public abstract void onDestroy();

    /**
     * Register and unregister take the same observer instance, so callers should keep the
     * reference they registered in order to remove it later.
     */
    public abstract void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver o);

    public abstract void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver o);

    public abstract void updateToolbar(boolean immediately);


    public abstract List<HomeBean> getCurrentHomeBeanList();

    /**
     * current family synchronous get
     *
     * @return current family cache
     */
    public abstract HomeBean getCurrentHomeBean();

    public abstract List<RoomBean> getCurrentHomeRoomList();

    /**
     * Unlike getCurrentHomeRoomList, the family is passed in, so rooms can be asked for a HomeBean
     * other than the current one.
     */
    public abstract List<RoomBean> getHomeRoomList(HomeBean currentHomeBean);

    public abstract long getCurrentHomeId();

    public abstract Map<Long, FamilyExtraInfoBean> getHomeExtraCache();

    public abstract void joinHomeByInviteCode(String inviteCode, final IResultCallback callback);

    public abstract String getCurrentHomeName();

    public abstract void requestHomeExtraInfo(IResultCallback callback);

    public abstract void getHomePatch();

    public abstract void registerFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer);

    /**
     * Takes both the new id and its display name in one call.
     */
    public abstract void shiftCurrentFamily(final long newFamilyId, final String familyName);

    public abstract void processInvitation(long homeId, boolean accept, final IResultCallback callback);

    public abstract void leaveHome(long homeId, long memberId, IResultCallback callback);

    public abstract void removeMember(long homeId, long memberId, IResultCallback callback);

    public abstract void dismissHome(long homeId, IResultCallback callback);

    public abstract void onLogin();

    public abstract void onLogout();

    public abstract boolean curAdminFamilyHasPermission();

    public abstract void registerAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver observer);

    public abstract void unregisterAsyncFamilyDetailObserver(OnAsyncFamilyDetailObserver observer);

    /**
     * Deprecated together with its unregister pair; the async detail observer pair above carries
     * no deprecation.
     */
    @Deprecated
    public abstract void registerFamilyDetailObserver(OnFamilyDetailObserver observer);

    @Deprecated
    public abstract void unregisterFamilyDetailObserver(OnFamilyDetailObserver observer);

    public abstract int getCurrentFamilyRole();

    public abstract void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter);

    /**
     * Overload with an explicit isForceFetch flag; the one-argument form above leaves that choice
     * to the implementation.
     */
    public abstract void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter, boolean isForceFetch);

    /**
     * Takes the same getter that was passed to requestCurrentFamilyInfo, so the pending request
     * can be matched to its getter.
     */
    public abstract void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter getter);

    @Deprecated
    public abstract void setRoomFilterManager(IRoomFilterManager manager);

    public abstract IThingHome getThingHome();

    public abstract IHomeProxy getHomeProxy();

    public abstract RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId);

    public abstract RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId);
}
