/*
 * Loads device and product data from the device plugin and the backend, and delivers DeviceBeans
 * or a ProductBean through callbacks. The two device methods fetch biz props in one batch and
 * attach each one to the device's DeviceRespBean from the cache manager. They collect the distinct
 * product ids and pass both lists to getProductExpandPropertiesInfosList. That method stores the
 * returned product data in the device instance and then reads each DeviceBean back from it.
 * getProductBean is a separate single-product lookup. Both request paths share one PanelBusiness,
 * which onDestroy releases.
 */
package com.calverex.smart.panelcaller.model;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.device.bean.ProductBatchDataListBean;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.panelcaller.business.PanelBusiness;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PanelCallerSilentUpdateModel extends BaseModel {

    private static final String TAG = "PanelCallerSilentUpdateModel";

    /**
     * Created in the constructor and released in onDestroy; getProductBean and
     * getProductExpandPropertiesInfosList both send their requests through it.
     */
    private PanelBusiness mPanelBusiness;

    public PanelCallerSilentUpdateModel(Context context) {
        super(context);
        this.mPanelBusiness = new PanelBusiness();
    }

    public void getProductBean(String productId, final IThingResultCallback<ProductBean> callback) {
        // An empty or null productId returns at once, and the callback is never invoked.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        // Only one id is sent, so only the first product of the result is delivered.
        mPanelBusiness.getProducts(Collections.singletonList(productId), new Business.ResultListener<ArrayList<ProductBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductBean> bizResult, String apiName) {
                RNLog.e(TAG, "error: getProducts failure:" + bizResponse.errorMsg);
                // The failure is logged even when there is no callback to notify.
                if (callback != null) callback.onError(bizResponse.errorCode, bizResponse.errorMsg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductBean> bizResult, String apiName) {
                if (callback != null) {
                    // A null or empty result is still reported through onSuccess, with null, and
                    // not as an error.
                    if (bizResult != null && bizResult.size() > 0) {
                        callback.onSuccess(bizResult.get(0));
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * Single-device form of getDeviceExpandPropertiseList. It delivers the first DeviceBean of the
     * batch result, or null when that result or the biz-prop batch itself is null or empty.
     */
    public void getDeviceExpandPropertise(String devId, final IThingDataCallback<DeviceBean> thingDataCallback) {
        // Wraps the single id in a one-element list so the batch call and the shared product step
        // can be reused.
        List<String> devIdList = new ArrayList<>();
        devIdList.add(devId);
        final IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        devicePlugin.getThingSmartDeviceInstance().getDeviceBizPropBeanBatch(devIdList, new IThingDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> result) {
                if (result != null && result.size() > 0) {
                    List<String> productIdList = new ArrayList<>();
                    List<DeviceRespBean> deviceRespBeans = new ArrayList<>();
                    for (DeviceBizPropBean bizPropBean : result) {
                        // The bean returned by the cache manager is modified in place; the biz
                        // prop is attached to it before it is added to the list.
                        DeviceRespBean deviceRespBean = devicePlugin.getDevListCacheManager().getDevRespBean(bizPropBean.getDevId());
                        deviceRespBean.setDeviceBizPropBean(bizPropBean);
                        deviceRespBeans.add(deviceRespBean);
                        // Deduplicates product ids. For example, devices of products A, A and B
                        // give productIdList [A, B], while deviceRespBeans keeps all three beans
                        // in result order.
                        if (!productIdList.contains(deviceRespBean.getProductId())) {
                            productIdList.add(deviceRespBean.getProductId());
                        }
                    }
                    // This inner callback reduces the DeviceBean list to its first element, or to
                    // null when the list is null or empty.
                    getProductExpandPropertiesInfosList(deviceRespBeans, productIdList, new IThingDataCallback<List<DeviceBean>>() {
                        @Override
                        public void onSuccess(List<DeviceBean> result) {
                            if (result != null && result.size() > 0) {
                                thingDataCallback.onSuccess(result.get(0));
                            } else {
                                thingDataCallback.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            thingDataCallback.onError(errorCode, errorMessage);
                        }
                    });
                } else {
                    // A null or empty biz-prop result ends the call with onSuccess(null).
                    thingDataCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                thingDataCallback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Attaches biz props to each cached device bean, then loads product data for the distinct
     * product ids and delivers the resulting DeviceBeans. An empty list is delivered when the
     * biz-prop result is null or empty.
     */
    public void getDeviceExpandPropertiseList(List<String> devIdList, final IThingDataCallback<List<DeviceBean>> thingDataCallback) {
        final IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        devicePlugin.getThingSmartDeviceInstance().getDeviceBizPropBeanBatch(devIdList, new IThingDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> result) {
                if (result != null && result.size() > 0) {
                    List<String> productIdList = new ArrayList<>();
                    List<DeviceRespBean> deviceRespBeans = new ArrayList<>();
                    for (DeviceBizPropBean bizPropBean : result) {
                        DeviceRespBean deviceRespBean = devicePlugin.getDevListCacheManager().getDevRespBean(bizPropBean.getDevId());
                        deviceRespBean.setDeviceBizPropBean(bizPropBean);
                        deviceRespBeans.add(deviceRespBean);
                        if (!productIdList.contains(deviceRespBean.getProductId())) {
                            productIdList.add(deviceRespBean.getProductId());
                        }
                    }
                    // The caller's callback is passed through unchanged, so it receives the full
                    // DeviceBean list.
                    getProductExpandPropertiesInfosList(deviceRespBeans, productIdList, thingDataCallback);
                } else {
                    // This list form reports an empty list, where the single-device form reports
                    // null.
                    thingDataCallback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                thingDataCallback.onError(errorCode,errorMessage);
            }
        });
    }
    
    /**
     * Requests product refs, standard configs and panel infos for productIdList in one call. It
     * writes each non-empty part into the device instance, then builds one DeviceBean per entry of
     * deviceRespBeanList, in that order, using the device id and product id of each entry.
     */
    public void getProductExpandPropertiesInfosList(final List<DeviceRespBean> deviceRespBeanList, List<String> productIdList,
                                                    final IThingDataCallback<List<DeviceBean>> thingDataCallback) {
        RNLog.i(TAG, "productInfoBatch");
        final IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        mPanelBusiness.productRefAndPanelInfosList(productIdList, new IThingDataCallback<ProductBatchDataListBean>() {
            @Override
            public void onSuccess(ProductBatchDataListBean productBatchDataListBean) {
                if (productBatchDataListBean != null) {
                    List productRefBeans = productBatchDataListBean.getProductRefBeans();
                    List productStandardConfigList = productBatchDataListBean.getProductStandardConfigs();
                    List<ProductPanelInfoBean> productPanelInfoBeanList = productBatchDataListBean.getProductPanelInfoBeans();
                    if (productRefBeans != null && productRefBeans.size() > 0) {
                        // The raw casts require the batch bean's lists to be ArrayList instances.
                        devicePlugin.getThingSmartDeviceInstance().putProductRefList((ArrayList) productRefBeans);
                    }
                    if (productStandardConfigList != null && productStandardConfigList.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putStandardProductConfig((ArrayList) productStandardConfigList);
                    }
                    if (productPanelInfoBeanList != null && productPanelInfoBeanList.size() > 0) {
                        for (ProductPanelInfoBean panelInfoBean : productPanelInfoBeanList) {
                            // Panel infos are stored under their own id, not under a device id.
                            devicePlugin.getThingSmartDeviceInstance().putDeviceProductPanelInfoBean(panelInfoBean.getId(), panelInfoBean);
                        }
                    }
                    RNLog.i(TAG, "getProductRefInfo  onSuccess beans: productRefBeans:" + productRefBeans + " productStandardConfigs:" + productStandardConfigList);

                    List<DeviceBean> deviceBeanList = new ArrayList<>();
                    for (DeviceRespBean deviceRespBean : deviceRespBeanList) {
                        //填充从接口中获取到的数据
                        deviceRespBean.setProductRefBean(devicePlugin.getThingSmartDeviceInstance().getProductRefBean(deviceRespBean.getProductId()));
                        // The ref and the config are read back from the device instance by product
                        // id, so values stored there by earlier calls are also used.
                        deviceRespBean.setProductStandardConfig(devicePlugin.getThingSmartDeviceInstance().getStandardProductConfig(deviceRespBean.getProductId()));
                        // The returned bean is the device instance's DeviceBean for this id, read
                        // after the ref and config were set on the resp bean.
                        DeviceBean deviceBean = devicePlugin.getThingSmartDeviceInstance().getDev(deviceRespBean.getDevId());
                        deviceBeanList.add(deviceBean);
                    }
                    if (thingDataCallback != null) {
                        thingDataCallback.onSuccess(deviceBeanList);
                    }
                } else {
                    // A null batch bean is reported as success with a null list, not as an error.
                    thingDataCallback.onSuccess(null);
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                RNLog.e(TAG, "getProductInfoBean onError code: " + errorCode + " msg:" + errorMessage);
                if (thingDataCallback != null) {
                    thingDataCallback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the shared PanelBusiness, which both getProductBean and
        // getProductExpandPropertiesInfosList use.
        mPanelBusiness.onDestroy();
    }
}
