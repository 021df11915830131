/*
 * Checks that MultModeActivateUseCase reports an error, instead of staying silent, when the device
 * it is told to activate came from an EZ scan. The scan bean is made the way a scan makes it: a
 * DeviceBean is fed to ScanDeviceInnerCallbackPresenter and the test keeps what deviceFound
 * reports. The use case is then started with that bean plus an ssid and a relation id. Its
 * listener is checked as soon as start returns.
 */
package com.calverex.smart.activator.core.kit.active.usecase;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.core.kit.scan.ScanDeviceInnerCallbackPresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultModeActivateUseCaseTest {

    @Test
    public void aDeviceWithoutBluetoothScanDataGetsAnErrorInsteadOfNoAnswer() {
        List<ThingActivatorScanDeviceBean> found = new ArrayList<>();
        List<ThingDeviceActiveErrorBean> errors = new ArrayList<>();
        new ScanDeviceInnerCallbackPresenter(new ThingActivatorScanKey(), new ThingActivatorScanCallback() {
            @Override public void deviceFound(ThingActivatorScanDeviceBean deviceBean) { found.add(deviceBean); }
            @Override public void deviceRepeat(ThingActivatorScanDeviceBean deviceBean) { }
            @Override public void deviceUpdate(ThingActivatorScanDeviceBean deviceBean) { }
            @Override public void scanFailure(ThingActivatorScanFailureBean failureBean) { }
            @Override public void scanFinish() { }
        }).onFoundEzDevice(plug());
        ThingDeviceActiveBuilder builder = new ThingDeviceActiveBuilder();
        builder.ssid = "home";
        builder.relationId = 1L;
        builder.thingActivatorScanDeviceBean = found.get(0);
        builder.listener = new IThingDeviceActiveListener() {
            @Override public void onActiveSuccess(DeviceBean deviceBean) { }
            @Override public void onActiveError(ThingDeviceActiveErrorBean errorBean) { errors.add(errorBean); }
            @Override public void onActiveLimited(ThingDeviceActiveLimitBean limitBean) { }
        };

        // No looper is idled after start, so the error has to be delivered before start returns.
        new MultModeActivateUseCase().start(builder);

        assertEquals(1, errors.size());
        assertEquals(ThingDeviceActiveErrorCode.INVALID_PARAMETER.getErrorCode(), errors.get(0).errCode);
        // The error is tagged BLE_WIFI, not EZ, even though the bean came from an EZ scan.
        assertEquals(ThingDeviceActiveModeEnum.BLE_WIFI, errors.get(0).mode);
    }

    /**
     * Only uuid and name are set, so the bean carries no Bluetooth data.
     */
    private static DeviceBean plug() {
        DeviceBean bean = new DeviceBean();
        bean.uuid = "ez-plug-1";
        bean.name = "Plug";
        return bean;
    }
}
