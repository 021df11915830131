/*
 * Shows a child's weight, height and head-circumference growth charts, each with a card that
 * reports the selected month's value and the nearest percentile. onCreateView builds the three
 * charts, links them so a month change in one moves the others, restores saved units and sets each
 * chart's Y axis. It then asks the server for the records through the host activity. The results
 * are spread into per-month arrays for the charts. Three unit switches are kept on one system:
 * switching any of them to metric or imperial moves the other two and re-scales their axes. The
 * host must be a ScaleHistoryActivity, since every access casts it.
 */
package com.dravafen.baby.main2.babyscale.history

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.FragmentScaleHistoryChartBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.ScaleHistoryDataView
import com.dravafen.baby.widget.ScaleUnitSwitchView
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class ScaleHistoryChartFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by every listener and network callback, so none of them
     * may run before the view is created.
     */
    private lateinit var binding: FragmentScaleHistoryChartBinding
    /**
     * Holds the charts in weight, height, head-circumference order; initSvListener walks this
     * list, so a chart must be added here first to take part in month syncing.
     */
    private val svList = mutableListOf<ScaleHistoryDataView>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScaleHistoryChartBinding.inflate(inflater, container, false)
        svList.add(binding.svWeight)
        svList.add(binding.svHeight)
        svList.add(binding.svHc)
        // Must follow the three adds above, because it only wires the charts already in svList.
        initSvListener()
        // 读取已保存的单位，无效时使用默认单位，并初始化单位切换控件与图表
        var weightLastUnit = "lbs"
        var heightLastUnit = "inches"
        val weightUnit = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", weightLastUnit)
        val heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", heightLastUnit)
        // Only the exact strings "kg" or "lbs" are accepted; anything else stored falls back to
        // "lbs", and likewise height falls back to "inches".
        if (TextUtils.equals(weightUnit, "kg") || TextUtils.equals(weightUnit, "lbs")) {
            weightLastUnit = weightUnit
        }
        if (TextUtils.equals(heightUnit, "cm") || TextUtils.equals(heightUnit, "inches")) {
            heightLastUnit = heightUnit
        }
        binding.susvWeightUnit.setUnit(weightLastUnit, true)
        binding.susvHeightUnit.setUnit(heightLastUnit, true)
        // Head circumference has no saved unit of its own and always starts in the height unit.
        binding.susvHcUnit.setUnit(heightLastUnit, true)
        setYInfoWithUnit(0, weightLastUnit)
        setYInfoWithUnit(1, heightLastUnit)
        setYInfoWithUnit(2, heightLastUnit)

        // The initial setUnit calls above run before any onUnitSetListener is assigned below.
        getChartData()

        binding.susvWeightUnit.onUnitSetListener = object :
            ScaleUnitSwitchView.OnUnitSetListener {
            // Any unit containing "lb" pushes height and head circumference to inches, and any
            // other unit pushes them to cm; the choice is not written back to SPUtils here.
            override fun onUnitSet(unit: String) {
                setYInfoWithUnit(0, unit)
                if (unit.contains("lb")) {
                    binding.susvHeightUnit.setUnit("inches", true)
                    binding.susvHcUnit.setUnit("inches", true)
                    setYInfoWithUnit(1, "inches")
                    setYInfoWithUnit(2, "inches")
                } else {
                    binding.susvHeightUnit.setUnit("cm", true)
                    binding.susvHcUnit.setUnit("cm", true)
                    setYInfoWithUnit(1, "cm")
                    setYInfoWithUnit(2, "cm")
                }
            }
        }
        binding.susvHeightUnit.onUnitSetListener = object :
            ScaleUnitSwitchView.OnUnitSetListener {
            // Mirrors the weight switch, keyed on "inch": inches pairs with lbs, and anything else
            // pairs with kg and cm.
            override fun onUnitSet(unit: String) {
                setYInfoWithUnit(1, unit)
                if (unit.contains("inch")) {
                    binding.susvWeightUnit.setUnit("lbs", true)
                    binding.susvHcUnit.setUnit("inches", true)
                    setYInfoWithUnit(0, "lbs")
                    setYInfoWithUnit(2, "inches")
                } else {
                    binding.susvWeightUnit.setUnit("kg", true)
                    binding.susvHcUnit.setUnit("cm", true)
                    setYInfoWithUnit(0, "kg")
                    setYInfoWithUnit(2, "cm")
                }
            }
        }
        binding.susvHcUnit.onUnitSetListener = object :
            ScaleUnitSwitchView.OnUnitSetListener {
            // Same pairing as the height switch, so all three switches always end up on one unit
            // system.
            override fun onUnitSet(unit: String) {
                setYInfoWithUnit(2, unit)
                if (unit.contains("inch")) {
                    binding.susvWeightUnit.setUnit("lbs", true)
                    binding.susvHeightUnit.setUnit("inches", true)
                    setYInfoWithUnit(0, "lbs")
                    setYInfoWithUnit(1, "inches")
                } else {
                    binding.susvWeightUnit.setUnit("kg", true)
                    binding.susvHeightUnit.setUnit("cm", true)
                    setYInfoWithUnit(0, "kg")
                    setYInfoWithUnit(1, "cm")
                }
            }
        }

        return binding.root
    }

    /* type = 0 重量
    *  type = 1 身高
    *  type = 2 头围
    * */
    private fun setYInfoWithUnit(type: Int, unit: String) {
        // Only exact "kg" or "cm" select the metric axis, and any other unit string gets the
        // imperial one; a type other than 0, 1 or 2 does nothing. The imperial numbers are the
        // metric ones scaled, e.g. 5/20 kg become 11/44 lbs, 20/120 cm become 8/48 inches and
        // 10/60 cm become 4/24 inches.
        when (type) {
            0 -> {
                if (TextUtils.equals(unit, "kg")) {//体重
                    binding.svWeight.setYInfo(
                        0f,
                        5f,
                        20f,
                        "kg",
                        "Weight",
                        ((activity as ScaleHistoryActivity).childSex)
                    )
                } else {
                    binding.svWeight.setYInfo(
                        0f,
                        11f,
                        44f,
                        "lbs",
                        "Weight",
                        ((activity as ScaleHistoryActivity).childSex)
                    )
                }
            }
            1 -> {
                //身高
                if (TextUtils.equals(unit, "cm")) {
                    binding.svHeight.setYInfo(
                        0f,
                        20f,
                        120f,
                        "cm",
                        "Height",
                        ((activity as ScaleHistoryActivity).childSex)
                    )
                } else {
                    binding.svHeight.setYInfo(
                        0f,
                        8f,
                        48f,
                        "inches",
                        "Height",
                        ((activity as ScaleHistoryActivity).childSex)
                    )
                }
            }
            2 -> {
                //头围
                if (TextUtils.equals(unit, "cm")) {
                    binding.svHc.setYInfo(
                        0f,
                        10f,
                        60f,
                        "cm",
                        "HC",
                        ((activity as ScaleHistoryActivity).childSex)
                    )
                } else {
                    binding.svHc.setYInfo(
                        0f,
                        4f,
                        24f,
                        "inches",
                        "HC",
                        ((activity as ScaleHistoryActivity).childSex)
                    )
                }
            }
        }
    }

    private fun initSvListener() {
        for (currentSetSvView in svList) {
            // Every chart starts with month "-1" until a time change is passed along.
            currentSetSvView.setCurrentMonth("-1")
            currentSetSvView.setOnTimeChangeListener(object :
                ScaleHistoryDataView.OnTimeChangeListener {
                // Forwards the new month to every other chart but skips the one that raised it.
                override fun onTimeChange(time: String) {
                    for (v in svList) {
                        if (currentSetSvView != v) {
                            v.setCurrentMonth(time)
                        }
                    }
                }
            })
            currentSetSvView.setOnSelectValueChangeListener(object :
                ScaleHistoryDataView.OnSelectValueChangeListener {
                override fun onSelectValueChange(
                    id: Int,
                    currentValue: String,
                    unit: String,
                    rate: String,
                    currentMonthIndex: Int
                ) {
                    // Chart values are kept in kg and cm, so this factor turns them into the
                    // selected unit; for example 8 kg times 2.205 gives 17.64, shown as "17.6"
                    // lbs, and 60 cm times 0.393 gives 23.58, shown as "23.6" inches.
                    val weightUnitScale =
                        when (unit) {
                            "lbs" -> {
                                2.205f
                            }
                            "inches" -> {
                                0.393f
                            }
                            else -> {
                                1f
                            }
                        }
                    var cardCurrentValue = currentValue
                    // Empty or "--" values are shown as they are, with no conversion.
                    if (!TextUtils.isEmpty(cardCurrentValue) && !TextUtils.equals(
                            "--",
                            cardCurrentValue
                        )
                    ) {
                        //有效值按单位换算并保留一位小数
                        cardCurrentValue =
                            saveOnePointNumber(cardCurrentValue.toFloat() * weightUnitScale)
                    }
                    // The chart is matched by its view id, and each branch fills only its own
                    // card.
                    when (id) {
                        R.id.sv_hc -> {
                            binding.tvHcSelect.text = cardCurrentValue
                            binding.tvHcUnit.text = unit
                            // Receives the raw value, not the converted text, and scales both the
                            // value and the standard lines by the same factor.
                            binding.tvHcRate.text = calculateRate(currentValue,currentMonthIndex,weightUnitScale,binding.svHc.standardLineList)
                            // "--" is grey; a percentile with no "<" or ">" is the brand color;
                            // values outside the 3%–98% band are the alarm color.
                            if(cardCurrentValue == "--"){
                                binding.tvHcSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.title_3))
                            }else if((!binding.tvHcRate.text.toString().contains(">")) && (!binding.tvHcRate.text.toString().contains("<"))){
                                binding.tvHcSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.brand_color))
                            }else{
                                binding.tvHcSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.sense_alarm))
                            }
                        }
                        R.id.sv_height -> {
                            binding.tvHeightSelect.text = cardCurrentValue
                            binding.tvHeightUnit.text = unit
                            binding.tvHeightRate.text = calculateRate(currentValue,currentMonthIndex,weightUnitScale,binding.svHeight.standardLineList)
                            if(cardCurrentValue == "--"){
                                binding.tvHeightSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.title_3))
                            }else if(!binding.tvHeightRate.text.toString().contains(">") && (!binding.tvHeightRate.text.toString().contains("<"))){
                                binding.tvHeightSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.brand_color))
                            }else{
                                binding.tvHeightSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.sense_alarm))
                            }
                        }
                        R.id.sv_weight -> {
                            binding.tvWeightSelect.text = cardCurrentValue
                            binding.tvWeightUnit.text = unit
                            binding.tvWeightRate.text = calculateRate(currentValue,currentMonthIndex,weightUnitScale,binding.svWeight.standardLineList)
                            if(cardCurrentValue == "--"){
                                binding.tvWeightSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.title_3))
                            }else if(!binding.tvWeightRate.text.toString().contains(">") && (!binding.tvWeightRate.text.toString().contains("<"))){
                                binding.tvWeightSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.brand_color))
                            }else{
                                binding.tvWeightSelect.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.sense_alarm))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Expects at least nine standard lines in ascending order, matching 3%…98%, and each line must
     * have an entry at monthIndex. A non-numeric currentValue makes toFloat throw.
     */
    private fun calculateRate(currentValue:String,monthIndex:Int,unitScale:Float,standardLineList:List<List<Float>>):String{
        //根据standardLineList和currentValue去推断百分位
        if (!TextUtils.isEmpty(currentValue) && !TextUtils.equals("--",currentValue)) {
            val percentageList = mutableListOf("3%", "5%", "10%", "25%", "50%", "75%", "90%", "95%", "98%")
            // Scaling both sides by the same positive factor leaves every comparison below
            // unchanged; it only keeps the numbers in display units.
            val currentTimeStandardLine:MutableList<Float> = ArrayList()
            for(i in standardLineList.indices){
                currentTimeStandardLine.add(standardLineList[i][monthIndex]*unitScale)
            }
            val currentValueFloat = currentValue.toFloat()*unitScale
            // Strictly below the lowest line reports "< 3%", and strictly above the highest
            // reports "> 98%"; a value equal to either end line falls through to the bracket
            // search.
            if(currentValueFloat<currentTimeStandardLine[0]){
                return "< 3%"
            }
            if(currentValueFloat>currentTimeStandardLine[8]){
                return "> 98%"
            }
            // Finds the first pair of neighbouring lines that brackets the value and returns the
            // closer percentile, with ties going to the upper one; for example, with the 25% line
            // at 60 and the 50% line at 64, a value of 62 gives "50%" and 61 gives "25%".
            for(i in 0 .. 7){
                if(currentValueFloat>=currentTimeStandardLine[i] && currentValueFloat <= currentTimeStandardLine[i+1]){
                    //判断离哪层更近
                    return if((currentTimeStandardLine[i+1]-currentValueFloat) <= (currentValueFloat-currentTimeStandardLine[i])){
                        percentageList[i+1]
                    }else{
                        percentageList[i]
                    }
                }
            }
        }
        // Reached for empty or "--" input, and also when no bracket matches; the spaces around the
        // dashes are part of the returned text.
        return " -- "
    }

    /**
     * 根据当前值与百分位返回文字颜色：无值为灰色，超出标准范围为警示色，否则为主题色
     */
    private fun getTextColorByValue(currentValue: String, rate: String): Int {
        // The "<" and ">" checks key on the markers that calculateRate puts only on out-of-range
        // results.
        return if (!TextUtils.isEmpty(currentValue) && !TextUtils.equals(currentValue,"--")) {
            if(rate.contains(">") || rate.contains("<")){
                ContextCompat.getColor(AppContext.getAppContext(), R.color.sense_alarm)
            }else{
                ContextCompat.getColor(AppContext.getAppContext(), R.color.brand_color)
            }
        }else{
            ContextCompat.getColor(AppContext.getAppContext(), R.color.title_2)
        }
    }

    private fun getChartData() {
        //获取数据
        (activity as BaseActivity).startLoading()
        NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .scaleChartRecord((activity as ScaleHistoryActivity).childId)
            )
            .subscribe(object : UISafeBaseObserver<HistoryChartBean, LifecycleOwner>(this) {
                override fun onSuccess(response: HistoryChartBean) {
                    //初始化数据
                    (activity as BaseActivity).stopLoading()
                    // An empty response leaves the charts with whatever data they already hold.
                    if (response.data.isNotEmpty()) {
                        val serverDataList = response.data;
                        val weightList: MutableList<Float> = ArrayList()
                        val heightList: MutableList<Float> = ArrayList()
                        val hcList: MutableList<Float> = ArrayList()
                        // There are 37 slots, one for each month 0 through 36, and a month with no
                        // record stays at 0f.
                        for (i in 0 until 37) {
                            weightList.add(0f)
                            heightList.add(0f)
                            hcList.add(0f)
                        }
                        for (i in serverDataList.indices) {
                            // Records past month 36 are dropped, and a later record for the same
                            // month overwrites an earlier one; values stay in kg and cm, and
                            // conversion happens only at display.
                            if(serverDataList[i].month <= 36){
                                weightList[serverDataList[i].month] =
                                    serverDataList[i].weight_kg.toFloat()
                                heightList[serverDataList[i].month] =
                                    serverDataList[i].height_cm.toFloat()
                                hcList[serverDataList[i].month] =
                                    serverDataList[i].head_size_cm.toFloat()
                            }
                        }
                        binding.svWeight.setData(weightList)
                        binding.svHeight.setData(heightList)
                        binding.svHc.setData(hcList)
                    }
                }

                override fun onFail(e: ApiException?) {
                    (activity as BaseActivity).stopLoading()
                    (activity as BaseActivity).showErrorMsg(e?.displayMessage)
                }
            })
    }

    /**
     * Re-runs the full fetch, with its loading indicator, and replaces the chart data only when
     * the response is non-empty.
     */
    fun refreshDate() {
        getChartData()
    }


    /**
     * Always gives exactly one decimal with a leading zero and HALF_UP rounding, e.g. 0.25f
     * becomes "0.3". The separator is forced to '.' whatever the locale, so the text matches what
     * toFloat parses.
     */
    fun saveOnePointNumber(v: Float): String {
        val df = DecimalFormat("#0.0")
        //自定义小数点的输出形式
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        df.roundingMode = RoundingMode.HALF_UP
        df.decimalFormatSymbols = symbols
        return df.format(v.toDouble())
    }

    companion object{
        private const val TAG = "ScaleHistoryChart"
    }
}
