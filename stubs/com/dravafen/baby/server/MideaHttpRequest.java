/*
 * Stands in for the HTTP service of another maker's home appliances, which the old sport demo page sent
 * gesture commands to; it can't be had here. A plain stand-in: every command is answered at once as not
 * carried out (status -1, which matches no command), with the message that no appliance service is there.
 */
package com.dravafen.baby.server;

public class MideaHttpRequest {

    public interface MideaHttpCallBack {
        void reportStatus(int status, boolean status1, String msg);
    }

    private MideaHttpCallBack callBack;

    public void registerMideaHttpCallBack(MideaHttpCallBack callBack) {
        this.callBack = callBack;
    }

    public void UnregisterMideaHttpCallBack() {
        callBack = null;
    }

    public void sendCmd(int cmd) {
        if (callBack != null) {
            callBack.reportStatus(-1, false, "no appliance service here: command " + cmd + " not carried out");
        }
    }
}
