/*
 * Stands in for the view properties that the Kotlin Android Extensions plugin (kotlin-android-extensions,
 * gone in Kotlin 2.x) made for the layout cam_activity_binocular_playback_panel: on an Activity, each id
 * that BinocularCamPlayBackPanelActivity uses is a property that finds the view with that id, typed as the
 * view the screen puts there.
 */
@file:Suppress("ObjectPropertyName", "unused")

package kotlinx.android.synthetic.main.cam_activity_binocular_playback_panel

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera
import com.calverex.smart.camera.uiview.view.ChronometerLayout
import com.calverex.smart.camera.uiview.view.FlickerImageView
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout
import com.calverex.smart.camera.uiview.view.PhotoLayout
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackController
import com.calverex.smart.ipc.camera.panel.ui.binocular.view.BinocularCamPlayBackMonitorView

/**
 * Each getter calls findViewById again on every read and throws NullPointerException through !!
 * when the id is not in the current layout, while the Kotlin Android Extensions plugin caches
 * found views per Activity and yields a platform-typed null for a missing id, which fails only
 * where that null is used.
 */
val Activity.camera_cloud_controller: BinocularCamPlayBackController
    get() = findViewById<BinocularCamPlayBackController>(R.id.camera_cloud_controller)!!

val Activity.camera_cloud_opera: CameraCloudVideoOpera
    get() = findViewById<CameraCloudVideoOpera>(R.id.camera_cloud_opera)!!

val Activity.camera_iv_photo: FlickerImageView
    get() = findViewById<FlickerImageView>(R.id.camera_iv_photo)!!

val Activity.camera_network_layout: MobileNetworkTipLayout
    get() = findViewById<MobileNetworkTipLayout>(R.id.camera_network_layout)!!

val Activity.camera_photo_layout: PhotoLayout
    get() = findViewById<PhotoLayout>(R.id.camera_photo_layout)!!

val Activity.camera_record_ly: ChronometerLayout
    get() = findViewById<ChronometerLayout>(R.id.camera_record_ly)!!

val Activity.cl_camera_panel: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.cl_camera_panel)!!

val Activity.cl_full_screen_too_bar: ConstraintLayout
    get() = findViewById<ConstraintLayout>(R.id.cl_full_screen_too_bar)!!

val Activity.ctv_playback: PlayBackTimebarView
    get() = findViewById<PlayBackTimebarView>(R.id.ctv_playback)!!

val Activity.fl_timebar_view: FrameLayout
    get() = findViewById<FrameLayout>(R.id.fl_timebar_view)!!

val Activity.iv_event_filter: ImageView
    get() = findViewById<ImageView>(R.id.iv_event_filter)!!

val Activity.iv_play_calendar: ImageView
    get() = findViewById<ImageView>(R.id.iv_play_calendar)!!

val Activity.monitor1: BinocularCamPlayBackMonitorView
    get() = findViewById<BinocularCamPlayBackMonitorView>(R.id.monitor1)!!

val Activity.monitor2: BinocularCamPlayBackMonitorView
    get() = findViewById<BinocularCamPlayBackMonitorView>(R.id.monitor2)!!

val Activity.playback_no_sdcard: LinearLayout
    get() = findViewById<LinearLayout>(R.id.playback_no_sdcard)!!

val Activity.rl_time: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_time)!!

val Activity.rv_day_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_day_list)!!

val Activity.tb_full_title: TextView
    get() = findViewById<TextView>(R.id.tb_full_title)!!

val Activity.timeline_tip: LinearLayout
    get() = findViewById<LinearLayout>(R.id.timeline_tip)!!
