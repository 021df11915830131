/*
 * Callbacks for a video view bind flow: before, start, numbered steps, error codes, success.
 */
package com.dravafen.baby.video

interface IBindVideoView {

    fun onBindBefore()

    fun onBindStart()

    fun onBindStep(step: Int)

    fun onBindError(errorType: Int)

    fun onBindSuccess()

}
