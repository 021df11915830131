/*
 * Lets the user create or edit a do-not-disturb period for a camera. A period has a start time, an
 * end time and a seven-character repeat pattern. initData picks add or edit mode from the optional
 * "periodBean" extra, then seeds the time picker and the repeat label. After that, the picker
 * listener and the repeat-day screen's result keep mStartTime, mEndTime and mOption current. The
 * save button hands these fields to the presenter, which calls saveAlarmSuccess to close the
 * screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.ipc.panelmore.presenter.ReceiverNoDisturbAddPresenter;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbAddView;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.utils.ActivityUtils;

public class CameraAddNoDisturbActivity extends BaseCameraActivity implements IReceiverNoDisturbAddView {
    /**
     * Default window for a new period; it crosses midnight and ends the next morning.
     */
    private static final String EFFECTIVE_PERIOD_START = "23:00";
    private static final String EFFECTIVE_PERIOD_END = "07:00";
    /**
     * Request code for the repeat-day screen; onActivityResult ignores results that come back
     * under any other code.
     */
    public static final int CHOOSE_DAY_OK = 1001;
    public static final String EXTRA_BEAN = "";
    public final static String EXTRA_CHOOSE_DAY = "extra_choose_day";
    private TextView tvPeriodRepeat;
    private String aliasName;
    private SETimerPicker seTimerPicker;
    private FrameLayout flAddPeriodRepeat;
    private String mStartTime;
    private String mEndTime;
    /**
     * Repeat pattern with one '0' or '1' per day; initData always replaces this starting value
     * before it is shown or saved.
     */
    private String mOption = "1111111";
    /**
     * Set once in initData. When true, save edits the existing period using startTimerId,
     * endTimerId and aliasName, which are only filled in that case.
     */
    private boolean isEditType = false;
    private String startTimerId;
    private String endTimerId;
    private ReceiverNoDisturbAddPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_receiver_disturb_add);
        initToolbar();
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.message_dnd_add);
        setDisplayHomeAsUpEnabled(null);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> onBackPressed());
        // Save sends whatever the fields hold at the moment of the tap, so they depend on the
        // picker listener and setRepeatTime having kept them current.
        findViewById(R.id.tv_save).setOnClickListener(view -> {
            if (isEditType) {
                mPresenter.editNoDisturbPeriod(startTimerId, endTimerId, mStartTime, mEndTime, mOption, aliasName);
            } else {
                mPresenter.saveNoDisturbAlarm(mStartTime, mEndTime, mOption);
            }
        });
    }

    private void initViews() {
        seTimerPicker = findViewById(R.id.se_time_picker);
        flAddPeriodRepeat = findViewById(R.id.fl_add_period_repeat);
        tvPeriodRepeat = findViewById(R.id.tv_add_period_repeat_setting);
    }

    private void initData() {
        // The presenter must exist before the save button can be tapped; mDevId is inherited from
        // the base activity.
        mPresenter = new ReceiverNoDisturbAddPresenter(this, this, mDevId);
        CameraReceiverNotDisturbPeriodBean bean = (CameraReceiverNotDisturbPeriodBean) getIntent().getSerializableExtra("periodBean");
        // Without a bean this is a new period: 23:00 to 07:00, repeating on no days, which
        // setRepeatTime labels as "once".
        if (bean == null) {
            isEditType = false;
            mStartTime = EFFECTIVE_PERIOD_START;
            mEndTime = EFFECTIVE_PERIOD_END;
            mOption = "0000000";
        } else {
            isEditType = true;
            mStartTime = bean.getStartTime();
            mEndTime = bean.getEndTime();
            mOption = bean.getLoops();
            startTimerId = bean.getStartId();
            endTimerId = bean.getEndId();
            aliasName = bean.getAliasName();
        }
        // The first argument is true when the device is not in 24-hour mode.
        seTimerPicker.setStartEndTime(!CameraTimeUtil.is24hoursModel(), mStartTime, mEndTime);
        setRepeatTime(mOption);
    }

    private void initListener() {
        seTimerPicker.setOnTimePickerChangeListener(onTimePickerChangeListener);
        // Passes the current pattern so the option screen starts from it; the answer comes back in
        // onActivityResult under the same EXTRA_CHOOSE_DAY key.
        flAddPeriodRepeat.setOnClickListener(view -> {
            Intent intent = new Intent(this, ReceiverNoDisturbTimerOptionActivity.class);
            intent.putExtra("extra_camera_uuid", mDevId);
            intent.putExtra(EXTRA_CHOOSE_DAY, mOption);
            ActivityUtils.startActivityForResult(this, intent, CHOOSE_DAY_OK, 0, false);
        });

    }

    @Override
    public void setRepeatTime(String time) {
        // Stores the pattern before labelling it, so a pattern returned by the option screen is
        // also what save sends. Four patterns get fixed labels; by these labels, the first and
        // last characters are the weekend days, e.g. "1000001" is the weekend. Any other pattern,
        // such as "1010100", is rendered by CommonUtil.getRepeatString.
        mOption = time;
        if (TextUtils.equals(time, "1111111")) {
            tvPeriodRepeat.setText(R.string.everyday);
        } else if (TextUtils.equals(mOption, "0111110")) {
            tvPeriodRepeat.setText(R.string.weekday);
        } else if (TextUtils.equals(mOption, "1000001")) {
            tvPeriodRepeat.setText(R.string.weekend);
        } else if (TextUtils.equals(mOption, "0000000")) {
            tvPeriodRepeat.setText(R.string.clock_timer_once);
        } else {
            tvPeriodRepeat.setText(CommonUtil.getRepeatString(this, mOption));
        }
    }

    @Override
    public void saveAlarmSuccess() {
        finish();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.message_dnd_add);
    }

    OnTimePickerChangeListener onTimePickerChangeListener = new OnTimePickerChangeListener() {

        @Override
        public void onChange(String startTime, String endTime) {
            mStartTime = startTime;
            mEndTime = endTime;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pattern is updated only for an OK result from the repeat-day request that carries
        // data; a cancel leaves the previous pattern in place.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_DAY_OK && data != null) {
            setRepeatTime(data.getStringExtra(EXTRA_CHOOSE_DAY));
        }
    }

}
