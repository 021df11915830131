/*
 * Holds the current temperature unit as observable LiveData. It is deprecated in favour of the
 * user entity LiveData.
 */
package com.dravafen.baby.setting.appsetting.temperature

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@Deprecated("使用userEntity Livedata 替代")
class TemperatureViewModel : ViewModel() {


    /**
     * 用户当前温度单位
     */
    val tempUnitLiveData: MutableLiveData<String> = MutableLiveData()

}
