/*
 * Acts as the presenter for a camera's settings panel, turning model replies and item clicks into
 * navigation, dialogs, toasts and list refreshes. The constructor builds a CameraSettingModel
 * around the inherited handler, and handleMessage dispatches on the Message codes that arrive
 * there. View actions enter through onClick, which is gated by a panel action interceptor, or
 * through onSwitch, and are passed on to the model. Restart and unbind actions wait for a confirm
 * dialog before reaching the model. Cloud storage fetches a domain list and builds a web URL,
 * using the parent device for NVR/DVR sub-devices; onResume and onPause set the foreground flag
 * that startRVExposure checks.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.bean.CloudUrlBean;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.intercept.IPanelActionIntercept;
import com.calverex.smart.camera.base.intercept.InterceptCallback;
import com.calverex.smart.camera.base.intercept.PanelActionIntercept;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.devicecontrol.mode.PIRMode;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.panelimpl.base.devicecontrol.operate.DPModel;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.activity.CameraCollisionAlertActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIPCGateWayActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIPCPIRActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverSetActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMsgPushActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOnVifActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraParkingModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSingleRecordingTimeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraStationDetectionActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraStationDoorbellSetActivity;
import com.calverex.smart.ipc.panelmore.activity.DoorbellMessageActivity;
import com.calverex.smart.ipc.panelmore.activity.PlayBackSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.RingToneSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.ScreenSettingActivity;
import com.calverex.smart.ipc.panelmore.func.FuncThingMall;
import com.calverex.smart.ipc.panelmore.model.CameraSettingModel;
import com.calverex.smart.ipc.panelmore.model.ICameraSettingModel;
import com.calverex.smart.ipc.panelmore.utils.AddShortcutUtils;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingView;
import com.calverex.smart.login.plug.api.AbsLoginPlugService;
import com.calverex.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.calverex.smart.personalcenter.api.PersonalService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareService;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.widget.exposure.api.AbsItemViewReporterService;
import com.calverex.smart.widget.exposure.api.ItemViewReporterApi;
import com.calverex.smart.widget.exposure.api.OnExposeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every lifecycle and handleMessage override here ends by calling the BasePanelMorePresenter
 * version, so the base class still sees each event after this class has handled it.
 */
public class CameraSettingPresenter extends BasePanelMorePresenter {

    private static final String TAG = "CameraSettingPresenter";

    /**
     * Request code passed when opening the motion screen (1211) and the ONVIF screen (1410), so
     * the page can tell those results apart from the sound check result.
     */
    public static final int BACK_COD_FOR_MONITOR = 30001;
    /**
     * Request code passed only when opening the sound check screen (message 1218).
     */
    public static final int BACK_CODE_FOR_SOUND_CHECK = 30002;
    /**
     * Named switch labels for setPIRValue, which maps slider positions 0 to 3 onto PIR modes.
     */
    private final static int CASE_VALUE_3 = 3;
    private final static int CASE_VALUE_2 = 2;
    /**
     * Bundle keys shared with the help center route built for message 1214.
     */
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HDMSG = "hdMsg";

    private String ipcUrl = "";
    private String mDevId;
    private Context mContext;
    private ICameraSettingModel mModel;
    private ICameraSettingView mView;
    /**
     * Reported to the caller as the "extra_has_formart_sdcard" result extra in exitNormal.
     */
    private boolean mHasFormatSdcard = false;
    /**
     * Decides whether message 2070 shows a success toast; both 2070 and 1205 reset it to false, so
     * any later 2070 stays silent.
     */
    private boolean localRequest;
    private PanelMoreBusiness mPanelBusiness;
    private IPanelActionIntercept mPanelActionIntercept;
    /**
     * Created anew on each cloud storage click and destroyed in onDestroy, so only the most recent
     * instance is released there.
     */
    HBusiness hBusiness = null;
    private AbsItemViewReporterService absItemViewReporterService;
    private ItemViewReporterApi itemViewReporterApi;
    /**
     * True between onResume and onPause; startRVExposure installs the exposure intervals and
     * callback only when this is true at the moment it runs.
     */
    private boolean isForeBackground;
    private StatService statService;
    /**
     * Name from the product's UI info, sent as the "position" parameter of every tracked event; it
     * stays null when the device, product or UI info is missing.
     */
    private String panelPosition;

    /**
     * The model must exist before setmModel and before the first list is drawn. The loading
     * indicator shown here is cleared by the first message handled, because handleMessage hides it
     * before it dispatches.
     */
    public CameraSettingPresenter(Context context, ICameraSettingView curView, String mDevId) {
        super(context);
        this.mDevId = mDevId;
        // A null id asks ActivityUtils to close the camera pages, but the rest of the constructor
        // still runs with the null id.
        if(mDevId == null){
            ActivityUtils.finishCamera();
        }
        this.mContext = context;
        this.mView = curView;
        mPanelActionIntercept = new PanelActionIntercept();
        // The model gets the handler inherited from the base presenter, which is how its replies
        // reach handleMessage.
        mModel = new CameraSettingModel(mContext, mHandler, this.mDevId);
        setmModel(mModel);
        mView.showLoading();
        mView.updateSettingList(mModel.getListShowData());
        // The stat service may be absent, and trackEvent checks for null before it sends anything.
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        DeviceBean device = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        if(device != null && device.getProductBean() != null && device.getProductBean().getUiInfo() != null) {
            panelPosition = device.getProductBean().getUiInfo().getName();
        }
        // 曝光监测
        absItemViewReporterService = (AbsItemViewReporterService) MicroServiceManager.getInstance().findServiceByInterface(AbsItemViewReporterService.class.getName());
    }

    public String getDevId() {
        return this.mDevId;
    }


    @Override
    public boolean handleMessage(Message msg) {
        // The loading indicator is hidden for every code, known or not; codes 1325 and 1326 show
        // it again straight away so the spinner stays up while work runs.
        mView.hideLoading();
        switch (msg.what) {
            case 1200:
                mView.exit(11102);
                break;
            // Removal failure: the Result carried in msg.obj is turned into a toast by
            // removeDevFail.
            case 1201:
                removeDevFail(msg);
                break;
            case 1225:
                // Type 0 leads to restartDevice on the model; code 1310 passes type 1, which
                // restarts the station device instead.
                showRestartDialog(0);
                break;
            case 1226:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_bell_settings");
                break;
            case 1413:
                UrlRouterUtils.gotoCameraTimeZoneSettingActivity(mContext, mDevId);
                break;
            case 1414:
                UrlRouterUtils.gotoDoorbellRemoteUnlockActivity(mContext, mDevId);
                break;
            case 2070:
                // Only a rename this presenter marked as its own gets the success toast; the
                // device name refresh below happens in every case.
                if (localRequest) {
                    CameraToastUtil.shortToast(mContext, R.string.success);
                    localRequest = false;
                }
                mModel.updateDeviceName();
                break;
            case 2071:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1025:
                UrlRouterUtils.gotoOTAPanel(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1030:
                handleOfflineSet(msg);
                break;
            case 1203:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1205:
                // Clears the flag without a toast, so a later 2070 will not report success.
                localRequest = false;
                break;
            case 1206:
                UrlRouterUtils.gotoDeviceRename(mContext, getDevId());
                break;
            case 1207: {
                gotoDevShareUserActivity();
                break;
            }
            case 1208:
                UrlRouterUtils.gotoDeviceInfo(mContext, mModel.getDevId());
                break;
            case 1209: {
                PersonalService personalService = (PersonalService) MicroServiceManager.getInstance().findServiceByInterface(PersonalService.class.getName());
                // Nothing opens when no PersonalService is registered.
                if (personalService != null) {
                    UrlRouter.execute(mContext, personalService.getEchoUrl(mContext.getString(R.string.menu_title_echo)));
                }
                break;
            }
            case 1210:
                UrlRouterUtils.gotoBaseSetting(mContext, mModel.getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1211:
                UrlRouterUtils.gotoCameraMotionActivity(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId(), BACK_COD_FOR_MONITOR);
                break;
            case 1212:
                UrlRouterUtils.gotoOldCameraMotionActivity(mContext, mModel.getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1213:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_storage");
                break;
            case 1214: {
                // Help center arguments: device id and name as title, a fixed type of 2, the
                // "categorieLast" key and an empty hdMsg.
                Bundle bundle = new Bundle();
                bundle.putString("hdId", mModel.getDevId());
                bundle.putString(EXTRA_TITLE, mModel.getDeviceName());
                bundle.putString("extra_from", "choose_feedback");
                bundle.putInt("hdType", 2);
                bundle.putString(EXTRA_KEY, "categorieLast");
                bundle.putString(EXTRA_HDMSG, "");
                UrlRouterUtils.gotoActivity(mContext, bundle, "helpCenter");
                break;
            }
            case 1215:
                UrlRouterUtils.gotoCameraApPanel(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1216:
                showUnBindDialog();
                break;
            case 1217:
                showUnBindShareDeviceDialog();
                break;
            case 1218:
                // Started with a request code so that the sound check result comes back to the
                // page.
                mView.gotoActivity(CameraSoundCheckActivity.getGotoSoundCheckActivityIntent(mDevId, mContext), BACK_CODE_FOR_SOUND_CHECK);
                break;
            case 1219: {
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_electric");
                break;
            }
            case 1220:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_pir");
                break;
            case 1223:
                handleGoToCloudStorge();
                break;
            case 1302:
                UrlRouterUtils.gotoCameraStationStorageActivity(mContext, mDevId);
                break;
            case 1305:
                resetNvrPwd();
                break;
            case 1310:
                showRestartDialog(1);
                break;
            case 1421:
                mView.gotoActivity(CameraIPCPIRActivity.getGotoIPCPIRActivityIntent(mDevId, mContext));
                break;
            case 2086:
                mView.finishActivity();
                break;
            case 1000001:
                CameraToastUtil.shortToast(mContext, msg.arg1);
                break;
            case 1111:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_display_adjust");
                break;
            case 1112:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_siren_adjust");
                break;
            case 1113:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_video_layout");
                break;
            case 1114:
                UrlRouterUtils.gotoCameraPresetPointActivity(mContext, mDevId);
                break;
            case 1229:
                UrlRouterUtils.gotoFaceRecogition(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1230:
                chooseNightMode();
                break;
            case 1231:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_work_mode");
                break;
            case 1232:
                UrlRouterUtils.gotoSceneManual(mContext,mModel.getDevId());
                break;
            case 1233:
                UrlRouterUtils.gotoWifiSwitch(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1234:
                chooseNightVisionMode();
                break;
            case 1235:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mModel.getDevId(), "camera_volume_adjust");
                break;
            case 1236:
                add2Desktop(mDevId, mContext);
                break;
            case 1237:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_private_zone");
                break;
            case 1238:
                mView.gotoActivity(CameraSingleRecordingTimeActivity.getCameraSingleRecordingTimeActivityIntent(mDevId, mContext));
                break;
            case 1239:
                mView.gotoActivity(CameraParkingModeActivity.getGotoCameraParkingModeActivityIntent(mDevId, mContext));
                break;
            case 1240:
                mView.gotoActivity(CameraCollisionAlertActivity.getGotoCameraCollisionAlertActivityIntent(mDevId, mContext));
                break;
            case 1241:
                mView.gotoActivity(CameraMsgPushActivity.getGotoCameraMsgPushActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1242:
                gotoCameraSettingCommonEnumActivity(mModel.getDevId(), "record_speaker_vol", mContext.getString(R.string.recorder_speaker_volume), DPModel.INSTANCE.getLevelDpMultiLanguage(mContext));
                break;
            case 1243:
                gotoCameraSettingCommonEnumActivity(mModel.getDevId(), "video_sensitivity", mContext.getString(R.string.emergency_video_sensor_sensitivity), DPModel.INSTANCE.getLevelDpMultiLanguage(mContext));
                break;
            case 1244:
                gotoIndoorReceiver();
                break;
            case 1320:
                mView.gotoActivity(CameraStationDetectionActivity.getCameraStationDetectionIntent(mDevId, mContext));
                break;
            case 1321:
                mView.gotoActivity(CameraStationDoorbellSetActivity.getCameraStationDoorbellSetIntent(mDevId, mContext));
                break;
            case 1322:
                mView.gotoActivity(ScreenSettingActivity.gotoScreenSettingActivityIntent(mDevId, mContext));
                break;
            case 1323:
                mView.gotoActivity(RingToneSettingActivity.gotoRingToneSettingActivityIntent(mDevId, mContext));
                break;
            case 1324:
                // Only a non-empty String in msg.obj opens the web container, with a single space
                // as title; the mall red-dot state for this device is updated only after a launch.
                if(msg.obj instanceof String){
                    String url = (String) msg.obj;
                    if (!TextUtils.isEmpty(url)) {
                        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "thingweb").putString("Uri", url).putString("Title", " "));
                        FuncThingMall.changeRedDotInStorage(mDevId);
                    }
                }
                break;
            case 1325:
            // Re-shows loading after the unconditional hide at the top of this method.
            case 1326:
                mView.showLoading();
                break;
            case 1327:
            // Ends a loading phase started by 1325 or 1326 and redraws the list from the model.
            case 1328:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1329:
                mView.gotoActivity(CameraRecordSettingActivity.getCameraRecordSettingActivityIntent(mDevId, mContext));
                break;
            case 1330:
                mView.gotoActivity(PlayBackSettingActivity.gotoPlayBackSettingActivityIntent(mDevId, this.mContext));
                break;
            case 1331:
                mView.gotoActivity(DoorbellMessageActivity.gotoDoorbellMessageSettingActivityIntent(mDevId, mContext));
                break;
            case 1332:
                // 1332 and 1333 share one path and differ only in the isCall flag, which picks the
                // tracked event and the dialog wording.
                gotoCallOrSMSService(true, msg.obj);
                break;
            case 1333:
                gotoCallOrSMSService(false, msg.obj);
                break;
            case 1334:
                gotoPcClient();
                break;
            case 1401:
                // msg.obj must be a non-null Boolean, because it is unboxed to call
                // setOfflineNotice.
                setOfflineNotice((Boolean) msg.obj);
                break;
            case 1402:
                // The payload is not read; any success code simply redraws the list.
                versionCheckSuccCallback(msg);
                break;
            case 1403:
                mView.showToast(R.string.thing_network_error);
                break;
            case 1404:
                mView.showToast(R.string.fail);
                break;
            case 1405:
            // Both codes redraw the list through the public updateSettingData.
            case 1407:
                updateSettingData();
                break;
            case 1408:
                mView.gotoActivity(CameraIPCGateWayActivity.getGotoCameraIPCGateWayActivityIntent(mDevId, mContext));
                break;
            case 1409:
                UrlRouterUtils.gotoCameraCloudDiskActivity(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1410:
                // The ONVIF screen reuses the monitor request code, so its result is handled like
                // the motion screen's.
                mView.gotoActivity(CameraOnVifActivity.cameraOnVifActivityIntent(mModel.getDevId(), mContext), BACK_COD_FOR_MONITOR);
                break;
            default:
                break;
        }

        // The base handler always runs after the switch, including for unknown codes that hit the
        // default branch.
        return super.handleMessage(msg);
    }

    private void gotoIndoorReceiver() {
        mView.gotoActivity(CameraIndoorReceiverSetActivity.gotoIndoorReceiverSetActivityIntent(mDevId, mContext));
    }

    private void gotoPcClient(){
        Bundle bundle = new Bundle();
        // The target is a fixed mini-app url and carries no device or user data.
        bundle.putString("url", "godzilla://tyq8nalrlllmjatoer");
        UrlRouter.execute(new UrlBuilder(mContext, "miniApp").putExtras(bundle));
    }

    private void gotoCallOrSMSService(boolean isCall, Object msgObj) {
        // The event is tracked before any checks, so it is counted even when the user is sent to
        // bind a phone number instead.
        trackEvent(isCall ? "thing_qdem76vo2xed3glmbxdkhi91vneskdkq" : "thing_ngv35paczfecufjtaz1vo7muq6efz7o4");
        User user = ThingIPCSdk.getHomeProxy().getUserInstance().getUser();
        // A signed-in user without a mobile number is offered phone binding and never reaches the
        // service page; a null user skips this check and falls through to the URL branch.
        if(user != null && TextUtils.isEmpty(user.getMobile())) {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext, MicroContext.getApplication().getString(R.string.scene_usage_tip),
                    isCall ? MicroContext.getApplication().getString(R.string.scene_bind_phone_tips) : MicroContext.getApplication().getString(R.string.scene_bind_note_tips),
                    MicroContext.getApplication().getString(R.string.thing_bind_phone_num_now), MicroContext.getApplication().getString(R.string.cancel),
                    false, false, (builder, click) -> {
                        if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                            gotoBindMobile();
                        }
                        return true;
                    });
            return;
        } else if(msgObj instanceof String) {
            String url = (String) msgObj;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "thingweb").putString("Uri", url));
        }
    }

    private void gotoBindMobile() {
        Bundle bundle = new Bundle();
        // Opens the information completion route with an empty mobile and viewType 7, which
        // gotoBindMobile uses only as a fixed value.
        bundle.putString("mobile", "");
        bundle.putInt("viewType", 7);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "completeInformation", bundle));
    }

    private void resetNvrPwd() {
        mModel.resetNvrPwd();
    }

    /**
     * Shared by messages 1242 and 1243, which pass the same level label map from DPModel and
     * differ only in the dpCode and title; the map travels as a Serializable extra.
     */
    private void gotoCameraSettingCommonEnumActivity(String devId, String dpId, String title, HashMap<String,String> mMultiLanguage) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", title);
        bundle.putString("extra_camera_uuid", devId);
        bundle.putString("dpCode", dpId);
        bundle.putSerializable("dp_language", mMultiLanguage);
        mView.gotoActivity(CameraSettingCommonEnumActivity.getCameraSettingCommonEnumActivityIntent(mContext, bundle));
    }

    /**
     *  添加快捷方式到桌面
     * @param mDevId
     * @param mContext
     */
    private void add2Desktop(String mDevId, Context mContext){
        // The parameters shadow the fields of the same name; handleMessage passes the fields
        // themselves.
        AddShortcutUtils.generateShortcut(mContext, mDevId);
    }

    private void chooseNightVisionMode() {
        UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_night_version_mode");
    }

    private void handleOfflineSet(Message msg) {
        // arg1 of 0 means the request got a reply. A non-null bean with status true shows its
        // warning text in a dialog, a bean with status false shows nothing, and a null bean or a
        // non-zero arg1 shows the failure toast.
        if (msg.arg1 == 0) {
            UpdateOffLineBean bean = (UpdateOffLineBean) msg.obj;
            if (bean != null) {
                if (bean.isStatus()) {
                    String msg_text = bean.getWarnText();
                    CameraDialogUtil.getInstance().getConfirmDialog(mContext, "", msg_text, mContext.getString(R.string.thing_confirm), true, false, null).show();
                }
            } else {
                CameraToastUtil.shortToast(mContext, R.string.thing_activator_status_change_failure);
            }
        } else {
            CameraToastUtil.shortToast(mContext, R.string.thing_activator_status_change_failure);
        }
    }

    private void setOfflineNotice(boolean isChecked) {
        mModel.setOfflineNotice(isChecked);
    }

    private void chooseNightMode() {
        UrlRouterUtils.gotoIRNightVision(mContext, mDevId);
    }

    private void handleGoToCloudStorge() {
        // The cloud storage entry always goes through the network lookup in getCloudStorageUrl,
        // with no cached address.
        getCloudStorageUrl();
    }


    /**
     * The type given here reaches restartDevice only on confirm; cancel and other clicks just
     * close the dialog.
     */
    private void showRestartDialog (final int type) {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext,mContext.getString(R.string.ipc_restart_device_comfirm),
                "",mContext.getString(R.string.thing_confirm),
                mContext.getString(R.string.thing_cancel),
                true,
                false,
                new DialogBuilder.DialogClick(){
                    @Override
                    public boolean onClick(DialogBuilder dialog, DialogBuilder.CLICK clickContent) {
                        switch (clickContent) {
                            case TYPE_CONFIRM:
                                restartDevice(type);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    private void restartDevice(final int type) {

        // 0 restarts the device itself, and any other value restarts the station device.
        if (type == 0) {
            mModel.restartDevice();
        } else {
            mModel.restartStationDevice();
        }
        // The page exits with 11103 right after the request is issued, without waiting for a
        // reply.
        mView.exit(11103);
    }

    /**
     * Public hook that redraws the settings list from the model's current data; handleMessage also
     * uses it for codes 1405 and 1407.
     */
    public void updateSettingData() {
        mView.updateSettingList(mModel.getListShowData());
    }


    private void showUnBindShareDeviceDialog() {
        // Restricted family admins get an information dialog with empty button handlers, and the
        // removal confirm is never shown.
        if (FamilyManagerUtils.isAdminPermissionRestricted()) {
            FamilyDialogUtils.showConfirmDialog(mContext, mContext.getString(R.string.family_permission_action_illegal_tip),
                    mContext.getString(R.string.family_permission_action_illegal_desc),
                    mContext.getString(R.string.family_permission_iknow), new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
            return;
        }
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext,mContext.getString(R.string.device_confirm_removeshare),
                "",mContext.getString(R.string.thing_confirm),
                mContext.getString(R.string.thing_cancel),
                true,
                false,
                new DialogBuilder.DialogClick(){
                    @Override
                    public boolean onClick(DialogBuilder dialog, DialogBuilder.CLICK clickContent) {
                        switch (clickContent) {
                            case TYPE_CONFIRM:
                                unBindShareDevice();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    private void unBindShareDevice() {
        // Loading stays visible until the next message reaches handleMessage, which hides it
        // first.
        mView.showLoading();
        mModel.removeShareDevice();
    }

    private void removeDevFail(Message msg) {
        Result result = (Result) msg.obj;
        if (null != result) {
            // Error code and error text are joined directly with no separator.
            CameraToastUtil.shortToast(mContext, result.getErrorCode() + result.getError());
        } else {
            CameraToastUtil.shortToast(mContext, R.string.fail);
        }
    }

    private void versionCheckSuccCallback(Message msg) {
        mView.updateSettingList(mModel.getListShowData());
    }

    public int getPIRValue() {
        return mModel.getPIRValue();

    }

    /**
     * Slider positions map as 0 to CLOSE, 1 to LOW, 2 to MID and 3 to HIGH, and any other value is
     * ignored. Setting and sending are split: publishPIR is the separate call that shows loading
     * and asks the model to publish.
     */
    public void setPIRValue(int progress) {
        switch (progress) {
            case 0:
                mModel.setPIRValue(PIRMode.CLOSE);
                break;
            case 1:
                mModel.setPIRValue(PIRMode.LOW);
                break;
            case CASE_VALUE_2:
                mModel.setPIRValue(PIRMode.MID);
                break;
            case CASE_VALUE_3:
                mModel.setPIRValue(PIRMode.HIGH);
                break;
            default:
                break;
        }
    }

    public void publishPIR() {
        mView.showLoading();
        mModel.publishPIR();
    }

    public void onClick(final String operateType) {
        // The model receives the click only if the interceptor calls onContinue; its result comes
        // back later as a handler message.
        mPanelActionIntercept.isInterceptClick(operateType, new InterceptCallback() {
            @Override
            public void onContinue() {
                mModel.onOperateClickItem(operateType);
            }
        });
    }

    public void onSwitch(final String switchOperateType, final boolean open) {
        // Switches bypass the click interceptor and go straight to the model.
        mModel.onOperateSwitchItem(switchOperateType, open);
    }

    public void onThirdSupportClick(final String jumpUrl) {
        // Every third-party support link is checked under the single fixed key
        // "onThirdSupportClick", whatever its URL.
        mPanelActionIntercept.isInterceptClick("onThirdSupportClick", new InterceptCallback() {
            @Override
            public void onContinue() {
                UrlRouterUtils.gotoH5(jumpUrl);
            }
        });
    }

    protected void gotoDevShareUserActivity(){
        AbsLoginPlugService loginService = (AbsLoginPlugService) MicroServiceManager.getInstance().findServiceByInterface(
                AbsLoginPlugService.class.getName());
        // Temporary users are sent to complete their account and never reach sharing; without a
        // share service nothing opens.
        if(loginService != null && loginService.isTemporaryUser()) {
            loginService.gotoCompleteUserInfoViewController(mContext);
            return;
        }
        AbsDeviceShareService deviceShareService = (AbsDeviceShareService) MicroContext.findServiceByInterface(AbsDeviceShareService.class.getName());
        if (deviceShareService != null) {
            deviceShareService.gotoShareDevice(mContext, getDevId());
        }
    }
    /**
     * Only sets the result Intent; finishing the page is left to the caller.
     */
    public void exitNormal(Activity page) {
        Intent intent = new Intent();
        intent.putExtra("extra_has_formart_sdcard", mHasFormatSdcard);
        page.setResult(Activity.RESULT_OK, intent);
    }

    private void getCloudStorageUrl() {
        // The request runs inside RXClickUtils.clickView, and a new HBusiness replaces the field
        // so that onDestroy releases the latest one.
        RXClickUtils.clickView(new RXClickUtils.IViewClick() {
            @Override
            public void onClick() {
                hBusiness = new HBusiness();
                hBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> bean, String apiName) {
                        L.d(TAG,"Url get failure");
                        CameraToastUtil.shortToast(mContext,mContext.getString(R.string.voice_nonetwork));
                    }
                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> bean, String apiName) {
                        if (bean == null) {
                            CameraToastUtil.shortToast(mContext,mContext.getString(R.string.voice_nonetwork));
                            L.d(TAG,"jsonObject get failure");
                        } else {
                            // When several entries have the key "ipc", the last one wins; a list
                            // without one leaves ipcUrl as it was.
                            for (CloudUrlBean cloudUrlBean : bean) {
                                if ("ipc".equals(cloudUrlBean.getKey())) {
                                    ipcUrl = "https://" + cloudUrlBean.getAppDomain();
                                }
                            }
                            String lang = Locale.getDefault().getLanguage();
                            String suffixUrl = new StringBuilder().append("?instanceId=").append(getUUID())
                                    .append("&deviceId=").append(getDevIdForCloudUrl())
                                    .append("&lang=").append(lang)
                                    .append("&serveType=cloud_storage")
                                    .append("&homeId=").append(FamilyManagerUtils.getCurrentHomeId()).toString();
                            UrlRouterUtils.gotoCloudHybridActivity(ipcUrl + suffixUrl);
                            trackEvent("thing_sv04kqrqmmbe68wgkmsk0pchamk49fpg");
                        }
                    }
                });
            }
        });
    }

    public void startRVExposure(RecyclerView rv) {
        // Serialized on the presenter, so two setups cannot interleave their release of the old
        // reporter and creation of the new one.
        synchronized (this) {
            List items = null;
            // Items are read only from an AbsDelegationAdapter; any other adapter or an empty list
            // ends setup.
            if (rv.getAdapter() instanceof AbsDelegationAdapter) {
                items = (List) ((AbsDelegationAdapter) rv.getAdapter()).getItems();
            }

            if (items == null || items.size() == 0) {
                return;
            }

            // 检查当前列表包含云存储
            boolean bContainVideoCloudStore = false;
            // Exposure tracking is set up only when a "FuncVideoCloudStore" item is in the list.
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(((IDisplayableItem) items.get(i)).getId(), "FuncVideoCloudStore")) {
                    bContainVideoCloudStore = true;
                    break;
                }
            }
            if (!bContainVideoCloudStore) {
                return;
            }

            L.d(TAG, "startRVExposure:" + items);
            // Any previous reporter is reset and released before a new one is bound to this
            // RecyclerView.
            if (itemViewReporterApi != null) {
                itemViewReporterApi.reset();
                itemViewReporterApi.release();
                itemViewReporterApi = null;
            }

            if (absItemViewReporterService != null) {
                itemViewReporterApi = absItemViewReporterService.getItemReporter(rv);
            }
            if (itemViewReporterApi == null) {
                return;
            }
            // In the background the new reporter is kept but gets no intervals or callback until a
            // later call made while in the foreground.
            if (isForeBackground) {
                itemViewReporterApi.onResume();
                itemViewReporterApi.setResumeInterval(1000L);
                itemViewReporterApi.setTouchInterval(2000L);
                // The callback captures this snapshot of the items, and each exposed position is
                // bounds-checked against its size.
                List finalItems = items;
                itemViewReporterApi.setOnExposeCallback(new OnExposeCallback() {
                    @Override
                    public void onExpose(List<Integer> exposePosition, List<View> exposeView) {
                        // 遍历获取云存储
                        L.d(TAG, "onExpose" + exposePosition.size());
                        for (Integer it : exposePosition) {
                            if (finalItems != null && it >= 0 && it < finalItems.size()) {
                                if (TextUtils.equals(((IDisplayableItem) finalItems.get(it)).getId(),
                                        "FuncVideoCloudStore")) {
                                    // A count above 1 returns from the whole callback, so the
                                    // event is tracked only on the first exposure, and any
                                    // positions after it in this batch are skipped.
                                    if (itemViewReporterApi.getViewPositionExposeCount(it) > 1) {
                                        return;
                                    }
                                    trackEvent("thing_p7uu0q1l6h7ws9x4zi8fjqvmvlcub2oh");
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private void trackEvent(String eventCode) {
        // Events are dropped silently when no stat service was found; the "position" value may be
        // null.
        if (statService != null) {
            Map<String, String> params = new HashMap<>();
            params.put("position", panelPosition);
            statService.event(eventCode, params);
        }
    }

    /**
     * For NVR/DVR sub-devices the parent's uuid is used instead of the device's own. Returns null
     * when the device, or the parent of such a sub-device, is not in the local cache.
     */
    public String getUUID() {
        // Uses the model's device id rather than the mDevId field.
        DeviceBean device = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(this.mModel.getDevId());
        if (device != null) {
            String uuid = device.getUuid();
            String parentId = null;
            if (isNvrSubDevice(device)) {
                parentId = device.getParentDevId();
                DeviceBean parentDevice = ThingIPCSdk
                        .getHomeProxy()
                        .getDataInstance()
                        .getDeviceBean(parentId);
                uuid = parentDevice != null ? parentDevice.getUuid() : null;
            }
            return uuid;
        }
        return null;
    }


    /**
     * Unlike getUUID, this falls back to the device's own id when the device is not cached, and
     * returns a sub-device's parent id without checking that the parent is cached.
     */
    public String getDevIdForCloudUrl() {
        String deviceId = null;
        deviceId = this.mModel.getDevId();
        DeviceBean device = ThingIPCSdk
                .getHomeProxy()
                .getDataInstance()
                .getDeviceBean(deviceId);
        if (device != null && isNvrSubDevice(device)) {
            deviceId = device.getParentDevId();
        }
        return deviceId;
    }

    /**
     * Single test shared by getUUID and getDevIdForCloudUrl, so both switch to the parent device
     * under the same rule.
     */
    private boolean isNvrSubDevice(DeviceBean device) {

        return CameraConstant.isNvrDVRSubDevice(device);
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    private void showUnBindDialog() {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(getDevId());
        // The checks run in order: a direct-connection device that is locally online only gets a
        // toast, a restricted admin gets an information dialog, and only after both does the
        // removal confirm appear.
        if(deviceBean!=null && DeviceInfoUtils.isApDirectDev(getDevId())&& deviceBean.getIsLocalOnline()){
            CameraToastUtil.shortToast(mContext, mContext.getString(R.string.thing_direct_connection_remove_dev_tip));
            return;
        }
        if (FamilyManagerUtils.isAdminPermissionRestricted()) {
            FamilyDialogUtils.showConfirmDialog(mContext, mContext.getString(R.string.family_permission_action_illegal_tip),
                    mContext.getString(R.string.family_permission_action_illegal_desc),
                    mContext.getString(R.string.family_permission_iknow), new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
            return;
        }
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(mContext,mContext.getString(R.string.cancel_connect),
                mContext.getString(R.string.device_confirm_remove),mContext.getString(R.string.thing_confirm),
                mContext.getString(R.string.thing_cancel),
                true,
                false,
                new DialogBuilder.DialogClick(){
                    @Override
                    public boolean onClick(DialogBuilder dialog, DialogBuilder.CLICK clickContent) {
                        switch (clickContent) {
                            case TYPE_CONFIRM:
                                unBindDevice();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    private void unBindDevice() {
        // Only the confirm button of the removal dialog reaches this call.
        mModel.removeDevice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the model update; exposure setups made from now on install their callback.
        isForeBackground = true;
        if (mModel != null) {
            // The null check guards the device position update.
            mModel.updateDevicePosition();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Affects only later startRVExposure calls; a callback that is already installed stays.
        isForeBackground = false;
    }

    @Override
    public void onDestroy() {
        // Network helpers and the exposure reporter are released before the base class is torn
        // down; the panel business object is released only when it is non-null.
        if (hBusiness != null) {
            hBusiness.onDestroy();
            hBusiness = null;
        }
        if (mPanelBusiness != null) {
            mPanelBusiness.cancelAll();
            mPanelBusiness.onDestroy();
        }

        if (itemViewReporterApi != null) {
            itemViewReporterApi.reset();
            itemViewReporterApi.release();
            itemViewReporterApi = null;
        }
        super.onDestroy();
    }
}
