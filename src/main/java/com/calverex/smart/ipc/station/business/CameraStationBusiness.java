/*
 * Fetches cover pictures for a set of sub-devices and, for covers marked encrypted, makes a second
 * request for their keys before answering. The cover call's success handler collects the encrypted
 * ids and calls the private secret request. It then merges each returned key into the matching
 * cover bean in place and hands that same list to the caller's listener. A failed cover call is
 * passed on as a failure, while a failed key call still reports success with the covers unchanged.
 */
package com.calverex.smart.ipc.station.business;

import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.business.IPCBaseBusiness;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;
import com.calverex.smart.ipc.station.bean.SubDeviceSecretBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraStationBusiness extends IPCBaseBusiness {
    private final static String API_REQUEST_CAMERA_GATEWAY_COVER = "thing.m.cover.get";
    private final static String API_REQUEST_SECRET_GET_LIST = "thing.m.ipc.storage.secret.get.list";

    /**
     * devIds is sent as given; the station model passes a JSON array string.
     */
    public void requestCameraGatewayCover(String devIds, final Business.ResultListener<ArrayList<SubDeviceCoverBean>> listener) {
        ApiParams apiParams = new ApiParams(API_REQUEST_CAMERA_GATEWAY_COVER, "3.0");
        apiParams.putPostData("devIds", devIds);
        asyncArrayList(apiParams, SubDeviceCoverBean.class, new Business.ResultListener<ArrayList<SubDeviceCoverBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SubDeviceCoverBean> bizResult, String apiName) {
                listener.onFailure(bizResponse, bizResult, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SubDeviceCoverBean> originCoverBeanResult, String apiName) {
                List<String> subEncryptDeviceIds = new ArrayList<>();
                for (SubDeviceCoverBean bean : originCoverBeanResult) {
                    // Only decodeType 1 needs a key; other beans pass through untouched.
                    if (bean.getDecodeType() == 1) {
                        subEncryptDeviceIds.add(bean.getDevId());
                    }
                }
                // With no encrypted covers there is no second request, so the caller gets the list
                // straight away.
                if (subEncryptDeviceIds.isEmpty()) {
                    listener.onSuccess(bizResponse, originCoverBeanResult, apiName);
                } else {
                    requestCameraGatewayCoverSecret(subEncryptDeviceIds, new Business.ResultListener<ArrayList<SubDeviceSecretBean>>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, ArrayList<SubDeviceSecretBean> bizResult, String apiName) {
                            // A key lookup failure is reported as success, and the covers keep a
                            // null encryption.
                            listener.onSuccess(bizResponse, originCoverBeanResult, apiName);
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, ArrayList<SubDeviceSecretBean> bizResult, String apiName) {
                            Map<String, String> encryptedTemp = new HashMap<>();
                            for (SubDeviceSecretBean bean : bizResult) {
                                // Keyed by device id; if a device id repeats, the later key wins.
                                encryptedTemp.put(bean.getDeviceId(), bean.getSecretKey());
                            }
                            for (SubDeviceCoverBean bean : originCoverBeanResult) {
                                // Example: covers A (type 1), B (type 0) and C (type 1), with a
                                // key returned only for A, leave A keyed and B and C without
                                // encryption.
                                if (bean.getDecodeType() == 1 && encryptedTemp.containsKey(bean.getDevId())) {
                                    SubDeviceCoverBean.EncryptionBean encryptionBean = new SubDeviceCoverBean.EncryptionBean();
                                    encryptionBean.setKey(encryptedTemp.get(bean.getDevId()));
                                    bean.setEncryption(encryptionBean);
                                }

                            }
                            listener.onSuccess(bizResponse, originCoverBeanResult, apiName);
                        }
                    });
                }
            }
        });
    }

    private void requestCameraGatewayCoverSecret(List<String> subDeviceIds,
                                                 final Business.ResultListener<ArrayList<SubDeviceSecretBean>> listener) {
        // Unlike the cover request, this one serializes the id list itself into a JSON array
        // string.
        String data = JSONArray.toJSONString(subDeviceIds);
        ApiParams params = new ApiParams(API_REQUEST_SECRET_GET_LIST, "1.0");
        params.putPostData("devIds", data);
        asyncArrayList(params, SubDeviceSecretBean.class, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
