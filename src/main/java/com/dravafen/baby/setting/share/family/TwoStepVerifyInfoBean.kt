/*
 * Carries two fields of a two-step verification payload: code_email and login_verify.
 */
package com.dravafen.baby.setting.share.family

data class TwoStepVerifyInfoBean(
    val code_email: String,
    val login_verify: Int
)
