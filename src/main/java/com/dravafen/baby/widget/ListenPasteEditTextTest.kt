/*
 * An AppCompatEditText that reports cut, paste and copy menu actions to lisenter before the
 * default handling runs.
 */
package com.dravafen.baby.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class ListenPasteEditTextTest : AppCompatEditText {

    var lisenter: ClipInterface? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * The callback fires before super, so the text and clipboard are still unchanged at that
     * moment. Other ids go straight to super, and super's result is always returned.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.cut -> {
                lisenter?.onCut()
            }
            android.R.id.paste -> {
                lisenter?.onPaste()
            }
            android.R.id.copy -> {
                lisenter?.onCopy()
            }
        }
        return super.onTextContextMenuItem(id)
    }

}
