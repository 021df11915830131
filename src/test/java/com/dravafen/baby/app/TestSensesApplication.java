package com.dravafen.baby.app;

/**
 * The Application that Robolectric runs in place of {@link SensesApplication} (it loads "Test" + the manifest's
 * class when one is on the class path): the same app, on a host that sets http.agent at start as Android's
 * runtime does (HeaderInterceptor builds the User-Agent from it; Robolectric leaves it unset), and that starts each
 * Application as a new process starts, without the crash handler an earlier one in the same JVM left: the app's
 * handler hands a crash on to the one it finds, Bugly's (set up after the agreement) hands it back to the app's, and
 * Bugly ends the JVM. On Arm a start-up thread crashes without ObjectBox's store, so later tests died with it.
 */
public class TestSensesApplication extends SensesApplication {
    static {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric Build/AP3A)");
        }
    }

    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        super.onCreate();
    }
}
