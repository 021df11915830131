/*
 * Delivers a snapshot result as a non-null string; implementers must override it.
 */
package com.dravafen.baby.newhome.camera

interface ICameraSnapshotCallback {

    fun onSnapshotResultCallback(data: String)
}
