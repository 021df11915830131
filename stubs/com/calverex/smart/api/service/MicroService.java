// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

public class MicroService {
    public void onDestroy() {
    }
}
