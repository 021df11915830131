package com.calverex.smart.camera.panelimpl.mvvm

import androidx.lifecycle.ViewModel

/**
 * Base of the panel's view models; a screen keeps one through ViewModelProvider, and onCleared
 * runs when the screen is gone for good.
 */
abstract class BaseViewModel : ViewModel()
