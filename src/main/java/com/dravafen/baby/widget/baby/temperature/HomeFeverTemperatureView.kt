/*
 * Draws the home-screen fever reading. A Celsius temperature from the device arrives through
 * showTemperature and is converted to the unit chosen in TemperatureUnitSetUtil. It then drives
 * three outputs in turn: the numeric text with clamped bounds, the trend arrow with its animator,
 * and the status text plus FeverTempView gauge set by setTempStatusByValue. The text view, trend
 * image, animator, devId and device and setting lookups come from BaseBabyTemperatureView, while
 * the gauge and status label are found in this class's own layout at construction. Offline,
 * alert-off and not-worn inputs end early with placeholder text.
 */
package com.dravafen.baby.widget.baby.temperature

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dravafen.baby.R
import com.dravafen.baby.main2.baby.BaseBabyFragment
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.TrendUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.FeverTempView
import com.dravafen.baby.widget.FeverTextView

/**
 * 首页宝宝-发热状态
 */
class HomeFeverTemperatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBabyTemperatureView(context, attrs) {

    /**
     * 发烧温度控件
     */
    private var ftvTemp: FeverTempView = findViewById(R.id.ftv_temp)

    /**
     * 温度状态
     */
    private var tvTempStatus: FeverTextView = findViewById(R.id.tv_temp_status)

    override fun showTemperature(isOnline: Boolean, wear: Int, temp: Float, trend: Int) {
        // Offline or alerts switched off show "--" and return before the unit, trend and status
        // are touched; a null setting object does not equal 0 here, so it falls through to the
        // null check below.
        if (!isOnline || getBabySettingInfo()?.on_alert == 0) {
            tvTempBaby?.text = "--"
            return
        }

        // Both objects are read later, for on_alert and the firmware version; without them nothing
        // is updated.
        if (null == getBabySettingInfo() || null == getDeviceInfo()) return

        val tempUnit: String = TemperatureUnitSetUtil.getInstance().currentUnit
        tvTempUnit?.visibility = View.VISIBLE
        tvTempUnit?.text = tempUnit

        // wear 0 means not worn: the reading shows "---", the arrow is hidden with tag -1, the
        // gauge goes to its no-temperature state and the status explains poor contact.
        if (0 == wear) {
            tvTempBaby?.text = "---"
            tempTrendAnimator!!.cancel()
            ivTempTrend?.visibility = View.GONE
            ivTempTrend?.tag = -1
            ftvTemp.setNoTempStatus()
            tvTempStatus.setTextWithColorChange(context.getString(R.string.poorly_worn_or_detached))
        } else {
            ftvTemp.setLoadingStatus(false)
            var tempFloat = temp
            // tempFloat holds the value in the display unit, for example 37.5 ℃ becomes 99.5 when
            // ℉ is chosen, while temp itself stays Celsius.
            if (TextUtils.equals("℉",tempUnit)) {
                tempFloat = MyFloat.parseFloat(FtoCUtils.CtoF(temp))
            }
            // A raw reading at or below 1.0 is swapped for 255, which the check further down turns
            // into "--".
            if (temp <= 1.0f) tempFloat = 255f

            //趋势箭头
            val showTrend = TrendUtil.canShowTrend(getDeviceInfo()?.firmwareVersion)
            var trendTag = trend
            // Only firmware accepted by TrendUtil.canShowTrend gets an arrow; the arrow is hidden
            // and its animation cleared first, so each branch below starts from a blank state.
            if (showTrend) {
                ivTempTrend?.visibility = View.GONE
                ivTempTrend?.clearAnimation()

                // Codes outside 0 to 3 fall back to the last trend cached for this device under
                // BABY_CACHE_TEMP_TREND_ plus devId.
                if (trendTag != 0 &&
                    trendTag != 1 &&
                    trendTag != 2 &&
                    trendTag != 3
                ) {
                    //读缓存中存储的趋势值
                    trendTag = SPUtils.getInt("BABY_CACHE_TEMP_TREND_" + devId)
                }
                // The tag records the trend now shown; every path that hides the arrow for lack of
                // data resets it to -1.
                ivTempTrend?.tag = trendTag

                // 0 shows a static balance arrow, 1 hides the arrow, 2 and 3 show up or down
                // arrows and start the animator only if it is not already running, so repeated
                // updates do not restart it; any other cached value hides it.
                when (trendTag) {
                    0 -> {
                        ivTempTrend?.visibility = View.VISIBLE
                        tempTrendAnimator!!.cancel()
                        ivTempTrend?.setImageResource(R.mipmap.ic_trend_balance_white)
                    }
                    1 -> {
                        ivTempTrend?.visibility = View.GONE
                        tempTrendAnimator!!.cancel()
                    }
                    2 -> {
                        ivTempTrend?.visibility = View.VISIBLE
                        ivTempTrend?.setImageResource(R.mipmap.ic_trend_up_white)
                        if (!tempTrendAnimator!!.isRunning) tempTrendAnimator!!.start()
                    }
                    3 -> {
                        ivTempTrend?.visibility = View.VISIBLE
                        ivTempTrend?.setImageResource(R.mipmap.ic_trend_down_white)
                        if (!tempTrendAnimator!!.isRunning) tempTrendAnimator!!.start()
                    }
                    else -> {
                        ivTempTrend?.visibility = View.GONE
                        tempTrendAnimator!!.cancel()
                        ivTempTrend?.tag = -1
                    }
                }
            } else {
                // Firmware without trend support never shows the arrow, and the animator is
                // stopped in case an earlier update started it.
                ivTempTrend?.visibility = View.GONE
                ivTempTrend?.clearAnimation()
                tempTrendAnimator?.cancel()
                ivTempTrend?.tag = -1
            }

            // Celsius text: values below 10 are lifted to 10 by Math.max and values above 42.9
            // show ">42.9", so 43.1 gives ">42.9" while 36.84 is formatted by saveOnePointNumber.
            if (TextUtils.equals(tempUnit, BaseBabyFragment.TEMP_UNIT_C)) {
                var shownTemp = 10f
                try {
                    shownTemp = Math.max(tempFloat, 10f)
                } catch (e: Exception) {
                }
                if (shownTemp > 42.9) {
                    tvTempBaby?.text = ">42.9"
                } else if (shownTemp < 10.0f) {
                    tvTempBaby?.text = "<10"
                } else {
                    tvTempBaby?.text = FtoCUtils.saveOnePointNumber(shownTemp)
                }
            } else if (TextUtils.equals(tempUnit, BaseBabyFragment.TEMP_UNIT_F)) {
                // Fahrenheit uses the same scheme with a 50 floor and a 109.2 ceiling, so 110.0
                // shows ">109.2".
                var shownTemp = 50f
                try {
                    shownTemp = Math.max(tempFloat, 50f)
                } catch (e: Exception) {
                }
                if (shownTemp > 109.2) {
                    tvTempBaby?.text = ">109.2"
                } else if (shownTemp < 50.0f) {
                    tvTempBaby?.text = "<50"
                } else {
                    tvTempBaby?.text = FtoCUtils.saveOnePointNumber(shownTemp)
                }
            }
            // 255 and 491 override whatever text was set above with "--".
            if (tempFloat == 255.0f || tempFloat == 491.0f) {
                tvTempBaby?.text = "--"
            }
            // Whenever the reading ended up as "--", the arrow is hidden and tagged -1 so no arrow
            // sits beside a blank value.
            if (TextUtils.equals("--", tvTempBaby?.text?.toString())) {
                ivTempTrend?.visibility = View.GONE
                ivTempTrend?.clearAnimation()
                tempTrendAnimator?.cancel()
                ivTempTrend?.tag = -1
            }
            //设置状态
            setTempStatusByValue(tempFloat, showTrend, trendTag)
        }
    }

    /**
     * 根据温度值设置温度状态，需要根据温度单位设置状态标准
     * @param temperature
     * @param needShowTrend
     * @param trend
     */
    private fun setTempStatusByValue(
        temperature: Float,
        needShowTrend: Boolean,
        trend: Int
    ) {
        // The unit is read again here; ℃ values are converted to Fahrenheit for the gauge (37.5
        // gives 99.5), while other units pass through unchanged.
        val tempUnit: String = TemperatureUnitSetUtil.getInstance().currentUnit
        if (TextUtils.equals("℃", tempUnit)) {
            // 设置温度值
            ftvTemp.setCurrentTemperature(temperature * 1.8f + 32)
        } else {
            // 设置温度值
            ftvTemp.setCurrentTemperature(temperature)
        }
        // Bands include their lower bound and exclude the upper: in ℃, 35 to 37 is normal, 37 to
        // 37.7 mild, 37.7 to 38.9 moderate and 38.9 to 42.9 high, so 37.7 reads moderate and 37.69
        // mild.
        if (TextUtils.equals("℃", tempUnit)) {
            when {
                temperature < 10 -> {
                    //温度过低
                    tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_low)
                }
                temperature >= 10.0f && temperature < 35.0f -> {
                    tvTempStatus.setTextWithColorChange(context.getString(R.string.low_temperature))
                }
                temperature >= 35.0f && temperature < 37.0f -> {
                    tvTempStatus.setTextWithColorChange(R.string.normal_temperature)
                }
                temperature >= 37.0f && temperature < 37.7f -> {
                    //轻微发热
                    tvTempStatus.setTextWithColorChange(R.string.mild_fever)
                }
                temperature >= 37.7f && temperature < 38.9f -> {
                    //中度发热
                    tvTempStatus.setTextWithColorChange(R.string.moderate_fever)
                }
                temperature >= 38.9f && temperature < 42.9f -> {
                    //高烧
                    tvTempStatus.setTextWithColorChange(R.string.high_fever)
                }
                temperature >= 42.9f -> {
                    //温度过高
                    tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_high)
                }
            }
        } else {
            // ℉ bands mirror the Celsius ones: 95 to 98.6 normal, 98.6 to 100 mild, 100 to 102
            // moderate, 102 to 109.2 high; for example 101.3 reads moderate.
            when {
                temperature < 50 -> {
                    //温度过低
                    tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_low)
                }
                temperature >= 50.0f && temperature < 95.0f -> {
                    tvTempStatus.setTextWithColorChange(context.getString(R.string.low_temperature))
                }
                temperature >= 95.0f && temperature < 98.6f -> {
                    tvTempStatus.setTextWithColorChange(R.string.normal_temperature)
                }
                temperature >= 98.6f && temperature < 100.0f -> {
                    //轻微发热
                    tvTempStatus.setTextWithColorChange(R.string.mild_fever)
                }
                temperature >= 100.0f && temperature < 102.0f -> {
                    //中度发热
                    tvTempStatus.setTextWithColorChange(R.string.moderate_fever)
                }
                temperature >= 102.0f && temperature < 109.2f -> {
                    //高烧
                    tvTempStatus.setTextWithColorChange(R.string.high_fever)
                }
                temperature >= 109.2f -> {
                    //温度过高
                    tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_high)
                }
            }
        }
    }

    /**
     * The base placeholder state is applied first, then the reading is forced to white and the
     * status label, which exists only in this class, is reset to "--" in the title_4 color.
     */
    override fun showNoValue() {
        super.showNoValue()
        tvTempBaby?.setTextColor(ContextCompat.getColor(context, R.color.white_always))
        tvTempStatus.text = "--"
        tvTempStatus.setTextColor(ContextCompat.getColor(context, R.color.title_4))
    }

    override fun getLayoutId(): Int = R.layout.view_home_fever_temperature

}
