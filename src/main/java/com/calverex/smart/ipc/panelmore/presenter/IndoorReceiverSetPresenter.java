/*
 * Drives the indoor receiver settings list. The model builds the rows and reports clicks and data
 * changes as handler messages. The presenter redraws the list or opens the matching screen: a
 * connect dialog, the generic enum picker for volume, beep and beep cycle, or the do-not-disturb
 * screen. Row taps and switches are passed straight to the model.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverDisturbSetActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.model.ICommonSetModel;
import com.calverex.smart.ipc.panelmore.model.IndoorReceiverSetModel;
import com.calverex.smart.ipc.panelmore.view.ICameraReceiverSetView;

import java.util.HashMap;

public class IndoorReceiverSetPresenter extends BasePanelMorePresenter {

    private final Context mContext;

    private final ICameraReceiverSetView mView;

    private final ICommonSetModel mModel;

    private String mDevId;

    private static final String TAG = "IndoorReceiverSetPresenter";


    /**
     * The model receives mHandler and is registered with the base presenter before the first list
     * is drawn.
     */
    public IndoorReceiverSetPresenter(Context context, ICameraReceiverSetView view, String devId) {
        super(context);
        mContext = context;
        mDevId = devId;
        mView = view;
        mModel = new IndoorReceiverSetModel(context, mHandler, devId);
        setmModel(mModel);
        view.updateSettingList(mModel.getListShowData());
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden for every message, including codes this switch ignores.
        mView.hideLoading();
        switch (msg.what) {
            // These four codes only redraw the list from the model's current data.
            case 1101:
            case 1102:
            case 1327:
            case 1328:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case IndoorReceiverSetModel.MSG_CONNECT_RECEIVER:
                showConnectReceiver();
                break;
            case IndoorReceiverSetModel.MSG_RECEIVER_VOLUME:
                // Only the volume picker gets a language map, built from the level data point.
                // Beep passes no map. Beep cycle adds a unit string.
                gotoCameraSettingCommonEnumActivity(mDevId, "ipc_receiver_vol",mContext.getString(R.string.ipc_receiver_vol), DPModel.INSTANCE.getLevelDpMultiLanguage(mContext),"");
                break;
            case IndoorReceiverSetModel.MSG_RECEIVER_BEEP:
                gotoCameraSettingCommonEnumActivity(mDevId, "ipc_receiver_beep", mContext.getString(R.string.ipc_receiver_beep), null, "");
                break;
            case IndoorReceiverSetModel.MSG_RECEIVER_BEEP_CYCLE:
                gotoCameraSettingCommonEnumActivity(mDevId, "ipc_receiver_beep_cycle", mContext.getString(R.string.ipc_receiver_beep_cycle), null, mContext.getString(R.string.ipc_receiver_beep_cycle_unit));
                break;
            case IndoorReceiverSetModel.MSG_RECEIVER_DISTURB:
                gotoReceiverDisturbSet(mDevId);
                break;
        }
        return super.handleMessage(msg);
    }

    private void showConnectReceiver() {
        mView.showConnectReceiverDialog();
    }

    private void gotoReceiverDisturbSet(String mDevId) {
        mView.gotoActivity(CameraIndoorReceiverDisturbSetActivity.gotoIndoorReceiverDisturbSetActivityIntent(mDevId, mContext));
    }

    /**
     * The map is added only when it is non-null, and the unit only when it is non-empty. For the
     * volume call, tail is "", so the bundle holds activity_name, extra_camera_uuid, dpCode and
     * dp_language but no dp_unit.
     */
    private void gotoCameraSettingCommonEnumActivity(String devid, String tag, String name, HashMap<String, String> dic, String tail) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", name);
        bundle.putString("extra_camera_uuid", devid);
        bundle.putString("dpCode", tag);
        if (dic != null) {
            bundle.putSerializable("dp_language", dic);
        }
        if (!TextUtils.isEmpty(tail)) {
            bundle.putString("dp_unit", tail);
        }
        mView.gotoActivity(CameraSettingCommonEnumActivity.getCameraSettingCommonEnumActivityIntent(mContext, bundle));
    }

    /**
     * The model decides what the row id means and answers through the handler, which lands in
     * handleMessage.
     */
    public void onClick(String id) {
        this.mModel.onOperateClick(id);
    }

    public void onSwitch(String id, boolean isOpen) {
        this.mModel.onOperateSwitch(id, isOpen);
    }
}
