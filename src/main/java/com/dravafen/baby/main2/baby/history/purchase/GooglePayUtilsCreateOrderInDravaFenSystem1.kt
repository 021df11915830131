/*
 * Handles the server reply to creating an order. On success it logs, stores the returned order id
 * on the shared GooglePayUtils and starts the Google Play connection and purchase; on failure it
 * sends a localized failure message to the pay callback and logs the error. Each Log call is
 * wrapped as an AspectJ join point, so LogAspect.logAround reaches the real Log.i or Log.e only
 * through the matching closure.
 */
package com.dravafen.baby.main2.baby.history.purchase

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class `GooglePayUtils$createOrderInDravaFenSystem$1` internal constructor(private val utils: GooglePayUtils) :
    BaseObserver<CreateGoogleOrderBean>() {

    public override fun onSuccess(value: CreateGoogleOrderBean) {
        // Log.i routed through LogAspect
        val point = Factory.makeJP(infoLogPart, this, null, "GooglePayUtils", "创建订单成功")
        // The closure's run indexes this exact order (observer, tag, message, join point), so
        // reordering breaks its casts.
        val args = arrayOf<Any>(this, "GooglePayUtils", "创建订单成功", point)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `GooglePayUtils$createOrderInDravaFenSystem$1$AjcClosure1`(args).linkClosureAndJoinPoint(4096)))
        // The id is stored before the connection starts, so it is already set when the purchase
        // steps run.
        utils.orderIdInDravaFen = value.data.id.toString()
        utils.startGooglePayConnectAndBuy()
    }

    public override fun onFail(e: ApiException) {
        // onPayCallback is optional; when it is null the failure is only logged.
        utils.onPayCallback?.onPayFailure(utils.mContext.getString(R.string.purchase_failed))
        // Log.e routed through LogAspect
        val error: Throwable = e
        val point = Factory.makeJP(errorLogPart, this, null, arrayOf<Any?>("GooglePayUtils", "创建订单失败", error))
        // Five slots here against four on success: the Throwable takes index 3 and the join point
        // moves to 4, as AjcClosure3 expects.
        val args = arrayOf<Any>(this, "GooglePayUtils", "创建订单失败", error, point)
        Conversions.intValue(LogAspect.aspectOf().logAround(
            `GooglePayUtils$createOrderInDravaFenSystem$1$AjcClosure3`(args).linkClosureAndJoinPoint(4096)))
    }

    companion object {
        private val infoLogPart: JoinPoint.StaticPart
        private val errorLogPart: JoinPoint.StaticPart

        /**
         * Static parts are built once when the class loads and shared by every observer; each
         * names the Log method signature the aspect sees.
         */
        init {
            val factory = Factory("GooglePayUtils.kt", `GooglePayUtils$createOrderInDravaFenSystem$1`::class.java)
            infoLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 107)
            errorLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 115)
        }

        /**
         * These bodies run only when LogAspect proceeds through a closure; they make the real Log
         * call and return its int.
         */
        @JvmStatic
        fun i_aroundBody0(observer: `GooglePayUtils$createOrderInDravaFenSystem$1`, tag: String, msg: String,
                          point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun e_aroundBody2(observer: `GooglePayUtils$createOrderInDravaFenSystem$1`, tag: String, msg: String,
                          tr: Throwable, point: JoinPoint): Int {
            return Log.e(tag, msg, tr)
        }
    }
}
