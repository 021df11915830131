package com.dravafen.baby.main2.babyscale.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.app.SensesApplication;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.Observable;

/** A growth record added on the scale history screen reaches the backend and comes back in its list. */
@RunWith(RobolectricTestRunner.class)
public class ScaleHistoryRecordTest {

    /** The answer of a call sent as the app sends it (its answers come on the main thread). */
    @SuppressWarnings("unchecked")
    private static <T> T result(Observable<T> call) throws InterruptedException {
        Object[] answer = new Object[1];
        NetWorks.getInstance().commonSendRequest(call).subscribe(value -> answer[0] = value, error -> answer[0] = error);
        waitFor(() -> answer[0] != null);
        assertTrue(String.valueOf(answer[0]), !(answer[0] instanceof Throwable));
        return (T) answer[0];
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** As BabyScaleActivity opens it: page 0 the trend (where records are added), 1 the list. */
    private static ScaleHistoryActivity open(Application app, String childId, int page) {
        Intent intent = new Intent(app, ScaleHistoryActivity.class).putExtra("child_id", childId)
                .putExtra("child_sex", "1").putExtra("page_type", page).putExtra("child_name", "Mia");
        return Robolectric.buildActivity(ScaleHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void aRecordInPoundsAndInchesIsPostedInKilosAndCentimetresAndListedBack() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1";
        SensesApplication.setServer("");
        IServerAPI api = ServiceManager.getInstance().getService(IServerAPI.class);
        Map<String, String> mail = new HashMap<>();
        mail.put("email", "scale@example.org");
        mail.put("type", "0");
        result(api.sendCode(mail));
        result(new AccountModel().registerAccount("scale@example.org", backend.mailedCode("scale@example.org"), "secret1", "secret1"));
        Map<String, String> login = new HashMap<>();
        login.put("username", "scale@example.org");
        login.put("user_code", "secret1");
        SPUtils.putString("token", result(api.login(login)).getData().getToken());
        Map<String, String> child = new HashMap<>();
        child.put("nickname", "Mia");
        child.put("type", "1");
        child.put("birthday", "01-15-2026");
        result(new AccountModel().createChild(child));
        String childId = result(api.getChildListWithDevice()).getData().get(0).getId();

        ScaleHistoryActivity screen = open(app, childId, 0);
        screen.addRecord("10", "20", "15", "lbs", "inches", "03-01-2026");
        Map<String, String> ofChild = new HashMap<>();
        ofChild.put("child_id", childId);
        waitFor(() -> {
            try {
                return !result(api.queryScaleRecord(ofChild)).getData().isEmpty();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });

        RecyclerView list = open(app, childId, 1).findViewById(R.id.rv_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        Record record = (Record) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("2026-03-01", record.getDate());
        assertEquals("10", record.getWeight());
        assertEquals("lbs", record.getWeight_unit());
        assertEquals("4.54", record.getWeight_kg());
        assertEquals("50.80", record.getHeight_cm());
        assertEquals("38.10", record.getHead_size_cm());
        assertEquals("1", record.getMonth());
    }
}
