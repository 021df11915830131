/*
 * Home-screen baby temperature view for the normal state that keeps all BaseBabyTemperatureView
 * behavior and only supplies view_home_baby_temperature as its layout.
 */
package com.dravafen.baby.widget.baby.temperature

import android.content.Context
import android.util.AttributeSet

import com.dravafen.baby.R

/**
 * 首页宝宝正常状态
 */
class HomeBabyTemperatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBabyTemperatureView(context, attrs) {
    override fun getLayoutId(): Int = R.layout.view_home_baby_temperature
}
