/*
 * Turns any throwable from a Retrofit/RxJava2 call into an ApiException whose code names the kind
 * of failure. An Rxjava2AdapterThrowable is unwrapped once so its cause is tested. Business errors
 * thrown by the response converter as LocationErrorException become OwnServerException, carrying
 * the server's code, message and body. Every result then gets its display message resolved through
 * the shared ERROR instance.
 */
package com.dravafen.net.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;
import retrofit2.adapter.rxjava2.Rxjava2AdapterThrowable;

/**
 * 错误异常处理
 */

public class ExceptionEngine {

    private static final String TAG = "ExceptionEngine";


    /**
     * 解析服务器或RxJava2返回的异常信息
     *
     * @param throwable 捕获到的异常
     * @return 自定义异常ApiException
     */
    public static ApiException handleException(Throwable throwable) {
        ApiException ex;
        // 类型按被包装的原因判断，ApiException 仍包装原始异常
        Throwable cause = throwable;
        if (throwable instanceof Rxjava2AdapterThrowable) {
            cause = throwable.getCause();
        }
        if (cause instanceof HttpException) {
            HttpException exception = (HttpException) cause;
            // Status 500 and above becomes HTTP_SERVER_ERROR; anything lower, such as 404, becomes
            // HTTP_ERROR.
            if (exception.code() >= 500) {
                ex = new ApiException(throwable, ERROR.HTTP_SERVER_ERROR);
            } else {
                ex = new ApiException(throwable, ERROR.HTTP_ERROR);
            }
        } else if (cause instanceof JsonParseException
                || cause instanceof JSONException
                || cause instanceof ParseException) {
            ex = new ApiException(throwable, ERROR.PARSE_ERROR);
            // Stores the outer throwable's message, which differs from the cause's when the
            // adapter wrapper was unwrapped.
            ex.setServerResultString(throwable.getLocalizedMessage());
        } else if (cause instanceof ConnectException) {
            ex = new ApiException(throwable, ERROR.NETWORK_ERROR);
        } else if (cause instanceof SocketTimeoutException || cause instanceof SocketException) {
            ex = new ApiException(throwable, ERROR.NETWORK_ERROR);
        } else if (cause instanceof UnknownHostException) {
            ex = new ApiException(throwable, ERROR.NETWORK_ERROR);
        }  else if (cause instanceof LocationErrorException) {
            LocationErrorException exception = (LocationErrorException) cause;
            // The wrapped throwable stays the cause, while the code comes from the server reply.
            ex = new OwnServerException(throwable, exception.code);
            ex.setServerResultString(exception.serverResultInfo);
            ex.setDisplayMessage(exception.msg);
        } else {
            ex = new ApiException(throwable, ERROR.UNKNOWN);
            // A null throwable fails every instanceof test and lands here, leaving the cause and
            // server string unset.
            if (throwable != null) {
                ex.setServerResultString(throwable.getLocalizedMessage());
            }
        }
        // Runs for every branch. Without a delegate, the table entry replaces the hint set above;
        // an unlisted code keeps that hint, and with none getDisplayMessage falls back to the
        // cause's message.
        String displayMessage = ERROR.getInstance().getErrorMessage(ex.getCode(), ex.getDisplayMessage());
        // For example, a LocationErrorException with code 3004 first gets the server's msg. Then,
        // without a delegate, that msg is replaced by the table text 账号或密码错误.
        if (displayMessage != null) {
            ex.setDisplayMessage(displayMessage);
        }
        return ex;
    }

}
