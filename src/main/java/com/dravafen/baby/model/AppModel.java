/*
 * Gathers app-wide operations behind one lazily created singleton: server calls for updates, cloud
 * pricing, MQTT credentials, app settings, verification codes and device exclusions;
 * temperature-unit and language settings; biometric login state; feedback log packaging; and
 * system permission checks. Most network methods wrap a service call in NetWorks.commonSendRequest
 * and hand the Observable back, sometimes adding side effects that save results to the user-config
 * table or to SPUtils before subscribers see them. Several chains move to Schedulers.io() for
 * database or file work and then back to the Android main thread for delivery. Biometric state is
 * shared through the biometric UUID of UserConfigEntity rows: openBiometric writes it,
 * closeBiometric clears it, and isOpenBiometric and getBiometricAccessKey read it. The feedback
 * upload runs the zip step first, which exports the database and copies the preferences file into
 * the cache folders it archives.
 */
package com.dravafen.baby.model;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hjq.language.LocaleContract;
import com.hjq.language.MultiLanguages;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.api.IBiometricService;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.request.OpenBiometricRequest;
import com.dravafen.baby.api.response.ExcludeDeviceResponse;
import com.dravafen.baby.api.response.OpenBiometricResponse;
import com.dravafen.baby.bean.AppSettingBeanResponse;
import com.dravafen.baby.bean.AppVersion;
import com.dravafen.baby.bean.MqttUserInfoBean;
import com.dravafen.baby.db.entity.UserConfigEntity;
import com.dravafen.baby.db.service.DataManagerService;
import com.dravafen.baby.db.service.UserConfigService;
import com.dravafen.baby.main2.baby.history.purchase.GoodsCloudBean;
import com.dravafen.baby.oss.AliOssUploadHelper;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.file.FileUtils;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.net.exception.ApiException;
import com.dravafen.repository.db.manager.DBManagerFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Keeps no mutable fields of its own, so all state it touches lives in the database, SPUtils and
 * the helper singletons it calls; the single instance comes from getInstance.
 */
public class AppModel {

    private static final String TAG = "AppModel";


    //检查app更新
    public void checkAppUpdate(BaseObserver<AppVersion> baseObserver) {
        // Unlike the other request methods, this subscribes the caller's observer right away
        // instead of returning the Observable, so the request starts as soon as the method is
        // called.
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).checkAppUpdate())
                .subscribe(baseObserver);
    }

    //获取云价格
    public Observable<GoodsCloudBean> getCloudGood() {
        // Returned unsubscribed, so the caller decides when the request is made and where the
        // result is observed.
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                        .getCloudGood());

    }

    //获取mqtt连接信息
    public Observable<MqttUserInfoBean> getMqttConfig() {
        // Switching to the IO scheduler before doOnNext keeps the database write off the main
        // thread; the final observeOn delivers the response on the main thread only after the
        // credentials have been stored.
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getMqttConfig())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<MqttUserInfoBean>() {
                    @Override
                    public void accept(MqttUserInfoBean mqttUserInfoBean) throws Exception {
                        // A fresh entity carries only the MQTT fields plus the current user id
                        // from UserViewModel, which ties the saved credentials to that user.
                        UserConfigEntity userConfigEntity = new UserConfigEntity();
                        userConfigEntity.setMqttUUID(mqttUserInfoBean.getData().getUuid());
                        userConfigEntity.setMqttPassword(mqttUserInfoBean.getData().getPassword());
                        userConfigEntity.setMqttUsername(mqttUserInfoBean.getData().getUsername());
                        userConfigEntity.setMqttPort(mqttUserInfoBean.getData().getMqtt_port());
                        userConfigEntity.setMqttHost(mqttUserInfoBean.getData().getMqtt_host());
                        userConfigEntity.setUserId(UserViewModel.getInstance().getUserId());
                        UserConfigService.INSTANCE.updateMqttInfo(userConfigEntity);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs only; doOnError does not consume the error, so it still reaches the
                        // subscriber.
                        Log.e(TAG, "accept: 获取mqtt连接信息报错", throwable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> setTemperatureUnit(String unitSymbol) {
        // Maps the symbol to the server code: "℃" gives "2", and any other string, including null,
        // gives "1".
        final String finalUnitCode = "℃".equals(unitSymbol) ? "2" : "1";
        // Nothing runs until subscription; updateLocalUnit is called only from the success
        // callback, so the local unit is changed only after updateUnitSet reports success.
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                TemperatureUnitSetUtil.Companion.getInstance().updateUnitSet(finalUnitCode, new Function0<Unit>(){
                    @Override
                    public Unit invoke() {
                        TemperatureUnitSetUtil.Companion.getInstance().updateLocalUnit(finalUnitCode);
                        emitter.onNext("");
                        emitter.onComplete();
                        return null;
                    }
                }, new Function1<String,Unit>(){
                    @Override
                    public Unit invoke(String message) {
                        // The failure message is wrapped in an ApiException so subscribers receive
                        // it through onError.
                        emitter.onError(new ApiException(message));
                        emitter.onComplete();
                        return null;
                    }
                });
            }
        });
    }

    /**
     * These three read-only accessors go to the same TemperatureUnitSetUtil instance that
     * setTemperatureUnit updates.
     */
    public String getTemperatureUnit() {
        return TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
    }

    public int getTemperatureUnitCode() {
        return TemperatureUnitSetUtil.Companion.getInstance().getUnitCode();
    }

    public boolean isTemperatureUnitC() {
        return TemperatureUnitSetUtil.Companion.getInstance().isUnitC();
    }

    //开启生物识别
    public Observable<OpenBiometricResponse> openBiometric(String anth_code) {
        // The auth code travels inside the request's params map sent to the biometric service.
        OpenBiometricRequest request = new OpenBiometricRequest();
        request.setAuth_code(anth_code);
        // The chain moves to IO for the database write in doOnNext, then to the main thread for
        // subscribers.
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IBiometricService.class)
                        .openBiometric(request.getParams())
        ).observeOn(Schedulers.io())
                .doOnNext(new Consumer<OpenBiometricResponse>() {
                    @Override
                    public void accept(OpenBiometricResponse openBiometricResponse) throws Exception {
                        // On success, the returned access key is saved as the biometric UUID of
                        // the user whose id is stored under SENSE_U_USER_ID; isOpenBiometric and
                        // getBiometricAccessKey later read this value.
                        UserConfigEntity userConfigEntity = new UserConfigEntity();
                        userConfigEntity.setUserId(SPUtils.getString("SENSE_U_USER_ID"));
                        userConfigEntity.setBiometricUUID(openBiometricResponse.getData().getAccess_key());
                        DBManagerFactory.getInstance().getDAO(UserConfigEntity.class).update(userConfigEntity);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    //关闭生物识别
    public Observable<Boolean> closeBiometric() {
        // Clears the biometric key on every stored row of the current user inside one transaction
        // and then emits true; subscribeOn puts this database work on IO.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                DBManagerFactory.getInstance().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        UserConfigEntity unique = new UserConfigEntity();
                        // Only the user id is set, and this entity is passed as the condition to
                        // getByCondition to select the rows to clear.
                        unique.setUserId(SPUtils.getString("SENSE_U_USER_ID"));
                        List<UserConfigEntity> userConfigEntityList = DBManagerFactory.getInstance().getDAO(UserConfigEntity.class)
                                .getByCondition(unique);
                        for (UserConfigEntity userConfigEntity : userConfigEntityList) {
                            userConfigEntity.setBiometricUUID(null);
                        }
                        DBManagerFactory.getInstance().getDAO(UserConfigEntity.class).update(userConfigEntityList);
                        // Emission happens inside the transaction runnable, after the update call
                        // has returned.
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取生物识别状态
    public Observable<BaseResponse> getBiometric() {
        // Returns the server's view of the biometric state; the local copy that isOpenBiometric
        // checks is not changed here.
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IBiometricService.class)
                        .getBiometricState()
        );
    }


    /**
     * Scans the user's rows and returns true at the first non-empty biometric UUID; no rows, or
     * only empty values, give false. It runs on the calling thread, so the caller chooses the
     * thread for this database read.
     */
    public boolean isOpenBiometric(String userId) {
        UserConfigEntity unique = new UserConfigEntity();
        unique.setUserId(userId);
        List<UserConfigEntity> userConfigEntityList = DBManagerFactory.getInstance().getDAO(UserConfigEntity.class)
                .getByCondition(unique);
        for (UserConfigEntity userConfigEntity : userConfigEntityList) {
            if (StringUtil.isNotEmpty(userConfigEntity.getBiometricUUID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isOpenBiometric, but returns the first non-empty key, or null when none exists,
     * so a null result lines up with isOpenBiometric returning false.
     */
    public String getBiometricAccessKey(String userId) {
        UserConfigEntity unique = new UserConfigEntity();
        unique.setUserId(userId);
        List<UserConfigEntity> userConfigEntityList = DBManagerFactory.getInstance().getDAO(UserConfigEntity.class)
                .getByCondition(unique);
        for (UserConfigEntity userConfigEntity : userConfigEntityList) {
            if (StringUtil.isNotEmpty(userConfigEntity.getBiometricUUID())) {
                return userConfigEntity.getBiometricUUID();
            }
        }
        return null;
    }



    /**
     * Unlike getMqttConfig there is no scheduler switch, so the preference writes run on whatever
     * thread the response arrives on.
     */
    public Observable<AppSettingBeanResponse> syncAppSetting() {
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class)
                        .getAppSetting())
                .doOnNext(response -> {
                    AppSettingBeanResponse.AppSettingBean appSettingBean = response.getData();
                    // A null data block leaves both the stored URL and the red-dot flag unchanged.
                    if (appSettingBean != null) {
                        String shopUrl = appSettingBean.getShop_url();
                        // 如果shopUrl是新的url，则红点显示，否则不显示
                        String localUrl = SPUtils.getString("DISCOVER_URL");
                        // Example: stored URL A and server URL B differ, so the red dot is set and
                        // B is stored; the next sync returns B again, it matches, and the dot is
                        // cleared. An empty server URL compared with a stored default URL also
                        // differs, so the dot is set and the default is written again.
                        if (!TextUtils.equals(shopUrl, localUrl)) {
                            SPUtils.putBoolean("DISCOVER_IS_SHOW_RED_DOT", true);
                            if (TextUtils.isEmpty(shopUrl)) {
                                // 赋值时候，若shopUrl为空，则指向默认商城地址
                                SPUtils.putString("DISCOVER_URL", "https://shop.babystore.example/collections?utm_source=app-buy&utm_medium=referral&utm_campaign=app-buy&utm_content=en");
                            } else {
                                SPUtils.putString("DISCOVER_URL", shopUrl);
                            }
                        } else {
                            // Matching URLs clear the dot; when both are empty, the default
                            // address is stored so the discover entry still has a target.
                            SPUtils.putBoolean("DISCOVER_IS_SHOW_RED_DOT", false);
                            if (TextUtils.isEmpty(shopUrl)) {
                                // 赋值时候，若shopUrl为空，则指向默认商城地址
                                SPUtils.putString("DISCOVER_URL", "https://shop.babystore.example/collections?utm_source=app-buy&utm_medium=referral&utm_campaign=app-buy&utm_content=en");
                            }
                        }
                    }
                })
                .doOnError(e -> {
                    Log.e(TAG, "accept: 获取app设置信息信息报错", e);
                });
    }


    /**
     * 切换app语言
     */
    public boolean switchLanguage(Context context) {
        // Reads the saved language tag and maps it to a Locale, falling back to the device default
        // for tags not listed. Example: "en-UK" gives Locale.UK and "fr" gives
        // Locale.getDefault(). For "es", Java's Locale lowercases the language and uppercases the
        // country, so the result is es_ES.
        String language = SPUtils.getString("APP_LANGUAGE");
        Log.i(TAG, "switchLanguage: 切换语言 " + language);
        // The boolean from MultiLanguages.setAppLanguage is logged and returned unchanged.
        boolean success = MultiLanguages.setAppLanguage(context, language.equals("zh_CN") ?
                LocaleContract.getSimplifiedChineseLocale() :
                language.equals("en") ? LocaleContract.getEnglishLocale() :
                        language.equals("en-US") ? Locale.US :
                                language.equals("en-UK") ? Locale.UK :
                                        language.equals("es") ? new Locale("ES", "es", "") :
                                                language.equals("es-US") ? new Locale("es", Locale.US.getCountry(), "") :
                                                        language.equals("ja") ? LocaleContract.getJapaneseLocale() :
                                                                language.equals("de") ? LocaleContract.getGermanLocale() :
                                                                        Locale.getDefault());
        Log.i(TAG, "switchLanguage: 重置语言成功,是否需要重启 " + success);
        return success;
    }

    public boolean isJan() {
        // Compares only the language part of the app resources' locale, so Japanese matches
        // whatever the region.
        return AppContext.INSTANCE.getAppContext().getResources().getConfiguration().locale.getLanguage().equals("ja");
    }

    public boolean isChinese() {
        String language = AppContext.INSTANCE.getAppContext().getResources().getConfiguration().locale.getLanguage();
        // Compares only the language, so Simplified and Traditional Chinese locales both match.
        return Locale.CHINA.getLanguage().equals(language);
    }

    // 压缩日志文件并上传到阿里云oss
    public Observable<String> zipFeedbackFile(boolean isTuya, final String... contactInfo) {
        // Builds the zip first and then uploads it; subscribeOn starts the zip and the upload on
        // IO, and results arrive on the main thread.
        return zipFeedbackFile(isTuya).flatMap(new Function<File, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(File file) throws Exception {
                return Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // contactInfo is passed on to the upload helper unchanged.
                        AliOssUploadHelper.uploadFileAsync(file.getAbsolutePath(), new AliOssUploadHelper.OnUploadFileListener() {
                            @Override
                            public void onUploadSuccess(String url) {
                                Log.i(TAG, "日志上传到阿里云oss成功 -> " + url);
                                emitter.onNext(url);
                                emitter.onComplete();
                            }

                            @Override
                            public void onUploadFailure(String url) {
                                Log.i(TAG, "日志上传到阿里云oss失败 -> " + url);
                                // Upload failure is not signalled as an error: an empty string is
                                // emitted instead, so subscribers must treat "" as failure.
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        }, contactInfo);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 压缩所有文件
    public Observable<File> zipFeedbackFile(boolean isTuya) {
        // Stage one prepares the files and stage two zips them; because flatMap waits for stage
        // one to emit, the exported data is on disk before zipping begins.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // 先导出数据库数据
                DataManagerService.exportData();
                // Copies the shared-preferences XML into the external cache "database" folder that
                // stage two archives; a failed copy is logged and skipped, and the zip is built
                // without it.
                try {
                    // 拷贝sp文件
                    File spFile = new File(new File(AppContext.INSTANCE.getAppContext().getDataDir(), "shared_prefs"), SPUtils.PREFERENCE_NAME + ".xml");
                    File databaseSp = new File(new File(AppContext.INSTANCE.getAppContext().getExternalCacheDir(), "database"), SPUtils.PREFERENCE_NAME + ".xml");
                    FileUtils.copyFileUsingStream(spFile, databaseSp);
                } catch (Exception e) {
                    Log.e(TAG, "subscribe: 拷贝sp文件报错", e);
                }

                // The emitted value only triggers the next stage.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).flatMap(new Function<Boolean, ObservableSource<File>>() {
            @Override
            public ObservableSource<File> apply(Boolean aBoolean) throws Exception {
                return Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        File cache = AppContext.INSTANCE.getAppContext().getExternalCacheDir();
                        File file;
                        // When isTuya is true, one more cache folder is added to the four that are
                        // always archived.
                        if (isTuya) {
                            file = FileUtils.zipMultiFolder(AppContext.INSTANCE.getAppContext(),
                                    new File(cache, "context"),
                                    new File(cache, "crash"),
                                    new File(cache, "logcat"),
                                    new File(cache, "tuyaIPC"),
                                    new File(cache, "database"));
                        } else {
                            file = FileUtils.zipMultiFolder(AppContext.INSTANCE.getAppContext(),
                                    new File(cache, "context"),
                                    new File(cache, "crash"),
                                    new File(cache, "logcat"),
                                    new File(cache, "database"));
                        }

                        // The File returned by zipMultiFolder is emitted unchanged.
                        emitter.onNext(file);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 是否是第一次打开app
    public boolean isFirstOpen() {
        // Defaults to true when the flag has never been written, and the first call writes false.
        // Example: the first call returns true and every later call returns false.
        boolean isFirst = SPUtils.getBoolean("FLAG_FIRST_OPEN", true);
        if (isFirst) {
            SPUtils.putBoolean("FLAG_FIRST_OPEN", !isFirst);
        }
        return isFirst;
    }

    /**
     * Forwards the caller's params unchanged and returns the request unsubscribed; sendCode below
     * works the same way.
     */
    public Observable<BaseResponse> statisticsReview(Map<String, String> params){
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class)
                        .statisticsReview(params)
        );
    }

    //发送验证码
    public Observable<BaseResponse> sendCode(Map<String, String> params) {
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                        .sendCode(params));

    }

    public boolean checkIgnoreBattery() {
        // Asks PowerManager whether this package is exempt from battery optimization; the answer
        // is logged and returned as is.
        boolean isIgnore = AppContext.INSTANCE.getAppContext().getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(AppContext.INSTANCE.getAppContext().getPackageName());
        Log.i(TAG, "checkIgnoreBattery: 是否忽略电池优化 " + isIgnore);
        return isIgnore;
    }

    public boolean checkBackgroundPermissionForever() {
        // Background location is checked only on API 29 and 30; every other version returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            boolean isPermit = XXPermissions.isGranted(AppContext.INSTANCE.getAppContext(), Permission.ACCESS_BACKGROUND_LOCATION);
            Log.i(TAG, "checkBackgroundPermissionForever: 是否始终允许后台定位权限");
            return isPermit;
        }
        return true;
    }

    public boolean checkDoNotDisturb(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below API 24 the check is skipped and true is returned; from 24 on, missing
        // notification-policy access gives false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N &&
                !notificationManager.isNotificationPolicyAccessGranted()) {
            Log.i(TAG, "checkDoNotDisturb: 没有勿扰模式权限");
            return false;
        }
        return true;
    }


    public boolean isDoNotDisturbOn(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Any filter other than INTERRUPTION_FILTER_ALL, such as priority-only, alarms-only or
        // none, counts as do-not-disturb being on.
        return notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL;
    }


    //获取屏蔽可绑定设备列表
    public Observable<ExcludeDeviceResponse> getExcludeBindDevice() {
        // On success the data is cached as JSON under KEY_EXCLUDE_DEVICE_LIST. On error, the
        // failure is logged and onErrorResumeNext replaces it with a new empty
        // ExcludeDeviceResponse, so subscribers get onNext instead of onError and the cached list
        // keeps its last saved value.
        return NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI.class).getBindDeviceExclude())
                .doOnNext(new Consumer<ExcludeDeviceResponse>() {
                    @Override
                    public void accept(ExcludeDeviceResponse bindDevicesResponse) throws Exception {
                        Log.i(TAG, "accept: 获取屏蔽可绑定设备列表成功");
                        // A new Gson serializes only the data part, so readers of this key must
                        // parse that shape.
                        SPUtils.putString("KEY_EXCLUDE_DEVICE_LIST", new Gson().toJson(bindDevicesResponse.getData()));
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: 获取屏蔽可绑定设备列表失败", throwable);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ExcludeDeviceResponse>>() {
                    @Override
                    public ObservableSource<? extends ExcludeDeviceResponse> apply(Throwable throwable) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<ExcludeDeviceResponse>() {
                            @Override
                            public void subscribe(ObservableEmitter<ExcludeDeviceResponse> emitter) throws Exception {
                                emitter.onNext(new ExcludeDeviceResponse());
                                emitter.onComplete();
                            }
                        });
                    }
                });

    }

    public @interface TemperatureUnit {
    }

    /**
     * The Holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance only once, even across threads.
     */
    private static class Holder {
        private static final AppModel INSTANCE = new AppModel();
    }

    /**
     * Private, so the Holder instance is the only one.
     */
    private AppModel() {
    }

    public static AppModel getInstance() {
        return Holder.INSTANCE;
    }

}
