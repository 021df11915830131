/*
 * Robolectric test that GroupManager.queryStandardGroupDeviceList reports a failed request to the
 * caller's onError with code BusinessResponse.CLOUD_UNAVAILABLE.
 */
package group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.GroupDeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {

    @Test
    public void aFailedGroupDeviceListReachesTheCallerAsAnError() {
        // Each callback records itself, so a single expected entry also proves onSuccess was never
        // called.
        List<String> heard = new ArrayList<>();
        GroupManager manager = new GroupManager();
        manager.queryStandardGroupDeviceList(1L, "pid", -1L, "mesh1", new IThingResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceBean> result) {
                heard.add("success " + result.size());
            }

            @Override
            public void onError(String code, String message) {
                heard.add("error " + code);
            }
        });
        // Runs the tasks posted to the main looper, so a callback posted there has run before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("error " + BusinessResponse.CLOUD_UNAVAILABLE), heard);
    }
}
