package com.dravafen.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.AddEditChildActivity;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.setting.share.family.TwoStepFamilySharingActivity;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import static com.dravafen.baby.api.TestAccounts.call;
import static com.dravafen.baby.api.TestAccounts.waitFor;
import static com.dravafen.baby.api.TestAccounts.signUp;
import io.reactivex.android.plugins.RxAndroidPlugins;

/**
 * The share page as the family sharing page's add mark opens it: an empty and a malformed address are refused,
 * two addresses shared in turn (shareToDravaFen, which the share button reaches once the IoT cloud has nothing to
 * share) are both listed, and removing one leaves the other. The account invited gets the child read-only and can
 * leave it.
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

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_account)).getText().toString();
    }

    @Test
    public void twoAddressesSharedInTurnAreListedAndRemovingOneLeavesTheOther() {
        List<ChildBean> children = signInWithAChildAndASensor("ava@example.org");
        TwoStepFamilySharingActivity family = Robolectric.buildActivity(TwoStepFamilySharingActivity.class).setup().get();
        family.findViewById(R.id.imgv_add).performClick();
        ShareDeviceActivity page = Robolectric.buildActivity(ShareDeviceActivity.class,
                shadowOf(family).getNextStartedActivity()).setup().get();
        EditText email = page.findViewById(R.id.et_email);
        RecyclerView list = page.findViewById(R.id.rv_user_list);

        for (String refused : new String[]{"", "kai@example"}) {
            ShadowToast.reset();
            email.setText(refused);
            page.findViewById(R.id.bt_confirm).performClick();
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tipTextView);
            assertEquals(page.getString(R.string.please_enter_email), toast.getText().toString());
        }
        for (String address : new String[]{"kai@example.org", "lou@example.org"}) {
            email.setText(address);
            page.shareToDravaFen(children);
            waitFor(() -> email.length() == 0); // cleared once the server took the share, then the list reloads
        }
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("kai@example.org", row(list, 0));
        assertEquals("lou@example.org", row(list, 1));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("lou@example.org", row(list, 0));
        assertEquals(1, call(api.getShareUserList()).data.size());
    }

    /**
     * B is given A's shared child, whose edit page (as B's home opens it) is read-only, and B's delete there ends
     * B's share alone. B's home, its cards and the page's clean-up after the delete read the children from the local
     * store (x86-64 only), so the child comes here from the list call that fills that store.
     */
    @Test
    public void theInvitedAccountGetsTheSharedChildReadOnlyAndItsDeleteEndsOnlyTheShare() {
        List<ChildBean> children = signInWithAChildAndASensor("kai@example.org");
        String tokenOfA = SPUtils.getString("token");
        ShareDeviceActivity page = Robolectric.buildActivity(ShareDeviceActivity.class).setup().get();
        EditText email = page.findViewById(R.id.et_email);
        email.setText("omi@example.org");
        page.shareToDravaFen(children);
        waitFor(() -> email.length() == 0);

        signUp("omi@example.org", "secret1");
        List<ChildBean> shared = call(api.getChildListWithDevice()).getData();
        assertEquals(1, shared.size());
        assertTrue(shared.get(0).isShare());
        assertEquals(children.get(0).getDevice().get(0).getId(), shared.get(0).getDevice().get(0).getId());
        AddEditChildActivity.start(page, shared.get(0));
        AddEditChildActivity edit = Robolectric.buildActivity(AddEditChildActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Lia", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        assertFalse(edit.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, edit.findViewById(R.id.tv_right).getVisibility());

        edit.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> call(api.getChildListWithDevice()).getData().isEmpty());
        SPUtils.putString("token", tokenOfA);
        List<ChildBean> left = call(api.getChildListWithDevice()).getData();
        assertEquals(children.get(0).getId(), left.get(0).getId());
        assertFalse(left.get(0).isShare());
    }
}
