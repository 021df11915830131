/*
 * Top-level state: Idle before anything starts, otherwise InProgress carrying a DFU stage.
 */
package com.dravafen.baby.dfu

sealed class DfuState {
    object Idle: DfuState()
    data class InProgress(val status: DfuProgress): DfuState()
}
