// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.bean;

import java.io.Serializable;

/** How a push message sounds: its sound type and whether it shakes. */
public class Media implements Serializable {
    private boolean isShake;
    private String sound;
    public String getSound() {
        return sound;
    }
    public boolean isShake() {
        return isShake;
    }
}
