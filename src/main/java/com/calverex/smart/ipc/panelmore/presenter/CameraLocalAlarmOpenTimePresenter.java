/*
 * Edits when the local motion alarm is active: either all day, or a start/end window stored as one
 * "start|end" string. The constructor first shows the all-day panel if the device supports both
 * 114 and 135. It then reads the stored window and hands the view two HH:mm strings. Writes go
 * through the model, which answers on mHandler: 1203 re-checks the panel, 10001 closes the screen
 * and 10002 shows a failure toast.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.CameraLocalAlarmOpenTimeModel;
import com.calverex.smart.ipc.panelmore.model.ICameraAlarmOpenTimeModel;
import com.calverex.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;

public class CameraLocalAlarmOpenTimePresenter extends BasePanelMorePresenter {

    private Context mContext;
    private ILocalAlarmOpenTimeView mView;
    private ICameraAlarmOpenTimeModel mModel;

    public CameraLocalAlarmOpenTimePresenter(Context context, ILocalAlarmOpenTimeView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        mModel = new CameraLocalAlarmOpenTimeModel(context, devId, mHandler);
        panelShow();
        getMotionMonitorTimePieceValue();
    }

    /**
     * A null model skips everything, so the view gets no time pieces at all.
     */
    private void getMotionMonitorTimePieceValue() {
        if(mModel != null){
            String motionMonitorTimePieceValue = mModel.getMotionMonitorTimePieceValue();
            if (!TextUtils.isEmpty(motionMonitorTimePieceValue)) {
                // A limit of -1 keeps trailing empty pieces, so "08:00|" gives ["08:00", ""] and
                // the end becomes "00:00" below. A value with more than two pieces keeps the
                // extras in the array passed to the view.
                String[] timePieces = motionMonitorTimePieceValue.split("\\|", -1);
                // ensure an end piece exists when the value has no separator
                if (timePieces.length < 2) {
                    timePieces = new String[]{timePieces[0], ""};
                }
                if(TextUtils.isEmpty(timePieces[0])){
                    // An empty start, as in "|18:00", defaults to midnight.
                    timePieces[0] = "00:00";
                }
                if(TextUtils.isEmpty(timePieces[1])){
                    timePieces[1] = "00:00";
                }
                mView.setMitionTimePiece(timePieces);
            }else{
                // An empty or null stored value gives the view a midnight-to-midnight window.
                String[] timePieces = new String[]{"00:00","00:00"};
                mView.setMitionTimePiece(timePieces);
            }
        }
    }

    public void panelShow() {
        // Both data points must be supported; otherwise the view is left unchanged.
        if (mModel != null && mModel.isSupportDp114() && mModel.isSupportDp135()) {
            mView.showAllPanelView(mModel.isMotionAllTimeOpen());
        }
    }

    public void setMotionAlarmModelAll(boolean isAllOpen) {
        if (mModel != null) {
            mModel.setMotionAlarmModelAll(isAllOpen);
        }
    }

    public void setMotionMonitorTimePiece(String startTime, String endTime){
        if (mModel != null) {
            // Both strings are parsed as HH:mm. The value is written only when compareDate returns
            // false for the pair; any other result shows the error dialog and saves nothing.
            if(!CameraTimeUtil.compareDate(CameraTimeUtil.parse(startTime,"HH:mm"),
                    CameraTimeUtil.parse(endTime,"HH:mm"))){
                // Stored in the same form the reader splits; start "08:00" and end "18:00" give
                // "08:00|18:00".
                String monitorTimePiece = startTime+"|"+endTime;
                mModel.setMotionMonitorTimePieceValue(monitorTimePiece);
            }else{
                mView.showErrorDialog();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1203:
                // 1203 re-evaluates whether the all-day panel is shown and with what state.
                panelShow();
                break;
            case 10001:
                mView.finishActivity();
                break;
            case 10002:
                CameraToastUtil.showToast(mContext,R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
