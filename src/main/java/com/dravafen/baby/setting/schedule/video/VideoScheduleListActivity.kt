/*
 * Lists the timers of one device, loaded through ThingHomeSdk's timer instance, and lets the user
 * switch, delete, add or open each one. The start helper puts the device id and type into the
 * intent, and onCreate reads them back, binds the adapter to scheduleList and runs the first load.
 * Toggles, deletes and refreshes all change scheduleList in place and then post
 * UpdateCameraScheduleEvent on EventBus with the current list. Adding or opening a timer goes to
 * VideoScheduleActivity, and any return from it reloads the list.
 */
package com.dravafen.baby.setting.schedule.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.event.UpdateCameraScheduleEvent
import com.dravafen.baby.layout.databinding.ActivityBabyScheduleListBinding
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.Timer
import com.calverex.smart.sdk.bean.TimerTask
import org.greenrobot.eventbus.EventBus

class VideoScheduleListActivity : BaseActivity() {
    private lateinit var binding: ActivityBabyScheduleListBinding
    private lateinit var adapter: VideoScheduleAdapter
    /**
     * The adapter is built on this same list object, so clearing, filling or removing here changes
     * what it shows; only the notify calls are needed afterwards.
     */
    private val scheduleList: MutableList<Timer> = arrayListOf()
    /**
     * Becomes null if the intent carries no id extra, and the click listeners force-unwrap it.
     */
    private var deviceId: String? = ""
    private var deviceType: Int = 2
    private val scheduleMap: MutableMap<String, ArrayList<Timer>> = mutableMapOf()

    companion object {
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_DEVICE_TYPE = "extra_device_type"


        fun start(context: Context, deviceId: String, deviceType: Int) {
            val intent = Intent(context, VideoScheduleListActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyScheduleListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ctvTitle.tvTitle.text = getString(R.string.camera_schedules_title)
        binding.ctvTitle.tvRight.visibility = View.GONE
        binding.ctvTitle.imgvBack.visibility = View.VISIBLE
        binding.ctvTitle.imgvAdd.visibility = View.VISIBLE



        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)

        // Falls back to 2 when the caller passed no type, matching the field's default.
        deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 2)
        binding.srlRefresh.setColorSchemeResources(R.color.brand_color)

        binding.rvList.layoutManager = LinearLayoutManager(this)
        adapter = VideoScheduleAdapter(R.layout.item_video_schedule, scheduleList)
        binding.rvList.adapter = adapter
        adapter.onAttachedToRecyclerView(binding.rvList)
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_baby_schedule_empty, null))

        initListener()

        // The first load shows the loading view instead of the swipe spinner, and because
        // isRefresh is false it posts no event.
        getScheduleList(false)

    }


    private fun initListener() {
        binding.ctvTitle.imgvAdd.setOnClickListener {

            // A new timer passes a null timer id and 0 as the last argument, while an item click
            // passes the row's timerId and 1.
            VideoScheduleActivity.startForResult(
                this,
                null,
                deviceId!!,
                deviceType,
                getString(R.string.camera_schedules_title),
                0
            )
        }
        adapter.onSwitchStatusChangeListener = (object :
            VideoScheduleAdapter.OnSwitchStatusChangeListener {
            override fun onSwitchStatusChange(isChecked: Boolean, position: Int) {
                // Positions from the adapter index scheduleList directly, which holds because both
                // share one list.
                editSchedule(isChecked, scheduleList[position], position)
            }

        })
        adapter.onDeleteClickListener = (object : VideoScheduleAdapter.OnDeleteClickListener {
            override fun onDeleteClick(position: Int) {
                deleteSchedule(scheduleList[position].timerId, position)

            }

        })
        adapter.onScheduleItemClickListener = (object :
            VideoScheduleAdapter.OnScheduleItemClickListener {
            override fun onScheduleItemClick(position: Int) {
                val timerId: String = scheduleList[position].timerId
                VideoScheduleActivity.startForResult(
                    this@VideoScheduleListActivity,
                    timerId,
                    deviceId!!,
                    deviceType,
                    getString(R.string.camera_schedules_title),
                    1
                )
            }

        })
        binding.srlRefresh.setOnRefreshListener {
            getScheduleList(true)
        }
    }

    /**
     * Loads every timer task for the device and replaces scheduleList with their timers. isRefresh
     * picks the spinner (swipe or result return) or the full loading view (first load), and it
     * also decides whether the result is posted on EventBus.
     */
    private fun getScheduleList(isRefresh: Boolean) {

        scheduleMap.clear()
        if (isRefresh) {
            binding.srlRefresh.isRefreshing = true
        } else {
            binding.plvLoadingView.setLoadingStatus(2)
        }
        ThingHomeSdk.getTimerInstance()
            .getAllTimerList(
                deviceId,
                TimerDeviceTypeEnum.DEVICE,
                object : IThingDataCallback<List<TimerTask>> {
                    override fun onSuccess(taskList: List<TimerTask>?) {
                        stopLoading()
                        binding.plvLoadingView.setLoadSuccess()
                        scheduleList.clear()
                        Log.i(TAG, "日程列表 Size :${taskList?.size}")
                        // Timers of the "Private" category are left out of this list
                        taskList?.filter {
                            // The contains check is case-sensitive, so a category spelled
                            // "private" in lower case is kept.
                            !it.category.contains("Private")
                        }?.let {
                            // Flattens the tasks: each remaining task adds all of its timers in
                            // order, and a task whose timerList is null adds none. Two tasks
                            // holding 2 and 3 timers give 5 rows.
                            for (timerScheduleBean: TimerTask in it) {
                                timerScheduleBean.timerList?.apply {
                                    scheduleList.addAll(this)
                                }
                            }
                        }
                        // Only refreshes post the event, so the first load never notifies other
                        // listeners.
                        if (isRefresh)
                            EventBus.getDefault().post(UpdateCameraScheduleEvent(scheduleList))
                        binding.srlRefresh.isRefreshing = false
                        adapter.notifyDataSetChanged()
                    }

                    // On failure scheduleList is not cleared, so the rows from the last good load
                    // stay on screen.
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        stopLoading()
                        if (isRefresh)
                            // A null list in the event is how a failed refresh is reported.
                            EventBus.getDefault().post(UpdateCameraScheduleEvent(null))
                        binding.plvLoadingView.setLoadSuccess()
                        binding.srlRefresh.isRefreshing = false
                        Log.e(TAG, "获取日程信息报错 $errorCode $errorMessage")
                    }

                })

    }


    /**
     * Deletes one timer on the server, then drops it from the list by the position captured at
     * click time.
     */
    private fun deleteSchedule(timerId: String, position: Int) {

        startLoading()
        ThingHomeSdk.getTimerInstance()
            .updateTimerStatus(
                deviceId,
                TimerDeviceTypeEnum.DEVICE,
                mutableListOf(timerId),
                TimerUpdateEnum.DELETE,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        stopLoading()
                        showErrorMsg(getString(R.string.setup_failed))
                    }

                    override fun onSuccess() {
                        stopLoading()
                        showSuccessMsg(getString(R.string.deleted_successfully))
                        scheduleList.removeAt(position)
                        EventBus.getDefault().post(UpdateCameraScheduleEvent(scheduleList))
                        adapter.notifyItemRemoved(position)
                        // Rebinds the rows that moved up. Deleting position 1 from 4 rows leaves
                        // 3, so rows 1 to 2 (count 2) are rebound.
                        adapter.notifyItemRangeChanged(position, scheduleList.size - position)
                    }

                })

    }

    /**
     * Sends OPEN or CLOSE for one timer and keeps its status field in step, using 1 for on and 0
     * for off.
     */
    private fun editSchedule(
        isChecked: Boolean,
        scheduleBean: Timer,
        position: Int
    ) {
        startLoading()
        ThingHomeSdk.getTimerInstance()
            .updateTimerStatus(
                deviceId,
                TimerDeviceTypeEnum.DEVICE,
                mutableListOf(scheduleBean.timerId),
                if (isChecked) TimerUpdateEnum.OPEN else TimerUpdateEnum.CLOSE,
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        stopLoading()
                        showErrorMsg(getString(R.string.setup_failed))
                        // Sets the status opposite to the requested state and rebinds the row, so
                        // the switch flips back. A failed turn-on leaves status 0.
                        scheduleBean.status = if (isChecked) 0 else 1
                        adapter.notifyItemChanged(position)
                    }

                    override fun onSuccess() {
                        stopLoading()
                        showSuccessMsg(getString(R.string.update_success))
                        scheduleBean.status = if (isChecked) 1 else 0
                        EventBus.getDefault().post(UpdateCameraScheduleEvent(scheduleList))
                        adapter.notifyItemChanged(position)

                    }

                })

    }

    /**
     * Reloads on every return, whatever the request or result code, including a cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getScheduleList(true)
    }
}
