// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.bean;

public class Media {
    private Object isShake;
    private Object sound;
    public Object getSound() {
        return sound;
    }
    public Object isShake() {
        return isShake;
    }
}
