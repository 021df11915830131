/*
 * Binds each trusted-device record to one list row: it picks an OS icon, falls back to a default
 * name, formats the last-login time and joins region, city and country into a location line. The
 * current device is marked with a flag, loses its delete icon, and has its login time replaced by
 * an "active now" label in the brand color. Tapping delete passes the row position to the
 * constructor callback, which handles the removal.
 */
package com.dravafen.baby.setting.share.device

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale

class TrustDeviceAdapter(
    layoutResId: Int,
    deviceList: MutableList<TrustDeviceBeanData>,
    private val onTrustDeviceItemCallback: (Int) -> Unit
) : BaseQuickAdapter<TrustDeviceBeanData, BaseViewHolder>(layoutResId, deviceList) {

    /**
     * One formatter is reused for every row instead of being built on each bind.
     */
    private val normalDateFormat = SimpleDateFormat("MM-dd, yyyy", Locale.getDefault())

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun convert(holder: BaseViewHolder, item: TrustDeviceBeanData) {

        // Only the exact string "ios" gets the iOS icon; any other value, including "iOS" or an
        // empty string, shows the Android icon.
        holder.setImageResource(
            R.id.iv_phone_type,
            if (item.os == "ios") R.mipmap.ic_two_step_phone_ios else R.mipmap.ic_two_step_phone_android
        )
        if (item.name.isEmpty()) {
            holder.setText(R.id.tv_phone_name, "Phone")
        } else {
            holder.setText(R.id.tv_phone_name, item.name)
        }

        holder.setVisible(R.id.tv_flag, item.is_current)

        // The current device's delete icon is removed from the layout, so that row offers no
        // delete action.
        holder.setGone(R.id.iv_delete, item.is_current)

        holder.setText(
            R.id.tv_login_time,
            context.getString(R.string.two_step_last_login) + ": " +
                    DateUtil.getStrFromTimestampByDateFormat(
                        item.last_at.toString(), normalDateFormat
                    )
        )
        // Example: region "CA", city "LA", country "US" gives "CA-LA, US"; if all three are empty
        // the result is "" and the view is hidden.
        var area =
            "${item.region}${if (item.city.isEmpty()) "" else "-${item.city}"}${if (item.country.isEmpty()) "" else ", ${item.country}"}"
        if (TextUtils.isEmpty(area)) {
            holder.setVisible(R.id.tv_login_area, false)
        } else {
            // Without a region the text starts with a separator, so drop the separators
            if (area.startsWith("-") || area.startsWith(","))
                // Example: region "", city "Paris", country "France" gives "-Paris, France", which
                // becomes "Paris France"; every hyphen and comma is removed, not just the leading
                // one.
                area = area.replace("-", "").replace(",", "").trim()
            holder.setVisible(R.id.tv_login_area, true)
            holder.setText(R.id.tv_login_area, area)
        }

        if (item.is_current) {
            holder.setTextColor(
                R.id.tv_login_time,
                ContextCompat.getColor(
                    context,
                    R.color.brand_color
                )
            )
            // This replaces the last-login text set above, so the current device shows only the
            // active-now label.
            holder.setText(R.id.tv_login_time, context.getString(R.string.two_step_active_now))
        } else {
            // The color is reset on every row because recycled holders can still carry the brand
            // color from a current-device row.
            holder.setTextColor(
                R.id.tv_login_time,
                ContextCompat.getColor(
                    context,
                    R.color.title_3
                )
            )
        }

        //删除设备
        holder.getView<ImageView>(R.id.iv_delete).setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so it
            // follows later moves; it can be -1 (NO_POSITION) while the row is being removed.
            onTrustDeviceItemCallback(holder.adapterPosition)
        }

    }
}
