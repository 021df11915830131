/*
 * Flat-map step that wraps each set-mute result string in a one-item Observable without changing
 * it.
 */
package com.dravafen.baby.newhome.camera

import io.reactivex.Observable
import io.reactivex.ObservableSource

object CameraControllerSetMuteMapper : (String) -> ObservableSource<out String> {
    override fun invoke(value: String): ObservableSource<out String> {
        return Observable.just(value)
    }
}
