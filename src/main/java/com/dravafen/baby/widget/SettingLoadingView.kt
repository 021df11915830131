/*
 * A row that shows either a progress indicator or an arrow with value text. loading() shows cpb
 * and hides the other two with INVISIBLE, so the layout keeps their space; stopLoading() reverses
 * this. setValue only changes the text.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.nordarel.baby.databinding.ViewSettingLoadingBinding

class SettingLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = ViewSettingLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun loading() {
        binding.cpb.show()
        binding.ivArrow.visibility = View.INVISIBLE
        binding.tvValue.visibility = View.INVISIBLE
    }

    fun stopLoading() {
        binding.cpb.hide()
        binding.ivArrow.visibility = View.VISIBLE
        binding.tvValue.visibility = View.VISIBLE
    }

    fun setValue(text: String) {
        binding.tvValue.text = text
    }
}
