// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.utils

import java.util.TimeZone

/** The phone's time zone, which a newly activated device takes. */
object TimeZoneUtil {
    val timeZone: String get() = TimeZone.getDefault().id

    @JvmName("timeZoneId")
    fun getTimeZone(): String = timeZone
}
