/*
 * Shows the device management screen as two lists: rooms (children) that have devices, and base
 * stations plus devices not assigned to any room. getBabyDeviceList runs on the first async load
 * and again on every RefreshDeviceListEvent posted through EventBus. It zips the locally read room
 * list, filtered on an io thread, with the network station-and-unbound-device result into one
 * DeviceDTO. BabyDeviceObserver then fills both list views on the main thread.
 * baseStationSetAdapter rebuilds baseStationAndDeviceBeansList, which the item click handler
 * indexes by position. Taps on either list open the screen that matches the item's kind or type,
 * and the add icon opens the bind-device chooser.
 */
package com.dravafen.baby.activity.appsetting;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.DeviceInfoActivity;
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity;
import com.dravafen.baby.activity.devicesetting.SenseSmokeSettingActivity;
import com.dravafen.baby.activity.devicesetting.SenseWindowSettingActivity;
import com.dravafen.baby.adapter.BabyDeviceListAdapter;
import com.dravafen.baby.adapter.DeviceListAdapter;
import com.dravafen.baby.base.ViewBindingBaseActivity;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.BaseStationAndDeviceBean;
import com.dravafen.baby.bean.BaseStationBean;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.call.DeviceClickListener;
import com.dravafen.baby.collection.annotation.CollectionEvent;
import com.dravafen.baby.event.RefreshDeviceListEvent;
import com.dravafen.baby.layout.databinding.ActivityManagerDeviceBinding;
import com.dravafen.baby.main2.babyscale.main.BabyScaleActivity;
import com.dravafen.baby.main2.plug.option.PlugOptionActivity;
import com.dravafen.baby.main2.plug.option.PowerStripOptionActivity02;
import com.dravafen.baby.main2.thermometer.main.ThermometerActivity;
import com.dravafen.baby.main2.video.setting.newset.VideoSettingActivity;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.sock.ui.SockSettingActivity;
import com.dravafen.baby.newhome.sock.ui.SockSettingBaseActivity;
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
import com.dravafen.baby.setting.station.ui.StationSettingActivity;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.video.VideoInfoActivity;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerDeviceActivity extends ViewBindingBaseActivity<ActivityManagerDeviceBinding> implements DeviceClickListener {
    /**
     * Rooms that still have devices, from the last successful load; null until then and replaced
     * wholesale on each load.
     */
    List<ChildBean> childBeanList = null;
    /**
     * Rows behind lvListDravafen, base stations first and then unassigned devices; a row's index
     * equals its list position, which the item click handler relies on.
     */
    private List<BaseStationAndDeviceBean> baseStationAndDeviceBeansList;
    /**
     * Base stations from the last load; addDevice only looks at the first entry's status.
     */
    private List<BaseStationBean.DataBean> baseStationBeanList;

    /**
     * Starts the screen with an intent carrying no extras; with a non-activity context Android
     * would need FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    @CollectionEvent(eventKey = "manager_devices")
    public static void start(Context context) {
        Intent intent = new Intent(context, ManagerDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityManagerDeviceBinding initViewBinding() {
        return ActivityManagerDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        showBack(true);
        setTitle(getString(R.string.settting_baby_device_manage));
        // The add icon is hidden by default in the shared title layout; initEvent wires it to
        // addDevice.
        binding.layoutTitle.imgvAdd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initSyncData() {

    }

    /**
     * 初始化监听事件
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        // Registration lets subscribeRefreshDeviceList receive RefreshDeviceListEvent, so other
        // screens can force a reload of both lists.
        EventBus.getDefault().register(this);
        binding.layoutTitle.imgvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDevice();
            }
        });
        // The position is used directly on baseStationAndDeviceBeansList, so the adapter must be
        // built from that same list in the same order, as baseStationSetAdapter does.
        binding.lvListDravafen.setOnItemClickListener((parent, view, position, id) -> {
            BaseStationAndDeviceBean baseStationAndDeviceBean = baseStationAndDeviceBeansList.get(position);
            if (baseStationAndDeviceBean.isBaseStation()) {
                // 单击基站项进入基站设置页面
                StationSettingActivity.Companion.start(ManagerDeviceActivity.this);
            } else {
                // Unassigned devices of type 7 open the scale screen and type 9 the thermometer;
                // every other type goes to the room chooser in assign-device mode with the device
                // id, client id and type.
                if (baseStationAndDeviceBean.getType() == 7) {
                    BabyScaleActivity.Companion.start(this, BabyScaleActivity.Companion.isConnect());
                } else if (baseStationAndDeviceBean.getType() == 9) {
                    ThermometerActivity.start(this);
                } else {
                    ChildOrRoomChooseActivity.Companion.startActivity(this, ChildOrRoomChooseActivity.Companion.getOPTION_TYPE_ASSIGN_DEVICE(), baseStationAndDeviceBean.getId(), baseStationAndDeviceBean.getClient_id(), baseStationAndDeviceBean.getType());
                }
            }
        });
    }

    @Override
    protected void initAsyncData() {
        super.initAsyncData();
        // First load of both lists; later reloads come only from RefreshDeviceListEvent.
        getBabyDeviceList();
    }

    // 添加设备按钮
    private void addDevice() {
        // Every branch opens the same chooser, so the outcome is the same whether there is no
        // station, an online one (status 1) or an offline one.
        if (baseStationBeanList == null || baseStationBeanList.isEmpty()) {
            // 基站为空
            ChooseDevice2BindActivity.start(activity);
        } else {
            if (baseStationBeanList.get(0).getStatus() == 1) {
                // 基站在线
                ChooseDevice2BindActivity.start(activity);
            } else {
                // 基站不在线
                ChooseDevice2BindActivity.start(activity);
            }
        }
    }

    /**
     * 点击设备列表进入设备详情页
     */
    @Override
    public void onClickDevice(ChildBean childBean, DeviceBean deviceBean) {
        // Both beans are needed below, since routing reads the device's kind and the room's share
        // flag and nickname.
        if (deviceBean == null || childBean == null) {
            return;
        }
        Log.i(TAG, "clickDevice: 点击设备进入设备详情界面 " + deviceBean.getType() + deviceBean.getId());
        int type = deviceBean.getType();
        // Branches are tested in order and the first match wins, so the isSock, isBaby/isFever and
        // isCamera checks take precedence over the numeric type checks that follow. For baby,
        // fever and camera devices, a shared room opens a read-only info page and an owned room
        // opens settings; camera pages are keyed by client id, the others by device id.
        if (deviceBean.isSock()) {
            SockSettingBaseActivity.start(this, SockSettingActivity.class, deviceBean.getId());
        } else if (deviceBean.isBaby() || deviceBean.isFever()) {
            if (childBean.isShare()) {
                DeviceInfoActivity.start(activity, deviceBean.getId());
            } else {
                BabySettingActivity.start(this, deviceBean.getId());
            }
        } else if (deviceBean.isCamera()) {
            if (childBean.isShare()) {
                VideoInfoActivity.start(activity, deviceBean.getClient_id());
            } else {
                VideoSettingActivity.Companion.start(this, deviceBean.getClient_id());
            }
        } else if (type == 5) {//烟感
            SenseSmokeSettingActivity.start(this, deviceBean.getClient_id(), deviceBean.getId(), "0", childBean.getNickname());
        } else if (type == 4) {//窗磁
            SenseWindowSettingActivity.start(this, deviceBean.getClient_id(), deviceBean.getId(), "0", childBean.getNickname());
        } else if (type == 11) {
            PlugOptionActivity.Companion.start(this, deviceBean.getClient_id(), deviceBean.getId(), childBean.getNickname());
        } else if (type == 12) {
            // Type 12 in a shared room falls through with no action, as does any type not listed
            // here.
            if (!childBean.isShare()) {
                PowerStripOptionActivity02.Companion.start(this, deviceBean.getClient_id(), deviceBean.getId(), deviceBean.getName());
            }
        } else if (type == 9) {
            ThermometerActivity.start(this);
        }
    }

    /**
     * 订阅刷新设备列表事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeRefreshDeviceList(RefreshDeviceListEvent refreshDeviceListEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so the loading view can be updated
        // right away.
        getBabyDeviceList();
    }

    /**
     * 获取绑定基站和设备列表数据
     */
    private void getBabyDeviceList() {
        // Both outcomes later call setLoadSuccess on this view, so the loading state never
        // outlives the request.
        binding.plvLoadingView.setLoadingStatus(2);
        DeviceModel deviceModel = DeviceModel.getInstance();
        // zip pairs the first item of each source, so the DeviceDTO appears only after both the
        // local room read and the network call have emitted; an error from either source goes to
        // onFail instead.
        Observable.zip(Observable.create(new ObservableOnSubscribe<List<ChildBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ChildBean>> emitter) throws Exception {
                        //房间列表
                        List<ChildBean> childBeanList = ChildModel.getInstance().getAllChild();
                        // The iterator's own remove is used because removing through the list
                        // during a for-each loop would throw ConcurrentModificationException.
                        // Example: rooms A (2 devices), B (none), C (1) leave [A, C].
                        Iterator<ChildBean> iterator = childBeanList.iterator();
                        while (iterator.hasNext()) {
                            ChildBean childBean = iterator.next();
                            //排除过滤没有设备的房间
                            if (!childBean.hasDevice()) {
                                iterator.remove();
                            }
                        }
                        emitter.onNext(childBeanList);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), deviceModel.getUnBindStationAndDevice(),
                new BiFunction<List<ChildBean>, DeviceDTO, DeviceDTO>() {
                    @Override
                    public DeviceDTO apply(List<ChildBean> childBeans, DeviceDTO deviceDTO) throws Exception {
                        deviceDTO.childBeans = childBeans;
                        return deviceDTO;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BabyDeviceObserver(this, this));
    }

    /**
     * Static, so it holds the activity only through its explicit field; the activity is also
     * passed as the LifecycleOwner given to UISafeBaseObserver.
     */
    static class BabyDeviceObserver extends UISafeBaseObserver<DeviceDTO, LifecycleOwner> {

        final ManagerDeviceActivity deviceActivity;

        BabyDeviceObserver(ManagerDeviceActivity deviceActivity, LifecycleOwner viewLifecycleOwner) {
            super(viewLifecycleOwner);
            this.deviceActivity = deviceActivity;
        }

        @Override
        public void onSuccess(DeviceDTO deviceDTO) {
            Log.i(deviceActivity.TAG, "onBindBabyList: 获取绑定设备信息 基站: " + new Gson().toJson(deviceDTO.baseStationBean) + " 未绑定设备列表: " + new Gson().toJson(deviceDTO.unBindBabyList));
            deviceActivity.binding.plvLoadingView.setLoadSuccess();
            // The station list is rebuilt first, then the room list gets a fresh
            // BabyDeviceListAdapter over the new rooms, with the activity passed in as a
            // constructor argument.
            deviceActivity.baseStationSetAdapter(deviceDTO);
            deviceActivity.childBeanList = deviceDTO.childBeans;
            BabyDeviceListAdapter babyDeviceListAdapter = new BabyDeviceListAdapter(deviceActivity.childBeanList, deviceActivity, deviceActivity.activity);
            deviceActivity.binding.lvList.setAdapter(babyDeviceListAdapter);
        }

        @Override
        public void onFail(ApiException e) {
            // On failure both lists keep whatever they showed before; a toast appears only when
            // the exception carries a non-empty display message.
            Log.e(deviceActivity.TAG, "onQueryError: 获取绑定设备信息报错", e);
            deviceActivity.binding.plvLoadingView.setLoadSuccess();
            if (StringUtil.isNotEmpty(e.getDisplayMessage())) {
                ToastUtil.showError(e.getDisplayMessage());
            }
        }
    }

    /**
     * 待绑定基站和设备列表
     */
    final void baseStationSetAdapter(ManagerDeviceActivity.DeviceDTO deviceDTO) {
        // Expects baseStationBean and its data list to be present, since both are dereferenced
        // without checks; unBindBabyList may be null, in which case only stations are listed.
        AllDeviceResponse allDeviceResponse = deviceDTO.unBindBabyList;
        BaseStationBean baseStationBean = deviceDTO.baseStationBean;

        baseStationBeanList = baseStationBean.getData();
        // The same list instance is cleared and refilled so the click handler's field always
        // points at the rows now shown.
        if (baseStationAndDeviceBeansList == null) {
            baseStationAndDeviceBeansList = new ArrayList<>();
        } else {
            baseStationAndDeviceBeansList.clear();
        }

        // Example: one station and two unassigned devices give three rows; position 0 is the
        // station, and positions 1 and 2 are the devices in response order.
        if (!baseStationBean.getData().isEmpty()) {
            for (BaseStationBean.DataBean dataBean : baseStationBean.getData()) {
                BaseStationAndDeviceBean baseStationAndDeviceBean = new BaseStationAndDeviceBean();
                baseStationAndDeviceBean.setId(dataBean.getId());
                baseStationAndDeviceBean.setClient_id(dataBean.getClient_id());
                baseStationAndDeviceBean.setStatus(dataBean.getStatus());
                baseStationAndDeviceBean.setBaseStation(true);
                baseStationAndDeviceBean.setName(dataBean.getName());
                baseStationAndDeviceBeansList.add(baseStationAndDeviceBean);
            }
        }
        if (allDeviceResponse != null) {
            if (allDeviceResponse.hasNoChild()) {
                for (DeviceBean deviceBean : allDeviceResponse.getNoChildDevices()) {
                    BaseStationAndDeviceBean baseStationAndDeviceBean = new BaseStationAndDeviceBean();
                    baseStationAndDeviceBean.setId(deviceBean.getId());
                    baseStationAndDeviceBean.setClient_id(deviceBean.getClient_id());
                    baseStationAndDeviceBean.setStatus(deviceBean.getStatus());
                    baseStationAndDeviceBean.setIs_blue(deviceBean.getIs_blue());
                    // Device rows are flagged as non-stations and carry their type, which the
                    // click handler uses to pick a screen; station rows never have a type set.
                    baseStationAndDeviceBean.setBaseStation(false);
                    baseStationAndDeviceBean.setType(deviceBean.getType());
                    baseStationAndDeviceBean.setSub_type(deviceBean.getSub_type());
                    baseStationAndDeviceBean.setName(deviceBean.getName());
                    baseStationAndDeviceBeansList.add(baseStationAndDeviceBean);
                }
            }
        }
        // With no rows, the title and list are hidden but keep their previous adapter; a later
        // non-empty load makes them visible again with a new adapter.
        if (baseStationAndDeviceBeansList.isEmpty()) {
            binding.tvDeviceTitle.setVisibility(View.GONE);
            binding.lvListDravafen.setVisibility(View.GONE);
        } else {
            binding.tvDeviceTitle.setVisibility(View.VISIBLE);
            binding.lvListDravafen.setVisibility(View.VISIBLE);
            DeviceListAdapter deviceListAdapter = new DeviceListAdapter(baseStationAndDeviceBeansList, this);
            binding.lvListDravafen.setAdapter(deviceListAdapter);
        }
    }

    /**
     * Carrier for one zipped load: the network observable supplies an instance, and the zip
     * function sets childBeans on it before it reaches BabyDeviceObserver.
     */
    public static class DeviceDTO {
        /**
         * 基站列表
         */
        public BaseStationBean baseStationBean;
        /**
         * 房间列表
         */
        public List<ChildBean> childBeans;
        /**
         * 未绑定设备列表
         */
        public AllDeviceResponse unBindBabyList;
        /**
         * 基站下的未绑定设备
         */
        public List<DeviceBean> bbDeviceByStation;
    }
}
