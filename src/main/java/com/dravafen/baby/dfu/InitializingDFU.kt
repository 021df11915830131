/*
 * Singleton stage set while the device is being switched into DFU mode.
 */
package com.dravafen.baby.dfu

object InitializingDFU : DfuProgress()
