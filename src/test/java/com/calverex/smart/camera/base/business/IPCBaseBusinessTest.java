/*
 * Checks that IPCBusinessProxyManager lets a registered proxy take a request from HBusiness before
 * it reaches the cloud. The proxy claims every request by returning true from asyncRequest and
 * answers at once with a JSON object whose from field is proxy. Without a proxy, the request fails
 * with CLOUD_UNAVAILABLE. The listener writes either outcome into answer for the assertions.
 */
package com.calverex.smart.camera.base.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.ipc.panel.api.IIPCBusinessProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IPCBaseBusinessTest {

    /**
     * A one-slot array, so the anonymous listener can store its result through a final field.
     */
    private final String[] answer = new String[1];

    private final Business.ResultListener<JSONObject> listener = new Business.ResultListener<JSONObject>() {
        @Override
        public void onFailure(BusinessResponse businessResponse, JSONObject result, String apiName) {
            answer[0] = "failure " + businessResponse.errorCode;
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, JSONObject result, String apiName) {
            answer[0] = "success " + result.getString("from");
        }
    };

    private final IIPCBusinessProxy proxy = new IIPCBusinessProxy() {
        @Override
        public boolean asyncRequest(ThingApiParams params, Class clazz, Business.ResultListener resultListener, String handleClass) {
            JSONObject result = new JSONObject();
            result.put("from", "proxy");
            resultListener.onSuccess(null, result, params.getApiName());
            return true;
        }
    };

    /**
     * The manager is a shared instance, so the proxy is removed after each test to keep it from
     * answering in a test that runs later.
     */
    @After
    public void removeProxy() {
        IPCBusinessProxyManager.getInstance().removeBusinessProxy(proxy);
    }

    @Test
    public void aRequestAProxyClaimsIsAnsweredByTheProxy() {
        IPCBusinessProxyManager.getInstance().addBusinessProxy(proxy);

        new HBusiness().getCameraUIConfig("dev1", listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("success proxy", answer[0]);
    }

    @Test
    public void aRequestNoProxyClaimsGoesToTheCloud() {
        new HBusiness().getCameraUIConfig("dev1", listener);
        // No proxy is added here, so idling the looper delivers the cloud's failure.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("failure " + BusinessResponse.CLOUD_UNAVAILABLE, answer[0]);
    }
}
