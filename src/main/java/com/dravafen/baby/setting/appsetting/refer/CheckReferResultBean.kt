/*
 * Holds a response made of a code, a message and an optional data object with two review flags
 * kept as strings.
 */
package com.dravafen.baby.setting.appsetting.refer

class CheckReferResultBean {
    var code: Int = 0
    var data: CheckReferBean? = null
    var msg: String = ""
    class CheckReferBean {
        var can_app_review: String = ""
        var can_recommend_review: String = ""
    }
}
