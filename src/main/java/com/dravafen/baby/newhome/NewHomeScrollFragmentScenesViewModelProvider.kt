/*
 * Singleton supplier that returns DravafenGlobalViewModel.sceneViewModel() wherever a () ->
 * ScenesViewModel is expected.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.newhome.scenes.ScenesViewModel

internal object NewHomeScrollFragmentScenesViewModelProvider : () -> ScenesViewModel {
    /**
     * Delegates to DravafenGlobalViewModel.sceneViewModel on every call.
     */
    override fun invoke(): ScenesViewModel {
        return DravafenGlobalViewModel.sceneViewModel()
    }
}
