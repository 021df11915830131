/*
 * Carries a failed request as a checked exception holding an error code, an optional display hint,
 * and the raw server reply when one was captured. It is built from a cause plus either a code or a
 * hint, and the display text falls back to the cause's message when no hint is set.
 */
package com.dravafen.net.exception;

public class ApiException extends Exception {

    private int code;

    private String serverResultString;

    private String displayMessage;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * Code is left at 0 here, and ERROR's table has no entry for 0.
     */
    public ApiException(Throwable throwable, String hint) {
        super(throwable);
        this.displayMessage = hint;
    }

    public ApiException(String hint) {
        this.displayMessage = hint;
    }

    /**
     * 获取异常描述信息，若有自定义则为自定义否则为原异常信息
     *
     * @return 获取异常描述信息
     */
    public String getDisplayMessage() {
        // An empty hint counts as missing, so a cause's localized message wins. With no hint and
        // no cause, the result is null.
        if ((displayMessage == null || displayMessage.isEmpty()) && getCause() != null) {
            return getCause().getLocalizedMessage();
        }
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getServerResultString() {
        return serverResultString;
    }

    public void setServerResultString(String serverResultString) {
        this.serverResultString = serverResultString;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "code=" + code +
                ", displayMessage='" + displayMessage + '\'' +
                ", serverResultString='" + serverResultString + '\'' +
                '}';
    }

}
