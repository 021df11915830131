/*
 * Emits a CheckBox's checked state on subscribe and on every change; each subscription replaces
 * the box's single change listener.
 */
package com.dravafen.baby.widget

import android.widget.CheckBox
import io.reactivex.Observable

class ObservableCheckBox(private val checkBox: CheckBox) {

    var observable: Observable<Boolean> = Observable.create<Boolean> {
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            it.onNext(isChecked)
        }
        it.onNext(checkBox.isChecked)
    }

}
