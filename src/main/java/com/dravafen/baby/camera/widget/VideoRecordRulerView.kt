/*
 * Wraps a single RulerView in a FrameLayout. It forwards the ruler's time callbacks to an outer
 * listener and passes the ruler its time pieces, alarm maps, device id, orientation and enabled
 * state. The data setters keep local copies and hand them to the ruler inside post, so the ruler
 * receives them on a later turn of the main thread's message queue.
 */
package com.dravafen.baby.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

class VideoRecordRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var frameOffsetWithNoMove = 0f
    private var isLandscape = false
    var onTimeChangeListener: OnTimeChangeListener? = null
    var timePieceBeanList = ArrayList<TimePieceBean>()
    var babyAlarmMap = mutableMapOf<String, Int>()
    var stationAlarmMap = mutableMapOf<String, Int>()
    lateinit var rulerView: RulerView


    init {
        rulerView = RulerView(context)
        addView(rulerView)
        rulerView.onTransactionListener = object : RulerView.OnTransactionListener {
            override fun onTransaction(x: Float) {}
        }
        // The wrapper reads the outer onTimeChangeListener on each call, so that listener can be
        // set or swapped after construction. While it is null, events are dropped.
        rulerView.onTimeChangeListener = object : OnTimeChangeListener {
            override fun onTimeChange(time: String, timestamp10: Int, status: Int) {
                onTimeChangeListener?.onTimeChange(time, timestamp10, status)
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
        }
    }

    fun setTimePieceData(timePieceList: List<TimePieceBean>) {
        // Before the data is replaced, the current time is set again: from rulerView.time when no
        // pieces are held yet, otherwise from rulerView.timeInCenter.
        if (timePieceBeanList.isEmpty()){
            setCurrentTime(rulerView.time)
        }else{
            setCurrentTime(rulerView.timeInCenter)
        }
        timePieceBeanList.clear()
        timePieceBeanList.addAll(timePieceList)

        // Posts the wrapper's own list rather than the argument, so the ruler gets the copy made
        // above.
        this.post{
            rulerView.setTimePieceData(timePieceBeanList)
        }
    }

    fun setChildAlarmMap(babyAlarmMap: Map<String, Int>,stationAlarmMap: Map<String, Int>) {
        this.babyAlarmMap.clear()
        this.stationAlarmMap.clear()
        this.babyAlarmMap.putAll(babyAlarmMap)
        this.stationAlarmMap.putAll(stationAlarmMap)
        this.post{
            // Unlike setTimePieceData, this posts the caller's maps, not the copies stored in
            // babyAlarmMap and stationAlarmMap.
            rulerView.setChildAlarmMap(babyAlarmMap,stationAlarmMap)
        }
    }

    fun setBabyDeviceId(devId:String){
        rulerView.setBabyDeviceId(devId)
    }

    fun setCurrentTime(time: Int) {
        // Every time set, including the ones inside setTimePieceData and resetWidth, zeroes
        // frameOffsetWithNoMove.
        frameOffsetWithNoMove = 0f
        rulerView.setCurrentTime(time)
    }

    fun resetWidth(isLandscape: Boolean) {
        this.isLandscape = isLandscape
        rulerView.setLandscape(isLandscape)
        // After the orientation reaches the ruler, the time is applied again on a later message.
        rulerView.post{
            setCurrentTime(rulerView.time)
        }
    }

    override fun setEnabled(enabled : Boolean){
        super.setEnabled(enabled)
        // Passes the enabled state on to the ruler so that both views share it.
        rulerView.isEnabled = enabled
    }
}
