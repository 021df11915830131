/*
 * Marks failures reported in the server's response body, distinguishable by type.
 */
package com.dravafen.net.exception;

/**
 * 服务端的异常
 */

public class OwnServerException extends ApiException {


    public OwnServerException(Throwable throwable, int code) {
        super(throwable, code);
    }
}
