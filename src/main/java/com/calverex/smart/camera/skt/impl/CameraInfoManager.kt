/*
 * Keeps a process-wide registry of per-device CameraInfo entries and one observer list shared by
 * all cameras. getOffice finds or creates the entry for a devId and then returns its async or sync
 * office. notifyObserver passes every registered observer to the given callback.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.ThingCameraTaskObserver
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal object CameraInfoManager {
    private val map:ConcurrentHashMap<String,CameraInfo> = ConcurrentHashMap()

    private val observers : CopyOnWriteArrayList<ThingCameraTaskObserver> by lazy {
        CopyOnWriteArrayList()
    }

    fun getOffice(devId:String,isAsync: Boolean):IPostOffice{
        val cameraInfo = getCameraInfo(devId)
        return if (isAsync) cameraInfo.asyncOffice else cameraInfo.syncOffice
    }

    fun addTaskObserver(observer: ThingCameraTaskObserver) {
        // addIfAbsent keeps one copy even if the same observer is added twice.
        observers.addIfAbsent(observer)
    }

    fun removeTaskObserver(observer: ThingCameraTaskObserver) {
        observers.remove(observer)
    }

    fun notifyObserver(callback: (ThingCameraTaskObserver) -> Unit) {
        // CopyOnWriteArrayList iterates over a snapshot, so observers added or removed during a
        // pass do not affect that pass.
        observers.forEach {
            callback.invoke(it)
        }
    }

    private fun getCameraInfo(devId:String):CameraInfo{
        // Creates a CameraInfo the first time a devId is requested and reuses that entry on later
        // calls.
        if (!map.containsKey(devId)){
            map[devId] = CameraInfo(devId)
        }
        return map[devId]!!
    }
}
