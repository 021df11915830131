/*
 * Settings screen for one window sensor. It shows battery level, open, closed or offline state and
 * the newest window alert from stored data. It lets the user toggle three alert switches saved
 * through SPTuyaDevice, remove the device and, when the device is unassigned, pick a child to bind
 * it to. ChildListObserver and BindChildObserver bring the network results back and read
 * childBeansList, TAG and the loading helpers of this activity. Removal first asks ThingHomeSdk to
 * remove the device, then unbinds it on the server, then returns to the home screen.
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

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.AlertRecordActivity;
import com.dravafen.baby.activity.appsetting.AddEditChildActivity;
import com.dravafen.baby.adapter.ChooseChildListAdapter;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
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
import com.dravafen.baby.widget.SwitchButtonNew;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.UIComponentLeakAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class SenseWindowSettingActivity extends BaseActivity {

    /**
     * Tags put on the three alert switches in initView and read back by clickListener to tell
     * which switch was tapped.
     */
    private final int TagWindowBatteryLow = 1;    //低电量提示
    private final int TagWindowOpenedDoor = 2;    //门已被打开提示
    private final int TagWindowClosedDoor = 3;    //门已被关闭提示
    TextView tvWindowStatus;
    TextView tvMovement;
    TextView tvSignal;

    ImageView ivSignal;
    ImageView ivWindowStatus;

    LinearLayout llSig;
    LinearLayout llMovementDetected;

    TextView tvDelete;
    SwitchButtonNew sbOpenDoorAlert;
    SwitchButtonNew sbCloseDoorAlert;
    SwitchButtonNew sbBatteryLevelAlert;


    private ListView lvChild;
    private ChooseChildListAdapter adapter;
    private View addChildView;
    /**
     * Shared with ChildListObserver, which refills it, and with the adapter, which displays it;
     * the list object is never replaced, so notifyDataSetChanged sees every update.
     */
    List<ChildBean> childBeansList = new ArrayList<>();
    AccountModel accountModel = new AccountModel();
    /**
     * Stored device entry matching deviceId, or null when none is stored; null makes the switch
     * handler do nothing and makes removal skip the cloud call.
     */
    private TuyaDeviceBean thingDeviceBean;
    /**
     * what values that the removal callbacks send to mHandler.
     */
    private final int WINDOW_DELETE_SUCCESS = 0;
    private final int WINDOW_DELETE_FAIL = 1;
    private ChildBean selectedChild;

    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    private static final String EXTRA_DEVICE_ID_IN_OUR_SYSTEM = "EXTRA_DEVICE_ID_IN_OUR_SYSTEM";
    /**
     * Carries a string; only the value "1" shows the child list for binding.
     */
    private static final String EXTRA_UNASSIGNED = "EXTRA_UNASSIGNED";
    private static final String EXTRA_CHILD_NAME = "EXTRA_CHILD_NAME";
    private String deviceId;
    private String unassigned;
    private String deviceIdInOurSystem;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // join point for the onDestroy execution advised by UIComponentLeakAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("SenseWindowSettingActivity.java", SenseWindowSettingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy",
                        "com.dravafen.baby.activity.devicesetting.SenseWindowSettingActivity", "", "", "", "void"), 353);
    }

    /**
     * Puts the same three extras as the shorter overload and also passes the child name.
     */
    public static void start(Context context, String deviceId, String deviceIdInOurSystem, String unassigned, String selectChildName) {
        Intent starter = new Intent(context, SenseWindowSettingActivity.class);
        starter.putExtra(EXTRA_DEVICE_ID, deviceId);
        starter.putExtra(EXTRA_DEVICE_ID_IN_OUR_SYSTEM, deviceIdInOurSystem);
        starter.putExtra(EXTRA_UNASSIGNED, unassigned);
        starter.putExtra(EXTRA_CHILD_NAME, selectChildName);
        context.startActivity(starter);
    }

    public static void start(Context context, String deviceId, String deviceIdInOurSystem, String unassigned) {
        Intent starter = new Intent(context, SenseWindowSettingActivity.class);
        starter.putExtra(EXTRA_DEVICE_ID, deviceId);
        starter.putExtra(EXTRA_DEVICE_ID_IN_OUR_SYSTEM, deviceIdInOurSystem);
        starter.putExtra(EXTRA_UNASSIGNED, unassigned);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dravafen_window);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // A missing extra leaves its field null; a null unassigned hides the child list, and a
        // null deviceId matches no stored device.
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        deviceIdInOurSystem = intent.getStringExtra(EXTRA_DEVICE_ID_IN_OUR_SYSTEM);
        unassigned = intent.getStringExtra(EXTRA_UNASSIGNED);

        ivWindowStatus = findViewById(R.id.iv_window_status);
        tvWindowStatus = findViewById(R.id.tv_window_status);
        tvMovement = findViewById(R.id.tv_movement);
        llMovementDetected = findViewById(R.id.ll_movement_detected);

        tvDelete = findViewById(R.id.tvDelete);
        sbOpenDoorAlert = findViewById(R.id.sb_open_door_alert);
        sbCloseDoorAlert = findViewById(R.id.sb_close_door_alert);
        sbBatteryLevelAlert = findViewById(R.id.sb_battery_level_alert);
        ivSignal = findViewById(R.id.iv_signal);
        tvSignal = findViewById(R.id.tv_signal);
        llSig = findViewById(R.id.ll_sig);
        RelativeLayout rl_bottom = findViewById(R.id.rl_bottom);
        // The delete bar at the bottom is hidden when no child is selected or when the selected
        // child is shared.
        ChildBean currentSelectChild = ChildModel.getInstance().getCurrentSelectChild();
        if (currentSelectChild != null) {
            if (currentSelectChild.isShare()) {
                rl_bottom.setVisibility(View.GONE);
            }
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });

        setTitle(getString(R.string.baby_window_sensor));

        // Called after the extras are read, because initView matches stored devices against
        // deviceId.
        initView();


        lvChild = (ListView) findViewById(R.id.lv_child);
        // The add-child row is a footer, so its position equals childBeansList.size() in the item
        // click handler.
        addChildView = View.inflate(this, R.layout.layout_add_child, null);
        // setAdapter runs before addFooterView, and getChildList starts the refresh whose observer
        // fills the list and calls setAdapter again to notify.
        if ("1".equals(unassigned)) {
            lvChild.setVisibility(View.VISIBLE);
            setAdapter();
            lvChild.addFooterView(addChildView);
            getChildList();
        } else {
            lvChild.setVisibility(View.GONE);
        }

        // Example: with two children, positions 0 and 1 select a child and position 2 is the
        // footer that opens AddEditChildActivity.
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //添加小孩
                if (childBeansList.size() == i) {
                    AddEditChildActivity.start(SenseWindowSettingActivity.this);
                } else {    //选择小孩
                    selectedChild = childBeansList.get(i);
                    // Marks only the tapped child as selected (1) and every other child as 0, then
                    // redraws the list and sends the bind request for the chosen child's id.
                    for (int j = 0; j < childBeansList.size(); j++) {
                        ChildBean childBean = childBeansList.get(j);
                        if(j==i){
                            childBean.setSelected(1);
                        }else {
                            childBean.setSelected(0);
                        }
                        // set writes back the same object, so the list keeps its order and size.
                        childBeansList.set(j, childBean);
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

        sbOpenDoorAlert.setOnClickListener(clickListener);
        sbOpenDoorAlert.setTag(TagWindowOpenedDoor);
        sbCloseDoorAlert.setOnClickListener(clickListener);
        sbCloseDoorAlert.setTag(TagWindowClosedDoor);
        sbBatteryLevelAlert.setOnClickListener(clickListener);
        sbBatteryLevelAlert.setTag(TagWindowBatteryLow);

        // When several stored window devices match deviceId, the last one is kept.
        List<TuyaDeviceBean> thingDeviceBeans = SPTuyaDevice.getTuyaWindowDeviceList();

        if (thingDeviceBeans != null) {
            for (TuyaDeviceBean tempBean : thingDeviceBeans) {
                if (tempBean.getDevId().equals(deviceId)) {
                    thingDeviceBean = tempBean;
                }
            }
        }


        // With no matching device, the switches and status views keep whatever the layout sets;
        // only the alert row below can still change.
        if (thingDeviceBean != null) {
            sbBatteryLevelAlert.setChecked(thingDeviceBean.isWindowIsBatteryLowAlert());
            sbOpenDoorAlert.setChecked(thingDeviceBean.isWindowIsOpenedAlert());
            sbCloseDoorAlert.setChecked(thingDeviceBean.isWindowIsClosedAlert());
            // "high" and "low" each pick their own icon and label; any other value, null included,
            // shows medium.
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
            if (thingDeviceBean.isOpen()) {
                ivWindowStatus.setImageResource(R.mipmap.ic_window_open);
                tvWindowStatus.setText(getString(R.string.window_is_open));
                tvWindowStatus.setTextColor(getResources().getColor(R.color.sense_alarm));
            } else {
                ivWindowStatus.setImageResource(R.mipmap.ic_window_close);
                tvWindowStatus.setText(getString(R.string.window_is_closed));
                tvWindowStatus.setTextColor(getResources().getColor(R.color.brand_color));
            }
            // The offline state overrides the open or closed display set just above, because it
            // runs last.
            if (!thingDeviceBean.isOnline()) {
                ivWindowStatus.setImageResource(R.mipmap.ic_window_close_grey);
                tvWindowStatus.setText(getString(R.string.off_line));
                tvWindowStatus.setTextColor(getResources().getColor(R.color.title_3));
            }
        }
        // Scans the alert records in stored order, shows only the first window alert (type 17, 18
        // or 19) and then stops. Type 17 appends the opened label, 18 the closed label and 19 the
        // battery low label. If no such record exists, the row keeps its layout visibility.
        List<NotificationBean> alertRecordList = AlertRecord.getAlertRecord();
        if (alertRecordList != null) {
            for (int i = 0; i < alertRecordList.size(); i++) {
                NotificationBean alertRecord = alertRecordList.get(i);
                if ("17".equals(alertRecord.getAlarmType()) || "18".equals(alertRecord.getAlarmType()) || "19".equals(alertRecord.getAlarmType())) {
                    llMovementDetected.setVisibility(View.VISIBLE);
                    String strFormTimeStamp = "";
                    if("17".equals(alertRecord.getAlarmType())) {

                        // The record time is formatted as yyyy.MM.dd  HH:mm, followed by a space,
                        // the state label and " >".
                        strFormTimeStamp = DateUtil.getStrFromTimestamp(alertRecord.getRecordTime(), "yyyy.MM.dd  HH:mm")
                                + " " + getResources().getString(R.string.opend) + " >";
                    }else if("18".equals(alertRecord.getAlarmType())){

                        strFormTimeStamp = DateUtil.getStrFromTimestamp(alertRecord.getRecordTime(), "yyyy.MM.dd  HH:mm")
                                + " " + getResources().getString(R.string.closed) + " >";
                    }else if("19".equals(alertRecord.getAlarmType())){

                        strFormTimeStamp = DateUtil.getStrFromTimestamp(alertRecord.getRecordTime(), "yyyy.MM.dd  HH:mm")
                                + " " + getResources().getString(R.string.window_battery_low) + " >";
                    }

                    tvMovement.setText(strFormTimeStamp);
                    break;
                }

            }
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored when there is no stored device. Each switch flips its stored flag
            // and shows the new value, and the whole device entry is written back through
            // SPTuyaDevice.
            if (thingDeviceBean == null) {
                return;
            }
            // The tag is the Integer set in initView; the cast unboxes it.
            int tag = (int) v.getTag();
            if (tag == TagWindowBatteryLow) {
                // The checked state is set from the negated old flag before the flag itself is
                // flipped, so the switch and the stored value end up equal.
                sbBatteryLevelAlert.setChecked(!thingDeviceBean.isWindowIsBatteryLowAlert());
                thingDeviceBean.setWindowIsBatteryLowAlert(!thingDeviceBean.isWindowIsBatteryLowAlert());
            } else if (tag == TagWindowOpenedDoor) {    //门已经打开
                sbOpenDoorAlert.setChecked(!thingDeviceBean.isWindowIsOpenedAlert());
                thingDeviceBean.setWindowIsOpenedAlert(!thingDeviceBean.isWindowIsOpenedAlert());
            } else if (tag == TagWindowClosedDoor) {    //门已经关闭
                sbCloseDoorAlert.setChecked(!thingDeviceBean.isWindowIsClosedAlert());
                thingDeviceBean.setWindowIsClosedAlert(!thingDeviceBean.isWindowIsClosedAlert());
            }
            SPTuyaDevice.updateBabyDevice(thingDeviceBean);
        }
    };

    /**
     * Without a stored device there is nothing to remove from the cloud, so only the server unbind
     * runs.
     */
    public void onViewClicked() {
        // 移除设备
        if (null == thingDeviceBean) {
            //删除本地数据库中的数据
            unBindDevice();
            return;
        }
        startLoading(getString(R.string.deleting));
        // removeDevice reports through IResultCallback; both outcomes hand a message to mHandler
        // and then may call unBindDevice.
        ThingHomeSdk.newDeviceInstance(thingDeviceBean.getDevId()).removeDevice(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                stopLoading();
                // Results go through mHandler on the main looper, so the toast runs on the main
                // thread.
                Message message = new Message();
                message.obj = errorCode;
                message.what = WINDOW_DELETE_FAIL;
                mHandler.sendMessage(message);
                // Only error code 11002 goes on to the server unbind; any other error only shows
                // the code as a toast.
                if (TextUtils.equals("11002", errorCode)) {
                    //删除本地数据库中的数据
                    unBindDevice();
                }
            }

            @Override
            public void onSuccess() {
                stopLoading();
                Message message = new Message();
                message.what = WINDOW_DELETE_SUCCESS;
                // Sent before unBindDevice, so the local record is deleted whatever the server
                // returns. The screen closes once the unbind succeeds.
                mHandler.sendMessage(message);

                //删除本地数据库中的数据
                unBindDevice();
            }
        });
    }

    /**
     * For WINDOW_DELETE_SUCCESS it removes thingDeviceBean from the SPTuyaDevice store; for
     * WINDOW_DELETE_FAIL it shows the error code carried in obj as a toast. Any other what value
     * is ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == WINDOW_DELETE_SUCCESS) {
                SPTuyaDevice.deleteBabyDevice(thingDeviceBean);
            } else if (msg.what == WINDOW_DELETE_FAIL) {
                ToastUtil.showMsg((String) msg.obj);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The join point is built before the body, so UIComponentLeakAspect.execute in the finally
        // block gets it even when unregister or super.onDestroy throws.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            // Balances the EventBus register in onCreate.
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        } finally {
            UIComponentLeakAspect.aspectOf().execute(point);
        }
    }


    /**
     * Creates the adapter over childBeansList on first use and attaches it to the list view; later
     * calls only notify.
     */
    final void setAdapter() {
        if (adapter == null) {
            adapter = new ChooseChildListAdapter(childBeansList, this);
            lvChild.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    private void getChildList() {
        // The observer is given this activity as its owner; its onSuccess rebuilds childBeansList
        // from ChildModel.
        ChildModel.getInstance().updateChildList().subscribe(new ChildListObserver(this, this));
    }

    public void postBindBabyAndChild(final String childId) {
        // BindChildObserver hides this loading indicator on both success and failure.
        startLoading();
        DeviceModel.getInstance().bindChildAndDevice(childId, deviceIdInOurSystem)
                .subscribe(new BindChildObserver(this, this));
    }

    /**
     * 先解绑云设备，然后删除本地数据库中的数据，最后页面跳转
     */
    private void unBindDevice() {
        // On success, the device list refresh event is posted and the id is removed from
        // DeviceModel's cache before the delayed navigation; a failure only hides loading and
        // shows the message of a non-null exception.
        DeviceModel.getInstance().unbindDeviceSafe(deviceIdInOurSystem)
                .subscribe(new UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(Boolean booleanBaseResponse) {
                        // This stopLoading also runs when onViewClicked took its null-device path,
                        // where no loading was started.
                        stopLoading();

                        EventBus.getDefault().post(new RefreshDeviceListEvent());
                        DeviceModel.getInstance().deleteDeviceIdFromCache(deviceIdInOurSystem);

                        // The home screen opens 500 ms after the unbind succeeds, and this one closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NewHomeActivity.Companion.start(SenseWindowSettingActivity.this);
                                finish();
                            }
                        }, 500);

                    }

                    @Override
                    public void onFail(ApiException e) {
                        stopLoading();

                        if (e != null) {
                            ToastUtil.showMsg(e.getDisplayMessage());
                        }
                    }
                });
    }
}
