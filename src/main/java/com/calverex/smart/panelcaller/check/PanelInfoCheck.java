/*
 * Makes sure a device's product schema and panel info are present before later checks use them. A
 * missing schema is fetched through PanelCallerDeviceInfoModel, and missing panel info through the
 * device plugin. When it has to fetch, onDeal shows the loading view and returns 0. The callbacks
 * then go on with dealNext or stop with onWaitingForNextInterrupted using code "1002". It returns
 * 2 at once when the panel info is already there, or when the network is down but a local copy
 * exists. It returns 4 for a null bean or product.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.panelcaller.model.PanelCallerDeviceInfoModel;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

/**
 * 获取设备面板信息  并提供可用于判断即将干什么的数据，包含但不限于 UiInfo
 *
 */
public class PanelInfoCheck extends BaseClickDeal<DeviceBean> {

    private static final String TAG = "PanelInfoCheck";
    private PanelCallerDeviceInfoModel panelCallerDeviceInfoModel;
    /**
     * Written on each onDeal and read by the callbacks, so they see the bean from the most recent
     * call.
     */
    private DeviceBean deviceBean;
    private Activity mActivity;

    public PanelInfoCheck(Activity mActivity) {
        this.mActivity = mActivity;
        panelCallerDeviceInfoModel = new PanelCallerDeviceInfoModel(mActivity);

    }

    @Override
    public int onDeal(DeviceBean data) {
        if (data == null || data.getProductBean() == null) {
            RNLog.e(TAG, "error:data==null || data.getProductBean()==null");
            return 4;
        }

        RNLog.i(TAG, "onDeal 1");

        deviceBean = data;

        IThingDevicePlugin mDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        // A missing schema is handled first; panel info is only checked once the schema is
        // present.
        if (data.getProductBean() != null && deviceBean.getProductBean().getsSchema() == null) {
            RNLog.i(TAG, "deviceBean.getProductBean().getsSchema():" + deviceBean.getProductBean().getsSchema());

            showCommonLoading(mActivity);
            panelCallerDeviceInfoModel.getProductExpandProperties(deviceBean, new IThingDataCallback<DeviceBean>() {
                @Override
                public void onSuccess(DeviceBean result) {
                    RNLog.i(TAG, "getProductExpandProperties: success");
                    if (result != null) {
                        // The fetched bean, not the original, is handed on to the next check.
                        dealNext(result);
                    } else {
                        onWaitingForNextInterrupted("1002", null, "PanelInfoCheck getProductExpandProperties: result==null");
                    }

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    RNLog.e(TAG, "getProductExpandProperties: onError errorCode=" + errorCode + ",errorMessage=" + errorMessage);
                    String err = NetworkErrorHandler.getErrorMessageByCode(mActivity,errorCode);
                    onWaitingForNextInterrupted("1002", err, "PanelInfoCheck getProductExpandProperties:errorCode=" + errorCode + ",errorMessage=" + errorMessage);

                }
            });
            // 0 means the result comes later through one of the callbacks above.
            return 0;
        }

        RNLog.i(TAG, "onDeal 2");
        // Panel info already stored for this product id and version lets the chain go on without a
        // request.
        ProductPanelInfoBean productPanelInfo = mDevicePlugin.getThingSmartDeviceInstance().getDeviceProductPanelInfoBeanByVer(data.getProductId(), data.getProductVer());

        if (productPanelInfo != null) {
            RNLog.i(TAG, "onDeal 3");
            return 2;
        }
        RNLog.i(TAG, "onDeal 4");

        boolean isHasLocalCache = mDevicePlugin.getThingSmartDeviceInstance().getDeviceProductPanelInfoBeanLocalByVer(deviceBean.getProductId(), deviceBean.getProductVer()) != null;
        // Counts as online only when the device has a network connection and the plugin reports
        // the server connected.
        boolean isNetworkOk =
                NetworkUtil.networkAvailable(mActivity) &&
                        isNetworkAvaliable();

        // Offline with a local copy skips the request; offline without one still tries and relies
        // on onError.
        if (!isNetworkOk && isHasLocalCache) {
            RNLog.i(TAG, "onDeal 5");
            return 2;
        }

        showCommonLoading(mActivity);
        RNLog.i(TAG, "getDevicePanelInfoBean: start");

        mDevicePlugin.getThingSmartDeviceInstance().getProductPanelInfoBean(data.getProductId(), data.getProductVer(), new IThingDataCallback<ProductPanelInfoBean>() {
            @Override
            public void onSuccess(ProductPanelInfoBean result) {
                RNLog.i(TAG, "getDevicePanelInfoBean: success");
                if (result != null) {
                    IThingDevicePlugin mDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
                    // On success the bean's product data is replaced with the locally stored
                    // product for the same id and version.
                    ProductBean localProductData = mDevicePlugin.getThingSmartDeviceInstance().getProductBeanByVer(deviceBean.getProductId(), deviceBean.getProductVer());
                    deviceBean.setProductBean(localProductData);
                }
                // Runs even when the result is null, so the chain goes on with the unchanged bean.
                dealNext(deviceBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                RNLog.e(TAG, "getDevicePanelInfoBean: onError");
                // A failed request still goes on when a local copy exists, so only the no-cache
                // case is stopped.
                if (isHasLocalCache) {
                    dealNext(deviceBean);
                } else {
                    String err = NetworkErrorHandler.getErrorMessageByCode(mActivity,errorCode);
                    onWaitingForNextInterrupted("1002", err,
                            "PanelInfoCheck getProductPanelInfoBean:errorCode=" + errorCode + ",errorMessage=" + errorMessage);
                }

            }
        });
        return 0;
    }

    private boolean isNetworkAvaliable(){
        IThingDevicePlugin mDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (null != mDevicePlugin) {
            return mDevicePlugin.getServerInstance().isServerConnect();
        } else {
            // With no plugin the server is assumed connected, so only NetworkUtil decides.
            return true;
        }
    }

    @Override
    public void onCancel() {
        RNLog.w(TAG, "onCancel");
        // Releases the model that serves the schema request; the panel-info request is not
        // cancelled here.
        if (panelCallerDeviceInfoModel != null) {
            panelCallerDeviceInfoModel.onDestroy();
        }
    }

}
