/*
 * Lists, toggles and removes receiver do-not-disturb periods through the model. Results come back
 * on mHandler. A fetched list goes to the view, a successful removal triggers a new fetch so the
 * list matches the device, and a status change updates the master switch.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.ipc.panelmore.model.IReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.model.ReceiverNoDisturbModel;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbView;

import java.util.ArrayList;
import java.util.List;

public class ReceiverNoDisturbPresenter extends BasePresenter {
    private final Context context;

    private final IReceiverNoDisturbView mView;
    private String devId;

    private final IReceiverNoDisturbModel model;


    public ReceiverNoDisturbPresenter(Context context, IReceiverNoDisturbView view, String devId) {
        super();
        this.context = context;
        this.mView = view;
        this.devId = devId;
        this.model = new ReceiverNoDisturbModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // On any arg1 other than 1101 the view receives null in place of a list.
            case 1412:
                if (msg.arg1 == 1101) {
                    ArrayList list = (ArrayList) msg.obj;
                    mView.refreshNoDisturbList(list);
                } else {
                    mView.refreshNoDisturbList(null);
                }
                break;
            case 1414:
                // After a successful removal the list is fetched again, and that reply arrives as
                // message 1412.
                if (msg.arg1 == 1101) {
                    getNoDisturbPeriod(devId);
                }
                break;
            case 1411:
                // This message treats arg1 equal to 0 as success, unlike 1101 for the others.
                // msg.obj must then be a non-null Boolean.
                if (msg.arg1 == 0) {
                    boolean isOpen = (Boolean) msg.obj;
                    mView.changeNoDisturbStatus(isOpen);
                }
                break;
        }
        return super.handleMessage(msg);
    }

    public boolean isNoDisturbSupport(String devId) {
        return model.isNoDisturbSupport();
    }

    public boolean isNoDisturbOpen(String devId) {
        return model.isNoDisturbOpen();
    }

    public void getNoDisturbPeriod(String devId) {
        model.getNoDisturbPeriod(devId);
    }

    public void changeNoDisturbStatus(boolean isOpen) {
        model.switchNoDisturb(isOpen);
    }

    /**
     * The model receives a two-element list in a fixed order: the period id first, then the row
     * id.
     */
    public void removeNoDisturbPeriod(String noDisturbPeriodId, String id) {
        List<String> idList = new ArrayList<>();
        idList.add(noDisturbPeriodId);
        idList.add(id);
        model.removeNoDisturbPeriod(idList);
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down before the model.
        super.onDestroy();
        model.onDestroy();
    }

}
