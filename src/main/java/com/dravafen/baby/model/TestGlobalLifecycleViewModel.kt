/*
 * Keeps a count and mirrors it into LiveData. init publishes 0 so observers get a value at once,
 * and setRealCount republishes each change.
 */
package com.dravafen.baby.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TestGlobalLifecycleViewModel : ViewModel() {
    // 数量
    private var _count = 0
    //liveData 用于告知各视图
    val count = MutableLiveData<Int>()

    init {
        count.value = _count
    }

    fun setRealCount(realCount: Int) {
        _count = realCount
        count.value = _count
    }
}
