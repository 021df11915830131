/*
 * Loads out-of-bounds detection regions from the "out_off_bounds_set" data point, wraps each one
 * in a CameraPolygonDetectionAreaBean scaled to the requested view size, and publishes them back
 * on save. getData fills the shared mItems and passes that same list to its callback. save later
 * serializes that list, so save has something to send only after getData has run. A successful
 * publish is reported through resultSuccess with MSG_SCREENSHOT_SET.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract
import com.calverex.smart.ipc.panelmore.model.BasePanelMoreModel

/**
 * 越界侦测绘制区域页面Model层
 */
class CameraOutOffBoundsSetModel(ctx: Context, devId: String, handler: SafeHandler) :
    BasePanelMoreModel(ctx, devId, handler), CameraOutOffBoundsSetContract.Model {

    companion object {

        private const val TAG = "CameraOutOffBoundsSetModel"
        const val MSG_SCREENSHOT_SET = 10001

    }

    private var mWidth = 0
    private var mHeight = 0

    private val mItems: MutableList<CameraPolygonDetectionAreaBean> = ArrayList()

    /**
     * 是否是多边形，默认多边形
     */
    private var isPolygon = true

    override fun getData(
        width: Int,
        height: Int,
        callback: (MutableList<CameraPolygonDetectionAreaBean>) -> Unit
    ) {
        mWidth = width
        mHeight = height
        // Clearing keeps repeated calls, such as after a new snapshot size, from adding regions
        // twice.
        mItems.clear()
        mMQTTCamera?.let {
            if (mMQTTCamera.querySupportByDPCode("out_off_bounds_set")) {
                try {
                    val value: JSONArray? = mMQTTCamera?.queryValueByDPCode(
                        "out_off_bounds_set",
                        JSONArray::class.java
                    )
                    L.i(TAG, "getData: $value")
                    // Each array element is re-read as JSON text into a CameraMotionRegionBean.
                    value?.forEachIndexed { index, any ->
                        val cameraMotionRegionBean =
                            JSONObject.parseObject(any.toString(), CameraMotionRegionBean::class.java)
                        // Overrides any ispoly value read from the device.
                        cameraMotionRegionBean.ispoly = if (isPolygon) 1 else 0
                        val item =
                            CameraPolygonDetectionAreaBean.initWithSize(
                                width,
                                height,
                                cameraMotionRegionBean
                            )
                        // Only the last region starts selected; with three regions, index 2 is
                        // selected.
                        item?.isSelected = index == value.size - 1
                        // Regions for which initWithSize returns null are skipped.
                        item?.let {
                            mItems.add(it)
                        }
                    }
                } catch (e: Exception) {
                    // A parse error keeps the regions parsed before it, and the default below is
                    // added only if none were parsed.
                    L.i(TAG, "getData json parse error")
                    e.printStackTrace()
                }

                // An empty, missing or fully failed array still yields one selected default region
                // for the user to edit.
                if (mItems.size == 0) {

                    val cameraMotionRegionBean = CameraMotionRegionBean()
                    cameraMotionRegionBean.ispoly = if (isPolygon) 1 else 0
                    val item =
                        CameraPolygonDetectionAreaBean.initWithSize(width, height, cameraMotionRegionBean)
                    item?.isSelected = true
                    item?.let {
                        mItems.add(it)
                    }
                }
                callback.invoke(mItems)
                // Returning here keeps the callback from running a second time below.
                return@getData
            }
        }
        // With no camera or no support for the data point, the callback gets an empty list.
        callback.invoke(mItems)
    }

    override fun save() {
        // Nothing is published unless the data point is supported and getData has produced at
        // least one region.
        if (mMQTTCamera?.querySupportByDPCode("out_off_bounds_set") == true && mItems.size > 0) {
            val array = org.json.JSONArray()
            for (item in mItems) {
                // Entries without a region bean are left out of the published array.
                item.cameraMotionRegionBean?.let { bean ->
                    val json = JSONObject.toJSONString(bean)
                    array.put(org.json.JSONObject(json))
                }
            }
            L.i(TAG, "save:$array")
            mMQTTCamera?.publishDP(
                "out_off_bounds_set", array.toString(),
                object : IPublishDpsCallback {
                    override fun onPublishDpsSuccess() {

                        // Success is posted with null data under MSG_SCREENSHOT_SET.
                        resultSuccess(
                            MSG_SCREENSHOT_SET,
                            null
                        )
                    }

                    override fun onPublishDpsFail(errCode: String?, errMsg: String?) {

                    }
                })
        }

    }

}
