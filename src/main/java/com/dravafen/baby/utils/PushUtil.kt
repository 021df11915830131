/*
 * Keeps push tokens for two channels in SPUtils storage and reports them to the server through
 * DeviceModel.bindPushToken, which takes the FCM token first and the Umeng token second. Server
 * binding runs only for a logged-in user, and its outcome is only logged. Channel-specific setup
 * is reached by reflection, so a missing class or method is caught and logged instead of thrown.
 */
package com.dravafen.baby.utils

import android.util.Log
import com.dravafen.baby.app.Modules
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException

object PushUtil {
    private const val TAG = "PushUtil"
    fun  sendFCMDeviceToken(deviceToken: String) {
        Log.i(TAG,"sendFCMDeviceToken: 绑定fcm token $deviceToken")
        // When logged out, nothing happens beyond the log line, and this method does not store the
        // token.
        if (UserViewModel.getInstance().isLogin){
            DeviceModel.getInstance()
                .bindPushToken(deviceToken,null).subscribe(object :BaseObserver<BaseResponse>(){
                    override fun onSuccess(response: BaseResponse) {
                        Log.i(TAG,"sendFCMDeviceToken: 绑定device_token成功 $response")
                    }

                    override fun onFail(e: ApiException) {
                        Log.e(TAG,"sendFCMDeviceToken: 绑定device_token报错",e)
                    }

                })
        }
    }

    /**
     * Same flow as sendFCMDeviceToken with the slots swapped: null goes first and the Umeng token
     * second.
     */
    fun  sendUmengDeviceToken(deviceToken: String) {
        Log.i(TAG,"sendUmengDeviceToken: 绑定umeng token $deviceToken")
        if (UserViewModel.getInstance().isLogin){
            DeviceModel.getInstance()
                .bindPushToken(null,deviceToken).subscribe(object :BaseObserver<BaseResponse>(){
                    override fun onSuccess(response: BaseResponse) {
                        Log.i(TAG,"sendUmengDeviceToken: 绑定device_token成功 $response")
                    }

                    override fun onFail(e: ApiException) {
                        Log.e(TAG,"sendUmengDeviceToken: 绑定device_token报错",e)
                    }

                })
        }
    }

    fun getUmengToken():String{
        return SPUtils.getString("UMENG_TOKEN","")
    }
    fun getFcmToken():String{
        return SPUtils.getString("TEST_CONFIG_FCM_TOKEN","")
    }
    fun setUmengToken(umengToken: String){
        // Empty input returns early, so an earlier saved token is kept rather than overwritten.
        if (StringUtil.isEmpty(umengToken)){
            return
        }
        SPUtils.putString("UMENG_TOKEN",umengToken)
    }
    fun setFcmToken(fcmToken: String){
        if (StringUtil.isEmpty(fcmToken)){
            return
        }
        SPUtils.putString("TEST_CONFIG_FCM_TOKEN",fcmToken)
    }
    fun getGooglePushMessageToken(){
        runCatching {
            // The Firebase implementation lives in a flavor module, so it is reached by reflection
            val cls = Class.forName("com.dravafen.baby.protocol.FirebaseTokenOptImpl")
            // newInstance needs an accessible no-argument constructor, and any reflection failure
            // here goes to onFailure.
            val instance = cls.newInstance()
            cls.getMethod("tokenGet").invoke(instance)
        }.onFailure { e ->
            Log.e(TAG, "获取Firebase Token失败", e)
        }

    }

    fun setTuyaPushUmengChannel(){
        runCatching {
            val flavor = Modules.INSTANCE.flavors[AppContext.flavor]
            // A flavor class without setTuyaUmengAlis throws NoSuchMethodException, which
            // onFailure logs.
            flavor?.javaClass?.getMethod("setTuyaUmengAlis")?.invoke(flavor)
                ?: Log.i(TAG,"setTuyaPushUmengChannel: "+AppContext.flavor+"渠道模块为空,不进行涂鸦umeng推送通道注册")
        }.onFailure {
            Log.e(TAG, "涂鸦umeng推送通道注册失败", it)
        }
    }
}
