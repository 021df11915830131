/*
 * Home-screen baby temperature view that keeps all BaseBabyTemperatureView behavior and only
 * supplies view_home_baby4_temperature as its layout resource.
 */
package com.dravafen.baby.widget.baby.temperature

import android.content.Context
import android.util.AttributeSet

import com.dravafen.baby.R

/**
 * 首页宝宝温度控件
 */
class HomeBaby4TemperatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseBabyTemperatureView(context, attrs) {
    override fun getLayoutId(): Int = R.layout.view_home_baby4_temperature
}
