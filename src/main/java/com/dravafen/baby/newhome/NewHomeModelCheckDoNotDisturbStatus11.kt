/*
 * A no-argument callback that calls startActivity on the held activity, so each invoke launches
 * the intent again.
 */
package com.dravafen.baby.newhome

import android.content.Intent
import androidx.activity.ComponentActivity

//启动传入的 intent
internal class `NewHomeModel$checkDoNotDisturbStatus$1$1`(private val context:ComponentActivity,
                                                    private val intent: Intent):()->Unit{
    override fun invoke() {
        context.startActivity(intent)
    }
}
