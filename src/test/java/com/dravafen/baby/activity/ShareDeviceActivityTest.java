package com.dravafen.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.response.SharedUser;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import static com.dravafen.baby.api.TestAccounts.call;
import static com.dravafen.baby.api.TestAccounts.signUp;
import io.reactivex.android.plugins.RxAndroidPlugins;

/**
 * The share page's share with the app's own server (shareToDravaFen, which the share button reaches
 * with the account's children once the camera cloud has nothing to share), then the list it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceActivityTest {

    private final Backend backend = Backend.start();
    private final IServerAPI api = ServiceManager.getInstance().getService(IServerAPI.class);

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    /** Signed in with a child and its Wi-Fi sensor, as AddChildActivity and the binding make them. */
    private List<ChildBean> signInWithAChildAndASensor(String email) {
        signUp(email, "secret1");
        Map<String, String> child = new HashMap<>();
        child.put("nickname", "Lia");
        child.put("type", "1");
        call(api.createChild(child));
        String childId = call(api.getChildListWithDevice()).getData().get(0).getId();
        Map<String, String> sensor = new HashMap<>();
        sensor.put("client_id", "sensor-1");
        sensor.put("type", "1");
        int deviceId = call(api.bindTuyaDevice(sensor)).data.id;
        call(api.bindChildAndDevice(childId, String.valueOf(deviceId)));
        return call(api.getChildListWithDevice()).getData();
    }

    @Test
    public void aChildsDeviceSharedWithAnEmailIsListed() {
        List<ChildBean> children = signInWithAChildAndASensor("ava@example.org");
        ShareDeviceActivity page = Robolectric.buildActivity(ShareDeviceActivity.class).setup().get();
        EditText email = page.findViewById(R.id.et_email);
        email.setText("kai@example.org");

        page.shareToDravaFen(children);
        for (int i = 0; i < 300 && email.length() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }

        assertEquals("", email.getText().toString()); // cleared once the server took the share
        List<SharedUser.Data> shared = call(api.getShareUserList()).data;
        assertEquals(1, shared.size());
        assertEquals("kai@example.org", shared.get(0).email);
        assertEquals("0", shared.get(0).member_id);
    }
}
