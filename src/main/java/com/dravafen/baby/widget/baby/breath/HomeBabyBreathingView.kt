/*
 * Home-screen breathing item that adds an activity indicator to the base view. When active it
 * shows the icon, when inactive it shows the normal text, and the no-value state shows a grey
 * placeholder with the icon removed.
 */
package com.dravafen.baby.widget.baby.breath

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dravafen.baby.R

/**
 * 首页呼吸的ItemView
 * */
class HomeBabyBreathingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBabyBreathingView(context, attrs) {

    /**
     * Looked up in initializers, which run after the base constructor; both are nullable, so
     * missing ids turn the calls below into no-ops.
     */
    private var tvActivityDesc: TextView? = findViewById(R.id.tv_activity_desc)
    private var ivActivityEnable: ImageView? = findViewById(R.id.iv_acitivty_enable)

    fun showActivity(isActive:Boolean){
        // Text and colour are reset on every call because showNoValue replaces them with a grey
        // placeholder.
        tvActivityDesc?.text = context.resources.getString(R.string.normal)
        tvActivityDesc?.setTextColor(ContextCompat.getColor(context, R.color.title_2))
        if (isActive){
            ivActivityEnable?.visibility = VISIBLE
            tvActivityDesc?.visibility = INVISIBLE
        }else{
            ivActivityEnable?.visibility = INVISIBLE
            tvActivityDesc?.visibility = VISIBLE
        }
    }

    override fun showNoValue() {
        super.showNoValue()
        tvActivityDesc?.text = "--"
        tvActivityDesc?.setTextColor(ContextCompat.getColor(context, R.color.title_4))
        tvActivityDesc?.visibility = VISIBLE
        ivActivityEnable?.visibility = GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.view_home_baby_breathing
    }
}
