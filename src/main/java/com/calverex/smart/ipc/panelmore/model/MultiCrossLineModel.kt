/*
 * Loads a saved device snapshot as a background image and edits a list of up to four polygon
 * detection areas. The areas are read from and written to one device data point. getData must run
 * first: it stores the view size, turns the data point's JSON array into area beans (or one
 * default area), and publishes the list. addItem, removeItem and selectItem then change that same
 * list in place, move the selected flag, and publish it again. save sends each area's region bean
 * back to the device and reports the result through multiMotionAreaUpdated.
 */
package com.calverex.smart.ipc.panelmore.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.calverex.smart.camera.panelimpl.mvvm.BaseMQTTViewModel
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.ImageEncryptionUtil
import com.calverex.smart.camera.utils.ImageUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import kotlinx.coroutines.launch

class MultiCrossLineModel(devId: String) : BaseMQTTViewModel(devId) {

    companion object {
        private const val TAG = "MultiCrossLineModel"
    }

    /**
     * View size stored by getData; addItem does nothing while either value is zero or negative.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private val _mItems = MutableLiveData<List<CameraPolygonDetectionAreaBean>>()
    val mItems: LiveData<List<CameraPolygonDetectionAreaBean>>
        get() = _mItems
    private val _isSupportMultipleDetectionAreas = MutableLiveData<Boolean>()
    val isSupportMultipleDetectionAreas: LiveData<Boolean>
        get() = _isSupportMultipleDetectionAreas
    private val _backgroundBitmap = MutableLiveData<Bitmap>()
    val backgroundBitmap: LiveData<Bitmap>
        get() = _backgroundBitmap
    private val _multiMotionAreaUpdated = MutableLiveData<Boolean>()
    val multiMotionAreaUpdated: LiveData<Boolean>
        get() = _multiMotionAreaUpdated

    /**
     * Always true; getData publishes it only when the device supports the data point.
     */
    private fun supportMultipleDetectionAreas() = true

    private val isPolygon = true
    /**
     * Used for the support check, the read and the publish; call setDpCode before getData so reads
     * and writes use the same code.
     */
    private var dpCode = "out_bounds_mro_set"

    /**
     * Load background bitmap asynchronously.
     */
    fun loadBackgroundBitmap() {
        // Decodes on a computation thread. It tries the encrypted snapshot with a key from the
        // device id, then falls back to the plain file. The result, which can still be null, is
        // set on the UI thread.
        ThreadEnv.computation().execute {
            val encryptedPath = IPCCameraUtils.silenceSnapshotPath(mDevId) + "encrypt_" + "thing_camera.jpg"
            var bitmap = ImageEncryptionUtil.decryptImage(encryptedPath, ImageEncryptionUtil.getK(mDevId))
            if (bitmap == null) {
                bitmap = ImageUtils.getImage(IPCCameraUtils.silenceSnapshotPath(mDevId) + "thing_camera.jpg")
            }
            ThreadEnv.ui().execute {
                _backgroundBitmap.value = bitmap
            }
        }
    }

    fun getData(width: Int, height: Int) {
        mWidth = width
        mHeight = height

        val items = ArrayList<CameraPolygonDetectionAreaBean>()
        
        // An unsupported device gets an empty list and no default area.
        if (mMQTTCamera?.querySupportByDPCode(dpCode) != true) {
            _isSupportMultipleDetectionAreas.value = false
            _mItems.value = items
            return
        }

        try {
            val jsonArray = mMQTTCamera?.queryValueByDPCode(dpCode, JSONArray::class.java)
            L.i(TAG, "getData: $jsonArray, isPolygon: $isPolygon, isMultiple: ${supportMultipleDetectionAreas()}")
            
            // Each element is serialized again and parsed as a region bean, with ispoly forced.
            // Areas that initWithSize rejects are dropped. Only the last array index is selected,
            // for example index 2 of three, so if that entry is dropped, no area is selected.
            jsonArray?.forEachIndexed { index, item ->
                val bean = JSONObject.parseObject(item.toString(), CameraMotionRegionBean::class.java)
                bean.ispoly = if (isPolygon) 1 else 0
                val areaModel = CameraPolygonDetectionAreaBean.initWithSize(width, height, bean)
                if (areaModel != null) {
                    areaModel.isSelected = (index == jsonArray.size - 1)
                    items.add(areaModel)
                }
            }
        } catch (e: Exception) {
            L.i(TAG, "getData json parse error")
            e.printStackTrace()
        }

        // Add default region if empty
        if (items.isEmpty()) {
            val bean = CameraMotionRegionBean()
            bean.ispoly = if (isPolygon) 1 else 0
            CameraPolygonDetectionAreaBean.initWithSize(width, height, bean)?.let {
                it.isSelected = true
                items.add(it)
            }
        }

        _isSupportMultipleDetectionAreas.value = supportMultipleDetectionAreas()
        _mItems.value = items
    }

    fun addItem() {
        // With four areas already present the call is ignored, so the list never grows past four.
        if (mWidth <= 0 || mHeight <= 0) return
        val currentItems = _mItems.value
        if (currentItems != null && currentItems.size >= 4) return
        
        val bean = CameraMotionRegionBean()
        bean.ispoly = if (isPolygon) 1 else 0
        val newItem = CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight, bean)
        
        if (newItem != null) {
            // The cast depends on the list being the ArrayList built in getData. The list is
            // changed in place and set again so that observers are notified.
            val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>
            list.add(newItem)
            list.forEach { it.isSelected = (it == newItem) }
            _mItems.value = list
        }
    }

    fun removeItem() {
        // At least one area always remains. If no area is selected, nothing is removed. Otherwise
        // the last remaining area becomes selected.
        if ((_mItems.value?.size ?: 0) <= 1) return
        
        val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>
        val selectedItem = list.find { it.isSelected }
        
        if (selectedItem != null) {
            list.remove(selectedItem)
            list[list.size - 1].isSelected = true
            _mItems.value = list
        }
    }

    fun selectItem(item: CameraPolygonDetectionAreaBean?) {
        item ?: return
        // Matching uses equals, so passing an area that is not in the list clears every selection.
        val list = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>? ?: return
        list.forEach { it.isSelected = (it == item) }
        _mItems.value = list
    }

    fun save() {
        val items = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>? ?: return
        // Areas whose region bean is null are left out of the published array.
        if (mMQTTCamera?.querySupportByDPCode(dpCode) != true || items.isEmpty()) {
            return
        }

        // The fastjson output is turned into org.json objects so that the payload is published as
        // a JSON array string.
        val jsonArray = org.json.JSONArray()
        items.forEach { item ->
            item.cameraMotionRegionBean?.let {
                val jsonString = JSONObject.toJSONString(it)
                jsonArray.put(org.json.JSONObject(jsonString))
            }
        }

        L.i(TAG, "save:$jsonArray")

        mMQTTCamera?.publishDP(dpCode, jsonArray.toString(), object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                // The callback thread is not known, so launching on viewModelScope sets the
                // LiveData value on the main thread.
                viewModelScope.launch {
                    _multiMotionAreaUpdated.value = true
                }
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                viewModelScope.launch {
                    _multiMotionAreaUpdated.value = false
                }
            }
        })
    }
    
    fun setDpCode(dpCode: String) {
        this.dpCode = dpCode
    }
}
