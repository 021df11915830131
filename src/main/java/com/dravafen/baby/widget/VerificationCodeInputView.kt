/*
 * Builds a row of single-character input boxes for a numeric verification code and tells listener
 * whether every box is filled. Typing in any box runs the shared textWatcher, which moves focus to
 * the first empty box and then calls checkAndCommit to send onComplete with the joined code or
 * onUnComplete. A delete key in any box wipes all boxes and refocuses the first. A paste fills all
 * boxes at once only when the clipboard holds exactly box digits. The boxes are created in init,
 * and every method assumes child i is the i-th box, so the layout must hold only these children.
 */
package com.dravafen.baby.widget

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dravafen.baby.utils.ScreenUtils
import com.nordarel.baby.R

class VerificationCodeInputView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet),ClipInterface {

    /**
     * Receives onComplete with the full code once all boxes hold a character, and onUnComplete
     * otherwise; while null, results are dropped.
     */
    var listener:VerCideListener?=null
    /*        Vertificaton Input box quantitye   */
    private val box = 4

    /*     Vertificaton Input    */
    private val textWatcher = object : TextWatcher {
        // One watcher is shared by all boxes, so it cannot tell which box changed and rescans
        // every child instead.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                // A new character moves focus before the completeness check, so after the last box
                // is filled focus stays there because no box is empty.
                if (s.isNotEmpty()) {
                    /**
                     *  1.查找到空的focus
                     *  2.检查key完整性
                     */
                    focus()
                    checkAndCommit()
                } else {
                    // 不完整通知
                    listener?.onUnComplete()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     *  1.代替系统
     *  2.焦点获取
     *  3.输入限定
     *  4.退回无效
     *  5.完整检测
     */
    init {
        // Runs whenever any box gains or loses focus. When a box other than the first gains focus
        // while every box is still empty, focus is sent to the first box and the keyboard is
        // requested, so the code is always entered from the left. For example, tapping box 3 of an
        // empty row moves the cursor to box 0; once any box is filled, the tap is left alone.
        val focusChanageListener = View.OnFocusChangeListener { _, hasFocus ->
            var currentFocusPosition = 0
            var firstView: EditText? = null
            var showSystemKeyBoard = false
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                val editText = childAt as EditText
                editText.background = ContextCompat.getDrawable(context, R.drawable.selector_bottom_line_blue)
                if (editText.hasFocus()) {
                    currentFocusPosition = i
                }
                if (editText.text != null && editText.text.isNotEmpty()) {
                    showSystemKeyBoard = true
                }
                if (i == 0) {
                    firstView = editText
                }
            }
            if (hasFocus) {
                if (currentFocusPosition > 0) {
                    if (!showSystemKeyBoard && firstView != null) {
                        firstView.requestFocus()
                        showKeyboard(firstView)
                    }
                }
            }
        }

        // Any event with the delete key code, whether press or release, clears the whole row
        // rather than one character; returning false lets the box still handle the key itself.
        val keyListener = View.OnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_DEL -> backFocusClearAll()
            }
            false
        }
        // Creates exactly box children with ids 0 to box-1 in order; every later getChildAt lookup
        // relies on this order.
        for (i in 0 until box) {
            val editText: ListenPasteEditTextTest = ListenPasteEditTextTest(context)
            val ll = LayoutParams(ScreenUtils.dp2px(context, 50f), LayoutParams.WRAP_CONTENT)
            ll.gravity = Gravity.CENTER
            editText.layoutParams = ll
            //粘贴监听默认
            editText.lisenter = this
            //字体大小
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f)
            //暂时默认主色
            editText.setTextColor(ContextCompat.getColor(context, R.color.brand_color))
            editText.minHeight = ScreenUtils.dp2px(context, 50f)
            if (i != 0) {
                ll.leftMargin = ScreenUtils.dp2px(context, 12f)
            }
            if (i != box) {
                ll.rightMargin = ScreenUtils.dp2px(context, 12f)
            }
            editText.setOnKeyListener(keyListener)
            editText.background = ContextCompat.getDrawable(context, R.drawable.selector_bottom_line_blue)
            editText.setTextColor(ContextCompat.getColor(context, R.color.title_2))
            editText.gravity = Gravity.CENTER
            // The length filter of 1 keeps each box to one character, which is what lets
            // checkAndCommit treat a joined length of box as all boxes filled.
            editText.filters = arrayOf(InputFilter.LengthFilter(1))
            editText.inputType = (InputType.TYPE_CLASS_PHONE)
            editText.id = i
            editText.setEms(1)
            editText.addTextChangedListener(textWatcher)
            editText.onFocusChangeListener = focusChanageListener
            addView(editText, i)
        }
    }

    /*
    *   show keybord
    * */

    fun showKeyboard(editText: EditText) {
        // SHOW_IMPLICIT asks the input method to show itself without forcing it, so the system may
        // decline.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A clipboard value like "1234" is spread one digit per box. Each append fires textWatcher, so
     * the last one triggers onComplete("1234"). Anything shorter, longer or containing a non-digit
     * is ignored. A box already holding a character keeps it, since its length filter drops the
     * appended one.
     */
    override fun onPaste() {
        val copyAndCutText = getCutAndCopyText()
        if (isNumeric(copyAndCutText)) {
            if (copyAndCutText.length == box) {
                val childCount = this.childCount
                for (i in 0 until childCount) {
                    val childAt = this.getChildAt(i)
                    (childAt as EditText).append(copyAndCutText[i].toString())
                }
            }
        }
    }






    /*    屏幕宽度                   */
    private fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    /*    focus 修改background      */

    fun setBg(editText: EditText, focus: Boolean) {
        if (!focus) {
            editText.background = ContextCompat.getDrawable(context, R.drawable.layer_bottom_line_gray)
        } else {
            editText.background = ContextCompat.getDrawable(context, R.drawable.layer_bottom_line_blue)
        }
    }

    /*      focus 获取                 */

    private fun focus() {
        // Stops at the first empty box from the left; when all boxes are filled, focus stays where
        // it is.
        for (i in 0 until childCount) {
            val childAt = this.getChildAt(i)
            val editText = childAt as EditText
            if (editText.text.isEmpty()) {
                editText.requestFocus()
                return
            }
        }
    }

    /**
     * The characters typed so far, joined from the boxes left to right.
     */
    val code: String
        /**
         * JvmName gives this getter a different JVM name so it does not clash with the getCode()
         * function below; unlike that function, it reads every box without skipping empty ones.
         */
        @JvmName("codeValue") get() {
            val sb = StringBuilder()
            for (i in 0 until box) {
                sb.append((this.getChildAt(i) as EditText).text.toString())
            }
            return sb.toString()
        }

    /*    检查并且填充      */

    private fun checkAndCommit() {
        val sb = StringBuilder()
        for (i in 0 until box) {
            val childAt = this.getChildAt(i)
            val editText = childAt as EditText
            val text = editText.text.toString()
            if (text.isNotEmpty()) {
                sb.append(text)
            }
        }

        // Since each box holds at most one character, the joined length equals box only when all
        // boxes are filled; for example, "12" from two boxes gives 2 and onUnComplete.
        if (sb.length == box) {
            listener?.onComplete(sb.toString())
        } else {
            listener?.onUnComplete()
        }
    }


    /*   退格事件的监听                */

    fun backFocusClearAll() {
        // Focus is cleared from every box before the first box requests it. Each setText("") runs
        // textWatcher with empty text, which sends onUnComplete once per box.
        for (i in 0 until box) {
            val childAt = this.getChildAt(i)
            val editText = childAt as EditText
            editText.setText("")
            editText.clearFocus()
        }
        val childAt = this.getChildAt(0)
        childAt.requestFocus()

    }

    /*    判断一串字符串是否是数字          */

    private fun isNumeric(str: String?): Boolean {
        // Null or empty input returns false, so an empty clipboard never counts as numeric;
        // Character.isDigit also accepts Unicode digits outside 0-9.
        if (str == null || str.isEmpty()) {
            return false
        }
        val len = str.length

        for (i in 0 until len) {
            if (!Character.isDigit(str[i])) {
                return false
            }
        }
        return true
    }

    /*   获取剪切板文本                 */

    private fun getCutAndCopyText(): String {
        // Returns an empty string when there is no clip, the clip has no items, or its first item
        // has no text; only the first item is read.
        var cilpText = ""
        val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)
        val cilpboardManager = systemService as ClipboardManager
        if (cilpboardManager.hasPrimaryClip()) {
            if (cilpboardManager.primaryClip!!.itemCount > 0) {
                val text = cilpboardManager.primaryClip!!.getItemAt(0).text
                if (text != null) {
                    cilpText = text.toString()
                }
            }
        }
        return cilpText
    }

    override fun onCopy() {

    }

    override fun onCut() {

    }





    /**
     * Skips empty boxes, so boxes holding "1", "", "3", "" give "13" and the gap positions are
     * lost.
     */
    fun getCode(): String {

        val sb = StringBuilder()

        for (i in 0 until box) {
            val childAt = this.getChildAt(i)
            val editText = childAt as EditText
            val text = editText.text.toString()
            if (text.isNotEmpty()) {
                sb.append(text)
            }
        }

        return sb.toString()
    }
   /**
    * Drops focus from every box first, then gives each box the blue bottom-line background.
    */
   fun setFillStatus(isFill: Boolean) {
        for (i in 0 until box) {
            (getChildAt(i) as EditText).clearFocus()

        }
        for(i in 0 until box){
            (getChildAt(i) as EditText).background = ContextCompat.getDrawable(context, R.drawable.layer_bottom_line_blue)
        }
    }








    /**
     * Empties and unfocuses every box. As with backFocusClearAll, each setText runs textWatcher
     * and sends onUnComplete, but no box is refocused afterwards.
     */
    fun clearCode() {
        for (i in 0 until box) {
            val childAll = getChildAt(i) as EditText
            childAll.setText("")
            childAll.clearFocus()
        }
    }
}
