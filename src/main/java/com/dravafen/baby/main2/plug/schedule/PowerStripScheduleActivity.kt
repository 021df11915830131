/*
 * Provides a screen for adding or editing one timer that switches a single socket key (dpKey) on
 * or off at a set time on chosen weekdays. onCreate reads the device id, socket key, mode and an
 * optional existing schedule from the intent, then initView fills the hour/minute wheels, the
 * on/off radio and the weekday checkboxes from that schedule or from defaults. On Save, the
 * listener reads these widgets back, builds a timer with ThingTimerBuilder, and calls addTimer or
 * updateTimer. It also starts a 10-second Rx timeout that shows a failure message unless an SDK
 * callback disposes it first. On success it sets result code 100 and finishes.
 */
package com.dravafen.baby.main2.plug.schedule

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.gynb.view.views.ArrayWheelAdapter
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityPowerStripScheduleBinding
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.TimerTask
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class PowerStripScheduleActivity : BaseActivity() {

    /**
     * Set on each Save tap. removeTimeOut disposes it from both SDK callbacks and from onDestroy.
     */
    private var optionTimeOutDisposable: Disposable? = null

    /**
     * Only the start hour and minute adapters are bound to wheels. The Save listener reads them to
     * turn wheel positions back into zero-padded strings.
     */
    private lateinit var startHourAdapter: ArrayWheelAdapter<String>
    private lateinit var startMinAdapter: ArrayWheelAdapter<String>
    private lateinit var startUnitAdapter: ArrayWheelAdapter<String>
    private lateinit var endHourAdapter: ArrayWheelAdapter<String>
    private lateinit var endMinAdapter: ArrayWheelAdapter<String>
    private lateinit var endUnitAdapter: ArrayWheelAdapter<String>

    private var scheduleBean: PowerStripScheduleBean? = null
    private var deviceId: String? = ""
    /**
     * Used as the key inside the actions JSON, as the timer alias, and as the suffix of the new
     * timer's task name.
     */
    private var dpKey: String? = ""
    private var deviceType = 2
    /**
     * Chooses the title text and whether Save calls updateTimer or addTimer.
     */
    private var optionType = OPTION_TYPE_ADD
    /**
     * Formats the current time as the default start time for a new schedule, for example 14:05
     * becomes "14:05".
     */
    private var timeFormat = SimpleDateFormat("HH:mm")
    private lateinit var binding: ActivityPowerStripScheduleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPowerStripScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        optionType = intent.getIntExtra(EXTRA_OPTION_TYPE, OPTION_TYPE_ADD)
        binding.ctvTitle.tvTitle.text = if (optionType == OPTION_TYPE_ADD) {
            getString(R.string.camera_add_schedules_title)
        } else {
            getString(R.string.camera_edit_schedules_title)
        }
        binding.ctvTitle.tvRight.visibility = View.VISIBLE
        binding.ctvTitle.imgvBack.visibility = View.VISIBLE
        binding.ctvTitle.tvRight.text = getString(R.string.save)

        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        dpKey = intent.getStringExtra(EXTRA_DP_KEY)
        deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 2)
        // May be null in add mode. initView then replaces it with a default bean.
        scheduleBean = intent.getParcelableExtra(EXTRA_SCHEDULE_BEAN)
        // initView must run after the extras above are read, because it reads scheduleBean and
        // dpKey.
        initListener()
        initView()

        // The fetched list is only logged. It does not feed anything on this screen.
        ThingHomeSdk.getTimerInstance().getAllTimerList(
            deviceId,
            TimerDeviceTypeEnum.DEVICE,
            object : IThingDataCallback<List<TimerTask>> {
                override fun onSuccess(list: List<TimerTask>) {
                    Log.d(TAG, "日程列表 Size :${list.size}")
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    Log.d(TAG, "${errorMessage.toString()}")
                }
            })
    }

    private fun initListener() {
        binding.ctvTitle.tvRight.setOnClickListener {
            // Builds the loops string with one character per child of llDayChecker: "1" if
            // checked, otherwise "0". With seven boxes and only the first and last checked, this
            // gives "1000001". Every child must be a CheckBox, or the cast throws.
            val sb = StringBuilder()
            for (i in 0 until binding.llDayChecker.childCount) {
                sb.append(if ((binding.llDayChecker[i] as CheckBox).isChecked) "1" else "0")
            }
            // The adapters hold zero-padded strings, so wheel positions 7 and 5 give "07" and
            // "05", and startTime becomes "07:05".
            val startHour = startHourAdapter.getItem(binding.wvStartHour.currentItem)
            val startMin = startMinAdapter.getItem(binding.wvStartMin.currentItem)
            val startTime = "$startHour:$startMin"
            val enableDps = binding.rbOn.isChecked
            startLoading()

            // Report failure if the timer request has not answered within 10 seconds
            optionTimeOutDisposable = Observable.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Runs on the main thread after 10 seconds. The SDK request is not cancelled,
                    // so a later success still finishes the screen.
                    stopLoading()
                    showErrorMsg(getString(R.string.setup_failed))
                    Log.i(TAG, "设置超时！")

                }, { throwable ->
                    Log.i(TAG, "设置失败：" + throwable.message)
                })

            // Edit mode needs a scheduleBean with a non-null startTimerId; the !! throws
            // otherwise. For dpKey "1", On selected and 07:05, the actions string is
            // {"dps":{"1":true}, "time":"07:05"}.
            if (optionType == OPTION_TYPE_EDIT) {
                // 设置一条日程
                val builder = ThingTimerBuilder.Builder()
                    .devId(deviceId) // 设备 id
                    .timerId(scheduleBean!!.startTimerId!!) // 定时器的id
                    .deviceType(TimerDeviceTypeEnum.DEVICE) // TimerDeviceTypeEnum.DEVICE 为设备日程
                    .actions("{\"dps\":{\"$dpKey\":$enableDps}, \"time\":\"$startTime\"}")
                    .loops(sb.toString())
                    .status(scheduleBean!!.status)
                    .aliasName(dpKey)
                    .appPush(false)

                Log.d(
                    TAG,
                    "修改开始定时：taskName:Smart Plug$dpKey deviceId:$deviceId actions:{\"dps\":{\"$dpKey\":$enableDps}, \"time\":\"$startTime\"} loops:$sb status:${scheduleBean!!.status}"
                )
                // The existing status is kept, so editing does not enable or disable the timer.
                ThingHomeSdk.getTimerInstance().updateTimer(builder.build(),
                    object : IResultCallback {
                        // Each callback stops loading and disposes the timeout, so the timeout
                        // message cannot follow a real answer.
                        override fun onError(code: String?, msg: String?) {
                            stopLoading()
                            showErrorMsg(getString(R.string.setup_failed))
                            removeTimeOut()
                            Log.d(TAG, "msg:start time set failure :${msg}; error code:${code}")
                        }

                        override fun onSuccess() {
                            stopLoading()
                            removeTimeOut()
                            // Result code 100 goes back to the fragment that launched this screen
                            // through startForResult.
                            setResult(100)
                            finish()

                        }
                    })
            } else {
                // 设置一条日程
                val builder = ThingTimerBuilder.Builder()
                    .devId(deviceId) // 设备 id
                    .deviceType(TimerDeviceTypeEnum.DEVICE) // TimerDeviceTypeEnum.DEVICE 为设备日程
                    .actions("{\"dps\":{\"$dpKey\":$enableDps}, \"time\":\"$startTime\"}")
                    .loops(sb.toString())
                    .aliasName(dpKey)
                    .status(1)
                    .appPush(false)
                // New timers start enabled (status 1). Their name is "Smart Plug" followed
                // directly by dpKey, with no separator.
                builder.taskName("Smart Plug$dpKey")

                Log.d(
                    TAG,
                    "新增开始定时：taskName:Smart Plug$dpKey deviceId:$deviceId actions:{\"dps\":{\"$dpKey\":$enableDps}, \"time\":\"$startTime\"} loops:$sb"
                )
                ThingHomeSdk.getTimerInstance()
                    .addTimer(builder.build(), object : IResultCallback {
                        override fun onError(code: String?, msg: String?) {
                            stopLoading()
                            showErrorMsg(getString(R.string.setup_failed))
                            removeTimeOut()
                            Log.d(TAG, "msg:start time set failure :${msg}; error code:${code}")
                        }

                        override fun onSuccess() {
                            stopLoading()
                            removeTimeOut()
                            setResult(100)
                            finish()

                        }
                    })
            }

        }
    }

    companion object {
        /**
         * Launches from a fragment with request code 0, so the fragment's own onActivityResult
         * receives the result. The bean travels as a Parcelable extra and is read back with
         * getParcelableExtra.
         */
        fun startForResult(
            context: Fragment,
            scheduleBean: PowerStripScheduleBean?,
            deviceId: String,
            dpKey: String,
            deviceType: Int,
            optionType: Int
        ) {
            val intent =
                Intent(context.requireActivity(), PowerStripScheduleActivity::class.java).apply {
                    putExtra(EXTRA_SCHEDULE_BEAN, scheduleBean)
                    putExtra(EXTRA_DEVICE_ID, deviceId)
                    putExtra(EXTRA_DP_KEY, dpKey)
                    putExtra(EXTRA_OPTION_TYPE, optionType)
                    putExtra(EXTRA_DEVICE_TYPE, deviceType)
                }
            context.startActivityForResult(intent, 0)

        }

        /**
         * Mode values read from EXTRA_OPTION_TYPE. Any value other than OPTION_TYPE_EDIT is
         * handled as add.
         */
        const val OPTION_TYPE_ADD = 0
        const val OPTION_TYPE_EDIT = 1

        private const val EXTRA_SCHEDULE_BEAN = "extra_schedule_bean"
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_DP_KEY = "extra_dp_key"
        private const val EXTRA_OPTION_TYPE = "extra_option_type"
        private const val EXTRA_DEVICE_TYPE = "extra_device_type"
    }


    private fun initView() {
        binding.wvStartHour.setCyclic(false)
        binding.wvStartMin.setCyclic(false)
        binding.wvStartUnit.setCyclic(false)
        // The unit wheel shows a single empty entry. This adapter list is shared with
        // endUnitAdapter.
        val units = arrayListOf("")
        startHourAdapter = ArrayWheelAdapter(createHourArray(), 0)
        startMinAdapter = ArrayWheelAdapter(createMinArray(), 0)
        startUnitAdapter = ArrayWheelAdapter(units, 0)
        endHourAdapter = ArrayWheelAdapter(createHourArray(), 0)
        endMinAdapter = ArrayWheelAdapter(createMinArray(), 0)
        endUnitAdapter = ArrayWheelAdapter(units, 0)
        binding.wvStartHour.adapter = startHourAdapter
        binding.wvStartMin.adapter = startMinAdapter
        binding.wvStartUnit.adapter = startUnitAdapter
        // Defaults for a new schedule: the start time is now, end_at is 06:00, and all seven days
        // are set.
        if (scheduleBean == null) {
            scheduleBean = PowerStripScheduleBean()
            scheduleBean!!.title = dpKey
            scheduleBean!!.start_at = timeFormat.format(Date())
            scheduleBean!!.end_at = "06:00"
            scheduleBean!!.week = "1111111"
        }
        scheduleBean?.let {
            val startTimeStr = it.start_at
            // start_at must hold a ':'. Without one, index 1 of the split throws.
            val startHour = startTimeStr.split(":")[0]
            val startMin = startTimeStr.split(":")[1]
            binding.rgOffOrOn.check(
                if (it.value.isNullOrEmpty()) {
                    R.id.rb_off
                } else {
                    if (it.value.contains("true")) {
                        R.id.rb_on
                    } else {
                        R.id.rb_off
                    }
                }
            )
            // Wheel positions come from the adapter index of the "HH" and "mm" strings. Because
            // these are zero-padded, start_at must be padded the same way to be found.
            binding.wvStartHour.currentItem = binding.wvStartHour.adapter.indexOf(startHour)
            binding.wvStartMin.currentItem = binding.wvStartMin.adapter.indexOf(startMin)
            // week must not have more characters than llDayChecker has children. Each '1' at
            // position i checks box i, and any other character unchecks it.
            for (i in it.week!!.indices) {
                (binding.llDayChecker[i] as CheckBox).isChecked =
                    TextUtils.equals((it.week)[i].toString(), "1")
            }
        }
    }

    /**
     * Returns "00" through "23". map is used only for its side effect of filling result.
     */
    private fun createHourArray(): ArrayList<String> {
        val result = ArrayList<String>()
        (0..23).map {
            val i = String.format("%02d", it)
            result.add(i)
        }
        return result
    }

    /**
     * Returns "00" through "59", in the same way as the hour list.
     */
    private fun createMinArray(): ArrayList<String> {
        val result = ArrayList<String>()
        (0..59).map {
            val i = String.format("%02d", it)
            result.add(i)
        }
        return result
    }

    /**
     * Disposing here stops the timeout callback from touching the UI after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeTimeOut()
    }

    /**
     * Does nothing if no timeout was started or it is already disposed, so repeated calls from the
     * callbacks and onDestroy are harmless.
     */
    internal fun removeTimeOut() {
        if (optionTimeOutDisposable != null) {
            if (!optionTimeOutDisposable!!.isDisposed) {
                optionTimeOutDisposable?.dispose()
            }
        }
    }
}
