/*
 * Loads one home's detail from the ThingHomeSdk callback API and exposes it as an RxJava
 * Observable. A home whose device list and shared device list are both empty is turned into an
 * error once, so RetryWhenFail can query again. A later empty answer is accepted. The bean is then
 * trimmed to six category codes, and each device whose category matches the video constant is
 * passed to VideoModel.
 */
package com.dravafen.baby.model

import android.util.Log
import androidx.lifecycle.ViewModel
import com.dravafen.baby.rxjava.RetryWhenFail
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class TuyaHomeViewModel : ViewModel() {

    /**
     * Set to whatever onSuccess receives, null included, before that value is checked.
     */
    private var _homeDetail: HomeBean? = null

    /**
     * Kept on the ViewModel, so it lasts across subscriptions and calls. It becomes true after an
     * empty answer and false after any answer that is emitted.
     */
    private var isRetry = false

    /**
     * Subscription runs on the io scheduler and results arrive on the Android main thread. Errors
     * that RetryWhenFail does not absorb reach the subscriber.
     */
    fun getHomeDetailByFunction(homeId: Long): Observable<HomeBean> {

        Log.i(TAG, "getHomeDetailByFunction: 获取涂鸦家庭数据模型 $homeId")

        // 创建一个只发射空列表的 Observable 作为起点
        val homeIdsObservable = Observable.create<List<HomeBean>> { emitter ->
            emitter.onNext(arrayListOf()) // 发射一个空列表
            // Emitting exactly one item means the flatMap below subscribes to homeDetailObservable
            // exactly once per subscription.
            emitter.onComplete()     // 完成发射
        }

        // 创建一个 Observable 来获取 homeId 对应的家庭详细信息
        val homeDetailObservable = Observable.create<HomeBean> { emitter ->

            ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(object : IThingHomeResultCallback {
                override fun onSuccess(bean: HomeBean?) {

                    Log.i(TAG, "onSuccess: getHomeDetailByFunction 获取涂鸦家庭数据模型成功 $homeId")

                    this@TuyaHomeViewModel._homeDetail = bean

                    if (bean != null) {
                        // 检查 deviceList 和 sharedDeviceList 是否为空
                        if (!bean.deviceList.isNullOrEmpty() || !bean.sharedDeviceList.isNullOrEmpty()) {
                            // 如果 deviceList 或 sharedDeviceList 至少有一个不为空
                            isRetry = false
                            emitter.onNext(bean) // 发射获取到的 HomeDetail
                            emitter.onComplete()
                        } else {
                            // Set only by an earlier empty answer, so a second empty answer is
                            // emitted as is rather than failing again.
                            if (isRetry) {
                                // 如果 deviceList 和 sharedDeviceList 都为空，且已经重试过
                                isRetry = false
                                emitter.onNext(bean) // 发射获取到的 HomeDetail
                                emitter.onComplete()
                            } else {
                                // 如果 deviceList 和 sharedDeviceList 都为空
                                isRetry = true
                                Log.w(
                                    TAG,
                                    "onSuccess: getHomeDetailByFunction $homeId 涂鸦设备列表为空,重试1次"
                                )
                                // This error is what lets RetryWhenFail run the SDK query again,
                                // with arguments 1 and 1000.
                                emitter.onError(RuntimeException("涂鸦设备列表为空,重试1次")) // 发射错误
                                emitter.onComplete()
                            }
                        }
                    } else {
                        Log.i(
                            TAG,
                            "onSuccess: getHomeDetailByFunction $homeId 获取涂鸦家庭数据模型成功,但是家庭对象为空"
                        )
                        // A null bean never touches isRetry, so it does not use up the one-time
                        // allowance for empty lists.
                        emitter.onError(ApiException("$homeId 获取涂鸦家庭数据模型成功,但是家庭对象为空")) // 发射错误
                        emitter.onComplete()
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {

                    Log.i(
                        TAG,
                        "onError: getHomeDetailByFunction 获取涂鸦家庭数据模型失败 $homeId errorCode:$errorCode errorMsg $errorMsg"
                    )

                    // Only errorCode is carried in the exception. errorMsg is logged but not
                    // passed on.
                    emitter.onError(ApiException(errorCode)) // 发射错误
                    emitter.onComplete()
                }
            })
        }.retryWhen(RetryWhenFail(1, 1000))


        // 使用 flatMap 将 homeIdsObservable 转换为 homeDetailObservable
        return homeIdsObservable.flatMap { _ ->
            // 在这里返回 homeDetailObservable
            homeDetailObservable
        }.doOnNext { homeBean ->
            // 过滤设备列表，只保留指定类别的设备
            val filteredDeviceList = homeBean.deviceList?.filter { device ->
                val category = device.productBean.getCategory()
                // Keeps a device only if its category string is one of these six codes. For
                // example, categories cz, xx and sp leave two devices.
                category in listOf(
                    "cz",
                    "pc",
                    "ywbj",
                    "ewq",
                    "mcs",
                    "sp"
                )
            }

            val filteredSharedDeviceList = homeBean.sharedDeviceList?.filter { device ->
                val category = device.productBean.getCategory()
                category in listOf(
                    "cz",
                    "pc",
                    "ywbj",
                    "ewq",
                    "mcs",
                    "sp"
                )
            }

            // 更新 homeBean 的设备列表（原列表为空时保持不变）
            if (filteredDeviceList != null) homeBean.deviceList = filteredDeviceList
            // A null list stays null, because filtering happens only on lists that exist. A list
            // with no matching devices becomes empty.
            if (filteredSharedDeviceList != null) homeBean.sharedDeviceList = filteredSharedDeviceList
        }.doOnNext { homeBean ->
            // 更新监控设备信息
            homeBean.deviceList?.forEach { filteredDevice ->
                if (filteredDevice.productBean?.category?.lowercase(Locale.getDefault()) == SPTuyaDevice.THING_DEVICE_VIDEO) {

                    // This runs after the filter above, so only devices that passed it are
                    // checked. The comparison lowercases the category first.
                    VideoModel.getInstance().updateTuyaVideoInfo(filteredDevice, homeBean.homeId)

                }
            }

            // Same check for shared devices, with the same homeId from the bean.
            homeBean.sharedDeviceList?.forEach { filteredSharedDevice ->
                if (filteredSharedDevice.productBean?.category?.lowercase(Locale.getDefault()) == SPTuyaDevice.THING_DEVICE_VIDEO) {

                    VideoModel.getInstance().updateTuyaVideoInfo(filteredSharedDevice, homeBean.homeId)
                }
            }

        }.subscribeOn(Schedulers.io())  // 设置工作线程
            .observeOn(AndroidSchedulers.mainThread())  // 在主线程观察结果
    }

    companion object {
        private const val TAG = "TuyaHomeViewModel"
    }

}
