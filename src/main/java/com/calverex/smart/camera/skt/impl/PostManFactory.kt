/*
 * Maps each camera event type to the IPostMan handler that processes it, and builds the table once
 * when the object is first initialized. getPostman looks up the handler for a message's event, and
 * getMan exposes the whole table. One CommonEvent instance serves the plain disconnect, stop,
 * pause, resume and talk events. Events that carry their own parameters or results, such as
 * connect, preview, playback queries, snapshot, recording, clarity, speed, download start and
 * delete, each get a dedicated handler.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.IPostMan
import com.calverex.smart.camera.skt.impl.handle.CommonEvent
import com.calverex.smart.camera.skt.impl.handle.ConnectEvent
import com.calverex.smart.camera.skt.impl.handle.DeletePlaybackEvent
import com.calverex.smart.camera.skt.impl.handle.MuteEvent
import com.calverex.smart.camera.skt.impl.handle.PlaybackSpeedEvent
import com.calverex.smart.camera.skt.impl.handle.PreviewEvent
import com.calverex.smart.camera.skt.impl.handle.QueryDaysWithDataEvent
import com.calverex.smart.camera.skt.impl.handle.QueryTimeSliceDataOfDayEvent
import com.calverex.smart.camera.skt.impl.handle.SetSpeakerEvent
import com.calverex.smart.camera.skt.impl.handle.SetVideoClarityEvent
import com.calverex.smart.camera.skt.impl.handle.SnapshotEvent
import com.calverex.smart.camera.skt.impl.handle.StartDownloadPlayBackEvent
import com.calverex.smart.camera.skt.impl.handle.StartPlayBackEvent
import com.calverex.smart.camera.skt.impl.handle.StartRecordEvent
import com.calverex.smart.camera.skt.impl.handle.StopRecordEvent

internal object PostManFactory {
    /**
     * The map has no lock and is filled only in init, which runs during the object's thread-safe
     * class initialization.
     */
    private val man : MutableMap<ThingCameraEvent , IPostMan> = mutableMapOf()

    init {
        // This same instance handles DISCONNECT, STOP_PREVIEW, pause, resume and stop of playback
        // and download, and START_TALK and STOP_TALK.
        val common = CommonEvent()
        man[ThingCameraEvent.CONNECT] = ConnectEvent()
        man[ThingCameraEvent.DISCONNECT] = common
        man[ThingCameraEvent.PREVIEW] = PreviewEvent()
        man[ThingCameraEvent.STOP_PREVIEW] = common
        man[ThingCameraEvent.QUERY_DAYS_WITH_DATA] = QueryDaysWithDataEvent()
        man[ThingCameraEvent.QUERY_TIME_SLICE_DATA_OF_DAY] = QueryTimeSliceDataOfDayEvent()
        man[ThingCameraEvent.START_PLAYBACK] = StartPlayBackEvent()
        man[ThingCameraEvent.PAUSE_PLAYBACK] = common
        man[ThingCameraEvent.RESUME_PLAYBACK] = common
        man[ThingCameraEvent.STOP_PLAYBACK] = common
        man[ThingCameraEvent.MUTE] = MuteEvent()
        man[ThingCameraEvent.SET_VIDEO_CLARITY] = SetVideoClarityEvent()
        man[ThingCameraEvent.START_TALK] = common
        man[ThingCameraEvent.STOP_TALK] = common
        man[ThingCameraEvent.SNAPSHOT] = SnapshotEvent()
        man[ThingCameraEvent.START_RECORD] = StartRecordEvent()
        man[ThingCameraEvent.STOP_RECORD] = StopRecordEvent()
        man[ThingCameraEvent.SET_PLAYBACK_SEED] = PlaybackSpeedEvent()
        man[ThingCameraEvent.START_DOWNLOAD_PLAYBACK] = StartDownloadPlayBackEvent()
        man[ThingCameraEvent.PAUSE_DOWNLOAD_PLAYBACK] = common
        man[ThingCameraEvent.RESUME_DOWNLOAD_PLAYBACK] = common
        man[ThingCameraEvent.STOP_DOWNLOAD_PLAYBACK] = common
        man[ThingCameraEvent.DELETE_PLAYBACK] = DeletePlaybackEvent()
        man[ThingCameraEvent.SET_SPEAKER] = SetSpeakerEvent()
    }

    fun getMan(): Map<ThingCameraEvent, IPostMan> {
        // Returns the live backing map, not a copy, typed as a read-only Map.
        return man
    }
    
    fun getPostman(msg: EventMsg): IPostMan? {
        // Returns null for any ThingCameraEvent value that has no entry in init.
        return man[msg.event]
    }
}
