package com.dravafen.baby.newhome

import android.util.Log

internal class DeleteAdsErrorSubscriber constructor(private val model: NewHomeModel) :
    Function1<Throwable, Unit> {

    /**
     * A failed delete is only logged; adsHasRequest keeps its value.
     */
    override fun invoke(e: Throwable) {
        Log.e(model.TAG, "删除广告失败", e)
    }
}
