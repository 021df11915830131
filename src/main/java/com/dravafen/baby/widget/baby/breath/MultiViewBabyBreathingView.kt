/*
 * Breathing item for multi-column views that tints a breathing icon to match the state the base
 * view shows, and adds an activity row with an icon and text. The icon stays grey when the device
 * is offline, alerts are off or the relevant breath alert is disabled; otherwise the breath count
 * picks alarm, grey, no-signal or brand. The off and no-value states grey every icon and reset the
 * activity text to a placeholder.
 */
package com.dravafen.baby.widget.baby.breath

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dravafen.baby.R
import com.dravafen.baby.utils.ResourceUtil

/**
 * 多列视图中的呼吸展示方式
 * */
open class MultiViewBabyBreathingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBabyBreathingView(context, attrs) {

    /**
     * Protected so subclasses can retint the icon; like the fields below, it is looked up after
     * the base constructor has run.
     */
    protected var ivBreathing: ImageView? = findViewById(R.id.iv_breathing)
    private var tvActivityDesc: TextView? = findViewById(R.id.tv_activity_desc)
    private var ivActivity: ImageView? = findViewById(R.id.iv_activity)

    override fun initView() {
        super.initView()
        ivBreathing?.let {
            it.setImageResource(
                ResourceUtil.getInstance().getBreathResIdInNoticeFragment(
                    deviceInfo?.devId?.toString(),
                    3,
                    1,
                    101
                )
            )
        }
        // Stays grey until showBreathRate picks a colour.
        ivBreathing?.setColorFilter(txColor4)
    }

    override fun showBreathRate(isOnline: Boolean, breathCount: Int, isWear: Int) {
        super.showBreathRate(isOnline, breathCount, isWear)
        if (isOnline) {
            if (babySettingInfo?.on_alert == 0) {
                ivBreathing?.setColorFilter(txColor4)
            } else {
                // deviceInfo must be non-null here; this line is reached whenever the device is
                // online and on_alert is anything but 0, including when babySettingInfo is null.
                val deviceType = deviceInfo!!.dravafenDeviceType
                // Type 6 devices gate on breath_check and all others on null_breath_alert; without
                // an enabled flag the icon stays grey whatever the count.
                var flag = (deviceType == 6
                        && babySettingInfo?.breath_check == 1) ||
                        (deviceType != 6
                                && babySettingInfo?.null_breath_alert == 1)
                if (!flag) {
                    ivBreathing?.setColorFilter(txColor4)
                } else if (breathCount <= 5) {
                    ivBreathing?.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.sense_alarm
                        )
                    )
                } else if (breathCount == 222 || breathCount == 223) {
                    ivBreathing?.setColorFilter(txColor4)
                } else if (breathCount == 0xFF) {
                    //没有检测到信号的情况
                    ivBreathing?.visibility = VISIBLE
                    ivBreathing?.setColorFilter(txColor4)
                    ivActive?.visibility = GONE
                    ivActive?.clearAnimation()
                    tvBreathCount?.visibility = VISIBLE
                    tvBreathCount?.text = "--"
                    tvBreathCount?.setTextColor(txColor4)
                } else {
                    ivBreathing?.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.brand_color
                        )
                    )
                }
            }
        } else {
            ivBreathing?.setColorFilter(txColor4)
        }
    }

    override fun showBreathOff() {
        super.showBreathOff()
        ivBreathing?.setColorFilter(txColor4)
        ivActivity?.setColorFilter(txColor4)
        tvActivityDesc?.setTextColor(txColor4)
        tvActivityDesc?.text = "--"
    }

    /**
     * Same greying as showBreathOff, applied after the base's own no-value handling.
     */
    override fun showNoValue() {
        super.showNoValue()
        ivBreathing?.setColorFilter(txColor4)
        ivActivity?.setColorFilter(txColor4)
        tvActivityDesc?.setTextColor(txColor4)
        tvActivityDesc?.text = "--"
    }

    fun showActivity(isActive: Boolean) {
        tvActivityDesc?.text = context.resources.getString(R.string.normal)
        // Restores the normal text colour, which showBreathOff and showNoValue set to grey.
        tvActivityDesc?.setTextColor(txColor2)
        if (isActive) {
            tvActivityDesc?.setText(R.string.wiggling)
            ivActivity?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.temp_low
                )
            )
        } else {
            tvActivityDesc?.setText(R.string.normal)
            ivActivity?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.brand_color
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_multi_view_baby_breathing
    }

    init {
        // These inherited colours are replaced with the always-variants only once this constructor
        // reaches this point, after the base constructor and the view lookups above have run.
        txColor2 = ContextCompat.getColor(context, R.color.tx_color_2_always)
        txColor4 = ContextCompat.getColor(context, R.color.tx_color_4_always)
    }
}
