/*
 * Loads one day of history for BabyNoticeDetailsActivity. It shows the loading indicator when the
 * request starts, stores the result in mDto, and chooses between the charts and the subscribe
 * entry. It then requests the alarm list, passing onlySelectFirstItem through. Success leaves the
 * indicator on, so the alarm-list request has to stop it; on failure it stops here and no alarm
 * list is requested.
 */
package com.dravafen.baby.newhome.notices.details

import android.util.Log
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.api.response.HistoryByDayDTO
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.exception.ApiException

class BabyHistoryObserver internal constructor(
    private val activity: BabyNoticeDetailsActivity,
    private val onlySelectFirstItem: Boolean
) : UISafeBaseObserver<HistoryByDayDTO?, LifecycleOwner>(activity) {
    public override fun onRequestStart() {
        super.onRequestStart()
        activity.startLoading()
    }

    public override fun onSuccess(dto: HistoryByDayDTO?) {
        // mDto is set before getAlarmList so the alarm observer can hand its series to the charts.
        activity.mDto = dto
        // 无姿态数据且未订阅时显示订阅入口，隐藏图表
        if (activity.mDto?.posture != null) {
            activity.binding.llSubscribe.visibility = View.GONE
            activity.binding.layoutChart.svScroll.visibility = View.VISIBLE
        } else {
            // Charts show when posture data exists or the user is subscribed; the subscribe entry
            // replaces them only when neither holds.
            if (UserViewModel.getInstance().isSubscribed()) {
                activity.binding.llSubscribe.visibility = View.GONE
                activity.binding.layoutChart.svScroll.visibility = View.VISIBLE
            }else{
                activity.binding.llSubscribe.visibility = View.VISIBLE
                activity.binding.layoutChart.svScroll.visibility = View.GONE
            }
        }
        activity.getAlarmList(onlySelectFirstItem)
    }

    public override fun onFail(e: ApiException) {
        Log.e(activity.TAG, "onFail: 获取baby 历史数据报错", e)
        activity.stopLoading()
    }
}
