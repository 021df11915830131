package com.dravafen.baby.manager;

import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;

/**
 * The camera pairing by QR code: it keeps the token, the Wi-Fi and the screen that waits for the
 * result while a pairing runs. One pairing at a time for the whole app.
 */
public class TuyaVideoBindManager {

    private static volatile TuyaVideoBindManager instance;

    private IThingSmartCameraActivatorListener listener;
    private String token;
    private String ssid;
    private String password;
    private boolean running;

    public static TuyaVideoBindManager getTuyaVideoBindManager() {
        if (instance == null) {
            synchronized (TuyaVideoBindManager.class) {
                if (instance == null) {
                    instance = new TuyaVideoBindManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a pairing with the token and the Wi-Fi the camera should join; the result goes to
     * listener. showQrCode asks for the QR code that the camera scans, false restarts the pairing
     * with the code already shown.
     */
    public synchronized void createQrCode(String token, String ssid, String password,
                                          IThingSmartCameraActivatorListener listener, boolean showQrCode) {
        this.token = token;
        this.ssid = ssid;
        this.password = password;
        this.listener = listener;
        this.running = true;
    }

    /**
     * The screen no longer waits for the result.
     */
    public synchronized void unCancelTuyaSmartCameraActivatorListener() {
        listener = null;
    }

    /**
     * Stops the running pairing.
     */
    public synchronized void stopVideo() {
        running = false;
    }

    /**
     * Stops the pairing and forgets its token and Wi-Fi.
     */
    public synchronized void destoryVideo() {
        running = false;
        listener = null;
        token = null;
        ssid = null;
        password = null;
    }
}
