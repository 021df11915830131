/*
 * Handles the account session: registration, password reset and change, password and biometric
 * login, child records, and the sync that follows login. That sync pulls devices, stations, MQTT
 * config and settings from the server, and pushes ThingHomeSdk devices the server lacks. Network
 * calls go through NetWorks.commonSendRequest on the IServerAPI or IBiometricService proxy. Both
 * login paths then persist the session through updateUserInfo into SPUtils and UserViewModel.
 * Device mirroring copies a HomeBean's devices into SPTuyaDevice, and asyncTuyaDeviceToServer
 * later compares that cache with ChildModel devices to bind the missing ones;
 * clearUserInfoAfterLogout tears this state down again.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.api.IBiometricService;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.request.BiometricLoginRequest;
import com.dravafen.baby.api.request.ModifyPwdRequest;
import com.dravafen.baby.api.response.RegisterResponse;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.BaseStationBean;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.bean.UserInfo;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.db.service.UserService;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.main2.thermometer.ThermometerRecordModel;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.service.RealDataService;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.CurrentTimeUtils;
import com.dravafen.baby.utils.DeviceIdUtil;
import com.dravafen.baby.utils.PushUtil;
import com.dravafen.baby.utils.platform.AppVersionUtils;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.thread.ThreadUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.ProductBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no instance state besides TAG; everything it reads or writes lives in SPUtils,
 * SPTuyaDevice, the database and the singleton models it calls.
 */
public class AccountModel {
    private static final String TAG = "AccountModel";

    /**
     * Builds the four-field form and returns the request Observable for the caller to subscribe
     * to.
     */
    public Observable<RegisterResponse> registerAccount(String email, String userCode, String code, String userCodeConfirmation) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("user_code", code);
        params.put("code", userCode);
        params.put("user_code_confirmation", userCodeConfirmation);
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).register(params));
    }

    /**
     * Sends the same four keys as registerAccount, with the same parameter-to-key mapping, but to
     * the forgotPwd endpoint.
     */
    public Observable<BaseResponse> updateAccountPwd(String email, String userCode, String code, String userCodeConfirmation) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("user_code", code);
        params.put("code", userCode);
        params.put("user_code_confirmation", userCodeConfirmation);
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).forgotPwd(params));
    }

    /**
     * Unlike the other request methods, subscribes at once with the caller's observer and returns
     * nothing; ModifyPwdRequest.getParams packs the three values.
     */
    public void modifyPwd(String oldPwd, String password, String userCodeConfirmation, BaseObserver<BaseResponse> observer) {
        ModifyPwdRequest request = new ModifyPwdRequest(oldPwd, password, userCodeConfirmation);
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                .modifyPassword(request.getParams()))
                .subscribe(observer);
    }

    /**
     * 生物识别登录
     *
     * @param accessKey accessKey
     */
    public Observable<UserInfo> loginByBiometric(String accessKey) {
        // Wraps only the access key; no password, user name or device metadata is sent, unlike the
        // password login.
        BiometricLoginRequest request = new BiometricLoginRequest();
        request.setAccess_key(accessKey);
        // The response is moved to the io scheduler so updateUserInfo's preference and database
        // writes run off the main thread, then moved back to the main thread for the subscriber.
        // isBiometric true keeps the saved user name and blanks the saved password.
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IBiometricService.class)
                .biometricLogin(request.getParams()))
                .observeOn(Schedulers.io())
                .doOnNext(user -> updateUserInfo(user, true))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfo> login(String userName, String passWord) {
        // Delegates with a null code, which the three-argument overload leaves out of the form.
        return login(userName, passWord, null);
    }

    public Observable<UserInfo> login(String userName, String passWord, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("user_code", passWord);
        // Device metadata sent with every password login: OS version, model, app version,
        // language, time zone, package name, a device id and the FCM push token.
        params.put("device_os", "Android " + AppVersionUtils.getSystemVersion());
        params.put("device_name", AppVersionUtils.getDeviceModel());
        params.put("app_version", AppVersionUtils.getVersionName(AppContext.INSTANCE.getAppContext()));
        params.put("device_lang", AppVersionUtils.getSystemLanguage());
        params.put("device_time_zone", AppVersionUtils.getTimeZoom());
        params.put("package_name", AppContext.INSTANCE.getAppContext().getPackageName());
        params.put("device_uuid", DeviceIdUtil.getDeviceId(AppContext.INSTANCE.getAppContext()));
        params.put("device_token", PushUtil.INSTANCE.getFcmToken());
        // The code key is sent only when non-empty, so null and "" both give a plain password
        // login.
        if (StringUtil.isNotEmpty(code)) {
            params.put("code", code);
        }

        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).login(params))
                .observeOn(Schedulers.io())
                .doOnNext(user -> {
                    // The user name and password are written to SPUtils before updateUserInfo
                    // runs, because updateUserInfo reads them back from SPUtils to fill the
                    // UserEntity. With the order swapped, the entity would get whatever was stored
                    // by the previous login.
                    user.setPassWord(passWord);
                    SPUtils.putString("userName", userName);
                    SPUtils.putString("password", passWord);
                    updateUserInfo(user, false);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Persists a successful login. Writes the token that isLogin checks, plus the user id and
     * country and ThingHomeSdk account fields, to SPUtils. Tags crash reports with the user id,
     * builds a UserEntity marked as the current login, and hands it to
     * UserViewModel.updateCurrentLogin. Called on the io scheduler from both login paths.
     */
    private void updateUserInfo(UserInfo userInfo, boolean isBiometric) {
        Log.i(TAG, "onResponse: 登录成功");
        UserInfo.DataBean dataBean = userInfo.getData();
        SPUtils.putString("token", dataBean.getToken());
        String userId = String.valueOf(dataBean.getUser().getId());
        CrashReport.setUserId(userId);
        SPUtils.putString("SENSE_U_USER_ID", userId);
        SPUtils.putString("COUNTRY_CODE", dataBean.getUser().getCountry_code());
        SPUtils.putString("TUYA_COUNTRY_CODE", dataBean.getUser().getTuya_country());
        SPUtils.putString("TUYA_MAIL", dataBean.getUser().getTuya_mail());
        // Stored as true only when new_home equals 2; any other value, including 0, stores false.
        SPUtils.putBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2", dataBean.getUser().getNew_home() == 2);
        SPUtils.putBoolean("IS_LOGIN", true);
        UserEntity user = new UserEntity();
        user.setUserId(String.valueOf(dataBean.getUser().getId()));
        // Both branches read the user name back from SPUtils. A biometric login therefore keeps
        // the name stored by an earlier password login and clears the stored password.
        if (!isBiometric) {
            user.setUserName(SPUtils.getString("userName"));
            user.setPassword(SPUtils.getString("password"));
        } else {
            user.setUserName(SPUtils.getString("userName"));
            SPUtils.putString("password", "");
        }

        user.setUuid(dataBean.getUser().getUuid());
        user.setAvatar(dataBean.getUser().getAvatar());
        user.setCloudAvailable(dataBean.getUser().getCamera_cloud_open());
        user.setEmail(dataBean.getUser().getEmail());
        user.setCountryCode(dataBean.getUser().getCountry_code());
        user.setNewHome(dataBean.getUser().getNew_home());
        user.setTuyaEmail(dataBean.getUser().getTuya_mail());
        user.setMobile(dataBean.getUser().getMobile());
        user.setGender(dataBean.getUser().getGender());
        user.setNickname(dataBean.getUser().getNickname());
        user.setBirthday(dataBean.getUser().getBirthday());
        user.setTemperatureUnitCode(dataBean.getUser().getT_unit());
        user.setCurrentLogin(true);
        UserViewModel.getInstance().updateCurrentLogin(user);
    }

    /**
     * Only returns the request Observable; no local state is touched here, since
     * clearUserInfoAfterLogout is a separate step.
     */
    public Observable<BaseResponse> deleteAccount() {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                .deleteAccount());
    }

    public Observable<BaseResponse> createChild(Map<String, String> params) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance()
                .getService(IServerAPI.class).createChild(params));
    }

    public Observable<BaseResponse> updateChild(String id, Map<String, String> params) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance()
                .getService(IServerAPI.class).updateChild(id, params));
    }

    public Observable<BaseResponse> deleteChild(String childId) {
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance()
                .getService(IServerAPI.class).deleteChild(childId));
    }

    /**
     * Pushes devices from the SPTuyaDevice cache that the server does not yet hold. Cameras go
     * first via asyncVideo. Then each non-shared cached device is bound if its dev id matches no
     * client_id among the devices of non-shared children. Example: the cache holds A and B and a
     * child lists client_id B, so only A is bound. Each bind is subscribed separately and not
     * awaited, so the method returns before any bind finishes and one failure does not stop the
     * others.
     */
    final void asyncTuyaDeviceToServer() {
        asyncVideo();

        // A null or empty cache ends the method here, after asyncVideo has already run.
        List<TuyaDeviceBean> tuyaAllDeviceList = SPTuyaDevice.getTuyaAllDeviceList();
        if (tuyaAllDeviceList != null && !tuyaAllDeviceList.isEmpty()) {
            List<DeviceBean> deviceInfoList = new ArrayList<>();
            List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
            // Shared children are skipped, so their devices do not count as already bound for this
            // account.
            for (ChildBean child : allChild) {
                if (child.isShare()) {
                    continue;
                }
                deviceInfoList.addAll(child.getDevice());
            }

            if (!deviceInfoList.isEmpty()) {
                for (TuyaDeviceBean tuyaDeviceBean : tuyaAllDeviceList) {
                    if (tuyaDeviceBean.isShare()) {
                        continue;
                    }
                    boolean isNotBind = true;
                    for (DeviceBean deviceBean : deviceInfoList) {
                        if (TextUtils.equals(tuyaDeviceBean.getDevId(), deviceBean.getClient_id())) {
                            isNotBind = false;
                            break;
                        }
                    }
                    if (isNotBind) {
                        Log.i(TAG, "涂鸦有但是Sense-U系统没有的设备，同步添加到Sense-U tuyaDevId:" + tuyaDeviceBean.getDevId());
                        // Only devices for which ThingHomeSdk still returns a bean can be bound; a
                        // null bean is skipped without a log.
                        com.calverex.smart.sdk.bean.DeviceBean thingDeviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(tuyaDeviceBean.getDevId());
                        if (thingDeviceBean != null) {
                            DeviceModel.getInstance().bindTuyaDevice(thingDeviceBean, tuyaDeviceBean.getType(), tuyaDeviceBean.getSub_type())
                                    .subscribe(new AccountModel$3(this));
                        }
                    }
                }
            } else {
                // With no child devices at all, every non-shared cached device is bound. This is
                // the same set the matching loop would pick against an empty list.
                for (TuyaDeviceBean tuyaDeviceBean : tuyaAllDeviceList) {
                    if (tuyaDeviceBean.isShare()) {
                        continue;
                    }
                    com.calverex.smart.sdk.bean.DeviceBean thingDeviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(tuyaDeviceBean.getDevId());
                    if (thingDeviceBean != null) {
                        DeviceModel.getInstance().bindTuyaDevice(thingDeviceBean, tuyaDeviceBean.getType(), tuyaDeviceBean.getSub_type())
                                .subscribe(new AccountModel$4(this));
                    }
                }
            }
        }
    }

    /**
     * Same matching as asyncTuyaDeviceToServer, but for cameras, compared by client id. Candidates
     * come from DeviceModel.getUnBoundCamerasByCondition, filtered by the current user id and
     * share=false. The bound list is gathered from DeviceModel.getAllBoundDevicesByChildId for
     * each non-shared child.
     */
    private void asyncVideo() {
        DeviceBasicInfoEntity condition = new DeviceBasicInfoEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setShare(false);
        List<DeviceBasicInfoEntity> tuyaVideoInfoList = DeviceModel.getInstance().getUnBoundCamerasByCondition(condition);

        // An empty candidate list returns before any child lookup.
        if (tuyaVideoInfoList.isEmpty()) {
            return;
        }

        List<DeviceBean> deviceVideoInfoList = new ArrayList<>();
        List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
        for (ChildBean child : allChild) {
            if (child.isShare()) {
                continue;
            }
            deviceVideoInfoList.addAll(DeviceModel.getInstance().getAllBoundDevicesByChildId(child.getId()));
        }

        if (!deviceVideoInfoList.isEmpty()) {
            for (DeviceBasicInfoEntity tuyaVideoInfo : tuyaVideoInfoList) {
                boolean isNotBind = true;
                for (DeviceBean deviceBean : deviceVideoInfoList) {
                    if (TextUtils.equals(tuyaVideoInfo.getClientId(), deviceBean.getClient_id())) {
                        isNotBind = false;
                        break;
                    }
                }
                if (isNotBind) {
                    Log.i(TAG, "涂鸦有但是Sense-U系统没有的摄像头，同步添加到Sense-U tuyaDevId:" + tuyaVideoInfo.getClientId());
                    com.calverex.smart.sdk.bean.DeviceBean thingVideoBean = ThingHomeSdk.getDataInstance().getDeviceBean(tuyaVideoInfo.getClientId());
                    if (thingVideoBean != null) {
                        DeviceModel.getInstance().bindTuyaDevice(thingVideoBean, tuyaVideoInfo.getDravafenDeviceType(), tuyaVideoInfo.getDeviceSubType()).subscribe(new AccountModel$5(this));
                    }
                }
            }
        } else {
            // With no bound devices at all, every candidate camera whose ThingHomeSdk bean exists
            // is bound.
            for (DeviceBasicInfoEntity tuyaVideoInfo : tuyaVideoInfoList) {
                com.calverex.smart.sdk.bean.DeviceBean thingVideoBean = ThingHomeSdk.getDataInstance().getDeviceBean(tuyaVideoInfo.getClientId());
                if (thingVideoBean != null) {
                    DeviceModel.getInstance().bindTuyaDevice(thingVideoBean, tuyaVideoInfo.getDravafenDeviceType(), tuyaVideoInfo.getDeviceSubType())
                            .subscribe(new AccountModel$6(this));
                }
            }
        }
    }


    /**
     * Runs the post-login sync and emits whether the account has an unbound device of a type other
     * than 7 and 9. Seven sources are zipped with delayError false and a buffer of 10. Each
     * emission therefore needs an item from every source, any source error ends the whole chain,
     * and a source that completes empty ends it with no emission. zipWith subscribes
     * getUnBindDevice at the same time as the zipped chain, not after it. The doOnComplete step
     * runs on io only if the chain completes normally.
     */
    public Observable<Boolean> queryIsExistHomeObservable() {
        return Observable.zipArray(new Function<Object[], Boolean>() {
                    @Override
                    public Boolean apply(Object[] objects) throws Exception {
                        // Returns true only when the last source's item, the syncAppSetting
                        // result, prints as an empty string. The following flatMap ignores this
                        // value and fetches ChildModel.updateChildList instead.
                        return String.valueOf(objects[objects.length - 1]).isEmpty();
                    }
                }, false, 10, Observable.just("")
                        .flatMap(new LoginHomeFunction(this))
                        .observeOn(Schedulers.io()),

                //同步其他设备
                DeviceModel.getInstance().getAllDevice().doOnNext(allDeviceResponse -> {
                    // Each device of type 6 or 1 that reports isBlue has its ble code stored as
                    // BABY_CODE, so with several matches the last in list order wins. A null or
                    // empty device list leaves BABY_CODE unchanged.
                    List<DeviceBean> allDeviceBeans = allDeviceResponse.getAllDevices();
                    if (allDeviceBeans == null || allDeviceBeans.isEmpty()) {
                        return;
                    }
                    for (DeviceBean deviceBean : allDeviceBeans) {
                        if (deviceBean.getType() == 6 || deviceBean.getType() == 1) {
                            if (deviceBean.isBlue()) {
                                SPUtils.putString("BABY_CODE", deviceBean.getBle_code());
                            }
                        }
                    }
                }),
                //同步MQTT服务器地址 mqtt配置接口
                AppModel.getInstance().getMqttConfig(),

                //同步排除绑定
                AppModel.getInstance().getExcludeBindDevice(),

                //同步Station数据，没有Station时清除本地station信息
                StationModel.getInstance().getStationListObservable().map(new Function<BaseStationBean, BaseStationBean.DataBean>() {
                            @Override
                            public BaseStationBean.DataBean apply(BaseStationBean stationBean) throws Exception {
                                // Only the first station is used. With no station, a fresh
                                // DataBean is passed on so the next step can take the clear
                                // branch.
                                if (stationBean.getData() == null || stationBean.getData().isEmpty()) {
                                    return new BaseStationBean.DataBean();
                                } else {
                                    return stationBean.getData().get(0);
                                }
                            }
                        })
                        .flatMap(new Function<BaseStationBean.DataBean, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(BaseStationBean.DataBean dataBean) throws Exception {
                                // A null id clears the local station info and emits "", so the zip
                                // still gets an item from this source; otherwise the station
                                // details are fetched by id.
                                if (dataBean.getId() == null) {
                                    StationModel.getInstance().clearStationInfo();
                                    return Observable.just("");
                                } else {
                                    return StationModel.getInstance().getStationInfoByStationId(String.valueOf(dataBean.getId()));
                                }
                            }
                        }),

                UserViewModel.getInstance().getUserInfo(),

                //同步App设置
                AppModel.getInstance().syncAppSetting())
                .flatMap(new Function<Boolean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Boolean aBoolean) throws Exception {
                        return ChildModel.getInstance().updateChildList();
                    }
                }).zipWith(DeviceModel.getInstance().getUnBindDevice(), new BiFunction<Object, AllDeviceResponse, Boolean>() {
                    @Override
                    public Boolean apply(Object o, AllDeviceResponse allDeviceBean) throws Exception {
                        // Type 7 and 9 devices never set the flag, and every other type does.
                        // Example: unbound types [7, 3] give true and save the type 7 device's
                        // client id and parsed id; [7, 9] give false.
                        boolean haveUnBindDevice = false;
                        List<DeviceBean> unBindDeviceBeans = allDeviceBean.getNoChildDevices();
                        if (unBindDeviceBeans != null) {
                            for (DeviceBean deviceBean : unBindDeviceBeans) {
                                if (deviceBean.getType() != 7 && deviceBean.getType() != 9) {
                                    haveUnBindDevice = true;
                                    continue;
                                }
                                //保存智能体称的mac地址和id
                                if (deviceBean.getType() == 7) {
                                    // If several type 7 devices are unbound, the last one in the
                                    // list leaves its values in SPUtils.
                                    SPUtils.putString("BABY_SCALE_MAC", deviceBean.getClient_id());
                                    // safeParseInt turns the string id into the int kept under
                                    // BABY_SCALE_ID_2, which logout resets to -1.
                                    SPUtils.putInt("BABY_SCALE_ID_2", StringUtil.safeParseInt(deviceBean.getId()));
                                }
                            }
                        }
                        return haveUnBindDevice;
                    }
                })
                .observeOn(Schedulers.io())
                // 将涂鸦中未绑定到服务端的设备同步到服务端, then MQTT and the Tuya sign-in listener
                .doOnComplete(new AccountModel$7(this))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors the home's devices by product category into SPTuyaDevice, or into VideoModel for
     * cameras, handling own devices first and then shared ones. Null devices, products or
     * categories are skipped, and a category that matches none of the six constants is ignored.
     */
    final void syncTuyaDeviceInfoToLocal(HomeBean homeBean) {
        List<com.calverex.smart.sdk.bean.DeviceBean> deviceList = homeBean.getDeviceList();
        if (deviceList != null) {
            for (com.calverex.smart.sdk.bean.DeviceBean deviceBean : deviceList) {
                if (deviceBean == null) {
                    continue;
                }
                ProductBean productBean = deviceBean.getProductBean();
                if (productBean == null) {
                    continue;
                }
                String category = productBean.getCategory();
                if (category == null) {
                    continue;
                }
                Log.d(TAG, "解析自有设备: " + deviceBean.getDevId() + " ,category: " + category.toLowerCase());

                // These branches lowercase with the default locale and compare with equals, so
                // they match only if the SPTuyaDevice constants are lowercase. The thermometer
                // branch alone uses Locale.ROOT and ignores case.
                if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_WINDOW)) {
                    updateSPTuyaWindowDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_SMOKE)) {
                    updateSPTuyaSmokeDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_VIDEO)) {
                    VideoModel.getInstance().updateTuyaVideoInfo(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_PLUG)) {
                    updateSPTuyaStripDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_POWER_STRIP)) {
                    updateSPTuyaPowerStripDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase(Locale.ROOT).equalsIgnoreCase(SPTuyaDevice.TUYA_FOREHEAD_THERMOMETER)) {
                    updateSPTuyaThermometerDevice(deviceBean, homeBean.getHomeId());
                }
            }
        }
        // Shared devices go through the same dispatch after own devices, so a dev id present in
        // both lists is written a second time by the shared pass.
        List<com.calverex.smart.sdk.bean.DeviceBean> sharedDeviceList = homeBean.getSharedDeviceList();
        if (sharedDeviceList != null) {
            for (com.calverex.smart.sdk.bean.DeviceBean deviceBean : sharedDeviceList) {
                if (deviceBean == null) {
                    continue;
                }
                ProductBean productBean = deviceBean.getProductBean();
                if (productBean == null) {
                    continue;
                }
                String category = productBean.getCategory();
                if (category == null) {
                    continue;
                }
                Log.d(TAG, "onResult: 解析分享设备 " + deviceBean.getDevId() + " ,category: " + category.toLowerCase());

                if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_WINDOW)) {
                    updateSPTuyaWindowDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_SMOKE)) {
                    updateSPTuyaSmokeDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_VIDEO)) {
                    VideoModel.getInstance().updateTuyaVideoInfo(deviceBean, homeBean.getHomeId());

                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_PLUG)) {
                    updateSPTuyaStripDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase().equals(SPTuyaDevice.THING_DEVICE_POWER_STRIP)) {
                    updateSPTuyaPowerStripDevice(deviceBean, homeBean.getHomeId());
                } else if (category.toLowerCase(Locale.ROOT).equalsIgnoreCase(SPTuyaDevice.TUYA_FOREHEAD_THERMOMETER)) {
                    updateSPTuyaThermometerDevice(deviceBean, homeBean.getHomeId());
                }
            }
        }
    }


    /**
     * Writes the device into SPTuyaDevice as type 11, with uuid, dev id, current user id,
     * category, online, share and name taken from the SDK bean.
     */
    public void updateSPTuyaStripDevice(com.calverex.smart.sdk.bean.DeviceBean thingDeviceBean, long homeId) {
        Log.i(TAG, "updateSPTuyaStripDevice: 设置插排设备 " + thingDeviceBean.getDevId() + ":" + thingDeviceBean.getName());

        TuyaDeviceBean tuyaDeviceBean = new TuyaDeviceBean();
        tuyaDeviceBean.setUuid(thingDeviceBean.uuid);
        tuyaDeviceBean.setClient_id(thingDeviceBean.devId);
        tuyaDeviceBean.setUserId(UserViewModel.getInstance().getUserId());
        tuyaDeviceBean.setDeviceCategory(thingDeviceBean.getProductBean().getCategory());
        tuyaDeviceBean.setOnline(thingDeviceBean.getIsOnline());
        tuyaDeviceBean.setShare(thingDeviceBean.getIsShare());
        tuyaDeviceBean.setName(thingDeviceBean.getName());
        tuyaDeviceBean.setType(11);
        Map<String, Object> skills = thingDeviceBean.getSkills();
        if (skills != null) {
            Object p2pType = skills.get("p2pType");
            if (p2pType != null) {
                ((Integer) p2pType).intValue();
            }
        }
        SPTuyaDevice.addTuyaDevice(tuyaDeviceBean);
    }

    /**
     * Builds a type 5 entry from the SDK bean and its data points. Key 1 becomes the smoke status
     * and key 14 the battery level, both cast to String; key 4 becomes the assembled Boolean. A
     * value of another type makes its cast throw, and absent keys leave the fields at their
     * defaults.
     */
    public void updateSPTuyaSmokeDevice(com.calverex.smart.sdk.bean.DeviceBean thingDeviceBean, long homeId) {
        Log.i(TAG, "updateSPTuyaSmokeDevice: 设置烟感设备 " + thingDeviceBean.getDevId() + ":" + thingDeviceBean.getName());

        TuyaDeviceBean tuyaDeviceBean = new TuyaDeviceBean();
        tuyaDeviceBean.setUuid(thingDeviceBean.uuid);
        tuyaDeviceBean.setClient_id(thingDeviceBean.devId);
        tuyaDeviceBean.setUserId(UserViewModel.getInstance().getUserId());
        tuyaDeviceBean.setDeviceCategory(thingDeviceBean.getProductBean().getCategory());
        tuyaDeviceBean.setShare(thingDeviceBean.getIsShare());
        tuyaDeviceBean.setName(thingDeviceBean.getName());
        tuyaDeviceBean.setType(5);
        Map<String, Object> dps = thingDeviceBean.getDps();
        if (dps != null) {
            if (dps.get("1") != null) {
                tuyaDeviceBean.setSmokeStatus((String) dps.get("1"));
            }
            if (dps.get("14") != null) {
                tuyaDeviceBean.setBatteryLevel((String) dps.get("14"));
            }
            Object assembled = dps.get("4");
            if (assembled != null) {
                tuyaDeviceBean.setAssembled((Boolean) assembled);
            }
        }

        //处理早预警那边的数据
        TuyaDeviceBean smokeBean = SPTuyaDevice.getTuyaDeviceByDevId(thingDeviceBean.devId);
        // The three alert switches are carried over from the cached entry with the same dev id, so
        // a refresh keeps the stored choices; a device seen for the first time gets all three on.
        if (smokeBean != null) {
            tuyaDeviceBean.setSmokeIsAlert(smokeBean.isSmokeIsAlert());
            tuyaDeviceBean.setSmokeIsDisAssembledAlert(smokeBean.isSmokeIsDisAssembledAlert());
            tuyaDeviceBean.setSmokeIsBatteryLowAlert(smokeBean.isSmokeIsBatteryLowAlert());
        } else {
            //首次获取全开
            tuyaDeviceBean.setSmokeIsAlert(true);
            tuyaDeviceBean.setSmokeIsDisAssembledAlert(true);
            tuyaDeviceBean.setSmokeIsBatteryLowAlert(true);
        }
        tuyaDeviceBean.setOnline(thingDeviceBean.getIsOnline());

        SPTuyaDevice.addTuyaDevice(tuyaDeviceBean);
    }

    /**
     * Same pattern as the smoke entry, with type 4. Data point 1 is cast to the open Boolean and 3
     * to the battery String.
     */
    public void updateSPTuyaWindowDevice(com.calverex.smart.sdk.bean.DeviceBean thingDeviceBean, long homeId) {
        Log.i(TAG, "updateSPTuyaWindowDevice: 设置门窗传感器 " + thingDeviceBean.getDevId() + ":" + thingDeviceBean.getName());

        TuyaDeviceBean tuyaDeviceBean = new TuyaDeviceBean();
        tuyaDeviceBean.setUuid(thingDeviceBean.uuid);
        tuyaDeviceBean.setClient_id(thingDeviceBean.devId);
        tuyaDeviceBean.setUserId(UserViewModel.getInstance().getUserId());
        tuyaDeviceBean.setDeviceCategory(thingDeviceBean.getProductBean().getCategory());
        tuyaDeviceBean.setShare(thingDeviceBean.getIsShare());
        tuyaDeviceBean.setName(thingDeviceBean.getName());
        tuyaDeviceBean.setType(4);
        Map<String, Object> dps = thingDeviceBean.getDps();
        if (dps != null) {
            Object open = dps.get("1");
            if (open != null) {
                tuyaDeviceBean.setOpen((Boolean) open);
            }
            if (dps.get("3") != null) {
                tuyaDeviceBean.setBatteryLevel((String) dps.get("3"));
            }
        }

        //处理早预警那边的数据
        TuyaDeviceBean windowBean = SPTuyaDevice.getTuyaDeviceByDevId(thingDeviceBean.devId);
        // The closed, opened and battery-low switches are kept from the cached entry, or all set
        // true when the dev id is not cached yet.
        if (windowBean != null) {
            tuyaDeviceBean.setWindowIsClosedAlert(windowBean.isWindowIsClosedAlert());
            tuyaDeviceBean.setWindowIsOpenedAlert(windowBean.isWindowIsOpenedAlert());
            tuyaDeviceBean.setWindowIsBatteryLowAlert(windowBean.isWindowIsBatteryLowAlert());
        } else {
            //首次获取全开
            tuyaDeviceBean.setWindowIsClosedAlert(true);
            tuyaDeviceBean.setWindowIsOpenedAlert(true);
            tuyaDeviceBean.setWindowIsBatteryLowAlert(true);
        }
        tuyaDeviceBean.setOnline(thingDeviceBean.getIsOnline());

        SPTuyaDevice.addTuyaDevice(tuyaDeviceBean);
    }

    /**
     * Minimal type 12 entry with no data points or alert switches; no cached entry for this dev id
     * is consulted.
     */
    public void updateSPTuyaPowerStripDevice(com.calverex.smart.sdk.bean.DeviceBean thingDeviceBean, long homeId) {
        Log.i(TAG, "updateSPTuyaVideoDevice: 设置视频设备 " + thingDeviceBean.getDevId() + ":" + thingDeviceBean.getName());

        TuyaDeviceBean tuyaDeviceBean = new TuyaDeviceBean();
        tuyaDeviceBean.setUuid(thingDeviceBean.uuid);
        tuyaDeviceBean.setClient_id(thingDeviceBean.devId);
        tuyaDeviceBean.setUserId(UserViewModel.getInstance().getUserId());
        tuyaDeviceBean.setDeviceCategory(thingDeviceBean.getProductBean().getCategory());
        tuyaDeviceBean.setOnline(thingDeviceBean.getIsOnline());
        tuyaDeviceBean.setShare(thingDeviceBean.getIsShare());
        tuyaDeviceBean.setName(thingDeviceBean.getName());
        tuyaDeviceBean.setType(12);

        SPTuyaDevice.addTuyaDevice(tuyaDeviceBean);
    }

    /**
     * Minimal type 9 entry; 9 is also one of the two types queryIsExistHomeObservable does not
     * count as an unbound device.
     */
    public void updateSPTuyaThermometerDevice(com.calverex.smart.sdk.bean.DeviceBean thingDeviceBean, long homeId) {
        Log.i(TAG, "updateSPTuyaVideoDevice: 设置额温枪设备 " + thingDeviceBean.getDevId() + ":" + thingDeviceBean.getName());

        TuyaDeviceBean tuyaDeviceBean = new TuyaDeviceBean();
        tuyaDeviceBean.setUuid(thingDeviceBean.uuid);
        tuyaDeviceBean.setClient_id(thingDeviceBean.devId);
        tuyaDeviceBean.setUserId(UserViewModel.getInstance().getUserId());
        tuyaDeviceBean.setDeviceCategory(thingDeviceBean.getProductBean().getCategory());
        tuyaDeviceBean.setOnline(thingDeviceBean.getIsOnline());
        tuyaDeviceBean.setShare(thingDeviceBean.getIsShare());
        tuyaDeviceBean.setName(thingDeviceBean.getName());
        tuyaDeviceBean.setType(9);

        SPTuyaDevice.addTuyaDevice(tuyaDeviceBean);
    }

    // ---------------------------------------------------------------------------------------------
    // -----------------------------------------用户登录状态判断,退出登录-----------------------------
    // ---------------------------------------------------------------------------------------------

    /**
     * 通过Token判断用户是否已经登录
     */
    public static boolean isLogin() {
        // Login state comes from the stored token alone, which updateUserInfo writes; the IS_LOGIN
        // flag is not consulted, so an empty or missing token means logged out.
        return !StringUtil.isEmpty(SPUtils.getString("token"));
    }

    /**
     * Tears down the session on the calling thread, then hands the last steps to a background
     * task, so the method returns before BLE, MQTT and the stored login status are cleared. Most
     * preferences are reset to "" rather than removed; BABY_SCALE_ID_2 goes to -1 and the health
     * subscription flags go to false.
     */
    public static void clearUserInfoAfterLogout() {
        Log.i(TAG, "clearUserInfoAfterLogout: 退出登录后执行清理操作");
        SPUtils.putBoolean("IS_LOGIN", false);
        DravafenGlobalViewModel.Companion.clear();
        //取消所有网络请求
        NetWorks.getInstance().cancelAllRequest();
        SPUtils.putString("THING_DEVICE_BINDED_INFO", "");
        SPUtils.putString("ALL_DEVICE_BB_AND_TUYA", "");
        //清除推送token
        PushUtil.INSTANCE.setUmengToken("");
        PushUtil.INSTANCE.setFcmToken("");

        CurrentTimeUtils.clearTimeLimitConfig("");
        //清除首页显示宝宝
        SPUtils.putString("MAIN_BABY_NAME", "");
        //清除智能体称mac地址
        SPUtils.putString("BABY_SCALE_MAC", "");
        //清除智能体称id
        SPUtils.putInt("BABY_SCALE_ID_2", -1);
        //清楚体征订阅信息
        SPUtils.putBoolean("BABY_HEALTH_DATA_HAS_SUBSCRIBE", false);
        SPUtils.putString("BABY_HEALTH_SUBSCRIBE_PRODUCT_ID", "");
        SPUtils.putBoolean("BABY_HEALTH_DATA_HAD_TRIAL", false);

        // Deletes DeviceBasicInfoEntity rows matching the current user id. The id is read here,
        // before the background task calls UserService.clearLoginStatus.
        DeviceBasicInfoEntity basicInfoEntity = new DeviceBasicInfoEntity();
        basicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
        DBCommonService.INSTANCE.deleteEntity(basicInfoEntity, DeviceBasicInfoEntity.class);

        //清除App相关配置项
        SPUtils.putString("NOTICE_FILTER_TIME2", "");
        SPUtils.putString("NOTICE_FILTER_SELECT_DEVICE", "");
        SPUtils.putString("CAMERA_DEVICE_SORT_BEAN", "");
        //清除涂鸦邮箱
        SPUtils.putString("TUYA_MAIL", "");

        // Thermometer, notification, camera and service teardown happens synchronously, before the
        // background task is queued.
        ThermometerModel.getInstance().closeThermometer();
        ThermometerRecordModel.INSTANCE.shutdown();
        ThermometerRecordModel.INSTANCE.resetStatus();
        //清除前台通知
        ForegroundNotificationManager.clearForegroundNotification(AppContext.INSTANCE.getAppContext());
        //释放所有摄像头
        CameraModel.INSTANCE.destroyAllCamera();
        //退出登录将服务停止清掉
        RealDataService.stopBabyRealDataServer(AppContext.INSTANCE.getAppContext());

        //在后台线程执行
        ThreadUtil.executeTask(new Runnable() {
            @Override
            public void run() {
                // Runs on a ThreadUtil worker in this order: stop the sound, clear the stored
                // login status, tear down BLE and its pair count, then close MQTT. A failure here
                // is not reported to the caller, which has already returned.
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
                UserService.INSTANCE.clearLoginStatus();
                BleModel.getInstance().destroyBle();
                BleModel.getInstance().resetPairCount();
                //关闭Mqtt
                MqttUtil.closeMqtt();
            }
        });

    }
}
