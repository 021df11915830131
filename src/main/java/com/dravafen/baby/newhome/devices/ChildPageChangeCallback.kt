/*
 * Keeps the selected child in sync with ViewPager2 swipes. Each selection sets NewHomeActivity's
 * low-power disconnect flag, stores the child's id and nickname, and then refreshes the fragment's
 * title list.
 */
package com.dravafen.baby.newhome.devices

import android.util.Log

import androidx.viewpager2.widget.ViewPager2

import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.sp.SPUtils

class ChildPageChangeCallback(val fragment: DeviceFragment): ViewPager2.OnPageChangeCallback(){
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        Log.i(fragment.TAG, "onPageSelected: 切换了孩子").also {
            NewHomeActivity.needDisconnectLowPower = true
        }
        // A position past the adapter data skips the store, but the title list is still refreshed
        // below.
        if (fragment.childInHomeTitleAdapter!!.data.size > position) {
            val childBean = fragment.childInHomeTitleAdapter!!.data[position]
            ChildModel.getInstance().currentSelectChildId = childBean.id
            SPUtils.putString("MAIN_BABY_NAME", childBean.nickname)
        }
        fragment.updateTitleBabyList()
    }
}
