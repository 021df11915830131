/*
 * Callback for one message-list request, tied to a single MessageBean. A successful result is
 * forwarded to listEmitter. An error is instead logged with the message's msgSrcId and the error
 * details, and resultEmitter, when present, receives an empty list and completes. Because the two
 * paths use different emitters, a failure never reaches listEmitter.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import io.reactivex.ObservableEmitter
import org.aspectj.lang.JoinPoint

class `NoticePresenter$getTuyaMessageForeach$disposable$1$1` internal constructor(
    private val listEmitter: ObservableEmitter<MessageListBean>,
    private val presenter: NoticePresenter,
    private val messageBean: MessageBean,
    private val resultEmitter: ObservableEmitter<MutableList<NotificationInfoEntry>>?,
) : IThingDataCallback<MessageListBean> {
    /**
     * Emits the result on listEmitter without completing it.
     */
    override fun onSuccess(result: MessageListBean?) {
        listEmitter.onNext(result!!)
    }

    /**
     * The safe calls mean that, when resultEmitter is null, the error is only logged.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        Log.i(presenter.TAG, "step -> 1..:获取Tuya数据 报错 ${messageBean.msgSrcId} 查找涂鸦设备消息报错，devId:${messageBean.msgSrcId} errorCode:$errorCode errorMessage:$errorMessage")
        resultEmitter?.onNext(mutableListOf<NotificationInfoEntry>())
        resultEmitter?.onComplete()
    }

    companion object {
        // 切面闭包中执行的原始日志调用
        @JvmStatic
        internal fun i_aroundBody0(
            callback: `NoticePresenter$getTuyaMessageForeach$disposable$1$1`,
            tag: String,
            msg: String,
            point: JoinPoint
        ): Int = Log.i(tag, msg)
    }
}
