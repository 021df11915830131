/*
 * A text view that reports its own visibility to an optional EditTextStatus controller: error()
 * when the view itself becomes VISIBLE, and normal() for any other value. Every visibility change
 * is logged with Log.i, including changes that come from ancestors. Each Log.i call goes through
 * LogAspect.aspectOf().logAround, which receives a closure holding this view, the tag, the message
 * and a join point built from a static part prepared once in the companion init. Running that
 * closure calls the matching i_aroundBody method, which does the Log.i, and Conversions.intValue
 * unboxes the advice's result before it is dropped.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.quaderix.aop.LogAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

class DravafenControlEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * When this is null, visibility changes are only logged.
     */
    var controller: EditTextStatus? = null

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Log.i runs through LogAspect's around advice
        val message = "onVisibilityChanged: $visibility ${hashCode()}"
        // The join point carries this view plus the tag and message as arguments, so the advice
        // can read them.
        val point = Factory.makeJP(visibilityLogPart, this, null, TAG, message)
        // The array slots must stay in the order view, tag, message, join point, because
        // AjcClosure1.run casts them by index.
        Conversions.intValue(
            LogAspect.aspectOf().logAround(
                `DravafenControlEditTextView$AjcClosure1`(arrayOf<Any?>(this, TAG, message, point))
                    .linkClosureAndJoinPoint(4096)
            )
        )
        // Ancestor visibility changes arrive here with changedView set to the ancestor; they are
        // logged above but never reach the controller.
        if (changedView == this) {
            if (visibility == VISIBLE) {
                val visibleMessage = "onVisibilityChanged: 视图可见"
                val visiblePoint = Factory.makeJP(visibleLogPart, this, null, TAG, visibleMessage)
                Conversions.intValue(
                    LogAspect.aspectOf().logAround(
                        `DravafenControlEditTextView$AjcClosure3`(arrayOf<Any?>(this, TAG, visibleMessage, visiblePoint))
                            .linkClosureAndJoinPoint(4096)
                    )
                )
                controller?.apply {
                    this.error()
                }
            } else {
                controller?.apply {
                    this.normal()
                }
            }
        }
    }

    companion object {
        private const val TAG = "DravafenControlEdit"
        private val visibilityLogPart: JoinPoint.StaticPart
        private val visibleLogPart: JoinPoint.StaticPart

        init {
            val factory = Factory("DravafenControlEditTextView.kt", DravafenControlEditTextView::class.java)
            visibilityLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"
                ), 16
            )
            visibleLogPart = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                    "int"
                ), 19
            )
        }

        @JvmStatic
        fun i_aroundBody0(view: DravafenControlEditTextView, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }

        @JvmStatic
        fun i_aroundBody2(view: DravafenControlEditTextView, tag: String, msg: String, point: JoinPoint): Int {
            return Log.i(tag, msg)
        }
    }
}
