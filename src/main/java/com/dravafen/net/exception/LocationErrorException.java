/*
 * An IOException carrying the server's business code, message and raw body. Being an IOException
 * lets the response converter throw it from convert, and ExceptionEngine later unpacks its fields.
 */
package com.dravafen.net.exception;

import java.io.IOException;

public class LocationErrorException extends IOException{

    public int code;

    public String msg;

    public String serverResultInfo;

    public LocationErrorException(int code, String msg, String serverResultInfo) {
        this.code = code;
        this.msg = msg;
        this.serverResultInfo = serverResultInfo;
    }

    public LocationErrorException(Throwable cause, int code, String msg, String serverResultInfo) {
        super(cause);
        this.code = code;
        this.msg = msg;
        this.serverResultInfo = serverResultInfo;
    }
}
