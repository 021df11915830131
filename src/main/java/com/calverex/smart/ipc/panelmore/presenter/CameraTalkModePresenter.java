package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraSettingCommonEnumModel;

/**
 * Presenter of the talk mode page: the values of the camera's "talk_mode" data point, one check row
 * each as the device's schema offers them. A check sends the value, and the device's answer (1327
 * taken, 1328 refused) redraws the list.
 */
public class CameraTalkModePresenter extends BasePanelMorePresenter {

    private static final String DP_CODE = "talk_mode";

    private final IBaseListView mView;
    private final CameraSettingCommonEnumModel mModel;

    public CameraTalkModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        mModel = new CameraSettingCommonEnumModel(context, mHandler, devId, DP_CODE, null, null);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1327:
            case 1328:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        super.onDestroy();
    }
}
