/*
 * Checks that DeviceInfoManagerImpl sends a device query and a mesh sub-device query under
 * separate API names, and that onDestroy keeps a pending answer from reaching its listener.
 * Callbacks are collected as strings and are only delivered once the main looper is idled, so each
 * test queues its requests, idles, then asserts.
 */
package app.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.info.DeviceInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoManagerImplTest {

    private final List<String> failures = new ArrayList<>();

    /**
     * Both outcomes go into the same list, a success as "success <api>", so an unexpected success
     * shows up as a mismatch instead of being missed.
     */
    private final Business.ResultListener<DeviceInfoBean> listener = new Business.ResultListener<DeviceInfoBean>() {
        @Override
        public void onFailure(BusinessResponse response, DeviceInfoBean result, String apiName) {
            failures.add(apiName + " " + response.errorCode);
        }

        @Override
        public void onSuccess(BusinessResponse response, DeviceInfoBean result, String apiName) {
            failures.add("success " + apiName);
        }
    };

    @Test
    public void aDeviceAndAMeshSubDeviceAreAskedForUnderTheirOwnApis() {
        DeviceInfoManagerImpl manager = new DeviceInfoManagerImpl();
        manager.queryDeviceInfo("dev1", listener);
        manager.queryMeshSubDeviceInfo("mesh1", "dev2", listener);
        shadowOf(Looper.getMainLooper()).idle();

        // No cloud answers in this build: both requests fail, each under the API it was sent to.
        assertEquals(List.of(
                "thing.m.device.info.get " + BusinessResponse.CLOUD_UNAVAILABLE,
                "thing.m.device.mesh.sub.info.get " + BusinessResponse.CLOUD_UNAVAILABLE), failures);
    }

    @Test
    public void afterOnDestroyARequestThatWasUnderWayIsNotAnswered() {
        DeviceInfoManagerImpl manager = new DeviceInfoManagerImpl();
        manager.queryDeviceInfo("dev1", listener);
        // onDestroy runs before the looper is idled, while the request is still unanswered; an
        // empty list then shows that neither onFailure nor onSuccess was called.
        manager.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failures.toString(), failures.isEmpty());
    }
}
