/*
 * Receives the alarm message list for the camera home screen and shows at most three or four
 * alarms, depending on screen height. When more alarms exist than fit, a footer that opens the
 * playback page is added once; with no alarms the empty view is shown. onSuccess refills the
 * fragment's alarmMsgList in place and refreshes the adapter. onFail only logs the ApiException
 * through LogAspect, using the closure defined alongside, which calls logError.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.layout.databinding.LayoutFooterLearnMoreBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.net.exception.ApiException
import com.calverex.smart.sdk.bean.message.MessageBean
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class CameraAtNewHomeFragmentInitMotionData1(private val fragment: CameraAtNewHomeFragment) :
    UISafeBaseObserver<List<MessageBean>, LifecycleOwner>(fragment) {

    override fun onSuccess(alarmList: List<MessageBean>) {
        // Screens at most 785 dp tall show 3 items and taller ones show 4; with 10 alarms on a 700
        // dp screen, only the first 3 are kept.
        val size = if (DisplayUtil.getScreenDPHeight(AppContext.getAppContext()) <= 785) 3 else 4
        // Cleared first so each result replaces the previous entries instead of being appended to
        // them.
        fragment.alarmMsgList.clear()
        val dataSize = alarmList.size
        if (dataSize > size) {
            fragment.alarmMsgList.addAll(alarmList.subList(0, size))
        } else {
            fragment.alarmMsgList.addAll(alarmList)
        }
        fragment.detectionAlarmAdapter?.notifyDataSetChanged()
        if (fragment.alarmMsgList.isEmpty()) {
            fragment.showEmptyView(0)
        } else {
            fragment.binding.rvList.visibility = View.VISIBLE
            fragment.binding.llEmpty.visibility = View.GONE
        }
        if (alarmList.isNotEmpty() && alarmList.size > size) {
            // hasFooterLayout keeps later results from adding a second footer; if the adapter is
            // null, the comparison is false and no footer is added.
            if (fragment.detectionAlarmAdapter?.hasFooterLayout() == false) {
                val footerViewBinding = LayoutFooterLearnMoreBinding.inflate(fragment.layoutInflater)
                // 跳转SDCard回放
                footerViewBinding.root.onClick(CameraAtNewHomeFragmentInitMotionData1OnSuccess1(fragment))
                fragment.detectionAlarmAdapter?.addFooterView(footerViewBinding.root)
            }
        }
    }

    override fun onFail(e: ApiException?) {
        // 日志经 LogAspect 输出
        val tag = fragment.TAG
        val throwable: Throwable? = e
        // The exception may be null; it is stored at index 3 of the closure's state and passed on
        // to Log.e unchanged.
        val point = Factory.makeJP(logStaticPart, this, null,
            arrayOf<Any?>(tag, "onFail: 获取报警列表(SDCard)报错", throwable))
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                CameraAtNewHomeFragmentInitMotionData1Closure1(arrayOf(this, tag, "onFail: 获取报警列表(SDCard)报错", throwable, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
    }

    companion object {
        private val logStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CameraAtNewHomeFragment.kt", CameraAtNewHomeFragmentInitMotionData1::class.java)
            logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                    "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 815)
        }

        fun logError(observer: CameraAtNewHomeFragmentInitMotionData1, tag: String, msg: String, e: Throwable?,
                     point: JoinPoint): Int = Log.e(tag, msg, e)
    }
}
