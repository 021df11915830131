package com.calverex.smart.ipc.panelmore.model

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean

/**
 * 隐私区域设置页面Model层: the zones the device hides from the picture, as rectangles over the
 * snapshot. The device keeps them as a list of regions under one data point.
 */
class CameraPrivacyZoneSettingModel(ctx: Context, devId: String, handler: SafeHandler) :
    BasePanelMoreModel(ctx, devId, handler) {

    companion object {
        private const val TAG = "CameraPrivacyZoneSettingModel"
        const val DP_PRIVACY_ZONE = "ipc_privacy_zone"
        const val MSG_PRIVACY_ZONE_SET = 10011
    }

    private var mWidth = 0
    private var mHeight = 0

    private val mItems: MutableList<CameraPolygonDetectionAreaBean> = ArrayList()

    fun isSupportPrivacyZone(): Boolean = mMQTTCamera?.querySupportByDPCode(DP_PRIVACY_ZONE) == true

    /**
     * Reads the device's zones at the given picture size. The last zone starts selected; with none
     * stored, one default zone is offered so the page has something to edit.
     */
    fun getData(width: Int, height: Int): MutableList<CameraPolygonDetectionAreaBean> {
        mWidth = width
        mHeight = height
        mItems.clear()
        if (!isSupportPrivacyZone()) {
            return mItems
        }
        try {
            val value: JSONArray? = mMQTTCamera.queryValueByDPCode(DP_PRIVACY_ZONE, JSONArray::class.java)
            L.i(TAG, "getData: $value")
            value?.forEachIndexed { index, any ->
                val region = JSONObject.parseObject(any.toString(), CameraMotionRegionBean::class.java)
                region.ispoly = 0
                CameraPolygonDetectionAreaBean.initWithSize(width, height, region)?.let {
                    it.isSelected = index == value.size - 1
                    mItems.add(it)
                }
            }
        } catch (e: Exception) {
            L.i(TAG, "getData json parse error")
        }
        if (mItems.isEmpty()) {
            addItem()
        }
        return mItems
    }

    /** Adds a default zone and selects it. Needs the picture size that getData was given. */
    fun addItem(): MutableList<CameraPolygonDetectionAreaBean> {
        if (mWidth <= 0 || mHeight <= 0) {
            return mItems
        }
        val region = CameraMotionRegionBean()
        region.ispoly = 0
        CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight, region)?.let { item ->
            mItems.add(item)
            mItems.forEach { it.isSelected = it == item }
        }
        return mItems
    }

    /** Removes the selected zone (one always stays) and selects the last one left. */
    fun removeItem(): MutableList<CameraPolygonDetectionAreaBean> {
        if (mItems.size <= 1) {
            return mItems
        }
        mItems.firstOrNull { it.isSelected }?.let {
            mItems.remove(it)
            mItems.last().isSelected = true
        }
        return mItems
    }

    /** Sends the zones to the device; success is posted as MSG_PRIVACY_ZONE_SET. */
    fun save() {
        if (!isSupportPrivacyZone() || mItems.isEmpty()) {
            return
        }
        val array = org.json.JSONArray()
        for (item in mItems) {
            item.cameraMotionRegionBean?.let { array.put(org.json.JSONObject(JSONObject.toJSONString(it))) }
        }
        L.i(TAG, "save:$array")
        mMQTTCamera.publishDP(DP_PRIVACY_ZONE, array.toString(), object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                resultSuccess(MSG_PRIVACY_ZONE_SET, null)
            }

            override fun onPublishDpsFail(errCode: String?, errMsg: String?) {
                L.e(TAG, "save fail: $errCode $errMsg")
            }
        })
    }
}
