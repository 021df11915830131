/*
 * Presenter for the doorbell ring setting. At construction it asks the model whether a ring exists
 * and shows the no-match view when it does not. Adding a ring or checking an item shows loading.
 * Every handler message hides loading, and message 10001 also closes the screen.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.calverex.smart.ipc.panelmore.model.CameraDoorBellRingModel;
import com.calverex.smart.ipc.panelmore.model.ICameraDoorBellRingModel;
import com.calverex.smart.ipc.panelmore.view.ICameraDoorBellRingView;

public class CameraDoorBellRingPresenter extends BasePanelMorePresenter {
    private ICameraDoorBellRingView mView;

    private ICameraDoorBellRingModel mModel;

    public CameraDoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView v) {
        super(context);
        mView = v;
        mModel = new CameraDoorBellRingModel(context, devId, mHandler);
        setmModel(mModel);
        getRingStatus();
    }

    private void getRingStatus() {
        // A state of 0 shows the no-match view, while other values leave the view as is. Loading
        // is hidden in either case.
        int state = mModel.getRingExistStatus();
        mView.hideLoading();
        if (state == 0) {
            mView.showNoMatchRingView();
        }
    }

    public void addRing() {
        mView.showLoading();
        mModel.addRing(DoorBellRingMode.MATCH);
    }

    public void onChecked(String itemId, boolean newState) {
        mView.showLoading();
        mModel.onOperateCheck(itemId, newState);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, not just the results of addRing or onChecked.
        mView.hideLoading();
        if (msg.what == 10001) {
            mView.exit();
        }
        return super.handleMessage(msg);

    }
}
