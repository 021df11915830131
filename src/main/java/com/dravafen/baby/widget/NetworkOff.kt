package com.dravafen.baby.widget

/**
 * 网络断开
 */
object NetworkOff : TipBannerType
