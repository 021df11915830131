/*
 * Backs a doorbell camera panel by driving the camera's P2P session (connect, preview, two-way
 * talk, mute, voice effect) and the device's MQTT data points, with most async results posted back
 * on the UI thread through Kotlin function callbacks. Remote unlocking depends on getBindList,
 * which finds the bound door lock and creates a second MQTT manager; its capability checks gate
 * the isSupportRemoteUnlock methods. accessLockSupport builds the panel's lock list in a chain:
 * translated names, then server names, then server order, then the sorted mSupportLocks list. Play
 * and talk flags, the lock list and the cached reply audio list are shared state, and onDestroy
 * releases them.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.audiomanager.show.PlayListBusiness;
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.panelimpl.base.panelbase.BaseCameraModel;
import com.calverex.smart.camera.panelimpl.doorbell.bean.AudioBeanExtendKt;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorbellLockOrder;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DpInfoBean;
import com.calverex.smart.camera.panelimpl.doorbell.business.DoorbellRemoteUnlockBusiness;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;
import com.calverex.smart.panel.i18n.api.model.I18nRequestParam;
import com.calverex.smart.panel.i18n.sdk.ThingPanelI18nEntrance;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Camera, device bean, MQTT managers, sdkProvider, sendLiveData and the base event handlers come
 * from BaseCameraModel. Every method that dereferences one of them works only after the base class
 * has set it up.
 */
public class DoorBellDirectCameraPanelModel extends BaseCameraModel implements IDoorBellDirectCameraPanelModel {
    /**
     * Separator for the comma-separated list of data point ids held in the access_lock_support
     * data point.
     */
    private static  final String SPLIT_FLAT = ",";
    /**
     * Set only from the talk callbacks, so it shows the last reported SDK outcome rather than
     * whether a request is pending.
     */
    private boolean isTalking;
    /**
     * Set true only by a successful startPreview and false only by a successful stopPreview; a
     * failed call leaves the previous value.
     */
    private boolean isPlaying;

    /**
     * Preference storage scoped to this device id; getCallMode reads the stored call mode from it.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    public DoorBellDirectCameraPanelModel(Context context, String devId) {
        super(devId);
        // The context is used only here, to open the per-device preference file.
        sharedPreferencesUtil = new SharedPreferencesUtil(context, devId);
    }

    @Override
    public void generateMonitor(Object monitor) {
        if (mThingSmartCamera!=null){
            // The monitor is passed as an untyped Object and handed straight to the camera, which
            // renders the preview into it.
            mThingSmartCamera.generateCameraView(monitor);
        }
    }

    @Override
    public void connect(Function0<Unit> success, Function0<Unit> failure) {
        // With no camera, neither callback runs, so callers waiting on success or failure get no
        // answer.
        if (mThingSmartCamera != null) {
            // The SDK callback may arrive on a worker thread, so both outcomes are re-posted
            // through ThreadEnv.ui() before the Kotlin lambdas run.
            mThingSmartCamera.connect(getDevId(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        ThreadEnv.ui().execute(failure::invoke);
                    }
                }
            });
        }
    }

    @Override
    public void disconnect() {
       // Disconnects only when the camera reports an active connection; otherwise the call does
       // nothing.
       if (mThingSmartCamera!=null && mThingSmartCamera.isConnecting()){
           mThingSmartCamera.disconnect(null);
       }
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    @Override
    public boolean inOnline() {
        // Online, share, name, product and id getters all read the device bean, and they fall back
        // to false or null once onDestroy has cleared it.
        if (mDeviceBean != null) {
            return mDeviceBean.getIsOnline();
        }
        return false;
    }

    @Override
    public boolean isShare() {
        if (mDeviceBean != null) {
            return mDeviceBean.getIsShare();
        }
        return false;
    }

    @Override
    public boolean isConnect() {
        if (mThingSmartCamera != null) {
            return mThingSmartCamera.isConnecting();
        }
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return mThingSmartCamera != null;
    }

    @Override
    public String getDeviceName() {
        if (mDeviceBean != null) {
            return mDeviceBean.getName();
        }
        return null;
    }

    @Override
    public String getProductId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getProductId();
        }
        return null;
    }

    /**
     * Feeds the i18n request in accessLockSupport; an empty string stands in when there is no
     * device bean.
     */
    private String getProductVer(){
        if (mDeviceBean != null) {
            return mDeviceBean.getProductVer();
        }
        return "";
    }

    /**
     * Also used only for the i18n request; 0 is returned when there is no device bean.
     */
    private long getI18nTime(){
        if (mDeviceBean != null) {
            return mDeviceBean.getI18nTime();
        }
        return 0;
    }

    @Override
    public String getDevId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    @Override
    public String getUUID() {
        if (mDeviceBean != null) {
            return mDeviceBean.getUuid();
        }
        return null;
    }

    @Override
    public void startPlay(Function0<Unit> success, Function0<Unit> failure) {
        if (mThingSmartCamera!=null) {
            // The config comes from the global IPC SDK instance, and a missing instance leaves the
            // default definition in place.
            IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
            // definition 4 is used when no valid default is configured
            int defaultDefinition = 4;
            if (cameraInstance!=null){
                ICameraConfigInfo cameraConfig = ThingIPCSdk.getCameraInstance().getCameraConfig(getDevId());
                if (cameraConfig!=null) {
                    defaultDefinition = cameraConfig.getDefaultDefinition();
                }
                // Negative configured values are rejected: a config value of -1 becomes 4, a value
                // of 2 stays 2, and with no config object the default stays 4.
                defaultDefinition = defaultDefinition < 0 ? 4 : defaultDefinition;
            }
            mThingSmartCamera.startPreview(defaultDefinition, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // Marks playing before posting success, so a UI callback reading isPlaying()
                    // already sees true.
                    isPlaying = true;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        ThreadEnv.ui().execute(failure::invoke);
                    }
                }
            });
        }
    }

    @Override
    public void stopPlay(Function0<Unit> success, Function0<Unit> failure) {
        if (mThingSmartCamera!=null) {
            mThingSmartCamera.stopPreview(new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isPlaying = false;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        ThreadEnv.ui().execute(failure::invoke);
                    }
                }
            });
        }
    }

    @Override
    public void startTalk(Function0<Unit> success, Function0<Unit> failure) {
        if (mThingSmartCamera!=null) {
            // Talk start and the mute call below are issued back to back without waiting, so the
            // mute request does not depend on the talk result.
            mThingSmartCamera.startAudioTalk(new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = true;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // A failed start clears the flag, so isTalking() does not stay true from an
                    // earlier session.
                    isTalking = false;
                    if (failure != null) {
                        ThreadEnv.ui().execute(failure::invoke);
                    }
                }
            });
            // Sets mute to 1 while talking and ignores the outcome; isMuting treats any non-zero
            // mute value as muted.
            mThingSmartCamera.setMute(1, new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                }
            });
        }
    }

    @Override
    public void stopTalk(Function0<Unit> success, Function0<Unit> failure) {
        if (mThingSmartCamera!=null) {
            mThingSmartCamera.stopAudioTalk(new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    isTalking = false;
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    // The flag is cleared on failure too, so after any stop attempt isTalking()
                    // reports false.
                    isTalking = false;
                    if (failure != null) {
                        ThreadEnv.ui().execute(failure::invoke);
                    }
                }
            });
        }
    }

    @Override
    public boolean isTalking() {
        return isTalking;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void startPlaySound(Function0<Unit> success, Function0<Unit> failure) {
        // startPlaySound and stopPlaySound differ only in the mute value: 0 here and 1 in
        // stopPlaySound.
        setCallMute(0,success,failure);
    }

    @Override
    public void stopPlaySound(Function0<Unit> success, Function0<Unit> failure) {
        setCallMute(1,success,failure);
    }

    /**
     * Uses the three-argument setMute overload with a null first argument, unlike setMute(int),
     * which uses the two-argument form; both outcomes are posted to the UI thread.
     */
    private void setCallMute(int mute, final Function0<Unit> success, final Function0<Unit> failure){
        if (mThingSmartCamera!=null) {
            mThingSmartCamera.setMute(null, mute,new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        ThreadEnv.ui().execute(success::invoke);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        ThreadEnv.ui().execute(failure::invoke);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: OTA manager, then the camera (reset the audio effect to 0, destroy the
        // business layer, then P2P), then the event bus, then each MQTT manager with its listener
        // removed before destroy.
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
        if (mThingSmartCamera != null) {
            mThingSmartCamera.setAudioEffect(0);
            mThingSmartCamera.destroyCameraBusiness();
            mThingSmartCamera.destroyP2P();
        }

        // Unregistering stops onEventMainThread from receiving further CameraNotifyModel events
        // for this model.
        ThingSmartSdk.getEventBus().unregister(this);
        if (mMQTTCamera != null) {
            mMQTTCamera.unRegistorThingDeviceListener();
            mMQTTCamera.onDestroy();
        }
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.unRegistorThingDeviceListener();
            mMQTTGWCamera.onDestroy();
        }
        if (unlockBusiness != null) {
            unlockBusiness.onDestroy();
        }
        if (mMQTTLock != null) {
            mMQTTLock.unRegistorThingDeviceListener();
            mMQTTLock.onDestroy();
        }
        // Clearing the bean makes the bean-based getters return null or false afterwards.
        mDeviceBean = null;
        if (mPlayListBusiness!=null){
            mPlayListBusiness.onDestroy();
        }
        // Dropping the cached reply list means a later getReplyData call fetches it from the
        // server again.
        mAudioBeanList = null;
    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
        super.onSessionStatusChanged(camera, sessionId, sessionStatus);
    }

    /**
     * Created lazily by getBindList, openDoorRequest or getLockName, whichever runs first;
     * checkLockOrder uses it without a check and relies on getLockName having created it.
     */
    private DoorbellRemoteUnlockBusiness unlockBusiness;
    /**
     * MQTT manager for the bound door lock, not the camera; it stays null until getBindList finds
     * a lock, and until then all isSupportRemoteUnlock checks return false.
     */
    protected IThingMqttCameraDeviceManager mMQTTLock;
    /**
     * Id of the first lock returned by the bound-lock query; hasBindLock tests it for emptiness.
     */
    private String bindLockId;
    /**
     * Sorted lock entries built by buildLockBean and returned as-is by getLockModel; the list is
     * refilled in place, so a held reference sees later rebuilds.
     */
    List<CameraLockBean> mSupportLocks;

    @Override
    public boolean isSupportRemoteUnlockRequest() {
        // Capability comes from the lock's own MQTT manager, so it is false before getBindList has
        // succeeded.
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockRequest();
    }

    @Override
    public void sendRemoteUnlockCloseRequest() {
        // Does nothing when no bound lock manager exists.
        if (mMQTTLock != null) {
            mMQTTLock.sendRemoteUnlockRequest();
        }
    }

    @Override
    public void getBindList(final Function1<String, Unit> success, final Function0<Unit> failure) {
        if (unlockBusiness == null) {
            unlockBusiness = new DoorbellRemoteUnlockBusiness();
        }

        // Only the first bound lock is used; any others in the list are ignored.
        unlockBusiness.getDoorLockBoundList(getDevId(), new Business.ResultListener<ArrayList<DoorLockBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<DoorLockBean> doorLockBeans, String apiName) {
                // This failure path calls the lambda directly rather than posting it through
                // ThreadEnv.ui(), so it runs on whatever thread the listener is called on.
                if (failure != null) {
                    failure.invoke();
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<DoorLockBean> doorLockBeans, String apiName) {
                // A null or empty list, or a null first entry, counts as failure even though the
                // request succeeded.
                if (doorLockBeans == null || doorLockBeans.size() <= 0 || doorLockBeans.get(0) == null) {
                    if (failure != null) {
                        ThreadEnv.ui().execute(failure::invoke);
                    }
                    return;
                }

                bindLockId = doorLockBeans.get(0).getId();
                if (hasBindLock()) {
                    // Each successful call builds and registers a new lock manager for the current
                    // bindLockId, assigned to mMQTTLock.
                    mMQTTLock = new MqttIPCCameraDeviceManager(bindLockId, this);
                    mMQTTLock.registorThingDeviceListener();
                }
                if (success != null) {
                    ThreadEnv.ui().execute(() -> success.invoke(bindLockId));
                }
            }
        });
    }

    @Override
    public void openDoorRequest(String lockId, final Function1<Boolean, Unit> success, final Function0<Unit> failure) {
        if (unlockBusiness == null) {
            unlockBusiness = new DoorbellRemoteUnlockBusiness();
        }
        // The lock id is supplied by the caller, not taken from bindLockId, so this works without
        // getBindList having run.
        unlockBusiness.remoteUnlockByDoorbell(getDevId(), lockId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (failure != null) {
                    ThreadEnv.ui().execute(failure::invoke);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (success != null) {
                    // The server's Boolean result is passed through unchanged and may be null.
                    ThreadEnv.ui().execute(() -> success.invoke(bizResult));
                }
            }
        });
    }

    @Override
    public boolean isSupportRemoteUnlockResult() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockResult();
    }

    @Override
    public boolean isSupportRemoteUnlockMonitor() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockMonitor();
    }

    @Override
    public boolean isSupportRemoteUnlockBluetooth() {
        return mMQTTLock != null && mMQTTLock.isSupportRemoteUnlockBluetooth();
    }

    @Override
    public List<CameraLockBean> getLockModel() {
        // Null until accessLockSupport has completed its chain at least once.
        return mSupportLocks;
    }

    @Override
    public void changeLockStatus(String dpCode, boolean isUnLock, Function0<Unit> success, Function0<Unit> failure) {
        // Publishes a boolean value to the given data point on the camera's MQTT manager;
        // onDeviceDpUpdate later refreshes the matching lock entry when the data point changes.
        mMQTTCamera.publishDP(dpCode, isUnLock, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                if (success != null) {
                    ThreadEnv.ui().execute(success::invoke);
                }
            }

            @Override
            public void onPublishDpsFail(String errCode, String errMsg) {
                if (failure != null) {
                    ThreadEnv.ui().execute(failure::invoke);
                }
            }
        });
    }

    @Override
    public void changeVoice(VoiceTypeBean bean) {
        // The voice type's int value is passed straight to the SDK; onDestroy resets the effect to
        // 0.
        mThingSmartCamera.setAudioEffect(bean.getType());
    }

    @Override
    public boolean isOnlySingleTalk() {
        return mMQTTCamera.querySupportByDPCode("ipc_doorbell_singletalk");
    }

    @Override
    public int getCallMode() {
        // Returns -1 both when no call mode has been stored for this device and when the
        // preference helper is missing.
        return sharedPreferencesUtil != null ? sharedPreferencesUtil.getIntValue("callmode", -1) : -1;
    }

    @Override
    public boolean isMuting() {
        // Any non-zero mute value counts as muted.
        return mThingSmartCamera.getMute()!=0;
    }

    @Override
    public void setMute(int status) {
        if (mThingSmartCamera != null) {
            // Fire-and-forget: both outcomes are ignored, so callers learn the new state only by
            // reading isMuting().
            mThingSmartCamera.setMute(status, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {

                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name; this returns null when the bean or its
     * schema map is missing or the id is not in the map.
     */
    private SchemaBean getSchemaByDpId(DeviceBean mDeviceBean,String dpId){
        if (mDeviceBean!=null) {
            Map<String, SchemaBean> schemaMap = mDeviceBean.getSchemaMap();
            if (schemaMap!=null) {
                return schemaMap.get(dpId);
            }
        }
        return null;
    }

    @Override
    public void accessLockSupport(Function0<Unit> success) {
        // The data point holds comma-separated data point ids, each naming one lock switch on this
        // device; an empty value ends the flow with no callback.
        String value = mMQTTCamera.queryValueByDPCode("access_lock_support", String.class);
        if (!TextUtils.isEmpty(value)) {
            String[] lockIds = value.split(SPLIT_FLAT);
            if (lockIds.length > 0) {
                I18nRequestParam i18nRequestParam = new I18nRequestParam(getProductId(),getProductVer(), getI18nTime());
                // The i18n data is refreshed first so that getLockName can use translated data
                // point names; on error nothing happens and success is never called.
                ThingPanelI18nEntrance.getInstance().updateI18n(i18nRequestParam, new IThingResultCallback<Object>() {

                    @Override
                    public void onSuccess(Object i18nContent) {
                        Map<String, Map<String, Object>> i18nMap = ThingPanelI18nEntrance.getInstance().getI18nMap(i18nRequestParam);
                        String languages = Locale.getDefault().getLanguage();
                        // Falls back to English when the device language has no entry, for example
                        // "de" missing from the map gives "en"; if "en" is also missing,
                        // languageMap is null and getLockName does nothing.
                        if (!i18nMap.containsKey(languages)) {
                            languages = "en";
                        }

                        Map<String, Object> languageMap = i18nMap.get(languages);
                        getLockName(languageMap,lockIds, success);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
            }
        }
    }

    /**
     * Builds one CameraLockBean per listed id that exists in the schema and has a boolean value,
     * keyed by data point id, then runs the name, order and sort steps in turn. Success fires only
     * when at least one lock was built.
     */
    private void getLockName(Map<String, Object> languageMap,String[] lockIds,Function0<Unit> success){
        if (lockIds != null && lockIds.length !=0 && languageMap != null){
            // The device bean is read fresh from the home data cache rather than from the model's
            // field.
            DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(getDevId());
            if (deviceBean == null){
                return;
            }
            Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
            if (schemaMap == null){
                return;
            }
            final Map<String, CameraLockBean> dpId2LockBeanMap = new HashMap<>();
            for (int index = 0; index < lockIds.length; index++) {
                SchemaBean schemaBean = schemaMap.get(lockIds[index]);
                if (schemaBean != null) {
                    String dpCode = schemaBean.getCode();

                    // The translation key is "dp_" plus the data point code; a missing key gives
                    // the string "null", because String.valueOf prints null objects that way.
                    String dpName = String.valueOf(languageMap.get("dp_" + dpCode));

                    // Ids whose value is not a boolean, or that have no value yet, are skipped.
                    Boolean isLock = mMQTTCamera.queryValueByDPCode(dpCode, Boolean.class);
                    if (isLock != null) {
                        // The starting order index is lockIds.length + index: for "101,102" the
                        // values are 2 and 3, so locks the server order does not mention sort
                        // after the ones it places at 0, 1 and so on.
                        dpId2LockBeanMap.put(schemaBean.getId(), new CameraLockBean(dpName, dpCode, schemaBean.getId(), isLock,lockIds.length + index));
                    }
                }
            }
            if (!dpId2LockBeanMap.isEmpty()) {
                // When the device bean has a parent device id, the name query uses it; otherwise
                // it uses this device's id.
                String deviceId = TextUtils.isEmpty(deviceBean.getParentDevId()) ? getDevId() : deviceBean.getParentDevId();
                // Continuation shared by both outcomes of the name query: order check, then sort,
                // then success on the UI thread, so a failed name lookup still produces the list
                // with translated names.
                final Function0 result = () -> {
                    checkLockOrder(dpId2LockBeanMap,() -> {
                        buildLockBean(dpId2LockBeanMap,()->{
                            if (success != null) {
                                ThreadEnv.ui().execute(success::invoke);
                            }
                            return null;
                        });
                        return null;
                    });
                    return null;
                };
                // unlockBusiness is created here when neither getBindList nor openDoorRequest has
                // run yet.
                if (unlockBusiness == null) {
                    unlockBusiness = new DoorbellRemoteUnlockBusiness();
                }
                unlockBusiness.getLockNames(deviceId, getDevId(), new Business.ResultListener<ArrayList<DpInfoBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<DpInfoBean> bizResult, String apiName) {
                        result.invoke();
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<DpInfoBean> bizResult, String apiName) {
                        // Server names replace the translated ones only when they are non-empty;
                        // entries whose data point id matches no built lock are ignored.
                        for (DpInfoBean dpInfo : bizResult) {
                            CameraLockBean lockBean = dpId2LockBeanMap.get(String.valueOf(dpInfo.getDpId()));
                            if (lockBean != null && !TextUtils.isEmpty(dpInfo.getName())) {
                                lockBean.setName(dpInfo.getName());
                            }
                        }
                        result.invoke();
                    }
                });
            }
        }
    }

    /**
     * Reads the server's lock order, a JSON array of data point id strings, and gives each matched
     * lock its array position as orderIndex. For example ["102","101"] sets 102 to 0 and 101 to 1;
     * entries that are not strings or match no lock are skipped.
     */
    private void checkLockOrder(final Map<String, CameraLockBean> dpId2LockBeanMap, Function0<Unit> callback){
        unlockBusiness.getLockOrder(getDevId(), 0, new Business.ResultListener<DoorbellLockOrder>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DoorbellLockOrder bizResult, String apiName) {
                // On failure the starting indices from getLockName stay in effect and the chain
                // still continues.
                callback.invoke();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DoorbellLockOrder bizResult, String apiName) {
                String orderList = bizResult.getLockList();
                if (!TextUtils.isEmpty(orderList)) {
                    try {
                        JSONArray array = JSONObject.parseArray(orderList);
                        for (int i = 0; i < array.size(); i++) {
                            Object dpId = array.get(i);
                            if (dpId instanceof String) {
                                CameraLockBean lockBean = dpId2LockBeanMap.get(dpId);
                                if (lockBean != null) {
                                    lockBean.setOrderIndex(i);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                callback.invoke();
            }
        });
    }

    /**
     * Sorts by ascending orderIndex. With starting indices 2 and 3 and no server order the result
     * is [101, 102]; with the order ["102","101"] it becomes [102, 101].
     */
    private void buildLockBean(Map<String, CameraLockBean> dpId2LockBeanMap, Function0<Unit> callback){
        if (mSupportLocks == null) {
            mSupportLocks = new ArrayList<>();
        }
        // Cleared and refilled rather than replaced, so the list object handed out by getLockModel
        // stays the same.
        mSupportLocks.clear();
        mSupportLocks.addAll(dpId2LockBeanMap.values());
        if (!mSupportLocks.isEmpty()) {
            Collections.sort(mSupportLocks, new Comparator<CameraLockBean>() {
                @Override
                public int compare(CameraLockBean o1, CameraLockBean o2) {
                    return o1.getOrderIndex() - o2.getOrderIndex();
                }
            });
            // The callback fires only for a non-empty list; getLockName calls this only when its
            // map is non-empty.
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    public boolean hasBindLock() {
        return !TextUtils.isEmpty(bindLockId);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        super.onEventMainThread(model);
        // The four remote-unlock actions are forwarded with keys 4110 to 4113 and the event's
        // payload object; other actions are handled only by the superclass.
        if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_REQUEST == model.getAction()) {
            sendLiveData("4110", model.getObj());
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_RESULT == model.getAction()) {
            sendLiveData("4111", model.getObj());
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_MONITOR == model.getAction()) {
            sendLiveData("4112", model.getObj());
        } else if (CameraNotifyModel.ACTION.IPC_DOORBELL_REMOTE_UNLOCK_BLUETOOTH == model.getAction()) {
            sendLiveData("4113", model.getObj());
        }
    }

    @Override
    public void onDeviceDpUpdate(String code) {
        super.onDeviceDpUpdate(code);
        // For each lock whose data point code matches the update, the current boolean value is
        // read again and the lock's index in mSupportLocks is posted with key 4115, so observers
        // get a position rather than the bean.
        if (null != mSupportLocks) {
            for (int i = 0; i < mSupportLocks.size(); i++) {
                CameraLockBean bean = mSupportLocks.get(i);
                if (bean.getDpCode().equals(code)){
                    Boolean b = mMQTTCamera.queryValueByDPCode(code, Boolean.class);
                    if (b != null) {
                        bean.setUnLock(b);
                        sendLiveData("4115",i);
                    }
                }
            }
        }
    }

    @Override
    public boolean isSupportReply() {
        return mMQTTCamera.querySupportByDPCode("voice_manager");
    }

    @Override
    public void replyVoice(String path, Function0<Unit> success, Function0<Unit> failure) {
        // The caller's path is published as the value of the voice_message_play data point; the
        // device acts on it, not this app.
        mMQTTCamera.publishDP("voice_message_play", path, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                if (success != null) {
                    ThreadEnv.ui().execute(success::invoke);
                }
            }

            @Override
            public void onPublishDpsFail(String errCode, String errMsg) {
                if (failure != null) {
                    ThreadEnv.ui().execute(failure::invoke);
                }
            }
        });
    }

    private PlayListBusiness mPlayListBusiness;
    private List<AudioBean> mAudioBeanList;
    @Override
    public void getReplyData(Function2<Boolean, List<AudioBean>, Unit> block) {
        // A cached list is returned at once with true, with no network call, until onDestroy
        // clears it.
        if (mAudioBeanList!=null){
            if (block!=null){
                block.invoke(true,mAudioBeanList);
            }
            return;
        }
        if (mPlayListBusiness==null){
            mPlayListBusiness = new PlayListBusiness();
        }
        // Fetches the DoorbellVoice play list for this device and reads the id from the device
        // bean, which onDestroy sets to null.
        mPlayListBusiness.getPlayList(mDeviceBean.getDevId(), "DoorbellVoice", new Business.ResultListener<AudioListBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                if (block != null) {
                    // Failure reports false with a null list and leaves the cache empty, so the
                    // next call tries again.
                    block.invoke(false, null);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, AudioListBean bizResult, String apiName) {
                if (bizResult != null) {
                    // Each server audio entry is mapped to an AudioBean and the result cached;
                    // when the response body is null, the block is not called and nothing is
                    // cached.
                    mAudioBeanList = CollectionsKt.map(bizResult.getAudioInfoVOList(), AudioBeanExtendKt::transform);
                    if (block != null) {
                        block.invoke(true, mAudioBeanList);
                    }
                }
            }
        });
    }

    @Override
    public boolean isSupportHideVoiceChange() {
        // Unlike isSupportReply and isOnlySingleTalk, this checks for a missing camera MQTT
        // manager and returns false instead of dereferencing it.
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode("hide_voice_change");
    }
}
