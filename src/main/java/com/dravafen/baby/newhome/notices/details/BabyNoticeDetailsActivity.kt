/*
 * Shows one child's monitoring history for a single day: three charts (breath or activity,
 * posture, temperature), a list of alarms and a time ruler, all kept pointing at the same moment.
 * The launch intent supplies the device, the child, the alarm time in milliseconds and the days to
 * mark on the calendar. onCreate must read these extras before initView, which parses the time and
 * builds the adapter that initListener then uses. Tapping a chart, an alarm or the ruler sends
 * control through locatePositionByTime, scrollChatToPosition and locateChartByAlarmBean, which
 * share alarmList, mDto and filterDate. Picking a calendar day changes filterDate and reloads
 * through initData.
 */
package com.dravafen.baby.newhome.notices.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.haibin.calendarview.Calendar
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.api.response.HistoryByDayDTO
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.databinding.ActivityBabyNoticeDetailsBinding
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.main2.baby.history.purchase.PriceSelectActivity
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.HistoryModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.newhome.notices.bean.AlarmDataBean
import com.dravafen.baby.newhome.notices.view.BabyRecordRulerView
import com.dravafen.baby.newhome.notices.view.OnTimeChangeListener
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo
import com.dravafen.baby.utils.DateUtil
import com.dravafen.baby.utils.ResourceUtil
import com.dravafen.baby.widget.DravafenChart
import com.dravafen.baby.widget.DravafenDayChartGroup
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class BabyNoticeDetailsActivity : BaseActivity() {
    /**
     * Uses the default locale; filterDate and todayDate both come from this format, so
     * TextUtils.equals on them is the "is today" test in hideCalendar and initData.
     */
    val normalDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    internal lateinit var binding: ActivityBabyNoticeDetailsBinding
    /**
     * One day of history for the child. locateChart treats the key order of its breath map as
     * chart indexes, and resetAlarmDataWithAlarmInfo writes alarm values into it by HH:mm.
     */
    internal var mDto: HistoryByDayDTO? = null
    internal lateinit var alarmListAdapter: NoticeAlarmAdapter
    internal var selectBean: AlarmDataBean? = null
    /**
     * Day being shown, as yyyy-MM-dd. It starts as today and initView replaces it with the day of
     * the launching alarm; chart taps prefix it to HH:mm to build full timestamps.
     */
    internal var filterDate: String = ""
    internal var todayDate: String = ""
    private var selectAlarmType: Int = -1
    private var deviceType = 1
    private var subType = 101

    internal var selectRecordTime: String = ""
    internal var deviceId: String = ""
    internal var childId: String = ""
    /**
     * The adapter is built on this same list instance, so code changes the list in place and then
     * calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    internal val alarmList = mutableListOf<AlarmDataBean>()
    /**
     * Days in yyyy-MM-dd form that get a coloured scheme mark on the calendar in initData.
     */
    private var babyAlarmDateList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBabyNoticeDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        filterDate = normalDateFormat.format(Date())
        todayDate = normalDateFormat.format(Date())
        selectAlarmType = intent.getIntExtra("ALARM_TYPE", -1)
        // Must hold an epoch time in milliseconds written as digits; initView calls toLong on it,
        // so the empty default makes that call throw.
        selectRecordTime = intent.getStringExtra("RECORD_TIME") ?: ""
        deviceId = intent.getStringExtra("DEVICE_ID") ?: ""
        childId = intent.getStringExtra("CHILD_ID") ?: ""
        deviceType = intent.getIntExtra("DEVICE_TYPE", 1)
        subType = intent.getIntExtra("SUB_TYPE", 101)

        babyAlarmDateList = intent.getStringArrayListExtra("ALARM_DATE") ?: arrayListOf()

        initView()
        initListener()
        initData(false)
    }

    private fun initView() {
        showBack(true)
        binding.commonTitle.tvTitle.text =
            ResourceUtil.getInstance()
                .formatObjectBelong(
                    ChildModel.getInstance().getChildByChildId(childId)?.nickname,
                    getString(R.string.title_playback)
                )

        binding.tvSubscribeRemind.text =
            Html.fromHtml(getString(R.string.view_more_to_subscribe))

        // Takes the day of the launching alarm so the screen opens on that day, not on today.
        // Locale.ROOT keeps the digits ASCII for the split below.
        val selectDateString = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(
            Date(selectRecordTime.toLong())
        )
        if (selectDateString.contains("-")) {
            filterDate = selectDateString.split(" ")[0]
        }

        // Only a three-part yyyy-MM-dd value moves the calendar, with each part converted to Int.
        val filterDateList = filterDate.split("-")
        if (filterDateList.size == 3) {
            val year = filterDateList[0].toInt()
            val month = filterDateList[1].toInt()
            val day = filterDateList[2].toInt()
            binding.calendarView.scrollToCalendar(year, month, day, false)
        }
        binding.calendarView.setSelectSingleMode()
        // The calendar starts hidden, and hideCalendar also sets the date label to the today text
        // or to filterDate.
        hideCalendar()

        initChartView()
        initDvListener()

        val device = DeviceModel.getInstance().getDeviceByDevId(deviceId)
        // Fever devices have no posture chart. On baby4 devices the posture and temperature charts
        // draw with their special colour.
        if (device != null && device.type == DeviceType.DEVICE_FEVER) {
            binding.layoutChart.chartBabyPosture.visibility = View.GONE
        }else if(device != null && device.isBaby4()){
            binding.layoutChart.chartBabyPosture.setShowSpecialColor(true)
            binding.layoutChart.chartBabyTemperature.setShowSpecialColor(true)
        }

        alarmListAdapter = NoticeAlarmAdapter(R.layout.item_alert_record3, alarmList)
        binding.rvList.adapter = alarmListAdapter
        alarmListAdapter.setEmptyView(R.layout.view_empty_with_date)

        // The ruler works in whole seconds held in an Int, so the millisecond extra is divided by
        // 1000 first.
        binding.rvRuler.setCurrentTime((selectRecordTime.toLong()/1000).toInt())
    }

    /**
     * The index is the position of the HH:mm of timestamp among the keys of mDto.breath, for
     * whichever chart is passed. The last matching key wins. With no match, or a null mDto, the
     * index stays 0. The chart's own index callback is passed on to listener.
     */
    internal fun locateChart(
        timestamp: Long,
        chart: DravafenDayChartGroup,
        listener: DravafenChart.IndexChangeListener
    ) {
        val hm = SimpleDateFormat("HH:mm", Locale.ROOT).format(Date(timestamp))
        var index = 0
        mDto?.breath?.keys?.forEachIndexed { index2, s ->
            if (hm == s) {
                Log.i(TAG, "onResponse: 当前选中的时间对应的index $index2")
                index = index2
            }
        }
        Log.i(TAG, "locateChart: $index")
        chart.locateSpecialIndex(index) { id, progress -> listener.onIndexChange(id, progress) }
    }

    private fun initListener() {
        // The open icon reuses the date label's click handler, so both toggle the calendar in the
        // same way.
        binding.ivCalendarOpen.setOnClickListener {
            binding.tvDate.performClick()
        }
        binding.tvDate.setOnClickListener {
            // The calendar is hidden with INVISIBLE, not GONE, and this check depends on that;
            // closing it goes through hideCalendar so the label is refreshed.
            if (binding.llCalendar.visibility == View.INVISIBLE) {
                binding.llCalendar.visibility = View.VISIBLE
            } else {
                hideCalendar()
            }
        }
        // A tapped day becomes filterDate (yyyy-MM-dd), shows in the title and is loaded.
        binding.calendarView.setOnCalendarSelectListener(CalendarSelectListener(this))

        // Needs alarmListAdapter, which initView creates, so initListener must run after initView.
        alarmListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                selectBean = alarmList[position]
                // record_timestamp is in seconds, the unit the ruler uses; the chart-related calls
                // below multiply it by 1000 themselves.
                binding.rvRuler.setCurrentTime(selectBean?.record_timestamp!!)
                scrollChatToPosition(selectBean!!)
                locateChartByAlarmBean(selectBean!!)
            }
        })
        binding.viewClose.setOnClickListener { hideCalendar() }
        binding.ivCalendarClose.setOnClickListener { hideCalendar() }
        binding.tvSubscribeRemind.setOnClickListener {
            PriceSelectActivity.start(this)
        }
    }

    /**
     * Alarm types 1, 2, 7, 8, 48, 51 and 65 map to the breath chart, 3 to posture and 4 to 6 to
     * temperature. Any other type returns null, and callers then only log.
     */
    private fun findChartViewByAlarmBean(alarmBean: AlarmDataBean): DravafenDayChartGroup? {
        var chartView: DravafenDayChartGroup? = null
        when (alarmBean.alarm_type) {
            1, 2, 7, 8, 48, 51, 65 -> {
                chartView = binding.layoutChart.chartBabyBreath
            }
            3 -> {
                chartView = binding.layoutChart.chartBabyPosture
            }
            4, 5, 6 -> {
                chartView = binding.layoutChart.chartBabyTemperature
            }
        }
        return chartView
    }

    private fun initChartView() {
        // The same unit string goes to all three charts; the temperature chart also shows it as
        // its unit further down.
        val strUnit = TemperatureUnitSetUtil.getInstance().currentUnit
        binding.layoutChart.chartBabyBreath.setTempUnit(strUnit)
        binding.layoutChart.chartBabyTemperature.setTempUnit(strUnit)
        binding.layoutChart.chartBabyPosture.setTempUnit(strUnit)

        // On baby lite devices the breath chart shows a 0 to 1 scale with the activity text policy
        // and a fixed shading. On other devices it shows breaths per minute on a 0 to 70 scale.
        if(BabyModel.getInstance().isBabyLite(deviceId)){
            binding.layoutChart.chartBabyBreath.setValueRange {
                floatArrayOf(1f, 0f)
            }
            binding.layoutChart.chartBabyBreath.setLabelType(5)
            binding.layoutChart.chartBabyBreath.setDisplayTextPolicy( DravafenDayChartGroup.DisplayFactory.ActivityPolicy)
            binding.layoutChart.chartBabyBreath.getChart().setObscurationGradient(floatArrayOf(0.2f, 0.3f, 1f, 1f))
        }else {
            binding.layoutChart.chartBabyBreath.setLabelType(4)
            binding.layoutChart.chartBabyBreath.setDisplayTextPolicy(
                DravafenDayChartGroup.DisplayFactory.BreathPolicy)
            binding.layoutChart.chartBabyBreath.setUnit("/min")
            binding.layoutChart.chartBabyBreath.setValueRange { floatArrayOf(70f, 0f) }
        }

        // With no stored device setting, the temperature chart gets no alarm lines and no shading.
        val babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceId)
        if (babyDeviceSetting != null) {
            // True only when the current unit equals this exact string. It changes just the alarm
            // values handed to the chart; the shading below is always worked out on the Celsius
            // scale.
            val isFahrenheit = TemperatureUnitSetUtil.getInstance().currentUnit == "\u2109"
            // Four stops measured from the 43 end of the 43 to 25 scale, which spans 18 degrees.
            // Stops 0 and 1 bound the band near the high alarm and stops 2 and 3 the band near the
            // low alarm.
            val gradients = Array(4) { 0f }

            val gradientRange = 0.05f
            val left = 0.075f

            //摄氏度 43 ~ 25

            //max
            val max = babyDeviceSetting.t_high
            // A high threshold of 255 or more, or one at or above 43, puts both top stops at 0.
            // For a threshold of 38, reverseMax is 5, stop 0 is 5 divided by 18 less 0.05, and
            // stop 1 is stop 0 plus 0.075.
            if (max >= 255) {
                gradients[0] = 0.0f
                gradients[1] = 0.0f
            } else {
                val reverseMax = 43 - max
                if (reverseMax <= 0) {
                    gradients[0] = 0f
                    gradients[1] = 0f
                } else {
                    gradients[0] = reverseMax.div(18).minus(gradientRange)
                    gradients[1] = gradients[0] + left
                }
            }
            binding.layoutChart.chartBabyTemperature.getChart()
                .setSettingAlarmMax(if (isFahrenheit) max.times(9).div(5).plus(32) else max)

            //min
            val min = babyDeviceSetting.t_low
            // A low threshold of -255 or less, or one at or below 25, puts both bottom stops at 1.
            // For a threshold of 30, reverseMin is 5, stop 3 is 1 less 5 divided by 18, and stop 2
            // sits 0.05 above it.
            if (min <= -255) {
                gradients[2] = 1f
                gradients[3] = 1f
            } else {
                val defaultMin = min
                val reverseMin = defaultMin - 25
                if (reverseMin <= 0) {
                    gradients[2] = 1f
                    gradients[3] = 1f
                } else {
                    gradients[3] = 1 - reverseMin.div(18)
                    gradients[2] = gradients[3] - gradientRange
                }
            }
            binding.layoutChart.chartBabyTemperature.getChart()
                .setSettingAlarmMin(if (isFahrenheit) min.times(9).div(5).plus(32) else min)

            binding.layoutChart.chartBabyTemperature.getChart()
                .setObscurationGradient(gradients.toFloatArray())
        }

        binding.layoutChart.chartBabyBreath.setDiagramMode(10001)
        binding.layoutChart.chartBabyPosture.setDiagramMode(10001)
        binding.layoutChart.chartBabyTemperature.setDiagramMode(10001)

        binding.layoutChart.chartBabyPosture.setLabelType(3)
        binding.layoutChart.chartBabyTemperature.setLabelType(2)
        binding.layoutChart.chartBabyBreath.setIconRes(
            ResourceUtil.getInstance().getBreathResIdInNoticeFragment(
                deviceId,
                2, deviceType, subType
            )
        )
        binding.layoutChart.chartBabyTemperature.setIconRes(R.mipmap.ic_history_temperature)
        binding.layoutChart.chartBabyPosture.setIconRes(R.mipmap.ic_history_posture)
        binding.layoutChart.chartBabyTemperature.setUnit(strUnit)

        // Posture values are plotted on a 0 to 2 scale.
        binding.layoutChart.chartBabyPosture.setValueRange { floatArrayOf(2f, 0f) }
        binding.layoutChart.chartBabyPosture.getChart().setObscurationGradient(floatArrayOf(0.2f, 0.3f, 1f, 1f))
        binding.layoutChart.chartBabyPosture.setDisplayTextPolicy(
            DravafenDayChartGroup.DisplayFactory.createPosturePolicy(
                binding.layoutChart.chartBabyPosture.getChart()
            )
        )

        // This 43 to 25 range is the same scale the shading stops above were measured on, so
        // changing one means changing the other.
        binding.layoutChart.chartBabyTemperature.setValueRange {
            floatArrayOf(43f, 25f)
        }
        binding.layoutChart.chartBabyTemperature.setDisplayTextPolicy(
            DravafenDayChartGroup.DisplayFactory.createTemperaturePolicy(
                binding.layoutChart.chartBabyTemperature.getChart()
            )
        )
    }

    /**
     * Turns a tapped chart index into an HH:mm. If any alarm whose type is in conditions falls in
     * exactly that minute, the tapped minute is returned. Otherwise the time of the alarm nearest
     * to it is returned, whatever its type. index must lie inside the keys of datas. When
     * alarmList is empty the tapped minute comes back unchanged.
     */
    private fun getTargetAlarm(
        datas: Map<String, Float>,
        index: Int,
        conditions: ArrayList<Int>
    ): String {
        val respList = ArrayList(datas.keys)
        var targetHm = respList[index]
        var targetDifference = Int.MAX_VALUE

        var hasAlarm = false
        val targetHmInt = targetHm.replace(":", "").toInt()
        var nearestHmInt = targetHmInt
        // The nearest-alarm search runs for every alarm, even after a match is found; its result
        // is used only when hasAlarm stays false.
        alarmList.forEach {
            val record = DateUtil.getJodaFormatTime(
                it.record_timestamp * 1000L,
                "HH:mm"
            )

            //寻找有警报的那一个地点
            val type = it.alarm_type
            conditions.forEach { condition ->
                if (type == condition && record == targetHm) {
                    hasAlarm = true
                    // This labelled return only ends the current call of the inner lambda. Both
                    // loops go on to their next items.
                    return@forEach
                }
            }

            //找最近的一个警报
            val partialHmInt = record.replace(":", "").toInt()
            // Distance compares HHmm values as plain decimal numbers, so 09:59 and 10:00 count as
            // 41 apart, not 1. Because of <=, on a tie the later alarm in the list wins.
            val different = Math.abs(partialHmInt - targetHmInt)
            if (different <= targetDifference) {
                targetDifference = different
                nearestHmInt = partialHmInt
            }
        }

        if (!hasAlarm) {
            // HHmm padded to four digits, then "HH:mm"
            val nearestHm = String.format(Locale.ROOT, "%04d", nearestHmInt).replace(
                "(.{2})".toRegex(),
                "$1:"
            )
            targetHm = nearestHm.substring(0, nearestHm.length-1)
        }
        return targetHm
    }

    private fun initDvListener() {
        //呼吸图表
        binding.layoutChart.chartBabyBreath.setListener { id, progress ->
            binding.layoutChart.chartBabyBreath.getDayData()?.let {
                // Each chart passes its own alarm types and a diagramType other than -1.
                // locatePositionByTime then moves the ruler and the list but does not select an
                // alarm or locate a chart again.
                val hm = getTargetAlarm(it, id, arrayListOf(1, 2, 48, 51))
                //滚动警报列表，显示事件
                locatePositionByTime(
                    filterDate + " " + hm + ":00",
                    needLocateRuler = true,
                    diagramType = 1
                )
            }
        }
        //温度图表
        binding.layoutChart.chartBabyTemperature.setListener { id, progress ->
            binding.layoutChart.chartBabyTemperature.getDayData()?.let {
                val hm = getTargetAlarm(it, id, arrayListOf(4, 5, 6))
                //滚动警报列表，显示事件
                locatePositionByTime(
                    filterDate + " " + hm + ":00",
                    needLocateRuler = true,
                    diagramType = 5
                )
            }
        }
        //体位图表
        binding.layoutChart.chartBabyPosture.setListener { id, progress ->
            binding.layoutChart.chartBabyPosture.getDayData()?.let {
                val hm = getTargetAlarm(it, id, arrayListOf(7, 65, 3))
                //滚动警报列表，显示事件
                locatePositionByTime(
                    filterDate + " " + hm + ":00",
                    needLocateRuler = true,
                    diagramType = 65
                )
            }
        }

        // Ruler scrolling is handled by DvTimeChangeListener, which gets this activity.
        binding.rvRuler.onTimeChangeListener = DvTimeChangeListener(this)
    }

    /**
     * @param time            时间定位到哪个点 （yyyy-MM-dd HH:mm:ss格式）
     * @param needLocateRuler 是否需要同时滚动时间轴到指定位置,
     */
    fun locatePositionByTime(
        time: String,
        needLocateRuler: Boolean,
        diagramType: Int = -1
    ) {
        // Does nothing when the ruler has no pieces. The branches below treat the list as newest
        // first: index 0 is the latest piece and the last index the earliest.
        val timePieceList:ArrayList<TimePieceBean> = binding.rvRuler.getTimePieceList()

        if (timePieceList.isNullOrEmpty()) {
            return
        }

        var selectPieceBean: TimePieceBean? = null

        //时间轴选中的时间段是否发生变化
        var needLocateRulerClock = false

        try {
            //选中的这个时间点有 对应的时间段，选中它
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Parsed in the default time zone and cut to whole seconds so it can be compared with
            // piece start and end times.
            val uiSelectTimestamp = (sdf.parse(time).time / 1000).toInt()
            for (it in timePieceList) {
                if (uiSelectTimestamp >= it.startTime && uiSelectTimestamp <= it.endTime) {
                    selectPieceBean = it
                    needLocateRulerClock = true
                    break
                }
            }

            //这个时间点没有属于它的时间段，选取最接近的
            if (!needLocateRulerClock) {
                // A time before the earliest piece picks the last piece, and a time after the
                // latest piece picks the first.
                if (uiSelectTimestamp < timePieceList[timePieceList.size - 1].startTime) {
                    selectPieceBean = timePieceList[timePieceList.size - 1]
                    needLocateRulerClock = true
                } else if (uiSelectTimestamp > timePieceList[0].endTime) {
                    selectPieceBean = timePieceList[0]
                    needLocateRulerClock = true
                } else {
                    for (i in timePieceList.indices) {
                        if (i + 1 < timePieceList.size) {
                            val currentStartTimestamp = timePieceList[i].startTime
                            val nextEndTimestamp = timePieceList[i + 1].endTime
                            // In the gap between piece i and the older piece i+1, the nearer edge
                            // decides which piece is chosen. A tie picks piece i. Example: start
                            // of piece i is 1000, end of piece i+1 is 900, time 960: delta1 is 40,
                            // delta2 is 60, so piece i is chosen.
                            if (uiSelectTimestamp < currentStartTimestamp && uiSelectTimestamp > nextEndTimestamp) {
                                val delta1 = Math.abs(uiSelectTimestamp - currentStartTimestamp)
                                val delta2 = Math.abs(uiSelectTimestamp - nextEndTimestamp)
                                if (delta1 - delta2 > 0) {
                                    selectPieceBean = timePieceList[i + 1]
                                } else {
                                    selectPieceBean = timePieceList[i]
                                }
                                needLocateRulerClock = true
                                break
                            }
                        }
                    }
                }
                //最后的兜底
                if(!needLocateRulerClock){
                    // Only reached when the time falls between pieces yet no gap matched; the
                    // newest piece is used.
                    selectPieceBean = timePieceList[0]
                }
            }

            if (selectPieceBean != null) {
                // Centre of the piece, with the sum done in Long so two large Int seconds cannot
                // overflow. A piece from 100 to 200 centres on 150.
                val locateTime = ((selectPieceBean.startTime.toLong() + selectPieceBean.endTime) / 2).toInt()


                //需要滚动时间轴
                if (needLocateRuler) {
                    binding.rvRuler.setCurrentTime(locateTime, false)
                }

                //选中哪一个事件
                val index = timePieceList.indexOf(selectPieceBean)
                val layoutManager = (binding.rvList.layoutManager as LinearLayoutManager)
                layoutManager.scrollToPositionWithOffset(index, 0)

                if (index >= alarmList.size) return

                // Only calls without a chart source (diagramType -1) select an alarm and locate
                // its chart.
                if (diagramType == -1) {
                    val alarmBean = alarmList[index]
                    Log.i(TAG, "locatePositionByTime: ${alarmBean.alarm_type}")
                    scrollChatToPosition(alarmBean)
                    locateChartByAlarmBean(alarmBean)
                }
            }
        } catch (e: ParseException) {
            Log.e(TAG, "locatePositionByTime: 滚动图标报错", e)
        }
    }

    private fun locateChartByAlarmBean(alarmBean: AlarmDataBean) {
        // Alarm times are in seconds; locateChart formats milliseconds.
        val timestamp = alarmBean.record_timestamp * 1000L
        val chart = findChartViewByAlarmBean(alarmBean)

        if (chart != null) {
            locateChart(timestamp, chart) { id, progress -> chart.onIndexChange(id, progress, false) }
        } else {
            Log.i(TAG, "initListener: 图表不支持的事件类型 ${alarmBean.alarm_type}")
        }
    }

    /**
     * Clears isSelect on every alarm and sets it on this one only, then redraws the whole list. It
     * then scrolls the chart area to the top of the matching chart, with the same type groups as
     * findChartViewByAlarmBean. Other types leave the scroll position alone.
     */
    internal fun scrollChatToPosition(alarmBean: AlarmDataBean) {
        alarmList.forEach {
            it.isSelect = false
        }
        alarmBean.isSelect = true
        alarmListAdapter.notifyDataSetChanged()


        if (alarmBean.alarm_type == 7 ||
            alarmBean.alarm_type == 1 ||
            alarmBean.alarm_type == 2 ||
            alarmBean.alarm_type == 48 ||
            alarmBean.alarm_type == 51 ||
            alarmBean.alarm_type == 65 ||
            alarmBean.alarm_type == 8
        ) {
            binding.layoutChart.svScroll.smoothScrollTo(0, binding.layoutChart.chartBabyBreath.top)
        } else if (alarmBean.alarm_type == 3) {
            binding.layoutChart.svScroll.smoothScrollTo(0, binding.layoutChart.chartBabyPosture.top)
        } else if (alarmBean.alarm_type == 4
            || alarmBean.alarm_type == 5
            || alarmBean.alarm_type == 6
        ) {
            binding.layoutChart.svScroll.smoothScrollTo(
                0,
                binding.layoutChart.chartBabyTemperature.top
            )
        }
    }

    private fun hideCalendar() {
        binding.llCalendar.visibility = View.INVISIBLE
        if (TextUtils.equals(todayDate, filterDate)) {
            binding.tvDate.text = getString(R.string.camera_playback_today);
        } else {
            binding.tvDate.text = filterDate
        }
    }

    /**
     * Today's history always loads. Other days load only for subscribers; otherwise the subscribe
     * prompt replaces the charts, and the list and ruler are emptied. locateToFirst is only passed
     * on to the observer.
     */
    internal fun initData(locateToFirst: Boolean) {
        val isToday = TextUtils.equals(todayDate, filterDate)
        if (isToday) {
            getBabyHistoryData(locateToFirst)
        } else {
            if (!UserViewModel.getInstance().isSubscribed()) {
                binding.llSubscribe.setVisibility(View.VISIBLE)
                binding.layoutChart.svScroll.setVisibility(View.GONE)
                alarmList.clear()
                alarmListAdapter.notifyDataSetChanged()
                binding.rvRuler.setTimePieceData(arrayListOf())
            } else {
                getBabyHistoryData(locateToFirst)
            }
        }

        //加装小红点的逻辑
        if (!babyAlarmDateList.isNullOrEmpty()) {
            val map: HashMap<String, Calendar> = hashMapOf()
            babyAlarmDateList.forEach {
                val split = it.split("-")
                if (split.size != 3) {
                    return@forEach
                } else {
                    val tmpResetScheme = getSchemeCalendar(
                        split[0].toInt(), split[1].toInt(),
                        split[2].toInt()
                    )
                    // Keyed by the Calendar's toString, so two entries for the same day end up as
                    // one mark.
                    map[tmpResetScheme.toString()] = tmpResetScheme
                }
            }

            binding.calendarView.setSchemeDate(map)
        }
    }

    private fun getSchemeCalendar(year: Int, month: Int, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = ContextCompat.getColor(this, R.color.title_2)//如果单独标记颜色
        return calendar
    }

    /**
     * Sends filterDate as the "date" field of the request. The reply, along with locateToFirst,
     * goes to AlarmListObserver.
     */
    internal fun getAlarmList(locateToFirst: Boolean) {
        val json: MutableMap<String, String> = HashMap()
        json["date"] = filterDate

        NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .alarmList(json)
            )
            .subscribe(AlarmListObserver(this, locateToFirst))
    }

    //region 历史记录数据
    private fun getBabyHistoryData(locateToFirst: Boolean) {
        // Loads filterDate for childId; BabyHistoryObserver gets this activity and locateToFirst.
        HistoryModel.getInstance().getBabyHistoryByDay(filterDate, childId)
            .subscribe(BabyHistoryObserver(this, locateToFirst))
    }
    //endregion

    internal fun resetAlarmDataWithAlarmInfo(alarmBean: AlarmDataBean) {
        val hm = DateUtil.getJodaFormatTime(alarmBean.record_timestamp * 1000L, "HH:mm")
        when (alarmBean.alarm_type) {
            1, 2, 3, 4, 5, 6, 7, 48, 51, 65 -> {
                mDto?.let {
                    when (alarmBean.alarm_type) {
                        1, 2, 7, 48, 51, 65 -> {
                            it.breath[hm] = alarmBean.value
                        }

                        3 -> {
                            it.posture[hm] = 1f
                        }

                        else -> {
                            it.temperature[hm] = alarmBean.value
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate. recordTime must be epoch milliseconds
         * as digits, and the date list uses yyyy-MM-dd.
         */
        fun start(context: Context, alarmType:Int, recordTime: String, deviceId: String, childId: String, deviceType: Int, subType: Int, babyAlarmDateList: ArrayList<String>) {
            val intent = Intent(context, BabyNoticeDetailsActivity::class.java)
            intent.putExtra("ALARM_TYPE", alarmType)
            intent.putExtra("RECORD_TIME", recordTime)
            intent.putExtra("DEVICE_ID", deviceId)
            intent.putExtra("CHILD_ID", childId)
            intent.putExtra("DEVICE_TYPE", deviceType)
            intent.putExtra("SUB_TYPE", subType)
            intent.putStringArrayListExtra("ALARM_DATE", babyAlarmDateList)
            context.startActivity(intent)
        }
    }
}
