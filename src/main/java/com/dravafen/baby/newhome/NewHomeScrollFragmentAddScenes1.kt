/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.dravafen.baby.newhome

internal object `NewHomeScrollFragment$addScenes$1` : () -> Unit {
    override fun invoke() {}
}
