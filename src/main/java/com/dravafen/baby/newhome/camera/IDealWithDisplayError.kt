/*
 * A single no-argument hook with no default body, so every implementer must supply it.
 */
package com.dravafen.baby.newhome.camera

interface IDealWithDisplayError {

    fun invoke()
}
