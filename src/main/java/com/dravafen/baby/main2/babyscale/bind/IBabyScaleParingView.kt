/*
 * Callbacks through which the pairing presenter drives the screen's bind states.
 */
package com.dravafen.baby.main2.babyscale.bind

interface IBabyScaleParingView {
    fun onBindStart()
    fun onBindRelation()
    fun onBindStop(isSuccess: Boolean)
    fun onShowBabyScalePage()
}
