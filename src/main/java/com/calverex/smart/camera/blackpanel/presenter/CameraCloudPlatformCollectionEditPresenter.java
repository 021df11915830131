/*
 * Drives the edit screen for saved PTZ collection points: deletePoints, modifyPoint and getPoints
 * forward the view's requests to a CloudPlatformModel, and the model's replies come back as
 * Messages that handleMessage turns into view updates or toasts. onPause, onResume and onDestroy
 * pass lifecycle events on to the same model.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.model.CloudPlatformModel;
import com.calverex.smart.camera.blackpanel.model.ICloudPlatformModel;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;

import java.util.List;

public class CameraCloudPlatformCollectionEditPresenter extends BasePresenter {

    private ICloudPlatformModel cloudPlatformModel;
    private ICameraCloudPlatformCollectionEditView mView;

    public CameraCloudPlatformCollectionEditPresenter(Context mContext, String mDevId, ICameraCloudPlatformCollectionEditView iCameraCloudPlatformCollectionEditView) {
        mView = iCameraCloudPlatformCollectionEditView;
        // Passing mHandler lets the model post its results as Messages, which handleMessage below
        // dispatches on msg.what.
        cloudPlatformModel = new CloudPlatformModel(mContext, mDevId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Case 7001, and case 7002 with arg1 == 0, both mark the list as modified and push the
        // model's current point list to the view. Case 7002 with any other arg1 shows a toast with
        // a null error.
        switch (msg.what) {
           case 7001:
                mView.notifyModify();
                mView.notifyPointList(cloudPlatformModel.getMemoryPointList());
                break;
            case 7002:
                if (msg.arg1 == 0) {
                    mView.notifyModify();
                    mView.notifyPointList(cloudPlatformModel.getMemoryPointList());
                }else {
                    mView.showResultToast(null);
                }
                break;
            case 7003:
                // For 7003, msg.obj is an optional JSON payload that is parsed into
                // CameraCloudPlatformError. When msg.obj is null, showResultToast gets null, the
                // same as for a failed 7002.
                CameraCloudPlatformError error = null;
                if (msg.obj != null) {
                    error = JSON.parseObject(msg.obj.toString(), CameraCloudPlatformError.class);
                }
                mView.showResultToast(error);
                break;
            default:
                break;
        }
        // Every message, handled or not, is still passed to the base class, so this switch never
        // consumes it.
        return super.handleMessage(msg);
    }


    public void deletePoints(List<CollectionPointBean> delete) {
        // A null or empty list is dropped here, so the model is never asked to delete nothing.
        if (delete != null && delete.size() != 0) {
            cloudPlatformModel.deleteCollectionPoints(delete);
        }
    }

    public void modifyPoint(String pointName, String mDevId, int index) {
        cloudPlatformModel.requestModifyPointName(pointName, mDevId, index);
    }

    public void getPoints() {
        // The list is requested for the model's own device id. Nothing is returned here; the view
        // is refreshed from handleMessage when the model reports back.
        cloudPlatformModel.requestMemoryPointList(cloudPlatformModel.getDevId());
    }

    public boolean isShowToast() {
        return  cloudPlatformModel.isFont();
    }

    @Override
    public void onDestroy() {
        // The null check guards teardown, and the model is torn down before the base class's own
        // onDestroy runs.
        if (null != cloudPlatformModel) {
            cloudPlatformModel.onDestroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (cloudPlatformModel != null) {
            cloudPlatformModel.onPause();
        }
    }

    public void onResume() {
        if (cloudPlatformModel != null) {
            cloudPlatformModel.onResume();
        }
    }

}
