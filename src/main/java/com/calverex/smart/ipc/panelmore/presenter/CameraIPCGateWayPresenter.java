/*
 * Shows and edits the sub-devices attached to a gateway camera. The model is built with this
 * presenter's handler and reports back through it. The list is requested on every resume and
 * whenever the model posts MSG_UPDATE_LIST; MSG_SUB_DEVICE_LIST then carries the result. An arg1
 * of 0 hands msg.obj to the view as the list, and any other arg1 shows the error state.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.ipc.panelmore.model.CameraIPCGatWayModel;
import com.calverex.smart.ipc.panelmore.model.ICameraIPCGateWayModel;
import com.calverex.smart.ipc.panelmore.view.IGateWayView;

import java.util.List;

public class CameraIPCGateWayPresenter extends BasePanelMorePresenter {

    private IGateWayView mView;
    private ICameraIPCGateWayModel mModel;

    public CameraIPCGateWayPresenter(Context context, String devId, IGateWayView view) {
        super(context);
        mView = view;
        mModel = new CameraIPCGatWayModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CameraIPCGatWayModel.MSG_UPDATE_LIST:
                updateSubDeviceList();
                break;
            case CameraIPCGatWayModel.MSG_SUB_DEVICE_LIST:
                // arg1 of 0 is the only success value; msg.obj is passed on as a raw List without
                // a type check.
                if (msg.arg1 == 0) {
                    mView.updateSubDeviceList((List) msg.obj);
                } else {
                    mView.showError();
                }
                break;
        }
        // Every message, handled or not, is also passed to the base class.
        return super.handleMessage(msg);
    }

    public void updateSubDeviceList(){
        if (mModel!=null){
            mModel.getIPCGetWay();
        }
    }

    public void deleteSubDevice(String uuid){
        if (mModel!=null){
            mModel.removeDevice(uuid);
        }
    }

    @Override
    public void onDestroy() {
        // Here the base class is torn down before the model is released.
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on each resume, so changes made on other screens show up on
        // return.
        if (mModel!=null) {
            mModel.getIPCGetWay();
        }
    }
}
