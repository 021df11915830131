/*
 * Observes a camera-deletion request for VideoSettingActivity and keeps the activity's loading
 * indicator shown from request start until success or failure. On success it shows a toast, posts
 * events to refresh the device list and the multi-video view, and opens NewHomeActivity 500 ms
 * later. On failure it logs through LogAspect and shows a toast with the error's display message.
 * The companion object builds the join-point description once and holds the body that makes the
 * actual Log.e call.
 */
package com.dravafen.baby.main2.video.setting.newset

import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.event.RefreshDeviceListEvent
import com.dravafen.baby.event.RefreshMultiVideoEvent
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

class RealToDeleteCameraCallback(private val activity: VideoSettingActivity, private val context: Context) :
    UISafeBaseObserver<Boolean, LifecycleOwner>(activity) {
    override fun onRequestStart() {
        super.onRequestStart()
        activity.startLoading()
    }

    override fun onSuccess(t: Boolean) {
        activity.stopLoading()

        ToastUtil.showMsg(AppContext.getAppContext().getString(R.string.deleted_successfully))
        EventBus.getDefault().post(RefreshDeviceListEvent())
        EventBus.getDefault().post(RefreshMultiVideoEvent())
        // The !! requires this callback to run on a thread that has a looper; on any other thread
        // it throws.
        Handler(Looper.myLooper()!!).postDelayed({ NewHomeActivity.start(context) }, 500)
    }

    override fun onFail(e: ApiException?) {
        activity.stopLoading()
        val tag = activity.TAG
        val msg = "onFail: 删除设备报错"
        // Log.e is routed through LogAspect around advice
        val point = Factory.makeJP(ajcStaticPart0, this, null, arrayOf<Any?>(tag, msg, e))
        // The slot order must match the casts in RealToDeleteCameraAjcClosure1.run: callback, tag,
        // message, throwable, join point.
        val args = arrayOf<Any?>(this, tag, msg, e, point)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(RealToDeleteCameraAjcClosure1(args).linkClosureAndJoinPoint(4096))
        )
        ToastUtil.showMsg(e?.displayMessage)
    }

    companion object {
        private val ajcStaticPart0: JoinPoint.StaticPart

        init {
            val factory = Factory("VideoSettingActivity.kt", RealToDeleteCameraCallback::class.java)
            // Describes a call to Log.e(String, String, Throwable) that returns an int. It is
            // built once, when the class is initialised, and reused for every failure's join
            // point.
            ajcStaticPart0 = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "e", "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"
                ), 593
            )
        }

        @JvmStatic
        fun e_aroundBody0(callback: RealToDeleteCameraCallback?, tag: String?, msg: String?, tr: Throwable?, point: JoinPoint?): Int {
            return Log.e(tag, msg, tr)
        }
    }
}
