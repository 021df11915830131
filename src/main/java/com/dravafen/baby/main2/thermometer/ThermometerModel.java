/*
 * Keeps a single locally stored infrared thermometer for the current user in step with its
 * Bluetooth device in ThingHomeSdk. Database rows hold the thermometer and its records. Device
 * data is read from the SDK's cached device bean and from its operation-log API. Connection and
 * data-point callbacks arrive through a main-thread proxy of IDevListener, update the rows, and
 * fan out to weakly held ThermometerListener objects, skipping any that are collected or hidden
 * Fragments. connectThermometer must run before device callbacks flow, because it creates the
 * proxy and the SDK device instance that it registers. closeThermometer tears both down.
 */
package com.dravafen.baby.main2.thermometer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringDef;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.db.entity.ForeheadRecordEntity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.NumberFormat2ExpKt;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.thread.ThreadUtil;
import com.dravafen.baby.utils.thread.ThrottleUtil;
import com.dravafen.baby.utils.time.DateUtil;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.utils.NumberUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThermometerModel implements IDevListener {

    private static final String TAG = "ThermometerModel";

    /**
     * Mode names; onDpUpdate passes the device's mode to listeners as a string.
     */
    public static final String MODE_ADULT = "adult";
    public static final String MODE_CHILD = "child";
    public static final String MODE_OBJECT = "object";
    public static final String MODE_EAR = "ear";

    /**
     * Unit codes sent as the value of data point "1" by setTempUnit.
     */
    public static final String TEMP_UNIT_C = "c";

    public static final String TEMP_UNIT_F = "f";

    /**
     * Restricts annotated String parameters to TEMP_UNIT_C or TEMP_UNIT_F for lint checks only;
     * nothing is enforced at runtime.
     */
    @StringDef({TEMP_UNIT_C, TEMP_UNIT_F})
    public @interface ThermometerTempUnit {
    }

    /**
     * A single worker thread, so connected() log syncs run one at a time, and each one's 3 s sleep
     * delays the next.
     */
    final ExecutorService service = Executors.newSingleThreadExecutor();

    /**
     * Set to the wall-clock milliseconds of the latest connected() call.
     */
    long connectSuccessfulTime = 0;
    /**
     * Set by deleteThermometer to the client id of the row it removes, before the cloud unbind
     * starts.
     */
    String clientId = null;

    private ThermometerModel() {
    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class Holder {
        private static final ThermometerModel instance = new ThermometerModel();
    }

    /**
     * Created lazily by connectThermometer and then reused, so every SDK device instance registers
     * the same proxy.
     */
    private IDevListener proxyInstance;

    public static ThermometerModel getInstance() {
        return ThermometerModel.Holder.instance;
    }

    /**
     * Looks only at rows owned by the current user id; any number of rows counts as true.
     */
    public boolean hasThermometer() {
        ForeheadThermometerEntity condition = new ForeheadThermometerEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        List<ForeheadThermometerEntity> thermometers =
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(condition);
        return !thermometers.isEmpty();
    }

    /**
     * Returns the first row for the current user, or null when there is none; with several rows,
     * which one is first depends on the DAO's query order.
     */
    public ForeheadThermometerEntity getThermometer() {
        ForeheadThermometerEntity condition = new ForeheadThermometerEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        List<ForeheadThermometerEntity> thermometers =
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(condition);
        if (thermometers.size() > 0) {
            return thermometers.get(0);
        } else {
            return null;
        }
    }


    /**
     * Emits true only when the local row is deleted and a cloud unbind follows; it emits false
     * when the row has no client id. Errors, including "no local row" from getThermometerInfo, are
     * logged and passed on. getThermometerInfo delivers on the main thread, so the delete step
     * starts there.
     */
    public Observable<Boolean> deleteThermometer(String devId) {
        return Observable.just(devId)
                .flatMap(new Function<String, Observable<ForeheadThermometerEntity>>() {
                    @Override
                    public Observable<ForeheadThermometerEntity> apply(String devId) throws Exception {
                        return getThermometerInfo(devId);
                    }
                })
                .flatMap(new Function<ForeheadThermometerEntity, Observable<ForeheadThermometerEntity>>() {
                    @Override
                    public Observable<ForeheadThermometerEntity> apply(ForeheadThermometerEntity forehead) {
                        return Observable.create(new ObservableOnSubscribe<ForeheadThermometerEntity>() {
                            @Override
                            public void subscribe(ObservableEmitter<ForeheadThermometerEntity> emitter) throws Exception {
                                DBManagerFactory.getInstance().runInTx(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The refreshed entity itself serves as the delete
                                        // condition.
                                        DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).deleteByCondition(forehead);
                                    }
                                });
                                emitter.onNext(forehead);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .flatMap(new Function<ForeheadThermometerEntity, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ForeheadThermometerEntity forehead) throws Exception {
                        // The Boolean from unbindDeviceSafe is not inspected: any value it emits
                        // maps to the empty string, which the map step turns into true.
                        if (StringUtil.isNotEmpty(forehead.getClientId())) {
                            clientId = forehead.getClientId();
                            return DeviceModel.getInstance().unbindDeviceSafe(forehead.getDeviceId())
                                    .flatMap(new Function<Boolean, ObservableSource<? extends String>>() {
                                        @Override
                                        public ObservableSource<? extends String> apply(Boolean unbinded) throws Exception {
                                            return Observable.just("");  // "" 代表成功
                                        }
                                    });
                        } else {
                            return Observable.just("tuya device not deleted");
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String error) {
                        if (StringUtil.isNotEmpty(error)) {
                            Log.e(TAG, "本地删除成功,删除云端信息失败");
                        } else {
                            Log.e(TAG, "本地删除成功,删除云端信息成功");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, "本地删除失败,删除云端信息失败");
                    }
                })
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String error) throws Exception {
                        // An empty error string means success, so "" gives true and "tuya device
                        // not deleted" gives false.
                        return StringUtil.isEmpty(error);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 新添加了一个额温枪,本地新增一条
     *
     * @param deviceBean 设备信息
     */
    public void saveThermometer(DeviceBean deviceBean) {
        // A null bean is ignored silently; nothing is written.
        if (deviceBean != null) {
            ForeheadThermometerEntity entity = new ForeheadThermometerEntity();
            entity.setUserId(UserViewModel.getInstance().getUserId());
            // Concatenating with "" turns the numeric id into the string form used as deviceId
            // everywhere else, such as 123 into "123".
            entity.setDeviceId(deviceBean.getId() + "");
            entity.setClientId(deviceBean.getClient_id());
            entity.setFirmwareVersion(deviceBean.getFirmware_ver());
            entity.setName(AppContext.INSTANCE.getAppContext().getString(R.string.infrared_thermometer));
            entity.setUuid(deviceBean.getUuid());
            // New thermometers start opened, so connectThermometer will try a BLE connect for
            // them.
            entity.setOpen(true);
            entity.setMac(deviceBean.getMac());
            // Key of the form userId_clientId, for example "u1_abc", so one user cannot store the
            // same device twice if the DAO enforces this column.
            String unique = entity.getUserId() + "_" + entity.getClientId();
            entity.setUnique(unique);
            DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).add(entity);
        }
    }

    /**
     * Copies live values from the SDK's cached device bean into the stored row and persists it. It
     * emits an error when the SDK has no bean for the row's client id.
     */
    public Observable<ForeheadThermometerEntity> getBleSignal(String deviceId) {
        return getThermometerInfo(deviceId)
                .flatMap(new Function<ForeheadThermometerEntity, ObservableSource<? extends ForeheadThermometerEntity>>() {
                    @Override
                    public ObservableSource<? extends ForeheadThermometerEntity> apply(ForeheadThermometerEntity forehead) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<ForeheadThermometerEntity>() {
                            @Override
                            public void subscribe(ObservableEmitter<ForeheadThermometerEntity> emitter) throws Exception {
                                com.calverex.smart.sdk.bean.DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(forehead.getClientId());
                                if (bean != null) {
                                    // Data point "4" feeds the adult, child and ear temperatures
                                    // alike, and "5" feeds the object temperature. A missing key
                                    // becomes the text "null" via String.valueOf and goes to
                                    // toFloat with 0 as the fallback argument.
                                    forehead.setAdultTemp(NumberUtils.toFloat(String.valueOf(bean.dps.get("4")), 0));
                                    forehead.setChildTemp(NumberUtils.toFloat(String.valueOf(bean.dps.get("4")), 0));
                                    forehead.setEarTemp(NumberUtils.toFloat(String.valueOf(bean.dps.get("4")), 0));
                                    forehead.setObjectTemp(NumberUtils.toFloat(String.valueOf(bean.dps.get("5")), 0));
                                    // A direct cast, so a non-String value under "1" or "6" throws
                                    // ClassCastException and ends the stream with an error.
                                    forehead.setTemperatureUnit((String) bean.dps.get("1"));
                                    forehead.setMac(bean.getMac());
                                    forehead.setFirmwareVersion(bean.getVerSw());
                                    forehead.setMode((String) bean.dps.get("6"));
                                    // Online here means the BLE manager reports a local link right
                                    // now, not the stored flag.
                                    forehead.setOnline(ThingHomeSdk.getBleManager().isBleLocalOnline(forehead.getClientId()));
                                } else {
                                    throw new RuntimeException("数据库有额温枪,但是涂鸦云端没有设备");
                                }
                                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(forehead);
                                emitter.onNext(forehead);
                                emitter.onComplete();
                            }
                        });
                    }
                });
    }

    /**
     * Matches rows by current user and client id, not device id. Listeners are still told the new
     * name even when no row matched.
     */
    public void updateThermometerName(final String clientId, final String name) {
        final ForeheadThermometerEntity condition = new ForeheadThermometerEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        condition.setClientId(clientId);
        DBManagerFactory.getInstance().runInTx(new Runnable() {
            @Override
            public void run() {
                List<ForeheadThermometerEntity> thermometers =
                        DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(condition);
                // Renames every matching row in one transaction, so duplicate rows stay
                // consistent.
                if (thermometers != null) {
                    for (ForeheadThermometerEntity thermometer : thermometers) {
                        thermometer.setName(name);
                    }
                    DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(thermometers);
                }
            }
        });

        // Listeners are called on the UI thread after the transaction call returns.
        ThreadUtil.executeTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (WeakReference<ThermometerListener> listener : listeners) {
                    if (canInvokeCallback(listener.get())) {
                        listener.get().onDeviceInfoUpdate(clientId, name);
                    }
                }
            }
        });
    }

    /**
     * Reads the stored flag of the first row, which realConnectThermometer, onStatusChanged,
     * closeThermometer and resetStatus keep updated; false when the user has no thermometer.
     */
    public boolean isOnline() {
        ForeheadThermometerEntity condition = new ForeheadThermometerEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        List<ForeheadThermometerEntity> thermometers =
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(condition);
        if (!thermometers.isEmpty()) {
            return thermometers.get(0).isOnline();
        }
        return false;
    }

    /**
     * With no row it returns before the proxy or device instance is created. With several rows it
     * uses only the first.
     */
    public void connectThermometer() {
        Log.i(TAG, "connectThermometer: 开始连接额温枪");
        ForeheadThermometerEntity condition = new ForeheadThermometerEntity();
        condition.setUserId(UserViewModel.getInstance().getUserId());
        List<ForeheadThermometerEntity> thermometers =
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(condition);
        if (thermometers.isEmpty()) {
            Log.i(TAG, "connectThermometer: 连接过程,本地没有额温枪,无法扫描");
            return;
        } else {
            if (thermometers.size() > 1) {
                Log.i(TAG, "connectThermometer: 本地超过一个额温枪,异常状态");
            }
        }
        if (proxyInstance == null) {
            // The proxy forwards every IDevListener call to the singleton. It calls directly when
            // already on the main thread; otherwise it posts to the main looper, so exceptions
            // there are only logged. Returning null is fine because every IDevListener method in
            // this class returns void.
            proxyInstance = (IDevListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IDevListener.class}, (proxy, method, args) -> {
                Log.i(TAG, "connectThermometer: 额温枪涂鸦接口回调 方法 " + method.getName());
                if (ThreadUtil.isMainThread()) {
                    method.invoke(getInstance(), args);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            method.invoke(getInstance(), args);
                        } catch (Exception e) {
                            Log.e(TAG, "run: 动态代理调用回调方法报错", e);
                        }
                    });
                }
                return null;
            });
        }
        realConnectThermometer(thermometers.get(0), false);
    }

    /**
     * Reconciles the stored online flag with the BLE manager's live state and notifies listeners
     * only on a change. An online transition starts a log sync via connected(). When offline and
     * not called from an interval, it starts a BLE connect for opened thermometers.
     */
    private void realConnectThermometer(ForeheadThermometerEntity forehead, boolean isFromInteval) {
        // The SDK device instance is created once. closeThermometer nulls it, so the next connect
        // builds a fresh one bound to the same proxy.
        if (thingDevice == null) {
            Log.i(TAG, "realConnectThermometer: 初始化额温枪实例");
            thingDevice = ThingHomeSdk.newDeviceInstance(forehead.getClientId());
            thingDevice.registerDevListener(proxyInstance);
        }
        if (ThingHomeSdk.getBleManager().isBleLocalOnline(forehead.getClientId())) {
            Log.i(TAG, "connectThermometer: 调用api是在线的");
            if (!forehead.isOnline()) {
                Log.i(TAG, "realConnectThermometer: 本地状态不在线,需要更新为在线,并且回调界面显示在线状态");
                forehead.setOnline(true);
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(forehead);
                if (listeners.size() > 0) {
                    for (WeakReference<ThermometerListener> listener : listeners) {
                        if (canInvokeCallback(listener.get())) {
                            listener.get().onStatusChange(forehead.getClientId(), forehead.isOnline());
                        }
                    }
                } else {
                    Log.i(TAG, "realConnectThermometer: 无法更新界面额温枪为在线状态,因为注册的监听者数量为0");
                }
                // Runs only on the offline-to-online change, so repeated connects while already
                // online do not start another log sync.
                connected(forehead.getClientId());
            }
            Log.i(TAG, "connectThermometer: 设备已经在线,不需要重连");
            // Refreshes the stored readings on every online pass; its result is discarded.
            getBleSignal(forehead.getDeviceId())
                    .subscribe();
        } else {
            Log.i(TAG, "connectThermometer: 调用api是离线的");
            if (forehead.isOnline()) {
                Log.i(TAG, "realConnectThermometer: 本地状态在线,需要更新为离线,并且回调界面显示在线状态");
                forehead.setOnline(false);
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(forehead);
                if (listeners.size() > 0) {
                    for (WeakReference<ThermometerListener> listener : listeners) {
                        if (canInvokeCallback(listener.get())) {
                            listener.get().onStatusChange(forehead.getClientId(), forehead.isOnline());
                        }
                    }
                } else {
                    Log.i(TAG, "realConnectThermometer: 无法更新界面额温枪为离线状态,因为注册的监听者数量为0");
                }
            }
            // connectThermometer passes false, so its calls always reach this connect attempt when
            // offline.
            if (!isFromInteval) {
                if (forehead.isOpen()) {
                    Log.i(TAG, "connectThermometerInteval: 开始真正连接额温枪");
                    final List<BleConnectBuilder> createBleConnectBuilders = new ArrayList<>();
                    final BleConnectBuilder mBleConnectBuilder = new BleConnectBuilder();
                    // FORCE level with a 30000 ms (30 s) scan timeout, no direct connect and no
                    // auto-reconnect: one forced scan-then-connect attempt per call.
                    mBleConnectBuilder.setLevel(BleConnectBuilder.Level.FORCE);
                    mBleConnectBuilder.setDirectConnect(false);
                    mBleConnectBuilder.setScanTimeout(30000);
                    mBleConnectBuilder.setDevId(forehead.getClientId());
                    mBleConnectBuilder.setAutoConnect(false);
                    createBleConnectBuilders.add(mBleConnectBuilder);
                    ThingHomeSdk.getBleManager().connectBleDevice(createBleConnectBuilders);
                } else {
                    Log.i(TAG, "init: 额温枪关闭状态,不进行连接");
                }
            }
        }
    }

    /**
     * Matches by current user and device id, then connects inside the same transaction. If no row
     * matched, connectThermometer finds nothing for the user and returns early.
     */
    public void openThermometer(String devId) {
        DBManagerFactory.getInstance().runInTx(new Runnable() {
            @Override
            public void run() {
                ForeheadThermometerEntity thermometerEntity = new ForeheadThermometerEntity();
                thermometerEntity.setUserId(UserViewModel.getInstance().getUserId());
                thermometerEntity.setDeviceId(devId);
                List<ForeheadThermometerEntity> devs =
                        DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(thermometerEntity);
                if (!devs.isEmpty()) {
                    ForeheadThermometerEntity dev = devs.get(0);
                    if (!dev.isOpen()) {
                        dev.setOpen(true);
                        DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(dev);
                    }
                }
                connectThermometer();
            }
        });
    }

    /**
     * A null referent (collected listener) or a Fragment that is not visible gets no callback. Any
     * other listener always qualifies.
     */
    private boolean canInvokeCallback(ThermometerListener listener) {
        if (listener == null) {
            return false;
        }
        if (listener instanceof Fragment) {
            if (!((Fragment) listener).isVisible()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Order matters: the row is marked offline, the SDK device listener and instance are torn
     * down, BLE is disconnected, and then the row is marked closed. Listeners then hear online
     * false. Only the user's first row is touched.
     */
    public void closeThermometer() {

        Log.i(TAG, "closeThermometer: 关闭额温枪");
        DBManagerFactory.getInstance().runInTx(new Runnable() {
            @Override
            public void run() {

                ForeheadThermometerEntity entity = new ForeheadThermometerEntity();
                entity.setUserId(UserViewModel.getInstance().getUserId());
                List<ForeheadThermometerEntity> devs =
                        DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(entity);
                if (!devs.isEmpty()) {
                    ForeheadThermometerEntity dev = devs.get(0);
                    dev.setOnline(false);
                    DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(dev);
                    // Clearing thingDevice here makes realConnectThermometer create and register a
                    // new instance on the next connect.
                    if (thingDevice != null) {
                        thingDevice.unRegisterDevListener();
                        thingDevice.onDestroy();
                        thingDevice = null;
                    }
                    ThingHomeSdk.getBleManager().disconnectBleDevice(dev.getClientId());
                    dev.setOpen(false);
                    DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(dev);
                    if (ThermometerModel.this.listeners.size() > 0) {
                        for (WeakReference<ThermometerListener> listener : ThermometerModel.this.listeners) {
                            if (canInvokeCallback(listener.get())) {
                                listener.get().onStatusChange(dev.getClientId(), dev.isOnline());
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Sends data point "1" with the unit, for example {"1":"f"} after Gson serialization. The row
     * and listeners are updated only after the SDK reports success. An unknown device id sends
     * nothing.
     */
    public void setTempUnit(String devId, final String unit) {

        final ForeheadThermometerEntity entity = new ForeheadThermometerEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setDeviceId(devId);
        List<ForeheadThermometerEntity> devs =
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(entity);
        if (!devs.isEmpty()) {
            Map<String, Object> dps = new HashMap<>();
            dps.put("1", unit);
            String clientId = devs.get(0).getClientId();
            ThingHomeSdk.getBleManager().publishDps(clientId, new Gson().toJson(dps), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.i(TAG, "onError: 修改温度单位失败" + " " + code + " " + error);
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "onSuccess: 修改温度单位成功" + unit);
                    DBManagerFactory.getInstance().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            ForeheadThermometerEntity dev = devs.get(0);
                            dev.setTemperatureUnit(unit);
                            DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(dev);
                            for (WeakReference<ThermometerListener> listener : listeners) {
                                if (canInvokeCallback(listener.get())) {
                                    // This path passes the row's deviceId to listeners, while
                                    // onDpUpdate passes the SDK id it received.
                                    listener.get().onTempUnitChange(dev.getDeviceId(), unit);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns at most 100 non-deleted records for the user, newest recordTimestamp first. A null
     * or empty childId leaves the child unfiltered, so records of all children are returned. The
     * query runs on io and is delivered on the main thread.
     */
    public Observable<List<ForeheadRecordEntity>> getThermometerRecords(String childId) {
        return Observable.create(new ObservableOnSubscribe<List<ForeheadRecordEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ForeheadRecordEntity>> emitter) throws Exception {
                List<ForeheadRecordEntity> list = new ArrayList<>();
                ForeheadRecordEntity entity = new ForeheadRecordEntity();
                entity.setUserId(UserViewModel.getInstance().getUserId());
                entity.setDeleted(false);
                if (StringUtil.isNotEmpty(childId)) {
                    entity.setAssignedRoleId(childId);
                }
                list = DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).getByCondition(entity, "0", "100", "recordTimestamp", "desc");
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ForeheadRecordEntity>> getUnAssignedRecords() {
        return Observable.create(new ObservableOnSubscribe<List<ForeheadRecordEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ForeheadRecordEntity>> emitter) throws Exception {
                List<ForeheadRecordEntity> list = new ArrayList<>();
                ForeheadRecordEntity entity = new ForeheadRecordEntity();
                entity.setUserId(UserViewModel.getInstance().getUserId());
                entity.setDeleted(false);
                // Records not yet given to a child are stored with assigned false (ThermometerModel$1).
                entity.setAssigned(false);
                list = DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).getByCondition(entity, "0", "100", "recordTimestamp", "desc");
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An empty devId matches any thermometer of the user. When the SDK knows the device, the row
     * is refreshed from it. The row is then persisted and emitted; with no local row the stream
     * ends in an error.
     */
    public Observable<ForeheadThermometerEntity> getThermometerInfo(String devId) {

        return Observable.create(new ObservableOnSubscribe<ForeheadThermometerEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ForeheadThermometerEntity> emitter) throws Exception {
                List<ForeheadThermometerEntity> list = new ArrayList<>();
                ForeheadThermometerEntity entity = new ForeheadThermometerEntity();
                entity.setUserId(UserViewModel.getInstance().getUserId());
                if (StringUtil.isNotEmpty(devId)) {
                    entity.setDeviceId(devId);
                }
                list = DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(entity);
                ForeheadThermometerEntity foreheadThermometerEntity;
                if (!list.isEmpty()) {
                    foreheadThermometerEntity = list.get(0);
                    com.calverex.smart.sdk.bean.DeviceBean tuyaDev = ThingHomeSdk.getDataInstance().getDeviceBean(foreheadThermometerEntity.getClientId());
                    if (tuyaDev != null) { //获得涂鸦的实时数据
                        foreheadThermometerEntity.setFirmwareVersion(tuyaDev.getVerSw());
                        List<com.calverex.smart.sdk.bean.DeviceBean.DevUpgradeStatus> devUpgradeStatus = tuyaDev.getDevUpgradeStatus();
                        boolean hasNewFirmware = false;
                        if (devUpgradeStatus != null) {
                            // Only modules named "bluetooth" count, and the last such entry wins:
                            // a later entry with status other than 1 resets the flag to false.
                            for (com.calverex.smart.sdk.bean.DeviceBean.DevUpgradeStatus status : devUpgradeStatus) {
                                if ("bluetooth".equalsIgnoreCase(status.getModule())) {
                                    if (status.getUpgradeStatus() == 1) { //发现有固件更新
                                        hasNewFirmware = true;
                                    } else {
                                        hasNewFirmware = false;
                                    }
                                }
                            }
                        }
                        foreheadThermometerEntity.setHasNewFirmwareVersion(hasNewFirmware);

                        // Stamped only when the SDK bean exists, even if its dps map is null.
                        foreheadThermometerEntity.setLastSyncTime(System.currentTimeMillis());
                        Map<String, Object> dps = tuyaDev.getDps();
                        if (dps != null) {
                            // Here the unit and mode use String.valueOf, so a missing key is
                            // stored as the text "null" instead of failing as the casts in
                            // getBleSignal would.
                            String tempUnit = String.valueOf(dps.get("1"));
                            int battery = NumberUtils.toInt(String.valueOf(dps.get("3")), 0);
                            float temp = NumberUtils.toFloat(String.valueOf(dps.get("4")), 0);
                            float surfCelsius = NumberUtils.toFloat(String.valueOf(dps.get("5")), 0);
                            String mode = String.valueOf(dps.get("6"));

                            foreheadThermometerEntity.setBattery(battery);
                            foreheadThermometerEntity.setAdultTemp(temp);
                            foreheadThermometerEntity.setChildTemp(temp);
                            foreheadThermometerEntity.setEarTemp(temp);
                            foreheadThermometerEntity.setObjectTemp(surfCelsius);
                            foreheadThermometerEntity.setMode(mode);

                            foreheadThermometerEntity.setMac(tuyaDev.getMac());
                            foreheadThermometerEntity.setTemperatureUnit(tempUnit);

                            foreheadThermometerEntity.setOnline(ThingHomeSdk.getBleManager().isBleLocalOnline(foreheadThermometerEntity.getClientId()));
                        }
                    }
                } else {
                    throw new RuntimeException("本地没有额温枪数据");
                }

                // Persisted even when the SDK had no bean, in which case the row is written back
                // unchanged.
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(foreheadThermometerEntity);
                emitter.onNext(foreheadThermometerEntity);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获得最近一次孩子的测量记录
     */
    public ForeheadRecordEntity getLastRecordByChildId(String childId) {
        // Looks only within the newest 100 non-deleted records of that child, and returns index 0
        // or null when there are none.
        List<ForeheadRecordEntity> result = new ArrayList<>();
        ForeheadRecordEntity entity = new ForeheadRecordEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setDeleted(false);
        entity.setAssignedRoleId(childId);
        result = DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).getByCondition(entity, "0", "100", "recordTimestamp", "desc");
        if (result != null && result.size() > 0) {
            return result.get(0);
        } else {
            return null;
        }
    }

    /**
     * 获得倒数第二次孩子的测量记录
     */
    public ForeheadRecordEntity getLastButOneRecordByChildId(String childId) {
        // Same query as getLastRecordByChildId but returns index 1, so fewer than two records give
        // null.
        List<ForeheadRecordEntity> result = new ArrayList<>();
        ForeheadRecordEntity entity = new ForeheadRecordEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setDeleted(false);
        entity.setAssignedRoleId(childId);
        result = DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).getByCondition(entity, "0", "100", "recordTimestamp", "desc");
        if (result != null && result.size() > 1) {
            return result.get(1);
        } else {
            return null;
        }
    }

    /**
     * Requests the device operation log and emits one entry built from it. It emits an error on an
     * API failure, bad JSON or an empty data array. No scheduler is set here.
     */
    public Observable<ThermometerLogBean> getLastOneRecordFromDeviceLog(String devId) {
        return Observable.create(new ObservableOnSubscribe<ThermometerLogBean>() {
            @Override
            public void subscribe(ObservableEmitter<ThermometerLogBean> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("devId", devId);
                // Asks only for data points 1, 4, 5 and 6, the unit, temperature, object
                // temperature and mode ids read elsewhere in this class.
                String dpId = "1" + "," + "4" + "," + "5" + "," + "6";
                map.put("dpIds", dpId);
                map.put("offset", 0);
                map.put("limit", 100);
                // 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int, so startTime is
                // seven days before now in milliseconds.
                map.put("startTime", System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7));
                ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.smart.operate.all.log", "1.0", map, String.class, new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<ThermometerLogBean> beans = new ArrayList<>();
                            // Walks the array backwards, so beans.get(0) is built from the final
                            // element of "data".
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                ThermometerLogBean bean = new ThermometerLogBean();
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                bean.setDpId(object.getInt("dpId"));
                                bean.setTimeStamp(object.getLong("timeStamp"));
                                bean.setValue(object.getString("value"));
                                beans.add(bean);
                            }
                            // An empty array becomes an error rather than an empty completion, so
                            // a zipWith on this stream fails instead of silently producing
                            // nothing.
                            if ((beans == null || beans.isEmpty()) && beans.size() == 0) {
                                emitter.onError(new RuntimeException("干,涂鸦服务器没有返回数据"));
                                return;
                            }
                            emitter.onNext(beans.get(0));
                            emitter.onComplete();
                        } catch (JSONException e) {
                            emitter.onError(e);
                        }

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        emitter.onError(new RuntimeException(errorCode + " " + errorMessage));
                    }
                });
            }
        });
    }

    /**
     * Values are in tenths of a degree. Example C to F: 370 gives 370*1.8+320 = 986, then 98.6.
     * Example F to C: 986 gives (986-320)/1.8 = 370, then 37.0. With matching or unrecognised
     * units the value is only divided by 10, so 365 gives 36.5. A null unit throws
     * NullPointerException.
     */
    public float getTempByUnitSet(float temp, String tempUnitFromDev, String tempUnitFromSet) {
        float res = temp;
        // contains() on the upper-cased text makes "c", "C" or any text holding C count as
        // Celsius. C is tested before F, so a unit containing both is treated as Celsius.
        if ((tempUnitFromDev.toUpperCase().contains("C"))) {
            if ((tempUnitFromSet.toUpperCase().contains("F"))) {
                // The int cast drops the fraction before the divide by 10, so 371 gives 667.8+320
                // = 987.8, then 987 and 98.7.
                res = (int) (temp * 1.8f + 32 * 10); //摄氏度*10 -> 华氏度*10
            }
        } else if ((tempUnitFromDev.toUpperCase().contains("F"))) {
            if ((tempUnitFromSet.toUpperCase().contains("C"))) {
                res = (int) ((temp - 32 * 10) / 1.8); //华氏度*10 -> 摄氏度*10
            }
        }
        res = res / 10;
        return NumberFormat2ExpKt.roundToXFloat(res, 1); //保留一位小数
    }

    /**
     * Finds the single record with the largest recordTimestampInLog for the user and queries the
     * log from that point. The response is only logged.
     */
    private void getDataFromDeviceLog(String devId) {
        ForeheadRecordEntity entity = new ForeheadRecordEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        List<ForeheadRecordEntity> lastRecords = DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class)
                .getByCondition(entity, "0", "1", "recordTimestampInLog", "desc");
        Map<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("dpIds", "1,4,5,6");
        map.put("offset", 0);
        map.put("limit", 100);
        if (lastRecords != null && !lastRecords.isEmpty()) {
            // 只拉取最近一条已同步记录之后的日志
            map.put("startTime", lastRecords.get(0).getRecordTimestampInLog() * 1000L);
        }
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.smart.operate.all.log", "1.0", map, String.class, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getDataFromDeviceLog: " + result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "getDataFromDeviceLog: " + errorCode + " " + errorMessage);
            }
        });
    }


    private void connected(String devId) {
        //用来同步额温枪记录,和设备日志进行对比
        connectSuccessfulTime = System.currentTimeMillis();
        // Runs on the single-thread service, so overlapping connect events queue up. An interrupt
        // during the sleep is rethrown unchecked and ends that task.
        service.execute(new Runnable() {
            @Override
            public void run() {
                getDataFromDeviceLog(devId);
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });

    }

    /**
     * Waits 3 s, then pairs the newest local records with one device-log entry. If the newest
     * record's temperature equals the log value, or the log value converted C to F in tenths, the
     * record gets the log's timestamp. blockingSubscribe holds the calling thread until both
     * sources finish.
     */
    class Worker implements Runnable {

        private String devId;
        private String childId;

        public Worker(String childId, String devId) {
            this.childId = childId;
            this.devId = devId;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // zipWith emits once both sources emit. An error from either, such as the empty-log
            // error, reaches onError and nothing is updated.
            getThermometerRecords(null)
                    .zipWith(getLastOneRecordFromDeviceLog(devId), new BiFunction<List<ForeheadRecordEntity>, ThermometerLogBean, String>() {
                        @Override
                        public String apply(List<ForeheadRecordEntity> insideRecords, ThermometerLogBean outsideRecord) throws Exception {
                            if (insideRecords != null && !insideRecords.isEmpty()) {
                                ForeheadRecordEntity lastRecord = insideRecords.get(0);
                                int outsideTemp = NumberUtils.toInt(outsideRecord.getValue());
                                // Example: a log value of 370 matches a local 370 directly, or a
                                // local 986 via 370*1.8+320 = 986.
                                if (lastRecord.getTemp() == outsideTemp || (int) (outsideTemp * 1.8f + 32 * 10) == lastRecord.getTemp()) {
                                    lastRecord.setRecordTimestampInLog(outsideRecord.getTimeStamp());
                                    // recordTimestamp is kept in milliseconds while the log
                                    // timestamp is stored as given, hence the factor of 1000.
                                    lastRecord.setRecordTimestamp(lastRecord.getRecordTimestampInLog() * 1000);
                                    DBManagerFactory.getInstance().getDAO(ForeheadRecordEntity.class).update(lastRecord);
                                }
                            }
                            // The string is only logged by onNext; it is returned even when no
                            // record matched.
                            return "更新成功";
                        }
                    }).blockingSubscribe(new io.reactivex.Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String o) {
                            Log.i(TAG, "onNext: " + o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    @Override
    public void onDpUpdate(String devId, String inputDpStr) {
        // The timestamp is formatted to whole seconds, and its hash is the throttle key, so the
        // key changes once per second.
        String time = DateUtil.getFormattedStringFromTimestampByDatePattern(new Date().getTime(), "yyyy-MM-dd HH:mm:ss");
        Log.i(TAG, "onDpUpdate: " + devId + ":" + inputDpStr + ":" + time);
        if (ThrottleUtil.throttleFirst(1 * 1000, time.hashCode())) {

            // ThermometerModel$1 writes its results into these arrays: changed[0] a measurement,
            // [1] a unit-only update, [2] a mode-only update; data[0] mode, [1] unit, [2] temperature.
            final boolean[] changed = {false, false, false};
            final Object[] data = new Object[3];
            // Runs synchronously inside the transaction; changed and data are read only after it
            // returns, so callbacks see the final values.
            DBManagerFactory.getInstance().runInTx(new ThermometerModel$1(this, devId, inputDpStr, changed, data));

            // Each listener gets at most one callback: a measurement (its mode, unit and
            // temperature), else a mode-only or a unit-only update.
            for (WeakReference<ThermometerListener> listener : listeners) {
                if (canInvokeCallback(listener.get())) {
                    if (changed[0]) {
                        // Arguments go in the order mode, unit, then the parsed integer
                        // temperature. A non-numeric data[2] throws NumberFormatException here.
                        listener.get().onTempChange(devId, String.valueOf(/*mode*/data[0]),
                                String.valueOf(/*tempUnit*/data[1]), Integer.parseInt(String.valueOf(/*temperature*/data[2])));
                    } else if (changed[2]) {
                        listener.get().onModeChange(devId, String.valueOf(/*mode*/data[0]));
                    } else if (changed[1]) {
                        listener.get().onTempUnitChange(devId, String.valueOf(/*tempUnit*/data[1]));
                    }
                }
            }
        } else {
            Log.i(TAG, "1s内产生的重复数据,过滤掉不处理");
        }
    }

    /**
     * Deletes the user's rows with this client id. Unlike the other callbacks it notifies every
     * live listener, including hidden Fragments, because it checks only for null.
     */
    @Override
    public void onRemoved(String devId) {
        Log.i(TAG, "onRemoved: " + devId);
        ForeheadThermometerEntity entity = new ForeheadThermometerEntity();
        entity.setUserId(UserViewModel.getInstance().getUserId());
        entity.setClientId(devId);
        DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).deleteByCondition(entity);
        for (WeakReference<ThermometerListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().onRemoved(devId);
            }
        }
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        Log.i(TAG, "onStatusChanged: " + devId + ":" + online);

        // The log sync via connected() starts before the row update, on every online report
        // including repeats.
        if (online) {
            connected(devId);
        }
        DBManagerFactory.getInstance().runInTx(new Runnable() {
            @Override
            public void run() {
                ForeheadThermometerEntity forehead = new ForeheadThermometerEntity();
                forehead.setUserId(UserViewModel.getInstance().getUserId());
                forehead.setClientId(devId);
                List<ForeheadThermometerEntity> list = DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class)
                        .getByCondition(forehead);
                for (ForeheadThermometerEntity entity : list) {
                    entity.setOnline(online);
                }
                // All rows matching the client id get the new flag. A refresh from the SDK follows
                // only when going online and at least one row exists.
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(list);
                if (!list.isEmpty()) {
                    if (online) {
                        getBleSignal(list.get(0).getDeviceId())
                                .subscribe();
                    }
                }
            }
        });
        // Listeners are notified after the transaction call returns, even if no row matched.
        if (listeners.size() > 0) {
            for (WeakReference<ThermometerListener> listener : listeners) {
                if (canInvokeCallback(listener.get())) {
                    listener.get().onStatusChange(devId, online);
                }
            }
        } else {
            Log.i(TAG, "onStatusChanged: 接收到额温枪状态回调 " + online + ",但是没有监听者,无法刷新UI");
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
        Log.i(TAG, "onNetworkStatusChanged: " + devId + ":" + status);
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        Log.i(TAG, "onDevInfoUpdate: " + devId);
    }

    /**
     * Every method has an empty default, so implementers override only what they need.
     */
    public interface ThermometerListener {

        default void onTempUnitChange(String devId, String tempUnit) {
        }

        /**
         * Callers in this class pass the mode second, the unit third and the integer temperature
         * fourth, whatever the parameter names suggest.
         */
        default void onTempChange(String devId, String temperature, String tempUnit, int mode) {
        }

        default void onDeviceInfoUpdate(String devId, String name) {
        }

        default void onModeChange(String devId, String mode) {
        }

        default void onStatusChange(String devId, boolean online) {
        }

        default void onRemoved(String devId) {

        }
    }

    /**
     * Weak references, so a registered screen can be collected without unregistering. Collected
     * entries stay in the list and are skipped by canInvokeCallback. Register and unregister
     * change it only on the main thread.
     */
    private final List<WeakReference<ThermometerListener>> listeners = new ArrayList<>();


    /**
     * The SDK device instance that receives the proxy. It is null before the first connect and
     * after closeThermometer.
     */
    IThingDevice thingDevice;

    /**
     * Hops to the main thread when needed, so the list is changed there. A registration from a
     * background thread takes effect later, after the posted Runnable runs.
     */
    public void registerListener(ThermometerListener listener) {
        if (ThreadUtil.isMainThread()) {
            realRegLister(listener);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    realRegLister(listener);
                }
            });
        }
    }

    /**
     * Duplicates are found by identity, so registering the same object twice keeps one entry.
     */
    private void realRegLister(ThermometerListener listener) {
        boolean isExist = false;
        for (WeakReference<ThermometerListener> temp : listeners) {
            if (temp.get() == listener) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void unRegisterListener(ThermometerListener listener) {
        if (ThreadUtil.isMainThread()) {
            realUnRegListener(listener);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    realUnRegListener(listener);
                }
            });
        }
    }

    /**
     * Clears the reference before removing it, so a stale copy of the entry being iterated
     * elsewhere yields null and is skipped.
     */
    private void realUnRegListener(ThermometerListener listener) {
        WeakReference<ThermometerListener> finded = null;
        for (WeakReference<ThermometerListener> temp : listeners) {
            if (temp.get() == listener) {
                finded = temp;
                break;
            }
        }
        if (finded != null) {
            finded.clear();
            listeners.remove(finded);
        }
    }

    /**
     * Held strongly, unlike the ThermometerListener entries; the setter replaces any previous
     * value.
     */
    UnassignedRecordFoundListener unassignedRecordFoundListener;

    public interface UnassignedRecordFoundListener {
        void onUnassigned();
    }

    public void setUnassignedRecordFoundListener(UnassignedRecordFoundListener listener) {
        this.unassignedRecordFoundListener = listener;
    }

    public void setSelectedRecordChildId(String childId) {
        Log.i(TAG, "更新了额温枪选中孩子:" + childId);
        SPUtils.putString("INFRARED_THERMOMETER_SELECT_CHILD_ID", childId);
    }

    /**
     * Prefers the stored selection. When it is empty, it falls back to the child currently
     * selected in ChildModel, and it can still return null or empty when neither exists.
     */
    public String getSelectedRecordChildId() {
        String childId = SPUtils.getString("INFRARED_THERMOMETER_SELECT_CHILD_ID");
        if (TextUtils.isEmpty(childId)) {
            ChildBean child = ChildModel.getInstance().getCurrentSelectChild();
            if (child != null) {
                childId = child.getId();
            }
        }
        return childId;
    }

    /**
     * Marks every stored thermometer offline, for all users, not just the current one.
     */
    public void resetStatus() {
        List<ForeheadThermometerEntity> all = DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getAll();
        if (all != null && !all.isEmpty()) {
            for (ForeheadThermometerEntity bean : all) {
                bean.setOnline(false);
            }
            DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(all);
        }
    }

    // Log bodies that the AjcClosure classes of this de-woven class run behind LogAspect's around advice.
    static int i_aroundBody0(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Like each i_aroundBody method here, it logs through Log.i and returns Log.i's int result.
     */
    static int i_aroundBody2(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody4(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody6(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody8(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody10(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody12(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody14(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody16(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody18(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody20(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody22(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody24(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody26(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody28(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody30(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody32(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody34(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody36(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody38(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody40(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    static int i_aroundBody42(ThermometerModel model, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Unlike the bodies above, this one and e_aroundBody46 take no ThermometerModel argument.
     */
    static int i_aroundBody44(String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    /**
     * Passes the throwable to Log.e, so its stack trace is logged with the message.
     */
    static int e_aroundBody46(String tag, String msg, Throwable throwable, JoinPoint point) {
        return Log.e(tag, msg, throwable);
    }
}
