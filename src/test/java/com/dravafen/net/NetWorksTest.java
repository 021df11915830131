/*
 * Robolectric test of NetWorks.commonSendRequest against a MockWebServer that serves three queued
 * answers in order. A business error code in a 200 body and an HTTP 503 must both reach the
 * observer as ApiException, and a code 0 body must arrive as a value.
 */
package com.dravafen.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravafen.net.exception.ApiException;
import com.dravafen.net.exception.ERROR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class NetWorksTest {

    /**
     * Retrofit resolves the relative path status against the mock server's base URL that
     * NetWorks.init received.
     */
    interface Api {
        @GET("status")
        Observable<BaseResponse> status();
    }

    @Test
    public void serverAndHttpErrorsReachTheObserverAsApiExceptions() throws Exception {
        // try-with-resources closes the server when the test ends, even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":3004,\"msg\":\"wrong password\"}"));
            server.enqueue(new MockResponse().setResponseCode(503));
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}"));
            server.start();
            // SensesApplication.onCreate has set the net layer up for its server: start anew, as setServer does
            NetWorks.setInstance(null);
            RetrofitUtils.setRetrofit(null);
            RetrofitUtils.setOkHttpClient(null);
            NetWorks.init(RuntimeEnvironment.getApplication(), server.url("/").toString(), null, null);
            Api api = RetrofitUtils.getRetrofit().create(Api.class);

            ApiException business = (ApiException) request(api).errors().get(0);
            assertEquals(3004, business.getCode());
            // The display text is expected to come from ERROR.ERRORS under ACCOUNT_PASSWORD_ERROR,
            // not from the server's own msg.
            assertEquals(ERROR.ERRORS.get(ERROR.ACCOUNT_PASSWORD_ERROR), business.getDisplayMessage());

            ApiException http = (ApiException) request(api).errors().get(0);
            assertEquals(ERROR.HTTP_SERVER_ERROR, http.getCode());

            TestObserver<BaseResponse> ok = request(api);
            ok.assertNoErrors();
            assertEquals("ok", ok.values().get(0).msg);
        }
    }

    /**
     * Subscribes a TestObserver and polls up to 500 times, 10 ms apart (about 5 s). Each round
     * idles the main looper, so results delivered on the main thread arrive. The loop stops at the
     * first value or error.
     */
    private static TestObserver<BaseResponse> request(Api api) throws InterruptedException {
        TestObserver<BaseResponse> observer = NetWorks.getInstance().commonSendRequest(api.status()).test();
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", observer.valueCount() + observer.errorCount() > 0);
        return observer;
    }
}
