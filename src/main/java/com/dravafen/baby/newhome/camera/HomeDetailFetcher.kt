/*
 * Builds the home-detail stream from the stored home id through the shared home-detail view model,
 * turning any error into an empty HomeBean.
 */
package com.dravafen.baby.newhome.camera

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.home.sdk.bean.HomeBean

import io.reactivex.ObservableSource

object HomeDetailFetcher : (Boolean) -> ObservableSource<out HomeBean> {
    /**
     * The Boolean argument is not used; every call reads the id afresh.
     */
    override fun invoke(ignored: Boolean): ObservableSource<out HomeBean> {
        val homeDetailViewModel = DravafenGlobalViewModel.homeDetailViewModel()
        val tuyaHomeId = SPUtils.getLong("TUYA_HOME_ID")
        return homeDetailViewModel.getHomeDetailByFunction(tuyaHomeId)
            .onErrorResumeNext(HomeDetailFallback())
    }
}
