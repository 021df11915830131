/*
 * Builds a setting row with a title, an optional description and a SwitchButton. Init inflates the
 * layout, applies the XML text and title style, and registers this view as the switch's
 * checked-change listener. Each change is then forwarded to an optional external listener, tagged
 * with this view's id, so one listener can serve several rows.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.nordarel.baby.R

class CustomSettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {

    private lateinit var switchButton: SwitchButton

    init {
        LayoutInflater.from(context).inflate(R.layout.view_baby_setting_item_main, this, true)

        val tvSettingName = findViewById<TextView>(R.id.tv_setting_name)
        val tvSettingDes = findViewById<TextView>(R.id.tv_setting_des)
        switchButton = findViewById(R.id.sb_switch)

        context.obtainStyledAttributes(attrs, R.styleable.CustomSettingItemView).apply {
            tvSettingName.text = getString(R.styleable.CustomSettingItemView_text_main)
            tvSettingDes.text = getString(R.styleable.CustomSettingItemView_text_sub)
            // The integer attribute is used as a Typeface style, NORMAL by default; a null
            // typeface keeps the default family with that style.
            tvSettingName.setTypeface(null, getInt(R.styleable.CustomSettingItemView_text_main_style, Typeface.NORMAL))

            // The description is hidden when the attribute is missing or empty. Nothing in this
            // class makes it visible again.
            if (TextUtils.isEmpty(tvSettingDes.text)) {
                tvSettingDes.visibility = View.GONE
            }

            recycle()
        }

        // The row listens to its own switch and relays the events in onCheckedChanged.
        switchButton.setOnCheckedChangeListener(this)
    }

    fun setCheck(isChecked: Boolean) {
        switchButton.setChecked(isChecked, false)
    }

    fun getCheck() = switchButton.isChecked

    /**
     * Stays null until set, and switch changes before then are dropped.
     */
    private var onItemViewSwitchChangeListener: OnItemViewSwitchChangeListener? = null

    fun setOnItemViewSwitchChangeListener(onItemViewSwitchChangeListener: OnItemViewSwitchChangeListener) {
        this.onItemViewSwitchChangeListener = onItemViewSwitchChangeListener
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Passes the View id of this row, which is View.NO_ID if the layout gave it none.
        onItemViewSwitchChangeListener?.onSettingChange(id, isChecked)
    }

    interface OnItemViewSwitchChangeListener {
        fun onSettingChange(id: Int, isChecked: Boolean)
    }
}
