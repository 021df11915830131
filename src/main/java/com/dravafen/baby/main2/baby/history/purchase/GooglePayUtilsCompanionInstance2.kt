/*
 * Factory function object whose every invoke builds a new GooglePayUtils.
 */
package com.dravafen.baby.main2.baby.history.purchase

internal object `GooglePayUtils$Companion$instance$2` : () -> GooglePayUtils {
    override fun invoke(): GooglePayUtils = GooglePayUtils()
}
