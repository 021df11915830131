/*
 * Singleton progress stage set when the firmware update is aborted.
 */
package com.dravafen.baby.dfu

object Aborted : DfuProgress()
