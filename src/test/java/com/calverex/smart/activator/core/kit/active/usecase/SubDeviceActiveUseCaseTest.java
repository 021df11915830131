/*
 * Checks how SubDeviceActiveUseCase treats each entry of subSearchBeans. Sub-devices are first
 * reported to a ScanDeviceInnerCallbackPresenter through onFoundSub, and the scan beans it reports
 * as found collect in found. The use case is then started with a builder that holds only those
 * beans and a listener. The activated and errors lists show the result for each entry. An entry
 * backed by the scan's data is activated without a gateway id. An entry built by hand gets an
 * INVALID_PARAMETER error without stopping the others.
 */
package com.calverex.smart.activator.core.kit.active.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.core.kit.scan.ScanDeviceInnerCallbackPresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubDeviceActiveUseCaseTest {

    /**
     * JUnit makes a new instance of this class for each test, so these lists and the presenter
     * start empty in each one.
     */
    private final List<ThingActivatorScanDeviceBean> found = new ArrayList<>();
    private final List<DeviceBean> activated = new ArrayList<>();
    private final List<ThingDeviceActiveErrorBean> errors = new ArrayList<>();

    private final ScanDeviceInnerCallbackPresenter scan = new ScanDeviceInnerCallbackPresenter(
            new ThingActivatorScanKey(), new ThingActivatorScanCallback() {
                @Override public void deviceFound(ThingActivatorScanDeviceBean deviceBean) { found.add(deviceBean); }
                @Override public void deviceRepeat(ThingActivatorScanDeviceBean deviceBean) { }
                @Override public void deviceUpdate(ThingActivatorScanDeviceBean deviceBean) { }
                @Override public void scanFailure(ThingActivatorScanFailureBean failureBean) { }
                @Override public void scanFinish() { }
            });

    /**
     * Sets nothing but subSearchBeans and the listener, so no gateway id is ever given.
     */
    private ThingDeviceActiveBuilder builder(List<ThingActivatorScanDeviceBean> subSearchBeans) {
        ThingDeviceActiveBuilder builder = new ThingDeviceActiveBuilder();
        builder.subSearchBeans = subSearchBeans;
        builder.listener = new IThingDeviceActiveListener() {
            @Override public void onActiveSuccess(DeviceBean deviceBean) { activated.add(deviceBean); }
            @Override public void onActiveError(ThingDeviceActiveErrorBean errorBean) { errors.add(errorBean); }
            @Override public void onActiveLimited(ThingDeviceActiveLimitBean limitBean) { }
        };
        return builder;
    }

    /**
     * The devId and name come from the uuid, e.g. "sub-found-1" gives devId "dev-sub-found-1" and
     * name "Sensor sub-found-1".
     */
    private static DeviceBean subDevice(String uuid) {
        DeviceBean bean = new DeviceBean();
        bean.uuid = uuid;
        bean.devId = "dev-" + uuid;
        bean.name = "Sensor " + uuid;
        return bean;
    }

    @Test
    public void subDevicesTheScanFoundAreActivatedFromItsDataWithoutAGateway() {
        DeviceBean sub = subDevice("sub-found-1");
        scan.onFoundSub(sub);

        new SubDeviceActiveUseCase().start(builder(found));

        // The activated list holds exactly the one DeviceBean given to onFoundSub, and nothing
        // else.
        assertEquals(Arrays.asList(sub), activated);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aSubDeviceTheScanDidNotFindNeedsTheGatewayId() {
        DeviceBean sub = subDevice("sub-found-2");
        scan.onFoundSub(sub);
        // Built directly with SUB as its scan type and mode, so it looks like a sub-device even
        // though no scan ever reported it.
        ThingActivatorScanDeviceBean unknown = new ThingActivatorScanDeviceBean("sub-unknown", "", "",
                new ArrayList<>(Arrays.asList(ThingActivatorScanType.SUB)),
                new ArrayList<>(Arrays.asList(ThingDeviceActiveModeEnum.SUB)));

        new SubDeviceActiveUseCase().start(builder(Arrays.asList(found.get(0), unknown)));

        assertEquals(Arrays.asList(sub), activated);
        // Exactly one error, for the hand-built entry, while the scanned entry before it is still
        // activated.
        assertEquals(1, errors.size());
        assertEquals(ThingDeviceActiveErrorCode.INVALID_PARAMETER.getErrorCode(), errors.get(0).errCode);
        assertEquals(ThingDeviceActiveModeEnum.SUB, errors.get(0).mode);
    }
}
