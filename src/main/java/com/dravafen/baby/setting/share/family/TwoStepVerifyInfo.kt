package com.dravafen.baby.setting.share.family

// 数据类
data class TwoStepVerifyInfo(
    val code: Int,
    val data: TwoStepVerifyInfoBean,
    val msg: String
)
