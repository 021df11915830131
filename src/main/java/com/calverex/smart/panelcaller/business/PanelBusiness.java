/*
 * Sends panel and product requests through the async helpers of the Business base class.
 * getPanelInfo and getProducts each issue one request. productRefAndPanelInfosList wraps two
 * product APIs in a single batch-invoke call through apiBatch, then sorts the responses by API
 * name into one ProductBatchDataListBean for the callback. Every request except the panel-info one
 * requires a session.
 */
package com.calverex.smart.panelcaller.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.device.bean.ProductBatchDataListBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.bean.ApiBean;
import com.calverex.smart.android.network.bean.ApiResponeBean;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.panelcaller.bean.PanelInfoReqBean;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.UiInfo;

import java.util.ArrayList;
import java.util.List;

public class PanelBusiness extends Business {

    private static final String THING_PRODUCT_UI_INFO_GET = "thing.m.product.ui.info.batch.get";
    private static final String THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET = "thing.m.product.ext.prop.batch.get";
    private static final String THING_M_DEVICE_REF_INFO_LIST = "thing.m.device.ref.info.list";
    public static final String API_BATCH_INVOKE = "thing.m.api.batch.invoke";
    public static final String PANEL_INFO_GET = "thing.p.ui.info.get";
    private static final String TAG = "PanelBusiness";

    /**
     * 获取面板
     */
    public void getPanelInfo(PanelInfoReqBean reqBean, ResultListener<UiInfo> resultListener) {
        // Version 2.0 of the panel-info API. The pid, scene and extension from the request bean
        // are posted, and the reply is parsed as a single UiInfo.
        ApiParams apiParams = new ApiParams(PANEL_INFO_GET, "2.0");
        apiParams.putPostData("pid", reqBean.getPid());
        apiParams.putPostData("scene", reqBean.getScene());
        apiParams.putPostData("extension", reqBean.getExtension());
        this.asyncRequest(apiParams, UiInfo.class, resultListener);
        RNLog.i(TAG, PANEL_INFO_GET);
    }

    public void getProducts(List<String> pids, final ResultListener<ArrayList<ProductBean>> resultListener) {
        ApiParams apiParams = new ApiParams(THING_M_DEVICE_REF_INFO_LIST, "5.4");
        // The list is posted as-is, unlike the batch helpers, which first serialize pids to a JSON
        // string. The reply is parsed as an array of ProductBean.
        apiParams.putPostData("productIds", pids);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ProductBean.class, resultListener);
        RNLog.i(TAG, THING_M_DEVICE_REF_INFO_LIST);
    }

    public void productRefAndPanelInfosList(List<String> pids, final IThingDataCallback<ProductBatchDataListBean> callback) {
        List<ApiBean> apiBeans = new ArrayList<>();
        // Order in the batch does not matter for parsing, because responses are matched by API
        // name rather than by position.
        apiBeans.add(productRefBeanList(pids));
        apiBeans.add(productPanelInfoBeanList(pids));
        apiBatch(apiBeans, new ResultListener<ArrayList<ApiResponeBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> bizResult, String apiName) {
                // Error code and message come from the response. A null callback means the failure
                // is dropped.
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ApiResponeBean> bizResult, String apiName) {
                // When the batch result is null, the callback is not called at all, neither
                // success nor error.
                if (bizResult != null) {
                    ProductBatchDataListBean productBatchDataListBean = new ProductBatchDataListBean();
                    for (ApiResponeBean apiResponeBean : bizResult) {
                        String api = apiResponeBean.getApi();
                        // Responses with other API names are skipped. If an expected API is
                        // absent, its fields in the bean stay unset.
                        switch (api) {
                            case THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET:
                                List<ProductRefBean> productRefBeans = JSONObject.parseArray(apiResponeBean.getResult(), ProductRefBean.class);
                                if (productRefBeans != null) {
                                    productBatchDataListBean.setProductRefBeans(productRefBeans);
                                    List<ProductStandardConfig> standardConfigs = new ArrayList<>();
                                    for (ProductRefBean productRefBean : productRefBeans) {
                                        // Each config is tagged with its owning productId, so the
                                        // standard configs can be used apart from their ref beans.
                                        // For example, three refs of which one carries a config
                                        // give a list of size 1.
                                        if (productRefBean.getStandardConfig() != null) {
                                            ProductStandardConfig standardConfig = productRefBean.getStandardConfig();
                                            standardConfig.productId = productRefBean.getProductId();
                                            standardConfigs.add(standardConfig);
                                        }
                                        // Cleared on every ref, whether or not it had a config, so
                                        // the configs live only in the separate list.
                                        productRefBean.setStandardConfig(null);
                                    }
                                    productBatchDataListBean.setProductStandardConfigs(standardConfigs);
                                }
                                break;
                            case THING_PRODUCT_UI_INFO_GET:
                                List<ProductPanelInfoBean> productPanelInfoBeans = JSONObject.parseArray(apiResponeBean.getResult(), ProductPanelInfoBean.class);
                                if (productPanelInfoBeans != null) {
                                    productBatchDataListBean.setProductPanelInfoBeans(productPanelInfoBeans);
                                }
                                break;
                        }
                    }
                    // Success is reported even if neither expected API appeared, in which case the
                    // bean carries no data.
                    if (callback != null) {
                        callback.onSuccess(productBatchDataListBean);
                    }
                }
            }
        });
        RNLog.i(TAG, "thing.m.api.batch.invoke{" + THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET + "," + THING_PRODUCT_UI_INFO_GET + "}");
    }

    private ApiBean productPanelInfoBeanList(List<String> pids) {
        // Pids are sent as one JSON array string; for example, the list p1, p2 becomes
        // ["p1","p2"].
        String productIdsArrays = JSON.toJSONString(pids);
        ApiParams productPanelInfoApiParams = new ApiParams(THING_PRODUCT_UI_INFO_GET, "1.0");
        productPanelInfoApiParams.putPostData("pids", productIdsArrays);
        productPanelInfoApiParams.setSessionRequire(true);
        return new ApiBean(productPanelInfoApiParams);
    }

    private ApiBean productRefBeanList(List<String> pids) {
        String productIdsArrays = JSON.toJSONString(pids);
        ApiParams productRefInfoApiParams = new ApiParams(THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET, "1.0");
        productRefInfoApiParams.putPostData("pids", productIdsArrays);
        productRefInfoApiParams.setSessionRequire(true);
        return new ApiBean(productRefInfoApiParams);
    }

    public void apiBatch(List<ApiBean> apiBeen, ResultListener<ArrayList<ApiResponeBean>> resultListener) {
        // -1 marks "no group id", and the overload below skips setGid for it.
        apiBatch(-1, apiBeen, resultListener);
    }

    public void apiBatch(long gid, List<ApiBean> apiBeen, ResultListener<ArrayList<ApiResponeBean>> resultListener) {
        ApiParams apiParams = new ApiParams(API_BATCH_INVOKE, "1.0");
        apiParams.putPostData("apis", apiBeen);
        // The full batch payload is serialized for the log only when logging is enabled.
        if (L.getLogStatus())
            RNLog.i(TAG, "apiBatch: " + JSON.toJSONString(apiBeen));

        apiParams.setSessionRequire(true);
        if (gid != -1) {
            apiParams.setGid(gid);
        }
        // The reply is parsed as an array of ApiResponeBean. Each element carries the API name and
        // the raw result string that productRefAndPanelInfosList parses.
        asyncArrayList(apiParams, ApiResponeBean.class, resultListener);
    }

    @Override
    public void onDestroy() {
        // Logs before calling the base teardown.
        RNLog.i(TAG, "onDestroy");
        super.onDestroy();
    }
}
