/*
 * Runs the scale history flow from end to end against the Backend the tests start. signedInChild
 * registers, logs in and creates a child through the app's own API and AccountModel, and keeps the
 * token in SPUtils the way the login does. Records are then added through ScaleHistoryActivity's
 * trend page or the home screen's scale card. They are read back from the backend, or from the
 * list page after a month is picked. Answers arrive through NetWorks.commonSendRequest on the main
 * thread, so result and waitFor pump the main looper with short sleeps. Each test waits until the
 * backend holds the expected number of records before it reads them.
 */
package com.dravafen.baby.main2.babyscale.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.app.SensesApplication;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.FragmentScaleAtNewHomeBinding;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.newhome.scale.ScaleAtNewHomeFragment;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.gynb.view.views.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.Observable;

/** A growth record added on the scale history screen (or the home screen's scale card) reaches the backend and comes back in its list. */
@RunWith(RobolectricTestRunner.class)
public class ScaleHistoryRecordTest {

    /** The answer of a call sent as the app sends it (its answers come on the main thread). */
    @SuppressWarnings("unchecked")
    private static <T> T result(Observable<T> call) throws InterruptedException {
        // A one-slot array lets the lambdas store either the value or the error; a non-null slot
        // means an answer has come.
        Object[] answer = new Object[1];
        NetWorks.getInstance().commonSendRequest(call).subscribe(value -> answer[0] = value, error -> answer[0] = error);
        waitFor(() -> answer[0] != null);
        // An error fails here with its own text as the message, rather than surfacing later as a
        // failed cast.
        assertTrue(String.valueOf(answer[0]), !(answer[0] instanceof Throwable));
        return (T) answer[0];
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds, each an idle plus a 20 ms sleep. The condition is then asserted once
        // more, so a timeout fails the test.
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
        // setup runs create, start and resume, so the screen is live before addRecord is called or
        // its list is read.
        return Robolectric.buildActivity(ScaleHistoryActivity.class, intent).setup().get();
    }

    /** A new account on the backend, signed in, with one child born 15 January 2026; gives the child's id. */
    private static String signedInChild(Backend backend, Application app, String email) throws Exception {
        // The package's versionName is set before the first request, since every call carries the
        // app's headers.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1";
        SensesApplication.setServer("");
        IServerAPI api = ServiceManager.getInstance().getService(IServerAPI.class);
        Map<String, String> mail = new HashMap<>();
        mail.put("email", email);
        mail.put("type", "0");
        result(api.sendCode(mail));
        // registerAccount takes the code the backend mailed to this address, then the same
        // password twice.
        result(new AccountModel().registerAccount(email, backend.mailedCode(email), "secret1", "secret1"));
        Map<String, String> login = new HashMap<>();
        login.put("username", email);
        login.put("user_code", "secret1");
        // Storing the token in SPUtils makes every later call, including those from the screens,
        // go out as this account.
        SPUtils.putString("token", result(api.login(login)).getData().getToken());
        Map<String, String> child = new HashMap<>();
        child.put("nickname", "Mia");
        child.put("type", "1");
        // The birthday is in MM-dd-yyyy; the first test relies on it when it counts the record's
        // month.
        child.put("birthday", "01-15-2026");
        result(new AccountModel().createChild(child));
        // The new account has only this child, so the first entry in the list is this child.
        return result(api.getChildListWithDevice()).getData().get(0).getId();
    }

    /** The list's records once its first answer is shown (Edit hides when the list is empty). */
    private static List<?> listed(ScaleHistoryActivity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        View edit = screen.getTitleView().findViewById(R.id.tv_right);
        // Stops when records appear, or when Edit turns INVISIBLE for an empty answer, so an empty
        // month does not run into the timeout.
        waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() || edit.getVisibility() == View.INVISIBLE);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Waits until the backend holds this many of the child's records (the screen posts them on its own). */
    private static void waitForRecords(String childId, int count) throws InterruptedException {
        IServerAPI api = ServiceManager.getInstance().getService(IServerAPI.class);
        Map<String, String> ofChild = new HashMap<>();
        ofChild.put("child_id", childId);
        waitFor(() -> {
            try {
                // Asks the backend itself on every round, so what the screen shows does not matter
                // here.
                return result(api.queryScaleRecord(ofChild)).getData().size() == count;
            } catch (InterruptedException e) {
                // BooleanSupplier cannot throw a checked exception, so the interrupt is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Picks the month of the day given (MM-dd-yyyy) over the list and confirms it, as the user does. */
    private static void pickMonth(ScaleHistoryActivity screen, String day) {
        // The date label opens the month picker. The title bar's right button, which is Edit at
        // other times, then confirms the month set on the calendar.
        screen.findViewById(R.id.tv_date).performClick();
        ((CalendarView) screen.findViewById(R.id.cv_date)).setTime(day);
        screen.getTitleView().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void aRecordInPoundsAndInchesIsPostedInKilosAndCentimetresAndListedBack() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String childId = signedInChild(backend, app, "scale@example.org");

        ScaleHistoryActivity screen = open(app, childId, 0);
        // The arguments are weight 10, height 20 and head size 15, in lbs and inches, dated 1
        // March 2026.
        screen.addRecord("10", "20", "15", "lbs", "inches", "03-01-2026");
        waitForRecords(childId, 1);

        // A second screen opens on the list page. listed waits for its first answer before the
        // month is changed, so that answer cannot overwrite the March list.
        ScaleHistoryActivity history = open(app, childId, 1);
        listed(history);
        pickMonth(history, "03-01-2026");
        RecyclerView list = history.findViewById(R.id.rv_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        Record record = (Record) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        // The date comes back as yyyy-MM-dd, not in the MM-dd-yyyy form it was sent in.
        assertEquals("2026-03-01", record.getDate());
        assertEquals("10", record.getWeight());
        assertEquals("lbs", record.getWeight_unit());
        // 10 lbs is 4.536 kg, stored as 4.54. 20 and 15 inches are 50.80 and 38.10 cm at 2.54 cm
        // per inch.
        assertEquals("4.54", record.getWeight_kg());
        assertEquals("50.80", record.getHeight_cm());
        assertEquals("38.10", record.getHead_size_cm());
        // 1 March 2026 is one whole month past the 15 January birthday, so the month is 1.
        assertEquals("1", record.getMonth());
    }

    @Test
    public void theListShowsTheRecordsOfTheMonthPicked() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String childId = signedInChild(backend, app, "months@example.org");
        ScaleHistoryActivity trend = open(app, childId, 0);
        // One record is dated today, in the MM-dd-yyyy form addRecord takes, and one is dated June
        // 2025. The month the list opens on and the picked month then show different records.
        trend.addRecord("10", "20", "15", "lbs", "inches", new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()));
        trend.addRecord("12", "22", "16", "lbs", "inches", "06-01-2025");
        waitForRecords(childId, 2);

        ScaleHistoryActivity history = open(app, childId, 1);
        List<?> thisMonth = listed(history);
        // The list opens on the current month, so only today's record is in it.
        assertEquals(1, thisMonth.size());
        assertEquals("10", ((Record) thisMonth.get(0)).getWeight());

        pickMonth(history, "06-01-2025");
        // The label shows the picked month as MM. yyyy.
        assertEquals("06. 2025", ((TextView) history.findViewById(R.id.tv_date)).getText().toString());
        RecyclerView list = history.findViewById(R.id.rv_list);
        // Waits until the June record is the first item, then checks that it is the only one.
        waitFor(() -> "12".equals(((Record) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getWeight()));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** Sets the default zone so that the local time now is about half past the hour given. */
    private static void localTime(int hour) {
        // The offset in minutes, 0 to 1439, that puts local time at hour:30. For example, with UTC
        // at 10:15 (minute 615 of the day) and hour 12: 750 - 615 = 135, so GMT+02:15, and local
        // time is 12:30.
        long offset = Math.floorMod(hour * 60 + 30 - System.currentTimeMillis() / 60000, 24 * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT+%02d:%02d", offset / 60, offset % 60)));
    }

    @Test
    public void recordsAddedAtMidnightOrNoonCarryTheirTwelveHourTime() throws Exception {
        Backend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        String childId = signedInChild(backend, app, "noon@example.org");
        // The home screen's scale card, created (its view is not built, which reads the local database).
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).create().get();
        ScaleAtNewHomeFragment card = new ScaleAtNewHomeFragment();
        home.getSupportFragmentManager().beginTransaction().add(card, "scale").commitNow();
        // With no view built, the binding is inflated by hand so the card can add a record.
        // setChildInfo then tells the card which child to post for.
        card.binding = FragmentScaleAtNewHomeBinding.inflate(home.getLayoutInflater());
        card.setChildInfo(childId, "1", "Mia");
        ScaleHistoryActivity trend = open(app, childId, 0);
        // The default zone is saved here and restored in finally, so later code does not run in
        // the shifted zone.
        TimeZone zone = TimeZone.getDefault();
        try {
            // At about 00:30 local time, the records from the card and from the trend page are
            // both added in the midnight hour.
            localTime(0);
            card.addRecord("10", "20", "15", "lbs", "inches", "03-01-2026");
            waitForRecords(childId, 1);
            trend.addRecord("10", "20", "15", "lbs", "inches", "03-02-2026");
            waitForRecords(childId, 2);
            // At about 12:30 local time, the third record falls in the noon hour.
            localTime(12);
            card.addRecord("10", "20", "15", "lbs", "inches", "03-03-2026");
            waitForRecords(childId, 3);
        } finally {
            TimeZone.setDefault(zone);
        }
        Map<String, String> ofChild = new HashMap<>();
        ofChild.put("child_id", childId);
        List<Data> days = result(ServiceManager.getInstance().getService(IServerAPI.class).queryScaleRecord(ofChild)).getData();
        // The expected list puts 3 March, added near noon, first as 12 PM. 2 and 1 March, added
        // near midnight, follow as 12 AM. The minutes are stripped because they depend on when the
        // test runs.
        assertEquals(List.of("12 PM", "12 AM", "12 AM"),
                days.stream().map(day -> day.getList().get(0).getTime().replaceAll(":\\d\\d", "")).collect(Collectors.toList()));
    }
}
