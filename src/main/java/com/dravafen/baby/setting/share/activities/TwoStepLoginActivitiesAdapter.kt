/*
 * Binds each device record to a row showing a platform icon, the name, a location line and the
 * last login time. The current device gets a brand-colored "active now" label and no settings
 * arrow. Taps report the adapter position through the callback, but only for rows not showing that
 * label.
 */
package com.dravafen.baby.setting.share.activities

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.setting.share.device.TrustDeviceBeanData
import com.dravafen.baby.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale

class TwoStepLoginActivitiesAdapter(layoutResId: Int, deviceList: MutableList<TrustDeviceBeanData>, private val onTrustDeviceItemCallback: (Int) -> Unit) :
    BaseQuickAdapter<TrustDeviceBeanData, BaseViewHolder>(layoutResId, deviceList) {
    private val normalDateFormat = SimpleDateFormat("HH:mm:ss MM-dd, yyyy", Locale.getDefault())
    override fun convert(holder: BaseViewHolder, item: TrustDeviceBeanData) {
        holder.setImageResource(
            R.id.iv_phone_type,
            if (item.os == "ios") R.mipmap.ic_two_step_phone_ios else R.mipmap.ic_two_step_phone_android
        )
        holder.setText(R.id.tv_phone_name, item.name.ifEmpty { "Phone" })
        holder.setVisible(R.id.iv_to_set, !item.is_current)
        // A separator is added only before a non-empty part. Region "R", city "C" and country "K"
        // give "R-C, K", while a country alone gives ", K".
        val location = buildString {
            append(item.region)
            append(if (item.city.isEmpty()) "" else "-${item.city}")
            append(if (item.country.isEmpty()) "" else ", ${item.country}")
        }
        if (TextUtils.isEmpty(location)) {
            holder.setVisible(R.id.tv_login_area, false)
        } else {
            holder.setVisible(R.id.tv_login_area, true)
            // Without a region the separators are stripped
            holder.setText(R.id.tv_login_area, if (location.startsWith("-") || location.startsWith(",")) location.replace("-","").replace(",","").trim() else location)
        }
        holder.setText(
            R.id.tv_login_time,
            DateUtil.getJodaNormalFormatTimeByTimeStamp(item.last_at.toString(), true, true)
        )
        // This replaces the timestamp set just above, and the click guard below depends on this
        // exact text.
        if (item.is_current) {
            holder.setTextColor(R.id.tv_login_time, ContextCompat.getColor(context, R.color.brand_color))
            holder.setText(R.id.tv_login_time, context.getString(R.string.two_step_active_now))
        } else {
            holder.setTextColor(R.id.tv_login_time, ContextCompat.getColor(context, R.color.title_3))
        }

        holder.setVisible(R.id.iv_to_set, !item.is_current)
        holder.itemView.setOnClickListener {
            // The current device is recognised by comparing the shown text with the localized
            // label, not by reading item.is_current.
            if (holder.getView<TextView>(R.id.tv_login_time).text.toString() != context.getString(
                    R.string.two_step_active_now
                )
            ) {
                onTrustDeviceItemCallback(holder.adapterPosition)
            }
        }
    }
}
