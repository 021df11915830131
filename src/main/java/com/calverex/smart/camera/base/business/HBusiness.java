/*
 * Builds requests for three camera back-end APIs and sends them through the proxy-aware methods
 * inherited from IPCBaseBusiness, so a registered proxy may answer any of them before the network
 * layer does. Each request uses API version "1.0" and requires a logged-in session. Results come
 * back only through the listener passed in.
 */
package com.calverex.smart.camera.base.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.camera.base.bean.CloudUrlBean;
import com.calverex.smart.camera.base.bean.ProductConfigBean;

import java.util.ArrayList;

/**
 * Business 方法集
 */
public class HBusiness extends IPCBaseBusiness {
    private static final String API_CMAERA_UI_CONFIG_URL_GET = "thing.m.ipc.ui.config.get";
    private static final String API_CLOUD_STORAGE_URL_GET = "thing.ia.app.domain.query";
    private static final String API_GET_PRODUCT_CONFIG = "thing.m.device.product.ref.list";
    // 获取token
    private static final String API_TOKEN_GET = "thing.m.token.get";


    /**
     * 获取云存储url
     */
    public void getCloudStorageUrl(final ResultListener<ArrayList<CloudUrlBean>> listener) {
        // Asks for a list of domain entries under the fixed business code below and parses each
        // entry into a CloudUrlBean.
        ApiParams params = new ApiParams(API_CLOUD_STORAGE_URL_GET, "1.0");
        params.putPostData("bizCode", "cloud_camera_store");
        params.setSessionRequire(true);
        asyncArrayList(params, CloudUrlBean.class, listener);
    }



    /**
     * 获取摄像头的 UI 配置 json
     *
     * @param devId          设备id
     * @param resultListener
     */
    public void getCameraUIConfig(String devId, ResultListener<JSONObject> resultListener) {
        ApiParams params = new ApiParams(API_CMAERA_UI_CONFIG_URL_GET, "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        // This two-argument overload parses the response as a JSONObject and still passes through
        // the proxy check.
        asyncRequest(params, resultListener);
    }


    /**
     * 商品配置接口
     * @param productIds 产品id
     * @param resultListener
     */
    public void getProductConfig(String productIds, final ResultListener<ArrayList<ProductConfigBean>> resultListener) {
        ApiParams apiParams = new ApiParams(API_GET_PRODUCT_CONFIG, "1.0");
        // productIds goes out unchanged as a single post field; this method neither splits nor
        // validates it.
        apiParams.putPostData("productIds", productIds);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ProductConfigBean.class, resultListener);
    }




}
