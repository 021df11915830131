/*
 * Renders each device in the notice filter list as a selection dot, an icon and a display name,
 * all derived from the row's bean. The name is resolved first: default or blank names are replaced
 * by the child-owned or default name. Then a branch on device type sets the label and an icon
 * chosen by subtype or firmware. Taps are passed out as positions; the adapter never changes
 * selection state itself.
 */
package com.dravafen.baby.newhome.notices

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.utils.BabyVersionUtils
import com.dravafen.baby.utils.DeviceDefaultNameUnit
import com.dravafen.baby.utils.ResourceUtil

/**
 * The owner of onFilterChangeCallback must update the bean's select flag and refresh the row,
 * since convert only reads it.
 */
class NoticeFilterAdapter(layoutResId: Int, childList: MutableList<NoticeFilterActivity.DeviceFilterSelectBean>, val onFilterChangeCallback: (Int) -> Unit) : BaseQuickAdapter<NoticeFilterActivity.DeviceFilterSelectBean, BaseViewHolder>(layoutResId, childList) {
    override fun convert(holder: BaseViewHolder, item: NoticeFilterActivity.DeviceFilterSelectBean) {
        // The checked or unchecked dot mirrors item.select on every bind.
        holder.setImageResource(R.id.iv_device_select, if (item.select) R.mipmap.ic_dot else R.mipmap.ic_dot_uncheck)
        var deviceName=item.deviceName
        val defaultName = DeviceDefaultNameUnit.getDefaultName(item.deviceType, item.deviceSubType)
        // device type 0 (base station) keeps its own name; others get the child's name attached
        if (item.deviceType!=DeviceType.DEVICE_STATION&&(deviceName.isEmpty()||deviceName==defaultName)){
            deviceName=ResourceUtil.getInstance().formatObjectBelong(item.childName,defaultName)
        }
        // This catches a station with a blank name, or a blank result from formatObjectBelong, so
        // the label is never left empty.
        if (deviceName.isEmpty()){
            deviceName=defaultName
        }
        // The branches are matched by raw type numbers. A type with no branch gets neither label
        // nor icon set here.
        when (item.deviceType) {
            0 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                holder.setImageResource(R.id.iv_device_icon, R.mipmap.base_station)
            }
            1 -> {
                // Subtype 103 takes its own icon before firmware is checked. Other type-1 devices
                // are split by isBabyLite on firmversion.
                if (item.deviceSubType==103){
                    holder.setImageResource(R.id.iv_device_icon,R.mipmap.ic_device_baby4)
                } else{
                    if (BabyVersionUtils.getInstance().isBabyLite(item.firmversion)) {
                        holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_baby_lite_light_off)
                    } else {
                        holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_baby)
                    }
                }
                holder.setText(R.id.tv_device_type_name, deviceName)
            }
            2 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                if (item.deviceSubType==201){
                    holder.setImageResource(R.id.iv_device_icon,R.mipmap.sense_video)
                }else{
                    holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_video_hd2_side)
                }
            }
            3 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                if (item.deviceSubType==301){
                    holder.setImageResource(R.id.iv_device_icon,R.mipmap.ic_video_tilt)
                }else{
                    holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_video_tilt2_off)
                }
            }
            4 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_windows)
            }
            5 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_smoke)
            }
            6 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_fever_short)
            }
            7 -> {
                // Type 7 ignores the resolved deviceName and always shows the fixed scale string.
                holder.setText(R.id.tv_device_type_name, context.getString(R.string.baby_scale))
                holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_baby_scale)
            }
            8 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                if (item.deviceSubType==801){
                    holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_wireless_camera)
                }else {
                    holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_wireless2_off)
                }
            }
            // Branch order does not matter here because each type value matches only one branch.
            13 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                holder.setImageResource(R.id.iv_device_icon, R.mipmap.ic_sock)
            }
            12 -> {
                holder.setText(R.id.tv_device_type_name, deviceName)
                holder.setImageResource(R.id.iv_device_icon, R.mipmap.icon_power_strip)
            }
        }
        // The listener is replaced on every bind. adapterPosition is read at click time, so it
        // reflects the row's current position, or RecyclerView.NO_POSITION (-1) if the holder is
        // no longer bound.
        holder.itemView.setOnClickListener {
            onFilterChangeCallback.invoke(holder.adapterPosition)
        }
    }
}
