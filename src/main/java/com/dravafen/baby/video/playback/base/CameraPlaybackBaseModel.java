/*
 * Chooses between the cloud playback page and the local playback page for a device, and starts the
 * cloud storage purchase flow. toPlaybackPage returns early unless ThrottleUtil.throttleFirst
 * allows the call, then derives hasSdCard from data point "110". It then either opens
 * CameraPlaybackActivity directly or queries the cloud service status, leaving the choice to
 * CameraPlaybackBaseModel$1 or $2; only $2 falls back to toOldPlaybackActivity. The static
 * hasToBuyCloud is set before a purchase starts and cleared by CameraPlaybackBaseModel$3 when the
 * purchase fails.
 */
package com.dravafen.baby.video.playback.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.thread.ThrottleUtil;
import com.dravafen.baby.video.playback.sdcard.LocalPlaybackActivity;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.cloud.purchase.AbsCameraCloudPurchaseService;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/*

 播放页面数据获取，然后作出相应的模式选择
 */
public abstract class CameraPlaybackBaseModel {

    private static final String TAG = "CameraPlaybackBaseModel";
    /**
     * Static part for the single Log.i call in toVideoCloudStorageSubscribePage, built once in the
     * static block.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    //判断是否已经跳转到购买页面
    protected static boolean hasToBuyCloud = false;

    static {
        Factory factory = new Factory("CameraPlaybackBaseModel.java", CameraPlaybackBaseModel.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 133);
    }

    /**
     * Preparation data, initialize listener
     *
     * @param devId device id
     */
    public void initData(String devId) {

    }

    /**
     * Empty here, as are initData and fetchDataAndPlayback, so calling them on this class has no
     * effect.
     */
    public void destroy() {

    }

    //数据并播放
    public void fetchDataAndPlayback() {

    }

    /**
     * 跳转云回播和本地回播选择页面
     * @param context  activity
     * @param devId   设备id
     * @param extend  地址
     * @param  getInWhenNoSdCard   当无sd卡时候是否进入模式选择页面
     *                             如果是，当无sd卡时候，进入模式选择页面
     *                             如果否，无sd卡时候，只有已开通云存储才进入
     */
    public static  void toPlaybackPage(Context context,String devId,String extend,boolean getInWhenNoSdCard){

        // Passes 1500 and the fixed second argument to throttleFirst; a false result ends the call
        // before anything else runs.
        if (!ThrottleUtil.throttleFirst(1500, -892936736)) {
            return;
        }

        // Set before any branch is taken, so it is already true even on the paths below that open
        // no page.
        NewHomeActivity.Companion.setToOtherActivity(true);
        //判断是否有本地sd卡存储

        Object dpValue = TuyaApi.getInstance().queryValueByDPID(devId, "110");
        // A null value means no card. Otherwise the value's string form is parsed as an int, and
        // any value except 5 counts as a card: "1" gives true, "5" gives false. A non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        boolean hasSdCard = (dpValue==null)?false :
                Integer.parseInt(String.valueOf(dpValue)) != 5;
        // The cloud camera is created only when getCloud returns non-null; otherwise cloudCam
        // stays null.
        IThingIPCCloud cloud = ThingIPCSdk.getCloud();
        IThingCloudCamera cloudCam = null;
        if(cloud!=null){
            cloudCam = cloud.createCloudCamera();
        }
        //判断国家
        if (TuyaAccountManager.isCloudServerEnableArea() && TuyaAccountManager.isSupportCloudStorage(devId)) {
            //有sd卡或无sd卡也允许进入时，直接进入回播页面
            if(hasSdCard||getInWhenNoSdCard){
                // Opens the cloud page at once, without asking for the service status.
                CameraPlaybackActivity.start(context, extend,devId);
            }else {
                //无sd卡的情况下，那么检查是否开通了云存储
                if(cloud==null||cloudCam==null){
                    // No card, no permission to enter without one, and no cloud camera: the method
                    // returns without opening a page.
                    return;
                }
                // Asynchronous. CameraPlaybackBaseModel$1 opens the cloud page only on status
                // 10010 and has no local fallback.
                cloudCam.queryCloudServiceStatus(devId, new CameraPlaybackBaseModel$1(context, extend, devId));
            }
        } else {
            if(cloud==null||cloudCam==null){
                // Without a cloud camera the status cannot be queried, so the local rule applies
                // directly.
                toOldPlaybackActivity(context, devId, extend, hasSdCard,getInWhenNoSdCard);
            }else {
                // CameraPlaybackBaseModel$2 gets all five values, so it can fall back to the local
                // page if the status is not 10010 or the query fails.
                cloudCam.queryCloudServiceStatus(devId, new CameraPlaybackBaseModel$2(context, extend, devId, hasSdCard, getInWhenNoSdCard));
            }
        }
    }

    /**
     * Package-private so CameraPlaybackBaseModel$2 can call it. Both branches open the same page,
     * so the effect is hasSdCard or getInWhenNoSdCard; when both are false nothing opens.
     */
    static void toOldPlaybackActivity(Context context, String devId, String extend,boolean hasSdCard,boolean getInWhenNoSdCard) {
        if(hasSdCard){
            LocalPlaybackActivity.start(context, extend,devId);
        }else if (getInWhenNoSdCard) {
            LocalPlaybackActivity.start(context, extend,devId);
        }
    }

    /**
     * 进入云存储购买页
     * @param context 上下文
     * @param devId 设备id
     */
    public static void toVideoCloudStorageSubscribePage(Context context, String devId) {
        try {
            // Null or empty devId only logs and returns, and hasToBuyCloud keeps its previous
            // value.
            if (TextUtils.isEmpty(devId)) {
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackBaseModel$AjcClosure1(new Object[]{"CameraPlaybackBaseModel", "跳转到购买页面失败：devId == null", Factory.makeJP(ajc$tjp_0, null, null, "CameraPlaybackBaseModel", "跳转到购买页面失败：devId == null")}).linkClosureAndJoinPoint(0)));
                return;
            }
            // Looked up by the interface's class name. If no service is found nothing happens and
            // the flag is left alone.
            AbsCameraCloudPurchaseService purchaseService = (AbsCameraCloudPurchaseService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraCloudPurchaseService.class.getName());
            if (purchaseService != null) {
                // Set before buyCloudStorage so that CameraPlaybackBaseModel$3.onError can reset
                // it if the purchase fails.
                hasToBuyCloud = true;
                // The home id is read as a long from SPUtils under "TUYA_HOME_ID" and passed as
                // its decimal string, together with the device bean for devId.
                purchaseService.buyCloudStorage(context, ThingHomeSdk.getDataInstance().getDeviceBean(devId), String.valueOf(SPUtils.getLong("TUYA_HOME_ID")), new CameraPlaybackBaseModel$3());
            }
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the lookup or the purchase call without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    static final int i_aroundBody0(String tag, String msg, JoinPoint joinPoint) {
        // Performs the actual Log.i call when CameraPlaybackBaseModel$AjcClosure1 runs.
        return Log.i(tag, msg);
    }

    //不包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so any Throwable leaves unchanged. The return type only lets
        // callers write throw sneakyThrow(...); the method never returns a value.
        throw (T) throwable;
    }

}
