/*
 * Checks how ScanDeviceInnerCallbackPresenter merges reports of one device that come from
 * different scans. Every found, repeat and update callback is logged by name in heard, and its
 * bean is kept in last. A test can then check both the order of the events and which bean object
 * each one carried.
 */
package com.calverex.smart.activator.core.kit.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanDeviceInnerCallbackPresenterTest {

    private final List<String> heard = new ArrayList<>();
    private ThingActivatorScanDeviceBean last;

    private final ScanDeviceInnerCallbackPresenter presenter = new ScanDeviceInnerCallbackPresenter(
            new ThingActivatorScanKey(), new ThingActivatorScanCallback() {
                @Override public void deviceFound(ThingActivatorScanDeviceBean deviceBean) { hear("found", deviceBean); }
                @Override public void deviceRepeat(ThingActivatorScanDeviceBean deviceBean) { hear("repeat", deviceBean); }
                @Override public void deviceUpdate(ThingActivatorScanDeviceBean deviceBean) { hear("update", deviceBean); }
                @Override public void scanFailure(ThingActivatorScanFailureBean failureBean) { }
                @Override public void scanFinish() { }
            });

    private void hear(String what, ThingActivatorScanDeviceBean deviceBean) {
        heard.add(what);
        last = deviceBean;
    }

    @Test
    public void aDeviceSeenByAnotherScanIsMergedAndSeenAgainIsARepeat() {
        DeviceBean device = new DeviceBean();
        device.uuid = "uuid-merge";
        device.name = "Plug";

        // The first report of uuid-merge from any scan is new, so it arrives as found.
        presenter.onFoundEzDevice(device);
        ThingActivatorScanDeviceBean first = last;
        // Same uuid from the sub scan: the existing bean gets SUB added to its scan types and
        // modes and is reported as an update.
        presenter.onFoundSub(device);
        // A second sub report adds nothing new, so it comes as a repeat.
        presenter.onFoundSub(device);

        assertEquals(Arrays.asList("found", "update", "repeat"), heard);
        // last is the bean from the repeat and the same object found created, so merging changed
        // that bean in place instead of replacing it.
        assertSame(first, last);
        assertEquals(Arrays.asList(ThingActivatorScanType.EZ, ThingActivatorScanType.SUB), first.scanDeviceTypeList);
        assertEquals(Arrays.asList(ThingDeviceActiveModeEnum.EZ, ThingDeviceActiveModeEnum.SUB),
                first.supprotActivatorTypeList);
    }
}
