package com.calverex.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.CameraSettingCommonEnumModel;

import java.util.HashMap;

/**
 * Presenter of the common enum page. The page's extras name the data point ("dpCode"), the text of
 * its values ("dp_language") and their unit ("dp_unit"); a check sends the value and the device's
 * answer redraws the list.
 */
public class CameraSettingCommonEnumPresenter extends BasePanelMorePresenter {

    private final IBaseListView mView;
    private final CameraSettingCommonEnumModel mModel;

    @SuppressWarnings("unchecked")
    public CameraSettingCommonEnumPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mView = view;
        Intent intent = ((Activity) context).getIntent();
        mModel = new CameraSettingCommonEnumModel(context, mHandler, devId, intent.getStringExtra("dpCode"),
                (HashMap<String, String>) intent.getSerializableExtra("dp_language"), intent.getStringExtra("dp_unit"));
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
