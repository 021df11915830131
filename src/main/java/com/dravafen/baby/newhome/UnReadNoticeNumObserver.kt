package com.dravafen.baby.newhome

import android.util.Log
import com.dravafen.baby.newhome.notices.bean.NoticeUnreadNumBean
import com.dravafen.net.BaseObserver
import com.dravafen.net.exception.ApiException

/**
 * 未读报警数: a missing count is reported as 0; a failure is only logged.
 */
internal class UnReadNoticeNumObserver(
    private val model: NewHomeModel,
    private val callback: (Int) -> Unit
) : BaseObserver<NoticeUnreadNumBean>() {
    override fun onSuccess(bean: NoticeUnreadNumBean) {
        callback(bean.data ?: 0)
    }

    override fun onFail(e: ApiException) {
        Log.e(model.TAG, "获取未读报警数失败", e)
    }
}
