/*
 * Turns one page of alarm messages for the device in messageBean into NotificationInfoEntry rows,
 * saving each through NotificationService and appending it to the shared notificationList. Because
 * it is a function from MessageListBean? to Unit, it serves as a result callback. Scanning stops
 * early at the record stored last time (notificationEntry) or at a message older than 30 days. In
 * either case it emits the list, completes the emitter and asks the presenter to refresh the UI.
 * Otherwise it emits and completes after the page, and a full page of 100 makes it bump
 * presenter.offset and request the next page with the same list.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.dravafen.baby.db.service.NotificationService
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.utils.DateUtil
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import io.reactivex.ObservableEmitter
import org.aspectj.lang.JoinPoint

/**
 * When emitter is null, rows are only saved and collected. notificationEntry, when set, is the
 * newest record already stored and is where scanning stops.
 */
internal class TuyaForeachDisposable(private val presenter: NoticePresenter,
                                     private val messageBean: MessageBean,
                                     private val emitter: ObservableEmitter<MutableList<NotificationInfoEntry>>?,
                                     private val notificationList: MutableList<NotificationInfoEntry>,
                                     private val notificationEntry: NotificationInfoEntry?

) : (MessageListBean?) -> Unit {

    override fun invoke(result: MessageListBean?) {

        Log.i(presenter.TAG, "查找涂鸦报警列表成功，size:${result?.datas?.size}, offset: ${presenter.offset}, devId:${messageBean.msgSrcId}, thread:${Thread.currentThread().name}")
        // A null result or a null datas list is handled like an empty page.
        val datas = result?.datas ?: ArrayList()

        if (datas.isNotEmpty()) {
            for (data in datas) {
                // data.time is multiplied by 1000 and compared as a string, so time 1700000000
                // matches recordTime "1700000000000". The early return also skips the paging at
                // the end.
                if (notificationEntry != null && notificationEntry.recordTime == (data.time * 1000).toString()) {
                    Log.i(presenter.TAG, "匹配到上一次查询的记录了,后面的数据已经保存了,无需匹配了")
                    emitter?.onNext(notificationList)
                    emitter?.onComplete()
                    //回来延迟了，更新到界面上
                    presenter.updateUiAfterTuyaDataRefresh()
                    return
                }

                   //只取最近一个月的
               if(notificationEntry!=null && (DateUtil.getDayLastTime(System.currentTimeMillis()) - (data.time*1000L) > 30*24*3600*1000L)){
                     // Reached only when notificationEntry is set and the message is more than
                     // 2,592,000,000 ms (30 days) older than DateUtil.getDayLastTime for the
                     // current time. Without a previous entry, no age limit applies.
                     Log.i(presenter.TAG, "查询到了30天之前的数据,停止查询")
                     emitter?.onNext(notificationList)
                     emitter?.onComplete()
                     //回来延迟了，更新到界面上
                     presenter.updateUiAfterTuyaDataRefresh()
                    return
                   }

                val notification = NotificationInfoEntry()
                notification.dataOrigin=2
                notification.msgIdInTuya = data.id
                notification.clientId = data.msgSrcId
                //MessageBean 只有 devId，需要 devId -> clientId
                val device = DeviceModel.getInstance().getDeviceByClientId(data.msgSrcId)
                if (device != null) {
                    // A device with a null child_id gets childId 0.
                    notification.childId = if (device.child_id == null) 0 else device.child_id.toInt()
                }
                notification.attachPics= data.attachPics
                // A device missing from thingDeviceTypeMap gets -1, and a value that is not
                // numeric makes toInt throw.
                notification.deviceType = (presenter.thingDeviceTypeMap[data.msgSrcId] as String?)?.toInt() ?: -1
                notification.subType = 0
                notification.type = ""
                notification.msg = ""
                notification.recordTime = (data.time * 1000).toString()
                // For example, "1700000000000" becomes "1700000000000==1700000000000".
                notification.extend=  notification.recordTime+"=="+notification.recordTime
                notification.nickname = presenter.childMap[data.msgSrcId] as String?
                var msgTypeContent = data.msgTypeContent
                // 去掉末尾的标点
                if (msgTypeContent.isNotEmpty() && (msgTypeContent.endsWith(".") || msgTypeContent.endsWith("。") || msgTypeContent.endsWith(
                        ":"
                    ) || msgTypeContent.endsWith(
                        "："
                    ))
                ) {
                    // Only one trailing mark is removed, so "Motion." becomes "Motion" but
                    // "Motion.." becomes "Motion.".
                    msgTypeContent = msgTypeContent.substring(0, msgTypeContent.length - 1)
                }
                notification.msg = msgTypeContent
                notification.alarmType = "-1"
                // clientId and recordTime are joined with no separator.
                notification.uniqueCode = notification.clientId+ notification.recordTime
                // Each row is persisted before it is added to the in-memory list.
                NotificationService.updateNotificationInfo(notification)
                notificationList.add(notification)
            }
        }
          Log.i(presenter.TAG, "step -> 1..:获取Tuya数据 ,当前获取的是第${presenter.offset}页,  ${messageBean.msgSrcId}")
          // The list is emitted and the emitter completed even when another page follows, so later
          // pages only extend the saved rows and the shared list.
          emitter?.onNext(notificationList)
          emitter?.onComplete()
         // Only a page of exactly 100 fetches more, so 99 items or a null result ends the paging.
         if (result?.datas?.size == 100) {
             //满页，拉取下一页数据
             Log.i(presenter.TAG, "step -> 1..:获取Tuya数据,size:${result?.datas?.size} 超过100条, 获取下一页数据 ${messageBean.msgSrcId}")
             //更新界面，让最开始拉取的数据,快速显示到界面上
             presenter.updateUiAfterTuyaDataRefresh()
             // offset is presenter state and is incremented before the next request reads it.
             presenter.offset++
             presenter.getTuyaMessageForeach(messageBean,notificationEntry, notificationList, null)
         }else{
             //不满足条件，终止拉取了
             Log.i(presenter.TAG, "step -> 1..:获取Tuya数据,size:${result?.datas?.size} 未超过100条, 进入下一步骤  ${messageBean.msgSrcId}")
         }
     }

    /**
     * Each helper writes an info log with the given tag and message and returns the int from
     * Log.i, which the closures box.
     */
    companion object {
        // Log.i bodies run by the aspect closures
        @JvmStatic
        fun logInfo0(o: TuyaForeachDisposable, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

        @JvmStatic
        fun logInfo2(o: TuyaForeachDisposable, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

        @JvmStatic
        fun logInfo4(o: TuyaForeachDisposable, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

        @JvmStatic
        fun logInfo6(o: TuyaForeachDisposable, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

        @JvmStatic
        fun logInfo8(o: TuyaForeachDisposable, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)

        @JvmStatic
        fun logInfo10(o: TuyaForeachDisposable, tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
    }

}
