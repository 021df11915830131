/*
 * Handles the firmware update popup's two buttons: confirming opens DeviceFirmwareUpgradeActivity
 * for the bean's device, while cancelling sends a Log.i call through LogAspect's around advice.
 * The companion builds the static join point once, when the class loads.
 */
package com.dravafen.baby.newhome

import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.dravafen.baby.bean.FirmwareUpdateBean
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity
import com.dravafen.baby.popup.center.CommonNewUpdatePopup
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 固件升级弹框回调
 */
class `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1` internal constructor(
    private val activity: AppCompatActivity,
    private val dataDTO: FirmwareUpdateBean.DataBean,
    private val model: NewHomeModel
) : CommonNewUpdatePopup.OnUpdateConfirmCallback {

    /** 点击升级固件 */
    override fun onUpdateConfirm() {
        // type is asserted non-null, so a bean without a type throws NullPointerException here.
        DeviceFirmwareUpgradeActivity.start(
            activity,
            dataDTO.type!!,
            dataDTO.device_id.toString()
        )
    }

    /** 点击取消固件升级 */
    override fun onUpdateCancel() {
        // Log.i 调用交由 LogAspect 环绕处理
        val tag = model.TAG
        val point = Factory.makeJP(logCallPart, this, null, tag, "点击了取消固件升级")
        // Slot order (callback, tag, message, join point) must match what AjcClosure1 reads back;
        // the advice's boxed int is unboxed and discarded.
        Conversions.intValue(LogAspect.aspectOf().logAround(`NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1$AjcClosure1`(arrayOf<Any?>(this, tag, "点击了取消固件升级", point))
            .linkClosureAndJoinPoint(4096)))
    }

    companion object {
        private val logCallPart: JoinPoint.StaticPart

        init {
            val factory = Factory("NewHomeModel.kt", `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1`::class.java)
            // Describes the Log.i(String, String) call returning int; every cancel click's join
            // point refers to this one shared part.
            logCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 348)
        }

        @JvmStatic
        fun i_aroundBody0(callback: `NewHomeModel$checkSenseDeviceFirmUpdate$1$onSuccess$1`?, tag: String?, msg: String,
                          point: JoinPoint): Int {
            // The body the advice finally runs; Log.i's return value travels back through the
            // closure.
            return Log.i(tag, msg)
        }
    }
}
