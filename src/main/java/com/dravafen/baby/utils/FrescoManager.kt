package com.dravafen.baby.utils

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * Starts the Fresco image pipeline once for the whole app.
 */
class FrescoManager {
    companion object {
        fun initFresco(context: Context) {
            if (!Fresco.hasBeenInitialized()) {
                Fresco.initialize(context)
            }
        }
    }
}
