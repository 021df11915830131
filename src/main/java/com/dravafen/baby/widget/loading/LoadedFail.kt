/*
 * Inflates the load-failure layout and calls a caller-supplied action when its retry text is
 * clicked.
 */
package com.dravafen.baby.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dravafen.baby.utils.onClick
import com.nordarel.baby.R

class LoadedFail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Read at click time, so it can be set or replaced after construction, and a null value makes
     * the click do nothing.
     */
    var callback: (() -> Unit)? = null

    private val tvRetry: AppCompatTextView

    init {
        inflate(context, R.layout.layout_page_loaded_fail, this)
        tvRetry = findViewById(R.id.tv_retry_load)
        tvRetry.onClick {
            callback?.invoke()
        }

    }

}
