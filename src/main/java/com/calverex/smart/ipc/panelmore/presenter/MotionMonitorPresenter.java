/*
 * Controls the motion and sound detection settings list. The model owns the device state and the
 * row data and posts numeric codes to mHandler. handleMessage turns each code into a list redraw,
 * a toast or a jump to a detail screen. For the alarm screen it first builds a JSON list of on/off
 * parameters. Clicks, switches and checks go to the model with loading shown, and the reply comes
 * back through the same handler. onResume redraws the list so changes made on child screens show
 * up.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraLocalAlarmOpenTimeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMotionAlarmInterValActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMultiScreenNapShotActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOutOffBoundsActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraPIRAlarmIntervalActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordingTimeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSoundSensitivityActivity;
import com.calverex.smart.ipc.panelmore.model.IMotionMonitorModel;
import com.calverex.smart.ipc.panelmore.model.MotionMonitorModel;
import com.calverex.smart.ipc.panelmore.utils.PanelMoreUtils;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorPresenter extends BasePanelMorePresenter {

    private Context mContext;
    private IBaseListView mView;
    private IMotionMonitorModel mModel;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new MotionMonitorModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is hidden first for every message, so each branch below ends the spinner started
        // by onClick, onSwitched or onChecked.
        mView.hideLoading();
        switch (msg.what) {

            case 1678:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1679:
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;

            case 1680:
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;

            // Builds the alarm screen's parameters from the features the device supports. For
            // example, a device that supports only sound detection, with sound on, yields one
            // entry with id "139" and state 1. The list is serialized with fastjson and passed
            // with the "movement" type.
            case 1681:
                mView.hideLoading();
                List<Object> lmData = new ArrayList<>();
                if (mModel.isSupportMotionMonitor()) {
                    lmData.add(PanelMoreUtils.alarmParam(
                            "134",
                            mContext.getResources()
                                    .getString(R.string.ipc_motion_detected_switch_settings),
                            mContext.getResources().getString(R.string.open),
                            mContext.getResources().getString(R.string.close),
                            mModel.isMotionMonitorOpen() ? 1 : 0));
                }

                if (mModel.isSupportSoundCheck()) {
                    /** 声音检测 **/
                    lmData.add(PanelMoreUtils.alarmParam(
                            "139",
                            mContext.getResources().getString(R.string.ipc_sound_detected_switch_settings),
                            mContext.getResources().getString(R.string.open),
                            mContext.getResources().getString(R.string.close),
                            mModel.isSoundOpen() ? 1 : 0));
                }

                String jsonArray = JSONArray.toJSONString(lmData);
                PanelMoreUtils.startAlarmActivity(mContext, mModel.getDevId(), jsonArray, "movement");
                break;

            case 1682:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mModel.getDevId(), "camera_motion_sensitivity");
                break;

            case 1683:
                gotoScreenNapShotActivity();
                break;

            case 1684:
                mView.gotoActivity(
                        CameraLocalAlarmOpenTimeActivity
                                .gotoCameraLocalAlarmOpenTimeActivity(mModel.getDevId(), mContext));
                break;
            case 1685:
                mView.gotoActivity(CameraMotionAlarmInterValActivity.getCameraMotionAlarmInterValActivityIntent(mModel.getDevId(), mContext));
                break;

            case 1218:
                mView.gotoActivity(CameraSoundSensitivityActivity.getCameraSoundSensitivityActivityIntent(mModel.getDevId(), mContext));
                break;

            // A motion-screen change may redirect to the area setup screen instead of just
            // redrawing.
            case 1677:
                handleMsgMotionScreenSetting(msg);
                break;
            case 1687:
                mView.gotoActivity(CameraRecordingTimeActivity.Companion.getActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1688:
                mView.gotoActivity(CameraPIRAlarmIntervalActivity.Companion.getActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1689:
                mView.gotoActivity(CameraOutOffBoundsActivity.getCameraOutOffBoundsActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1692:
                gotoSmartFrame();
                break;
            case 1690:
                mView.updateSettingList(mModel.getListShowData());
                CameraToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            case 1691:
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                CameraToastUtil.shortToast(mContext, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    private void gotoSmartFrame() {
        UrlRouterUtils.gotoActivityWithDevId(mContext, mModel.getDevId(), "camera_smart_frame");
    }

    /**
     * When motion-screen detection is supported and on but the model reports no snapshot area, the
     * user is sent to set one up and the list is not redrawn. In every other case the list is
     * redrawn.
     */
    private void handleMsgMotionScreenSetting(Message msg) {
        if (mModel.isSupportMotionScreen()) {
            if (mModel.isMotionScreenOpen() && !mModel.getScreenNapShot()) {
                gotoScreenNapShotActivity();
                return;
            }
        }
        mView.updateSettingList(mModel.getListShowData());
    }

    /**
     * Devices that support polygon detection areas get the multi-region screen, and all others get
     * the single-region screen.
     */
    private void gotoScreenNapShotActivity() {
        if (mModel.isSupportDetectionPolygonArea()) {
            mView.gotoActivity(CameraMultiScreenNapShotActivity.Companion.getScreenNapShotActivityIntent(mModel.getDevId(), mContext));
        } else {
            mView.gotoActivity(CameraScreenNapShotActivity.getScreenNapShotActivityIntent(mModel.getDevId(), mContext));
        }
    }

    /**
     * mModel is checked because the base class could call this before the constructor has assigned
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mModel != null) {
            mView.updateSettingList(mModel.getListShowData());
        }
    }

    /**
     * Loading is shown only when the model has a function for this id. An unknown id does nothing.
     * The function reports back through mHandler.
     */
    public void onClick(final String id) {
        ICameraFunc func = mModel.getFuncById(id);
        if (func != null) {
            mView.showLoading();
            func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
        }
    }

    /**
     * Unlike onClick, these two always show loading and let the model resolve the id.
     */
    public void onSwitched(String id, boolean isOpen) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    /**
     * The cast works because mModel is always the MotionMonitorModel created in the constructor.
     * The model is torn down before the base presenter.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

}
