package com.dravafen.baby.widget

interface VerCideListener {
    /**
     * 验证成功回调
     * @param content 验证通过后输入的验证码
     */
    fun onComplete(content: String)

    /**
     * Takes no argument, unlike onComplete, so no input text is passed.
     */
    fun onUnComplete()
}
