/*
 * Drives ScenesModel against the backend. A new account with one child creates a scene, the scene
 * appears in the global scene LiveData, its status is switched, and its details are read back.
 * Each model call reports asynchronously through a callback, so waitFor advances the main looper
 * until the list that callback fills has one entry.
 */
package com.dravafen.baby.newhome.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.newhome.scenes.details.ScenesDetailsBean;
import com.dravafen.baby.newhome.scenes.list.ScenesResultBean;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import static com.dravafen.baby.api.TestAccounts.call;
import static com.dravafen.baby.api.TestAccounts.signUp;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** The scene page's model: a scene saved for a child comes back in the list and in its details, and switches on. */
@RunWith(RobolectricTestRunner.class)
public class ScenesModelTest {

    /**
     * Field initialisers run for each test instance, so the backend is started and the API service
     * fetched before every test body.
     */
    private final Backend backend = Backend.start();
    private final IServerAPI api = ServiceManager.getInstance().getService(IServerAPI.class);

    @After
    public void tearDown() {
        // Restores RxAndroid's default main-thread scheduler after each test.
        RxAndroidPlugins.reset();
    }

    /** Signed in with one child that has no photo, as AddChildActivity makes it; its id. */
    private String signInWithAChild(String email) {
        signUp(email, "secret1");
        Map<String, String> child = new HashMap<>();
        child.put("nickname", "Lia");
        child.put("type", "1");
        call(api.createChild(child));
        // The new child is the first entry of the child list, and its id is read as a string.
        return call(api.getChildListWithDevice()).getData().get(0).getId();
    }

    private static void waitFor(List<?> answers) {
        // Runs up to 300 rounds of 50 ms simulated time plus a 20 ms real sleep, so both the
        // backend's thread and the main-looper callbacks can progress. It fails unless exactly one
        // answer arrived.
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(1, answers.size());
    }

    @Test
    public void aSavedSceneIsListedAgainWithItsChildAndSwitchesOn() {
        String childId = signInWithAChild("noa@example.org");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScenesModel model = new ScenesModel();
        model.setChildId(childId);
        List<String> errors = new ArrayList<>();

        // With id -1 the call is expected to create a new scene. The remaining arguments set type
        // 2, the name, the device fields and countdown 30, as the listed scene then shows them.
        model.createOrUpdateScenes(page, -1, 2, "Feeding", "1", "0", "1", "0", 30, () -> null, (result, error) -> {
            errors.add(error);
            return null;
        });
        waitFor(errors);
        // An empty error string means success, and by then the scene list LiveData must already
        // hold the new scene.
        assertEquals("", errors.get(0));

        List<ScenesResultBean> scenes = DravafenGlobalViewModel.Companion.sceneViewModel().getScenes().getValue();
        assertEquals(1, scenes.size());
        ScenesResultBean scene = scenes.get(0);
        assertEquals("Feeding", scene.getName());
        // group_id holds the child id as an int, while the child list returned it as a string.
        assertEquals(Integer.parseInt(childId), scene.getGroup_id());
        assertEquals(30, scene.getCountdown());
        assertEquals(2, scene.getType());
        // A new scene starts with status 0. setScenesStatus below switches it, and the details
        // read afterwards show 1.
        assertEquals(0, scene.getStatus());
        assertEquals("0", scene.getDevice().get(0).getType());
        assertEquals("0", scene.getDevice().get(0).getStatus());

        errors.clear();
        model.setScenesStatus(page, scene.getId(), () -> null, (result, error) -> {
            errors.add(error);
            return null;
        });
        waitFor(errors);
        assertEquals("", errors.get(0));
        List<ScenesDetailsBean> details = new ArrayList<>();
        model.getScenesDetails(page, scene.getId(), () -> null, (bean, error) -> {
            details.add(bean);
            return null;
        });
        waitFor(details);

        assertEquals(1, details.get(0).getStatus());
        assertEquals("Lia", details.get(0).getGroup().getNickname());
        // The child was created without a photo, so its avatar comes back as an empty string
        // rather than null.
        assertEquals("", details.get(0).getGroup().getAvatar());
    }
}
