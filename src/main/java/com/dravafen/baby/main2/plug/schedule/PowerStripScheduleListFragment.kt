/*
 * Shows the device timers for one outlet of a power strip in a RecyclerView, and lets the user
 * switch a timer on or off, delete it, open it or add a new one. onCreateView maps the "dp_type"
 * argument to a one-character key, then sets up the view, the listeners and the data in that
 * order, because the listeners and the loading both use the adapter created in initView. Every
 * load, toggle and delete goes through the SDK timer instance and shows a loading indicator on the
 * hosting BaseActivity. Each callback returns early once the fragment is detached. scheduleList is
 * the same list the adapter holds, so the callbacks change it in place and then notify the
 * adapter, and coming back from the editor screen reloads everything.
 */
package com.dravafen.baby.main2.plug.schedule

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.FragmentPowerStripScheduleListBinding
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.TimerTask

class PowerStripScheduleListFragment : Fragment() {

    companion object {
        private const val TAG = "___PowerStripSchedule"
    }

    private lateinit var binding: FragmentPowerStripScheduleListBinding
    /**
     * Device id read from the arguments, or an empty string when the argument is absent.
     */
    lateinit var thingDeviceId: String
    /**
     * Outlet key "1", "2" or "3", used both to filter timer categories and as an argument to the
     * editor screen.
     */
    lateinit var tuyaDpKey: String

    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never reassigned.
     */
    @JvmField
    val scheduleList: MutableList<PowerStripScheduleBean> = mutableListOf()

    lateinit var adapter: PowerStripScheduleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPowerStripScheduleListBinding.inflate(inflater, container, false)
        thingDeviceId = requireArguments().getString("tuya_device_id") ?: ""
        // Maps the outlet name to its key, for example "switch_usb" gives "3".
        when (requireArguments().getString("dp_type") ?: "") {
            "switch_1" -> tuyaDpKey = "1"
            "switch_2" -> tuyaDpKey = "2"
            "switch_usb" -> tuyaDpKey = "3"
        }

        initView()
        initListener()
        initData()
        return binding.root
    }

    private fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(requireActivity())
        adapter = PowerStripScheduleAdapter(R.layout.item_power_strip_schedule, scheduleList)
        binding.rvList.adapter = adapter
        // Disable change animations so toggling a switch only rebinds that item
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter.onAttachedToRecyclerView(binding.rvList)
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.layout_baby_schedule_empty, null)
        // Inflated with no parent and handed to the adapter as its empty view.
        adapter.setEmptyView(view)

    }

    private fun initListener() {
        adapter.onSwitchStatusChangeListener = object :
            PowerStripScheduleAdapter.OnSwitchStatusChangeListener {
            override fun onSwitchStatusChange(isCheck: Boolean, position: Int) {
                // The position indexes scheduleList directly because the adapter shows that same
                // list.
                editSchedule(isCheck, scheduleList[position], position)
            }
        }
        adapter.onDeleteClickListener = object : PowerStripScheduleAdapter.OnDeleteClickListener {
            override fun onDeleteClick(position: Int) {
                val scheduleId = scheduleList[position].scheduleId
                deleteSchedule(scheduleId, position)
            }
        }
        adapter.onScheduleItemClickListener = object :
            PowerStripScheduleAdapter.OnScheduleItemClickListener {
            override fun onScheduleItemClick(position: Int) {
                val bean = scheduleList[position]
                // Opens the editor with the tapped bean; the last argument is 1 here, while
                // addSchedule passes null and 0 with the same 12.
                PowerStripScheduleActivity.startForResult(
                    this@PowerStripScheduleListFragment,
                    bean,
                    thingDeviceId,
                    tuyaDpKey,
                    12,
                    1
                )
            }
        }
    }

    /**
     * Public and not called within this class; it opens the editor with no bean so that a new
     * timer can be created.
     */
    fun addSchedule() {
        PowerStripScheduleActivity.startForResult(
            this@PowerStripScheduleListFragment,
            null,
            thingDeviceId,
            tuyaDpKey,
            12,
            0
        )
    }

    private fun initData() {
        (requireActivity() as BaseActivity).startLoading()
        // Fetches every timer on the device as TimerTask groups, each with a category and its own
        // timer list.
        ThingHomeSdk.getTimerInstance().getAllTimerList(
            thingDeviceId,
            TimerDeviceTypeEnum.DEVICE,
            object : IThingDataCallback<List<TimerTask>> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    // The reply can arrive after the fragment is detached, and requireActivity
                    // would then throw.
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).stopLoading()
                    Log.d(TAG, errorMessage.toString())
                }

                override fun onSuccess(result: List<TimerTask>?) {
                    if (!isAdded) return
                    // Cleared only on success before rebuilding, so a reload adds no duplicate
                    // rows, and a failed reload keeps the old rows.
                    scheduleList.clear()
                    (requireActivity() as BaseActivity).stopLoading()
                    Log.d(TAG, "日程列表 Size :" + result?.size)
                    if (null != result && result.isNotEmpty()) {
                        for (task in result) {
                            // Keeps only this outlet's group: with key "2" the category must be
                            // exactly "Smart Plug2".
                            if (task.category == "Smart Plug$tuyaDpKey") {
                                task.timerList?.let { list ->
                                    if (list.isNotEmpty()) {
                                        for (timer in list) {
                                            val bean = PowerStripScheduleBean()
                                            bean.title = timer.remark
                                            bean.status = timer.status
                                            bean.device_id = thingDeviceId
                                            bean.scheduleId = timer.timerId
                                            bean.start_at = timer.time
                                            bean.week = timer.loops
                                            // Stores the same timerId again as a Long, and toLong
                                            // throws if the id is not numeric.
                                            bean.startTimerId = timer.timerId.toLong()
                                            bean.value = timer.value
                                            scheduleList.add(bean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Uses a full refresh because the whole list was rebuilt.
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /*修改日程*/
    private fun editSchedule(
        isCheck: Boolean,
        scheduleBean: PowerStripScheduleBean,
        position: Int
    ) {
        (requireActivity() as BaseActivity).startLoading()
        // Sends OPEN or CLOSE for just this one timer id.
        ThingHomeSdk.getTimerInstance().updateTimerStatus(
            thingDeviceId,
            TimerDeviceTypeEnum.DEVICE,
            arrayListOf(scheduleBean.scheduleId),
            if (isCheck) TimerUpdateEnum.OPEN else TimerUpdateEnum.CLOSE,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).stopLoading()
                    (requireActivity() as BaseActivity).showErrorMsg(
                        getString(R.string.setup_failed)
                    )
                    // Sets the opposite of the requested state: a failed switch-on (isCheck true)
                    // gives status 0, and notifyItemChanged redraws the switch back to off.
                    scheduleBean.status = if (!isCheck) 1 else 0
                    adapter.notifyItemChanged(position)
                }

                override fun onSuccess() {
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).stopLoading()
                    // Status 1 means on and 0 means off, matching what the switch asked for.
                    scheduleBean.status = if (isCheck) 1 else 0
                    adapter.notifyItemChanged(position)
                }
            })

    }

    private fun deleteSchedule(
        timerId: String,
        position: Int
    ) {
        (requireActivity() as BaseActivity).startLoading()
        // Deletion uses the same status-update call, with DELETE.
        ThingHomeSdk.getTimerInstance().updateTimerStatus(
            thingDeviceId,
            TimerDeviceTypeEnum.DEVICE,
            arrayListOf(timerId),
            TimerUpdateEnum.DELETE,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).stopLoading()
                    (requireActivity() as BaseActivity).showErrorMsg(
                        getString(R.string.setup_failed)
                    )
                }

                override fun onSuccess() {
                    if (!isAdded) return
                    (requireActivity() as BaseActivity).stopLoading()
                    // The position was captured when the item was tapped, and the row is removed
                    // only after the SDK reports success.
                    scheduleList.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so they pick up their new positions:
                    // with 5 rows, deleting at 1 leaves 4 and rebinds 3 rows starting at index 1.
                    adapter.notifyItemRangeChanged(position, scheduleList.size - position)
                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any request or result code, including a cancelled editor, so the list is
        // fetched again after every return.
        initData()
    }
}
