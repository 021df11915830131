/*
 * Wraps the IServerAPI message calls for listing, deleting, marking read and counting unread
 * messages. Each call gets the service from ServiceManager and sends it through
 * NetWorks.commonSendRequest. Results reach the caller through callbacks, except getUnreadMsgNum,
 * which returns the Observable itself. Delete and mark-read use UISafeBaseObserver bound to the
 * given LifecycleOwner. The list fetch uses a plain BaseObserver on the main thread. Both delete
 * and mark-read send message ids as indexed form keys id[0], id[1] and so on.
 */
package com.dravafen.baby.setting.message

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.message.bean.MessageBean
import com.dravafen.baby.setting.message.bean.MessageUnreadBean
import com.dravafen.net.BaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class MessageModel {
    private val TAG = "MessageModel"

    fun getMessageListByType(
        page: Int,
        type: String,
        onSuccess: (data: MessageBean) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .getMessageByType(page, type)
            )
            .delay(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<MessageBean>() {
                override fun onSuccess(t: MessageBean) {
                    onSuccess.invoke(t)
                }

                override fun onFail(e: ApiException?) {
                    // If the exception is null, onFailure receives null rather than a message.
                    onFailure.invoke(e?.displayMessage)
                }
            })
    }

    /**
     * 删除消息接口
     */
    fun deleteMsg(
        lifecycleOwner: LifecycleOwner,
        msgList: List<MessageBean.Item>,
        type: Int,
        onDeleteStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: (String?) -> Unit
    ) {
        val map = mutableMapOf<String, String>()
        // A separate counter keeps the keys packed, so selecting items 1 and 3 produces id[0] and
        // id[1], not id[1] and id[3].
        var index = 0
        msgList.forEachIndexed { _, bean ->
            if (bean.isSelected) {
                map["id[$index]"] = "${bean.id}"
                index++
            }
        }
        // With nothing selected, no request is sent and no callback runs, including onDeleteStart.
        if (map.isEmpty()) return
        // is_all is always "0" here, so the deletion covers only the listed ids.
        map["is_all"] = "0"
        map["type"] = "$type"
        // onDeleteStart runs before the request is made, on the caller's thread.
        onDeleteStart.invoke()
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .deleteMessage(map)
        ).subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(
            lifecycleOwner
        ) {
            override fun onSuccess(t: BaseResponse) {
                onSuccess.invoke()
            }

            override fun onFail(e: ApiException?) {
                onFailure.invoke(e?.displayMessage)
            }
        })
    }

    /**
     * 标记已读接口
     */
    fun readMsg(
        lifecycleOwner: LifecycleOwner,
        isAll: Boolean,
        msgList: List<MessageBean.Item>,
        onSuccess: () -> Unit
    ) {
        val map = mutableMapOf<String, String>()
        // Every item in msgList is sent, whether or not it is selected. An empty list sends only
        // is_all.
        if (msgList.isNotEmpty()) {
            var index = 0
            msgList.forEachIndexed { _, bean ->
                map["id[$index]"] = "${bean.id}"
                index++
            }
        }
        // When isAll is true, "1" is sent together with any ids built above.
        map["is_all"] = if (isAll) "1" else "0"
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .readMessage(map)
        ).subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(lifecycleOwner) {
            override fun onSuccess(t: BaseResponse) {
                Log.i(TAG, "设置已读成功")
                onSuccess.invoke()
            }

            // A failure is only logged; the caller gets no callback, so onSuccess simply never
            // runs.
            override fun onFail(e: ApiException?) {
                Log.e(TAG, "设置已读失败", e)
            }
        })
    }

    /**
     * 未读消息数
     */
    fun getUnreadMsgNum(): Observable<MessageUnreadBean> {
        // The Observable is returned without observeOn or subscribe, so the caller picks the
        // thread and handles any errors.
        return NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IServerAPI::class.java)
                .getUnreadMsgNum()
        )
    }
}
