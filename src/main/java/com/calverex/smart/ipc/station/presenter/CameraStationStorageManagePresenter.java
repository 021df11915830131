/*
 * Fetches a station's storage type and current storage selection through CameraStationStorageModel
 * and shows them on the storage view. The two getters only start requests. Results arrive on
 * mHandler as messages 101 and 103, each carrying a Result whose obj should be an Integer.
 */
package com.calverex.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.station.contract.CameraStationStorageContract;
import com.calverex.smart.ipc.station.model.CameraStationStorageModel;

public class CameraStationStorageManagePresenter extends BasePresenter {

    private CameraStationStorageContract.ICameraStationStorageView view;
    private CameraStationStorageContract.ICameraStationStorageModel model;

    public CameraStationStorageManagePresenter(Context ctx, String devId, CameraStationStorageContract.ICameraStationStorageView icameraStationStorageView) {
        super(ctx);
        this.view = icameraStationStorageView;
        this.model = new CameraStationStorageModel(ctx, devId, mHandler);
    }

    public void getStationStorageInfo() {
        model.getStorageInfo();
    }

    public void getCurStationStorage() {
        model.getCurStorage();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A missing Result or a non-Integer payload is shown as -1, so once this reply arrives
            // the view is updated either way.
            case CameraStationStorageModel.MSG_STATION_STORAGE_INFO_SUC: {
                Result result = (Result) msg.obj;
                if(result != null && result.obj instanceof Integer) {
                    view.updateStorageView((Integer) result.obj);
                } else {
                    view.updateStorageView(-1);
                }
            }
            break;
            // The same fallback applies to the current selection: anything other than an Integer
            // payload is shown as -1.
            case CameraStationStorageModel.MSG_STATION_STORAGE_CUR_SET: {
                Result result = (Result) msg.obj;
                if(result != null && result.obj instanceof Integer) {
                    view.updateStorageShow((Integer) result.obj);
                } else {
                    view.updateStorageShow(-1);
                }
            }
            break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The model is released before the base presenter is torn down.
        if(model != null) {
            model.onDestroy();
        }
        super.onDestroy();
    }
}
