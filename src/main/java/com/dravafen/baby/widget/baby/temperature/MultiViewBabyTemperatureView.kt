/*
 * Temperature view for the multi-view screen that lets BaseBabyTemperatureView draw the reading
 * and then, only for devices whose DeviceBean has isFever set, tints the temperature icon by fever
 * band. The init block replaces the base text colors with their _always variants before any
 * reading is shown. showTemperature converts the Celsius value to the display unit and passes it
 * to setTempStatusByValue, which reads the text the base class just set, so the super call has to
 * come first.
 */
package com.dravafen.baby.widget.baby.temperature

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil
import com.dravafen.baby.utils.FtoCUtils
import com.dravafen.baby.utils.MyFloat

class MultiViewBabyTemperatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBabyTemperatureView(context, attrs) {
    init {
        // txColor2 and txColor4 are base-class fields; setting them here makes the base draw with
        // these fixed colors.
        txColor2 = ContextCompat.getColor(context, R.color.tx_color_2_always)
        txColor4 = ContextCompat.getColor(context, R.color.tx_color_4_always)
    }

    override fun showTemperature(isOnline: Boolean, wear: Int, temp: Float, trend: Int) {
        // The base call runs first so tvTempBaby already holds its text, including any "--", when
        // the icon color is chosen.
        super.showTemperature(isOnline, wear, temp, trend)
        val deviceBean = DeviceModel.getInstance().deviceEntity2DeviceBean(getDeviceInfo())
        if (null != deviceBean && deviceBean.isFever) {
            // The unit here comes from the global tempUnitLiveData, while setTempStatusByValue
            // reads TemperatureUnitSetUtil; 38.0 ℃ becomes 100.4 when ℉ is selected.
            val tempUnit = DravafenGlobalViewModel.tempUnitViewModel().tempUnitLiveData.value
            var tempFloat = temp
            if (TextUtils.equals("℉", tempUnit)) {
                tempFloat = MyFloat.parseFloat(FtoCUtils.CtoF(temp))
            }
            setTempStatusByValue(tempFloat)
        }
    }

    override fun getLayoutId(): Int = R.layout.view_multi_view_baby_temperature

    /**
     * 根据温度值设置温度状态，需要根据温度单位设置状态标准
     * @param temperature
     */
    private fun setTempStatusByValue(temperature: Float)  {
        val tempUnit: String = TemperatureUnitSetUtil.getInstance().currentUnit
        if (TextUtils.equals("℃", tempUnit)) {
            // A "--" reading greys the icon; otherwise bands start at 37.0, so 38.0 gives orange
            // and 39.5 pink, and readings below 37.0 set no filter, keeping whatever tint was
            // applied before.
            if (TextUtils.equals("--", tvTempBaby?.text?.toString())) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.gray_ccc_always))
            } else if (temperature >=37.0f && temperature < 37.7f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.yellow_fec82e))
            } else if (temperature >=37.7f && temperature < 38.9f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.orange_ff9446))
            } else if (temperature >=38.9f && temperature < 42.9f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.pink_fb7ad8))
            } else if (temperature >=42.9f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.brand_color))
            }
        } else {
            // Fahrenheit bands: 98.6 yellow, 100 orange, 102 pink, 109.2 and above brand color, so
            // 100.4 gives orange.
            if (TextUtils.equals("--", tvTempBaby?.text?.toString())) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.gray_ccc_always))
            } else if (temperature >=98.6f && temperature < 100.0f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.yellow_fec82e))
            } else if (temperature >=100.0f && temperature < 102.0f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.orange_ff9446))
            } else if (temperature >=102.0f && temperature < 109.2f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.pink_fb7ad8))
            } else if (temperature >=109.2f) {
                ivTempIcon?.setColorFilter(ContextCompat.getColor(context, R.color.brand_color))
            }
        }
    }
}
