/*
 * Handles a tap on the clarity control of the camera home screen. While the camera controller
 * reports recording, it only logs and returns; otherwise it reads the device's stored settings and
 * opens an option dialog with three clarity levels. The log goes through LogAspect's around
 * advice, which gets a closure holding the listener, tag, message and a join point built from the
 * static part prepared once in the companion object; logInfo is the plain Log.i call.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravafen.baby.R
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.dialog.CommonOptionDialog
import com.dravafen.baby.dialog.OptionDataImpl
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

internal class CameraAtNewHomeFragmentInitListener9(private val fragment: CameraAtNewHomeFragment) : ((ConstraintLayout) -> Unit) {
    override fun invoke(it: ConstraintLayout) {
        // Returns before any dialog is built, so while recording a tap only writes the log line.
        if (fragment.cameraController.isRecording()) {
            // 日志经 LogAspect 输出
            val tag = fragment.TAG
            val point = Factory.makeJP(logStaticPart, this, null, tag, "正在录制中，不响应按钮点击操作")
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    `CameraAtNewHomeFragment$initListener$16$AjcClosure1`(arrayOf(this, tag, "正在录制中，不响应按钮点击操作", point))
                        .linkClosureAndJoinPoint(4096)
                )
            )
            return
        }

        //清晰度选择
        val optionData = DravafenGlobalViewModel.videoViewModel(fragment.cameraDevId!!).originSettingInfo
        val clarity = optionData?.clarity
        // Option values are 0, 1 and 2, and each is marked selected only when it equals the stored
        // clarity; for example, clarity 2 checks only the third option.
        val items = arrayListOf(
            OptionDataImpl(fragment.getString(R.string.auto),fragment.getString(R.string.str_auto_desc),0,clarity != null && clarity == 0),
            OptionDataImpl(fragment.getString(R.string.str_title_higher_picture_quality),fragment.getString(R.string.str_high_clarity_desc),1,clarity != null && clarity == 1),
            OptionDataImpl(fragment.getString(R.string.str_title_lower_picture_quality),fragment.getString(R.string.str_low_clarity_desc),2,clarity != null && clarity == 2))
        // A picked option is sent to the server and then to the camera (VideoClaritySelectAction).
        CommonOptionDialog(fragment.requireContext(),items, VideoClaritySelectAction(items, fragment)).showPopupWindow()
    }

    companion object {
        private val logStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CameraAtNewHomeFragment.kt", CameraAtNewHomeFragmentInitListener9::class.java)
            logStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"), 559)
        }

        fun logInfo(listener: CameraAtNewHomeFragmentInitListener9, tag: String, msg: String, point: JoinPoint): Int =
            Log.i(tag, msg)
    }
}
