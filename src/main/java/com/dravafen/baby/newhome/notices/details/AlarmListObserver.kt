/*
 * Handles the alarm-list response for BabyNoticeDetailsActivity, rebuilding the activity's alarm
 * list and driving its charts and ruler from it. onSuccess keeps only alarms for the activity's
 * child and the listed alarm types, and marks the one matching selectRecordTime as selected. It
 * then refreshes the adapter, builds time pieces for the ruler, feeds the day data already stored
 * in mDto to the charts, and positions the charts, ruler and list. It reads mDto but never sets
 * it, so the day data must already be on the activity. Success and failure both end by stopping
 * the loading indicator.
 */
package com.dravafen.baby.newhome.notices.details

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.dravafen.baby.bean.NotificationBean
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.notices.bean.AlarmDataBean
import com.dravafen.baby.newhome.notices.bean.BabyNoticeAlarmBean
import com.dravafen.net.exception.ApiException
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

/**
 * 获取警报列表
 */
class AlarmListObserver internal constructor(
    private val activity: BabyNoticeDetailsActivity,
    private val onlySelectFirstItem: Boolean
) : UISafeBaseObserver<BabyNoticeAlarmBean?, LifecycleOwner>(activity) {

    override fun onSuccess(babyNoticeAlarmBean: BabyNoticeAlarmBean?) {
        // Clearing first makes each response replace the previous list instead of appending to it.
        activity.alarmList.clear()
        // A null response becomes an empty list, so the block below still runs and simply finds
        // nothing.
        val alarmDataBeans: List<AlarmDataBean>? =
            babyNoticeAlarmBean?.data ?: ArrayList()
        alarmDataBeans?.let { dataList ->
            val filteredList = dataList.filter { alarmDataBean -> alarmDataBean.child_id == activity.childId.toInt() }
            if (filteredList.isNotEmpty()) {
                for (bean in filteredList) {
                    val notificationBean = NotificationBean()
                    notificationBean.setAlarmType(bean.alarm_type.toString())

                    // Only types 48, 51, 65 and 1 through 8 are added to the list; any other type
                    // is skipped.
                    if ((bean.alarm_type == 48 || bean.alarm_type == 51 || bean.alarm_type == 65) ||
                        (bean.alarm_type in 1..8)) {
                        // record_timestamp is in seconds while selectRecordTime holds milliseconds
                        // as text. For example, 1700 becomes "1700000" and only that exact string
                        // selects it.
                        bean.isSelect = TextUtils.equals(
                            activity.selectRecordTime,
                            (bean.record_timestamp * 1000L).toString()
                        )
                        if (bean.isSelect) {
                            // If several alarms match, the last one wins as the selection.
                            activity.selectBean = bean
                        }
                        activity.alarmList.add(bean)
                    }
                }
                activity.selectBean?.let {
                    // 有选中的，滚动图表到选中的 item 上
                    activity.scrollChatToPosition(it)
                }
            }
        }

        activity.alarmListAdapter.notifyDataSetChanged()

        // 加载表图数据
        val timePieceList = ArrayList<TimePieceBean>()
        for (bean in activity.alarmList) {
            val timePiece = TimePieceBean()
            // Each alarm marks a 20-second window on the ruler, so timestamp 1000 gives 990 to
            // 1010.
            timePiece.startTime = bean.record_timestamp - 10
            timePiece.endTime = bean.record_timestamp + 10
            timePieceList.add(timePiece)

            activity.resetAlarmDataWithAlarmInfo(bean)
        }
        // Lite devices plot the activity series in the breath chart; other devices plot breath.
        if (BabyModel.getInstance().isBabyLite(activity.deviceId)) { // baby lite 用活动曲线显示
            activity.binding.layoutChart.chartBabyBreath?.setDayData(activity.mDto?.activity)
        } else {
            activity.binding.layoutChart.chartBabyBreath?.setDayData(activity.mDto?.breath)
        }
        activity.binding.layoutChart.chartBabyPosture?.setDayData(activity.mDto?.posture)
        activity.binding.layoutChart.chartBabyTemperature?.setDayData(activity.mDto?.temperature)

        // selectRecordTime must parse as a number here. The listener mirrors each index change to
        // all three charts so they stay aligned.
        val parseLong = activity.selectRecordTime.toLong()
        activity.locateChart(
            timestamp = parseLong,
            chart = activity.binding.layoutChart.chartBabyBreath,
            listener = { chartId, value ->
                activity.binding.layoutChart.chartBabyTemperature?.onIndexChange(chartId, value, false)
                activity.binding.layoutChart.chartBabyBreath?.onIndexChange(chartId, value, false)
                activity.binding.layoutChart.chartBabyPosture?.onIndexChange(chartId, value, false)
            }
        )

        activity.binding.rvRuler?.setTimePieceData(timePieceList)
        // When only the first item should be selected, the ruler jumps to the first alarm; this is
        // skipped on an empty list.
        if (onlySelectFirstItem && activity.alarmList.size > 0) {
            activity.binding.rvRuler?.setCurrentTime(
                activity.alarmList[0].record_timestamp,
                true
            )
        }

        if (activity.selectBean != null) { // 有选中的item 记录高度，滑动 chart 居中
            // Puts the selected alarm's row at the top of the list.
            val layoutManager = activity.binding.rvList.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                activity.alarmList.indexOf(activity.selectBean as AlarmDataBean?), 0
            )
        }

        activity.stopLoading()
    }

    override fun onFail(e: ApiException) {
        Log.e(activity.TAG, "获取报警列表失败", e)
        // Emptying the list on failure keeps stale alarms from an earlier response off the screen.
        activity.alarmList.clear()
        activity.alarmListAdapter.notifyDataSetChanged()
        activity.stopLoading()
    }
}
