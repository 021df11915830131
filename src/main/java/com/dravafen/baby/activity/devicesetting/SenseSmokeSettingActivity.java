/*
 * Shows the settings of one smoke sensor and lets the user delete it or assign it to a child.
 * onCreate reads the SDK device id, the server id, an unassigned flag and a child name from the
 * intent. initView then fills the alert switches, battery level and smoke status from the cached
 * device list, and shows the latest smoke-type alert record. When the flag is "1", a child list
 * fetched from the server lets a tap bind the device to that child. Deleting removes the device
 * through the SDK first and then unbinds it on the server; thingDeviceBean is the shared state
 * that the switch listener, the delete flow and the main-thread handler all read.
 */
package com.dravafen.baby.activity.devicesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.AlertRecordActivity;
import com.dravafen.baby.activity.appsetting.AddEditChildActivity;
import com.dravafen.baby.adapter.ChooseChildListAdapter;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.NotificationBean;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.event.RefreshDeviceListEvent;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.sharepreference.AlertRecord;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.widget.SwitchButtonNew;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SenseSmokeSettingActivity extends BaseActivity {
    ImageView ivWindowStatus;
    TextView tvWindowStatus;
    LinearLayout llMovementDetected;
    TextView tvDelete;
    TextView tvMovement;
    /**
     * Intent extra keys written by start and read back in onCreate; both sides must use the same
     * constant or the value arrives as null.
     */
    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private static final String EXTRA_DEVICE_ID_IN_OUR_SYSTEM = "EXTRA_DEVICE_ID_IN_OUR_SYSTEM";
    private static final String EXTRA_CHILD_NAME = "EXTRA_CHILD_NAME";
    private static final String EXTRA_UNASSIGNED = "EXTRA_UNASSIGNED";
    SwitchButtonNew sbSmokeAlert;
    SwitchButtonNew sbDisassambledAlert;
    SwitchButtonNew sbBatteryLevelAlert;
    ImageView ivSignal;
    TextView tvSignal;
    /**
     * Values of Message.what that the SDK removal callbacks send to mHandler: 0 for success, 1 for
     * failure.
     */
    private final int WINDOW_DELETE_SUCCESS = 0;
    private final int WINDOW_DELETE_FAIL = 1;
    /**
     * These must match the literal tags that initView sets on the switches (battery 1,
     * disassembled 2, smoke 3), because clickListener picks the setting to flip by comparing the
     * view tag against them.
     */
    private final int TagBatteryLow = 1;
    private final int TagDisassemebled = 2;
    private final int TagSmokeAlert = 3;

    private String deviceId;
    private String deviceIdInOurSystem;
    private String childName = "";
    /**
     * Cached bean for this device, matched by SDK id in initView. While it is null, switch taps do
     * nothing and delete skips the SDK removal.
     */
    private TuyaDeviceBean thingDeviceBean;
    AccountModel accountModel = new AccountModel();
    private String unassigned;
    LinearLayout llSig;
    private ChooseChildListAdapter adapter;
    private ListView lvChild;
    /**
     * Backs the child ListView; the adapter keeps this same instance, so it is cleared and
     * refilled in place rather than reassigned.
     */
    List<ChildBean> childBeansList = new ArrayList<>();
    private View addChildView;
    private ChildBean selectedChild;
    private boolean IS_DELETE_DEVICE = false;

    /**
     * unassigned is compared against the exact string "1" in onCreate; any other value, null
     * included, hides the child list.
     */
    public static void start(Context context, String deviceId, String deviceIdInOurSystem, String unassigned, String childName) {
        Intent starter = new Intent(context, SenseSmokeSettingActivity.class);
        starter.putExtra(EXTRA_DEVICE_ID, deviceId);
        starter.putExtra(EXTRA_DEVICE_ID_IN_OUR_SYSTEM, deviceIdInOurSystem);
        starter.putExtra(EXTRA_UNASSIGNED, unassigned);
        starter.putExtra(EXTRA_CHILD_NAME, childName);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dravafen_smoke);
        // Registered here and unregistered in onDestroy, so the pair spans the whole lifetime of
        // the activity.
        EventBus.getDefault().register(this);
        ivWindowStatus = findViewById(R.id.iv_window_status);
        tvWindowStatus = findViewById(R.id.tv_window_status);
        tvMovement = findViewById(R.id.tv_movement);
        llMovementDetected = findViewById(R.id.ll_movement_detected);
        tvDelete = findViewById(R.id.tvDelete);
        sbSmokeAlert = findViewById(R.id.sb_smoke_alert);
        sbDisassambledAlert = findViewById(R.id.sb_disassambled_alert);
        sbBatteryLevelAlert = findViewById(R.id.sb_battery_level_alert);
        ivSignal = findViewById(R.id.iv_signal);
        tvSignal = findViewById(R.id.tv_signal);
        llSig = findViewById(R.id.ll_sig);
        RelativeLayout rlBottom = findViewById(R.id.rl_bottom);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
        Intent intent = getIntent();
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        deviceIdInOurSystem = intent.getStringExtra(EXTRA_DEVICE_ID_IN_OUR_SYSTEM);
        unassigned = intent.getStringExtra(EXTRA_UNASSIGNED);
        childName = intent.getStringExtra(EXTRA_CHILD_NAME);
        setTitle(getString(R.string.baby_smoke_sensor));
        // Must run after the extras are read, because its cache lookup matches against deviceId.
        initView();
        lvChild = findViewById(R.id.lv_child);
        addChildView = View.inflate(this,R.layout.layout_add_child,null);
        // Only the exact value "1" shows the child picker; the footer row for adding a child is
        // attached only in this branch.
        if ("1".equals(unassigned)){
            lvChild.setVisibility(View.VISIBLE);
            setAdapter();
            lvChild.addFooterView(addChildView);
            getChildList();
        }else {
            lvChild.setVisibility(View.GONE);
        }
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits right after the children, so its position equals the list size:
                // with three children, positions 0 to 2 are children and 3 opens the add-child
                // screen.
                if (childBeansList.size()==position){
                    AddEditChildActivity.start(SenseSmokeSettingActivity.this);
                }else {
                    // Marks only the tapped child as selected (1) and clears the rest (0),
                    // redraws, and binds at once with no confirmation step.
                    selectedChild = childBeansList.get(position);
                    for (int i = 0; i < childBeansList.size(); i++) {
                        ChildBean childBean = childBeansList.get(i);
                        if (i==position){
                            childBean.setSelected(1);
                        }else {
                            childBean.setSelected(0);
                        }
                        childBeansList.set(i,childBean);
                    }
                    setAdapter();
                    postBindBabyAndChild(selectedChild.getId());
                }
            }
        });
        llMovementDetected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertRecordActivity.start(activity);
            }
        });
    }

    private void initView() {
        findViewById(R.id.imgvBack).setVisibility(View.VISIBLE);
        sbSmokeAlert.setOnClickListener(clickListener);
        // The view tag is what clickListener uses to tell the three switches apart.
        sbSmokeAlert.setTag(3);
        sbDisassambledAlert.setOnClickListener(clickListener);
        sbDisassambledAlert.setTag(2);
        sbBatteryLevelAlert.setOnClickListener(clickListener);
        sbBatteryLevelAlert.setTag(1);

        List<TuyaDeviceBean> deviceList = SPTuyaDevice.getTuyaSmokeDeviceList();
        if (deviceList != null) {//查找缓存中的本设备
            // The loop does not stop at the first match, so if several cached entries share this
            // id the last one wins.
            for (TuyaDeviceBean deviceBean : deviceList) {
                if (deviceBean.getDevId().equals(deviceId)) {
                    thingDeviceBean = deviceBean;
                }
            }
        }
        if (thingDeviceBean != null) {
            sbBatteryLevelAlert.setChecked(thingDeviceBean.isSmokeIsBatteryLowAlert());
            sbSmokeAlert.setChecked(thingDeviceBean.isSmokeIsAlert());
            sbDisassambledAlert.setChecked(thingDeviceBean.isSmokeIsDisAssembledAlert());
            // Any value other than "high" or "low", including null, shows the medium battery icon
            // and text.
            if ("high".equals(thingDeviceBean.getBatteryLevel())) {
                ivSignal.setImageResource(R.mipmap.ic_battery_high);
                tvSignal.setText(getString(R.string.high));
            } else if ("low".equals(thingDeviceBean.getBatteryLevel())) {
                ivSignal.setImageResource(R.mipmap.ic_battery_low_new);
                tvSignal.setText(getString(R.string.low));
            } else {
                ivSignal.setImageResource(R.mipmap.ic_battery_middle);
                tvSignal.setText(getString(R.string.medium));
            }
            if ("alarm".equals(thingDeviceBean.getSmokeStatus())) {
                ivWindowStatus.setImageResource(R.mipmap.ic_smoke_alert);
                tvWindowStatus.setText(getString(R.string.smoke_alarm));
                tvWindowStatus.setTextColor(getResources().getColor(R.color.sense_alarm));
            } else {
                ivWindowStatus.setImageResource(R.mipmap.ic_smoke_on);
                tvWindowStatus.setText(getString(R.string.no_smoke_alarm));
                tvWindowStatus.setTextColor(getResources().getColor(R.color.brand_color));
            }
            // Checked after the smoke status so it overrides it: an offline sensor shows the
            // offline icon even when its last status was alarm.
            if (!thingDeviceBean.isOnline()) {
                ivWindowStatus.setImageResource(R.mipmap.ic_smoke_offline);
                tvWindowStatus.setText(getString(R.string.off_line));
                tvWindowStatus.setTextColor(getResources().getColor(R.color.title_3));
            }
        }
        // Walks the stored records in list order and stops at the first one whose type is 20, 21
        // or 22; other types are skipped by continue. Records are not filtered by device id here.
        List<NotificationBean> notificationList = AlertRecord.getAlertRecord();
        if (notificationList!=null){
            for (int i = 0; i < notificationList.size(); i++) {
                NotificationBean notificationBean = notificationList.get(i);
                if ("20".equals(notificationBean.getAlarmType())||"21".equals(notificationBean.getAlarmType())||"22".equals(notificationBean.getAlarmType())){
                    llMovementDetected.setVisibility(View.VISIBLE);
                    String info = "";
                    if ("20".equals(notificationBean.getAlarmType())){
                        // The time is formatted as year.month.day, two spaces, then hour:minute,
                        // followed by the status label and " >".
                        info = DateUtil.getStrFromTimestamp(notificationBean.getRecordTime(),"yyyy.MM.dd  HH:mm")+" "+getResources().getString(R.string.smoke_alert)+" >";
                    }else if ("21".equals(notificationBean.getAlarmType())){
                        info = DateUtil.getStrFromTimestamp(notificationBean.getRecordTime(),"yyyy.MM.dd  HH:mm")+" "+getResources().getString(R.string.normal)+" >";
                    }else if ("22".equals(notificationBean.getAlarmType())){
                        info = DateUtil.getStrFromTimestamp(notificationBean.getRecordTime(),"yyyy.MM.dd  HH:mm")+" "+getResources().getString(R.string.smoke_battery_low)+" >";
                    }
                    tvMovement.setText(info);
                }else {
                    continue;
                }
                // Reached only after a matching record has been shown, so at most one record fills
                // the row.
                break;
            }
        }
    }


    /**
     * Reads the bean's current flag, sets the switch to its negation, then flips the bean's flag
     * and saves the whole bean. The switch must be set before the setter runs, or it would show
     * the old value. Example: battery alert true becomes switch off, bean false, saved.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (thingDeviceBean == null) {
                return;
            }
            int tag = (Integer) v.getTag();
            if (tag == TagBatteryLow) {
                sbBatteryLevelAlert.setChecked(!thingDeviceBean.isSmokeIsBatteryLowAlert());
                thingDeviceBean.setSmokeIsBatteryLowAlert(!thingDeviceBean.isSmokeIsBatteryLowAlert());
            } else if (tag == TagDisassemebled) {
                sbDisassambledAlert.setChecked(!thingDeviceBean.isSmokeIsDisAssembledAlert());
                thingDeviceBean.setSmokeIsDisAssembledAlert(!thingDeviceBean.isSmokeIsDisAssembledAlert());
            } else if (tag == TagSmokeAlert) {
                sbSmokeAlert.setChecked(!thingDeviceBean.isSmokeIsAlert());
                thingDeviceBean.setSmokeIsAlert(!thingDeviceBean.isSmokeIsAlert());
            }
            // The change goes only to local storage; no call to the device or the server is made
            // here.
            SPTuyaDevice.updateBabyDevice(thingDeviceBean);
        }
    };

    /**
     * With no cached bean there is nothing to remove through the SDK, so it goes straight to the
     * server unbind. Otherwise it shows a loading dialog and asks the SDK to remove the device
     * first.
     */
    private void onViewClicked() {
        if (thingDeviceBean == null) {
            unBindDevice();
            return;
        }
        startLoading(getString(R.string.deleting));
        ThingHomeSdk.newDeviceInstance(thingDeviceBean.getDevId()).removeDevice(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                stopLoading();
                // Both results are handed to a main-looper handler, so cache deletion and the
                // toast run on the main thread.
                Message message = new Message();
                message.obj = errorCode;
                message.what = WINDOW_DELETE_FAIL;
                mHandler.sendMessage(message);
                // For the error code "11002" the flow still goes on to the server unbind after the
                // toast; any other error stops here and leaves the server binding in place.
                if (TextUtils.equals("11002",errorCode)) {
                    unBindDevice();
                }
            }

            @Override
            public void onSuccess() {
                stopLoading();
                Message message = new Message();
                message.what = WINDOW_DELETE_SUCCESS;
                mHandler.sendMessage(message);
                // The success message is queued before the server unbind starts, so the local
                // cache deletion runs on the main thread independently of the unbind result.
                unBindDevice();
            }

        });
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a successful SDK removal deletes the bean from the local cache. The screen stays
            // open until the server unbind answers.
            if (msg.what == WINDOW_DELETE_SUCCESS) {
                //更新sharePreference
                SPTuyaDevice.deleteBabyDevice(thingDeviceBean);
            } else if (msg.what == WINDOW_DELETE_FAIL) {
                // msg.obj holds the raw SDK error code string, so the toast shows the code rather
                // than the error message.
                ToastUtil.showMsg((String) msg.obj);
            }
        }
    };


    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy so that no event reaches this activity after
        // teardown begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * The first call wraps childBeansList in a new adapter; later calls only notify it, which
     * works because the list is always changed in place.
     */
    private void setAdapter() {
        if (adapter==null){
            adapter = new ChooseChildListAdapter(childBeansList,this);
            lvChild.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the child list on the server, then rebuilds childBeansList from ChildModel's local
     * copy. On failure the old list stays and a toast shows the error.
     */
    private void getChildList() {
        ChildModel.getInstance().updateChildList().subscribe(new UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                childBeansList.clear();
                List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
                for (int i = 0; i < allChild.size(); i++) {
                    ChildBean childBean = allChild.get(i);
                    List<DeviceBean> device = childBean.getDevice();
                    // A child whose device list is null is left out entirely, while an empty list
                    // counts as free. Example: devices of types 1 and 5 keep the child; types 1
                    // and 3 drop it.
                    if (device!=null){
                        if (childBean.getDevice().size()==0){
                            childBeansList.add(childBean);
                        }else {
                            // 只列出尚未绑定类型 2、3、8 设备的孩子
                            boolean hasDevice = false;
                            for (DeviceBean deviceBean : device) {
                                if (deviceBean.getType()==2||deviceBean.getType()==3||deviceBean.getType()==8){
                                    hasDevice = true;
                                }
                            }
                            if (!hasDevice){
                                childBeansList.add(childBean);
                            }
                        }
                    }
                }
                setAdapter();
            }

            @Override
            public void onFail(ApiException exception) {
                ToastUtil.showMsg(exception.getDisplayMessage());
            }
        });
    }

    /**
     * Binds the given child to the device's server id. On success it posts RefreshDeviceListEvent
     * and a toast but stays on this screen.
     */
    public void postBindBabyAndChild(String childId) {
        startLoading();
        DeviceModel.getInstance().bindChildAndDevice(childId, deviceIdInOurSystem).subscribe(new UISafeBaseObserver<BaseResponse, LifecycleOwner>(SenseSmokeSettingActivity.this) {
            @Override
            public void onSuccess(BaseResponse response) {
                stopLoading();
                EventBus.getDefault().post(new RefreshDeviceListEvent());
                ToastUtil.showMsg(getResources().getString(R.string.sava_success));
            }

            @Override
            public void onFail(ApiException exception) {
                stopLoading();
                showErrorMsg(exception.getMessage());
            }
        });
    }
    /**
     * Reached from delete either after SDK removal, after error "11002", or directly when no
     * cached bean exists.
     */
    private void unBindDevice() {
        // On success this clears the per-device preference (keyed by the SDK id) and the cached id
        // (keyed by the server id), then opens the home screen 500 ms later and closes this one.
        DeviceModel.getInstance().unbindDeviceSafe(deviceIdInOurSystem)
                .subscribe(new UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(Boolean data) {

                        stopLoading();
                        IS_DELETE_DEVICE = true;
                        EventBus.getDefault().post(new RefreshDeviceListEvent());
                        SPUtils.putString(deviceId, "");
                        DeviceModel.getInstance().deleteDeviceIdFromCache(deviceIdInOurSystem);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NewHomeActivity.Companion.start(SenseSmokeSettingActivity.this);
                                // Finishing after starting the home screen takes this activity off
                                // the back stack, so back does not return to the deleted device.
                                finish();
                            }
                        },500);
                    }

                    @Override
                    public void onFail(ApiException exception) {
                        stopLoading();
                        // Guards the toast because the exception may be null here; stopLoading
                        // runs first, so the loading dialog closes either way.
                        if (exception != null) {
                            ToastUtil.showMsg(exception.getDisplayMessage());
                        }
                    }
                });
    }
}
