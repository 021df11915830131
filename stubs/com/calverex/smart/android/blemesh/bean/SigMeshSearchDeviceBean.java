// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.blemesh.bean;

public class SigMeshSearchDeviceBean extends SearchDeviceBean {
}
