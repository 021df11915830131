/*
 * Keeps the signed-in user's children in a local database, copies server child data into it, and
 * answers lookups by child id, device id or client id. updateChildList drives the refresh: it
 * loads the home detail, then the server child list, and writes that list into the child-device
 * relationship map, the child table and the device records. It then fetches profiles for baby,
 * fever and sock devices. getAllChild returns only stored children whose id is a key in the
 * relationship map, so the map must be saved before the child list is read back or listeners are
 * notified. The selected child's id is kept in shared preferences under the "BABY_SELECTED" key.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.GroupDeviceResponseBean;
import com.dravafen.baby.bean.ProfileBean;
import com.dravafen.baby.db.entity.ChildEntity;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.setting.child.GroupType;
import com.dravafen.baby.sharepreference.SpTuya;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.video.playback.alarm.ChildAlarmBean;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.calverex.smart.home.sdk.bean.HomeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChildModel {

    private static final String TAG = "ChildModel";

    /**
     * Passes the time string to the alarm API as the only map entry, keyed "date", and returns the
     * request observable built by NetWorks.commonSendRequest.
     */
    public Observable<ChildAlarmBean> getChildAlarmData(String childId, String time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", time);
        Observable<ChildAlarmBean> observable = NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                        .getChildAlarmData(childId, map));
        return observable;
    }

    /**
     * Queries with an example entity whose current user id and child id act as the match
     * condition, so children stored under other users are not found; a null lookup result converts
     * to null.
     */
    public ChildBean getChildByChildId(String childId) {
        ChildEntity childEntity = new ChildEntity();
        childEntity.setUserId(UserViewModel.getInstance().getUserId());
        childEntity.setChildId(childId);
        ChildEntity unique = DBCommonService.INSTANCE.getUniqueByCondition(childEntity, ChildEntity.class);
        return childEntity2ChildBean(unique);
    }

    /**
     * Resolves the device to its stored child id, then looks that child up for the current user;
     * returns null when the device is unknown, and also when no stored child has that id.
     */
    public ChildBean getChildByDeviceId(String deviceId) {
        DeviceBean deviceBean = DeviceModel.getInstance().getDeviceByDevId(deviceId);
        if (deviceBean == null) {
            return null;
        }

        String childId = deviceBean.getChild_id();
        ChildModel model = ChildModel.getInstance();
        ChildBean child = model.getChildByChildId(childId);
        return child;
    }

    /**
     * Scans the relationship map, which maps a child id to its device ids, and returns the key of
     * the first set containing devId, or null if no set does; TextUtils.equals also matches a null
     * devId against a null entry.
     */
    public String getChildIdByDevId(String devId) {
        Map<String, Set<String>> childDeviceRelationship = DeviceModel.getInstance().getChildDeviceRelationship();
        Set<Map.Entry<String, Set<String>>> entries = childDeviceRelationship.entrySet();
        for (Map.Entry<String, Set<String>> entry : entries) {
            String key = entry.getKey();
            Set<String> value = entry.getValue();
            for (String d : value) {
                if (TextUtils.equals(d, devId)) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * Searches the children rebuilt by getAllChild and returns the first one that owns a device
     * with this client id; children with null or empty device lists are skipped, and null is
     * returned when nothing matches.
     */
    public ChildBean getChildByClientId(String clientId) {
        List<ChildBean> allChild = getAllChild();
        if (allChild != null && !allChild.isEmpty()) {
            for (ChildBean bean : allChild) {
                List<DeviceBean> beans = bean.getDevice();
                if (beans != null && !beans.isEmpty()) {
                    for (DeviceBean deviceBean : beans) {
                        if (TextUtils.equals(clientId, deviceBean.getClient_id())) {
                            return bean;
                        }
                    }
                }

            }
        }
        return null;
    }

    /**
     * The JVM initializes Holder on the first getInstance call, so the single instance is created
     * lazily, exactly once, without explicit locking.
     */
    private static class Holder {
        private static final ChildModel instance = new ChildModel();
    }

    public static ChildModel getInstance() {
        return Holder.instance;
    }

    /**
     * Private constructor so getInstance is the only way to get the model.
     */
    private ChildModel() {

    }

    public Observable<Boolean> updateChildList() {
        // If the home detail request fails, an empty HomeBean is emitted instead, so the child
        // list is still fetched.
        Observable<HomeBean> homeBeanObservable = DravafenGlobalViewModel.Companion.homeDetailViewModel().getHomeDetailByFunction(SpTuya.getInstance().getHomeId())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends HomeBean>>() {// 出错时返回一个空的家庭
                    @Override
                    public ObservableSource<? extends HomeBean> apply(Throwable throwable) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<HomeBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<HomeBean> emitter) throws Exception {
                                HomeBean homeBean = new HomeBean();
                                emitter.onNext(homeBean);
                                emitter.onComplete();
                            }
                        });
                    }
                });
        Observable<Boolean> observable = homeBeanObservable
                .flatMap(new Function<HomeBean, ObservableSource<GroupDeviceResponseBean>>() {
                    @Override
                    public ObservableSource<GroupDeviceResponseBean> apply(HomeBean homeBean) throws Exception {
                        // The HomeBean is not read here; this step only makes the child-list
                        // request start after the home detail step has emitted.
                        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getChildListWithDevice());
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<GroupDeviceResponseBean, List<ChildBean>>() {
                    @Override
                    public List<ChildBean> apply(GroupDeviceResponseBean response) throws Exception {
                        // A null response or null data becomes an empty list, so the later loops
                        // run zero times instead of failing.
                        List<ChildBean> list = (response == null || response.getData() == null) ? new ArrayList<>() : response.getData();
                        return list;
                    }
                }).doOnNext(new Consumer<List<ChildBean>>() {
                    @Override
                    public void accept(List<ChildBean> childBeans) throws Exception {
                        // The relationship map is saved first because getAllChild keeps only
                        // children that appear in it. The child rows are written next, so the list
                        // passed to listeners reflects this response.
                        DeviceModel.getInstance().saveChildDeviceRelationship(childBeans);
                        updateChild(childBeans);
                        DravafenGlobalViewModel.Companion.childDeviceViewModel().notifyChildAndDeviceListChange(getAllChild());
                        // Gathers every child's getDevice4Update entries, skipping null lists, and
                        // writes all of them to DeviceModel in one call.
                        List<DeviceBean> devices = new ArrayList<>();
                        for (ChildBean childBean : childBeans) {
                            List<DeviceBean> device4Update = childBean.getDevice4Update();
                            if (device4Update != null) {
                                devices.addAll(device4Update);
                            }
                        }
                        DeviceModel.getInstance().updateDevice(devices);
                    }
                })
                .doOnNext(new ChildListConsumer())
                .flatMap(new Function<List<ChildBean>, ObservableSource<DeviceBean>>() {
                    @Override
                    public ObservableSource<DeviceBean> apply(List<ChildBean> childBeans) throws Exception {
                        List<DeviceBean> beans = new ArrayList<>();
                        for (ChildBean childBean : childBeans) {
                            List<DeviceBean> devices = childBean.getDevice();
                            for (DeviceBean db : devices) {
                                if (db.isBaby() || db.isFever() || db.isSock()) {
                                    beans.add(db);
                                }
                            }
                        }
                        return Observable.fromIterable(beans);
                    }
                })
                .flatMap(new Function<DeviceBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(DeviceBean deviceBean) throws Exception {
                        if (deviceBean.isSock()) {
                            Observable<?> sockPage = DeviceModel.getInstance().getSockProfile(deviceBean.getId(), deviceBean.getChild_id());
                            return sockPage;
                        } else {
                            Observable<?> profile = DeviceModel.getInstance().getDeviceProfile(deviceBean.getId());
                            return profile;
                        }
                    }
                })
                .switchIfEmpty(new Observable<List<DeviceBean>>() { // 没有设备时发出一个空的设备集合
                    @Override
                    protected void subscribeActual(Observer<? super List<DeviceBean>> observer) {
                        observer.onNext(new ArrayList<>());
                        observer.onComplete();
                    }
                })
                .zipWith(new ObservableSource<Boolean>() {// 只取第一个结果，整体结果为true
                    @Override
                    public void subscribe(Observer<? super Boolean> observer) {
                        observer.onNext(true);
                        observer.onComplete();
                    }
                }, new BiFunction<Object, Object, Boolean>() {
                    @Override
                    public Boolean apply(Object o, Object o2) throws Exception {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    public ChildBean getCurrentSelectChild() {
        // Reads the selected id from preferences and resolves it through the current user's child
        // table.
        return getChildByChildId(SPUtils.getString("BABY_SELECTED"));
    }

    public String getCurrentSelectChildId() {
        return SPUtils.getString("BABY_SELECTED");
    }

    public void setCurrentSelectChildId(String id) {
        // Re-selecting the same child is a no-op, so the breathing beep is left alone.
        if (TextUtils.equals(id, SPUtils.getString("BABY_SELECTED"))) {
            return;
        }
        Log.i(TAG, "切换了孩子, 保存新的选中孩子id");
        // The normal breathing beep is stopped before the new id is stored, so the sound does not
        // carry over to the newly selected child.
        SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
        SPUtils.putString("BABY_SELECTED", id);
    }

    public List<ChildBean> getAllChild() {
        // Loads every child row for the current user, drops rows that are not keys in the
        // relationship map, converts the rest to beans and sorts them by index in ascending order.
        List<ChildBean> result = new ArrayList<>();
        ChildEntity childEntity = new ChildEntity();
        childEntity.setUserId(UserViewModel.getInstance().getUserId());
        List childList = DBCommonService.INSTANCE.getEntityByCondition(childEntity, ChildEntity.class);
        for (Object object : childList) {
            ChildEntity ce = (ChildEntity) object;
            // 剔除掉跟account没有关系的孩子
            if (hasChild(ce)) {
                ChildBean cb = childEntity2ChildBean(ce);
                result.add(cb);
            }
        }
        result.sort(new Comparator<ChildBean>() {
            @Override
            public int compare(ChildBean childBean, ChildBean t1) {
                // The comparator uses the sign of the index difference. For example, indexes 3 and
                // 1 give 2, so it returns 1 and the first child sorts after the second. List.sort
                // is stable, so children with equal indexes keep their database order.
                int compare = childBean.getIndex() - t1.getIndex();
                if (compare > 0) {
                    return 1;
                } else if (compare < 0) {
                    return -1;
                }
                return 0;
            }
        });
        return result;
    }

    /**
     * Membership is decided only by the child id being a key in the relationship map. A child
     * mapped to an empty device set still counts, and a null entity does not.
     */
    private boolean hasChild(ChildEntity entity) {
        if (entity == null) {
            return false;
        }
        Map<String, Set<String>> childDeviceRelationship = DeviceModel.getInstance().getChildDeviceRelationship();
        if (childDeviceRelationship.containsKey(entity.getChildId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the caller's parameters unchanged to the group sort endpoint and returns the wrapped
     * request.
     */
    public Observable<BaseResponse> groupSort(Map<String, String> params) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).groupSort(params));
    }

    /**
     * A null list writes nothing. Each entity's sort index is overwritten with its position in the
     * list, so the server's order becomes the stored order; for example, the third child gets
     * index 2 whatever index its bean carried.
     */
    public void updateChild(List<ChildBean> childBeans) {
        if (childBeans == null) {
            return;
        }
        List<ChildEntity> entities = new ArrayList<>();
        if (childBeans != null) {
            for (int i = 0; i < childBeans.size(); i++) {
                ChildEntity childEntity = childBean2ChildEntity(childBeans.get(i));
                childEntity.setSortIndex(i);
                entities.add(childEntity);
            }
        }

        // An empty list skips the database call.
        if (!entities.isEmpty()) {
            DBCommonService.INSTANCE.saveOrUpdateEntities(entities, ChildEntity.class);
        }
    }

    /**
     * Rebuilds a bean from a stored row. A null type defaults to GroupType's child constant, the
     * int share flag becomes a string, the sort index becomes the bean index and the flat profile
     * columns go into a new ProfileBean. The device list is not filled in.
     */
    public ChildBean childEntity2ChildBean(ChildEntity childEntity) {
        if (childEntity == null) {
            return null;
        }
        ChildBean bean = new ChildBean();
        bean.setAvatar(childEntity.getAvatar());
        bean.setId(childEntity.getChildId());
        bean.setNickname(childEntity.getNickname());
        bean.setIs_share(String.valueOf(childEntity.getIsShare()));
        bean.setType(childEntity.getType() == null ? GroupType.Companion.getGROUP_TYPE_CHILD() : childEntity.getType());
        bean.setIndex(childEntity.getSortIndex());
        ProfileBean profile = new ProfileBean();
        profile.setBirthday(childEntity.getBirthday());
        profile.setGender(childEntity.getGender());
        profile.setHeight(childEntity.getHeight());
        profile.setHeight_unit(childEntity.getHeight_unit());
        profile.setWeight(childEntity.getWeight());
        profile.setWeight_unit(childEntity.getWeight_unit());
        bean.setProfile(profile);
        return bean;
    }

    /**
     * Performs the reverse mapping and stamps the current user id, which the child lookups use as
     * a match condition. The share string goes through StringUtil.safeParseInt, and the profile
     * columns are only filled when the bean has a profile.
     */
    public ChildEntity childBean2ChildEntity(ChildBean bean) {
        if (bean == null) {
            return null;
        }
        ChildEntity entity = new ChildEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setAvatar(bean.getAvatar());
        entity.setChildId(bean.getId());
        entity.setIsShare(StringUtil.safeParseInt(bean.getIs_share()));
        entity.setNickname(bean.getNickname());
        entity.setType(bean.getType());
        entity.setSortIndex(bean.getIndex());
        ProfileBean profile = bean.getProfile();
        if (profile != null) {
            entity.setBirthday(profile.getBirthday());
            entity.setGender(profile.getGender());
            entity.setWeight(profile.getWeight());
            entity.setWeight_unit(profile.getWeight_unit());
            entity.setHeight(profile.getHeight());
            entity.setHeight_unit(profile.getHeight_unit());
        }
        return entity;
    }

    /**
     * Deletes the current user's row for this child, then removes the child from the relationship
     * map and saves the map. Next it clears the child id on that child's stored device info rows
     * and saves them. Finally it notifies listeners with the rebuilt child list, which no longer
     * contains this child because the map entry is already gone.
     */
    public void deleteChildByChildId(String childId) {
        ChildEntity childEntity = new ChildEntity();
        childEntity.setUserId(UserViewModel.getInstance().getUserId());
        childEntity.setChildId(childId);
        DBCommonService.INSTANCE.deleteEntity(childEntity, ChildEntity.class);
        Map<String, Set<String>> childDeviceRelationship = DeviceModel.getInstance().getChildDeviceRelationship();
        childDeviceRelationship.remove(childId);
        DeviceModel.getInstance().saveChildDeviceRelationship(childDeviceRelationship);

        DeviceBasicInfoEntity infoEntity1 = new DeviceBasicInfoEntity();
        infoEntity1.setUserId(UserViewModel.getInstance().getUserId());
        infoEntity1.setChildId(childId);
        List<DeviceBasicInfoEntity> infoEntities = DBCommonService.INSTANCE.getEntityByCondition(infoEntity1, DeviceBasicInfoEntity.class);
        for (DeviceBasicInfoEntity infoEntity : infoEntities) {
            infoEntity.setChildId(null);
        }
        DBCommonService.INSTANCE.saveEntities(infoEntities, DeviceBasicInfoEntity.class);

        DravafenGlobalViewModel.Companion.childDeviceViewModel().notifyChildAndDeviceListChange(getAllChild());
    }
}
