/*
 * Click helpers for views: a debounced click listener, plus a way to set one listener on each view
 * a ConstraintLayout group references. Debounce state sits in two file-level fields shared by all
 * views, so it tracks only the last view clicked.
 */
package com.dravafen.baby.utils

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

private var viewHash: Int? = null
private var clickTime = 0L

// Ignores repeated clicks on the same view within 600 ms
fun <T : View> T.onClick(
    onCLickListener: (T) -> Unit
) {
    setOnClickListener {
        when {
            viewHash == null -> {
                viewHash = this.hashCode()
                clickTime = System.currentTimeMillis()
                onCLickListener(this)
            }

            // A second click on the same view within 600 ms is dropped without resetting the
            // timer.
            viewHash != null && this.hashCode() == viewHash ->
            {
                if (System.currentTimeMillis() - clickTime > 600) {
                    onCLickListener(this)
                    clickTime = System.currentTimeMillis()
                }
            }

            // A different view fires at once and becomes the tracked one, so alternating views are
            // not debounced against each other.
            viewHash != this.hashCode() -> {
                viewHash = this.hashCode()
                clickTime = System.currentTimeMillis()
                onCLickListener(this)
            }
        }
    }
}

// The same debounced click, with the view as the receiver of the block
@JvmName("onClickWithReceiver")
fun <T : View> onClick(view: T, onCLickListener: T.() -> Unit) {
    view.onClick { it.onCLickListener() }
}

fun Group.setAllOnClickListener(binding: ViewBinding, listener: View.OnClickListener) {
    for (id in referencedIds) {
        binding.root.findViewById<View>(id).setOnClickListener(listener)
    }
}
