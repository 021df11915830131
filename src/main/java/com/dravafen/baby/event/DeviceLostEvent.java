/*
 * Event carrying a client id string, set only by the constructor and exposed read-only through
 * getClientId.
 */
package com.dravafen.baby.event;

import com.dravafen.baby.diagnosis.annotations.BabyConnect;

public class DeviceLostEvent {

    private String clientId;

    @BabyConnect(type = 221)
    public DeviceLostEvent(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

}
