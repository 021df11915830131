/*
 * Handles the outcome of switching the status of the scene at position. Loading always stops
 * first. An empty errorMsg means success: the status is written into owner.scenesList and the
 * scene goes to scenesModel. Any other errorMsg is shown to the user and addScenes(false) is
 * called.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.utils.UISafeObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class NewHomeScrollFragmentInitScenesError(
    private val owner: NewHomeScrollFragment,
    private val position: Int,
    private val status: Int
) : (Any?, String) -> Unit {
    override fun invoke(result: Any?, errorMsg: String) {
        owner.stopLoading()
        //errorMsg为空，表示执行成功
        if (errorMsg.isEmpty()) {
            // position must still be a valid index of owner.scenesList when this callback runs, or
            // this line throws IndexOutOfBoundsException.
            owner.scenesList[position].status = status
            owner.scenesModel.modifyVideoScenesAfterSwitchChange(owner.scenesList[position])
            owner.binding.swipeRefreshLayout.isRefreshing = true
            // Shows the refresh indicator for two seconds, then clears it on the main thread
            // through a UISafeObserver tied to owner.
            Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UISafeObserver.Factory.createSafeObserver(owner) {
                    owner.binding.swipeRefreshLayout.isRefreshing = false
                })
        } else {
            owner.showErrorMsg(errorMsg)
            owner.addScenes(false)
        }
    }
}
