/*
 * Lets the user choose when the camera cruises, either all day or during a start–end window picked
 * on a time picker, and sends it to a presenter. convertView binds the views. onActivityCreated
 * then creates the presenter and attaches the listeners, so they work on views that already exist.
 * The picker is shown only for the scheduled option, and its changes are stored in startTime and
 * endTime. Confirm sends either the all-day request or the stored window. The presenter fills the
 * screen through setCruiseTimeMode and setCruiseCustomTime, and reports the result through
 * setSuccess or setFailed.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calverex.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.calverex.smart.camera.blackpanel.presenter.CameraCruiseTimePresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseTimeView;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.uiview.view.SETimerPicker;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

import java.util.Calendar;

public class CameraCruiseTimeFragment extends BaseDialog implements ICameraCruiseTimeView {
    private CameraCruiseTimePresenter cameraCruisePresenter;
    private String deviceId;
    private TextView confirmTxt;
    private TextView cancelTxt;
    private RelativeLayout cruiseModelAll;
    private RelativeLayout cruiseModelPre;
    private ImageView cruiseModelAllSel;
    private ImageView cruiseModelPreSel;
    /**
     * Null until a row is tapped or the presenter reports a mode; on confirm, anything other than
     * ALL_DAY takes the scheduled branch.
     */
    private MemoryTimeCruiseMode chooseMode;
    private SETimerPicker seTimerPicker;
    private String startTime;
    /**
     * Both times are set from picker changes or from setCruiseCustomTime, and confirm uses them
     * only when both are non-empty.
     */
    private String endTime;

    public CameraCruiseTimeFragment() {

    }

    public static CameraCruiseTimeFragment getInstance(String devid) {
        CameraCruiseTimeFragment fragment = new CameraCruiseTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.camera_fragment_cruise_time);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        baseDialog.getDialog().setCanceledOnTouchOutside(true);

        cruiseModelAll = viewHolder.getView(R.id.cruise_model_all);
        cruiseModelPre = viewHolder.getView(R.id.cruise_model_pre);
        cruiseModelAllSel = viewHolder.getView(R.id.cruise_model_all_select);
        cruiseModelPreSel = viewHolder.getView(R.id.cruise_model_pre_select);
        seTimerPicker = viewHolder.getView(R.id.timepicker);
        // INVISIBLE keeps the picker's space in the layout, so switching options shows or hides it
        // without resizing the dialog.
        seTimerPicker.setVisibility(View.INVISIBLE);
        initView(viewHolder);
    }

    private void initView(ViewHolder viewHolder) {
        cancelTxt = viewHolder.getView(R.id.cancel);
        confirmTxt = viewHolder.getView(R.id.confirm);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both calls use the views bound in convertView, so they must run after it; without
        // arguments, initData leaves the presenter unset.
        initData();
        initListener();
    }

    private void initData(){
        if(getArguments() == null){
            return;
        }
        deviceId = getArguments().getString("deviceId");
        cameraCruisePresenter = new CameraCruiseTimePresenter(getActivity(), deviceId, this);
    }

    private void initListener() {

        cruiseModelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMode = MemoryTimeCruiseMode.ALL_DAY;
                cruiseModelAllSel.setVisibility(View.VISIBLE);
                cruiseModelPreSel.setVisibility(View.GONE);
                // Choosing all day hides the picker but keeps the stored start and end times.
                seTimerPicker.setVisibility(View.INVISIBLE);
            }
        });

        cruiseModelPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMode = MemoryTimeCruiseMode.SCHEDULE;
                cruiseModelAllSel.setVisibility(View.GONE);
                cruiseModelPreSel.setVisibility(View.VISIBLE);
                seTimerPicker.setVisibility(View.VISIBLE);
            }
        });

        // Only stores the latest window; nothing is sent until confirm is tapped.
        seTimerPicker.setOnTimePickerChangeListener(new OnTimePickerChangeListener() {
            @Override
            public void onChange(String mStartTime, String mEndTime) {
                startTime = mStartTime;
                endTime = mEndTime;
            }
        });

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraCruiseTimeFragment.this.dismiss();
            }
        });
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the scheduled option has an empty start or end time, no request is made,
                // yet the loading dialog below is still shown.
                if(chooseMode == MemoryTimeCruiseMode.ALL_DAY){
                    cameraCruisePresenter.setCruise24Hours();
                }else{
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        cameraCruisePresenter.setCruiseTiming(startTime,endTime);

                    }
                }
                if(getActivity() != null){
                    CameraDialogUtil.getInstance().showLoadingDialog(getActivity(),getString(R.string.loading),true);
                }

            }
        });

    }


    @Override
    public void setCruiseTimeMode(MemoryTimeCruiseMode mode) {
        chooseMode = mode;
        if (chooseMode == MemoryTimeCruiseMode.ALL_DAY) {
            cruiseModelAllSel.setVisibility(View.VISIBLE);
            cruiseModelPreSel.setVisibility(View.GONE);
            seTimerPicker.setVisibility(View.INVISIBLE);
        } else {
            cruiseModelAllSel.setVisibility(View.GONE);
            cruiseModelPreSel.setVisibility(View.VISIBLE);
            seTimerPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Malformed JSON raises JSONException, which is logged, and the picker is left as it was.
     */
    @Override
    public void setCruiseCustomTime(String time) {
        try {
            if(getActivity() == null){
                return;
            }
            CameraCruiseTimeBean cameraCruiseTimeBean = JSON.parseObject(time, CameraCruiseTimeBean.class);
            // When parsing yields no bean and no window is stored yet, both ends default to the
            // current time. At 9:05, for example, start and end are both "09:05".
            if (cameraCruiseTimeBean == null) {
                if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // Pads single digits with a leading zero: hour 9 and minute 5 give "09:05",
                    // while 14 and 30 give "14:30".
                    startTime = (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                    endTime = startTime;
                }
                //初始化时间
                boolean is12Model = CameraTimeUtil.is24hoursModel() ? false : true;
                // The picker uses 12-hour display exactly when the system is not in 24-hour mode.
                seTimerPicker.setStartEndTime(is12Model, startTime, endTime);
                return;
            }
            boolean is12Model = CameraTimeUtil.is24hoursModel() ? false : true;
            // The presenter's stored window replaces any times already held, so a later confirm
            // sends these unless the user changes the picker.
            startTime = cameraCruiseTimeBean.getTimeStart();
            endTime = cameraCruiseTimeBean.getTimeEnd();
            seTimerPicker.setStartEndTime(is12Model, cameraCruiseTimeBean.getTimeStart(), cameraCruiseTimeBean.getTimeEnd());

        } catch (JSONException e) {
            L.e("JSONException--", "Json parse error" + e);
        }
    }

    @Override
    public void setSuccess() {
        CameraDialogUtil.getInstance().hideLoadingDialog();
        dismiss();
    }

    @Override
    public void setFailed() {
        // The dialog stays open after a failure, so the choice can be sent again.
        CameraDialogUtil.getInstance().hideLoadingDialog();
        if(getActivity() != null){
            CameraToastUtil.showToast(getActivity(),R.string.fail);
        }
    }

    @Override
    public void onDestroy() {
        cameraCruisePresenter.onDestroy();
        super.onDestroy();
    }
}
