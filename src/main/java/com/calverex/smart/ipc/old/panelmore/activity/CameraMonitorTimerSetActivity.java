/*
 * Lets the user edit the start and end of a motion-monitoring time window and save it to the
 * camera. An optional "start|end" string from the intent seeds FuncBaseMotionMonitorTimePiece,
 * which supplies the list rows. A row tap is passed to the func along with mSafeHandler, and the
 * func's start and end message codes come back to handleMessage, which opens an hour/minute picker
 * seeded with that time. Closing the picker writes the chosen 24-hour time into the func under
 * mCurEditId and rebuilds the list. Save calls executeDps, and the outcome arrives as a
 * CameraNotifyModel event; on success the screen closes.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.old.panelmore.func.FuncBaseMotionMonitorTimePiece;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.uispecs.component.NumberPicker;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.utils.WidgetUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @see FuncBaseMotionMonitorTimePiece
 */
public class CameraMonitorTimerSetActivity extends BaseListActivity implements Handler.Callback, CameraNotifyEvent {

    private NumberPicker mNumberPickerOpenMeridiem;
    FuncBaseMotionMonitorTimePiece mFunc;
    private final static int CORRECT_TIME_LENGTH = 2;
    private static final String EXTRA_PIECE = "EXTRA_PIECE";
    private IThingMqttCameraDeviceManager iThingSmartCamera;

    /**
     * These message codes are passed to the func's constructor so its click handling can post back
     * through mSafeHandler; msg.obj carries the key of the tapped row.
     */
    private static final int MSG_START_TIME_CLICK = 1024;
    private static final int MSG_END_TIME_CLICK = 1025;
    private SafeHandler mSafeHandler;


    private enum TIME_MODE {
        MODE_12, MODE_24
    }

    private static final int MIN_HOUR_24 = 0;
    private static final int MAX_HOUR_24 = 23;
    private static final int MIN_HOUR_12 = 1;
    private static final int MAX_HOUR_12 = 12;
    private static final int MIN_MINUTE = 0;
    private static final int MAX_MINUTE = 59;
    private static final int HALF_DAY_HOUR = 12;
    /**
     * Default picker position of 08:00, applied whenever the time mode is set and then normally
     * replaced by the real time in setNumberPicker.
     */
    private static final int NORMAL_HOUR = 8;
    private static final int NORMAL_MINUTE = 0;

    private Dialog mTimeChooseDialog;
    private NumberPicker mHourNumberPickerOpen;
    private NumberPicker mMinuteNumberPickerOpen;
    /**
     * Starts in 24-hour mode and is switched when the dialog is first built, according to
     * CommonUtil.isTimeMode12Hour.
     */
    private TIME_MODE mTimeMode = TIME_MODE.MODE_24;

    /**
     * Key of the row being edited. It is set on every click and again from the handler message,
     * and it is read when the picker closes.
     */
    private String mCurEditId = "";

    public static Intent getCameraMonitorTimerSetActivityIntent(String devId, String time, Context activity) {
        Intent intent = new Intent(activity, CameraMonitorTimerSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        // The piece is added only when it is non-empty, so initData can tell that no preset was
        // given.
        if (!TextUtils.isEmpty(time)) {
            intent.putExtra(EXTRA_PIECE, time);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run first because initView and initList both use mFunc, which initData
        // creates.
        super.onCreate(savedInstanceState);
        //init data
        initData();
        //init view
        initView();
        //init list
        initList();

        // The bus registration and the device listener are undone in onDestroy, in the same
        // pairing.
        ThingSdk.getEventBus().register(this);
        if (null != iThingSmartCamera){
            iThingSmartCamera.registorThingDeviceListener();
        }
    }

    @Override
    protected void onDestroy() {
        ThingSdk.getEventBus().unregister(this);
        if (null != iThingSmartCamera){
            iThingSmartCamera.unRegistorThingDeviceListener();
            iThingSmartCamera.onDestroy();
            iThingSmartCamera = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.camera_activity_time_setting;
    }

    private void initData() {
        iThingSmartCamera = new MqttIPCCameraDeviceManager(mDevId, this);
        mFunc = new FuncBaseMotionMonitorTimePiece(iThingSmartCamera, MSG_START_TIME_CLICK, MSG_END_TIME_CLICK);
        Intent intent = getIntent();
        String time = intent.getStringExtra(EXTRA_PIECE);
        if (!TextUtils.isEmpty(time)) {
            // split takes a regular expression, so the bar is escaped; "08:00|18:00" gives start
            // "08:00" and end "18:00", and any other number of pieces keeps the func's own values.
            String[] times = time.split("\\|");
            if (times.length == 2) {
                mFunc.setStartTime(times[0]);
                mFunc.setEndTime(times[1]);
            }
        }
        // The handler's callback is this activity, so posted messages land in handleMessage.
        mSafeHandler = new SafeHandler(this, this);
    }

    private void initView() {
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 shows nothing here, because the result comes later as an event; -1 and
                // -2 show the no-data and wrong-order toasts; any other value is ignored.
                int status = mFunc.executeDps();
                switch (status) {
                    case 0:
                        break;
                    case -1:
                        CameraToastUtil.shortToast(CameraMonitorTimerSetActivity.this, R.string.ipc_motion_time_no_data);
                        break;
                    case -2:
                        CameraToastUtil.shortToast(CameraMonitorTimerSetActivity.this, R.string.ipc_motion_time_order_wrong);
                        break;
                }
            }
        });
    }

    /**
     * Built lazily on the first showTimeChoose. The meridiem picker uses 0 for AM and 1 for PM,
     * and its formatter shows the localized labels.
     */
    private void initDialog() {
        LinearLayout wheelViewLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.camera_layout_widget_time_choose, null);
        TextView tvCancel = (TextView) wheelViewLayout.findViewById(R.id.dialog_action_sheet_cancel);
        mTimeChooseDialog = WidgetUtils.createBottomDialog(this, wheelViewLayout, R.style.Theme_BottomDialog);
        mHourNumberPickerOpen = (com.calverex.smart.uispecs.component.NumberPicker) wheelViewLayout.findViewById(R.id.np_hour);
        mMinuteNumberPickerOpen = (com.calverex.smart.uispecs.component.NumberPicker) wheelViewLayout.findViewById(R.id.np_minute);

        mNumberPickerOpenMeridiem = (NumberPicker) wheelViewLayout.findViewById(R.id.np_meridiem);
        mNumberPickerOpenMeridiem.setMaxValue(1);
        mNumberPickerOpenMeridiem.setMinValue(0);
        //设置初始选项 0 AM 1 PM
        mNumberPickerOpenMeridiem.setValue(0);
        mNumberPickerOpenMeridiem.disableInput();
        mNumberPickerOpenMeridiem.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value == 0) {
                    return getString(R.string.timer_am);
                }
                return getString(R.string.timer_pm);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button stores the picked time in 24-hour form for the row being edited,
                // then rebuilds the list so the row shows the new value, and only then dismisses.
                int startHour = getHour();
                int startMinute = getMinute();
                mFunc.updateTime(mCurEditId, startHour, startMinute);
                initList();
                mTimeChooseDialog.dismiss();
            }
        });

        // The mode is fixed once, at dialog creation, from the system 12/24-hour setting.
        boolean is12H = CommonUtil.isTimeMode12Hour(this);
        updateTimeMode(is12H ? TIME_MODE.MODE_12 : TIME_MODE.MODE_24);

    }

    /**
     * Sets the hour range for the mode (0–23 or 1–12) and resets both pickers to 08:00. The "%02d"
     * formatter pads single digits, so 7 shows as "07".
     */
    public void updateTimeMode(TIME_MODE mode) {
        mTimeMode = mode;
        if (mode == TIME_MODE.MODE_24) {
            mHourNumberPickerOpen.setMaxValue(MAX_HOUR_24);
            mHourNumberPickerOpen.setMinValue(MIN_HOUR_24);
        } else {
            mHourNumberPickerOpen.setMaxValue(MAX_HOUR_12);
            mHourNumberPickerOpen.setMinValue(MIN_HOUR_12);

        }
        mHourNumberPickerOpen.setValue(NORMAL_HOUR);
        mHourNumberPickerOpen.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        mMinuteNumberPickerOpen.setMinValue(MIN_MINUTE);
        mMinuteNumberPickerOpen.setMaxValue(MAX_MINUTE);
        mMinuteNumberPickerOpen.setValue(NORMAL_MINUTE);
        mMinuteNumberPickerOpen.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

    }

    /**
     * 14:00 -> 02:00 PM
     *
     * @param date 设置时间
     */
    private void setNumberPicker(String date) {
        // Expects "HH:mm". If the minute can't be parsed, the minute picker keeps its value; if
        // the hour can't be parsed, it falls back to 0.
        String[] times = date.split(":");
        try {
            mMinuteNumberPickerOpen.setValue(Integer.parseInt(times[1]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int value = 0;
        try {
            value = Integer.parseInt(times[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 12-hour examples: 14 becomes 2 PM, 12 stays 12 PM, 0 becomes 12 AM, and 9 stays 9 AM. In
        // 24-hour mode the meridiem picker is hidden and the hour is used unchanged.
        if (mTimeMode == TIME_MODE.MODE_12) {
            mNumberPickerOpenMeridiem.setVisibility(View.VISIBLE);
            if (value >= HALF_DAY_HOUR) {
                value = (value == HALF_DAY_HOUR ? HALF_DAY_HOUR : (value - HALF_DAY_HOUR));
                mNumberPickerOpenMeridiem.setValue(1);
            } else {
                value = (value == 0 ? HALF_DAY_HOUR : value);
                mNumberPickerOpenMeridiem.setValue(0);
            }
        } else {
            mNumberPickerOpenMeridiem.setVisibility(View.GONE);
        }

        mHourNumberPickerOpen.setValue(value);

    }

    /**
     * Reverses setNumberPicker: 12 AM gives 0, 12 PM gives 12, 2 PM gives 14, and 9 AM gives 9. In
     * 24-hour mode the meridiem picker is not consulted.
     */
    public int getHour() {
        int hour = mHourNumberPickerOpen.getValue();
        if (mTimeMode == TIME_MODE.MODE_12) {
            //获取到的是上午还是下午，转为24小时
            int notMeridiem = mNumberPickerOpenMeridiem.getValue();
            if (notMeridiem == 1) {
                hour = (hour == HALF_DAY_HOUR ? HALF_DAY_HOUR : (hour + HALF_DAY_HOUR));
            } else {
                hour = (hour == HALF_DAY_HOUR ? 0 : hour);
            }
        }
        return hour;
    }

    public int getMinute() {
        return mMinuteNumberPickerOpen.getValue();
    }

    private void initList() {
        updateSettingList(mFunc.getDisplayableItemClassType(this));
    }

    @Override
    public void onClick(String key) {
        mCurEditId = key;
        mFunc.onOperate(key, ICameraFunc.OPERATE_TYPE.CLICK, false, mSafeHandler);
    }

    @Override
    public void onSwitched(String key, boolean newState) {

    }

    @Override
    public void onChecked(String key, boolean newState) {

    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_motion_settings);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_TIME_CLICK: {
                mCurEditId = (String) msg.obj;
                showTimeChoose(mFunc.getDpsStartTime());
                break;
            }
            case MSG_END_TIME_CLICK: {
                mCurEditId = (String) msg.obj;
                showTimeChoose(mFunc.getDpsEndTime());
                break;
            }
        }
        // Returning false tells the Handler the message was not fully consumed, so its own
        // handleMessage also runs.
        return false;
    }

    private void showTimeChoose(String initTime) {
        // The dialog must exist before setNumberPicker, because the pickers are created only in
        // initDialog; an empty time falls back to the current time.
        if (mTimeChooseDialog == null) {
            initDialog();
        }
        if (TextUtils.isEmpty(initTime)) {
            String time = getNowDateStr();
            setNumberPicker(time);
        } else {
            setNumberPicker(initTime);
        }
        mTimeChooseDialog.show();
    }

    public static String getNowDateStr() {
        // Uses 24-hour "HH:mm", the same shape that setNumberPicker parses.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date());
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // Only time-piece results for motion monitoring are handled. Status 1 shows success and
        // closes the screen; any other status shows failure and leaves the screen open so the user
        // can try again.
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.MOTION_MONITOR && notifyModel.getSubAction() == CameraNotifyModel.SUB_ACTION.TIME_PIECE) {
            if (notifyModel.getStatus() == 1) {
                CameraToastUtil.shortToast(this, R.string.success);
                finish();
            } else {
                CameraToastUtil.shortToast(this, R.string.fail);
            }
        }
    }
}
