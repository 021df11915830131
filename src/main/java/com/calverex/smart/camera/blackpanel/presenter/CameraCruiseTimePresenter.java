/*
 * Backs the cruise-time screen. Its own CameraCruiseModel supplies the stored time mode and custom
 * range, which the constructor shows at once. setCruise24Hours and setCruiseTiming forward the
 * user's choice, and replies 7103 and 7104 both become setSuccess or setFailed on the view.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.blackpanel.model.CameraCruiseModel;
import com.calverex.smart.camera.blackpanel.model.ICameraCruiseModel;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseTimeView;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;

/**
 /-->巡航 timer类型
 /---->presenter
 */
public class CameraCruiseTimePresenter extends BasePresenter {
    private ICameraCruiseModel mModel;
    private ICameraCruiseTimeView cruiseTimeView;

    public CameraCruiseTimePresenter(Context context, String devId, ICameraCruiseTimeView iCameraCruiseTimeView) {
        cruiseTimeView = iCameraCruiseTimeView;
        mModel = new CameraCruiseModel(context, devId, mHandler);
        initTimeSwitch();
    }

    private void initTimeSwitch() {
        // Any mode string other than the SCHEDULE value shows ALL_DAY. Unlike the panel presenter,
        // this class passes the stored custom time to the view whichever mode is active.
        if (mModel.getCruiseTimeMode().toString().equals(MemoryTimeCruiseMode.SCHEDULE.getDpValue())) {
            cruiseTimeView.setCruiseTimeMode(MemoryTimeCruiseMode.SCHEDULE);
        } else {
            cruiseTimeView.setCruiseTimeMode(MemoryTimeCruiseMode.ALL_DAY);
        }
        String customTime = mModel.getCruiseCustomTime();
        cruiseTimeView.setCruiseCustomTime(customTime);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both time replies are handled the same way, with arg1 == 0 meaning success.
            case 7103:
                if (msg.arg1 == 0) {
                    cruiseTimeView.setSuccess();
                } else {
                    cruiseTimeView.setFailed();
                }
                break;
            case 7104:
                if (msg.arg1 == 0) {
                    cruiseTimeView.setSuccess();
                } else {
                    cruiseTimeView.setFailed();
                }
                break;
            default:break;
        }
        return super.handleMessage(msg);
    }

    /** set time : all days
     */
    public void setCruise24Hours() {
        mModel.setCruise24Hours();
    }

    /** set time ： custom time range
     */
    public void setCruiseTiming(String start, String end) {
        // start and end are passed through as given; no format or order check is done here.
        mModel.setCruiseTiming(start, end);
    }

    @Override
    public void onDestroy() {
        // The model is destroyed before the base class's own teardown.
        mModel.onDestroy();
        super.onDestroy();
    }
}
