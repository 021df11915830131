/*
 * Reacts to station info. A status of 0 logs an offline notice through LogAspect and calls
 * updateStatus(-1) on the view model; a null bean or any other status does nothing. The log goes
 * through a join point and a closure that holds the lambda, tag, message and join point.
 */
package com.dravafen.baby.newhome.baby4.model

import android.util.Log

import com.dravafen.baby.bean.StationInfoBean
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class InitFragmentLambda(private val viewModel: StationBabyRunningViewModel) : (StationInfoBean.DataBean?) -> Unit{
    override fun invoke(it: StationInfoBean.DataBean?) {
        it?.let {
            // Only 0 is handled; for example, status 1 skips both the log and updateStatus.
            if(it.status == 0){
                val msg = "基站离线,Baby显示离线页面"
                val point = Factory.makeJP(ajcTjp0, this, null, TAG, msg)
                Conversions.intValue(LogAspect.aspectOf().logAround(
                    InitFragmentLambdaAjcClosure1(arrayOf<Any?>(this, TAG, msg, point)).linkClosureAndJoinPoint(4096)))
                viewModel.updateStatus(-1)
            }
        }
    }

    companion object {
        private const val TAG = "StationBabyRunningViewModel"

        // Join point for the Log.i call that is routed through LogAspect
        private val ajcTjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("StationBabyRunningViewModel.kt", InitFragmentLambda::class.java)
            ajcTjp0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 102)
        }

        /**
         * Called from InitFragmentLambdaAjcClosure1.run; lambda and point are not used.
         */
        @JvmStatic
        fun logInfo(lambda: InitFragmentLambda, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
