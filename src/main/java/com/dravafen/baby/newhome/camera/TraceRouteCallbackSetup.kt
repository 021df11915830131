/*
 * Registers success, update and failure handlers on a traceroute callback. All three share one
 * StringBuilder, so progress text builds up and is logged when the run ends.
 */
package com.dravafen.baby.newhome.camera

import com.wandroid.traceroute.SimpleTraceRouteCallback

internal class TraceRouteCallbackSetup(private val sb: StringBuilder) : Function1<SimpleTraceRouteCallback, Unit> {
    override fun invoke(callback: SimpleTraceRouteCallback) {
        callback.success(TraceRouteSuccessLambda(sb))
        callback.update(TraceRouteUpdateLambda(sb))
        callback.failed(TraceRouteFailedLambda(sb))
    }
}
