/*
 * Records start events for camera timing metrics in a map keyed by event type and reports results
 * when matching end events arrive. trackEventIn stores an event unless its device is found
 * offline. trackEventOut looks up each listed type, reports either a download rate or an elapsed
 * time for timed start events, and then drops the entry. Reports go through the camera stat
 * logger, which is lazily resolved along with the UI service that supplies connection config bits.
 */
package com.calverex.smart.camera.panelimpl.service

import android.os.SystemClock
import android.text.TextUtils
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.api.ICameraStatEvent
import com.calverex.smart.api.MicroContext
import com.calverex.smart.camera.utils.FileUtils
import com.calverex.smart.camera.utils.chaos.L
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService
import com.calverex.smart.ipc.panel.api.AbsCameraUiService
import com.calverex.smart.ipc.panel.api.bean.DownloadTrackEventOut
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn
import com.calverex.smart.ipc.panel.api.bean.TrackEventIn
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut

class CameraEventReportService : AbsCameraEventReportService() {

    /**
     * Keyed by type, so a second start event of the same type replaces the first and restarts its
     * timing. Entries stay until trackEventOut or removeTrackEvent drops them.
     */
    private val map = mutableMapOf<String, TrackEventIn>()

    /**
     * When this resolves to null, every report call below is skipped through the safe call.
     */
    val stat: ICameraStatEvent? by lazy {
        ThingIPCSdk.getCameraStatEvent()
    }

    val absUiService: AbsCameraUiService? by lazy {
        MicroContext.getServiceManager().findServiceByInterface<AbsCameraUiService>(AbsCameraUiService::class.java.name)
    }

    override fun trackEventIn(event: TrackEventIn) {
        if(!TextUtils.isEmpty(event.devId)){
            // runCatching swallows any failure here, including a null device record whose isOnline
            // access throws, so such events are dropped with no log.
            runCatching {
                val deviceBean = ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(event.devId)
                if(deviceBean.isOnline){
                    map[event.type] = event
                    L.d(TAG, "in: ${event.type}")
                }
            }
        }else{
            map[event.type] = event
            L.d(TAG, "in: ${event.type}")
        }
    }

    override fun trackEventOut(event: TrackEventOut) {
        // Types with no stored start are ignored. Stored entries that are not TimeTrackEventIn are
        // removed without a report.
        for (type in event.types) {
            if(map.containsKey(type)){
                val trackEventIn = map[type]
                if(trackEventIn is TimeTrackEventIn){
                    L.d(TAG,"out: $type")
                    if(event is DownloadTrackEventOut){
                        setTrackEventDownloadRate(event.isCloud,event.filePath,trackEventIn.trackStartTime,trackEventIn.devId)
                    }else{
                        // This is a duration only when trackStartTime came from elapsedRealtime;
                        // for example, a start at 5000 and a current reading of 7350 give 2350 ms.
                        val currentTimeMillis = SystemClock.elapsedRealtime() - trackEventIn.trackStartTime
                        sendTrackEvent("thing_no815qcd3p4ljcghik7g44nezk3ciec8",trackEventIn.type,currentTimeMillis,trackEventIn.devId)
                    }
                }
                removeTrackEvent(type)
            }
        }
    }

    override fun containsEvent(type: String): Boolean {
        return map.containsKey(type)
    }

    override fun removeTrackEvent(vararg type: String?) {
        for (item in type) {
            // Logged at error level for every type passed, even one that was never stored.
            L.e(TAG, "remove: $item")
            map.remove(item)
        }
    }

    /**
     * The rate is the file size in KB divided by the elapsed seconds. For example, 2048 KB over
     * 4000 ms gives 512, sent as "512.00" under time_consumption.
     */
    private fun setTrackEventDownloadRate(isCloud: Boolean, path: String, startTime: Long,devId : String) {
        val currentTimeMillis = SystemClock.elapsedRealtime() - startTime
        val size = FileUtils.getFileSizeKB(path)
        if(size<=0){// 如果没有下载到文件，直接返回
            return
        }
        val downloadRate = size / (currentTimeMillis / 1000f)
        val hashMap = HashMap<String, Any>()
        hashMap["text"] = if (isCloud) "Cloud" else "Playback"
        hashMap["time_consumption"] = String.format("%.2f", downloadRate)
        hashMap["devId"] = devId
        L.d(TAG, "report: $hashMap")
        stat?.sendCameraLog("thing_biukc1xznqzen26larf6hn2bart7w9ay", hashMap)
    }

    private fun sendTrackEvent(eventId : String,type: String, startTime: Long,devId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["type"] = type
        // The startTime parameter carries the elapsed milliseconds computed by the caller, not a
        // start timestamp.
        hashMap["consumption_time"] = startTime
        fillDevInfo(devId,hashMap)
        L.d(TAG, "report: $hashMap")
        stat?.sendCameraLog(eventId, hashMap)
    }

    private fun fillDevInfo(devId: String,map : MutableMap<String,Any>){
        // Any failure is swallowed, so the report still goes out with whatever fields were set.
        // For example, a null config stops the work before devId, p2pType and isLowPower are
        // added.
        try {
            val p2PType = ThingIPCSdk.getCameraInstance().getP2PType(devId)
            val isLowPower = ThingIPCSdk.getCameraInstance().isLowPowerDevice(devId)
            absUiService?.apply {
                val optimizeConfig = absUiService?.getOptimizeConfig(devId)
                // connectType is 1 when bits 0 and 1 are both set, otherwise 2 when bits 2 and 3
                // are both set, otherwise 0. A config of 7 gives 1, and 12 gives 2.
                val isMqtt = (isBitTrue(optimizeConfig!!,0) && isBitTrue(optimizeConfig,1))
                val isWlan = (isBitTrue(optimizeConfig,2) && isBitTrue(optimizeConfig,3))
                if(isMqtt){
                    map["connectType"] = 1
                }else if(isWlan){
                    map["connectType"] = 2
                }else{
                    map["connectType"] = 0
                }
            }
            map["devId"] = devId
            map["p2pType"] = p2PType
            map["isLowPower"] = if(isLowPower) 1 else 0
        }catch (ignore : Throwable){

        }
    }
    /**
     * True only when the bit at that index is set; index 3 uses mask 8.
     */
    private fun isBitTrue(origin: Int,index: Int):Boolean{
        val markBit = (1 shl index)
        return (origin and markBit) == markBit
    }


    companion object {
        private const val TAG = "CameraEventReportService"
    }
}
