package com.dravafen.baby.widget

/**
 * @desc: type: TipBanner的类型
 */
interface TipBannerType
