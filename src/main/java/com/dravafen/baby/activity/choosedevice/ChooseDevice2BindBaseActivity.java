/*
 * Steers a chosen device type and subtype into a binding flow for subclass device-picking screens.
 * A pick goes through selectDevice, then checkHasStation, which fetches the station list. An
 * online first station leads straight to the child/room chooser. No station leads either to onSure
 * or to a dialog whose yes/no buttons call onSure/onCancel on this activity. Those two callbacks
 * fetch unbound devices and stop the flow when a blue device of type 1, 6 or 13 exists; otherwise
 * they open the chooser or the location-permission route. The selection is kept in fields so the
 * asynchronous callbacks can read it.
 */
package com.dravafen.baby.activity.choosedevice;

import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.TipAllowBLocationActivity;
import com.dravafen.baby.api.response.ExcludeDeviceResponse;
import com.dravafen.baby.base.ViewBindingBaseActivity;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.BaseStationBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.listener.OnPressedListener;
import com.dravafen.baby.main2.babyscale.bind.BabyScalePairingActivity;
import com.dravafen.baby.manager.DialogManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnPressedListener so the no-station dialog can report its yes/no choice straight back
 * to this activity; T is the view binding type a subclass supplies.
 */
public abstract class ChooseDevice2BindBaseActivity<T extends ViewBinding> extends ViewBindingBaseActivity<T> implements OnPressedListener {

    /**
     * Overwritten by checkHasStation before any request starts; the network callbacks read it
     * later instead of taking a parameter.
     */
    protected int currentSelectDeviceType = 1;
    /**
     * Read by the callbacks together with the type; -1 until checkHasStation stores a real
     * subtype.
     */
    protected int currentSelectDeviceSubType = -1;
    /**
     * Filled by initSyncData; isExclude treats null or empty as nothing excluded.
     */
    protected List<ExcludeDeviceResponse.ExcludeDevice> excludeDevices;

    @Override
    protected void initSyncData() {
        //将不需要显示的设备先过滤掉
        String json = SPUtils.getString("KEY_EXCLUDE_DEVICE_LIST");
        // Gson returns null for a missing or empty stored string, so the fallback below keeps the
        // list usable.
        excludeDevices = new Gson().fromJson(json, new TypeToken<List<ExcludeDeviceResponse.ExcludeDevice>>() {
        }.getType());
        if (excludeDevices == null) {
            excludeDevices = new ArrayList<>();
        }
        // An entry for type 13 is appended on each call. isExclude compares its -1 as a plain
        // value, so isExclude(13, -1) is true but isExclude(13, 5) is false.
        ExcludeDeviceResponse.ExcludeDevice excludeDevice = new ExcludeDeviceResponse.ExcludeDevice();
        excludeDevice.setType(13);
        excludeDevice.setSub_type(-1);
        excludeDevices.add(excludeDevice);
    }

    /**
     * The caller's sub_type -1 acts as a wildcard for the type. Example with an entry {1, 103}:
     * isExclude(1, -1) and isExclude(1, 103) are true, and isExclude(1, 102) is false.
     */
    protected boolean isExclude(int type, int sub_type) {
        if (excludeDevices == null || excludeDevices.isEmpty()) {
            return false;
        }

        for (ExcludeDeviceResponse.ExcludeDevice excludeDevice : excludeDevices) {
            if (excludeDevice.getType() == type) {
                if (sub_type == -1 || (sub_type == excludeDevice.getSub_type())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Stores the selection before starting the request, because both the success path and the
     * dialog callbacks read the fields rather than these arguments.
     */
    protected void checkHasStation(int deviceType, int subType) {
        currentSelectDeviceType = deviceType;
        currentSelectDeviceSubType = subType;
        startLoading();
        StationModel.getInstance().getStationListObservable().subscribe(new UISafeBaseObserver<BaseStationBean, LifecycleOwner>(this) {
            @Override
            public void onSuccess(BaseStationBean baseStationBean) {
                stopLoading();
                List<BaseStationBean.DataBean> stationBeans = baseStationBean.getData();
                // A null or empty list means no station. needShowStationTip decides whether to
                // skip the dialog and run onSure directly, or to show the no-station dialog with
                // this activity as its listener.
                if (stationBeans == null || stationBeans.isEmpty()) {
                    stopLoading();
                    if (needShowStationTip()){
                        onSure();
                    }else {
                        DialogManager.getDialogManager().dialogNoStation(ChooseDevice2BindBaseActivity.this, ChooseDevice2BindBaseActivity.this);
                    }

                } else if (stationBeans.get(0).getStatus() == 1) {
                    //绑定新添加的基站设备，直接是有基站
                    getAndSave2LocalStationInfo(String.valueOf(stationBeans.get(0).getId()));
                    // Only the first station's status is checked. The station-info request started
                    // just above is not awaited: the chooser opens at once with false and 2.
                    ChildOrRoomChooseActivity.Companion.start(ChooseDevice2BindBaseActivity.this, currentSelectDeviceType, currentSelectDeviceSubType, false, 2);
                } else {
                    // Any status other than 1 on the first station shows the station_off message
                    // instead of continuing.
                    stopLoading();
                    showErrorMsg(getResources().getString(R.string.station_off));
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On a failed request the spinner ends and the API's display message is shown; the
                // stored selection stays for a retry.
                stopLoading();
                showErrorMsg(e.getDisplayMessage());
            }
        });
    }

    /**
     * Fire-and-forget: StationInfoObserver persists the result, and nothing reports back to this
     * activity.
     */
    protected void getAndSave2LocalStationInfo(String stationId) {
        StationModel.getInstance().getStationInfoByStationId(stationId).subscribe(new StationInfoObserver(this, this));
    }

    /**
     * Reached from the dialog's yes button or directly from checkHasStation. A BLE baby device
     * already held blocks binding before any request is made.
     */
    @Override
    public void onSure() {
        Log.i(TAG, "onSure: 点击yes,用户选择有基站");
        //先判断有没有蓝牙设备
        if (BabyModel.getInstance().getBleDevice() != null) {
            showInfoMsg(getString(R.string.please_delete_baby));
            return;
        }

        // Loading starts in onRequestStart and ends in both onSuccess and onFail, so the spinner
        // closes on either outcome.
        DeviceModel.getInstance().getUnBindDevice().subscribe(new UISafeBaseObserver<AllDeviceResponse, LifecycleOwner>(this) {

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                startLoading();
            }

            @Override
            public void onSuccess(AllDeviceResponse allDeviceResponse) {
                stopLoading();
                boolean hasBlueDevice = false;
                // Null data means there are no unbound devices to conflict with, so the chooser
                // opens with true and 2.
                if (allDeviceResponse.getData() == null) {
                    ChildOrRoomChooseActivity.Companion.start(ChooseDevice2BindBaseActivity.this, currentSelectDeviceType, currentSelectDeviceSubType, true, 2);
                    return;
                }
                // The scan stops at the first device of type 1, 13 or 6 that reports isBlue; blue
                // devices of other types do not block.
                for (DeviceBean deviceBean : allDeviceResponse.getAllDevices()) {
                    if (deviceBean.getType() == 1 || deviceBean.getType() == 13 || deviceBean.getType() == 6) {
                        if (deviceBean.isBlue()) {
                            hasBlueDevice = true;
                            break;
                        }
                    }
                }

                // With no blocking device, the chooser opens with true and 2; otherwise the user
                // is asked to delete the existing baby device.
                if (!hasBlueDevice) {
                    ChildOrRoomChooseActivity.Companion.start(ChooseDevice2BindBaseActivity.this, currentSelectDeviceType, currentSelectDeviceSubType, true, 2);
                } else {
                    showInfoMsg(getString(R.string.please_delete_baby));
                }
            }

            @Override
            public void onFail(ApiException e) {
                stopLoading();
                ToastUtil.showError(e.getDisplayMessage());
            }
        });

    }

    @Override
    public void onCancel() {
        // Same checks as onSure but with the need_station_to_connect message and different
        // targets, because this path binds without a station.
        Log.i(TAG, "onCancel: 点击no,用户选择没有基站");
        //先判断有没有蓝牙设备
        if (BabyModel.getInstance().getBleDevice() != null) {
            showInfoMsg(getString(R.string.need_station_to_connect));
            return;
        }

        DeviceModel.getInstance().getUnBindDevice().subscribe(new UISafeBaseObserver<AllDeviceResponse, LifecycleOwner>(this) {

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                startLoading();
            }

            @Override
            public void onSuccess(AllDeviceResponse allDeviceResponse) {
                stopLoading();
                boolean hasBlueDevice = false;
                if (allDeviceResponse.getData() == null) {
                    // Android 10 and newer go through the background-location check. Older
                    // versions open directly: type 7 to baby scale pairing, any other type to the
                    // chooser with false and 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //判断是不是已经打开了始终允许，打开了就直接到蓝牙配网里，没打开就提示如何打开始终允许
                        gotoSettingAlwaysAllowLocation(currentSelectDeviceType, currentSelectDeviceSubType);
                    } else {
                        if (currentSelectDeviceType == 7) {
                            BabyScalePairingActivity.Companion.start(ChooseDevice2BindBaseActivity.this.activity);
                        } else {
                            ChildOrRoomChooseActivity.Companion.start(ChooseDevice2BindBaseActivity.this, currentSelectDeviceType, currentSelectDeviceSubType, false, 1);
                        }
                    }
                    return;
                }
                // Same type set as onSure in a different order; the first blue match ends the
                // loop.
                for (DeviceBean deviceBean : allDeviceResponse.getAllDevices()) {
                    if (deviceBean.getType() == 1 || deviceBean.getType() == 6 || deviceBean.getType() == 13) {
                        if (deviceBean.isBlue()) {
                            hasBlueDevice = true;
                            break;
                        }
                    }
                }

                // This repeats the null-data routing above, reached only when no blocking blue
                // device was found.
                if (!hasBlueDevice) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //判断是不是已经打开了始终允许，打开了就直接到蓝牙配网里，没打开就提示如何打开始终允许
                        gotoSettingAlwaysAllowLocation(currentSelectDeviceType, currentSelectDeviceSubType);
                    } else {
                        if (currentSelectDeviceType == 7) {
                            BabyScalePairingActivity.Companion.start(ChooseDevice2BindBaseActivity.this.activity);
                        } else {
                            ChildOrRoomChooseActivity.Companion.start(ChooseDevice2BindBaseActivity.this, currentSelectDeviceType, currentSelectDeviceSubType, false, 1);
                        }
                    }
                } else {
                    // A blue device of type 1, 6 or 13 blocks binding without a station.
                    showInfoMsg(getString(R.string.need_station_to_connect));
                }
            }

            @Override
            public void onFail(ApiException e) {
                stopLoading();
                ToastUtil.showError(e.getDisplayMessage());
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name. Pairing opens when background location is
     * granted, or on Android 12 and newer without checking it. Example: Android 11 without the
     * grant opens TipAllowBLocationActivity with the type and subtype, while Android 12 goes
     * straight on.
     */
    protected void gotoSettingAlwaysAllowLocation(int currentSelectDeviceType, int currentSelectDeviceSubType) {
        boolean alwaysAllow = XXPermissions.isGranted(this, "android.permission.ACCESS_BACKGROUND_LOCATION");
        if (alwaysAllow || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (currentSelectDeviceType == 7) {
                BabyScalePairingActivity.Companion.start(activity);
            } else {
                ChildOrRoomChooseActivity.Companion.start(ChooseDevice2BindBaseActivity.this, currentSelectDeviceType, currentSelectDeviceSubType, false, 1);
            }
        } else {
            //弹框告诉用户要开启始终允许
            TipAllowBLocationActivity.start(ChooseDevice2BindBaseActivity.this, currentSelectDeviceType, currentSelectDeviceSubType);
        }
    }

    /**
     * Entry point for a tapped device. A held BLE baby device shows an error toast here, whereas
     * onSure shows an info message.
     */
    protected void selectDevice(int type, int subType) {
        Log.i(TAG, "selectDevice: 点击绑定设备 " + type);
        if (BabyModel.getInstance().getBleDevice() != null) {
            ToastUtil.showError(getResources().getString(R.string.please_delete_baby));
            return;
        }
        checkHasStation(type, subType);
    }

    /**
     * The default false makes an empty station list show the no-station dialog; a subclass
     * returning true skips the dialog and goes straight to onSure.
     */
    protected boolean needShowStationTip() {
        return false;
    }

    /**
     * Maps type and subtype to a product page. Combinations without a mapping leave the url empty
     * and return without opening anything. Example: type 8 with subType 800 opens nothing, while
     * type 1 with any subtype other than 103 or 102 gets the default page.
     */
    protected void learnMore(int type, int subType) {
        String url = "";
        // Every '>' is stripped from the learn_more string, and the result is passed as the title
        // of the opened page.
        String title = getResources().getString(R.string.learn_more).replace(">", "");
        if (type == 1) {
            if (subType == 103) {
                url = "https://shop.vendor.example/products/baby-monitor-pro?utm_source=app&utm_medium=direct&utm_campaign=app-addBB&utm_content=app";
            } else if (subType == 102) {
                url = "https://shop.vendor.example/en-br/products/baby-lite?utm_source=app&utm_medium=referral&utm_campaign=app-addBabyLite&utm_content=app";
            } else {
                url = "https://shop.vendor.example/products/baby3?utm_source=app&utm_medium=direct&utm_campaign=app-addBB&utm_content=app";
            }
        } else if (type == 6) {
            url = "https://shop.vendor.example/en-ca/products/thermometer?utm_source=app&utm_medium=referral&utm_campaign=app-thermometer&utm_content=app";
        } else if (type == 9) {
            url = "https://shop.vendor.example/products/smart-infrared-thermometer?utm_source=app&utm_medium=direct&utm_campaign=app-addforehead-thermometer&utm_content=app";
        } else if (type == 8) {
            if (subType == 801) {
                url = "https://shop.vendor.example/products/video-outdoor?utm_source=app&utm_medium=referral&utm_campaign=app-addVideoOutdoor&utm_content=app";
            } else if (subType == 802) {
                url = "https://shop.vendor.example/products/video-outdoor?utm_source=app&utm_medium=direct&utm_campaign=app-addOutdoorVideo&utm_content=app";
            }


        } else if (type == 3) {
            if (subType == 301) {
                url = "https://shop.vendor.example/products/video-pan-tilt-zoom?utm_source=app&utm_medium=referral&utm_campaign=app-addVideoPTZ&utm_content=app";
            } else if (subType == 302) {
                url = "https://shop.vendor.example/products/video-pan-tilt-zoom?variant=44496362471732?utm_source=app&utm_medium=referral&utm_campaign=app-addVideoPTZ&utm_content=app";
            }


        } else if (type == 2) {
            // Type 2 has a fallback for any other subtype, unlike types 8 and 3, which open
            // nothing for unlisted subtypes.
            if (subType == 201 || subType == 202) {
                url = "https://shop.vendor.example/products/video?utm_source=app&utm_medium=referral&utm_campaign=app-addVideo&utm_content=app";
            } else {
                url = "https://shop.vendor.example/collections/video-cam?utm_source=app&utm_medium=referral&utm_campaign=app-addVideolist&utm_content=app";
            }
        } else if (type == 4) {
            // Type 4 opens a page only for subtype 4.
            if (subType == 4) {
                url = "https://shop.vendor.example/collections/other-smart-devices?utm_source=app&utm_medium=referral&utm_campaign=app-addVideolist&utm_content=app";
            }
        }
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Reached only with a non-empty url, which is opened in a separate component under the
        // stripped title.
        OpenUrlWithThirdComponent.start(activity, url, title);
    }
}
