/*
 * Converts one server alarm response into notification entries and returns them as a single-item
 * Observable. Each alarm whose type is outside a fixed exclusion set is mapped to a
 * NotificationInfoEntry using presenter state: the BLE flag and the child nickname map. An entry
 * is kept only if AlertRecord recognises its type. As a side effect, the day of each mapped
 * non-station alarm is appended to presenter.babyAlarmDateList, so that shared list grows on every
 * call and is not cleared here.
 */
package com.dravafen.baby.newhome.notices

import org.aspectj.lang.JoinPoint
import android.text.TextUtils
import android.util.Log
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.newhome.notices.bean.BabyNoticeAlarmBean
import com.dravafen.baby.sharepreference.AlertRecord
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.utils.roundToXFloat
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * 获取服务器数据 Observable2
 */
internal class NoticePresenterGetDravaFenServerAlarmDataObservable2(val presenter: NoticePresenter) :
    (BabyNoticeAlarmBean) -> ObservableSource<out MutableList<NotificationInfoEntry>> {
    override fun invoke(
        babyNoticeBean: BabyNoticeAlarmBean
    ): ObservableSource<out MutableList<NotificationInfoEntry>> {
        Log.i(presenter.TAG, "step -> 3..:处理服务器数据, thread:${Thread.currentThread().name}")
        val alarmDataBeans = babyNoticeBean.data
        val mutableListOf = mutableListOf<NotificationInfoEntry>()
        // An empty data list skips the loop, and an empty list is still emitted.
        if (alarmDataBeans.isNotEmpty()) {
            alarmDataBeans.forEach {
                // Alarm types 12 to 15, 17, 18, 64 and 65 are dropped with only a log line, so
                // they reach neither the result nor the date list.
                if (it.alarm_type != 17
                    && it.alarm_type != 14
                    && it.alarm_type != 12
                    && it.alarm_type != 13
                    && it.alarm_type != 18
                    && it.alarm_type != 15
                    && it.alarm_type != 64
                    && it.alarm_type != 65
                ) {
                    var notificationInfoEntry = NotificationInfoEntry().apply {
                        dataOrigin = 1
                        alarmType = it.alarm_type.toString() //报警类型
                        recordTime = it.record_timestamp_ms.toString() //13 位时间戳
                        // Falls back to seconds times 1000 when the millisecond string is null or
                        // empty; for example, record_timestamp 1500 gives "1500000".
                        if (recordTime.isNullOrEmpty()) {
                            recordTime = (it.record_timestamp * 1000L).toString()
                        }
                        //创建报警数据是否来自BLE设备
                        isBle = if (presenter.hasBleDevice) 1 else 0
                        childId = it.child_id
                        deviceId = it.device_id.toString()
                        clientId = it.client_id
                        deviceType = it.device_type
                        subType = it.sub_type
                        // A missing or zero before value yields only the rounded value. Otherwise
                        // svalue is before, a dash, then the rounded value; for example, before
                        // "20" gives "20-" followed by roundToXFloat(1) of value.
                        svalue = if (TextUtils.isEmpty(it.before) || it.before.toFloat() == 0.toFloat()) {
                            it.value.toDouble().roundToXFloat(1).toString()
                        } else {
                            it.before + "-" + it.value.toDouble().roundToXFloat(1)
                        }
                        // nickname stays null when childMap has no key equal to the child id as a
                        // string.
                        nickname = presenter.childMap[it.child_id.toString()]
                        h_high = it.h_high
                        h_low = it.h_low
                        t_low = it.t_low
                        t_high = it.t_high
                        //posture
                        if (!it.posture.isNullOrEmpty()) {
                            // posture keeps its default when the source string is null or empty.
                            posture = it.posture.toInt()
                        }
                    }
                    // An entry of an unrecognised type is left out of the result, yet the date
                    // step below still runs for it.
                    if (AlertRecord.isKnownAlarmType(notificationInfoEntry.alarmType)) {
                        mutableListOf.add(notificationInfoEntry)
                    }
                    // Station devices and entries without a time add no date; otherwise recordTime
                    // is parsed as a long and stored as a yyyy-MM-dd string.
                    if (notificationInfoEntry.deviceType != DeviceType.DEVICE_STATION && !notificationInfoEntry.recordTime.isNullOrEmpty()) {
                        presenter.babyAlarmDateList.add(
                            DateUtil.getJodaFormatTime(
                                notificationInfoEntry.recordTime.toLong(),
                                "yyyy-MM-dd"
                            )
                        )
                    }
                } else {
                    Log.i(presenter.TAG, "不向用户展示的报警类型,过滤掉:${it.alarm_type}")
                }
            }
        }
        Log.i(presenter.TAG, "step -> 3:获取服务器数据 size:${mutableListOf.size}")
        // Observable.just emits this list once on subscription and then completes.
        return Observable.just(mutableListOf)
    }

    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: NoticePresenterGetDravaFenServerAlarmDataObservable2?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        /**
         * Each body only forwards to Log.i and returns its int, ignoring the owner and the
         * JoinPoint.
         */
        @JvmStatic
        fun i_aroundBody2(owner: NoticePresenterGetDravaFenServerAlarmDataObservable2?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: NoticePresenterGetDravaFenServerAlarmDataObservable2?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
