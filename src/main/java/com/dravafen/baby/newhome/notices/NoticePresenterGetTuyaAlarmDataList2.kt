/*
 * Ignores the incoming list and returns an Observable that, when subscribed, queries
 * NotificationService.getNotificationIn30Days with the device ids in presenter.thingDeviceTypeMap.
 * It emits that result once and then completes. An error raised inside the create block is
 * replaced by an empty list through the onErrorReturn handler.
 */
package com.dravafen.baby.newhome.notices

import android.util.Log
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.dravafen.baby.db.service.NotificationService
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.aspectj.lang.JoinPoint

/**
 * 获取Tuya数据
 */
internal class NoticePresenterGetTuyaAlarmDataList2(val presenter: NoticePresenter) :
    (MutableList<NotificationInfoEntry>) -> ObservableSource<out MutableList<NotificationInfoEntry>> {
    override fun invoke(list: MutableList<NotificationInfoEntry>): ObservableSource<out MutableList<NotificationInfoEntry>> {
        // Nothing runs until subscription, so the keys of thingDeviceTypeMap are read at subscribe
        // time rather than when invoke is called.
        val sensorBeanList = Observable.create<MutableList<NotificationInfoEntry>>
        { emitter ->
            val allData =
                NotificationService.getNotificationIn30Days(presenter.thingDeviceTypeMap.keys.toList())
            // allData may be null, hence the safe call when logging its size.
            Log.i(presenter.TAG, "step -> 1..:获取Tuya数据, 返回最终从数据库获取的数据结果, size:${allData?.size} ")
            emitter.onNext(allData)
            emitter.onComplete()
        }.onErrorReturn(NoticePresenterGetTuyaAlarmDataList22)
        return sensorBeanList
    }

    companion object {
        // 切面闭包中执行的原始日志调用
        @JvmStatic
        fun i_aroundBody0(tag: String, msg: String, point: JoinPoint): Int = Log.i(tag, msg)
    }
}
