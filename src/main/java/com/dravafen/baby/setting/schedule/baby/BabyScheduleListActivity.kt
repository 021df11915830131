/*
 * Shows a device's baby schedules, fetched from the server, and lets the user add, open, toggle or
 * delete one. When a BLE device is connected, toggles and deletes are first written to the device
 * through BleModel, and the server is called only after that write succeeds. If the server call
 * then fails, the schedule's old status is written back to the device. After a change, or when the
 * schedule editor returns, an UpdateScheduleEvent is posted on EventBus.
 */
package com.dravafen.baby.setting.schedule.baby

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.event.UpdateScheduleEvent
import com.dravafen.baby.layout.databinding.ActivityBabyScheduleListBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class BabyScheduleListActivity : BaseActivity() {
    private lateinit var binding: ActivityBabyScheduleListBinding
    /**
     * Stays -1 when the caller passes no extra; it is still sent to the server as the string "-1".
     */
    private var deviceId: Int = -1

    /**
     * Backing list handed to the adapter and changed in place, so the adapter sees every change;
     * positions from adapter callbacks index straight into it.
     */
    private val scheduleList = ArrayList<BabyScheduleListBean2.ScheduleBean>()
    private lateinit var adapter: BabyScheduleAdapter
    /**
     * Set once in onCreate from whether BabyModel holds a BLE device. It chooses between the
     * device-first path and the server-only path for toggles and deletes.
     */
    private var isBle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyScheduleListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ctvTitle.tvTitle.text = getString(R.string.camera_schedules_title)
        binding.ctvTitle.tvRight.visibility = View.GONE
        binding.ctvTitle.imgvBack.visibility = View.VISIBLE
        binding.ctvTitle.imgvAdd.visibility = View.GONE

        deviceId = intent.getIntExtra(EXTRA_DEVICE_ID, -1)
        // Setting the result up front means the caller gets RESULT_OK however this screen is
        // closed.
        setResult(RESULT_OK)

        binding.rvList.layoutManager = LinearLayoutManager(this)
        adapter = BabyScheduleAdapter(R.layout.item_baby_schedule, scheduleList)
        binding.rvList.adapter = adapter
        adapter.onAttachedToRecyclerView(binding.rvList)

        initListener()
        refreshScheduleList()
        // Read only when a toggle or delete happens or a server response arrives, so setting it
        // after the first refresh has started does not change that refresh.
        isBle = BabyModel.getInstance().bleDevice != null
    }

    private fun initListener() {
        // The add icon opens the editor with no schedule and request code 0, while an item click
        // passes the existing bean with code 1. onActivityResult refreshes the list the same way
        // for both.
        binding.ctvTitle.imgvAdd.setOnClickListener {
            BabyScheduleActivity.startForResult(this, null, deviceId, getString(R.string.camera_schedules_title), 0)
        }
        adapter.onSwitchStatusChangeListener = (object : BabyScheduleAdapter.OnSwitchStatusChangeListener {
            override fun onSwitchStatusChange(isChecked: Boolean, position: Int) {
                editSchedule(isChecked, scheduleList[position], position)
            }
        })
        adapter.onDeleteClickListener = (object : BabyScheduleAdapter.OnDeleteClickListener {
            override fun onDeleteClick(position: Int) {
                val id = scheduleList[position].id!!
                deleteSchedule(id, position)
            }
        })
        adapter.onScheduleItemClickListener = (object : BabyScheduleAdapter.OnScheduleItemClickListener {
            override fun onScheduleItemClick(position: Int) {
                BabyScheduleActivity.startForResult(this@BabyScheduleListActivity, scheduleList[position], deviceId, scheduleList[position].title, 1)
            }
        })
    }

    /**
     * The first load (update false) shows the in-page loading view. A refresh after the editor
     * returns (update true) uses the loading dialog instead and posts an event with the new last
     * schedule.
     */
    private fun refreshScheduleList(update: Boolean = false) {
        val call = ServiceManager.getInstance().getService(IServerAPI::class.java).getBabySchedule(deviceId.toString())
        NetWorks.getInstance().commonSendRequest(call).subscribe(object : UISafeBaseObserver<BabyScheduleListBean2, LifecycleOwner>(this) {

            override fun onRequestStart() {
                super.onRequestStart()
                if (update) startLoading() else binding.plvLoadingView.setLoadingStatus(1)
            }

            override fun onSuccess(response: BabyScheduleListBean2) {
                stopLoading()
                binding.plvLoadingView.setLoadSuccess()
                scheduleList.clear()
                scheduleList.addAll(response.data)
                if (update) {
                    val data = response.data
                    if (data != null) {
                        if (data.isNotEmpty()) {
                            // For example, if the server returns three schedules, the third one is
                            // posted; an empty or null list posts null.
                            EventBus.getDefault().post(UpdateScheduleEvent(data.last()))
                        } else {
                            EventBus.getDefault().post(UpdateScheduleEvent(null))
                        }
                    } else EventBus.getDefault().post(UpdateScheduleEvent(null))
                }
                adapter.notifyDataSetChanged()
                showOrHideAddScheduleIcon()
            }

            override fun onFail(e: ApiException?) {
                stopLoading()
                // The in-page loading state is cleared on failure as well, so the page does not
                // stay in its loading state behind the error message.
                binding.plvLoadingView.setLoadSuccess()
                showErrorMsg(e?.displayMessage)
            }
        })
    }

    private fun deleteSchedule(scheduleId: Int, position: Int) {
        if (isBle) {
            // Over BLE, a delete first writes status 0 with the schedule's times and week to the
            // device. The server delete runs only when that write succeeds; if it fails,
            // setup_failed is shown and the server is not called.
            BleModel.getInstance().startSetSchedule(0, scheduleList[position].start_at, scheduleList[position].end_at, scheduleList[position].week)
                .subscribe(UISafeObserver.Factory.createSafeObserver(this, { b: Boolean? ->
                    requestSetting(scheduleId.toString(), position)
                }, { e: Throwable? -> showErrorMsg(getString(R.string.setup_failed)) }))
        } else {
            requestSetting(scheduleId.toString(), position)
        }
    }

    private fun requestSetting(scheduleId: String, position: Int) {
        val paramMap: MutableMap<String, String> = LinkedHashMap()
        // The mqtt flag is "0" when the change has already been written over BLE and "1"
        // otherwise.
        paramMap["mqtt"] = if (isBle) "0" else "1"
        val call = ServiceManager.getInstance().getService(IServerAPI::class.java).deleteBabySchedule(scheduleId, paramMap)
        NetWorks.getInstance().commonSendRequest(call).subscribe(object : UISafeBaseObserver<BabyScheduleAddBean, Activity>(this) {

            override fun onRequestStart() {
                super.onRequestStart()
                startLoading()
            }

            override fun onSuccess(t: BabyScheduleAddBean?) {
                stopLoading()
                showSuccessMsg(getString(R.string.deleted_successfully))
                // The row after the removed one shift up, and the range notify rebinds them so
                // their positions stay current. Deleting position 1 of 4 leaves 3 items and
                // refreshes 2 rows starting at 1.
                scheduleList.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, scheduleList.size - position)
                showOrHideAddScheduleIcon()
                EventBus.getDefault().post(UpdateScheduleEvent(null))
            }

            override fun onFail(e: ApiException?) {
                stopLoading()
                showErrorMsg(e?.displayMessage)
                if (isBle) {
                    // The schedule is still in the list, so its stored status is written back to
                    // the device, undoing the status-0 write from deleteSchedule. The outcome of
                    // this write is not observed.
                    BleModel.getInstance().startSetSchedule(scheduleList[position].status.toInt(),
                        scheduleList[position].start_at, scheduleList[position].end_at, scheduleList[position].week)
                        .subscribe()
                }
            }

        })
    }

    private fun editSchedule(isChecked: Boolean, scheduleBean: BabyScheduleListBean2.ScheduleBean, position: Int) {
        // The status is kept as the string "1" or "0" for the server, and converted to an int for
        // the BLE write.
        val status = if (isChecked) "1" else "0"
        if (isBle) {
            BleModel.getInstance().startSetSchedule(status.toInt(), scheduleBean.start_at, scheduleBean.end_at, scheduleBean.week)
                .subscribe(UISafeObserver.Factory.createSafeObserver(this, { b: Boolean? ->
                    editRequestSetting(isChecked, status, scheduleBean, position)
                }, { e: Throwable? -> showErrorMsg(getString(R.string.setup_failed)) }))
        } else {
            editRequestSetting(isChecked, status, scheduleBean, position)
        }
    }

    private fun editRequestSetting(isChecked: Boolean, status: String, scheduleBean: BabyScheduleListBean2.ScheduleBean, position: Int) {
        // The loading dialog is started here, before the request, rather than in an onRequestStart
        // callback.
        startLoading()
        val paramMap: MutableMap<String, String> = LinkedHashMap()
        paramMap["status"] = status
        paramMap["start_at"] = scheduleBean.start_at
        paramMap["end_at"] = scheduleBean.end_at
        paramMap["week"] = scheduleBean.week
        paramMap["mqtt"] = if (isBle) "0" else "1"
        paramMap["title"] = scheduleBean.title
        paramMap["time_zone"] = scheduleBean.time_zone

        DeviceModel.getInstance().editSchedule(scheduleBean.id.toString(), paramMap)
            .subscribe(object : UISafeBaseObserver<BabyScheduleAddBean, LifecycleOwner>(this) {
                override fun onSuccess(t: BabyScheduleAddBean?) {
                    stopLoading()
                    showSuccessMsg(getString(R.string.sava_success))
                    // The bean is the same object held in scheduleList, so setting its status here
                    // is what notifyItemChanged redraws.
                    scheduleBean.status = paramMap["status"]
                    EventBus.getDefault().post(UpdateScheduleEvent(scheduleBean))
                    adapter.notifyItemChanged(position)
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    showErrorMsg(e?.displayMessage)
                    // On failure the status is set to the opposite of the request: a failed
                    // switch-on stores "0". The row is redrawn so the switch flips back, and over
                    // BLE that old status is written back to the device.
                    scheduleBean.status = if (isChecked) "0" else "1"
                    adapter.notifyItemChanged(position)
                    if (isBle) {
                        BleModel.getInstance().startSetSchedule(scheduleBean.status.toInt(),
                            scheduleBean.start_at, scheduleBean.end_at, scheduleBean.week)
                            .subscribe()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every return from the editor refreshes with update true, whatever the request or result
        // code.
        refreshScheduleList(true)
    }

    /**
     * If there is a schedule, top right + will not be displayed.
     */
    private fun showOrHideAddScheduleIcon() {
        val size = scheduleList.size
        if (size > 0) {
            binding.ctvTitle.imgvAdd.visibility = View.GONE
        } else {
            binding.ctvTitle.imgvAdd.visibility = View.VISIBLE
            // The empty view is inflated and set again each time the list becomes empty.
            val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_baby_schedule_empty, null)
            adapter.setEmptyView(emptyView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(RESULT_OK)
    }

    companion object {
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        /**
         * The request code comes back to the caller's onActivityResult together with the RESULT_OK
         * set in onCreate.
         */
        fun startForResult(context: Activity, deviceId: Int, requestCode: Int) {
            val intent = Intent(context, BabyScheduleListActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
