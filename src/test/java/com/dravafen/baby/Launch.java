package com.dravafen.baby;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's launcher activity under Robolectric outside the test suite:
 *   mvn -q test-compile exec:exec@launch
 * Robolectric offers no public entry point besides its JUnit runner, so main() runs one
 * Robolectric "test" that resolves MAIN/LAUNCHER from the manifest, drives the activity to
 * RESUMED and lets its main thread run on for two seconds (and waits for what the backend answers);
 * an activity that it starts is driven the same way, as a person's phone would, until one starts none.
 * Then it goes through -Dlaunch.taps=STEP,STEP,...: a view id name taps that view (in the dialog on
 * top, else the screen), NAME=TEXT types TEXT into it, @launcher opens the app again from the launcher;
 * after each step it follows the activities started. -Dlaunch.account=EMAIL:PASSWORD first registers
 * that account on the backend stand-in. It prints each activity and the view tree of the last (and of
 * its dialog) and, with -Dlaunch.png=FILE, draws that window into a PNG. For example
 *   -Dlaunch.taps=kown,tv_login                     the guide's agreement, then its login button
 *   -Dlaunch.account=mia@example.org:secret1
 *   -Dlaunch.taps=kown,tv_login,login_username=mia@example.org,login_password=secret1,bt_login,@launcher
 * (Not named *Test, so surefire leaves it alone.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars",
            System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        for (String name : new String[] {"com.dravafen.baby.app.SensesApplication", "com.dravafen.baby.activity.SplashActivity"}) {
            try {
                Class.forName(name, false, Launch.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.err.println(name + " is not in the build yet (keep-out.txt): there is nothing to start.");
                System.exit(1);
            }
        }
        // The app's HTTP backend stand-in (stubs/backend), on the senses.base.url setting; it ends with the JVM.
        backend.Backend server = backend.Backend.start();
        String account = System.getProperty("launch.account", "");
        if (!account.isEmpty() && server != null) {
            String email = account.substring(0, account.indexOf(':')), password = account.substring(account.indexOf(':') + 1);
            post("send-code", "email", email, "type", "0");
            post("register", "email", email, "user_code", password, "code", server.mailedCode(email),
                "user_code_confirmation", password);
        }
        Result result = new JUnitCore().run(Request.method(Launch.class, "launch"));
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        System.out.println("application: " + app.getClass().getName());
        ActivityController<? extends Activity> controller = follow(null, launcher);
        for (String step : System.getProperty("launch.taps", "").split(",")) {
            if (step.isEmpty()) continue;
            Intent next = new Intent(launcher);
            if (!step.equals("@launcher")) {
                int eq = step.indexOf('=');
                String name = eq < 0 ? step : step.substring(0, eq);
                int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                if (v == null) v = controller.get().findViewById(id);
                if (v == null) throw new IllegalStateException("no view #" + name + " on the screen");
                System.out.println((eq < 0 ? "tap:         #" : "type:        #") + step);
                if (eq < 0) v.performClick();
                else ((TextView) v).setText(step.substring(eq + 1));
                next = settle(controller.get());
            }
            if (next != null) controller = follow(controller, next);
        }
        View root = controller.get().getWindow().getDecorView();
        dump(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (top != null) {
            System.out.println("dialog:");
            dump(top, "  ");
        }
        String png = System.getProperty("launch.png");
        if (png != null && !png.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (top != null) {
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot:  " + png + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }

    /** Drives each activity started, from intent on, until one starts none; gives the last. */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> controller,
                                                                 Intent intent) throws Exception {
        for (int hop = 0; hop < 8 && intent != null; hop++) {
            if (intent.getComponent() == null) { // a system screen (e.g. a permission's settings): not followed
                System.out.println("asked:       " + intent.getAction());
                break;
            }
            Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("activity:    " + cls.getName());
            controller = Robolectric.buildActivity(cls, intent).setup();
            intent = settle(controller.get());
        }
        return controller;
    }

    /**
     * Two seconds of the main thread; then up to three seconds more, while the app's own threads (the
     * backend's answers) hand work back to it. Gives the activity started, if any.
     */
    private static Intent settle(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 30; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** A form post to the backend stand-in, as the app's register screen sends it. */
    private static void post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("senses.base.url", "http://127.0.0.1:8080/") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        String answer = new String(c.getInputStream().readAllBytes(), "UTF-8");
        if (!answer.contains("\"code\":0")) System.err.println("[launch] " + path + ": " + answer);
    }

    private static void dump(View v, String indent) {
        String id = v.getId() != View.NO_ID && v.getId() > 0x7f000000
            ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
            + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
