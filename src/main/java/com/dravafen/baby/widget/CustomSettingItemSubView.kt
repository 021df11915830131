/*
 * Shows a row with a name, a value and a unit. It inflates its own layout into itself and fills
 * the three text views from XML attributes. The getters and setters then read and write those text
 * views directly, so the displayed text is the only stored state.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.nordarel.baby.R

class CustomSettingItemSubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var tvName: TextView
    private lateinit var tvValue: TextView
    private lateinit var tvUnit: TextView

    init {
        // With attachToRoot set to true, the inflated children become children of this layout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_baby_setting_item_sub, this, true)

        tvName = findViewById(R.id.tv_name)
        tvValue = findViewById(R.id.tv_value)
        tvUnit = findViewById(R.id.tv_unit)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSettingItemSubView)
        // An attribute missing from XML yields null, which leaves that text view empty.
        tvName.text = typeArray.getString(R.styleable.CustomSettingItemSubView_text_name)
        tvValue.text = typeArray.getString(R.styleable.CustomSettingItemSubView_text_value)
        tvUnit.text = typeArray.getString(R.styleable.CustomSettingItemSubView_text_unit)

        // The TypedArray is recycled only after all three reads.
        typeArray.recycle()
    }

    fun setName(name: String) {
        tvName.text = name
    }

    fun setValue(value: String) {
        tvValue.text = value
    }

    /**
     * Returns whatever is currently shown, whether it came from XML or from setValue.
     */
    fun getValue(): String {
        return tvValue.text.toString()
    }

    fun getUnit(): String {
        return tvUnit.text.toString()
    }

    fun setUnit(unit: String) {
        tvUnit.text = unit
    }


}
