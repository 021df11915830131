/*
 * Turns Nordic DFU library callbacks into values on a single state flow that observers can
 * collect. The flow starts at Idle and start() moves it to Starting. Library events then replace
 * that value with the initializing, uploading, aborted, completed or error stage, each wrapped in
 * InProgress. These events reach the listener only after registerListener, so callers pair it with
 * unregisterListener.
 */
package com.dravafen.baby.dfu

import android.content.Context
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class DfuProgressListener(val context: Context) : DfuProgressListenerAdapter() {
    companion object {
        private const val TAG = "DfuProgressListener"
    }

    /**
     * Abort, completion and error are also wrapped in InProgress, so collectors must inspect the
     * inner stage to tell that the update has ended.
     */
    val status = MutableStateFlow<DfuState>(DfuState.Idle)

    override fun onEnablingDfuMode(deviceAddress: String) {
        super.onEnablingDfuMode(deviceAddress)
        Log.i(TAG, "onEnablingDfuMode: 进入dfu模式")
        status.value = DfuState.InProgress(InitializingDFU)
    }

    override fun onProgressChanged(
        deviceAddress: String,
        percent: Int,
        speed: Float,
        avgSpeed: Float,
        currentPart: Int,
        partsTotal: Int
    ) {
        Log.i(TAG, "onProgressChanged: 固件升级进度更新 $deviceAddress $percent $speed $avgSpeed $currentPart $partsTotal")
        // Each report replaces the previous stage. Current speed is only logged; the average speed
        // and the part counters are kept.
        status.value = DfuState.InProgress(
            Uploading(percent, avgSpeed, currentPart, partsTotal)
        )
    }

    override fun onDfuAborted(deviceAddress: String) {
        status.value = DfuState.InProgress(Aborted)
    }

    override fun onDfuCompleted(deviceAddress: String) {
        status.value = DfuState.InProgress(Completed)
    }

    override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
        // The numeric error code is stored as a string key, and the message from the library may
        // be null.
        status.value = DfuState.InProgress(Error(error.toString(),message))
    }

    fun registerListener(){
        DfuServiceListenerHelper.registerProgressListener(context, this)
    }
    fun unregisterListener(){
        DfuServiceListenerHelper.unregisterProgressListener(context, this)
    }

    /**
     * Only sets the state to Starting; it does not launch the DFU process itself.
     */
    fun start(){
        status.value = DfuState.InProgress(Starting)
    }
}
