/*
 * Process-wide entry point for the network layer. init stores the error-message parser, creates
 * the singleton and builds the shared Retrofit client once. commonSendRequest wraps each request
 * Observable so that errors are converted by ExceptionEngine, work runs on the IO scheduler and
 * results arrive on the Android main thread.
 */
package com.dravafen.net;

import android.content.Context;

import com.dravafen.net.exception.ERROR;
import com.dravafen.net.exception.ExceptionEngine;
import com.dravafen.net.exception.IErrorMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Dns;
import okhttp3.Interceptor;

public class NetWorks extends RetrofitUtils {

    /**
     * The forward reference works because CACHE_STALE_SEC is a compile-time constant: 60*60*24
     * gives 86400, so the header reads only-if-cached, max-stale=86400, one day.
     */
    protected static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + NetWorks.CACHE_STALE_SEC;
    protected static final long CACHE_STALE_SEC = 60 * 60 * 24L;
    protected static final String CACHE_CONTROL_NETWORK = "max-age=0";

    private static Context mContext;

    public static void setInstance(NetWorks netWorks) {
        instance = netWorks;
    }

    private static NetWorks instance;

    /**
     * 初始化，需要尽早执行
     *
     * @param context           上下文
     * @param domain            URL路径
     * @param iErrorMessage     异常时对于错误信息的解析
     * @param DynamicInterceptor 拦截器
     */
    public static void init(Context context, String domain, Dns dns, IErrorMessage iErrorMessage,
                            Interceptor... DynamicInterceptor) {
        // The check is on instance, so a NetWorks set earlier through setInstance makes init skip
        // the error parser and the Retrofit setup as well.
        if (instance != null) { // 不重复初始化
            return;
        }
        mContext = context.getApplicationContext();
        // 异常信息定义
        ERROR.getInstance().setMessage(iErrorMessage);

        instance = new NetWorks();
        initRetrofit(context, domain, dns, DynamicInterceptor);
    }

    public static NetWorks getInstance() {
        return instance;
    }

    /**
     * 执行网络请求
     *
     * @param observable 回调函数
     * @param <T>        类型
     */
    public <T> Observable<T> commonSendRequest(Observable<T> observable) {
        // onErrorResumeNext comes first so that every upstream error, whatever its type, reaches
        // subscribers as the result of ExceptionEngine.handleException.
        return observable.onErrorResumeNext(new HttpResultFunc<T>())
                .subscribeOn(Schedulers.io())//请求在新的线程
                .unsubscribeOn(Schedulers.io())
                //请求完成后在主线程更显UI
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 封装异常信息,并转化类型
    private static class HttpResultFunc<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable e) {
            return Observable.error(ExceptionEngine.handleException(e));
        }
    }
}
