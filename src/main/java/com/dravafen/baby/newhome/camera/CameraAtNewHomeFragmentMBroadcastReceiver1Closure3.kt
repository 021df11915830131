/*
 * Closure for the set_mute log: run ignores its argument, reads receiver, tag, message and join
 * point from state in that order, calls logSetMute and boxes the returned int.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.internal.Conversions

class CameraAtNewHomeFragmentMBroadcastReceiver1Closure3(args: Array<out Any?>) : AroundClosure(args) {
	override fun run(args: Array<out Any>): Any {
		val state = this.state
		return Conversions.intObject(CameraAtNewHomeFragmentMBroadcastReceiver1.logSetMute(state[0] as CameraAtNewHomeFragmentMBroadcastReceiver1, state[1] as String, state[2] as String, state[3] as JoinPoint))
	}
}
