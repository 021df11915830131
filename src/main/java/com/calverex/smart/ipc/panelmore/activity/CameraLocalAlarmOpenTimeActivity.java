/*
 * Screen for choosing whether local alarms are active all day or only within a chosen time window.
 * The activity is a passive view: its presenter decides which option rows are visible, which mode
 * is selected (showAllPanelView) and the initial start and end times (setMitionTimePiece). Picker
 * edits are kept in mStartTime and mEndTime, and the toolbar menu either hands them to the
 * presenter to save or just closes the screen. Lifecycle calls are forwarded to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.uiview.view.SETimerPicker;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraLocalAlarmOpenTimePresenter;
import com.calverex.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

/**
 * 本地报警布放时间段
 *
 */
public class CameraLocalAlarmOpenTimeActivity extends BaseCameraActivity implements ILocalAlarmOpenTimeView, View.OnClickListener{
    private final static String TAG = "CameraLocalAlarmOpenTimeActivity";
    //报警时间段
    private RelativeLayout mRvMotionModelAll;
    private RelativeLayout mRvmotionModelOpentimeSelect;
    private ImageView mIvmotionModelAllSelect;
    private ImageView mIvmotionModeOpenTimeSelect;
    private SETimerPicker mSEmotionTimepicker;
    /**
     * Holds the latest start time from the presenter or the picker; it is sent only when the menu
     * is tapped in time-window mode.
     */
    private String mStartTime;
    private String mEndTime;
    private CameraLocalAlarmOpenTimePresenter mPresenter;
    //点击菜单时是否保存时间段
    private boolean isClickSave;

    public static Intent gotoCameraLocalAlarmOpenTimeActivity(String devId, Context context){
        Intent intent = new Intent(context, CameraLocalAlarmOpenTimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar and initView look up views, and the presenter
        // is created last so any view callback it makes finds the widgets already bound.
        setContentView(R.layout.activity_local_alarm_opentime);
        //初始化导航条,点击事件
        initToolbar();
        //初始化View
        initView();
        //创建presenter
        initPresenter();
    }

    /**
     *  初始化控件
     */
    private void initView(){
        mRvMotionModelAll = (RelativeLayout) findViewById(R.id.rv_motion_model_all);
        mRvMotionModelAll.setOnClickListener(this);
        mRvmotionModelOpentimeSelect = (RelativeLayout) findViewById(R.id.rv_motion_model_opentime_select);
        mRvmotionModelOpentimeSelect.setOnClickListener(this);
        mSEmotionTimepicker = (SETimerPicker) findViewById(R.id.motion_timepicker);
        // Each picker change overwrites both times; nothing is saved until the menu is tapped.
        mSEmotionTimepicker.setOnTimePickerChangeListener(new OnTimePickerChangeListener() {
            @Override
            public void onChange(String s, String e) {
                mStartTime = s;
                mEndTime = e;
            }
        });

        mIvmotionModelAllSelect = (ImageView) findViewById(R.id.iv_motion_model_all_select);
        mIvmotionModeOpenTimeSelect = (ImageView) findViewById(R.id.iv_motion_model_opentime_select);
    }

    /**
     * 是否显示“全天模式”视图
     * @param isShow
     */
    @Override
    public void isShowAllOpenTime(boolean isShow) {
        mRvMotionModelAll.setVisibility(isShow? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示“选择时间段”视图
     * @param isShow
     */
    @Override
    public void isShowSelectedOpenTime(boolean isShow) {
        mRvmotionModelOpentimeSelect.setVisibility(isShow? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The flags are inverted relative to the rows: the all-day row passes false and the
        // time-window row passes true, which matches showAllPanelView, where false selects all-day
        // and true shows the picker.
        if(R.id.rv_motion_model_all == view.getId()){
            if(mPresenter != null){
                mPresenter.setMotionAlarmModelAll(false);
            }
        }
        if(R.id.rv_motion_model_opentime_select == view.getId()){
            if(mPresenter != null){
                mPresenter.setMotionAlarmModelAll(true);
            }
        }
    }

    @Override
    public void setMitionTimePiece(String[] strings) {
        // Expects at least two elements, start at index 0 and end at index 1; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        mStartTime = strings[0];
        mEndTime = strings[1];
        //根据当前设备的24小时制设置时间选择器;如果是12小时制,需要转换成12小时制
        mSEmotionTimepicker.setStartEndTime(!CameraTimeUtil.is24hoursModel(), mStartTime, mEndTime);
    }

    /**
     * 显示错误弹窗
     */
    @Override
    public void showErrorDialog() {
        CameraDialogUtil.getInstance().getConfirmDialog(this, getString(R.string.ipc_motion_time_order_wrong),
                "", getString(R.string.thing_confirm), true,false, null).show();
    }

    @Override
    public void showAllPanelView(boolean isShow) {
        // false marks all-day mode: tick on the all-day row, picker hidden, and the menu only
        // closes the page. true shows the picker and makes the menu save the time window.
        if(!isShow){
            mIvmotionModelAllSelect.setVisibility(View.VISIBLE);
            mIvmotionModeOpenTimeSelect.setVisibility(View.GONE);
            mSEmotionTimepicker.setVisibility(View.GONE);
            isClickSave = false;
        }else{
            mIvmotionModelAllSelect.setVisibility(View.GONE);
            mIvmotionModeOpenTimeSelect.setVisibility(View.VISIBLE);
            mSEmotionTimepicker.setVisibility(View.VISIBLE);
            isClickSave = true;
        }
    }

    private void initPresenter(){
        mPresenter = new CameraLocalAlarmOpenTimePresenter(this, this, mDevId);
    }

    /**
     * 配置导航条提示、图标、点击事件
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_alarm_timer_settings);
        setDisplayHomeAsUpEnabled(null);
        setMenu(R.menu.camera_alarm_menu_toolbar, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // In save mode the page is not finished here; the presenter receives the current
                // times.
                if (isClickSave) {
                    mPresenter.setMotionMonitorTimePiece(mStartTime, mEndTime);

                } else {
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    protected String getPageName() {
        //页面名称
        return TAG;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mPresenter != null){
            mPresenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mPresenter != null){
            mPresenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base activity tears down.
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
