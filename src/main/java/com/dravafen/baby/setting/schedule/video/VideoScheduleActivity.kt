/*
 * Lets the user add or edit one device timer by choosing a start time on hour and minute wheels,
 * the days on a row of check boxes, and on/off states for up to two data points shown as rows.
 * onCreate reads the launch extras, initListener wires the save and row clicks, and initView
 * builds the wheels and fills them from timerBean. In edit mode timerBean is found by matching
 * timerId in the device's timer list. In add mode a new Timer seeded with the current time and all
 * days is used. On save, the wheels, check boxes and row texts become a loops string and an
 * actions JSON string, and a successful save returns result code 100 and closes the page.
 */
package com.dravafen.baby.setting.schedule.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.core.view.get
import com.gynb.view.views.ArrayWheelAdapter
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityVideoSchedule02Binding
import com.dravafen.baby.tuya.TuyaApi
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.Timer
import com.calverex.smart.sdk.bean.TimerTask
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoScheduleActivity : BaseActivity() {

    lateinit var binding: ActivityVideoSchedule02Binding

    /**
     * Passed to every SDK timer call and to the data point queries; it can be null because
     * getStringExtra returns null for a missing extra.
     */
    private var deviceId:String? = ""
    private var deviceType = 2

    /**
     * Its items are read back on save through getItem(currentItem), and setViewWithTimerBean finds
     * positions with indexOf, so items must have the same zero-padded form as the timer's time
     * text.
     */
    private lateinit var hourAdapter: ArrayWheelAdapter<String>
    private lateinit var minAdapter: ArrayWheelAdapter<String>
    /**
     * Holds a single empty string, so its wheel shows one blank item.
     */
    private lateinit var unitAdapter:ArrayWheelAdapter<String>
    /**
     * Holds the state shown on screen; in edit mode it also supplies the timer id and status sent
     * by updateTimer, so it must be loaded before saving.
     */
    var timerBean: Timer?=null
    var timerId: String?=null
    /**
     * Chooses the title and the save branch: only OPTION_TYPE_EDIT updates, and any other value
     * adds a new timer.
     */
    private var optionType = 0

    companion object{
        private const val EXTRA_TIMER_ID = "extra_timer_id"
        private const val EXTRA_DEVICE_ID = "extra_device_id"
        private const val EXTRA_DEVICE_TYPE = "extra_device_type"
        private const val EXTRA_SCHEDULE_NAME = "extra_schedule_name"
        private const val EXTRA_OPTION_TYPE = "extra_option_type"

        const val OPTION_TYPE_ADD = 0
        const val OPTION_TYPE_EDIT = 1

        /**
         * Uses request code 0; the caller learns of a successful save from result code 100.
         */
        fun startForResult(context: Activity, timerId: String?, deviceId: String, deviceType: Int, scheduleName: String, optionType: Int,) {
            val intent = Intent(context, VideoScheduleActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            intent.putExtra(EXTRA_TIMER_ID,timerId)
            intent.putExtra(EXTRA_SCHEDULE_NAME,scheduleName)
            intent.putExtra(EXTRA_OPTION_TYPE, optionType)
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType)
            context.startActivityForResult(intent, 0)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoSchedule02Binding.inflate(layoutInflater)
        setContentView(binding.root)

        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID)
        // A missing device type falls back to 2 and a missing option type to 0, which is
        // OPTION_TYPE_ADD.
        deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 2)
        timerId = intent.getStringExtra(EXTRA_TIMER_ID)
        optionType = intent.getIntExtra(EXTRA_OPTION_TYPE, 0)

        binding.ctvTitle.tvTitle.text = if (optionType == OPTION_TYPE_ADD)
                        getString(R.string.camera_add_schedules_title)
                    else getString(R.string.camera_edit_schedules_title)

        binding.ctvTitle.tvRight.visibility = View.VISIBLE
        binding.ctvTitle.imgvBack.visibility = View.VISIBLE

        initListener()
        initView()
    }

    private fun initListener(){

        binding.ctvTitle.tvRight.setOnClickListener {
            // Builds one character per child of llDayChecker, in child order, with "1" for
            // checked; for example seven boxes with only the first and last checked give
            // "1000001". Every child must be a CheckBox or the cast throws.
            val weekStr = StringBuilder()
            for (i in 0 until binding.llDayChecker.childCount) {
                weekStr.append(if ((binding.llDayChecker[i] as CheckBox).isChecked) "1" else "0")
            }

            // For example, wheels at positions 7 and 30 give "07" and "30", so the action time is
            // "07:30".
            val hour = hourAdapter.getItem(binding.wvStartHour.currentItem)
            val min = minAdapter.getItem(binding.wvStartMin.currentItem)
            val formatAction = getFormatAction("$hour:$min")
            startLoading()
            SystemClock.currentThreadTimeMillis()
            // Editing reuses timerBean's id and status, so the timer's enabled state is kept; its
            // timerId text must parse as a Long.
            if (optionType == OPTION_TYPE_EDIT) {
                val builder = ThingTimerBuilder.Builder()
                timerBean!!.run {
                    builder.devId(deviceId)
                            .timerId(this.timerId.toLong())
                            .deviceType(TimerDeviceTypeEnum.DEVICE)
                            .actions(formatAction)
                            .loops(weekStr.toString())
                            .status(this.status)
                            .appPush(false)
                    Log.d(TAG, "修改开始定时： deviceId:$deviceId actions:$formatAction loops:$weekStr status:${this.status}")

                    // On error the page stays open so the user can try again; loading is stopped
                    // on both paths.
                    ThingHomeSdk.getTimerInstance().updateTimer(builder.build(), object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            stopLoading()
                            showErrorMsg(getString(R.string.setup_failed))
                            Log.d(
                                TAG,
                                "msg:start time set failure :$error; error code:$code"
                            )
                        }

                        override fun onSuccess() {
                            stopLoading()
                            showSuccessMsg(getString(R.string.update_success))
                            setResult(100)
                            finish()
                        }

                    })
                }
            } else{
                val builder = ThingTimerBuilder.Builder()
                builder.devId(deviceId)
                        .deviceType(TimerDeviceTypeEnum.DEVICE)
                        .actions(formatAction)
                        .loops(weekStr.toString())
                        .status(1) // 所有上传内容默认开启
                        .appPush(false)
                // Each timer added here gets the same fixed task name.
                builder.taskName("Camera Detection")
                Log.d(TAG, "新增开始定时： deviceId:$deviceId actions:$formatAction loops:$weekStr")
                ThingHomeSdk.getTimerInstance().addTimer(builder.build(), object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        stopLoading()
                        showErrorMsg(getString(R.string.setup_failed))
                        Log.d(
                            TAG,
                            "msg:start time set failure :$error; error code:$code"
                        )
                    }

                    override fun onSuccess() {
                        stopLoading()
                        // The message, the result and finish run on the main thread after a 300 ms
                        // timer rather than directly in the callback; the subscription is not
                        // stored.
                        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            showSuccessMsg(getString(R.string.added_succ))
                            setResult(100)
                            finish()
                        }
                    }

                })
            }
        }

        // The chosen state is kept only as the row's status text, which getFormatAction later
        // compares with the "on" string.
        binding.llMotionDetection.setOnClickListener {
            ScheduleSwitchSetDialog(
                context = this
            ) { b ->
                binding.tvMotionSwitchStatus.text = if (b) getString(R.string.on) else getString(
                    R.string.off
                )
            }.showPopupWindow()
        }

        binding.llSoundDetection.setOnClickListener {
            ScheduleSwitchSetDialog(
                context = this
            ) { b ->
                binding.tvSoundSwitchStatus.text = if (b) getString(R.string.on) else getString(
                    R.string.off
                )
            }.showPopupWindow()
        }

    }

    /**
     * Builds the JSON by string concatenation, and only visible rows add a key. For example, with
     * both rows visible, motion on, sound off and time "07:30", it gives
     * {"dps":{"134":true,"139":false},"time":"07:30"}. With neither row visible, it gives
     * {"dps":{},"time":"07:30"}.
     */
    private fun getFormatAction(time:String):String{
        val formatAction = StringBuilder("{\"dps\":{")
        if (binding.llMotionDetection.visibility == View.VISIBLE)
            // The comma is added only when the second row is also visible, so no trailing comma
            // appears when only the first key is written. Any status text other than the "on"
            // string, including the layout's default, counts as false.
            formatAction.append((if (binding.tvMotionSwitchStatus.text == getString(R.string.on)) "\"134\":true" else "\"134\":false") + (if (binding.llSoundDetection.visibility == View.VISIBLE) "," else ""))
        if (binding.llSoundDetection.visibility == View.VISIBLE)
            formatAction.append(if ( binding.tvSoundSwitchStatus.text == getString(R.string.on)) "\"139\":true" else "\"139\":false")
        formatAction.append("},\"time\":\"$time\"}")
        return formatAction.toString()
    }

    fun initView(){
        binding.wvStartHour.isCyclic = false
        binding.wvStartMin.isCyclic = false
        binding.wvStartUnit.isCyclic = false

        // A row is hidden when the device returns no value for its data point, and this visibility
        // later decides which keys getFormatAction writes.
        if (TuyaApi.getInstance().queryValueByDPID(deviceId,"134") == null)
            binding.llMotionDetection.visibility = View.GONE
        if (TuyaApi.getInstance().queryValueByDPID(deviceId,"139") == null)
            binding.llSoundDetection.visibility = View.GONE

        val unit = arrayListOf("")
        hourAdapter = ArrayWheelAdapter(createHourArray(),0)
        minAdapter = ArrayWheelAdapter(createMinArray(),0)
        unitAdapter = ArrayWheelAdapter(unit,0)
        binding.wvStartHour.adapter = hourAdapter
        binding.wvStartMin.adapter = minAdapter
        binding.wvStartUnit.adapter = unitAdapter

        // Loading runs asynchronously, so the wheels show their first items until a matching timer
        // arrives.
        if (!timerId.isNullOrEmpty()){
            startLoading()
            ThingHomeSdk.getTimerInstance().getAllTimerList(deviceId, TimerDeviceTypeEnum.DEVICE, object :IThingDataCallback<List<TimerTask>>{
                override fun onSuccess(list: List<TimerTask>?) {
                    Log.d(TAG,"日程列表 Size :${list?.size}")
                    // Tasks whose category contains "Private" are skipped; each remaining timer is
                    // then compared by id, and a match fills the view and stops loading.
                    val tasks = list?.filter { !it.category.contains("Private") }
                    if (!tasks.isNullOrEmpty()) {
                        tasks.forEach { task ->
                            val timerList = task.timerList
                            if (!timerList.isNullOrEmpty()) {
                                timerList.forEach {
                                    if (it.timerId == timerId) {
                                        timerBean = it
                                        setViewWithTimerBean()
                                        stopLoading()
                                    }
                                }
                            }
                        }
                    }
                    // When no timer matched, loading is stopped here and timerBean stays null.
                    if (timerBean == null) stopLoading()
                }

                // On failure the timer can't be edited, so the error is shown and the page closes.
                override fun onError(errorCode: String?, errorMessage: String?) {
                    Log.d(TAG,"$errorMessage")
                    stopLoading()
                    showErrorMsg(getString(R.string.load_error))
                    finish()
                }

            })
        } else {
            // Add mode starts at the current time, for example 9:05 becomes "09:05" and selects
            // "09" and "05", with all seven days set by "1111111".
            if (timerBean == null) {
                timerBean = Timer()
                timerBean?.time = SimpleDateFormat("HH:mm",Locale.ROOT).format(Date())
                timerBean?.loops = "1111111"
            }
            setViewWithTimerBean()
        }
    }

    /**
     * Requires time in "HH:mm" form with zero-padded parts, or indexOf finds no matching item.
     * loops must not be longer than the number of day boxes.
     */
    fun setViewWithTimerBean() {
        timerBean?.run {
            val hour = time.split(":")[0]
            val min = time.split(":")[1]
            binding.wvStartHour.currentItem = binding.wvStartHour.adapter.indexOf(hour)
            binding.wvStartMin.currentItem = binding.wvStartMin.adapter.indexOf(min)
            for (i in 0 until loops.length) {
                (binding.llDayChecker[i] as CheckBox).isChecked = TextUtils.equals(loops[i].toString(), "1")
            }

            // value is parsed as a JSON object. Only keys that are present change a row's text,
            // and each of those values must be a Boolean or the cast throws.
            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)

                if (jsonObject.has("134")) {
                    binding.tvMotionSwitchStatus.text =
                            if (jsonObject.get("134") as Boolean) getString(R.string.on) else getString(R.string.off)
                }
                if (jsonObject.has("139")) {
                    binding.tvSoundSwitchStatus.text =
                            if (jsonObject.get("139") as Boolean) getString(R.string.on) else getString(R.string.off)
                }
            }
        }
    }

    /**
     * Gives 24 zero-padded items, "00" to "23", so each item's index equals its hour.
     */
    private fun createHourArray():ArrayList<String>{
        val hours = ArrayList<String>()
        for (i in 0 until 24) {
            val string = String.format("%02d", i)
            hours.add(string)
        }
        return hours
    }

    /**
     * Gives 60 zero-padded items, "00" to "59", so each item's index equals its minute.
     */
    private fun createMinArray():ArrayList<String>{
        val minutes = ArrayList<String>()
        for (i in 0 until 60) {
            val string = String.format("%02d", i)
            minutes.add(string)
        }
        return minutes
    }
}
