/*
 * Singleton entry point for camera devices. It builds query entities from the current user id and
 * hands them to DeviceModel, reads an SD-card status data point through TuyaApi, and wraps the
 * camera SDK's cloud-storage query as an RxJava Observable. fetchAllVideoCloudStorageStatus runs
 * that query for every cached device of type 2, 3 or 8, the same values updateTuyaVideoInfo
 * assigns when it maps an SDK device bean and pushes it to the per-device view model. Log calls
 * pass through LogAspect, using join point parts built once at class load.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.str.StringUtil;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 视频设备数据管理
 */
public class VideoModel {

    /**
     * The instance is created when Holder is first initialized, which happens on the first
     * getInstance call. JVM class initialization runs that step once.
     */
    private static class Holder{
        private static final VideoModel instance=new VideoModel();
    }

    public static VideoModel getInstance(){
        return Holder.instance;
    }

    private static final String TAG="VideoModel";

    /**
     * Join point parts for the Log.e call in hasSdCard and the Log.i call in updateTuyaVideoInfo.
     */
    private static JoinPoint.StaticPart logErrorPart;
    private static JoinPoint.StaticPart logInfoPart;

    static {
        initJoinPoints();
    }

    // static join points for the Log calls routed through LogAspect
    private static void initJoinPoints(){
        Factory factory = new Factory("VideoModel.java", VideoModel.class);
        logErrorPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 108);
        logInfoPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 176);
    }

    private VideoModel(){}

    /**
     * Returns null for a null or empty id without querying. Otherwise it looks up the bound camera
     * matching both the current user and this client id.
     */
    public DeviceBasicInfoEntity getVideoInfoByDevId(String client_id){
        if (TextUtils.isEmpty(client_id))
            return null;
        DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
        deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
        deviceBasicInfoEntity.setClientId(client_id);
        return DeviceModel.getInstance().getSingleBoundCameraByCondition(deviceBasicInfoEntity);
    }

    /**
     * Filters only by the current user id, so every bound camera of that user matches.
     */
    public List<DeviceBasicInfoEntity> getVideoList(){
        DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
        deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
        return DeviceModel.getInstance().getBoundCamerasByCondition(deviceBasicInfoEntity);
    }

    public List<DeviceBean> getAllVideo(){
        // Unlike getVideoList, this applies no user id filter. Each entity is converted in list
        // order.
        List<DeviceBasicInfoEntity> list = DeviceModel.getInstance().getAllBoundCamera();
        ArrayList<DeviceBean> arrayList = new ArrayList<>();
        for (DeviceBasicInfoEntity entity : list){
            DeviceBean deviceBean = DeviceModel.getInstance().deviceEntity2DeviceBean(entity);
            arrayList.add(deviceBean);
        }
        return arrayList;
    }

    /**
     * Reads data point "110" and treats its parsed integer as a status. A null value maps to -1,
     * and both -1 and 5 mean no card. For example, "3" parses to 3 and returns true, while "5"
     * returns false.
     */
    public boolean hasSdCard(String clientId){
        try {
            int sdStatus ;
            try {
                Object sdStatusValue = TuyaApi.getInstance().queryValueByDPID(clientId,"110");
                if (sdStatusValue != null){
                    sdStatus = Integer.parseInt(String.valueOf(sdStatusValue));
                }else {
                    sdStatus = -1;
                }
            }catch (NumberFormatException e){
                String message = "值转化异常,则默认没有存储卡";
                JoinPoint joinPoint = Factory.makeJP(logErrorPart, this, null, new Object[]{TAG, message, e});
                Conversions.intValue(LogAspect.aspectOf().logAround(new VideoModel$AjcClosure1(new Object[]{this, TAG, message, e, joinPoint}).linkClosureAndJoinPoint(4096)));
                return false;
            }
            return sdStatus != 5 && sdStatus != -1;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reached only through VideoModel$AjcClosure1 when LogAspect proceeds. It returns Log.e's int
     * for the closure to box.
     */
    static final int logError(VideoModel model, String tag, String msg, Throwable tr, JoinPoint joinPoint){
        return Log.e(tag, msg, tr);
    }

    public Observable<Boolean> queryCloudStatus(String clientId){

        // Each subscription creates a fresh cloud camera, registers it with the app cache
        // directory path and the client id, and then queries. VideoModel$1 emits one Boolean and
        // completes from whichever callback the SDK invokes. Because the subscribeOn nearest the
        // source wins in RxJava, this block runs on the main thread even when a subscriber adds
        // its own subscribeOn.
        return Observable.<Boolean>create(emitter -> {
            IThingCloudCamera mCloudCamera = ThingIPCSdk.getCloud().createCloudCamera();
            mCloudCamera.createCloudDevice(AppContext.INSTANCE.getAppContext().getCacheDir().getPath() , clientId);

            mCloudCamera.queryCloudServiceStatus(clientId, new VideoModel$1(this, clientId, emitter));
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public void fetchAllVideoCloudStorageStatus(){
        List<DeviceBean> deviceBeanList = DeviceModel.getInstance().getAllDeviceInCache();
        for (DeviceBean deviceBean : deviceBeanList){
            // Types 2, 3 and 8 are the ones updateTuyaVideoInfo assigns, and other device types
            // are skipped.
            if (deviceBean.getType() == 2
                    || deviceBean.getType() == 3
                    || deviceBean.getType() == 8){
                // Each device gets its own subscription. The last observeOn runs
                // VideoModel$2.accept on a new thread, while the inner subscribeOn still starts
                // the query on the main thread.
                VideoModel
                        .getInstance()
                        .queryCloudStatus(deviceBean.getClient_id())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new VideoModel$2(this, deviceBean));
            }

        }
    }

    /**
     * Reached only through VideoModel$AjcClosure3 when LogAspect proceeds. It returns Log.i's int
     * for the closure to box.
     */
    static final int logInfo(VideoModel model, String tag, String msg, JoinPoint joinPoint){
        return Log.i(tag, msg);
    }

    /**
     * Copies identity, network, online, share and firmware fields from the SDK bean, using devId
     * as the client id, and adds the current user id.
     */
    public void updateTuyaVideoInfo(com.calverex.smart.sdk.bean.DeviceBean dataBean,long uid) {
        try {
            // Logging comes before the mapping, so the message is written even if a later step
            // throws.
            String message = "updateTuyaVideoInfo: 保存视频设备 " + dataBean.getDevId() + ":" + dataBean.getName() + " 在线状态:" + dataBean.getIsOnline();
            JoinPoint joinPoint = Factory.makeJP(logInfoPart, this, null, TAG, message);
            Conversions.intValue(LogAspect.aspectOf().logAround(new VideoModel$AjcClosure3(new Object[]{this, TAG, message, joinPoint}).linkClosureAndJoinPoint(4096)));
            DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
            deviceBasicInfoEntity.setClientId(dataBean.devId);
            deviceBasicInfoEntity.setUuid(dataBean.getUuid());
            deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());

            deviceBasicInfoEntity.setTimezone(dataBean.getTimezoneId());

            deviceBasicInfoEntity.setIp(dataBean.getIp());
            deviceBasicInfoEntity.setOnline(dataBean.getIsOnline());
            deviceBasicInfoEntity.setShare(dataBean.getIsShare());
            deviceBasicInfoEntity.setFirmwareVersion(dataBean.getVerSw());
            deviceBasicInfoEntity.setMac(dataBean.getMac());
            // The whole data-point map is serialized to JSON and passed as the device setting
            // after updateInfo.
            String newSettingJson = new JSONObject(dataBean.getDps()).toString();
            // The device type depends on which key exists, checked in order. "161" gives 3 even
            // when "145" is also present. "145" alone gives 8 and also sets the battery capacity
            // from its value. Neither key gives 2.
            if (dataBean.getDps().containsKey("161")){
                deviceBasicInfoEntity.setDravafenDeviceType(3);
            }else if (dataBean.getDps().containsKey("145")){
                deviceBasicInfoEntity.setDravafenDeviceType(8);
                Object batteryLevelObject = dataBean.getDps().get("145");
                // safeParseInt receives the value's string form, and its result for a non-numeric
                // string is decided inside StringUtil.
                deviceBasicInfoEntity.setBatteryRemainingCapacity(StringUtil.safeParseInt(String.valueOf(batteryLevelObject)));
            }else{
                deviceBasicInfoEntity.setDravafenDeviceType(2);
            }

            // Info is updated before the setting, on the same per-device view model looked up by
            // devId.
            DravafenGlobalViewModel.Companion.videoViewModel(dataBean.devId).updateInfo(deviceBasicInfoEntity);
            DravafenGlobalViewModel.Companion.videoViewModel(dataBean.devId).updateSetting(newSettingJson,false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets hasSdCard and updateTuyaVideoInfo write throw
        // rethrow(...). Checked throwables from the aspect then leave unwrapped.
        throw (T) thrown;
    }
}
