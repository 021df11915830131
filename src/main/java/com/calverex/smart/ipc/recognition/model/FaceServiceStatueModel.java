/*
 * Asks whether the device has the AI value-added face service and looks up the address of the IPC
 * service page, reporting both through the handler. getServiceState calls the older service-state
 * API with the product id and the device UUID. It posts message 3101 with arg 0 on success or 1 on
 * failure, carrying the listener's bean either way. getAiAddedServiceUrl fetches the cloud URL
 * list and posts 3102 with an https address for each entry keyed "ipc".
 */
package com.calverex.smart.ipc.recognition.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.bean.CloudUrlBean;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.calverex.smart.ipc.recognition.business.AIBusiness;

import java.util.ArrayList;

public class FaceServiceStatueModel extends BaseFaceModel implements IFaceServiceStatueModel {
    private HBusiness mHyBridBusiness;
    private AIBusiness mAIBusiness;

    public FaceServiceStatueModel(Context con, String devId, SafeHandler handler) {
        super(con, devId, handler);
        mAIBusiness = new AIBusiness();
        mHyBridBusiness = new HBusiness();

    }

    @Override
    public String getUUID() {
        return super.getUUID();
    }

    @Override
    public void getServiceState() {
        if (mAIBusiness != null) {
            // The product id goes into the clientId slot and the UUID into instanceId. Both are
            // null if the device was unknown at construction.
            mAIBusiness.getOldAIServiceStatue(getProductId(), getUUID(), new Business.ResultListener<FaceServiceStatueBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, FaceServiceStatueBean faceServiceStatueBean, String s) {
                    // Arg 1 marks failure, and the handler gets whatever bean the listener
                    // received, as it does on success.
                    mHandler.sendMessage(MessageUtil.getMessage(3101, 1, faceServiceStatueBean));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, FaceServiceStatueBean faceServiceStatueBean, String s) {
                    mHandler.sendMessage(MessageUtil.getMessage(3101, 0, faceServiceStatueBean));
                }
            });
        }
    }

    @Override
    public void getAiAddedServiceUrl() {
        if (mHyBridBusiness != null) {
            // mHyBridBusiness only decides whether the request runs; the call itself goes through
            // a freshly created HBusiness.
            new HBusiness().getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    CameraToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String s) {
                    // A null list shows the same no-network toast as a failed request.
                    if (cloudUrlBeans == null) {
                        CameraToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
                    } else {
                        for (CloudUrlBean cloudUrlBean : cloudUrlBeans) {
                            if ("ipc".equals(cloudUrlBean.getKey())) {
                                String ipcUrl = "https://" + cloudUrlBean.getAppDomain();
                                mHandler.sendMessage(MessageUtil.getMessage(3102, 0, ipcUrl));
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then both business objects are destroyed and dropped. After
        // that, both request methods return without doing anything.
        super.onDestroy();
        if (mAIBusiness != null) {
            mAIBusiness.onDestroy();
        }
        mAIBusiness = null;

        if (mHyBridBusiness != null) {
            mHyBridBusiness.onDestroy();
        }
        mHyBridBusiness = null;
    }
}
