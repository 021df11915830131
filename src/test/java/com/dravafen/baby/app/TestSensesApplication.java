package com.dravafen.baby.app;

/**
 * The Application that Robolectric runs in place of {@link SensesApplication} (it loads "Test" + the manifest's
 * class when one is on the class path): the same app, on a host that sets http.agent at start as Android's
 * runtime does (HeaderInterceptor builds the User-Agent from it; Robolectric leaves it unset).
 */
public class TestSensesApplication extends SensesApplication {
    static {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric Build/AP3A)");
        }
    }
}
