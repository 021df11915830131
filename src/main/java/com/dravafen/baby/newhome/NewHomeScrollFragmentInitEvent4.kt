/*
 * Reacts to changes in a nullable list of ChildBean. Each call first logs that the owner's
 * LiveData saw a device change for owner.childId. A null list then gets a second log and
 * owner.resetData(false), and any other list gets resetData(true). Both logs go through LogAspect,
 * and each has its own static part and closure. Closure1 ends in logInfo and Closure3 ends in
 * logInfo2, and both of those call Log.i.
 */
package com.dravafen.baby.newhome

import android.util.Log
import com.dravafen.baby.bean.ChildBean
import com.quaderix.aop.LogAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 监听孩子设备列表的变化
 */
internal class NewHomeScrollFragmentInitEvent4(private val owner: NewHomeScrollFragment) :
    (List<ChildBean>?) -> Unit {

    override fun invoke(children: List<ChildBean>?) {
        val tag = owner.TAG
        val msg =
            "孩子:${owner.childId}所在页面的LiveData监听到孩子设备信息发生了变动(可能是其他孩子的设备信息变动), 进行设备数量变化比对"
        // 日志经由LogAspect切面输出
        val point = Factory.makeJP(changeLogStaticPart, this, null, tag, msg)
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                NewHomeScrollFragmentInitEvent4Closure1(arrayOf<Any?>(this, tag, msg, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        // Only null counts as missing, so an empty list still takes the resetData(true) branch.
        if (children == null) {
            val emptyTag = owner.TAG
            val emptyMsg = "孩子设备信息为空!!!"
            val emptyPoint = Factory.makeJP(emptyLogStaticPart, this, null, emptyTag, emptyMsg)
            Conversions.intValue(
                LogAspect.aspectOf().logAround(
                    NewHomeScrollFragmentInitEvent4Closure3(arrayOf<Any?>(this, emptyTag, emptyMsg, emptyPoint))
                        .linkClosureAndJoinPoint(4096)
                )
            )
            // The list itself is never passed on, and resetData learns only whether it was null.
            owner.resetData(false)
        } else {
            owner.resetData(true)
        }
    }

    companion object {
        private val changeLogStaticPart: JoinPoint.StaticPart
        private val emptyLogStaticPart: JoinPoint.StaticPart

        /**
         * Both static parts come from one Factory and differ only in the number given to makeSJP,
         * so each of the two log sites gets its own join-point description.
         */
        init {
            val factory = Factory("NewHomeScrollFragment.kt", NewHomeScrollFragmentInitEvent4::class.java)
            changeLogStaticPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"
                ), 166
            )
            emptyLogStaticPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"
                ), 168
            )
        }

        /**
         * Called from NewHomeScrollFragmentInitEvent4Closure1 for the change message.
         */
        @JvmStatic
        fun logInfo(self: NewHomeScrollFragmentInitEvent4, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        /**
         * Called only from NewHomeScrollFragmentInitEvent4Closure3 for the null-list message, and
         * its body matches logInfo.
         */
        @JvmStatic
        fun logInfo2(self: NewHomeScrollFragmentInitEvent4, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }

}
