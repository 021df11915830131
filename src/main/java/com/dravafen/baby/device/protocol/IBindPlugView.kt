/*
 * Callbacks a view receives through the phases of binding a plug.
 */
package com.dravafen.baby.device.protocol

interface IBindPlugView {
    fun onBindBefore()
    fun onBindStart()
    fun onBindError(errorType: Int)
    fun onBindSuccess()
    fun onBindStep(step: Int)
}
