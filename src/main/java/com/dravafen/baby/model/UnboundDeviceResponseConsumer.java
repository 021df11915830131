/*
 * Handles a successful unbound-device response by saving each device according to its type. After
 * an info log through LogAspect, accept hands the whole list to DeviceModel.saveUnboundDeviceList
 * and then walks it. Type 7 writes the device's client id and parsed id to shared preferences.
 * Type 9 saves a thermometer only if ThermometerModel has none yet, and any other type is stored
 * as a DeviceBasicInfoEntity for the current user. When the list holds no type-9 device, the
 * stored thermometer is deleted.
 */
package com.dravafen.baby.model;

import android.util.Log;

import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.db.service.DBCommonService;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class UnboundDeviceResponseConsumer implements Consumer<AllDeviceResponse> {
    final DeviceModel outer;

    UnboundDeviceResponseConsumer(DeviceModel outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void accept(AllDeviceResponse allDeviceResponse) throws Exception {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "DeviceModel", "accept: 获取未绑定设备成功");
            // Log.i is routed through LogAspect
            Conversions.intValue(LogAspect.aspectOf().logAround(new UnboundDeviceResponseConsumer$LogClosure(new Object[]{this, "DeviceModel", "accept: 获取未绑定设备成功", joinPoint}).linkClosureAndJoinPoint(4096)));
            List<DeviceBean> thermometerList = allDeviceResponse.getNoChildDevices();
            // The list is handed over before the null check below, so saveUnboundDeviceList can
            // receive null.
            DeviceModel.getInstance().saveUnboundDeviceList(thermometerList);
            boolean hasThermometer = false;
            // A null list stops here, after the log and the list save but before the thermometer
            // cleanup, so a stored thermometer is kept; an empty list instead falls through and
            // triggers the delete.
            if (thermometerList == null) {
                return;
            }
            //将未绑定的设备信息保存
            for (DeviceBean device : thermometerList) {
                if (device.getType() == 7) {
                    // 保存宝宝秤的信息
                    SPUtils.putString("BABY_SCALE_MAC", device.getClient_id());
                    SPUtils.putInt("BABY_SCALE_ID_2", StringUtil.safeParseInt(device.getId()));
                } else if (device.getType() == 9) {
                    hasThermometer = true;

                    // A thermometer already stored is left as is; saveThermometer runs only when
                    // hasThermometer() reports none.
                    if (!ThermometerModel.getInstance().hasThermometer()) {
                        ThermometerModel.getInstance().saveThermometer(device);
                    }
                } else {
                    // Same mapping and user tagging as UnbindDeviceMapper's save loop, so both
                    // paths write matching entities.
                    DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
                    deviceBasicInfoEntity.setClientId(device.getClient_id());
                    deviceBasicInfoEntity.setUuid(device.getUuid());
                    deviceBasicInfoEntity.setDevId(device.getId());
                    deviceBasicInfoEntity.setDeviceSubType(device.getSub_type());
                    deviceBasicInfoEntity.setDravafenDeviceType(device.getType());
                    deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
                    deviceBasicInfoEntity.setDeviceName(device.getName());
                    DBCommonService.INSTANCE.saveOrUpdateEntity(deviceBasicInfoEntity, DeviceBasicInfoEntity.class);
                }
            }
            // Runs when no type-9 device was seen; for types [7, 3] it saves the preference values
            // and one entity, then deletes the thermometer.
            if (!hasThermometer) {
                // The delete runs without waiting: both the result and the error callbacks are
                // empty, so its outcome is ignored and accept returns right away.
                ThermometerModel.getInstance()
                        .deleteThermometer("")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean deleted) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, to the caller of accept.
            throw sneakyThrow(thrown);
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0;
    static {
        ajc$preClinit();
    }

    /**
     * The closure's target; it performs Log.i with tag and message and returns its int, ignoring
     * the instance and join point.
     */
    static final int logInfo(UnboundDeviceResponseConsumer ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DeviceModel.java", UnboundDeviceResponseConsumer.class);
        // Describes a call to Log.i(String, String) returning int under source name
        // DeviceModel.java.
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 377);
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
