/*
 * Fever home-screen breathing item that recolours the base view's breath count by its value and
 * uses its own layout.
 */
package com.dravafen.baby.widget.baby.breath

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.dravafen.baby.R

open class HomeFeverBreathingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : BaseBabyBreathingView(context, attr) {

    override fun showBreathRate(isOnline: Boolean, breathCount: Int, isWear: Int) {
        super.showBreathRate(isOnline, breathCount, isWear)
        // Recolours only when the base wrote a number rather than the placeholder. A count of 3
        // gets the alarm colour, 40 gets the brand colour, and 100 or more keeps whatever colour
        // the base set. Because of the check order, 0 counts as an alarm value.
        if (!TextUtils.equals(tvBreathCount?.text.toString(), "--")) {
            if (breathCount <= 5) {
                tvBreathCount?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.sense_alarm
                    )
                )
            } else if (breathCount < 100) {
                tvBreathCount?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.brand_color
                    )
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_home_fever_breathing
    }
}
