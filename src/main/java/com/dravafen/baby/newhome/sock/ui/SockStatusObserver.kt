/*
 * Reacts to a device info change by reading the sock's current status from the shared view model
 * and setting the fragment's loading spinner, sock switch and unable-to-connect panel to match.
 * Each status branch first logs through LogAspect, which receives a closure wrapping the real
 * Log.i call, then sets visibility and calls updateUI. The companion builds the join point
 * descriptions once, and its static i_aroundBody methods hold the plain Log.i calls that the
 * closures run.
 */
package com.dravafen.baby.newhome.sock.ui

import android.util.Log
import android.view.View
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.quaderix.aop.LogAspect
import kotlin.jvm.internal.Lambda
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * Takes one argument, matching the arity 1 given to Lambda. It changes the fragment's views, so it
 * must be called on the main thread.
 */
internal class `SockAtNewHomeFragment$initEvent$3`(private val fragment: SockAtNewHomeFragment) : Lambda<Unit>(1), (DeviceBasicInfoEntity) -> Unit {

    override fun invoke(config: DeviceBasicInfoEntity) {

        // Status comes from the current value of the view model's live data for this devId, not
        // from the argument, so sockInfo must be non-null here or the !! throws.
        val value = DravafenGlobalViewModel.sockViewModel(fragment.sockInfo!!.devId).infoLiveData.value as DeviceBasicInfoEntity?
        value?.status?.let {
            when (it) {
                0 -> {
                    val tag = fragment.TAG
                    // The join point carries tag and message so the aspect can see the call's
                    // arguments; the closure's state array repeats them in the order its run
                    // method unpacks.
                    val point = Factory.makeJP(logCallConnecting, this, null, tag, "loading状态:连接中...")
                    // logAround returns the boxed Log.i result, which is unboxed here and dropped.
                    Conversions.intValue(
                        LogAspect.aspectOf().logAround(
                            `SockAtNewHomeFragment$initEvent$3$AjcClosure3`(
                                arrayOf<Any?>(this, tag, "loading状态:连接中...", point)
                            ).linkClosureAndJoinPoint(4096)
                        )
                    )
                    // Connecting: the spinner shows and the switch is INVISIBLE, keeping its
                    // space, while the error panel is GONE.
                    fragment.binding.pbSwitchLoading.visibility = View.VISIBLE
                    fragment.binding.sbSwitchSock.visibility = View.INVISIBLE
                    fragment.binding.clUnableConnect.visibility = View.GONE
                    fragment.updateUI()
                }
                1 -> {
                    val tag = fragment.TAG
                    val point = Factory.makeJP(logCallConnected, this, null, tag, "loading状态:连接成功")
                    Conversions.intValue(
                        LogAspect.aspectOf().logAround(
                            `SockAtNewHomeFragment$initEvent$3$AjcClosure1`(
                                arrayOf<Any?>(this, tag, "loading状态:连接成功", point)
                            ).linkClosureAndJoinPoint(4096)
                        )
                    )
                    // Connected: the switch replaces the spinner and is enabled again, undoing a
                    // disable left by a failure.
                    fragment.binding.pbSwitchLoading.visibility = View.INVISIBLE
                    fragment.binding.sbSwitchSock.visibility = View.VISIBLE
                    fragment.binding.sbSwitchSock.isEnabled = true
                    fragment.binding.clUnableConnect.visibility = View.GONE
                    fragment.updateUI()
                }
                -1 -> {
                    val tag = fragment.TAG
                    val point = Factory.makeJP(logCallFailed, this, null, tag, "loading状态:连接失败")
                    Conversions.intValue(
                        LogAspect.aspectOf().logAround(
                            `SockAtNewHomeFragment$initEvent$3$AjcClosure5`(
                                arrayOf<Any?>(this, tag, "loading状态:连接失败", point)
                            ).linkClosureAndJoinPoint(4096)
                        )
                    )
                    fragment.binding.pbSwitchLoading.visibility = View.INVISIBLE
                    fragment.binding.sbSwitchSock.visibility = View.VISIBLE
                    // Failed: the switch stays visible but disabled, and the unable-to-connect
                    // panel appears.
                    fragment.binding.sbSwitchSock.isEnabled = false
                    fragment.binding.clUnableConnect.visibility = View.VISIBLE
                    fragment.updateUI()
                }
            }
        }
    }

    companion object {
        // Join point descriptions of the Log.i calls that LogAspect wraps
        private val logCallConnected: JoinPoint.StaticPart
        private val logCallConnecting: JoinPoint.StaticPart
        private val logCallFailed: JoinPoint.StaticPart

        init {
            // Runs once at class load, so every invocation shares these static parts.
            val factory = Factory("SockAtNewHomeFragment.kt", `SockAtNewHomeFragment$initEvent$3`::class.java)
            // All three describe the same static Log.i(String, String): int signature and differ
            // only in the last number.
            logCallConnected = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                152
            )
            logCallConnecting = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                163
            )
            logCallFailed = factory.makeSJP(
                "method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"),
                172
            )
        }

        /**
         * Only tag and msg are used; observer and thisJoinPoint are taken so that a closure can
         * pass its whole state.
         */
        @JvmStatic
        fun i_aroundBody0(observer: `SockAtNewHomeFragment$initEvent$3`, tag: String, msg: String, thisJoinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun i_aroundBody2(observer: `SockAtNewHomeFragment$initEvent$3`, tag: String, msg: String, thisJoinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun i_aroundBody4(observer: `SockAtNewHomeFragment$initEvent$3`, tag: String, msg: String, thisJoinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
