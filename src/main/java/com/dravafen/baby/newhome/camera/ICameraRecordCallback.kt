/*
 * Reports outcomes of starting and stopping a camera recording and the AddWater step; every method
 * defaults to a no-op.
 */
package com.dravafen.baby.newhome.camera

interface ICameraRecordCallback {
    /**
     *  摄像头做录像调用start -> 这儿会响应回调
     */
    fun onStartRecordSuccess() {}

    /**
     * 摄像头录像调用start失败
     */
    fun onStartRecordFailure() {}

    fun onStopRecordFailure() {}

    /**
     * @param data 录像的路径
     */
    fun onStopRecordSuccess(data: String?) {}

    fun onAddWaterStart() {}

    fun onAddWaterFinish() {}

}
