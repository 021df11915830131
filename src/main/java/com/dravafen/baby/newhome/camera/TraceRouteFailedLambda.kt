/*
 * The traceroute failure handler appends the code and reason to the shared buffer, then logs all
 * the collected text as a warning.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log

internal class TraceRouteFailedLambda(private val sb: StringBuilder) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, reason: String) {
        sb.append("\ntraceroute failed.code:${code}, reason:$reason")
        Log.w("CameraController", "traceRoute: $sb")
    }
}
