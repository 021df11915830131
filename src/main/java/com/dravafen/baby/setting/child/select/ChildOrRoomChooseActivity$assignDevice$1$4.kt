/*
 * Observer for a BaseResponse request, with ChildOrRoomChooseActivity as its lifecycle owner. On
 * success it passes the selected child id and bean to onReAssignSuccess. On failure it logs the
 * child id through LogAspect, reports a diagnosis result chosen by device type, stops loading and
 * shows the error text. The companion builds the log's static join point once, when the class
 * loads. logInfo0 is the plain Log.i call that AjcClosure1 reaches when the aspect proceeds.
 */
package com.dravafen.baby.setting.child.select

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.diagnosis.DiagnosisModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 分配设备观察者
 */
class `ChildOrRoomChooseActivity$assignDevice$1$4`(private val activity: ChildOrRoomChooseActivity, private val selectChildId: String?, private val childBean: ChildBean?) : UISafeBaseObserver<BaseResponse, LifecycleOwner>(activity){
    override fun onSuccess(t: BaseResponse?) {
        // Both !! assertions throw NullPointerException if the observer was built with a null
        // child id or a null bean.
        activity.onReAssignSuccess(selectChildId!!, childBean!!)
    }

    override fun onFail(e: ApiException?) {
        val tag = activity.TAG
        val message = "分配失败：当前选中孩子Id:$selectChildId"
        // Log.i routed through LogAspect
        val joinPoint = Factory.makeJP(logJoinPoint0, this, null, tag, message)
        Conversions.intValue(LogAspect.aspectOf().logAround(`ChildOrRoomChooseActivity$assignDevice$1$4$AjcClosure1`(arrayOf<Any?>(this, tag, message, joinPoint))
                .linkClosureAndJoinPoint(4096)))
        // Types 1, 6 and 13 report 431, and types 2, 3 and 8 report 432, both with first argument
        // 43 and false. Any other type reports nothing.
        if (activity.deviceType == 1 || activity.deviceType == 6 || activity.deviceType == 13) {
            DiagnosisModel.getInstance().appAssign(43, 431, false)
        } else if (activity.deviceType == 2 || activity.deviceType == 3 || activity.deviceType == 8) {
            DiagnosisModel.getInstance().appAssign(43, 432, false)
        }
        activity.stopLoading()
        // A null exception gives showErrorMsg a null message.
        activity.showErrorMsg(if ((e == null)) null else e.getDisplayMessage())
    }

    companion object {
        private val logJoinPoint0: JoinPoint.StaticPart

        init {
            val factory = Factory("ChildOrRoomChooseActivity.kt", `ChildOrRoomChooseActivity$assignDevice$1$4`::class.java)
            logJoinPoint0 = factory.makeSJP("method-call",
                    factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 386)
        }

        @JvmStatic
        fun logInfo0(observer: `ChildOrRoomChooseActivity$assignDevice$1$4`, tag: String, msg: String, joinPoint: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
