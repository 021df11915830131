/*
 * Lets the user add or edit a device schedule made of a name, a start and end time picked on hour
 * and minute wheels, and a per-day mask taken from checkboxes. onCreate reads the intent extras,
 * wires the save button in initListener, and then fills and preselects the wheels in initView. On
 * save, the click handler validates the input and builds "HH:mm" times and a week string. If a BLE
 * device is present, it writes the device first. requestSetting then sends the same values to the
 * server, either as an edit or as an add, and on server failure it writes a schedule back to the
 * BLE device.
 */
package com.dravafen.baby.setting.schedule.baby

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import com.gynb.view.views.ArrayWheelAdapter
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.layout.databinding.ActivityBabyScheduleBinding
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.UISafeObserver
import com.dravafen.baby.utils.platform.AppVersionUtils
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException
import java.util.LinkedHashMap

class BabyScheduleActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_SCHEDULE_NAME = "extra_schedule_name"
        private const val EXTRA_SCHEDULE_BEAN = "extra_schedule_bean"
        private const val EXTRA_OPTION_TYPE = "extra_option_type"

        const val OPTION_TYPE_ADD = 0
        const val OPTION_TYPE_EDIT = 1

        /**
         * Launches with request code 0. optionType picks add or edit mode, and in add mode
         * scheduleBean may be null because initView then builds defaults.
         */
        fun startForResult(
            context: Activity,
            scheduleBean: BabyScheduleListBean2.ScheduleBean?,
            deviceId: Int,
            scheduleName: String,
            optionType: Int
        ) {
            val intent = Intent(context, BabyScheduleActivity::class.java)
            intent.putExtra(EXTRA_SCHEDULE_BEAN, scheduleBean)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_SCHEDULE_NAME, scheduleName)
            intent.putExtra(EXTRA_OPTION_TYPE, optionType)
            context.startActivityForResult(intent, 0)
        }
    }

    private lateinit var binding: ActivityBabyScheduleBinding

    /**
     * Stays -1 when the extra is missing. It is only used, as a string, in the add request path.
     */
    private var deviceId: Int = -1
    private var scheduleBean: BabyScheduleListBean2.ScheduleBean? = null
    /**
     * Decides the title text, where the saved status comes from, and whether requestSetting edits
     * or adds.
     */
    private var optionType = OPTION_TYPE_ADD

    /**
     * The adapters are kept as fields so the save handler can turn each wheel's currentItem index
     * back into its "HH" or "mm" text. They are assigned in initView during onCreate, before any
     * click can happen.
     */
    private lateinit var startHourAdapter: ArrayWheelAdapter<String>
    private lateinit var startMinAdapter: ArrayWheelAdapter<String>
    private lateinit var startUnitAdapter: ArrayWheelAdapter<String>
    private lateinit var endHourAdapter: ArrayWheelAdapter<String>
    private lateinit var endMinAdapter: ArrayWheelAdapter<String>
    private lateinit var endUnitAdapter: ArrayWheelAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        optionType = intent.getIntExtra(EXTRA_OPTION_TYPE, OPTION_TYPE_ADD)
        binding.ctvTitle.tvTitle.text = if (optionType == OPTION_TYPE_ADD) {
            getString(R.string.camera_add_schedules_title)
        } else {
            getString(R.string.camera_edit_schedules_title)
        }
        binding.ctvTitle.tvRight.visibility = View.VISIBLE
        binding.ctvTitle.tvRight.text = getString(R.string.save)
        binding.ctvTitle.imgvBack.visibility = View.VISIBLE

        deviceId = intent.getIntExtra(EXTRA_DEVICE_ID, -1)
        scheduleBean = intent.getParcelableExtra(EXTRA_SCHEDULE_BEAN)
        // When a bean is given, initView later replaces this text with the bean's title. When no
        // bean is given, the default bean takes its title from this text, so the extra's name
        // survives.
        binding.etScheduleName.setText(intent.getStringExtra(EXTRA_SCHEDULE_NAME))

        initListener()
        initView()
    }

    private fun initListener() {
        binding.ivDelete.setOnClickListener {
            binding.etScheduleName.setText("")
        }
        binding.ctvTitle.tvRight.setOnClickListener {
            if (TextUtils.isEmpty(binding.etScheduleName.text.toString())) {
                showErrorMsg(getString(R.string.an_input_schedule_name_remind))
                return@setOnClickListener
            }
            // Holds one character per child of llDayChecker, "1" if checked and "0" if not. For
            // example, seven boxes with only the first and last checked give "1000001". Every
            // child is cast to CheckBox.
            val week = StringBuilder()
            for (i in 0 until binding.llDayChecker.childCount) {
                val checkBox = binding.llDayChecker.get(i) as CheckBox
                week.append(if (checkBox.isChecked) "1" else "0")
            }
            val startHour =
                startHourAdapter.getItem(binding.wvStartHour.currentItem)
            val startMin = startMinAdapter.getItem(binding.wvStartMin.currentItem)
            // Wheel indexes 22 and 0 give "22:00", because the lists are zero-padded and each
            // index equals its value.
            val startTime = "$startHour:$startMin"
            val endHour =
                endHourAdapter.getItem(binding.wvEndHour.currentItem)
            val endMin = endMinAdapter.getItem(binding.wvEndMin.currentItem)
            val endTime = "$endHour:$endMin"

            // Only identical start and end times are rejected. An end earlier than the start is
            // accepted, as in the default 22:00 to 06:00.
            if (TextUtils.equals(startTime, endTime)) {
                showErrorMsg(getString(R.string.an_time_input_error_remind))
                return@setOnClickListener
            }
            // New schedules are saved enabled as "1", while edits keep the bean's existing status.
            var status = "1"
            var isBle = BabyModel.getInstance().bleDevice != null
            if (optionType == OPTION_TYPE_EDIT) {
                status = scheduleBean!!.status
            }
            // With BLE, the server request is only sent after the device accepts the schedule. If
            // the device write fails, an error is shown and the server is never contacted.
            if (isBle) {
                //蓝牙设置
                BleModel.getInstance().startSetSchedule(
                    Integer.parseInt(status),
                    startTime,
                    endTime,
                    week.toString()
                ).subscribe(UISafeObserver.Factory.createSafeObserver(this, {
                    Log.i(TAG, "initListener: 设置成功")
                    requestSetting(status, startTime, endTime, week.toString(), isBle)
                }) {
                    showErrorMsg(getString(R.string.setup_failed))
                })
            } else {
                requestSetting(status, startTime, endTime, week.toString(), isBle)
            }
        }
    }

    private fun requestSetting(
        status: String,
        startTime: String,
        endTime: String,
        week: String,
        isBle: Boolean
    ) {
        // A LinkedHashMap keeps the parameters in insertion order. The mqtt value is "0" when the
        // schedule went over BLE and "1" otherwise.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["status"] = status
        params["start_at"] = startTime
        params["end_at"] = endTime
        params["week"] = week
        params["mqtt"] = if (isBle) "0" else "1"
        params["title"] = binding.etScheduleName.text.toString()
        val timer = AppVersionUtils.getTimeZoom()
        params["time_zone"] = timer

        // Each outcome below calls stopLoading, so the indicator is cleared on both success and
        // failure.
        startLoading()
        if (optionType == OPTION_TYPE_EDIT) {
            DeviceModel.getInstance().editSchedule(scheduleBean!!.id.toString(), params)
                .subscribe(object :
                    UISafeBaseObserver<BabyScheduleAddBean?, LifecycleOwner?>(this@BabyScheduleActivity) {
                    override fun onSuccess(t: BabyScheduleAddBean?) {
                        stopLoading()
                        showSuccessMsg(getString(R.string.sava_success))
                        // Only the edit path sets result 100. The add path finishes without
                        // setResult, so the caller receives the default canceled result.
                        setResult(100)
                        finish()
                    }

                    override fun onFail(e: ApiException?) {
                        stopLoading()
                        showErrorMsg(e?.displayMessage)
                        // The device already holds the new values at this point, so they are
                        // replaced with the bean's original status, times and week.
                        if (isBle) {
                            BleModel.getInstance().startSetSchedule(
                                Integer.parseInt(scheduleBean!!.status),
                                scheduleBean!!.start_at,
                                scheduleBean!!.end_at,
                                scheduleBean!!.week
                            ).subscribe()
                        }
                    }
                })
        } else {
            NetWorks.getInstance().commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .addSchedule(
                        deviceId.toString(), params
                    )
            )
                .subscribe(object :
                    UISafeBaseObserver<BabyScheduleAddBean?, LifecycleOwner?>(this) {
                    override fun onSuccess(t: BabyScheduleAddBean?) {
                        stopLoading()
                        showSuccessMsg(getString(R.string.sava_success))
                        finish()
                    }

                    override fun onFail(e: ApiException?) {
                        stopLoading()
                        showErrorMsg(e?.displayMessage)
                        // In add mode the device keeps the new times and week, but with status 0.
                        if (isBle) {
                            BleModel.getInstance()
                                .startSetSchedule(0, startTime, endTime, week).subscribe()
                        }
                    }
                })
        }
    }

    /**
     * Configures six non-cyclic wheels and preselects them from scheduleBean. If there is no bean,
     * it first creates one with default values.
     */
    private fun initView() {
        binding.wvStartHour.setCyclic(false)
        binding.wvStartMin.setCyclic(false)
        binding.wvStartUnit.setCyclic(false)
        binding.wvEndHour.setCyclic(false)
        binding.wvEndMin.setCyclic(false)
        binding.wvEndUnit.setCyclic(false)

        // Both unit wheels share this single-entry list, which contains only an empty string.
        val unit = arrayListOf("")
        //设置适配器
        startHourAdapter = ArrayWheelAdapter<String>(createHourArray(), 0)
        startMinAdapter = ArrayWheelAdapter<String>(createMinArray(), 0)
        startUnitAdapter = ArrayWheelAdapter<String>(unit, 0)
        endHourAdapter = ArrayWheelAdapter<String>(createHourArray(), 0)
        endMinAdapter = ArrayWheelAdapter<String>(createMinArray(), 0)
        endUnitAdapter = ArrayWheelAdapter<String>(unit, 0)
        binding.wvStartHour.setAdapter(startHourAdapter)
        binding.wvStartMin.setAdapter(startMinAdapter)
        binding.wvStartUnit.setAdapter(startUnitAdapter)
        binding.wvEndHour.setAdapter(endHourAdapter)
        binding.wvEndMin.setAdapter(endMinAdapter)
        binding.wvEndUnit.setAdapter(endUnitAdapter)
        // In add mode without a bean, the defaults are enabled, 22:00 to 06:00, on every day
        // ("1111111").
        if (scheduleBean == null) {
            scheduleBean = BabyScheduleListBean2.ScheduleBean()
            scheduleBean!!.title = binding.etScheduleName.text.toString()
            scheduleBean!!.status = "1"
            scheduleBean!!.start_at = "22:00"
            scheduleBean!!.end_at = "06:00"
            scheduleBean!!.week = "1111111"
        }
        // This is always true here, because the block above fills in a null bean.
        if (scheduleBean != null) {
            binding.etScheduleName.setText(scheduleBean?.title)
            // This assumes start_at contains a colon; without one, index 1 throws. The stored text
            // must also match the zero-padded wheel entries, so "22:00" selects hour 22 and minute
            // 00.
            val start_at_hour = scheduleBean!!.start_at.split(":").toTypedArray()[0]
            val start_at_min = scheduleBean!!.start_at.split(":").toTypedArray()[1]
            binding.wvStartHour.currentItem = binding.wvStartHour.adapter.indexOf(start_at_hour)
            binding.wvStartMin.currentItem = binding.wvStartMin.adapter.indexOf(start_at_min)

            val end_at_hour = scheduleBean!!.end_at.split(":").toTypedArray()[0]
            val end_at_min = scheduleBean!!.end_at.split(":").toTypedArray()[1]
            binding.wvEndHour.currentItem = binding.wvEndHour.adapter.indexOf(end_at_hour)
            binding.wvEndMin.currentItem = binding.wvEndMin.adapter.indexOf(end_at_min)

            // Each character sets the checkbox at the same position. A week string longer than the
            // checkbox row indexes past the last child, while a shorter one leaves the remaining
            // boxes as they were.
            val week = scheduleBean!!.week!!
            for (i in week.indices) {
                (binding.llDayChecker[i] as CheckBox).isChecked = "1" == week[i].toString()
            }
        }
    }

    /**
     * Builds 24 entries, "00" to "23", so each index equals its hour.
     */
    private fun createHourArray(): ArrayList<String> {
        var result = ArrayList<String>()
        for (i in 0..23) {
            result.add("%02d".format(i))
        }
        return result
    }

    /**
     * Builds 60 entries, "00" to "59", so each index equals its minute.
     */
    private fun createMinArray(): ArrayList<String> {
        var result = ArrayList<String>()
        for (i in 0..59) {
            result.add("%02d".format(i))
        }
        return result
    }
}
