/*
 * The traceroute success handler appends a finish marker to the shared buffer and logs all the
 * collected text; the result object is never read.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.wandroid.traceroute.TraceRouteResult

internal class TraceRouteSuccessLambda(private val sb: StringBuilder) : Function1<TraceRouteResult, Unit> {
    override fun invoke(it: TraceRouteResult) {
        sb.append("\ntraceroute finish")
        Log.i("CameraController", "traceRoute: $sb")
    }
}
