// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class ConnectResult {
    public int discoveryType;
    public String gwId;
}
