/*
 * Strategy that ERROR.setMessage installs to supply hint text per code.
 */
package com.dravafen.net.exception;

public interface IErrorMessage {

    String getErrorMessage(int errorCode, String defaultMessage);
}
