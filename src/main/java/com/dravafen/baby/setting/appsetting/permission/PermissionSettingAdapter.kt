/*
 * Binds each PermissionBean to a list row, showing its name, its explanation and its status text.
 */
package com.dravafen.baby.setting.appsetting.permission

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R

class PermissionSettingAdapter(
    layoutResId: Int,
    permissionList: MutableList<PermissionBean>
) : BaseQuickAdapter<PermissionBean, BaseViewHolder>(layoutResId, permissionList) {
    override fun convert(holder: BaseViewHolder, item: PermissionBean) {
        holder.setText(R.id.tv_permission_name, item.name)
        holder.setText(R.id.tv_permission_des, item.des)
        // The status text comes from string resources: status true shows the "on" string and false
        // shows the "off" string.
        holder.setText(R.id.tv_permission_status, if (item.status) context.getString(R.string.on) else context.getString(R.string.off))
    }
}
