// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The SDK's cloud API client. There is no cloud behind this stand-in: every request is answered on the main
// thread with onFailure and a response that says so. Nothing goes to a network.
package com.calverex.smart.android.network;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.http.BusinessResponse;
import java.util.ArrayList;

public class Business {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;
    private volatile int cancelCount;

    public void onDestroy() {
        destroyed = true;
    }

    /** Drops the answers of the requests made so far; later requests are answered as before. */
    public void cancelAll() {
        cancelCount++;
    }

    public <T> void asyncArrayList(ThingApiParams apiParams, Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        answerUnavailable(apiParams, listener);
    }

    public <T> void asyncRequest(ThingApiParams apiParams, Class<T> clazz, ResultListener<T> listener) {
        answerUnavailable(apiParams, listener);
    }

    public <T> void asyncHashMap(ThingApiParams apiParams, Class<T> clazz, ResultListener<java.util.Map<String, T>> listener) {
        answerUnavailable(apiParams, listener);
    }

    /** A request whose answer nobody waits for. */
    public void asyncRequest(ThingApiParams apiParams) {
        answerUnavailable(apiParams, null);
    }

    public void asyncRequestBoolean(ThingApiParams apiParams, ResultListener<Boolean> listener) {
        answerUnavailable(apiParams, listener);
    }

    public void asyncRequest(ThingApiParams apiParams, ResultListener<JSONObject> listener) {
        answerUnavailable(apiParams, listener);
    }

    private <T> void answerUnavailable(final ThingApiParams apiParams, final ResultListener<T> listener) {
        if (listener == null) {
            return;
        }
        final int cancelCountAtRequest = cancelCount;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || cancelCount != cancelCountAtRequest) {
                    return;
                }
                BusinessResponse response = new BusinessResponse();
                response.errorCode = BusinessResponse.CLOUD_UNAVAILABLE;
                response.errorMsg = "No cloud is reachable from this build";
                listener.onFailure(response, null, apiParams == null ? null : apiParams.getApiName());
            }
        });
    }

    public interface ResultListener<T> {
        void onFailure(BusinessResponse businessResponse, T result, String apiName);

        void onSuccess(BusinessResponse businessResponse, T result, String apiName);
    }
}
