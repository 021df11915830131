/*
 * Shows a tip row made of an icon and a text that callers update directly. An optional
 * TipBannerType tag, such as UnAssignedDevice, can be stored and read back to tell banners apart.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.nordarel.baby.databinding.ViewTipBannerBinding

/**
 * @desc: 提示View
 */
class TipBannerView : LinearLayoutCompat {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflated with this view as parent and attached immediately, so the tip views exist as soon
     * as construction finishes.
     */
    private val binding = ViewTipBannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until setTipType is called.
     */
    private var type: TipBannerType? = null

    /**
     * 更新提示内容
     */
    fun setContent(content: String, gravity: Int = Gravity.START) {
        binding.tvTipContent.text = content
        // Alignment applies inside the text view only, defaulting to start.
        binding.tvTipContent.gravity = gravity
    }

    /**
     * 更新提示图标
     */
    fun setIcon(@DrawableRes resId: Int) {
        binding.ivTipIcon.setImageResource(resId)
    }

    fun setTipType(type: TipBannerType) {
        this.type = type
    }

    fun getTipType(): TipBannerType? = type

    /**
     * 获取图标view
     */
    fun getIcon(): View {
        // Exposes the icon view so callers can change it beyond setting a resource.
        return binding.ivTipIcon
    }
}
