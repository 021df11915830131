/*
 * Shows the playback settings list and writes changed data point values through the model, which
 * reports a refresh (101) or a write result (102) on mHandler. Both end loading and redraw the
 * list.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.PlayBackSettingModel;

public class PlayBackSettingPresenter extends BasePanelMorePresenter {
    private Context context;
    private IBaseListView mView;
    private PlayBackSettingModel model;

    public PlayBackSettingPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.mView = view;
        this.model = new PlayBackSettingModel(context, devId, mHandler);
        setmModel(model);
        mView.updateSettingList(model.getListShowData());
    }

    /**
     * Loading stays on until the model posts message 102.
     */
    public void resetDpValue(String dpId, Object value) {
        mView.showLoading();
        this.model.resetDpValue(dpId, value);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                mView.hideLoading();
                mView.updateSettingList(model.getListShowData());
                break;
            case 102:
                // msg.obj must be a non-null Boolean, or the unboxing throws. Only failure shows a
                // toast, and the list is redrawn either way so it shows the device's actual value.
                boolean isSuccess = (Boolean) msg.obj;
                if (!isSuccess) {
                    CameraToastUtil.shortToast(context, R.string.fail);
                }
                mView.hideLoading();
                mView.updateSettingList(model.getListShowData());
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}
