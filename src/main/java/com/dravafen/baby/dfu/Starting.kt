/*
 * Singleton stage that the listener's start() sets before any library event arrives.
 */
package com.dravafen.baby.dfu

object Starting : DfuProgress()
