/*
 * Wraps cloud-storage server calls for the camera panel as RxJava streams and sets a process-wide
 * RxJava error policy. deleteCloudDataByDay builds an ApiParams request, sends it through the
 * inherited asyncRequest and turns the success or failure callback into Observable events.
 * initRxJavaHander is independent of the request method and changes error handling for every
 * RxJava stream in the app, not only the ones created here.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

/**
 *
 * 本地云存储相关业务类
 *
 */
public class CameraCloudBusiness extends Business {

    /**
     * Server API names for the cloud-storage requests; deleteCloudDataByDay sends
     * API_CLOUD_DATA_DELETE_DAY with version "1.0".
     */
    private final static String API_GET_STORAGE_TIMELINE                    = "thing.m.ipc.storage.timeline.get";
    private final static String API_GET_STORAGE_TIMERANG                    = "thing.m.ipc.storage.event.timerange.query";
    private final static String API_GET_STORAGE_AUTHORITY_GET             = "thing.m.ipc.storage.read.authority.get";
    private final static String API_GET_MEDIA_PREFIXS                     = "thing.m.ipc.storage.prefixs.get";
    private final static String API_MEDIA_SECRET_INFO                      = "thing.m.ipc.storage.secret.get";
    private final static String API_MEDIA_STORAGE_COUNT_INFO               = "thing.m.ipc.storage.info.day.count";
    private final static String API_CLOUD_STORAGE_SERVICED                 = "thing.customer.user.instance.served.get";
    private final static String API_CLOUD_DATA_DELETE_DAY                 = "thing.m.storage.days.delete";
    private final static String API_CLOUD_DATA_DELETE                  = "thing.m.storage.timerange.delete";

    /**
     * Public error code strings; neither constant is read inside this class.
     */
    public final static String ERROR_NO_SERVES              = "100001";        //没有云订阅
    public final static String ERROR_QUERY                  = "100006";

    // 全局 RxJava 错误处理：忽略 IO 与中断异常，其余严重异常交给线程的未捕获异常处理器
    public void initRxJavaHander() {
        // RxJavaPlugins holds a single global handler, so this replaces whatever handler was
        // installed before. Throwables that match none of the checks below return without any
        // action.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {

            public void accept(Throwable e) {
                // Errors that RxJava could not deliver to a subscriber arrive wrapped in
                // UndeliverableException, so the cause is unwrapped before it is classified.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }

                if ((e instanceof IOException)) {
                    return;
                }

                if (e instanceof InterruptedException) {
                    return;
                }
                // Null-pointer and illegal-argument errors are passed to the current thread's
                // uncaught-exception handler instead of being dropped. When no handler is set on
                // the thread, getUncaughtExceptionHandler returns its thread group.
                if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                    Thread current = Thread.currentThread();
                    current.getUncaughtExceptionHandler().uncaughtException(current, e);
                    return;
                }

                if (e instanceof IllegalStateException) {
                    Thread current = Thread.currentThread();
                    current.getUncaughtExceptionHandler().uncaughtException(current, e);
                    return;
                }
            }
        });
    }

    /**
     * Returns a cold Observable, so no request is sent until something subscribes, and each
     * subscription sends a new request. A success emits one JSONObject and then completes. A
     * failure emits an error whose message is the server's error text. timeGT and timeLT are
     * posted unchanged as the range bounds.
     */
    public Observable deleteCloudDataByDay(final String devId, final long timeGT, final long timeLT, final String timeZone) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                ApiParams apiParams = new ApiParams(API_CLOUD_DATA_DELETE_DAY, "1.0");
                apiParams.putPostData("devId", devId);
                apiParams.putPostData("timeGT", timeGT);
                apiParams.putPostData("timeLT", timeLT);
                apiParams.putPostData("appTimeZone", timeZone);
                // The listener is the only link between the network callback and the emitter.
                // Exactly one of its two methods is expected to end the stream.
                CameraCloudBusiness.this.asyncRequest(apiParams, JSONObject.class, new ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, JSONObject jsonObject, String apiName) {
                        // Only the error message is carried into the Throwable; the
                        // BusinessResponse and its other fields are not passed on.
                        emitter.onError(new Throwable(businessResponse.getErrorMsg()));
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String apiName) {
                        // onNext must come before onComplete, because items emitted after
                        // completion are ignored.
                        emitter.onNext(jsonObject);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

}
