/*
 * An abstract ConstraintLayout that inflates a layout chosen by a subclass, binds its temperature
 * widgets and shows a baby device's reading with an alert colour, a unit, a trend arrow and the
 * last alarm time. showTemperature reads device info and alert settings from
 * DravafenGlobalViewModel by devId, so devId must be set before it is called. The trend value is
 * stored in ivTempTrend's tag, which showTemperature writes and onAttachedToWindow reads to
 * restart the blinking animator. onDetachedFromWindow cancels that animator. showNoValue and the
 * fallback path of showTemperature both show "--" in txColor4.
 */
package com.dravafen.baby.widget.baby.temperature

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.main2.baby.BaseBabyFragment
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.BabyVersionUtils
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.MyFloat
import com.dravafen.baby.utils.TrendUtil
import com.dravafen.baby.utils.sp.SPUtils

/**
 * getLayoutId is called from the init block while the base constructor runs, before subclass
 * properties are initialised, so an override must not rely on subclass state. The inflated layout
 * should contain the ids looked up below; any missing view stays null and every use skips it
 * through a safe call.
 */
abstract class BaseBabyTemperatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), ITemperatureView {
    private val TAG = "BabyTemperatureView"
    /**
     * Must be non-null before getDeviceInfo or getBabySettingInfo runs, because both use devId!!
     * and would throw NullPointerException.
     */
    var devId: String? = null

    //文字色
    protected var txColor1: Int = ContextCompat.getColor(context, R.color.tx_color_1)
    protected var txColor2: Int = ContextCompat.getColor(context, R.color.tx_color_2)
    protected var txColor3: Int = ContextCompat.getColor(context, R.color.tx_color_3)
    protected var txColor4: Int = ContextCompat.getColor(context, R.color.tx_color_4)

    protected var tvTempType: TextView? = null
    protected var ivTempIcon: ImageView? = null
    protected var ivTempTrend: ImageView? = null
    protected var tvTempBaby: TextView? = null
    protected var tvTempUnit: TextView? = null
    protected var tvLastTemperatureAlarmTime: TextView? = null

    // 动画 渐变到透明在到正常
    protected var tempTrendAnimator: ObjectAnimator? = null

    init {
        inflate(context, getLayoutId(), this)
        tvTempType = findViewById(R.id.tv_temp_type)
        ivTempIcon = findViewById(R.id.iv_temp_icon)
        ivTempTrend = findViewById(R.id.iv_temp_trend)
        tvTempBaby = findViewById(R.id.tv_temp_baby)
        tvTempUnit = findViewById(R.id.tv_temp_unit)
        tvLastTemperatureAlarmTime = findViewById(R.id.tv_temp_alarm_last_update_time)

        //设置动画
        if (tempTrendAnimator == null && ivTempTrend !=null){
            // Fades alpha from 1 to 0 and back to 1 over 3000 ms; a repeatCount of -1 loops it
            // until cancel is called.
            tempTrendAnimator = ObjectAnimator.ofFloat(ivTempTrend, "alpha", 1f, 0f, 1f)
            tempTrendAnimator?.repeatCount = -1
            tempTrendAnimator?.duration = 3000
        }
    }

    protected abstract fun getLayoutId(): Int

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tag holds the last trend that showTemperature applied. Trends 2 and 3 are the only
        // ones that blink, so a view that is detached and then reattached resumes its animation.
        val trend = ivTempTrend?.tag
        if ((trend == 2 || trend == 3) && tempTrendAnimator?.isRunning() == false) {
            tempTrendAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the endless animator before the view leaves the window; onAttachedToWindow can
        // restart it from the tag.
        tempTrendAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    protected fun getDeviceInfo(): DeviceBasicInfoEntity? {
        // Device state and settings live in global view models keyed by device id, not in this
        // view.
        return DravafenGlobalViewModel.babyViewModel(devId!!).currentInfo
    }

    protected fun getBabySettingInfo(): BabyDeviceSettingResponse.DeviceSettingBean? {
        return DravafenGlobalViewModel.deviceSettingViewModel(devId!!).settingLiveData.value
    }

    /**
     * Any value other than TEMP_BODY, including null, selects the ambient label.
     */
    fun setTempType(tCheck: Int?) {
        if (tCheck == BaseBabyFragment.TEMP_BODY) {
            tvTempType?.text = context.getString(R.string.body_temp)
        } else {
            tvTempType?.text = context.getString(R.string.ambient_temp)
        }
    }

    /**
     * 显示当前温度
     */
    override fun showTemperature(isOnline: Boolean, wear: Int, temp: Float, trend: Int) {
        //在线的
        if (isOnline && getBabySettingInfo()?.on_alert != 0) {
            // This is non-null only when both settings and device info exist. Missing settings
            // still pass the outer check, since null != 0, but then fail here, so the method
            // returns and leaves every widget as it was.
            if (getBabySettingInfo()?.let { getDeviceInfo() } != null) {
                //图标色值
                var tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.brand_color)
                // In the old policy a bound counts unless t_high is 255 or t_low is 0. In the new
                // policy, non-Baby4 devices use the th_alert and tl_alert flags instead. Example
                // (old policy, not Baby4): t_high 38, t_low 0, temp 38.5 gives temp_high; temp 20
                // keeps brand_color because the low bound is skipped.
                if (BabyVersionUtils.getInstance().isBabyTemperatureSettingPolicyOld(getDeviceInfo()?.firmwareVersion)) {
                    // Unless t_alert is 1, no bound is checked and the icon keeps brand_color.
                    if (getBabySettingInfo()?.t_alert == 1) {
                        //高温报警状态
                        val deviceBean = DeviceModel.getInstance()
                                .deviceEntity2DeviceBean(getDeviceInfo())
                        // Baby4 devices use temp_high_baby4 for both the high and the low case.
                        if (deviceBean != null && deviceBean.isBaby4) {
                            if (getBabySettingInfo()?.t_high != 255f && temp > getBabySettingInfo()!!.t_high) {
                                //高温
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_high_baby4)
                            } else if (getBabySettingInfo()?.t_low != 0f && temp < getBabySettingInfo()!!.t_low) {
                                //低温
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_high_baby4)
                            }
                        } else {
                            if (getBabySettingInfo()?.t_high != 255f && temp > getBabySettingInfo()!!.t_high) {
                                //高温
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_high)
                            } else if (getBabySettingInfo()?.t_low != 0f && temp < getBabySettingInfo()!!.t_low) {
                                //低温
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_low)
                            }
                        }
                    }
                } else {
                    //新温度报警策略
                    if (getBabySettingInfo()?.t_alert == 1) {
                        //高温报警状态
                        val deviceBean = DeviceModel.getInstance()
                                .deviceEntity2DeviceBean(getDeviceInfo())
                        if (deviceBean != null && deviceBean.isBaby4) {
                            //高温
                            if (getBabySettingInfo()?.t_high != 255f && temp > getBabySettingInfo()!!.t_high) {
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_high_baby4)
                            } else if (getBabySettingInfo()?.t_low != 0f && temp < getBabySettingInfo()!!.t_low) {
                                //低温
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_high_baby4)
                            }
                        } else {
                            // Example: th_alert 0 with temp 40 above t_high leaves brand_color
                            // even though t_alert is 1.
                            if (getBabySettingInfo()?.th_alert == 1 && temp > getBabySettingInfo()!!.t_high) {
                                //高温
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_high)
                            } else if (getBabySettingInfo()?.tl_alert == 1 && temp < getBabySettingInfo()!!.t_low) {
                                //低温
                                tempColor = ContextCompat.getColor(AppContext.getAppContext(), R.color.temp_low)
                            }
                        }
                    }
                }
                //单位
                val tempUnit = DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.value
                // temp arrives in Celsius and is converted only when the unit value matches the
                // string compared on the next line. The invalid-reading check below still looks at
                // the raw temp.
                var temperature = temp
                if (TextUtils.equals(tempUnit, "\u2109")) {
                    temperature = MyFloat.parseFloat(FtoCUtils.CtoF(temp))
                }
                //无效值
                if (temp <= 1f) {
                    // A raw Celsius reading of 1 or below is replaced by the 255 marker, which the
                    // check further down turns into "--".
                    temperature = 255f
                }
                // The trend is shown only for firmware that TrendUtil accepts; otherwise the arrow
                // is hidden and its tag is reset.
                val canShowTrend = TrendUtil.canShowTrend(getDeviceInfo()?.firmwareVersion)
                ivTempIcon?.setVisibility(VISIBLE)
                ivTempIcon?.setColorFilter(tempColor)
                tvTempBaby?.setTextColor(txColor2)
                if (canShowTrend) {
                    ivTempTrend?.setVisibility(GONE)
                    ivTempTrend?.clearAnimation()
                    var trendTag = trend
                    // A trend outside 0 to 3 falls back to the value cached per device in SPUtils.
                    // A cached value that is also outside 0 to 3 ends in the else branch.
                    if (trend != 0 && trend != 1 && trend != 2 && trend != 3) {
                        //趋势默认
                        trendTag = SPUtils.getInt("BABY_CACHE_TEMP_TREND_" + getDeviceInfo()?.devId)
                    }
                    // This tag is read again by onAttachedToWindow; branches 1 and else overwrite
                    // it with -1 so that reattaching does not start the blink.
                    ivTempTrend?.setTag(trendTag)
                    ivTempTrend?.setColorFilter(tempColor)
                    // 0 shows a steady arrow at full alpha, 2 and 3 show a blinking up or down
                    // arrow, and 1 or any other value hides the arrow.
                    when (trendTag) {
                        0 -> {
                            ivTempTrend?.setVisibility(VISIBLE)
                            tempTrendAnimator?.cancel()
                            ivTempTrend?.alpha = 1f
                            ivTempTrend?.setImageResource(R.mipmap.ic_temp_trend_balance_blue)
                        }
                        2 -> {
                            ivTempTrend?.setVisibility(VISIBLE)
                            ivTempTrend?.setImageResource(R.mipmap.ic_temp_trend_up_orange)
                            if (tempTrendAnimator?.isRunning() == false) {
                                tempTrendAnimator?.start()
                            }
                        }
                        3 -> {
                            ivTempTrend?.setVisibility(VISIBLE)
                            ivTempTrend?.setImageResource(R.mipmap.ic_temp_trend_down_blue)
                            if (tempTrendAnimator?.isRunning() == false) {
                                tempTrendAnimator?.start()
                            }
                        }
                        1 -> {
                            ivTempTrend?.setVisibility(GONE)
                            tempTrendAnimator?.cancel()
                            ivTempTrend?.setTag(-1)
                        }
                        else -> {
                            ivTempTrend?.setVisibility(GONE)
                            tempTrendAnimator?.cancel()
                            ivTempTrend?.setTag(-1)
                        }
                    }
                } else {
                    ivTempTrend?.setVisibility(GONE)
                    ivTempTrend?.clearAnimation()
                    tempTrendAnimator?.cancel()
                    ivTempTrend?.setTag(-1)
                }
                tvTempUnit?.setVisibility(VISIBLE)
                tvTempUnit?.text = tempUnit
                // If t_check matches neither constant, the unit matches neither value, or
                // temperature is -1, none of these branches runs and the previous text stays.
                if (getBabySettingInfo()?.t_check == BaseBabyFragment.TEMP_BODY && TextUtils.equals(tempUnit, BaseBabyFragment.TEMP_UNIT_C) && temperature != -1f) {
                    //体温最低10度 最高45度
                    val minBodyTemp = 10f
                    val maxBodyTemp = 45f
                    var bodyTemp: Float

                    try {
                        // Readings below the minimum are raised to it and readings above the
                        // maximum become "--". Example (body, Celsius): 8.2 shows 10 and 46 shows
                        // "--". The value is formatted by FtoCUtils.saveOnePointNumber.
                        bodyTemp = Math.max(temperature, minBodyTemp)
                    } catch (e: Exception) {
                        bodyTemp = minBodyTemp
                    }

                    if (bodyTemp > maxBodyTemp) {
                        tvTempBaby?.setText("--")
                        tvTempBaby?.setTextColor(txColor4)
                    } else {
                        tvTempBaby?.setText(FtoCUtils.saveOnePointNumber(bodyTemp))
                    }
                } else if (getBabySettingInfo()?.t_check == BaseBabyFragment.TEMP_BODY && TextUtils.equals(tempUnit, BaseBabyFragment.TEMP_UNIT_F) && temperature != -1f) {
                    val minBodyTemp = 50f
                    val maxBodyTemp = 113f
                    var bodyTemp: Float
                    try {
                        // The Fahrenheit body range is 50 to 113; example: 120 gives "--" in
                        // txColor4.
                        bodyTemp = Math.max(temperature, minBodyTemp)
                    } catch (e: Exception) {
                        bodyTemp = minBodyTemp
                    }

                    if (bodyTemp > maxBodyTemp) {
                        tvTempBaby?.setText("--")
                        tvTempBaby?.setTextColor(txColor4)
                    } else {
                        tvTempBaby?.setText(FtoCUtils.saveOnePointNumber(bodyTemp))
                    }

                } else if (getBabySettingInfo()?.t_check == BaseBabyFragment.TEMP_AMBIENT && TextUtils.equals(tempUnit, BaseBabyFragment.TEMP_UNIT_C) && temperature != -1f) {
                    //环境温度最低-10度 最高45度
                    val minBodyTemp = -10f
                    val maxBodyTemp = 45f
                    var bodyTemp: Float
                    try {
                        // Example (ambient, Celsius): -15 is raised to -10; 45 itself is still
                        // shown, since only values above 45 fail.
                        bodyTemp = Math.max(temperature, minBodyTemp)
                    } catch (e: Exception) {
                        bodyTemp = minBodyTemp
                    }
                    if (bodyTemp > maxBodyTemp) {
                        tvTempBaby?.setText("--")
                        tvTempBaby?.setTextColor(txColor4)
                    } else {
                        tvTempBaby?.setText(FtoCUtils.saveOnePointNumber(bodyTemp))
                    }

                } else if (getBabySettingInfo()?.t_check == BaseBabyFragment.TEMP_AMBIENT && TextUtils.equals(tempUnit, BaseBabyFragment.TEMP_UNIT_F) && temperature != -1f) {
                    //环境温度最低-50度 最高113度
                    val minBodyTemp = -50f
                    val maxBodyTemp = 113f
                    var bodyTemp: Float
                    try {
                        bodyTemp = Math.max(temperature, minBodyTemp)
                    } catch (e: Exception) {
                        bodyTemp = minBodyTemp
                    }

                    if (bodyTemp > maxBodyTemp) {
                        tvTempBaby?.setText("--")
                        tvTempBaby?.setTextColor(txColor4)
                    } else {
                        tvTempBaby?.setText(FtoCUtils.saveOnePointNumber(bodyTemp))
                    }
                }
                // 255 is the invalid marker set above, and 491 is a raw 255 °C converted to
                // Fahrenheit (255 × 1.8 + 32 = 491). This check runs even when no range branch
                // matched.
                if (temperature == 255f || temperature == 491f) {
                    tvTempBaby?.setText("--")
                    tvTempBaby?.setTextColor(txColor4)
                }
                // Picks up "--" from any earlier step, including a reading above the range. It
                // then hides the trend and the unit, greys the icon and resets the tag, leaving
                // the view in the same state as showNoValue.
                if (TextUtils.equals("--", tvTempBaby?.text.toString())) {
                    ivTempTrend?.setVisibility(GONE)
                    ivTempTrend?.clearAnimation()
                    tempTrendAnimator?.cancel()
                    ivTempTrend?.setTag(-1)
                    ivTempIcon?.setVisibility(VISIBLE)
                    ivTempIcon?.setColorFilter(txColor4)
                    tvTempUnit?.setVisibility(GONE)
                }
            }
            // Returning here means the fallback below runs only when the device is offline or
            // on_alert is 0.
            return
        }
        //其他情况
        tvTempBaby?.setText("--")
        // Only the text is reset here; the icon, the unit and the trend arrow keep whatever the
        // last call gave them.
        tvTempBaby?.setTextColor(txColor4)
    }

    /**
     * 无效值
     */
    override fun showNoValue() {
        // A full reset: the text, icon, unit and trend all show the no-value state, and the tag is
        // set to -1 so that reattaching does not restart the animation.
        tvTempBaby?.setText("--")
        tvTempBaby?.setTextColor(txColor4)
        ivTempTrend?.setVisibility(GONE)
        tempTrendAnimator?.cancel()
        ivTempTrend?.setTag(-1)
        ivTempIcon?.setVisibility(VISIBLE)
        ivTempIcon?.setColorFilter(txColor4)
        tvTempUnit?.setVisibility(GONE)
    }

    /**
     * 更新温度报警时间
     */
    fun updateTempAlarmTime(alarmTime: String?) {
        // INVISIBLE rather than GONE, so the label still takes up its space in the layout when
        // there is no alarm time.
        if (alarmTime == null || alarmTime.isEmpty()) {
            tvLastTemperatureAlarmTime?.setVisibility(INVISIBLE)
        } else {
            tvLastTemperatureAlarmTime?.setVisibility(VISIBLE)
            tvLastTemperatureAlarmTime?.text = alarmTime
        }
    }
}
