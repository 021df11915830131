/*
 * Reacts to Google Play Billing connection events for GooglePayUtils by updating
 * outer.isClientInit and logging each event through LogAspect's around advice. After a successful
 * setup it queries product details; on a disconnect or a failed setup it reports a purchase
 * failure through outer.onPayCallback. The companion builds the static join-point descriptions
 * once. Its two log methods are what the closures call when the advice proceeds.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.dravafen.baby.R
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class PayConnectionListener(private val outer: GooglePayUtils) : BillingClientStateListener {
    companion object {
        /**
         * Assigned by initStaticParts in the companion init, so both are set before either
         * callback can use them.
         */
        private lateinit var disconnectedPart: JoinPoint.StaticPart
        private lateinit var setupFinishedPart: JoinPoint.StaticPart

        init {
            initStaticParts()
        }

        // Static parts describing the two Log.i call sites handed to LogAspect
        private fun initStaticParts() {
            val factory = Factory("GooglePayUtils.kt", PayConnectionListener::class.java)
            disconnectedPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 139)
            setupFinishedPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 144)
        }

        fun logDisconnected(listener: PayConnectionListener, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        fun logSetupFinished(listener: PayConnectionListener, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }

    override fun onBillingServiceDisconnected() {
        outer.isClientInit = false
        // A fresh join point per call carries this listener, plus the tag and method name as its
        // arguments.
        val joinPoint = Factory.makeJP(disconnectedPart, this, null, "GooglePayUtils", "onBillingServiceDisconnected")
        val args = arrayOf<Any?>(this, "GooglePayUtils", "onBillingServiceDisconnected", joinPoint)
        // The closure holds args as its state and is what the aspect's advice proceeds into. The
        // Log.i result it returns is unboxed and dropped.
        Conversions.intValue(LogAspect.aspectOf().logAround(LogDisconnectedClosure(args).linkClosureAndJoinPoint(4096)))
        val callback = outer.onPayCallback
        // With no callback registered, a disconnect is only logged.
        if (callback != null) {
            callback.onPayFailure(outer.mContext.getString(R.string.purchase_failed))
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val msg = "onBillingSetupFinished：" + billingResult.responseCode
        val joinPoint = Factory.makeJP(setupFinishedPart, this, null, "GooglePayUtils", msg)
        val args = arrayOf<Any?>(this, "GooglePayUtils", msg, joinPoint)
        Conversions.intValue(LogAspect.aspectOf().logAround(LogSetupFinishedClosure(args).linkClosureAndJoinPoint(4096)))
        // Only an OK response marks the client ready and fetches product details. Every other code
        // leaves isClientInit unchanged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            outer.isClientInit = true
            outer.queryProductDetails()
        } else {
            // 失败回调
            val callback = outer.onPayCallback
            callback?.onPayFailure(outer.mContext.getString(R.string.purchase_failed))
        }
    }
}
