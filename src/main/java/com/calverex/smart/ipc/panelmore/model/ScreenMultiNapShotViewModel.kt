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
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.ImageEncryptionUtil
import com.calverex.smart.camera.utils.ImageUtils
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import kotlinx.coroutines.launch

/**
 * ViewModel for multi-motion detection areas
 */
class ScreenMultiNapShotViewModel(devId: String) : BaseMQTTViewModel(devId) {
    
    companion object {
        private const val TAG = "ScreenMultiNapShotModel"
    }
    
    /**
     * Holds the detection areas shown to the user, with at most one marked selected after each
     * update here. getData fills it, and addItem, removeItem and selectItem change that same list
     * in place, then assign it again so observers are notified.
     */
    private val _mItems = MutableLiveData<List<CameraPolygonDetectionAreaBean>>()
    val mItems: LiveData<List<CameraPolygonDetectionAreaBean>> = _mItems
    
    private val _isSupportMultipleDetectionAreas = MutableLiveData<Boolean>()
    val isSupportMultipleDetectionAreas: LiveData<Boolean> = _isSupportMultipleDetectionAreas
    
    private val _backgroundBitmap = MutableLiveData<Bitmap>()
    val backgroundBitmap: LiveData<Bitmap> = _backgroundBitmap
    
    private val _multiMotionAreaUpdated = MutableLiveData<Boolean>()
    ///  是否更新多些被选中区域成功
    val multiMotionAreaUpdated: LiveData<Boolean> = _multiMotionAreaUpdated
    
    /**
     * Frame size from the last getData call. Both stay 0 until getData runs, so addItem does
     * nothing before then.
     */
    private var mWidth = 0
    private var mHeight = 0
    
    /**
     * The capability is read once, on first use, and kept for the life of the ViewModel. If
     * mMQTTCamera is still null at that moment, false is kept for good.
     */
    private val isPolygonDelegate = lazy {
        mMQTTCamera?.querySupportByDPCode("ipc_polygon_switch") == true
    }
    
    private fun isPolygon(): Boolean = isPolygonDelegate.value
    
    /**
     * Load background bitmap for multi-motion detection area configuration
     */
    fun loadBackgroundBitmap() {
        // The file is read off the main thread. The encrypted snapshot is tried first, and the
        // plain snapshot in the same folder is used only when decryptImage returns null.
        ThreadEnv.computation().execute {
            val bitmap = ImageEncryptionUtil.decryptImage(
                IPCCameraUtils.silenceSnapshotPath(mDevId) + "encrypt_thing_camera.jpg",
                ImageEncryptionUtil.getK(mDevId)
            ) ?: ImageUtils.getImage(
                IPCCameraUtils.silenceSnapshotPath(mDevId) + "thing_camera.jpg"
            )

            // LiveData.value may only be set on the main thread, so the result is handed back to
            // the UI executor.
            ThreadEnv.ui().execute {
                _backgroundBitmap.value = bitmap
            }
        }
    }
    
    /**
     * Load motion detection data and parse multi-motion areas
     */
    fun getData(width: Int, height: Int) {
        // Kept so that later addItem calls build new areas at the same size.
        mWidth = width
        mHeight = height
        
        val itemList = mutableListOf<CameraPolygonDetectionAreaBean>()
        
        if (mMQTTCamera?.querySupportByDPCode("multi_motion_area") == true) {
            try {
                val datas: JSONArray? = mMQTTCamera?.queryValueByDPCode(
                    "multi_motion_area", JSONArray::class.java
                )
                L.i(TAG, "getData: $datas, isPolygon: ${isPolygon()}, isMultiple: ${querySupportMultipleDetectionAreas()}")
                
                // Every stored region becomes one area. Only the last index is selected, so with
                // three regions the area at index 2 starts out selected.
                datas?.forEachIndexed { index, data ->
                    val areaBean: CameraMotionRegionBean =
                        JSONObject.parseObject(data.toString(), CameraMotionRegionBean::class.java)
                    // The stored ispoly value is replaced by the device's polygon capability, so
                    // every area uses the current drawing mode.
                    areaBean.ispoly = if (isPolygon()) 1 else 0
                    
                    val item: CameraPolygonDetectionAreaBean? =
                        CameraPolygonDetectionAreaBean.initWithSize(width, height, areaBean)
                    
                    item?.let {
                        it.isSelected = index == datas.lastIndex
                        itemList.add(it)
                    }
                }
            } catch (e: Exception) {
                // Areas parsed before the failing element stay in itemList. A failure on the
                // second of three regions leaves only the first one.
                L.i(TAG, "getData json parse error")
                e.printStackTrace()
            }
            
            // If no areas found, add default area
            if (itemList.isEmpty()) {
                val areaBean = CameraMotionRegionBean().apply {
                    ispoly = if (isPolygon()) 1 else 0
                }

                val item = CameraPolygonDetectionAreaBean.initWithSize(width, height, areaBean)
                if (item != null) {
                    item.isSelected = true
                    itemList.add(item)
                }
            }
            
            // These calls set LiveData.value directly, so getData has to be called on the main
            // thread.
            _isSupportMultipleDetectionAreas.value = querySupportMultipleDetectionAreas()
            _mItems.value = itemList
        } else {
            // DP not supported
            _isSupportMultipleDetectionAreas.value = false
            // Without the multi_motion_area capability, observers receive an empty list and no
            // multi-area support.
            _mItems.value = itemList
        }
    }
    
    /**
     * Add new motion detection area
     */
    fun addItem() {
        if (mWidth <= 0 || mHeight <= 0) {
            return
        }
        // No more than four areas may exist. A fifth call to addItem is ignored.
        if ((_mItems.value?.size ?: 0) >= 4) {
            return
        }

        val areaBean = CameraMotionRegionBean().apply {
            ispoly = if (isPolygon()) 1 else 0
        }

        val item = CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight, areaBean)
        if (item != null) {
            val currentItems = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>
            currentItems.add(item)
            // The new area becomes the only selected one, so the user edits it next.
            currentItems.forEach { it.isSelected = it == item }
            _mItems.value = currentItems
        }
    }
    
    /**
     * Remove selected motion detection area
     */
    fun removeItem() {
        // The last remaining area can never be removed.
        if ((_mItems.value?.size ?: 0) <= 1) {
            return
        }
        
        val currentItems = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>
        // Only the first selected area is removed. If none is selected, the list is left as it is.
        val selectedItem = currentItems.firstOrNull { it.isSelected }
        
        if (selectedItem != null) {
            currentItems.remove(selectedItem)
            // Select the last item after removal
            currentItems.lastOrNull()?.isSelected = true
            _mItems.value = currentItems
        }
    }
    
    /**
     * Select specific motion detection area
     */
    fun selectItem(item: CameraPolygonDetectionAreaBean?) {
        item?.let { selectedItem ->
            val currentItems = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>?
            if (currentItems != null) {
                // This marks the given area as the only selected one. An item that is not in the
                // list clears every selection.
                currentItems.forEach { it.isSelected = it == selectedItem }
                _mItems.value = currentItems
            }
        }
    }
    
    /**
     * Save motion detection areas to device
     */
    fun save() {
        // Nothing is saved until getData has produced a list.
        val itemList = _mItems.value as MutableList<CameraPolygonDetectionAreaBean>? ?: return
        
        if (mMQTTCamera?.querySupportByDPCode("multi_motion_area") != true) {
            return
        }
        
        // An empty list publishes nothing, so multiMotionAreaUpdated never fires in that case.
        if (itemList.isNotEmpty()) {
            val array = org.json.JSONArray()
            // Areas whose cameraMotionRegionBean is null are left out of the payload.
            itemList.forEach { item ->
                val json = item.cameraMotionRegionBean?.let {
                    // fastjson turns the bean into a string, which is then parsed into an org.json
                    // object. The array's toString then gives a single JSON array text for the DP.
                    JSONObject.toJSONString(it)
                } ?: return@forEach
                array.put(org.json.JSONObject(json))
            }

            L.i(TAG, "save:$array")
            mMQTTCamera?.publishDP("multi_motion_area",
                array.toString(), object : IPublishDpsCallback {
                override fun onPublishDpsSuccess() {
                    // The callback may arrive on any thread. viewModelScope runs on the main
                    // dispatcher, so setting value from there is allowed.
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
    }
    
    /**
     * Check if device supports multiple detection areas
     */
    private fun querySupportMultipleDetectionAreas(): Boolean {
        // This capability alone decides the isSupportMultipleDetectionAreas value that getData
        // reports.
        return mMQTTCamera?.querySupportByDPCode("ipc_detection_area") == true
    }

}
