/*
 * Wraps a single RulerView child in a FrameLayout and passes every time event from it on to this
 * view's own optional listener. Time pieces and the two alarm maps are first copied into fields
 * here, then handed to the ruler in a posted runnable. The ruler therefore receives them after the
 * current main-thread work has run. Each data or orientation change moves the ruler back to a
 * current time. That time is passed with trigger false, so callers use the two-argument overload
 * to choose.
 */
package com.dravafen.baby.newhome.notices.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import java.util.Date

/**
 *    desc   : 录像时间轴
 */
class BabyRecordRulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rulerView: RulerView = RulerView(context)
    private var isLandscape = false
    private var frameOffsetWithNoMove = 0f
    private var timePieceBeanList = ArrayList<TimePieceBean>()
    var babyAlarmMap: MutableMap<String, Int> = LinkedHashMap()
    var stationAlarmMap: MutableMap<String, Int> = LinkedHashMap()
    var onTimeChangeListener: OnTimeChangeListener? = null


    init {
        addView(rulerView)
        rulerView.onTransactionListener = (object : RulerView.OnTransactionListener {
            override fun onTransaction(offset: Float) {

            }
        })
        // Each ruler callback goes to the outer listener unchanged; while that listener is null
        // the event is dropped.
        rulerView.onTimeChangeListener = (object : OnTimeChangeListener {
            override fun onTimeChange(time: String, status: Int, originDate: Date) {
                onTimeChangeListener?.onTimeChange(time, status, originDate)
            }

            override fun onTimeChangeEnd(time: String) {
                onTimeChangeListener?.onTimeChangeEnd(time)
            }

            override fun onNewDateShow(date: String) {
                onTimeChangeListener?.onNewDateShow(date)
            }

            override fun onSelectDateChange(date: String) {
                onTimeChangeListener?.onSelectDateChange(date)
            }

        })
    }


    /**
     * The time is re-applied before the list is replaced: on the first load it uses the ruler's
     * time, and afterwards it uses the time at the ruler's center.
     */
    fun setTimePieceData(timePieceList: List<TimePieceBean>) {
        if (timePieceBeanList.size == 0) {
            setCurrentTime(rulerView.time)
        } else {
            setCurrentTime(rulerView.timeInCenter)
        }
        timePieceBeanList.clear()
        timePieceBeanList.addAll(timePieceList)
        // Passes the cached field rather than the argument, so the ruler gets whatever the list
        // holds when the runnable runs.
        post {
            rulerView.setTimePieceData(timePieceBeanList)
        }
    }

    /**
     * Returns the live cached list, not a copy, so changes made by callers alter what this view
     * holds.
     */
    fun getTimePieceList(): ArrayList<TimePieceBean> {
        return timePieceBeanList
    }

    fun setChildAlarmMap(
        babyAlarmMap: Map<String, Int>,
        stationAlarmMap: Map<String, Int>
    ) {
        // The incoming maps are copied into the existing LinkedHashMaps rather than kept, and
        // their insertion order is preserved.
        this.babyAlarmMap.clear()
        this.stationAlarmMap.clear()
        this.babyAlarmMap.putAll(babyAlarmMap)
        this.stationAlarmMap.putAll(stationAlarmMap)
        post {
            rulerView.setChildAlarmMap(this@BabyRecordRulerView.babyAlarmMap, this@BabyRecordRulerView.stationAlarmMap)
        }
    }

    fun setCurrentTime(time: Int) {
        frameOffsetWithNoMove = 0f
        rulerView.setCurrentTime(time,false)
    }

    fun setCurrentTime(time: Int, trigger: Boolean) {
        frameOffsetWithNoMove = 0f
        rulerView.setCurrentTime(time, trigger)
    }

    fun resetWidth(isLandscape: Boolean) {
        this.isLandscape = isLandscape
        rulerView.setLandscape(isLandscape)

        // Posting to the ruler lets it take in the landscape change before it is put back on its
        // own time.
        rulerView.post {
            setCurrentTime(rulerView.time)
        }
    }
}
