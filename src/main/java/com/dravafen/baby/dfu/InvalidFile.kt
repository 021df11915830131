/*
 * Singleton stage in the DfuProgress hierarchy that carries no data.
 */
package com.dravafen.baby.dfu

object InvalidFile : DfuProgress()
