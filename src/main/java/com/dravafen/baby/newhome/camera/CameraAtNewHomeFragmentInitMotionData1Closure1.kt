/*
 * Closure for the alarm-list failure log: run ignores its argument, reads observer, tag, message,
 * throwable and join point from state in that order, calls logError and boxes its int.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class CameraAtNewHomeFragmentInitMotionData1Closure1(args: Array<out Any?>) : AroundClosure(args) {
	override fun run(args: Array<out Any>): Any {
		val state = this.state
		return Conversions.intObject(CameraAtNewHomeFragmentInitMotionData1.logError(state[0] as CameraAtNewHomeFragmentInitMotionData1, state[1] as String, state[2] as String, state[3] as Throwable?, state[4] as JoinPoint))
	}
}
