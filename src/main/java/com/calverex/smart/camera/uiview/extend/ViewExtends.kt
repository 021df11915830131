/*
 * Adds extension shortcuts on View for setting and reading visibility, toggling the selected
 * state, dimming disabled views and checking whether an attached Animation is running.
 */
package com.calverex.smart.camera.uiview.extend

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 是否可见
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.visibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.enableWithGray(enable: Boolean) {
    isEnabled = enable
    // Disabled views are drawn at half opacity.
    alpha = if (enable) 1f else 0.5f
}

fun View.selectReverse() {
    isSelected = !isSelected
}

/**
 * @return true 表示有动画在进行, false 则表示没有
 */
fun View.isAnimationRunning(): Boolean {
    // A view with no animation counts as not running, and so does one whose animation has not
    // started yet or has already ended.
    return animation?.let {
        it.hasStarted() && !it.hasEnded()
    } ?: false
}
