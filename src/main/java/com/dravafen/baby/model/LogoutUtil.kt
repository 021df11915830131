/*
 * Signs the user out by running two streams side by side and joining them with zip. One stream
 * detaches push bindings and deletes a Google-channel token. The other sends the server logout
 * request. Local account data is cleared whether the joined stream succeeds or fails, and the
 * result reaches the caller's observer on the main thread. logoutTuya is public and ends the SDK
 * session only when passed true.
 */
package com.dravafen.baby.model

import android.util.Log
import com.dravafen.baby.app.Modules
import com.dravafen.baby.sharepreference.SpTuya
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.PushUtil
import com.dravafen.baby.api.IServerAPI
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.wrapper.api.ThingWrapper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LogoutUtil {
    private const val TAG = "LogoutUtil"

    /**
     * zip emits once, and only after both sources emit; if either errors, doOnError still clears
     * cached user info before the error reaches the observer.
     */
    fun logout(observer: Observer<String?>) {
        Observable.zip(
            removeTuyaPush(), logoutRequest()
        ) { _, _ -> "" }
            .observeOn(Schedulers.io())
            .doOnNext {
                Log.i(TAG, "logout: 退出成功，清空本地缓存")
                AccountModel.clearUserInfoAfterLogout()
            }
            .doOnError {
                Log.i(TAG, "logout: 退出流程出错，清空本地缓存后继续退出")
                AccountModel.clearUserInfoAfterLogout()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

    }

    /**
     * 退出登录请求接口
     */
    private fun logoutRequest(): Observable<String> {
        return Observable.create<Map<String, String>> { emitter ->
            val map = HashMap<String, String>()
            val fcmToken = PushUtil.getFcmToken()
            // Only non-empty tokens are sent, so with neither token the server receives an empty
            // map.
            if (fcmToken.isNotEmpty()) {
                map["device_token"] = fcmToken
            }
            val umengToken = PushUtil.getUmengToken()
            if (umengToken.isNotEmpty()) {
                map["um_device_token"] = umengToken
            }
            emitter.onNext(map)
            emitter.onComplete()
        }.flatMap { map ->
            NetWorks.getInstance()
                .commonSendRequest(
                    ServiceManager.getInstance().getService(IServerAPI::class.java).logout(map)
                )

        }.flatMap {
            // Called with the default false, so this emits a success message without touching the
            // SDK session.
            logoutTuya()
        }
    }

    /**
     * Counts logged retry attempts; it is shared by all calls and never reset.
     */
    var count = 0
    /**
     * 解绑应用和用户
     */
    private fun removeTuyaPush(): Observable<String> {
        return Observable.create<String> { emitter ->
            if (SpTuya.getInstance().homeId > 0) {
                val iFlavor =
                    Modules.INSTANCE.flavors[AppContext.flavor]
                iFlavor?.logout(AppContext.appContext)
                emitter.onNext("")
                emitter.onComplete()
            } else {
                emitter.onNext("涂鸦摄像头推送解除应用和用户关系成功")
                emitter.onComplete()
            }
        }.retry(2) {
            Log.e(TAG, "removeTuyaPush: 解除涂鸦摄像头推送关系失败 ${count++}",it)
            it.message.equals("涂鸦摄像头推送解除应用和用户关系失败")
        }
        .map {
            // The token deletion is found by class name at runtime; any failure is logged and
            // swallowed, so this step always emits its message.
            runCatching {
                val kClass = Class.forName("com.dravafen.baby.protocol.FirebaseTokenOptImpl")
                val instance = kClass.newInstance()
                val method = kClass.getMethod("tokenDelete")
                method.invoke(instance)
            }.onFailure {
                Log.e(TAG, "删除Firebase Token失败",it)
            }
            Log.i(TAG, "removeTuyaPush: 已执行删除google渠道token操作")
            "已执行删除google渠道token操作"

        }
    }

    /**
     * 退出涂鸦系统
     */
    fun logoutTuya(realLogoutTuya: Boolean = false): Observable<String> {
        return Observable.create { emitter ->
            //为true时才实际退出涂鸦系统
            if(!realLogoutTuya){
                emitter.onNext("退出登录涂鸦系统成功")
                emitter.onComplete()
                return@create
            }
            if (SpTuya.getInstance().homeId > 0) {
                //SDK登录 才执行退出逻辑
                if (ThingHomeSdk.getUserInstance().isLogin) {
                    ThingHomeSdk.getUserInstance().logout(object : ILogoutCallback {
                        override fun onSuccess() {
                            Log.i(TAG, "退出登录涂鸦系统成功")
                            ThingWrapper.onLogout(AppContext.appContext)
                            emitter.onNext("退出登录涂鸦系统成功")
                            emitter.onComplete()
                        }

                        // An SDK failure emits an empty string and completes rather than erroring,
                        // so subscribers can tell it apart only by the empty value.
                        override fun onError(code: String, error: String) {
                            Log.i(TAG, "退出登录涂鸦系统失败 code: $code msg:$error")
                            emitter.onNext("")
                            emitter.onComplete()
                        }

                    })
                } else {
                    emitter.onNext("退出登录涂鸦系统成功")
                    emitter.onComplete()
                }
            } else {
                emitter.onNext("涂鸦系统未注册，直接退出")
                emitter.onComplete()
            }
        }

    }

}
