/*
 * Sealed root of the firmware update stages that DfuState.InProgress carries.
 */
package com.dravafen.baby.dfu

sealed class DfuProgress {

}
