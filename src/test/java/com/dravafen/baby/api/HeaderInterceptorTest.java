/*
 * Checks the headers that HeaderInterceptor adds to requests an OkHttpClient sends to a
 * MockWebServer, by reading back the requests the server recorded. setUp fixes the two values the
 * headers take from the platform: the http.agent property and the package's versionName. Each test
 * then stores or removes the token and APP_LANGUAGE keys in SPUtils before sending. The send
 * helper finishes one call before it takes the recorded request, so requests come back in the
 * order they were sent.
 */
package com.dravafen.baby.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dravafen.baby.utils.sp.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // On a phone the runtime sets http.agent, which the User-Agent header is built from.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Pixel Build/AP3A)");
        // The headers carry the app version, which the package info holds.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1";
    }

    /**
     * Closing the response lets the call finish before the next one starts. takeRequest blocks
     * until the server has recorded a request, so it returns the request this call made.
     */
    private RecordedRequest send(MockWebServer server, OkHttpClient client) throws Exception {
        client.newCall(new Request.Builder().url(server.url("/user")).build()).execute().close();
        return server.takeRequest();
    }

    @Test
    public void loggedInRequestsCarryTheTokenTheAppLanguageAndACount() throws Exception {
        SPUtils.putString("token", "abc123");
        SPUtils.putString("APP_LANGUAGE", "de");
        try (MockWebServer server = new MockWebServer()) {
            // Each of the two requests sent below gets one queued response.
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse());
            server.start();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();

            RecordedRequest first = send(server, client);
            RecordedRequest second = send(server, client);

            assertEquals("abc123", first.getHeader("token"));
            assertEquals("de", first.getHeader("Accept-Language"));
            assertEquals("android", first.getHeader("os"));
            assertEquals("3.2.1", first.getHeader("version"));
            // The count header is 0 on the first request through this client and 1 on the second,
            // so it goes up by one for each request sent.
            assertEquals("0", first.getHeader("count"));
            assertEquals("1", second.getHeader("count"));
        }
    }

    @Test
    public void withoutLoginNoTokenIsSentAndTheLanguageFallsBackToEnglish() throws Exception {
        // Both keys are removed so the request goes out as for a user with no login and no chosen
        // language.
        SPUtils.removeKey("token");
        SPUtils.removeKey("APP_LANGUAGE");
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse());
            server.start();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();

            RecordedRequest request = send(server, client);

            assertNull(request.getHeader("token"));
            assertEquals("en", request.getHeader("Accept-Language"));
            // Only the fixed prefix is checked; the rest of the User-Agent is not asserted.
            assertTrue(request.getHeader("User-Agent").startsWith("BabyNew/"));
        }
    }
}
