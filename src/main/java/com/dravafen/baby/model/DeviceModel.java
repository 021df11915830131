/*
 * Keeps the app's picture of which devices exist and which child each one is bound to. It fetches
 * device data from the server as RxJava Observables. On success it writes the results into several
 * local stores and pushes them into the global view models. The stores are SharedPreferences JSON
 * under fixed keys, the DeviceBasicInfoEntity table reached through DBCommonService, and the
 * SPTuyaDevice list. The local query methods then read those stores back. A device counts as bound
 * only when the map saved under KEY_CHILD_DEVICE_RELATIONSHIP lists its dev id under its own child
 * id, so bound lookups return nothing until that map has been saved, normally by getAllDevice. The
 * network chains do their side effects on Schedulers.io and deliver results on the Android main
 * thread.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravafen.baby.activity.appsetting.ManagerDeviceActivity;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.request.UpdateDeviceInfoRequest;
import com.dravafen.baby.api.response.BindDeviceResponse;
import com.dravafen.baby.api.response.BindUserDeviceResponse;
import com.dravafen.baby.app.AppContextRecord;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.BaseStationBean;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.FirmwareUpdateBean;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.bean.UpdateBabyBean;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.db.dao.DeviceBasicInfoDAO;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.newhome.sock.net.ISockAPI;
import com.dravafen.baby.newhome.sock.net.SockSettingResponse;
import com.dravafen.baby.newhome.sock.viewmodel.SockViewModel;
import com.dravafen.baby.newhome.upgrade.bean.FirmwareCheckBean;
import com.dravafen.baby.service.RealDataService;
import com.dravafen.baby.setting.schedule.baby.BabyScheduleAddBean;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no instance fields. Every method reads or writes preferences, the database or the view
 * models, so calling through getInstance() or through this gives the same results.
 */
public class DeviceModel {
    private static final String TAG = "DeviceModel";

    /**
     * Private so that the only instance is the one Holder creates.
     */
    private DeviceModel() {
    }

    /**
     * Lazy holder idiom: Holder is initialised by the JVM on its first access, which creates
     * exactly one DeviceModel without explicit locking.
     */
    public static DeviceModel getInstance() {
        return Holder.instance;
    }

    /**
     * Combines the unbound-device request with the station list and marks which unbound devices
     * belong to a station. Observable.zip waits for one item from each source, and an error from
     * either source ends the combined stream with that error.
     */
    public Observable<ManagerDeviceActivity.DeviceDTO> getUnBindStationAndDevice() {
        // getUnBindDevice already stores the unbound data on the io thread and switches to the
        // main thread before its item reaches the zip.
        Observable<AllDeviceResponse> allDevice = getInstance().getUnBindDevice();
        Observable<BaseStationBean> station = NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getStationList());
        return Observable.zip(allDevice, station, new BiFunction<AllDeviceResponse, BaseStationBean, ManagerDeviceActivity.DeviceDTO>() {
            @Override
            public ManagerDeviceActivity.DeviceDTO apply(AllDeviceResponse unBindDevices, BaseStationBean stationBean) throws Exception {
                ManagerDeviceActivity.DeviceDTO deviceDTO = new ManagerDeviceActivity.DeviceDTO();
                deviceDTO.baseStationBean = stationBean;
                deviceDTO.unBindBabyList = unBindDevices;
                return deviceDTO;
            }
        }).flatMap(new Function<ManagerDeviceActivity.DeviceDTO, ObservableSource<ManagerDeviceActivity.DeviceDTO>>() {
            @Override
            public ObservableSource<ManagerDeviceActivity.DeviceDTO> apply(ManagerDeviceActivity.DeviceDTO deviceDTO) throws Exception {
                List<DeviceBean> bbDevicewithStation = new ArrayList<>();
                // The nested no_child list is read only when the response reports unbound devices.
                // Otherwise the result list stays empty.
                if (deviceDTO.unBindBabyList != null && deviceDTO.unBindBabyList.hasNoChild()) {
                    if (deviceDTO.baseStationBean != null && deviceDTO.baseStationBean.getData() != null) {
                        // Compares every station against every unbound device. A device's
                        // numeric-looking id is turned into a string before matching, so id 42
                        // matches a station device_id of "42". A device that matches two stations
                        // is added twice.
                        for (BaseStationBean.DataBean bean : deviceDTO.baseStationBean.getData()) {
                            for (DeviceBean device : deviceDTO.unBindBabyList.getData().getNo_child()) {
                                if (TextUtils.equals(device.getId() + "", bean.getDevice_id())) {
                                    bbDevicewithStation.add(device);
                                }
                            }
                        }
                    }
                }
                // Always assigned, as an empty list when either source is missing, so consumers of
                // bbDeviceByStation need no null check.
                deviceDTO.bbDeviceByStation = bbDevicewithStation;
                return Observable.just(deviceDTO);
            }
        });
    }

    /**
     * Main sync of the user's device list. A successful response rebuilds the device entities, the
     * SPTuyaDevice list, the child-to-device map and the unbound id set, in that order, before the
     * extra consumers run and the result reaches the main thread.
     */
    public Observable<AllDeviceResponse> getAllDevice() {
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .getAllDevice())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<AllDeviceResponse>() {
                    @Override
                    public void accept(AllDeviceResponse allDeviceResponse) throws Exception {
                        // Clears the cached combined list at the start of every successful
                        // response. getAllDeviceInCache and currentUserHasDevice therefore see no
                        // devices while this key is absent.
                        SPUtils.removeKey("ALL_DEVICE_BB_AND_TUYA");
                        // Flattened list of every device in the response, bound ones from each
                        // child first and then the unbound ones, all handed to updateDevice
                        // together.
                        List<DeviceBean> devices = new ArrayList<>();
                        if (allDeviceResponse.hasChild()) {
                            List<ChildBean> child = allDeviceResponse.getData().getChild();
                            for (ChildBean bean : child) {
                                // Null children and children whose getDevice4Update returns null
                                // are skipped rather than failing the whole sync.
                                if (bean != null) {
                                    List<DeviceBean> device = bean.getDevice4Update();
                                    if (device != null) {
                                        devices.addAll(device);
                                    }
                                }
                            }
                        }
                        if (allDeviceResponse.hasNoChild()) {
                            List<DeviceBean> unCode = allDeviceResponse.getData().getNo_child();
                            devices.addAll(unCode);
                        }
                        // updateDevice needs the full flattened list, because its service,
                        // Bluetooth and sock decisions depend on what kinds of device appear
                        // anywhere in it.
                        updateDevice(devices);
                        // When the response has no children, null is passed. That removes the
                        // relationship key, so hasDeviceByEntity then reports every device as
                        // unbound.
                        saveChildDeviceRelationship(allDeviceResponse.hasChild() ? allDeviceResponse.getData().getChild() : null);
                        // Passing null leaves the previously saved unbound id set in place,
                        // because saveUnboundDeviceList returns early on null or empty input.
                        saveUnboundDeviceList(allDeviceResponse.hasNoChild() ? allDeviceResponse.getData().getNo_child() : null);
                        // Deletes every stored entity of this user whose version flag is the one
                        // set by setStationVersion.
                        deleteStationDevices();
                        // The flag is true after a successful pull and false after a failed one
                        // (see the doOnError below), so readers can tell whether the local stores
                        // reflect a server response.
                        com.dravafen.baby.utils.sp.SPUtils.putBoolean("HAS_PULL_DEVICE_LIST_FROM_THE_SERVER", true);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        com.dravafen.baby.utils.sp.SPUtils.putBoolean("HAS_PULL_DEVICE_LIST_FROM_THE_SERVER", false);
                    }
                })
                .doOnNext(new DeviceListConsumer(this))
                .doOnError(new DeviceListErrorConsumer(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parses the combined cache on every call and returns a new list. Changes to the returned list
     * are not written back, and a missing or empty key gives an empty list.
     */
    public List<DeviceBean> getAllDeviceInCache() {
        String allCache = SPUtils.getString("ALL_DEVICE_BB_AND_TUYA");
        if (!StringUtil.isEmpty(allCache)) {
            return new Gson().fromJson(allCache, new TypeToken<List<DeviceBean>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    /**
     * Linear search of the parsed cache that compares ids as strings and returns the first match.
     * Returns null when the cache is empty or holds no such id.
     */
    public DeviceBean getDeviceByIdInCache(String id) {
        String allCache = SPUtils.getString("ALL_DEVICE_BB_AND_TUYA");
        if (!StringUtil.isEmpty(allCache)) {
            List<DeviceBean> list = new Gson().fromJson(allCache, new TypeToken<List<DeviceBean>>() {
            }.getType());
            if (list != null && !list.isEmpty()) {
                for (DeviceBean bean : list) {
                    if (TextUtils.equals(id, bean.getId() + "")) {
                        return bean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Replaces the cached entry whose id equals bean's id and rewrites the whole JSON list. It
     * never inserts: an empty cache or an id not found leaves the cache unchanged.
     */
    public void updateDeviceInfo(DeviceBean bean) {
        String allCache = SPUtils.getString("ALL_DEVICE_BB_AND_TUYA");
        if (!StringUtil.isEmpty(allCache)) {
            List<DeviceBean> list = new Gson().fromJson(allCache, new TypeToken<List<DeviceBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                int index = -1;
                for (int i = 0; i < list.size(); i++) {
                    // TextUtils.equals treats two null ids as equal, so a bean with a null id
                    // replaces the first cached entry that also has a null id.
                    if (TextUtils.equals(bean.getId(), list.get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    list.set(index, bean);
                    SPUtils.putString("ALL_DEVICE_BB_AND_TUYA", new Gson().toJson(list));
                }
            }
        }
    }

    /**
     * Renames a device only. The child id and user code are passed as null to the fuller overload.
     */
    public void updateDeviceInfo(String dev_id, String name, Observer<String> observer) {
        updateDeviceInfo(dev_id, null, name, null, observer);
    }

    /**
     * Fire-and-forget update. When observer is null, a BluetoothReportObserver built on this model
     * receives the outcome instead.
     */
    public void updateDeviceInfo(String dev_id, String childId, String name, String user_code, Observer<String> observer) {
        Observer<String> observerLast = observer;
        if (observerLast == null) {
            observerLast = new BluetoothReportObserver(this);
        }
        UpdateDeviceInfoRequest deviceInfoRequest = new UpdateDeviceInfoRequest(childId, name, user_code);
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .updateDeviceInfo(dev_id, deviceInfoRequest.getParams()))
                .observeOn(Schedulers.io())
                .map(new Function<BaseResponse, String>() {
                    @Override
                    public String apply(BaseResponse baseResponse) throws Exception {
                        return "";
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(observerLast);
    }

    /**
     * Same endpoint as the other updateDeviceInfo overloads, but it builds the request from all
     * profile fields and returns the Observable for the caller to subscribe to.
     */
    public Observable<BaseResponse> updateDeviceInfo(String dev_id, String childId, String name, String user_code, String zone, String sn, String uuid, String old, String time_zone) {
        UpdateDeviceInfoRequest deviceInfoRequest = new UpdateDeviceInfoRequest(childId, name, zone, sn, uuid, old, time_zone, user_code);
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .updateDeviceInfo(dev_id, deviceInfoRequest.getParams()));
    }

    /**
     * Sends an already built request unchanged, for callers that fill UpdateDeviceInfoRequest
     * themselves.
     */
    public Observable<BaseResponse> updateDeviceInfo(String dev_id, UpdateDeviceInfoRequest deviceInfoRequest) {
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .updateDeviceInfo(dev_id, deviceInfoRequest.getParams()));
    }

    /**
     * Sends a raw parameter map, bypassing UpdateDeviceInfoRequest entirely.
     */
    public Observable<BaseResponse> updateDeviceInfo(String dev_id, Map<String, String> map) {
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .updateDeviceInfo(dev_id, map));
    }

    /**
     * Picks one bound Bluetooth device of baby, sock or fever kind. It queries the current user's
     * entities with the BLE version flag, keeps those bound to their child in the relationship
     * map, and returns the first in query order, or null when none qualify.
     */
    public DeviceBean getBleDevice() {
        DeviceBasicInfoEntity entity = new DeviceBasicInfoEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setBleVersion();
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(entity, DeviceBasicInfoEntity.class);
        List<DeviceBean> result = new ArrayList<>();
        for (DeviceBasicInfoEntity ent : list) {
            DeviceBean bean = deviceEntity2DeviceBean(ent);
            if (getInstance().hasDeviceByEntity(ent)) {
                if (bean.isSock() || bean.isFever() || bean.isBaby())
                    result.add(bean);
            }
        }
        if (result.isEmpty()) {
            return null;
        } else {
            return result.get(0);
        }
    }

    /**
     * Fetches one device by client id and pushes it into its view model. Nothing is written to the
     * database here; the view model's updateInfo receives the entity with the flag true.
     */
    public Observable<UpdateBabyBean> getDeviceInfoById(String client_id) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance()
                .getService(IServerAPI.class)
                .getDeviceInfo(client_id))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<UpdateBabyBean>() {
                    @Override
                    public void accept(UpdateBabyBean updateBabyBean) throws Exception {
                        DeviceBean device = updateBabyBean.getData();
                        if (device == null)
                            return;
                        DeviceBasicInfoEntity entity = new DeviceBasicInfoEntity();
                        entity.setUserId(UserViewModel.getInstance().getUserId());
                        entity.setChildId(device.getChild_id());
                        entity.setDevId(device.getId());
                        // The lookup matches user, child id and dev id. A device now reported
                        // under a different child finds no stored row, so a Bluetooth device's
                        // status falls back to 0.
                        DeviceBasicInfoEntity stored = DBCommonService.INSTANCE.getUniqueByCondition(entity, DeviceBasicInfoEntity.class);
                        // For Bluetooth devices the server's status is replaced by the locally
                        // stored one, or by 0 when there is no row or its status is null.
                        if (device.isBlue()) {
                            if (stored == null)
                                device.setStatus(0);
                            else
                                device.setStatus(stored.getStatus() == null ? 0 : stored.getStatus());
                        }
                        DeviceBasicInfoEntity deviceEntity = getInstance().deviceBean2DeviceEntity(device);
                        // Socks and every other device kind go to separate view models, each keyed
                        // by dev id.
                        if (device.isSock()) {
                            DravafenGlobalViewModel.Companion.sockViewModel(deviceEntity.getDevId()).updateInfo(deviceEntity, true);
                        } else {
                            DravafenGlobalViewModel.Companion.babyViewModel(deviceEntity.getDevId()).updateInfo(deviceEntity, true);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches devices without a child. The two consumers handle the stored side effects on the io
     * thread, and the result is delivered on the main thread.
     */
    public Observable<AllDeviceResponse> getUnBindDevice() {
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance()
                        .getService(IServerAPI.class)
                        .getUnBindDevice())
                .observeOn(Schedulers.io())
                .doOnNext(new UnboundDeviceResponseConsumer(this))
                .doOnError(new UnboundDeviceErrorConsumer(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Lists every device bound to childId, from both the database and the SPTuyaDevice list. It
     * returns an empty list, never null, when the map is empty, lacks the child, or holds no ids
     * for it.
     */
    public List<DeviceBean> getAllBoundDevicesByChildId(String childId) {
        List<DeviceBean> result = new ArrayList<>();
        Map<String, Set<String>> map = getChildDeviceRelationship();
        if (map.isEmpty())
            return result;
        // A key present but mapped to null passes this check and is caught by the null test that
        // follows.
        if (!map.containsKey(childId))
            return result;
        Set<String> devices = map.get(childId);
        if (devices == null || devices.isEmpty())
            return result;
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setChildId(childId);
        // The DAO narrows by user, child and the id set. Each row is then checked again against
        // the map, so with map {"c1":["d1"]} a row d1 stored under child c1 is kept and one stored
        // under c2 is not.
        List<DeviceBasicInfoEntity> list = ((DeviceBasicInfoDAO) DBManagerFactory.getInstance().getDAO(DeviceBasicInfoEntity.class)).getDeviceByIds(condition, devices);
        if (list != null) {
            for (DeviceBasicInfoEntity entity : list) {
                if (getInstance().hasDeviceByEntity(entity))
                    result.add(deviceEntity2DeviceBean(entity));
            }
        }
        // These devices are converted to entities only to reuse the hasDeviceByEntity check. The
        // converted entities are not saved.
        List<DeviceBean> tuyaDevices = SPTuyaDevice.getTuyaDeviceListByChildId(childId);
        if (tuyaDevices != null)
            for (DeviceBean bean : tuyaDevices) {
                if (getInstance().hasDeviceByEntity(getInstance().deviceBean2DeviceEntity(bean)))
                    result.add(bean);
            }
        return result;
    }

    /**
     * Lists every bound device of the current user from the database and the SPTuyaDevice list. An
     * empty relationship map returns an empty list at once, whatever the stores hold.
     */
    public List<DeviceBean> getAllBoundDevices() {
        List<DeviceBean> result = new ArrayList<>();
        Map<String, Set<String>> map = getChildDeviceRelationship();
        if (map.isEmpty())
            return result;

        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(condition, DeviceBasicInfoEntity.class);
        if (list != null) {
            for (DeviceBasicInfoEntity entity : list) {
                if (getInstance().hasDeviceByEntity(entity))
                    result.add(deviceEntity2DeviceBean(entity));
            }
        }
        List<TuyaDeviceBean> tuyaDevices = SPTuyaDevice.getTuyaAllDeviceList();
        if (tuyaDevices != null)
            for (DeviceBean bean : tuyaDevices) {
                if (getInstance().hasDeviceByEntity(getInstance().deviceBean2DeviceEntity(bean)))
                    result.add(bean);
            }
        return result;
    }

    /**
     * Filters getAllBoundDevicesByChildId with the bean's own isCamera, so it inherits that
     * method's binding checks.
     */
    public List<DeviceBean> getBoundCamerasByChildId(String childId) {
        List<DeviceBean> allDevices = getAllBoundDevicesByChildId(childId);
        List<DeviceBean> result = new ArrayList<>();
        for (DeviceBean deviceBean : allDevices) {
            if (deviceBean.isCamera()) {
                result.add(deviceBean);
            }
        }
        return result;
    }

    /**
     * Keeps baby, sock and fever devices from the child's bound list, both the database ones and
     * the SPTuyaDevice ones.
     */
    public List<DeviceBean> getBoundDravafenDevicesByChildId(String childId) {
        List<DeviceBean> allDevices = getAllBoundDevicesByChildId(childId);
        List<DeviceBean> result = new ArrayList<>();
        for (DeviceBean deviceBean : allDevices) {
            if (deviceBean.isBaby() || deviceBean.isSock() || deviceBean.isFever()) {
                result.add(deviceBean);
            }
        }
        return result;
    }

    /**
     * Reads only the SPTuyaDevice list for the child and keeps the power strips. Unlike
     * getAllBoundDevicesByChildId, it does not consult the relationship map.
     */
    public List<DeviceBean> getBoundPowerStripByChildId(String childId) {
        List<DeviceBean> result = new ArrayList<>();
        List<DeviceBean> tuyaDevices = SPTuyaDevice.getTuyaDeviceListByChildId(childId);
        for (DeviceBean tuyaDevice : tuyaDevices) {
            if (tuyaDevice.isPowerStrip())
                result.add(tuyaDevice);
        }
        return result;
    }

    /**
     * Unbinds on the server. Only after a successful reply does it clear the device's view model,
     * delete its local row and notify the child device list. On error the local state is untouched
     * and the error reaches the subscriber.
     */
    public Observable<Boolean> unbindDeviceSafe(String devId) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).unbindDevice(devId))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                        deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                        deviceBasicInfoEntity.setDevId(devId);
                        DeviceBasicInfoEntity entity = DBCommonService.INSTANCE.getUniqueByCondition(deviceBasicInfoEntity, DeviceBasicInfoEntity.class);
                        if (entity != null) {
                            DeviceBean bean = deviceEntity2DeviceBean(entity);
                            // Camera view models are keyed by client id, as in updateDevice's
                            // videoViewModel call, while the other kinds are keyed by dev id.
                            if (bean.isCamera()) {
                                DravafenGlobalViewModel.Companion.clearViewModelByDevId(entity.getClientId());
                            } else {
                                DravafenGlobalViewModel.Companion.clearViewModelByDevId(devId);
                            }
                        }
                        // Runs even when no row was found. The delete condition is user plus dev
                        // id, so every row of this user with that id goes. The relationship map is
                        // not touched here; deleteDeviceIdFromCache handles that.
                        DBCommonService.INSTANCE.deleteEntity(deviceBasicInfoEntity, DeviceBasicInfoEntity.class);

                        // Re-sends the full child list so the child-device screen rebuilds after
                        // the row is gone.
                        DravafenGlobalViewModel.Companion.childDeviceViewModel().notifyChildAndDeviceListChange(ChildModel.getInstance().getAllChild());
                    }
                }).flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(BaseResponse baseResponse) throws Exception {
                        return Observable.just(true);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A negative delayTime leaves delay_time out of the request, so only values of 0 and above are
     * sent.
     */
    public Observable<BaseResponse> delayAlarm(String time, String mac, int delayTime) {
        Map<String, String> map = new ArrayMap<>();
        if (delayTime >= 0) {
            map.put("delay_time", String.valueOf(delayTime));
        }
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).delayAlarm(time, mac, map));
    }

    /**
     * Both keys are always present in the map. An empty token is stored as an explicit null value
     * rather than as an empty string or a missing key.
     */
    public Observable<BaseResponse> bindPushToken(String token, String umToken) {
        Map<String, String> map = new HashMap<>();
        if (StringUtil.isEmpty(token)) {
            map.put("device_token", null);
        } else {
            map.put("device_token", token);
        }
        if (StringUtil.isEmpty(umToken)) {
            map.put("um_device_token", null);
        } else {
            map.put("um_device_token", umToken);
        }

        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).bindPushToken(map));
    }

    /**
     * Registers an SDK device with the server. The account manager's email and password go in as
     * email and user_code.
     */
    public Observable<BindDeviceResponse> bindTuyaDevice(com.calverex.smart.sdk.bean.DeviceBean deviceBean, int type, int subType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        // A subType of -1 means none: sub_type is left out.
        if (subType != -1) {
            map.put("sub_type", String.valueOf(subType));
        }
        map.put("client_id", deviceBean.devId);
        TuyaAccountManager manager = TuyaAccountManager.getTuyaManager();
        map.put("email", manager.getTuyaEmail());
        map.put("user_code", manager.getTuyaPassword());
        if (StringUtil.isNotEmpty(deviceBean.getMac()))
            map.put("mac", deviceBean.getMac());
        // An empty IP falls back to the loopback address. time_zone and firmware_ver are put even
        // when null, whereas mac, uuid and hardware_ver are added only when non-empty.
        map.put("ip", StringUtil.isEmpty(deviceBean.getIp()) ? "127.0.0.1" : deviceBean.getIp());
        map.put("time_zone", deviceBean.getTimezoneId());
        map.put("firmware_ver", deviceBean.getVerSw());
        if (StringUtil.isNotEmpty(deviceBean.getUuid()))
            map.put("uuid", deviceBean.getUuid());
        if (StringUtil.isNotEmpty(deviceBean.getProductId()))
            map.put("hardware_ver", deviceBean.getProductId());
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).bindTuyaDevice(map));
    }

    /**
     * Links an already registered device to a child on the server. No local store changes here;
     * the next getAllDevice picks it up.
     */
    public Observable<BaseResponse> bindChildAndDevice(String child_id, String id) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).bindChildAndDevice(child_id, id));
    }

    /**
     * Server call shared by postBindBabyInfo, which builds the parameter map for it.
     */
    public Observable<BindUserDeviceResponse> bindUserAndDevice(HashMap<String, String> params) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).bindUserAndDevice(params));
    }

    /**
     * True only when at least one bound device is a Bluetooth device of type 1, 6 or 13 and no
     * bound device is anything else. For example, a BLE type-6 device plus a camera gives false,
     * and an empty list gives false.
     */
    public boolean hasOnlyBleDevice() {
        List<DeviceBean> list = getAllBoundDevices();
        boolean hasBle = false;
        boolean hasOther = false;
        for (DeviceBean bean : list) {
            if (bean.isBlue() && (bean.getType() == 6 || bean.getType() == 13 || bean.getType() == 1)) {
                hasBle = true;
            } else {
                hasOther = true;
            }
        }
        return hasBle && !hasOther;
    }

    /**
     * True as soon as any bound device is Bluetooth with type 1, 6 or 13. Other devices present do
     * not matter, unlike in hasOnlyBleDevice.
     */
    public boolean hasBleDevice() {
        List<DeviceBean> list = getAllBoundDevices();
        for (DeviceBean bean : list) {
            if (bean.isBlue() && (bean.getType() == 6 || bean.getType() == 13 || bean.getType() == 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain request with no parameters and no local side effects.
     */
    public Observable<FirmwareUpdateBean> checkSenseFirmUpdate() {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).firmwareCheck());
    }

    /**
     * Both parameters go to the server as given, without validation.
     */
    public Observable<FirmwareCheckBean> checkDeviceFirmUpdate(String type, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getFirmwareInfoById(map));
    }

    /**
     * Fetches a baby device's profile and copies its status into the stored row. The row's view
     * model is then updated with the flag false, where the sync paths pass true.
     */
    public Observable<BabyDeviceSettingResponse> getDeviceProfile(String devId) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getBabyProfile(devId))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BabyDeviceSettingResponse>() {
                    @Override
                    public void accept(BabyDeviceSettingResponse babyDeviceSettingResponse) throws Exception {
                        // A null response or null data skips the status copy but still reaches
                        // DeviceSettingResponseConsumer below.
                        if (babyDeviceSettingResponse == null || babyDeviceSettingResponse.getData() == null)
                            return;

                        DeviceBasicInfoEntity basicInfoEntity = new DeviceBasicInfoEntity();
                        basicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                        basicInfoEntity.setDevId(babyDeviceSettingResponse.getData().getDeviceInfo().getId());
                        // Only an existing row is updated. A device with no local row gets no new
                        // row from this path.
                        DeviceBasicInfoEntity entity = DBCommonService.INSTANCE.getUniqueByCondition(basicInfoEntity, DeviceBasicInfoEntity.class);
                        if (entity != null) {
                            entity.setStatus(babyDeviceSettingResponse.getData().getDeviceInfo().getStatus());
                            DBCommonService.INSTANCE.updateEntity(entity, DeviceBasicInfoEntity.class);
                            DravafenGlobalViewModel.Companion.babyViewModel(entity.getDevId()).updateInfo(entity, false);
                        }
                    }
                })
                .doOnNext(new DeviceSettingResponseConsumer(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sock counterpart of getDeviceProfile. uuid is not sent to the server; it is handed only to
     * SockSettingConsumer.
     */
    public Observable<SockSettingResponse> getSockProfile(String deviceId, String uuid) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(ISockAPI.class).getSockProfile(deviceId))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<SockSettingResponse>() {
                    @Override
                    public void accept(SockSettingResponse sockSettingResponse) throws Exception {
                        // Only missing data is checked here, not a null response.
                        if (sockSettingResponse.getData() == null)
                            return;

                        DeviceBasicInfoEntity basicInfoEntity = new DeviceBasicInfoEntity();
                        basicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                        basicInfoEntity.setDevId(sockSettingResponse.getData().getDevice_info().getId());
                        DeviceBasicInfoEntity entity = DBCommonService.INSTANCE.getUniqueByCondition(basicInfoEntity, DeviceBasicInfoEntity.class);
                        if (entity != null) {
                            entity.setStatus(sockSettingResponse.getData().getDevice_info().getStatus());
                            DBCommonService.INSTANCE.updateEntity(entity, DeviceBasicInfoEntity.class);
                            DravafenGlobalViewModel.Companion.sockViewModel(entity.getDevId()).updateInfo(entity, false);
                        }
                    }
                })
                .doOnNext(new SockSettingConsumer(this, uuid))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A station alone counts as having a device. Otherwise the answer comes from the combined
     * cache, so it is false while getAllDevice has cleared that key.
     */
    public boolean currentUserHasDevice() {
        if (StationModel.getInstance().hasStation())
            return true;
        List<DeviceBean> list = getAllDeviceInCache();
        if (list == null)
            return false;
        return !list.isEmpty();
    }

    public Observable<BabyScheduleAddBean> editSchedule(String client_id, Map<String, String> map) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).editSchedule(client_id, map));
    }

    public Observable<BabyScheduleAddBean> addScaleRecord(Map<String, String> map) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).addScaleRecord(map));
    }

    /**
     * Builds the bind parameters for a baby device. hardware_ver and firmware_ver are added only
     * when non-empty, while mac, uuid and ble_code are put even when null.
     */
    public Observable<BindUserDeviceResponse> postBindBabyInfo(String clientId, int type, int subType, String version, String hard, String mac, String uuid, String ble_code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // subType is always sent, even when -1, unlike bindTuyaDevice, which leaves out a -1.
        params.put("sub_type", String.valueOf(subType));
        params.put("client_id", clientId);
        if (hard != null && !StringUtil.isEmpty(hard)) {
            params.put("hardware_ver", hard);
        }
        if (version != null && !StringUtil.isEmpty(version)) {
            params.put("firmware_ver", version);
        }
        params.put("mac", mac);
        params.put("uuid", uuid);
        params.put("ble_code", ble_code);
        return DeviceModel.getInstance().bindUserAndDevice(params);
    }

    /**
     * Converts a stored row into a bean. Null input gives null. The BLE flag becomes "1" or "0"
     * and the numeric sub type becomes a string.
     */
    public DeviceBean deviceEntity2DeviceBean(DeviceBasicInfoEntity entity) {
        if (entity == null)
            return null;
        DeviceBean bean = new DeviceBean();

        bean.setIs_blue(entity.isBle() ? "1" : "0");
        bean.setHardware_ver(entity.getHardwareVersion());
        bean.setFirmware_ver(entity.getFirmwareVersion());
        bean.setClient_id(entity.getClientId());
        bean.setId(entity.getDevId());
        bean.setType(entity.getDravafenDeviceType());
        bean.setSub_type(String.valueOf(entity.getDeviceSubType()));
        bean.setName(entity.getDeviceName());
        bean.setBle_code(entity.getBleVerifyCode());
        bean.setChild_id(entity.getChildId());
        bean.setActive(entity.getActive());
        // A null stored status leaves the bean's default status in place instead of copying null.
        if (entity.getStatus() != null)
            bean.setStatus(entity.getStatus());
        bean.setBatchVersion(entity.getBatchVersion());
        bean.setMac(entity.getMac());
        bean.setUuid(entity.getUuid());
        bean.setUserId(entity.getUserId());

        return bean;
    }

    /**
     * Converts a bean into an entity for the current user, whatever userId the bean carries.
     * Hardware version, batch version, IP and time zone are not copied, so a
     * bean-to-entity-to-bean round trip loses them.
     */
    public DeviceBasicInfoEntity deviceBean2DeviceEntity(DeviceBean bean) {
        DeviceBasicInfoEntity entity = new DeviceBasicInfoEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setChildId(bean.getChild_id());
        entity.setDevId(bean.getId());
        // The version flag comes only from isBlue: Bluetooth beans get the BLE flag, and every
        // other bean gets the station flag that deleteStationDevices deletes by.
        if (bean.isBlue())
            entity.setBleVersion();
        else entity.setStationVersion();

        entity.setActive(bean.getActive());
        entity.setStatus(bean.getStatus());
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setDeviceName(bean.getName());
        entity.setDravafenDeviceType(bean.getType());
        entity.setDeviceSubType(bean.getSub_type());
        entity.setMac(bean.getMac());
        entity.setUuid(bean.getUuid());
        entity.setBleVerifyCode(bean.getBle_code());
        entity.setClientId(bean.getClient_id());
        entity.setFirmwareVersion(bean.getFirmware_ver());
        return entity;
    }

    /**
     * Stores only the ids, as a JSON set, so duplicate ids collapse. Null or empty input keeps the
     * previous stored set.
     */
    public void saveUnboundDeviceList(List<DeviceBean> list) {
        if (list == null || list.isEmpty())
            return;
        Set<String> idSet = new HashSet<>();
        for (DeviceBean deviceBean : list) {
            idSet.add(deviceBean.getId());
        }
        SPUtils.putString("KEY_UNBOUND_DEVICE_LIST", new Gson().toJson(idSet));
    }

    /**
     * Returns a new set on each call, empty when nothing is stored, so callers can test membership
     * without a null check.
     */
    public Set<String> getUnboundDeviceIds() {
        Set<String> result = new HashSet<>();
        String unboundDeviceStr = SPUtils.getString("KEY_UNBOUND_DEVICE_LIST", null);
        if (StringUtil.isNotEmpty(unboundDeviceStr)) {
            result = new Gson().fromJson(unboundDeviceStr, new TypeToken<Set<String>>() {
            });
        }
        return result;
    }

    /**
     * Rebuilds the child-to-device map from the server's child list. Children with no devices
     * still get a key with an empty set. Repeated child ids merge, so two entries for c1 holding
     * d1 and d2 give {"c1":["d1","d2"]}.
     */
    public void saveChildDeviceRelationship(List<ChildBean> list) {
        Map<String, Set<String>> childDeviceMap = new HashMap<>();
        if (list != null && !list.isEmpty()) {
            for (ChildBean childBean : list) {
                Set<String> devices = childDeviceMap.get(childBean.getId());
                if (devices == null) {
                    devices = new HashSet<>();
                    childDeviceMap.put(childBean.getId(), devices);
                }
                List<DeviceBean> deviceBeans = childBean.getDevice4Update();
                if (deviceBeans != null && !deviceBeans.isEmpty()) {
                    for (DeviceBean deviceBean : deviceBeans) {
                        devices.add(deviceBean.getId());
                    }
                }
            }
            SPUtils.putString("KEY_CHILD_DEVICE_RELATIONSHIP", new Gson().toJson(childDeviceMap));
        } else {
            SPUtils.removeKey("KEY_CHILD_DEVICE_RELATIONSHIP");
        }
    }

    /**
     * Writes the given map exactly as it is. An empty map is stored as {} rather than removing the
     * key.
     */
    public void saveChildDeviceRelationship(Map<String, Set<String>> list) {
        SPUtils.putString("KEY_CHILD_DEVICE_RELATIONSHIP", new Gson().toJson(list));
    }

    /**
     * Parses the stored JSON on each call and returns a new map. Edits to it persist only when
     * passed back to saveChildDeviceRelationship.
     */
    public Map<String, Set<String>> getChildDeviceRelationship() {
        Map<String, Set<String>> result = new HashMap<>();
        String allBoundStr = SPUtils.getString("KEY_CHILD_DEVICE_RELATIONSHIP");
        if (StringUtil.isNotEmpty(allBoundStr)) {
            result = new Gson().fromJson(allBoundStr, new TypeToken<Map<String, Set<String>>>() {
            });
        }
        return result;
    }

    /**
     * Returns the first row of type 1, 13 or 6 among the child's mapped ids, in DAO order, or null
     * at any empty step.
     */
    public DeviceBean getSingleBoundDravafenDeviceByChildId(String childId) {
        Map<String, Set<String>> childDeviceRelationships = getChildDeviceRelationship();
        if (childDeviceRelationships.isEmpty())
            return null;
        if (!childDeviceRelationships.containsKey(childId))
            return null;
        Set<String> deviceIds = childDeviceRelationships.get(childId);
        if (deviceIds == null || deviceIds.isEmpty())
            return null;
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setChildId(childId);
        List<DeviceBasicInfoEntity> deviceList = ((DeviceBasicInfoDAO) DBManagerFactory.getInstance().getDAO(DeviceBasicInfoEntity.class)).getDeviceByIds(condition, deviceIds);
        if (deviceList == null || deviceList.isEmpty())
            return null;
        for (DeviceBasicInfoEntity entity : deviceList) {
            // These are the type numbers that isDravafenDevice accepts.
            if (entity.getDravafenDeviceType() == 1 || entity.getDravafenDeviceType() == 13 || entity.getDravafenDeviceType() == 6) {
                return DeviceModel.getInstance().deviceEntity2DeviceBean(entity);
            }
        }
        return null;
    }

    /**
     * Looks up a device only when its id appears under some child in the map. Among the user's
     * rows with that id, the first one stored under the child it is mapped to wins: with
     * {"c1":["d1"]}, rows d1/c2 and d1/c1 give the c1 row.
     */
    public DeviceBean getDeviceByDevId(String devId) {
        Map<String, Set<String>> childDevices = getChildDeviceRelationship();
        if (childDevices.isEmpty())
            return null;
        Set<String> allDevice = new HashSet<>();
        for (Set<String> value : childDevices.values()) {
            allDevice.addAll(value);
        }
        if (allDevice.isEmpty()) {
            return null;
        }
        if(!allDevice.contains(devId))
            return null;

        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setDevId(devId);
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(condition, DeviceBasicInfoEntity.class);

        for (DeviceBasicInfoEntity entity : list) {
            if(hasDeviceByEntity(entity)){
                return deviceEntity2DeviceBean(entity);
            }
        }

        return null;
    }

    /**
     * Finds a row of this user with an empty child id whose id is also in the saved unbound set. A
     * row with a child id is skipped even if its id is in that set.
     */
    public DeviceBean getUnbindDeviceByDevId(String devId) {
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setDevId(devId);
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(condition, DeviceBasicInfoEntity.class);

        if(list.isEmpty())
            return null;

        Set<String> unboundDevices = getUnboundDeviceIds();
        for (DeviceBasicInfoEntity entity : list) {
            if(TextUtils.isEmpty(entity.getChildId())){
                if(unboundDevices.contains(entity.getDevId())){
                    return deviceEntity2DeviceBean(entity);
                }
            }
        }

        return null;
    }

    /**
     * Returns null rather than an empty list when the map, the id set or the DAO result is empty,
     * so callers must null-check. When rows exist but none qualify, it returns an empty list.
     */
    public List<DeviceBean> getBoundDravafenDevices() {
        Map<String, Set<String>> childDeviceRelationships = getChildDeviceRelationship();
        if (childDeviceRelationships.isEmpty())
            return null;
        Set<String> allDevice = new HashSet<>();
        // Collects the ids of every child into one set, so an id mapped under two children is
        // queried once.
        Iterator<Set<String>> it = childDeviceRelationships.values().iterator();
        while (it.hasNext()) {
            Set<String> oneChildDevices = it.next();
            for (String devId : oneChildDevices) {
                allDevice.add(devId);
            }
        }
        if (allDevice.isEmpty())
            return null;
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        List<DeviceBasicInfoEntity> deviceList = ((DeviceBasicInfoDAO) DBManagerFactory.getInstance().getDAO(DeviceBasicInfoEntity.class)).getBoundDevice(condition, allDevice);
        if (deviceList == null || deviceList.isEmpty())
            return null;

        List<DeviceBean> result = new ArrayList<>();
        for (DeviceBasicInfoEntity entity : deviceList) {
            // Each row must be bound to its own child and have type 1, 6 or 13 to be kept.
            if (getInstance().hasDeviceByEntity(entity) && isDravafenDevice(entity.getDravafenDeviceType())) {
                result.add(DeviceModel.getInstance().deviceEntity2DeviceBean(entity));
            }
        }
        return result;
    }

    /**
     * Scans all of the user's rows and keeps bound ones whose bean's isCamera is true. That
     * bean-level test is used here, not this class's isCamera(int).
     */
    public List<DeviceBasicInfoEntity> getAllBoundCamera() {
        List<DeviceBasicInfoEntity> result = new ArrayList<>();
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(condition, DeviceBasicInfoEntity.class);

        for (DeviceBasicInfoEntity entity : list) {
            if (getInstance().hasDeviceByEntity(entity) && getInstance().deviceEntity2DeviceBean(entity).isCamera()) {
                result.add(entity);
            }
        }

        return result;
    }

    /**
     * Returns the unique matching row only when it is bound to its child and its type is 2, 3 or
     * 8. Otherwise it returns null.
     */
    public DeviceBasicInfoEntity getSingleBoundCameraByCondition(DeviceBasicInfoEntity condition) {
        DeviceBasicInfoEntity entity = DBCommonService.INSTANCE.getUniqueByCondition(condition, DeviceBasicInfoEntity.class);
        if (entity == null) return null;
        if (getInstance().hasDeviceByEntity(entity) && isCamera(entity.getDravafenDeviceType())) {
            return entity;
        } else {
            return null;
        }
    }

    /**
     * Same filter as getSingleBoundCameraByCondition, applied to every row matching the condition.
     */
    public List<DeviceBasicInfoEntity> getBoundCamerasByCondition(DeviceBasicInfoEntity condition) {
        List<DeviceBasicInfoEntity> result = new ArrayList<>();
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(condition, DeviceBasicInfoEntity.class);

        for (DeviceBasicInfoEntity entity : list) {
            if (getInstance().hasDeviceByEntity(entity) && isCamera(entity.getDravafenDeviceType())) {
                result.add(entity);
            }
        }

        return result;
    }

    /**
     * Inverse binding test: keeps camera rows that are not listed under their own child in the
     * map, including rows with no child id.
     */
    public List<DeviceBasicInfoEntity> getUnBoundCamerasByCondition(DeviceBasicInfoEntity condition) {
        List<DeviceBasicInfoEntity> result = new ArrayList<>();
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(condition, DeviceBasicInfoEntity.class);

        for (DeviceBasicInfoEntity entity : list) {
            if (!getInstance().hasDeviceByEntity(entity) && isCamera(entity.getDravafenDeviceType())) {
                result.add(entity);
            }
        }

        return result;
    }

    /**
     * Removes devId from the first child set that contains it, then stops, so a copy under a
     * second child stays. The map is saved only when something was removed, and the emptied child
     * keeps its key with an empty set.
     */
    public void deleteDeviceIdFromCache(String devId){
        boolean isSuccess = false;
        Map<String, Set<String>> childDeviceRs = DeviceModel.getInstance().getChildDeviceRelationship();
        if(!childDeviceRs.isEmpty()){
            Iterator<Set<String>> it = childDeviceRs.values().iterator();
            while (it.hasNext()){
                Set<String> devIds = it.next();
                if(devIds.contains(devId)){
                    devIds.remove(devId);
                    isSuccess = true;
                    break;
                }
            }
        }
        if(isSuccess){
            DeviceModel.getInstance().saveChildDeviceRelationship(childDeviceRs);
        }
    }

    /**
     * Searches the database first and then the SPTuyaDevice list by client id. Either way the
     * device must pass the binding check; otherwise the result is null.
     */
    public DeviceBean getDeviceByClientId(String clientId) {
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setClientId(clientId);
        List<DeviceBasicInfoEntity> list = DBCommonService.INSTANCE.getEntityByCondition(condition, DeviceBasicInfoEntity.class);

        for (DeviceBasicInfoEntity entity : list) {
            if(hasDeviceByEntity(entity)){
                return deviceEntity2DeviceBean(entity);
            }
        }

        // SPTuyaDevice's lookup is called with a client id here, as it is in updateDevice.
        TuyaDeviceBean tuyaDeviceBean = SPTuyaDevice.getTuyaDeviceByDevId(clientId);
        if(null!=tuyaDeviceBean) {
            if(hasDeviceByEntity(deviceBean2DeviceEntity(tuyaDeviceBean))) {
                return tuyaDeviceBean;
            }
        }

        return null;
    }

    /**
     * Core binding test. True only when some child key equals the entity's child id and that
     * child's set contains its dev id. Each call re-reads and parses the stored JSON, so callers
     * looping over many rows parse once per row.
     */
    public boolean hasDeviceByEntity(final DeviceBasicInfoEntity deviceBasicInfoEntity) {
        if (deviceBasicInfoEntity == null)
            return false;
        Map<String, Set<String>> childDeviceRelationship = DeviceModel.getInstance().getChildDeviceRelationship();
        if (childDeviceRelationship == null)
            return false;
        for (Map.Entry<String, Set<String>> entry : childDeviceRelationship.entrySet()) {
            // Comparison is entry.getKey().equals(childId), so a null or differing child id on the
            // entity gives false even when the id appears under another child.
            if (entry.getValue().contains(deviceBasicInfoEntity.getDevId()) && entry.getKey().equals(deviceBasicInfoEntity.getChildId()))
                return true;
        }
        return false;
    }

    /**
     * Deletes every row of the current user carrying the station version flag, which
     * deviceBean2DeviceEntity sets on all non-Bluetooth beans.
     */
    public void deleteStationDevices() {
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setStationVersion();
        DBCommonService.INSTANCE.deleteEntity(condition, DeviceBasicInfoEntity.class);
    }

    /**
     * Applies one sync's device list to the local stores and then to app-wide state. An empty or
     * null list returns at once, leaving the background service, the Bluetooth connection and the
     * sock view models as they were.
     */
    public void updateDevice(List<DeviceBean> list) {
        if (list == null || list.isEmpty()) return;
        boolean hasBabyDevice = false;
        boolean hasBleDevice = false;
        boolean hasSock = false;
        for (DeviceBean bean : list) {
            if (bean.isBlue()) {
                hasBleDevice = true;
            }
            // This check comes first, so a bean it accepts never reaches the camera or baby
            // branches, even if it would also match them.
            if (bean.isTuyaDeviceAndDealwithSp()) {
                // Existing entries are matched by client id and updated in place; otherwise a new
                // entry is created. All listed fields are overwritten either way.
                TuyaDeviceBean tuyaDeviceBean = SPTuyaDevice.getTuyaDeviceByDevId(bean.getClient_id());
                boolean isNew = true;
                if (tuyaDeviceBean == null) {
                    tuyaDeviceBean = new TuyaDeviceBean();
                } else {
                    isNew = false;
                }
                tuyaDeviceBean.setType(bean.getType());
                tuyaDeviceBean.setId(bean.getId());
                tuyaDeviceBean.setClient_id(bean.getClient_id());
                tuyaDeviceBean.setUuid(bean.getUuid());
                tuyaDeviceBean.setSoftware(bean.getSoftware());
                tuyaDeviceBean.setBatchVersion(bean.getBatchVersion());
                tuyaDeviceBean.setFirmware_ver(bean.getFirmware_ver());
                tuyaDeviceBean.setHardware_ver(bean.getHardware_ver());
                tuyaDeviceBean.setIp(bean.getIp());
                tuyaDeviceBean.setMac(bean.getMac());
                tuyaDeviceBean.setTime_zone(bean.getTime_zone());
                tuyaDeviceBean.setChild_id(bean.getChild_id());
                // Sub type is stored as a string; concatenating with "" turns a null into "null".
                tuyaDeviceBean.setSub_type(bean.getSub_type() + "");
                tuyaDeviceBean.setUserId(UserViewModel.getInstance().getUserId());
                tuyaDeviceBean.setName(bean.getName());

                //存缓存
                if (!isNew) {
                    SPTuyaDevice.updateBabyDevice(tuyaDeviceBean);
                } else {
                    SPTuyaDevice.addTuyaDevice(tuyaDeviceBean);
                }
            } else if (bean.isCamera()) {
                //摄像头类型
                DeviceBasicInfoEntity basicInfoEntity = new DeviceBasicInfoEntity();
                // The camera row is matched on client id and uuid only, without the user id.
                basicInfoEntity.setClientId(bean.getClient_id());
                basicInfoEntity.setUuid(bean.getUuid());
                DeviceBasicInfoEntity cameraEntity = DBCommonService.INSTANCE.getUniqueByCondition(basicInfoEntity, DeviceBasicInfoEntity.class);
                boolean isNew = true;
                if (cameraEntity == null) {
                    cameraEntity = new DeviceBasicInfoEntity();
                    // Time zone, IP, versions, MAC and uuid are set only when the row is created.
                    // An existing row keeps its stored values for these.
                    cameraEntity.setTimezone(bean.getTime_zone());
                    cameraEntity.setIp(bean.getIp());
                    cameraEntity.setFirmwareVersion(bean.getFirmware_ver());
                    cameraEntity.setHardwareVersion(bean.getHardware_ver());
                    cameraEntity.setMac(bean.getMac());
                    cameraEntity.setUuid(bean.getUuid());
                } else {
                    isNew = false;
                }
                // Identity, child, type, user and name are refreshed on every sync for both new
                // and existing rows.
                cameraEntity.setDevId(bean.getId());
                cameraEntity.setDeviceSubType(bean.getSub_type());
                cameraEntity.setChildId(bean.getChild_id());
                cameraEntity.setDravafenDeviceType(bean.getType());
                cameraEntity.setUserId(UserViewModel.getInstance().getUserId());
                cameraEntity.setClientId(bean.getClient_id());
                cameraEntity.setDeviceName(bean.getName());
                //存数据库
                if (!isNew) {
                    DBCommonService.INSTANCE.updateEntity(cameraEntity, DeviceBasicInfoEntity.class);
                    // Reads the row back after the update so the video view model, keyed by client
                    // id, receives the stored state. Newly saved rows do not notify the view model
                    // here.
                    DeviceBasicInfoEntity updated = DBCommonService.INSTANCE.getUniqueByCondition(basicInfoEntity, DeviceBasicInfoEntity.class);
                    if (updated != null) {
                        DravafenGlobalViewModel.Companion.videoViewModel(updated.getClientId()).updateInfo(updated);
                    }
                } else {
                    DBCommonService.INSTANCE.saveEntity(cameraEntity, DeviceBasicInfoEntity.class);
                }
            } else if (bean.isBaby() || bean.isSock() || bean.isFever()) {
                if (bean.isSock()) {
                    hasSock = true;
                }
                DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
                condition.setUserId(UserViewModel.getInstance().getUserId());
                condition.setChildId(bean.getChild_id());
                condition.setDevId(bean.getId());
                DeviceBasicInfoEntity stored = DBCommonService.INSTANCE.getUniqueByCondition(condition, DeviceBasicInfoEntity.class);
                // As in getDeviceInfoById, a Bluetooth device keeps its locally stored status, or
                // 0 when there is no row or its status is null.
                if (bean.isBlue()) {
                    if (stored == null)
                        bean.setStatus(0);
                    else
                        bean.setStatus(stored.getStatus() == null ? 0 : stored.getStatus());
                }
                // This entity is not saved here; the sock or baby view model receives it with the
                // flag true.
                DeviceBasicInfoEntity deviceEntity = getInstance().deviceBean2DeviceEntity(bean);

                if (bean.isSock()) {
                    DravafenGlobalViewModel.Companion.sockViewModel(deviceEntity.getDevId()).updateInfo(deviceEntity, true);
                } else {
                    DravafenGlobalViewModel.Companion.babyViewModel(deviceEntity.getDevId()).updateInfo(deviceEntity, true);
                }
                hasBabyDevice = true;
            }
        }
        // The real-data service runs if this list holds any baby, sock or fever device or a
        // station exists, and is stopped otherwise.
        if (hasBabyDevice || StationModel.getInstance().hasStation()) {
            RealDataService.startBabyRealDataService(AppContext.INSTANCE.getAppContext());
        } else {
            RealDataService.stopBabyRealDataServer(AppContext.INSTANCE.getAppContext());
        }
        // Drops an active Bluetooth pairing only when the new list has no Bluetooth device at all.
        if (!hasBleDevice && BleModel.getInstance().isBlePairedConnected()) {
            BleModel.getInstance().disconnect();
        }
        // With no sock in the list, every sock view model is cleared.
        if (!hasSock) {
            SockViewModel.Companion.deleteAllSock();
        }
        // Runs once: isFirst is reset before the permission checks, so later syncs skip the
        // background-location and battery-optimisation prompts even if they were not granted.
        if (hasBleDevice && AppContextRecord.INSTANCE.isFirst()) {
            AppContextRecord.INSTANCE.setFirst(false);
            if (!AppModel.getInstance().checkBackgroundPermissionForever()) {
                AppContextRecord.INSTANCE.backgroundLocationForever();
            }
            if (!AppModel.getInstance().checkIgnoreBattery()) {
                AppContextRecord.INSTANCE.ignoreBatteryOpt();
            }
        }
    }

    /**
     * Type numbers 2, 3 and 8 are what the camera filters in this class accept.
     */
    public boolean isCamera(int dravafenDeviceType) {
        return dravafenDeviceType == 2 || dravafenDeviceType == 3 || dravafenDeviceType == 8;
    }


    /**
     * Same type set that hasBleDevice, hasOnlyBleDevice and getSingleBoundDravafenDeviceByChildId
     * check inline.
     */
    public boolean isDravafenDevice(int dravafenDeviceType) {
        return dravafenDeviceType == 1 || dravafenDeviceType == 13 || dravafenDeviceType == 6;
    }

    /**
     * Holds the single instance; see getInstance.
     */
    private static class Holder {
        private static final DeviceModel instance = new DeviceModel();
    }

}
