/*
 * Lets a page-state view build its empty and failure messages from a subject word.
 */
package com.dravafen.baby.widget.loading

interface SetTextViewContent{
    fun setLoadEmptyTextContent(content:String)
    fun setLoadFailTextContent(content:String)
}
