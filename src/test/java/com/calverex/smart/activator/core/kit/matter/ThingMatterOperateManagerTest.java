/*
 * Checks the shared matterOperateManager of ThingActivatorCoreKit when no Matter activator is
 * present: a connect is refused through the builder's callback, and a setup code check gives null.
 */
package com.calverex.smart.activator.core.kit.matter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThingMatterOperateManagerTest {

    @Test
    public void withoutAMatterActivatorAConnectIsRefusedThroughItsCallback() {
        List<String> errorCodes = new ArrayList<>();
        ConnectDeviceBuilder builder = new ConnectDeviceBuilder();
        builder.connectCallback = new IThingConnectDeviceCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                errorCodes.add(errorCode);
            }
        };

        // Only connectCallback is set on the builder; the error arrives before connectDevice
        // returns.
        ThingActivatorCoreKit.matterOperateManager.connectDevice(builder);

        assertEquals(1, errorCodes.size());
        assertEquals("6004", errorCodes.get(0));
        assertNull(ThingActivatorCoreKit.matterOperateManager.checkMatterCodeInvalid("MT:setup"));
    }
}
