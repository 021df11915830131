/*
 * Adapts an asynchronous message-list callback into exactly one emission on an RxJava emitter. A
 * successful result keeps only the messages whose msgSrcId is a key of the presenter's
 * thingDeviceTypeMap. A failure sets the presenter's loadTuyaFailure flag. Either way, a list and
 * then completion are sent, and onError is never called, so the downstream stream always finishes
 * normally.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import android.util.Log
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import io.reactivex.ObservableEmitter

class VideoListCallback(presenter: NoticePresenter, emitter: ObservableEmitter<List<MessageBean>>) : IThingDataCallback<MessageListBean> {

    private val presenter = presenter
    private val emitter = emitter

    override fun onSuccess(result: MessageListBean?) {
        // A null result or null datas both become an empty list.
        val listMessages = result?.datas ?: arrayListOf()
        // Items may be null; a null item gives a null msgSrcId and is kept only if the map holds a
        // null key.
        val listDevice = listMessages.filter { presenter.thingDeviceTypeMap.containsKey(it?.msgSrcId) }
        Log.i(presenter.TAG, "step -> 1..:获取Tuya数据, 查找涂鸦报警设备列表成功，设备数：size:${listDevice.size}")
        Log.i(presenter.TAG, "")
        // Both branches emit then complete; with no matches, a fresh empty list goes out.
        if (listDevice.isNotEmpty()) {
            emitter.onNext(listDevice)
            emitter.onComplete()
        } else {
            emitter.onNext(arrayListOf())
            emitter.onComplete()
        }
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        Log.i(presenter.TAG, "step -> 1:获取Tuya数据, 外层接口调用查找涂鸦报警设备列表失败,  errorCode:$errorCode errorMessage:$errorMessage")
        // The flag is the only record of the failure, since the stream still receives an empty
        // list and completes normally.
        presenter.loadTuyaFailure = true
        emitter.onNext(arrayListOf())
        emitter.onComplete()
    }

    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun logInfo0(owner: VideoListCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * Each helper just calls Log.i with tag and msg, ignoring owner and joinPoint.
         */
        @JvmStatic
        fun logInfo2(owner: VideoListCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun logInfo4(owner: VideoListCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
