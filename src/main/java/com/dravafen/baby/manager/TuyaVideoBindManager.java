package com.dravafen.baby.manager;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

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
    private IThingCameraDevActivator activator;

    /**
     * Hands the SDK's results to the screen that still waits for them.
     */
    private final IThingSmartCameraActivatorListener resultListener = new IThingSmartCameraActivatorListener() {
        @Override
        public void onQRCodeSuccess(String qrcodeUrl) {
            IThingSmartCameraActivatorListener waiting = listener;
            if (waiting != null) {
                waiting.onQRCodeSuccess(qrcodeUrl);
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            IThingSmartCameraActivatorListener waiting = listener;
            if (waiting != null) {
                waiting.onError(errorCode, errorMsg);
            }
        }

        @Override
        public void onActiveSuccess(DeviceBean devResp) {
            IThingSmartCameraActivatorListener waiting = listener;
            if (waiting != null) {
                waiting.onActiveSuccess(devResp);
            }
        }
    };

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
        if (activator != null) {
            activator.onDestroy();
        }
        activator = ThingHomeSdk.getActivatorInstance().newCameraDevActivator(new ThingCameraActivatorBuilder()
                .setToken(token).setSsid(ssid).setPasswd(password).setListener(resultListener));
        if (showQrCode) {
            activator.createQRCode();
        } else {
            activator.start();
        }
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
        if (activator != null) {
            activator.stop();
        }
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
        if (activator != null) {
            activator.onDestroy();
            activator = null;
        }
    }
}
