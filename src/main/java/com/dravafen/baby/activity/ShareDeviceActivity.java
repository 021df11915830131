/*
 * Shows the users that the current home's devices are shared with, and shares devices with another
 * account by email. getSharedUserList compares the SDK's share list with the server's list and
 * asks the server to cancel records whose member id the SDK no longer reports. It then fills
 * validUsers and the RecyclerView from what remains. The confirm button filters the children and
 * their devices, runs one SDK share query per child, and only after every per-child stream
 * completes posts the grouped share to the server in shareToDravaFen. validUsers is shared by the
 * list, the duplicate-email check and onDelete.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.adapter.SharedUserAdapter;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.request.CancelShareRequest;
import com.dravafen.baby.api.response.SharedUser;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.layout.databinding.ActivitySharedDeviceBinding;
import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.sharepreference.SpTuya;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDeviceActivity extends BaseActivity implements SharedUserAdapter.OnDeleteCallback {

    /**
     * View binding inflated in onCreate; every later method reads the email field and list through
     * it, so it must be set before initEvent registers the click listener.
     */
    ActivitySharedDeviceBinding binding;
    /**
     * Reset to 0 on each tap of the confirm button, before any sharing work starts.
     */
    int delayTime = 0;
    /**
     * Sent as the member_id form field in shareToDravaFen.
     */
    long memeberId = 0L;

    private SharedUserAdapter userAdapter;
    /**
     * Rows currently shown; the confirm handler checks new emails against it and onDelete removes
     * rows from it.
     */
    List<SharedUser.Data> validUsers = new ArrayList<>();

    /**
     * Groups a child id with its device list and a member id; the share flow emits one per child,
     * using 0L when that child had no device that needed an SDK share.
     */
    static class ChildMember {
        public String childId;
        public List<DeviceBean> devices;
        public Long memberId;

        public ChildMember(String childId, List<DeviceBean> devices, Long memberId) {
            this.childId = childId;
            this.devices = devices;
            this.memberId = memberId;
        }
    }


    /**
     * Needs no extras; the screen loads everything from stored preferences and singletons.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareDeviceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySharedDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showBack(true);
        initEvent();
        // The list is requested for every account; the branch below only decides whether the share
        // form is shown.
        getSharedUserList();
        String userName = SPUtils.getString("userName");
        // A user name containing either fixed domain substring hides the title, member heading,
        // email row and confirm button. This leaves only the shared-members list, under a
        // different screen title.
        boolean isInternalAccount = !TextUtils.isEmpty(userName) &&
                (userName.contains("bccto.cc") || userName.contains("company.example"));
        if (isInternalAccount) {
            setTitle(getResources().getString(R.string.shared_members));
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvTitleMember.setVisibility(View.GONE);
            binding.llEmail.setVisibility(View.GONE);
            binding.btConfirm.setVisibility(View.GONE);
        } else {
            setTitle(getResources().getString(R.string.share_devices));
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitleMember.setVisibility(View.VISIBLE);
            binding.llEmail.setVisibility(View.VISIBLE);
            binding.btConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the SDK query and the server query in sequence and shows the filtered server records.
     * The SDK callback feeds the emitter, so nothing below runs until it emits.
     */
    final void getSharedUserList() {
        startLoading();
        // No subscribeOn is set, so the SDK call starts on the calling thread; the observeOn below
        // moves the map, with its blocking network call, onto an io thread.
        Observable.<List<SharedUserInfoBean>>create(emitter -> ThingHomeSdk.getDeviceShareInstance()
                        .queryUserShareList(SpTuya.getInstance().getHomeId(), new SharedUserListCallback(this, emitter)))
                .observeOn(Schedulers.io())
                .map(list -> {
                    // blockingSingle is safe here only because the map already runs on the io
                    // thread.
                    SharedUser value = NetWorks.getInstance()
                            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getShareUserList())
                            .blockingSingle();
                    // Stays null when the server returns no records. A null result from map ends
                    // the stream through the error consumer, so loading stops and the old list
                    // stays on screen.
                    List<SharedUser.Data> datas = null;
                    if (value != null) {
                        if (value.data != null && !value.data.isEmpty()) {
                            Log.i(TAG, "onCreate: 已经分享的用户 " + new Gson().toJson(value));
                            datas = new ArrayList<>();
                            // With an empty SDK list, every server record with a real member id is
                            // cancelled and only member_id "0" records are kept.
                            if (list == null || list.isEmpty()) {// tuya后台已经没有了数据
                                for (SharedUser.Data data : value.data) {
                                    if (!"0".equals(data.member_id)) {// member_id 为0的记录直接保留
                                        CancelShareRequest request = new CancelShareRequest(data.id);
                                        // Each cancel is subscribed without waiting, so the
                                        // returned list does not depend on whether the cancel
                                        // succeeds.
                                        NetWorks.getInstance()
                                                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).cancelShare(request.getParams()))
                                                .subscribe(baseResponse -> {
                                                    Log.i(TAG, "apply: tuya后台无，需要解绑成功");
                                                }, e -> {
                                                    Log.e(TAG, "apply: tuya后台无，需要解绑报错", e);
                                                });
                                    } else {
                                        datas.add(data);
                                    }
                                }
                            } else {
                                for (SharedUser.Data data : value.data) {
                                    boolean isExist = false;// tuya后台包含本地分享的用户
                                    for (SharedUserInfoBean tuyaUser : list) {
                                        // Matching is by string form: an SDK member id of 12345
                                        // becomes "12345" and matches a record whose member_id is
                                        // "12345".
                                        if (String.valueOf(tuyaUser.getMemeberId()).equals(data.member_id)) {
                                            isExist = true;
                                        }
                                    }
                                    // A record is dropped only when it has a real member id and no
                                    // SDK user matches it.
                                    if (!isExist && !"0".equals(data.member_id)) {//tuya后台已经没有了,并且本地数据member_id不为0
                                        CancelShareRequest request = new CancelShareRequest(data.id);
                                        NetWorks.getInstance()
                                                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).cancelShare(request.getParams()))
                                                .subscribe(baseResponse -> {
                                                    Log.i(TAG, "apply: tuya后台无，需要解绑成功");
                                                }, e -> {
                                                    Log.e(TAG, "apply: tuya后台无，需要解绑报错", e);
                                                });
                                    } else {// tuya后台仍有该用户，或者member_id为0
                                        datas.add(data);
                                    }
                                }
                            }
                        }
                    }
                    return datas;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SharedUser.Data>>() {
                    @Override
                    public void accept(List<SharedUser.Data> datas) {
                        stopLoading();
                        initViewList(datas);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        stopLoading();
                        Log.e(TAG, "getSharedUserList: 获取分享列表报错", throwable);
                    }
                });
    }

    /**
     * Builds a new adapter on every refresh over validUsers itself, registering this activity as
     * the delete callback.
     */
    private void initViewList(List<SharedUser.Data> datas) {
        validUsers.clear();
        validUsers.addAll(datas);
        userAdapter = new SharedUserAdapter(validUsers, binding.rvUserList);
        userAdapter.setCallback(this);
        binding.rvUserList.setAdapter(userAdapter);
        binding.rvUserList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 取消分享
     */
    @Override
    public void onDelete(SharedUser.Data data) {
        // The SDK removal runs first and the server cancel only after it emits the record id, so
        // the row leaves the list only when the server confirms.
        startLoading();
        Observable.<Integer>create(emitter -> {
                    // Records with member_id "0" have no SDK counterpart, so their id is emitted
                    // at once and only the server cancel runs.
                    if ("0".equals(data.member_id)) {// member_id 为0时无需在tuya移除
                        emitter.onNext(data.id);
                    } else {
                        // member_id is parsed as a long for the SDK; the callback is handed the
                        // emitter and decides what id, if any, reaches the server step.
                        ThingHomeSdk.getDeviceShareInstance()
                                .removeUserShare(Long.parseLong(data.member_id), new ShareDeviceActivity$7(this, emitter, data));
                    }
                })
                .subscribe(id -> {
                    CancelShareRequest request = new CancelShareRequest(id);
                    NetWorks.getInstance()
                            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).cancelShare(request.getParams()))
                            .subscribe(baseResponse -> {
                                showSuccessMsg(getString(R.string.remove_successfully));
                                stopLoading();
                                // The row is removed only if it is still present, then the whole
                                // adapter is refreshed.
                                if (validUsers.contains(data)) {
                                    validUsers.remove(data);
                                    userAdapter.notifyDataSetChanged();
                                }
                            }, e -> {
                                Log.e(TAG, "onDelete: 取消分享报错", e);
                                ToastUtil.showMsg(e.getMessage());
                                stopLoading();
                            });
                });
    }

    private void initEvent() {
        binding.btConfirm.setOnClickListener(v -> {
            delayTime = 0;
            Log.i(TAG, "initEvent: 点击分享按钮");
            // Trimmed before validation and before the duplicate check.
            String email = binding.etEmail.getText().toString().trim();
            if (!StringUtil.isEmail(email) || StringUtil.isEmpty(email)) {
                showErrorMsg(getString(R.string.please_enter_email));
                return;
            }
            List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
            String curChildId = ChildModel.getInstance().getCurrentSelectChildId();
            // Returns before startLoading, so no spinner is left running when there are no
            // children.
            if (allChild == null || allChild.isEmpty()) {
                Log.i(TAG, "initEvent: 没有孩子，不进行分享逻辑");
                return;
            }
            for (SharedUser.Data validUser : validUsers) {
                if (email.equals(validUser.email)) {
                    showErrorMsg(getString(R.string.repeat_sharing));
                    return;
                }
            }
            startLoading();

            // The chain below runs on an io thread through subscribeOn, so the database and
            // preference lookups in the filters stay off the main thread.
            Observable.fromIterable(allChild)
                    .filter(childBean -> { // 先过滤出孩子对象不为空，该孩子不是被分享的，并且孩子的设备列表不为空
                        // curChildId is used only in this log line; every child in the list is
                        // considered, not just the selected one.
                        if (childBean == null) {
                            Log.i(TAG, "initEvent: 选中孩子的id " + curChildId + " 但是孩子列表中没有");
                            return false;
                        } else if (childBean.isShare()) {
                            Log.i(TAG, "initEvent: 过滤分享的孩子");
                            return false;
                        } else if (childBean.getDevice() == null) {
                            Log.i(TAG, "initEvent: 选中的孩子没有绑定的设备");
                            return false;
                        }
                        return true;
                    })
                    .filter(new Predicate<ChildBean>() {
                        @Override
                        public boolean test(ChildBean childBean) {
                            List<DeviceBean> deviceList = new ArrayList<>();
                            // 过滤可以分享出去的设备：蓝牙版本和已分享的设备不需要分享
                            for (DeviceBean bean : childBean.getDevice()) {
                                // Types 1 and 6 count as shareable unless they are Bluetooth.
                                // Cameras count unless the bound-camera lookup says they are
                                // already shared. Any other device counts unless the stored SDK
                                // device record says it is shared.
                                if ((bean.getType() == 1 || bean.getType() == 6) && bean.isBlue()) {
                                    Log.i(TAG, "initEvent: baby 蓝牙版本，无需分享");
                                    continue;
                                } else if (bean.getType() == 1 || bean.getType() == 6) {
                                    deviceList.add(bean);
                                    continue;
                                } else if (bean.isCamera()) {
                                    DeviceBasicInfoEntity deviceBean = new DeviceBasicInfoEntity();
                                    deviceBean.setUserId(UserViewModel.getInstance().getUserId());
                                    deviceBean.setUuid(bean.getUuid());
                                    DeviceBasicInfoEntity device = DeviceModel.getInstance().getSingleBoundCameraByCondition(deviceBean);
                                    if (null == device || !device.isShare()) { // 为空或者未分享，需要分享
                                        deviceList.add(bean);
                                    }
                                    continue;
                                }
                                TuyaDeviceBean tuyaDeviceBean = SPTuyaDevice.getTuyaDeviceByDevId(bean.getClient_id());
                                if (tuyaDeviceBean == null || !tuyaDeviceBean.isShare()) { // 为空或者未分享，需要分享
                                    deviceList.add(bean);
                                } else {
                                    Log.i(TAG, "initEvent: 已经是tuya的分享设备了");
                                }
                            }
                            // A child with no device left after these checks is dropped from the
                            // stream.
                            if (deviceList.isEmpty()) {
                                Log.i(TAG, "initEvent: " + childBean.getNickname() + "没有可以分享的设备");
                                return false;
                            }
                            return true;
                        }
                    })
                    .switchIfEmpty(new Observable<ChildBean>() {
                        @Override
                        protected void subscribeActual(Observer<? super ChildBean> observer) {
                            // Reached only when no child passes both filters; the error consumer
                            // then shows this message and stops loading.
                            observer.onError(new RuntimeException(getString(R.string.str_device_share_no_device)));
                        }
                    })
                    .flatMap(new Function<ChildBean, ObservableSource<ChildMember>>() {
                        @Override
                        public ObservableSource<ChildMember> apply(ChildBean childBean) throws Exception {
                            // Uses the child's full device list, not the subset built in the
                            // previous filter.
                            List<DeviceBean> device = childBean.getDevice();
                            return Observable.create(emitter -> {
                                List<String> deviceIds = new ArrayList<>();// 需要分享的设备
                                for (DeviceBean bean : device) {
                                    // Types 1 and 6 never go to the SDK share. A child whose only
                                    // shareable devices are non-Bluetooth type 1 or 6 therefore
                                    // passes the filter above but ends with empty deviceIds and
                                    // takes the else branch.
                                    if (bean.getType() == 1 || bean.getType() == 6) {
                                        continue;
                                    } else if (bean.isCamera()) {
                                        DeviceBasicInfoEntity deviceBean = new DeviceBasicInfoEntity();
                                        deviceBean.setUserId(UserViewModel.getInstance().getUserId());
                                        deviceBean.setUuid(bean.getUuid());
                                        DeviceBasicInfoEntity boundCamera = DeviceModel.getInstance().getSingleBoundCameraByCondition(deviceBean);
                                        if (null == boundCamera || !boundCamera.isShare()) { // 为空或者未分享，需要分享
                                            deviceIds.add(bean.getClient_id());
                                        }
                                        continue;
                                    }
                                    TuyaDeviceBean tuyaDeviceBean = SPTuyaDevice.getTuyaDeviceByDevId(bean.getClient_id());
                                    if (tuyaDeviceBean == null || !tuyaDeviceBean.isShare()) { // 为空或者未分享，需要分享
                                        deviceIds.add(bean.getClient_id());
                                    } else {
                                        Log.i(TAG, "initEvent: 已经是tuya的分享设备了");
                                    }
                                }
                                if (!deviceIds.isEmpty()) {
                                    // The callback receives the email, emitter, ids and child, so
                                    // this child's stream finishes only when that callback signals
                                    // the emitter.
                                    ThingHomeSdk.getDeviceShareInstance()
                                            .queryUserShareList(SpTuya.getInstance().getHomeId(),
                                                    new ShareDeviceActivity$3(ShareDeviceActivity.this, email, emitter, deviceIds, childBean, device));
                                } else {
                                    // Example: a child with one non-Bluetooth type 6 device emits
                                    // ChildMember(childId, devices, 0L) and completes straight
                                    // away.
                                    emitter.onNext(new ChildMember(childBean.getId(), device, 0L));// 没有需要在tuya分享的设备
                                    emitter.onComplete();
                                }

                            });
                        }
                    })
                    .flatMap(childMember -> Observable.create(new ObservableOnSubscribe<BaseResponse>() {
                        @Override
                        public void subscribe(ObservableEmitter<BaseResponse> emitter) throws Exception {
                            emitter.onNext(new BaseResponse());
                            emitter.onComplete();
                        }
                    }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> {
                                Log.i(TAG, "onSuccess: 分享设备成功");
                            }, e -> {
                                // Only this error path stops loading here; the completion path
                                // leaves the loading state for the server request to handle.
                                Log.e(TAG, "error: 分享设备失败", e);
                                stopLoading();
                                if (e instanceof ApiException) {
                                    ToastUtil.showError(((ApiException) e).getDisplayMessage());
                                } else {
                                    ToastUtil.showError(e.getMessage());
                                }
                            },
                            () -> { // 后台分享设备
                                Log.i(TAG, "initEvent: 需要等待都调用完毕之后，才进行UI更新");
                                shareToDravaFen(allChild);
                            });
        });
    }

    /**
     * Collects ids of non-null devices not already marked shared and shares them to the email
     * currently in the field, under the stored home id and the account's country code.
     */
    private void shareToTuya(List<TuyaDeviceBean> devices, List<ChildBean> allChild) {
        ArrayList<String> devIds = new ArrayList<>();
        for (TuyaDeviceBean device : devices) {
            if (device != null && !device.isShare()) {
                devIds.add(device.getDevId());
            }
        }
        ThingHomeSdk.getDeviceShareInstance()
                .addShareWithHomeId(SpTuya.getInstance().getHomeId(), TuyaAccountManager.getTuyaManager().getCountryCode(),
                        binding.etEmail.getText().toString(), devIds, new ShareDeviceActivity$5(this, allChild, devIds));
    }

    /**
     * 服务器维护的分享关系
     */
    final void shareToDravaFen(List<ChildBean> allChild) {
        // Builds form fields keyed per child and device; for example, child "7" with device id 42
        // gives key "group[7][42]" with value "42".
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < allChild.size(); i++) {
            ChildBean childBean = allChild.get(i);
            // Children already shared to this account are skipped, and Bluetooth devices below are
            // skipped. Other device types, including cameras and types 1 and 6, are all sent.
            if (childBean.isShare()) {
                continue;
            }
            List<DeviceBean> device = childBean.getDevice();
            for (int j = 0; j < device.size(); j++) {
                if (device.get(j).isBlue()) { // 蓝牙设备跳过分享
                    continue;
                }
                // key 为 group[孩子id][设备id]
                hashMap.put("group[" + childBean.getId() + "][" + device.get(j).getId() + "]", device.get(j).getId() + "");
            }
        }
        // The email field is read again here rather than reusing the trimmed value checked in the
        // click handler.
        hashMap.put("email", binding.etEmail.getText().toString());
        hashMap.put("member_id", memeberId + "");
        // The result goes to a separate observer built with this activity.
        NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).shareUser(hashMap))
                .subscribe(new ShareDeviceActivity$6(this, this));
    }

}
