/*
 * Shares the child and device list with observers. notifyChildAndDeviceListChange posts the list
 * with postValue, so it may be called from any thread.
 */
package com.dravafen.baby.model

import android.util.Log

import androidx.lifecycle.ViewModel

import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.utils.UnPeekLastVersionLiveData

class ChildDeviceViewModel : ViewModel() {
    private val TAG = "ChildDeviceViewModel"
    
    val childBeanListLiveData = UnPeekLastVersionLiveData<List<ChildBean>>()

    fun notifyChildAndDeviceListChange(childList: List<ChildBean>){
        Log.i(TAG, "更新孩子设备信息 ")
        childBeanListLiveData.postValue(childList)
    }
}
