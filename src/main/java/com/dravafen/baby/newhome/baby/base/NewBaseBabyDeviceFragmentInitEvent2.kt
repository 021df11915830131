/*
 * Reacts to a device connection state change for the fragment by reading `fragment.deviceInfo` and
 * switching on its `status`: -1 is failed, 0 is connecting, 1 is connected. Each branch first
 * writes an info log through `LogAspect.logAround`, using a closure and a join point built from
 * one of the companion's static parts. It then sets the visibility and enabled state of the
 * loading bar, the switch and the unable-to-connect panel, calls `updateUI`, and tells
 * `onSenseUsedBabyStatusChange` whether the device is usable. The companion `init` builds the
 * static parts before `invoke` can use them, and its `i_aroundBody` methods make the actual
 * `Log.i` call.
 */
package com.dravafen.baby.newhome.baby.base

import android.util.Log
import android.view.View

import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.model.DeviceModel
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * Used as a `(DeviceBasicInfoEntity?) -> Unit` callback; it keeps a reference to the fragment and
 * changes that fragment's views directly.
 */
internal class NewBaseBabyDeviceFragmentInitEvent2 constructor(private val fragment: NewBaseBabyDeviceFragment<*>) : Function1<DeviceBasicInfoEntity?, Unit> {
    /**
     * The `entity` argument is never read; the state always comes from the fragment's current
     * `deviceInfo`.
     */
    override fun invoke(entity: DeviceBasicInfoEntity?) {
        //连接状态变化
        val device = fragment.deviceInfo ?: return
        // A null `deviceInfo` returns before any view changes, and a status other than -1, 0 or 1
        // matches no branch, so nothing changes.
        when (device.status) {
            -1 -> {
                // Packs `[this, tag, message, joinPoint]` into the closure's state and lets the
                // aspect run it around the log call; `Conversions.intValue` unwraps the boxed
                // `Log.i` result, which is discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround(NewBaseBabyDeviceFragmentInitEvent2AjcClosure5(arrayOf<Any?>(this, fragment.TAG, "连接状态变化 -> loading状态:连接失败", Factory.makeJP(staticPart2, this, null, fragment.TAG, "连接状态变化 -> loading状态:连接失败"))).linkClosureAndJoinPoint(4096)))
                fragment.pbSwitchLoading?.visibility = View.INVISIBLE
                fragment.sbSwitch?.visibility = View.VISIBLE
                // The switch is shown but disabled, so it cannot be toggled while the connection
                // has failed.
                fragment.sbSwitch?.isEnabled = false
                // If the conversion gives null, or `isFever` is false or null, the question icon
                // keeps whatever visibility it had.
                DeviceModel.getInstance().deviceEntity2DeviceBean(device)?.let {
                    if (it.isFever == true) {
                        fragment.ivQuestion?.visibility = View.VISIBLE
                    }
                }
                fragment.clUnableConnect?.visibility = View.VISIBLE
                fragment.updateUI()
                fragment.onSenseUsedBabyStatusChange?.onStatusChange(false)
                // Only the failed branch stops the low-battery subscription; the connecting and
                // connected branches leave it running.
                fragment.bleBatteryLowSubscribe?.dispose()
            }
            0 -> {
                Conversions.intValue(LogAspect.aspectOf().logAround(NewBaseBabyDeviceFragmentInitEvent2AjcClosure3(arrayOf<Any?>(this, fragment.TAG, "连接状态变化 -> loading状态:连接中...", Factory.makeJP(staticPart1, this, null, fragment.TAG, "连接状态变化 -> loading状态:连接中...")))
                        .linkClosureAndJoinPoint(4096)))
                fragment.pbSwitchLoading?.visibility = View.VISIBLE
                // While connecting, the loading bar takes the switch's place and the failure panel
                // is hidden.
                fragment.sbSwitch?.visibility = View.INVISIBLE
                fragment.clUnableConnect?.visibility = View.GONE
                fragment.updateUI()
                // Connecting still counts as unusable, so listeners get false here just as they do
                // on failure.
                fragment.onSenseUsedBabyStatusChange?.onStatusChange(false)
            }
            1 -> {
                Conversions.intValue(LogAspect.aspectOf().logAround(NewBaseBabyDeviceFragmentInitEvent2AjcClosure1(arrayOf<Any?>(this, fragment.TAG, "连接状态变化 -> loading状态:连接成功", Factory.makeJP(staticPart0, this, null, fragment.TAG, "连接状态变化 -> loading状态:连接成功")))
                        .linkClosureAndJoinPoint(4096)))
                fragment.pbSwitchLoading?.visibility = View.INVISIBLE
                fragment.sbSwitch?.visibility = View.VISIBLE
                // Only the connected branch re-enables the switch that the failed branch disabled.
                fragment.sbSwitch?.isEnabled = true
                DeviceModel.getInstance().deviceEntity2DeviceBean(device)?.let {
                    // This mirrors the failed branch: for fever devices the icon shown on failure
                    // is hidden again, and for other devices it is left unchanged.
                    if (it.isFever == true) {
                        fragment.ivQuestion?.visibility = View.GONE
                    }
                }
                fragment.clUnableConnect?.visibility = View.GONE
                fragment.updateUI()
                // This is the only branch that reports true to the status listener.
                fragment.onSenseUsedBabyStatusChange?.onStatusChange(true)
            }
        }
    }

    companion object {

        // Join point metadata for the woven Log.i calls
        private val staticPart0: JoinPoint.StaticPart
        /**
         * `staticPart0` serves the connected log, `staticPart1` the connecting log and
         * `staticPart2` the failed log.
         */
        private val staticPart1: JoinPoint.StaticPart
        private val staticPart2: JoinPoint.StaticPart

        init {
            // The source name passed is the fragment's file, not this class's file, so join points
            // report that file.
            val factory = Factory("NewBaseBabyDeviceFragment.kt", NewBaseBabyDeviceFragmentInitEvent2::class.java)
            // All three parts describe a method call to `Log.i(String, String): int`; only the
            // trailing argument differs between them.
            staticPart0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 277)
            staticPart1 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 292)
            staticPart2 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 302)
        }

        /**
         * Runs the real `Log.i` for the closure; `owner` and `joinPoint` are unused, and the int
         * that `Log.i` returns is passed back through the aspect.
         */
        @JvmStatic
        fun i_aroundBody0(owner: NewBaseBabyDeviceFragmentInitEvent2, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun i_aroundBody2(owner: NewBaseBabyDeviceFragmentInitEvent2, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun i_aroundBody4(owner: NewBaseBabyDeviceFragmentInitEvent2, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
