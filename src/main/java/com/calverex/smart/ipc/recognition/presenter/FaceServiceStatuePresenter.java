/*
 * Presenter for the face-recognition service status screen. getServiceState and gotoBuyAIService
 * only delegate to a FaceServiceStatueModel built with the inherited mHandler, and handleMessage
 * turns messages 3101 and 3102 into a view update or an H5 page launch. Every message, handled or
 * not, is still passed on to the base handleMessage.
 */
package com.calverex.smart.ipc.recognition.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.calverex.smart.ipc.recognition.model.FaceServiceStatueModel;
import com.calverex.smart.ipc.recognition.model.IFaceServiceStatueModel;
import com.calverex.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

import java.util.Locale;

public class FaceServiceStatuePresenter extends BasePresenter {
    private IFaceAddedServiceStatueView view;
    private String deviceId;
    private IFaceServiceStatueModel model;

    public FaceServiceStatuePresenter(Context context, IFaceAddedServiceStatueView mView, String devId) {
        super(context);
        this.view = mView;
        this.deviceId = devId;

        this.model = new FaceServiceStatueModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // service state query result; arg1 == 0 means success
            case 3101:
                if (msg.arg1 == 0) {
                    FaceServiceStatueBean bean = (FaceServiceStatueBean) msg.obj;
                    view.updateServiceState(bean);
                } else {
                    // Any non-zero arg1 reaches the view as null, so updateServiceState must
                    // accept null as the failure case.
                    view.updateServiceState(null);
                }
                break;
            // added-service purchase url received
            case 3102:
                String serviceUrl = (String) msg.obj;
                // The query is appended to the received url with a leading "?". With base url U,
                // device D and an English locale the result is U?instanceId=<model
                // UUID>&deviceId=D&lang=en&serveType=ai_vision&homeId=<current home>, with homeId
                // last so no trailing "&" is left.
                StringBuilder sb = new StringBuilder("?");

                sb.append("instanceId").append("=").append(model.getUUID()).append("&");
                sb.append("deviceId").append("=").append(deviceId).append("&");
                sb.append("lang").append("=").append(Locale.getDefault().getLanguage()).append("&");
                sb.append("serveType").append("=").append("ai_vision").append("&");

                sb.append("homeId").append("=").append(FamilyManagerUtils.getCurrentHomeId());

                serviceUrl += sb.toString();
                UrlRouterUtils.gotoH5(serviceUrl);
                break;
        }


        return super.handleMessage(msg);
    }

    public void getServiceState() {
        model.getServiceState();
    }

    public void gotoBuyAIService() {
        model.getAiAddedServiceUrl();
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }

}
