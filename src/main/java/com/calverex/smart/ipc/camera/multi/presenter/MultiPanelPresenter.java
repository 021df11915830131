/*
 * Presenter that loads the cameras for a multi-view panel and keeps a full list plus a per-room
 * subset for the view. onCreate reads the intent extras, then starts a background load. The load
 * takes one of two sources: the listed gateway sub-devices when any are given, otherwise the IPC
 * devices of the home. The load fills both lists on an io thread and hands the subset and the
 * preselected camera to the view on the main thread. updateRoomBean later rebuilds the subset from
 * the full list, and onDestroy cancels a pending load and clears both lists.
 */
package com.calverex.smart.ipc.camera.multi.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.camera.base.HomeDataManagerUtil;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.contract.IMultiModel;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.contract.IMultiView;
import com.calverex.smart.ipc.camera.multi.model.MultiPanelModel;
import com.calverex.smart.ipc.camera.multi.presenter.task.MultiDataTask;
import com.calverex.smart.ipc.camera.multi.utils.ListUtil;
import com.calverex.smart.ipc.panel.api.base.basemvp.BasePresenter;
import com.calverex.smart.ipc.panel.api.base.basemvp.livedata.LiveDataObserver;
import com.calverex.smart.sdk.bean.DeviceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MultiPanelPresenter extends BasePresenter<IMultiModel, IMultiView> implements IMultiPresenter {

    /**
     * Id of the camera to preselect; when null or empty the view receives no preselected camera.
     */
    private String mDevId;
    /**
     * Stays -1 only while no intent has been read; initData replaces a missing extra with the
     * current home id.
     */
    private long mHomeId;
    /**
     * Null means no room filter, so the current list holds every loaded camera.
     */
    private RoomBean mCurRoomBean;
    private boolean isPortrait = true;
    private HomeBean mHomeBean;
    /**
     * A non-empty list switches loading to gateway mode, which uses these ids instead of the
     * home's devices.
     */
    private ArrayList<String> subDeviceIds;
    private boolean isIPCGateWay;
    /**
     * Written on the io thread when loading finishes; null before that and after onDestroy.
     */
    private List<MultiCameraBean> mAllCameraList;
    /**
     * Either a copy of the full list or a room subset; each rebuild creates a new list instead of
     * editing the one already handed to the view.
     */
    private List<MultiCameraBean> mCurCameraList;   // 当前显示的 Camera 列表
    /**
     * Holds the load subscription so onDestroy can cancel it.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public IMultiModel getModel() {
        // Creates a new model on each call.
        return new MultiPanelModel();
    }

    @Override
    public void onCreate() {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops a load still in flight from calling onDataInit on a destroyed
        // view; nulling the lists afterwards makes updateRoomBean return early.
        mCompositeDisposable.dispose();
        mAllCameraList = null;
        mCurCameraList = null;
    }


    @Override
    public boolean isIPCGateWay() {
        return isIPCGateWay;
    }

    @Override
    public List<RoomBean> getRoomList() {
        // Null until the home has loaded, and in gateway mode, because only the home path sets
        // mHomeBean.
        return mHomeBean != null ? mHomeBean.getRooms() : null;
    }

    @Override
    public RoomBean getCurRoomBean() {
        return mCurRoomBean;
    }

    @Override
    public void updateRoomBean(RoomBean bean) {
        // The room is stored even before the list has loaded, but the subset is not rebuilt then,
        // and the later load starts from the unfiltered list.
        mCurRoomBean = bean;
        // The field is read once so that the null check and the loop below use the same list.
        List<MultiCameraBean> allCameraList = mAllCameraList;
        if (null == allCameraList) return;
        if (null == bean) {
            this.mCurCameraList = new ArrayList<>(allCameraList);
        } else {
            this.mCurCameraList = new ArrayList<>();
            // Keeps the room's device order and skips room devices that are not loaded cameras:
            // room devices A, B, C against loaded cameras C, A give the subset A, C.
            List<DeviceBean> deviceBeans = bean.getDeviceList();
            if (null != deviceBeans) {
                for (DeviceBean deviceBean : deviceBeans) {
                    MultiCameraBean cameraBean = getCameraBean(deviceBean, allCameraList);
                    if (null != cameraBean)
                        this.mCurCameraList.add(cameraBean);
                }
            }
        }
        // The view is notified even when the subset is empty.
        mIView.onDataChanged(mCurCameraList);
    }

    @Override
    public List<MultiCameraBean> getAllCameraList() {
        return mAllCameraList;
    }

    @Override
    public List<MultiCameraBean> getCameraList() {
        return mCurCameraList;
    }

    @Override
    public void onObserverChanged(String key, Object value, LiveDataObserver observer) {

    }

    private void initData() {
        Intent intent = mIView.getIntent();
        if (null != intent) {
            subDeviceIds = intent.getStringArrayListExtra("subDeviceIds");
            mDevId = intent.getStringExtra("extra_camera_uuid");
            // -1 marks a missing extra and is replaced by the current home id.
            mHomeId = intent.getLongExtra("homeId", -1L);
            if (mHomeId == -1) {
                mHomeId = FamilyManagerUtils.getCurrentHomeId();
            }
        }
        initCameraList();
    }


    /**
     * Loads the camera list in the background and reports the index of the requested device (-1 if absent).
     */
    private void initCameraList() {
        // Computed before subscribing, so the background code reads a settled mode.
        isIPCGateWay = null != subDeviceIds && subDeviceIds.size() > 0;
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<MultiCameraBean> tempList = null;
                if (isIPCGateWay) {
                    tempList = MultiDataTask.getDeviceList(subDeviceIds);
                } else {
                    IThingHomeDataManager service = HomeDataManagerUtil.getDataInstance();
                    if (service != null) {
                        mHomeBean = service.getHomeBean(mHomeId);
                    }
                    tempList = MultiDataTask.getDeviceList(mHomeBean);
                }
                mAllCameraList = tempList;
                // Both getDeviceList overloads return a non-null list, possibly empty, and at this
                // point the current list starts as a copy of the full list, whatever room was
                // chosen earlier.
                mCurCameraList = new ArrayList<>(mAllCameraList);
                if (!TextUtils.isEmpty(mDevId)) {
                    // Emits the index of the first camera whose id matches; a match at the third
                    // camera emits 2 and ends the subscription.
                    for (int i = 0; i < tempList.size(); i++) {
                        MultiCameraBean multiCameraBean = tempList.get(i);
                        String devId = multiCameraBean.getDeviceBean().getDevId();
                        if (TextUtils.equals(devId, mDevId)) {
                            emitter.onNext(i);
                            return;
                        }
                    }
                }
                // Reached when no id was given or nothing matched; getListObject then returns
                // null, so the view gets the list with no selection.
                emitter.onNext(-1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The index was computed on the full list, and it lines up here because
                        // the current list was just set to a copy of the full list.
                        mIView.onDataInit(mCurCameraList, ListUtil.getListObject(mCurCameraList, integer));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load leaves the view without initial data.
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * Linear search by device id, so filtering a room costs its device count times the camera
     * count; returns null when the list is null or has no match.
     */
    private MultiCameraBean getCameraBean(DeviceBean deviceBean, List<MultiCameraBean> tempList) {
        if (null == tempList) return null;
        for (MultiCameraBean multiCameraBean : tempList) {
            if (TextUtils.equals(multiCameraBean.getDeviceBean().getDevId(), deviceBean.getDevId())) {
                return multiCameraBean;
            }
        }
        return null;
    }

}
