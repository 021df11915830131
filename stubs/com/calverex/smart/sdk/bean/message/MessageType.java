// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean.message;

public class MessageType {
    public static String MSG_REPORT = "MSG_REPORT";
}
