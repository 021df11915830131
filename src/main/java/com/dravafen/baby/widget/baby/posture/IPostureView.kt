/*
 * Contract for posture widgets: render an online state with a posture code, or a no-data
 * placeholder.
 */
package com.dravafen.baby.widget.baby.posture

interface IPostureView {

    fun showPosture(isOnline: Boolean, posture: Int)

    fun showNoValue()
}
