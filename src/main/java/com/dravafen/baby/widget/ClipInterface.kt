/*
 * Declares three callbacks, for cut, paste and copy.
 */
package com.dravafen.baby.widget

interface ClipInterface {
    /**
     * 剪切方法
     */
    fun onCut()

    /**
     * 粘贴方法
     */
    fun onPaste()

    /**
     * 复制方法
     */
    fun onCopy()

}
