/*
 * Keeps all base breathing-view behaviour and only supplies view_home_baby4_breathing as its
 * layout id.
 */
package com.dravafen.baby.widget.baby.breath

import android.content.Context
import android.util.AttributeSet

import com.dravafen.baby.R

open class HomeBaby4BreathingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBabyBreathingView(context, attrs) {

    override fun getLayoutId(): Int {
        return R.layout.view_home_baby4_breathing
    }
}
