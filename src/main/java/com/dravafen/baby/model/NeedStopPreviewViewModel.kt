/*
 * Holds a stop-preview flag. setNeedStopPreview stores it privately and publishes it with
 * setValue, so it must run on the main thread.
 */
package com.dravafen.baby.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NeedStopPreviewViewModel : ViewModel() {
    // 是否需要停止预览
    private var _needStopPreview = true

    //liveData 用于告知各视图
    val needStopPreview = MutableLiveData<Boolean>()

    fun setNeedStopPreview(stopPreview: Boolean) {
        _needStopPreview = stopPreview
        needStopPreview.value = stopPreview
    }
}
