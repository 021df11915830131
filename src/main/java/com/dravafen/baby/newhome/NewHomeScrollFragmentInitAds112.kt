/*
 * Callback run with the ad fragment; it reads only the stored ad data and deletes the home ad
 * through the scroll fragment when can_close is 1.
 */
package com.dravafen.baby.newhome

import com.dravafen.baby.advertisement.AdvertisementAtNewHomeFragment
import com.dravafen.baby.advertisement.Data

/**
 * 广告可关闭时，关闭后删除首页广告
 */
internal class `NewHomeScrollFragment$initAds$1$1$2`(
    private val adInHomeBean: Data,
    private val scrollFragment: NewHomeScrollFragment
) :
    (AdvertisementAtNewHomeFragment) -> Unit {
    override fun invoke(it: AdvertisementAtNewHomeFragment) {
        // Any other can_close value leaves the ad in place.
        if (adInHomeBean.can_close == 1) {
            scrollFragment.deleteAds()
        }
    }
}
