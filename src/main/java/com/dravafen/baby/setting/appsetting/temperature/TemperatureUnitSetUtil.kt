/*
 * Keeps the temperature unit as a code on the current user held by UserViewModel. The unit symbol,
 * the Celsius check and the integer type are all read from that code. Changes are either uploaded
 * to the server and then saved locally, or saved locally only. The two format helpers convert a
 * reading from Celsius to Fahrenheit for display and back again for upload, but only once a unit
 * code has been set.
 */
package com.dravafen.baby.setting.appsetting.temperature

import com.dravafen.baby.db.entity.UserEntity
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.utils.roundToXFloat
import com.dravafen.net.BaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import kotlin.LazyThreadSafetyMode

/**
 * 温度单位切换与同步工具类
 */
class TemperatureUnitSetUtil {
    companion object {
        /**
         * The string codes stored on the user are "2" for ℃, "1" for ℉ and "0" for unset. The
         * integer types from getUnitCode use a different numbering: 0 for ℃ and 1 for ℉.
         */
        const val TEMP_UNIT_C = "℃"
        const val TEMP_CODE_C = "2"
        const val TEMP_UNIT_F = "℉"
        const val TEMP_CODE_F = "1"
        const val TEMP_CODE_UNSET = "0"

        const val TEMP_UNIT_TYPE_C = 0
        const val TEMP_UNIT_TYPE_F = 1
        /**
         * The instance is created on first access under a lock, so every thread shares the same
         * one.
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TemperatureUnitSetUtil()
        }
        // Callers of both languages ask for it as getInstance().
        fun getInstance(): TemperatureUnitSetUtil = instance

    }
    /**
     * 获取后台温度单位设置并保存到本地用户信息
     */
    fun syncLocalUnitSet(){
        UserViewModel.getInstance().getUserInfo().subscribe()
    }

    fun getCurrentUnit(): String{
        // Only code "2" gives ℃. The codes "1" and "0", an empty code or a missing user all give
        // ℉.
        return if(getCurrentUnitCode() == TEMP_CODE_C){ TEMP_UNIT_C }else{ TEMP_UNIT_F }
    }

    fun isUnitC(): Boolean {
        return getCurrentUnit() == TEMP_UNIT_C
    }

    // Kotlin callers read the unit in either form: as a property, or through the getter.
    val currentUnit: String
        @JvmName("currentUnitValue") get() = getCurrentUnit()

    val isUnitC: Boolean
        @JvmName("isUnitCValue") get() = isUnitC()

    private fun getCurrentUnitCode(): String{
        // A missing user or a null code reads as "0", which isUseOldUnitSet treats as unset.
        return UserViewModel.getInstance().getCurrentUser()?.temperatureUnitCode ?: TEMP_CODE_UNSET
    }

    fun getUnitCode(): Int{
        return if(isUnitC()){ TEMP_UNIT_TYPE_C }else{ TEMP_UNIT_TYPE_F }
    }

    /**
     * 上传温度单位设置项
     */
    fun updateUnitSet(unitCode: String, onUnitSetSuccessful: () -> Unit, onUnitSetFailure: (String?) -> Unit){
        val params = mutableMapOf<String, String>().apply {
            put("t_unit", unitCode)
        }
        // The local user is changed only after the server accepts the value. If the request fails,
        // the stored unit stays as it was.
        UserViewModel.getInstance().updateUserProfile(params)
            .subscribe(object : BaseObserver<BaseResponse>() {
                override fun onSuccess(t: BaseResponse) {
                    UserViewModel.getInstance().getCurrentUser()?.apply {
                        temperatureUnitCode = unitCode
                        userId = userId
                        UserViewModel.getInstance().updateUser(this)
                    }
                    onUnitSetSuccessful()
                }
                override fun onFail(e: ApiException?) {
                    // The message is null when no exception is passed in.
                    onUnitSetFailure(e?.displayMessage)
                }
            })
    }

    /**
     * 仅更新本地温度单位设置
     */
    fun updateLocalUnit(unitCode: String){
        // Makes no server call, and does nothing when there is no current user.
        UserViewModel.getInstance().getCurrentUser()?.apply {
            temperatureUnitCode = unitCode
            UserViewModel.getInstance().updateUser(this)
        }
    }

    fun isUseOldUnitSet(): Boolean{
        val unitCode = getCurrentUnitCode()
        return unitCode == TEMP_CODE_UNSET || unitCode.isEmpty()
    }

    /**
     * 对用于显示的体温做最终格式化处理
     */
    fun getFormatTemperatureToShow(temp: Float): Float {
        // Values outside (0, 100] pass through unchanged. For example, 37.0 in ℉ mode becomes
        // 37.0*1.8+32 = 98.6 before roundToXFloat(1), while 105 is returned as is.
        if (isUseOldUnitSet() || temp > 100 || temp <= 0){
            return temp
        }
        return if(getCurrentUnit() == TEMP_UNIT_F){
            // 摄氏度转华氏度 F=1.8*C+32
            ((temp * 1.8f) + 32).toDouble().roundToXFloat(1)
        }else{
            temp
        }
    }

    fun getFormatTempToUploadServer(temp: Float): Float {
        // For example, 98.6 in ℉ mode gives (98.6-32)/1.8 = 37.0. A value below 32 is returned
        // unconverted.
        if (isUseOldUnitSet() || temp < 32){
            return temp
        }
        return if(getCurrentUnit() == TEMP_UNIT_F){
            // 华氏度转摄氏度 C=(F-32)/1.8
            val celsius = (temp - 32f) / 1.8f
            if(celsius < 0) {
                0f
            } else {
                celsius.toDouble().roundToXFloat(1)
            }
        }else{
            temp
        }
    }

}
