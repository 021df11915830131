/*
 * Loads extended device and product properties from the device plugin and writes them onto device
 * beans through asynchronous callbacks. For one device, getDeviceExpandPropertise fetches the
 * device's biz props and then always continues into getProductExpandProperties. That method
 * fetches product refs, standard configs and panel infos through PanelBusiness, stores them in the
 * plugin's caches, reads them back onto the bean and builds a StandSchema for the ProductBean. The
 * list path, getDeviceExpandPropertiseList, resolves cached DeviceRespBeans and distinct product
 * IDs, then hands them to the private getProductExpandPropertiesInfosList.
 * getDeviceProductExpandPropertiesList does the product step for a list of beans the caller
 * already holds. All product requests share one PanelBusiness, which onDestroy tears down.
 */
package com.calverex.smart.panelcaller.model;

import android.content.Context;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.device.bean.ProductBatchDataListBean;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.panelcaller.business.PanelBusiness;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.StandSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public request is asynchronous and reports only through the IThingDataCallback passed in.
 * The anonymous callbacks capture the caller's beans and change them in place, so the same objects
 * the caller handed in carry the results.
 */
public class PanelCallerDeviceInfoModel extends BaseModel {

    private static final String TAG = "PanelCallerSilentUpdateModel";

    /**
     * One instance serves all three product requests, and onDestroy calls its onDestroy.
     */
    private PanelBusiness mPanelBusiness = new PanelBusiness();

    public PanelCallerDeviceInfoModel(Context context) {
        super(context);
    }


    /**
     * The single device ID is wrapped in a one-element list because the biz-prop API works on
     * batches. On success this method always chains into getProductExpandProperties, so the
     * caller's callback fires from the product step with the same deviceBean instance. A biz-prop
     * error is forwarded unchanged, and the product step is then skipped.
     */
    public void getDeviceExpandPropertise(final DeviceBean deviceBean, final IThingDataCallback<DeviceBean> callback) {
        List<String> devs = new ArrayList<>();
        devs.add(deviceBean.getDevId());
        PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().getDeviceBizPropBeanBatch(devs, new IThingDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> result) {
                // A null or empty batch result skips the biz prop and goes straight to the product request.
                if (result != null && result.size() > 0) {
                    // Only one ID was requested, so index 0 is taken as this device's props
                    // without comparing its devId to the requested one.
                    deviceBean.setDeviceBizPropBean(result.get(0));
                    List<DeviceBean> beans = new ArrayList<>();
                }
                getProductExpandProperties(deviceBean, callback);
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }
        });
    }

    /**
     * The batch form of the biz-prop step. If the device plugin service is absent, it returns
     * without calling the callback. A null or empty biz-prop result completes with an empty list
     * rather than null, and the product request is skipped.
     */
    public void getDeviceExpandPropertiseList(List<String> devs, final IThingDataCallback<List<DeviceBean>> callback) {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (null == devicePlugin)
            return;
        devicePlugin.getThingSmartDeviceInstance().getDeviceBizPropBeanBatch(devs, new IThingDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> result) {
                if (result != null && result.size() > 0) {
                    List<DeviceRespBean> deviceBeans = new ArrayList<>();
                    List<String> prodIds = new ArrayList<>();
                    for (DeviceBizPropBean deviceBizPropBean : result) {
                        // Only devices present in the plugin's device-list cache are kept. A biz
                        // prop whose devId has no cached DeviceRespBean is dropped, so the final
                        // list can be shorter than devs.
                        DeviceRespBean deviceRespBean = devicePlugin.getDevListCacheManager().getDevRespBean(deviceBizPropBean.getDevId());
                        if (null != deviceRespBean) {
                            deviceRespBean.setDeviceBizPropBean(deviceBizPropBean);
                            deviceBeans.add(deviceRespBean);
                            // Product IDs are deduplicated with a linear contains check. For
                            // example, devices with products A, A, B give a request of ["A", "B"],
                            // with one entry per product rather than per device.
                            if (!prodIds.contains(deviceRespBean.getProductId())) prodIds.add(deviceRespBean.getProductId());
                        }
                    }
                    // The DeviceRespBeans carry the biz props into the product step. That step
                    // answers with DeviceBeans fetched again from the plugin by devId.
                    getProductExpandPropertiesInfosList(deviceBeans, prodIds, callback);
                } else {
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }
        });
    }


    /**
     * The product step of the list path. It caches the batch product data, updates each
     * DeviceRespBean from those caches and returns getDev results. If the plugin is absent, it
     * returns without calling the callback. Errors are logged and forwarded when a callback is
     * present.
     */
    private void getProductExpandPropertiesInfosList(final List<DeviceRespBean> deviceRespBeans, List<String> productIds, final IThingDataCallback<List<DeviceBean>> callback) {
        RNLog.i(TAG, "getProductExpandPropertiesInfosList");
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (null == devicePlugin)
            return;
        mPanelBusiness.productRefAndPanelInfosList(productIds, new IThingDataCallback<ProductBatchDataListBean>() {
            @Override
            public void onSuccess(ProductBatchDataListBean result) {
                if (null != result) {
                    // The raw List is cast to ArrayList below, so the batch bean must hand back
                    // ArrayList instances or the cast throws ClassCastException.
                    List productRefs = result.getProductRefBeans();
                    List<ProductStandardConfig> productStandardConfigs = result.getProductStandardConfigs();
                    List<ProductPanelInfoBean> productPanelInfoBeans = result.getProductPanelInfoBeans();
                    // Each list is written to the plugin cache only when it is non-empty. The
                    // per-device lookups further down read through these caches, so a product
                    // missing from this response can still pick up a value cached earlier.
                    if (null != productRefs && productRefs.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putProductRefList((ArrayList) productRefs);
                    }

                    if (null != productStandardConfigs && productStandardConfigs.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putStandardProductConfig((ArrayList<ProductStandardConfig>) productStandardConfigs);
                    }
                    if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                        // Each panel info is stored under the id from its own getId(), one put per
                        // entry.
                        for (ProductPanelInfoBean infoBean : productPanelInfoBeans) {
                            devicePlugin.getThingSmartDeviceInstance().putDeviceProductPanelInfoBean(infoBean.getId(), infoBean);
                        }
                    }
                    RNLog.i(TAG, "getProductRefInfo  onSuccess beans: " + "" + "productRefBeans:" + productRefs + " productStandardConfigs:" + productStandardConfigs);
                    List<DeviceBean> deviceBeans = new ArrayList<>();
                    // Ref and standard config are set on the DeviceRespBean, but the list gets the
                    // bean returned by getDev for the same devId. The caller therefore receives
                    // the plugin's view of each device, not these response objects.
                    for (DeviceRespBean deviceBean : deviceRespBeans) {
                        deviceBean.setProductRefBean(devicePlugin.getThingSmartDeviceInstance().getProductRefBean(deviceBean.getProductId()));
                        deviceBean.setProductStandardConfig(devicePlugin.getThingSmartDeviceInstance().getStandardProductConfig(deviceBean.getProductId()));
                        deviceBeans.add(devicePlugin.getThingSmartDeviceInstance().getDev(deviceBean.getDevId()));
                    }

                    // On a null batch result the else branch below reports onSuccess(null). A
                    // non-null result always yields a list, possibly empty.
                    if (null != callback) callback.onSuccess(deviceBeans);
                } else callback.onSuccess(null);
            }

            @Override
            public void onError(String code, String error) {
                RNLog.e(TAG, "error: getProductInfoBean onError code: " + code + " msg:" + error);
                if (null != callback) callback.onError(code, error);
            }
        });
    }

    /**
     * The single-device product step, called from getDeviceExpandPropertise or directly. If
     * deviceBean, the plugin or mPanelBusiness is null, it logs and returns without calling the
     * callback. On success the callback receives the same deviceBean after it has been updated in
     * place.
     */
    public void getProductExpandProperties(final DeviceBean deviceBean, final IThingDataCallback<DeviceBean> callback) {
        RNLog.i(TAG, "getProductExpandPropertiesInfosList");
        if (null == deviceBean) {
            RNLog.e(TAG, "deviceBean == null");
            return;
        }
        List<String> ids = new ArrayList<>();
        // Only this device's product ID is sent, through the same batch API the list paths use.
        ids.add(deviceBean.getProductId());
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (null == devicePlugin || null == mPanelBusiness) {
            RNLog.e(TAG, "devicePlugin == null or mPanelBusiness == null");
            return;
        }
        mPanelBusiness.productRefAndPanelInfosList(ids, new IThingDataCallback<ProductBatchDataListBean>() {
            @Override
            public void onSuccess(ProductBatchDataListBean result) {
                RNLog.i(TAG, "productRefAndPanelInfosList success");
                // A null batch result is passed on as onSuccess(null).
                if (null != result) {
                    // Caching happens before the reads below, so getProductRefBean and
                    // getStandardProductConfig see the data just returned.
                    List productRefs = result.getProductRefBeans();
                    List<ProductStandardConfig> productStandardConfigs = result.getProductStandardConfigs();
                    List<ProductPanelInfoBean> productPanelInfoBeans = result.getProductPanelInfoBeans();
                    if (null != productRefs && productRefs.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putProductRefList((ArrayList) productRefs);

                    }
                    if (null != productStandardConfigs && productStandardConfigs.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putStandardProductConfig((ArrayList<ProductStandardConfig>) productStandardConfigs);
                    }
                    if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                        for (ProductPanelInfoBean infoBean : productPanelInfoBeans) {
                            devicePlugin.getThingSmartDeviceInstance().putDeviceProductPanelInfoBean(infoBean.getId(), infoBean);
                        }
                    }
                    RNLog.i(TAG, "getProductRefInfo  onSuccess beans: " + "" + "productRefBeans:" + productRefs + " productStandardConfigs:" + productStandardConfigs);

                    if (null != deviceBean) {
                        deviceBean.setProductRefBean(devicePlugin.getThingSmartDeviceInstance().getProductRefBean(deviceBean.getProductId()));
                        // The config is kept in a local because it is both set on the bean and
                        // used as the source of the StandSchema.
                        ProductStandardConfig productStandardConfig = devicePlugin.getThingSmartDeviceInstance().getStandardProductConfig(deviceBean.getProductId());
                        deviceBean.setProductStandardConfig(productStandardConfig);

                        // The ProductBean is looked up by product ID plus the device's product
                        // version. The schema is built only when both this bean and the standard
                        // config exist. Otherwise the device's ProductBean is left as it was, and
                        // the callback still succeeds.
                        ProductBean productBean = PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().getProductBeanByVer(deviceBean.getProductId(), deviceBean.getProductVer());
                        if (null != productBean && null != productStandardConfig) {
                            List<ProductStandardConfig.FunctionSchemaBean> functionSchemaList = productStandardConfig.functionSchemaList;
                            List<ProductStandardConfig.StatusSchemaBean> statusSchemaList = productStandardConfig.statusSchemaList;
                            // Schema entries are copied field by field. Function items take
                            // standardCode and status items take dpCode, and both copy
                            // standardType, strategyCode and strategyValue. A null source list
                            // leaves that side unset, while an empty one sets an empty list. For
                            // example, two function entries and a null status list give two
                            // function items and no status list.
                            StandSchema sSchema = new StandSchema();
                            if (null != functionSchemaList) {
                                List<StandSchema.FunctionSchemaListBean> function_list = new ArrayList<>();
                                for (ProductStandardConfig.FunctionSchemaBean functionSchemaBean : functionSchemaList) {
                                    StandSchema.FunctionSchemaListBean functionSchemaListBean = new StandSchema.FunctionSchemaListBean();
                                    functionSchemaListBean.setStandardCode(functionSchemaBean.standardCode);
                                    functionSchemaListBean.setStandardType(functionSchemaBean.standardType);
                                    functionSchemaListBean.setStrategyCode(functionSchemaBean.strategyCode);
                                    functionSchemaListBean.setStrategyValue(functionSchemaBean.strategyValue);
                                    function_list.add(functionSchemaListBean);
                                }
                                sSchema.setFunctionSchemaList(function_list);

                            }
                            if (null != statusSchemaList) {
                                List<StandSchema.StatusSchemaListBean> status_list = new ArrayList<>();
                                for (ProductStandardConfig.StatusSchemaBean statusSchemaBean : statusSchemaList) {
                                    StandSchema.StatusSchemaListBean statusSchemaListBean = new StandSchema.StatusSchemaListBean();
                                    statusSchemaListBean.setDpCode(statusSchemaBean.dpCode);
                                    statusSchemaListBean.setStandardType(statusSchemaBean.standardType);
                                    statusSchemaListBean.setStrategyCode(statusSchemaBean.strategyCode);
                                    statusSchemaListBean.setStrategyValue(statusSchemaBean.strategyValue);
                                    status_list.add(statusSchemaListBean);
                                }
                                sSchema.setStatusSchemaList(status_list);
                            }
                            // The schema is set before the product bean is attached, so the
                            // device's ProductBean already carries it when the callback runs.
                            productBean.setsSchema(sSchema);
                            deviceBean.setProductBean(productBean);
                        }
                    }
                    if (null != callback) callback.onSuccess(deviceBean);
                } else if (null != callback) callback.onSuccess(null);
            }

            @Override
            public void onError(String code, String error) {
                RNLog.e(TAG, "error: productRefAndPanelInfosList onError code: " + code + " msg:" + error);
                if (null != callback) callback.onError(code, error);
            }
        });
    }

    /**
     * The list form of the product step, working on beans the caller already holds. A null list,
     * or an absent plugin, returns without calling the callback. A success with a null batch
     * result also never calls it. Otherwise the same list object comes back with each bean updated
     * in place.
     */
    public void getDeviceProductExpandPropertiesList(final List<DeviceBean> deviceBeans, final IThingDataCallback<List<DeviceBean>> callback) {
        RNLog.i(TAG, "getProductExpandPropertiesInfosList");
        if (null == deviceBeans) return;
        List<String> ids = new ArrayList<>();
        // One ID is added per device without deduplication, so three devices of product A send
        // ["A", "A", "A"].
        for (DeviceBean deviceBean : deviceBeans) {
            ids.add(deviceBean.getProductId());
        }
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (null == devicePlugin)
            return;
        mPanelBusiness.productRefAndPanelInfosList(ids, new IThingDataCallback<ProductBatchDataListBean>() {
            @Override
            public void onSuccess(ProductBatchDataListBean result) {
                if (null != result) {
                    List productRefs = result.getProductRefBeans();
                    List<ProductStandardConfig> productStandardConfigs = result.getProductStandardConfigs();
                    List<ProductPanelInfoBean> productPanelInfoBeans = result.getProductPanelInfoBeans();
                    if (null != productRefs && productRefs.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putProductRefList((ArrayList) productRefs);
                    }
                    if (null != productStandardConfigs && productStandardConfigs.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putStandardProductConfig((ArrayList<ProductStandardConfig>) productStandardConfigs);
                    }
                    if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                        for (ProductPanelInfoBean infoBean : productPanelInfoBeans) {
                            devicePlugin.getThingSmartDeviceInstance().putDeviceProductPanelInfoBean(infoBean.getId(), infoBean);
                        }
                    }
                    RNLog.i(TAG, "getProductRefInfo  onSuccess beans: " + "" + "productRefBeans:" + productRefs + " productStandardConfigs:" + productStandardConfigs);
                    // deviceBeans was already checked for null on entry. An empty list sends an
                    // empty ID list and still reaches onSuccess with that empty list.
                    if (null != deviceBeans && deviceBeans.size() > 0) {
                        for (DeviceBean deviceBean : deviceBeans) {
                            deviceBean.setProductRefBean(devicePlugin.getThingSmartDeviceInstance().getProductRefBean(deviceBean.getProductId()));
                            ProductStandardConfig productStandardConfig = devicePlugin.getThingSmartDeviceInstance().getStandardProductConfig(deviceBean.getProductId());
                            deviceBean.setProductStandardConfig(productStandardConfig);
                            // As in the single-device path, the ProductBean is matched by product
                            // ID and product version.
                            ProductBean productBean = PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().getProductBeanByVer(deviceBean.getProductId(), deviceBean.getProductVer());
                            // Logs the product's UI info, or null when no ProductBean exists for
                            // this version.
                            RNLog.i(TAG, "getDevicePanelInfoBean productBean getUiInfo: " + (null != productBean ? productBean.getUiInfo() : null)
                            );
                            // The same copy rules as in getProductExpandProperties, applied once
                            // per device. Devices that share a product each get their own new
                            // StandSchema.
                            if (null != productBean && null != productStandardConfig) {
                                List<ProductStandardConfig.FunctionSchemaBean> functionSchemaList = productStandardConfig.functionSchemaList;
                                List<ProductStandardConfig.StatusSchemaBean> statusSchemaList = productStandardConfig.statusSchemaList;
                                StandSchema sSchema = new StandSchema();
                                if (null != functionSchemaList) {
                                    List<StandSchema.FunctionSchemaListBean> function_list = new ArrayList<>();
                                    for (ProductStandardConfig.FunctionSchemaBean functionSchemaBean : functionSchemaList) {
                                        StandSchema.FunctionSchemaListBean functionSchemaListBean = new StandSchema.FunctionSchemaListBean();
                                        functionSchemaListBean.setStandardCode(functionSchemaBean.standardCode);
                                        functionSchemaListBean.setStandardType(functionSchemaBean.standardType);
                                        functionSchemaListBean.setStrategyCode(functionSchemaBean.strategyCode);
                                        functionSchemaListBean.setStrategyValue(functionSchemaBean.strategyValue);
                                        function_list.add(functionSchemaListBean);
                                    }
                                    sSchema.setFunctionSchemaList(function_list);

                                }
                                if (null != statusSchemaList) {
                                    List<StandSchema.StatusSchemaListBean> status_list = new ArrayList<>();
                                    for (ProductStandardConfig.StatusSchemaBean statusSchemaBean : statusSchemaList) {
                                        StandSchema.StatusSchemaListBean statusSchemaListBean = new StandSchema.StatusSchemaListBean();
                                        statusSchemaListBean.setDpCode(statusSchemaBean.dpCode);
                                        statusSchemaListBean.setStandardType(statusSchemaBean.standardType);
                                        statusSchemaListBean.setStrategyCode(statusSchemaBean.strategyCode);
                                        statusSchemaListBean.setStrategyValue(statusSchemaBean.strategyValue);
                                        status_list.add(statusSchemaListBean);
                                    }
                                    sSchema.setStatusSchemaList(status_list);
                                }
                                productBean.setsSchema(sSchema);
                                deviceBean.setProductBean(productBean);
                            }
                        }
                    }
                    // The callback receives the caller's own list instance, not a copy.
                    if (null != callback) callback.onSuccess(deviceBeans);
                }
            }

            @Override
            public void onError(String code, String error) {
                RNLog.e(TAG, "error: getProductInfoBean onError code: " + code + " msg:" + error);
                if (null != callback) callback.onError(code, error);
            }
        });
    }

    /**
     * The only other state this model holds is the log tag, so teardown just forwards to the
     * shared PanelBusiness.
     */
    @Override
    public void onDestroy() {
        RNLog.w(TAG, "onDestroy");
        mPanelBusiness.onDestroy();
    }
}
