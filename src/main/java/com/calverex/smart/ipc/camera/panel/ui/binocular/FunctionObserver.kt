/*
 * Wraps a lambda as a lifecycle Observer, passing each changed value to it.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val observe: (data: T) -> Unit) : Observer<T> {
    override fun onChanged(data: T) {
        observe(data)
    }
}
