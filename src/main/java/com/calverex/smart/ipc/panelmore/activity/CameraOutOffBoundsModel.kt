/*
 * Builds the rows of the out-of-bounds detection settings panel and routes taps on them to the
 * matching function object. A switch function is always created, and a settings function plus a
 * frame-settings row that posts MSG_OUT_OFF_BOUNDS_LINE_CLICK are added only while that switch
 * reads on. getListShowData rebuilds this function list each time, so the rows follow the current
 * switch value, and onOperate then searches that same list.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.base.func.ICameraFunc
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.func.FuncCommonItem
import com.calverex.smart.ipc.panelmore.func.FuncOutOffBoundsSet
import com.calverex.smart.ipc.panelmore.func.FuncOutOffBoundsSwitch
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel

class CameraOutOffBoundsModel(ctx: Context, devId: String, handler: SafeHandler) :
    BasePanelMoreModel(ctx, devId, handler) {
    companion object {
        const val MSG_OUT_OFF_BOUNDS_CLICK = 0x699
        const val MSG_OUT_OFF_BOUNDS_LINE_CLICK = 0x69A
    }

    private val mData: MutableList<IDisplayableItem<*>> = ArrayList()
    private val mFuncList: MutableList<ICameraFunc> = ArrayList()

    init {
        initFuncList()
    }

    private fun initFuncList() {
        mFuncList.clear()
        val cameraFuncOutOffBoundsSwitch = FuncOutOffBoundsSwitch(mMQTTCamera)
        mFuncList.add(cameraFuncOutOffBoundsSwitch)
        // The two extra rows depend on the switch's value when the list is built, so they appear
        // only after a rebuild.
        if(cameraFuncOutOffBoundsSwitch.currentValue){
            mFuncList.add(FuncOutOffBoundsSet(mMQTTCamera))
            mFuncList.add(
                FuncCommonItem(
                    MSG_OUT_OFF_BOUNDS_LINE_CLICK,
                    mMQTTCamera,
                    R.string.ipc_smart_crossline_frame_settings,
                    "ipc_crossline_switch",
                    null
                )
            )
        }
    }


    fun getListShowData(): List<IDisplayableItem<*>> {
        // Rebuilding here lets one model follow switch changes without being recreated.
        initFuncList()
        mData.clear()
        // Unsupported functions add no rows, and one function may add several items.
        mFuncList.filter { it.isSupport }.forEach {
            mData.addAll(it.getDisplayableItemClassType(mContext))
        }
        // The same mutable list is cleared and refilled on every call, so the caller holds a
        // reference that the next call changes.
        return mData
    }

    /**
     * 是否支持MRO设置越界侦测
     */
    fun isSupportMultiOutOffBounds(): Boolean {
        return mMQTTCamera?.querySupportByDPCode("out_bounds_mro_set") ?: false
    }

    fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        var func: ICameraFunc? = null
        for (item in mFuncList) {
            // An id also matches when it starts with a function's id, so a row id such as a
            // function id plus a suffix reaches that function. The first match in list order wins.
            if (item.id == id || (id?.startsWith(item.id) == true)) {
                func = item
                break
            }
        }
        // If no function matches, nothing happens.
        func?.onOperate(id, type, status, mHandler)
    }
}
