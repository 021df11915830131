/*
 * Hosts one camera fragment per device row in a draggable list. Each time a row is bound, convert
 * removes the fragments already placed in that row's frame and clears its views. addCamera then
 * builds a new child container with a fresh id and commits a fragment into it. cameraFragmentList
 * records the attached fragments so that a later bind can find them again.
 */
package com.dravafen.baby.newhome.camera.multilandscape

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.model.ChildModel

class MultipleVideoLandscapeAdapter(layoutResId: Int, deviceBeanList: MutableList<DeviceBean>?, val supportFragmentManager: FragmentManager) : BaseQuickAdapter<DeviceBean, BaseViewHolder>(layoutResId, deviceBeanList), DraggableModule {

    val cameraFragmentList = mutableListOf<CameraAtMultiLandsFragment>()

    override fun convert(holder: BaseViewHolder, item: DeviceBean) {
        val flDeviceView = holder.getView<FrameLayout>(R.id.fl_device_view)
        Log.i("convert", "列表 position:${holder.adapterPosition} 添加摄像头fragment -> 名称：${item.name} client_id:${item.client_id}")
        // A fragment added to a container reports that container's view id, so these ids identify
        // the fragments this frame holds.
        val oldIds = (0 until flDeviceView.childCount).map { flDeviceView.getChildAt(it).id }
        val oldFragments = cameraFragmentList.filter { it.id in oldIds }
        if (oldFragments.isNotEmpty()) {
            val removeFt = supportFragmentManager.beginTransaction()
            oldFragments.forEach { removeFt.remove(it) }
            removeFt.commit()
            // Keeps the list limited to fragments that are still attached.
            cameraFragmentList.removeAll(oldFragments)
        }
        flDeviceView.removeAllViews()
        addCamera(item, flDeviceView)
    }

    private fun addCamera(deviceBean: DeviceBean, flDeviceView: FrameLayout) {
        // With no child matched to the device, the row is left empty.
        val findNicknameResult = ChildModel.getInstance().getChildByDeviceId(deviceBean.id) ?: return
        val ft = supportFragmentManager.beginTransaction()
        val cameraAtMultiLandsFragment = CameraAtMultiLandsFragment.newInstance(findNicknameResult.id, findNicknameResult.nickname, deviceBean.client_id, deviceBean.id)

        val targetView = FrameLayout(context)
        // A fresh id keeps a rebound row from targeting an earlier container.
        targetView.id = View.generateViewId()
        // -1 is MATCH_PARENT for both width and height.
        val param = FrameLayout.LayoutParams(-1, -1)
        flDeviceView.addView(targetView, param)

        ft.replace(targetView.id, cameraAtMultiLandsFragment)
        ft.commit()

        cameraFragmentList.add(cameraAtMultiLandsFragment)
    }
}
