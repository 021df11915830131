// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.bean;

public class Media {
    public Object getSound() {
        return null;
    }
    public Object isShake() {
        return null;
    }
}
