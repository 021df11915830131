/*
 * Inflates the fixed empty-result layout into a vertical linear layout, with no other behaviour.
 */
package com.dravafen.baby.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nordarel.baby.R

class LoadedNoData @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_page_loaded_nodata, this)
    }
}
