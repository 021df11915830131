/*
 * Runnable that tears down the thermometer connection. It loads the current user's thermometer
 * rows and marks only the first one offline. It asks the BLE manager to disconnect that row's
 * device. If the model still holds thingDevice, it logs through LogAspect, unregisters the
 * listener, destroys the device and clears the field.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.repository.db.manager.DBManagerFactory;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ThermometerModel$14 implements Runnable {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        preClinit();
    }

    final ThermometerModel thermometerModel;

    ThermometerModel$14(ThermometerModel thermometerModel) {
        this.thermometerModel = thermometerModel;
    }

    private static void preClinit() {
        Factory factory = new Factory("ThermometerModel.java", ThermometerModel$14.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 754);
    }

    public void run() {
        try {
            ForeheadThermometerEntity entity = new ForeheadThermometerEntity();
            entity.setUserId(UserViewModel.getInstance().getUserId());
            // The query is filtered only by user id, so with several stored devices just the first
            // returned row is handled below.
            List<ForeheadThermometerEntity> entities = DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).getByCondition(entity);
            // With no stored rows the BLE disconnect is skipped, but the thingDevice teardown
            // below still runs.
            if (!entities.isEmpty()) {
                ForeheadThermometerEntity entityT = entities.get(0);
                // The offline flag is saved before the disconnect request, so the stored state
                // changes even if the disconnect does not complete.
                entityT.setOnline(false);
                DBManagerFactory.getInstance().getDAO(ForeheadThermometerEntity.class).update(entityT);
                // disconnectBleDevice takes a list of builders. Here it holds one entry, keyed by
                // the row's clientId.
                List<BleConnectBuilder> list = new ArrayList<>();
                BleConnectBuilder connectBuilder = new BleConnectBuilder();
                connectBuilder.setDevId(entityT.getClientId());
                list.add(connectBuilder);
                ThingHomeSdk.getBleManager().disconnectBleDevice(list);
            }
            // The null check lets this runnable be run repeatedly: after the first teardown, the
            // field is null and this block is skipped.
            if (this.thermometerModel.thingDevice != null) {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, "ThermometerModel", "run: 销毁额温枪实例");
                Conversions.intValue(LogAspect.aspectOf().logAround(new ThermometerModel$14$AjcClosure1(new Object[]{this, "ThermometerModel", "run: 销毁额温枪实例", point}).linkClosureAndJoinPoint(4096)));
                // The listener is removed before onDestroy, so no callbacks reach the model from a
                // device being destroyed.
                this.thermometerModel.thingDevice.unRegisterDevListener();
                this.thermometerModel.thingDevice.onDestroy();
                // Clearing the shared field marks the model as having no live device for any later
                // code that checks it.
                this.thermometerModel.thingDevice = null;
            }
        } catch (Throwable throwable) {
            // Throwables from the body or the log advice pass through unchanged via rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows a throwable from the log advice without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
