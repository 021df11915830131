/*
 * Loads the thing model before the panel opens, for devices whose access type is 2. Other access
 * types return 2, and a null device returns 4. For matching devices onDeal fetches the device
 * plugin through PluginManager and keeps it in a field, shows a loading indicator and requests the
 * model by product id and version. It returns 0 while the request runs. On success the model is
 * stored on the same DeviceBean and dealNext continues with it. On error the chain is interrupted
 * with code 1002 and a message derived from the error code.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingSmartThingModel;

public class ThingLinkCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "ThingLinkCheck";
    private final Activity context;
    private IThingDevicePlugin devicePlugin;

    /**
     * Devices with any other access type are not handled here.
     */
    private static final int ACCESS_TYPE_THING_LINK = 2;

    public ThingLinkCheck(Activity context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public int onDeal(final DeviceBean data) {

        if (data == null) {
            RNLog.e(TAG, "error: DeviceBean is null");
            return 4;
        }
        if (data.getAccessType() != ACCESS_TYPE_THING_LINK) {
            RNLog.i(TAG, "access type is not ThingLink, waiting next");
            return 2;
        }
        // Looked up only on the first matching call and then kept in the field. If the lookup
        // still yields null, 4 is returned before any loading UI is shown.
        if (devicePlugin == null) {
            devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        }
        if (devicePlugin == null) {
            RNLog.e(TAG, "error: IThingDevicePlugin is null");
            return 4;
        }
        // The loading indicator goes up before the async request; neither callback here hides it.
        showCommonLoading(context);
        devicePlugin.getThingSmartDeviceInstance().getThingModelWithProductId(data.getProductId(), data.getProductVer(), new IThingDataCallback<ThingSmartThingModel>(){
            @Override
            public void onSuccess(ThingSmartThingModel result) {
                RNLog.i(TAG, "update ThingModel success");
                // The model is set on the caller's own DeviceBean instance, which is then passed
                // on unchanged.
                data.setThingModel(result);
                dealNext(data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                RNLog.e(TAG, "onError errorCode=" + errorCode + ",errorMessage=" + errorMessage);
                // Maps the error code to a display message, while the raw code and message go into
                // the detail string.
                String errorMsg = NetworkErrorHandler.getErrorMessageByCode(context, errorCode);
                onWaitingForNextInterrupted(
                        "1002",
                        errorMsg,
                        "ThingLinkCheck getThingModelWithProductId"
                                +":errorCode=" + errorCode +",errorMessage="+ errorMessage
                );
            }
        });
        // 0 is returned right away; the outcome arrives only through the callbacks above.
        return 0;
    }
}
