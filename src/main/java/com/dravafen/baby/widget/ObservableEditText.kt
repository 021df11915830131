/*
 * Turns an EditText into an Observable of whether its trimmed text is non-empty. It emits once on
 * subscribe and again after each edit, and it hides anchorView whenever the text changes.
 */
package com.dravafen.baby.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.dravafen.baby.utils.str.StringUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class ObservableEditText(private val editText: EditText, private val anchorView: View, occupySpace: Boolean = true) {

    /**
     * Each subscription adds another TextWatcher to the EditText.
     */
    var observable: Observable<Boolean> = Observable.create { emitter: ObservableEmitter<Boolean> ->
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val trim = it.toString().trim()
                    emitter.onNext(trim.isNotEmpty())
                } ?: run {
                    emitter.onNext(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When occupySpace is true, INVISIBLE lets the anchor keep its layout space; when
                // false, GONE collapses it.
                if (occupySpace) {
                    anchorView.visibility = View.INVISIBLE
                } else {
                    anchorView.visibility = View.GONE
                }
            }

        })
        val text = editText.text
        // The starting value comes from the trimmed current text, so a subscriber gets a state
        // before any edit happens.
        emitter.onNext(text != null && StringUtil.isNotEmpty(text.toString().trim()))
    }
}
