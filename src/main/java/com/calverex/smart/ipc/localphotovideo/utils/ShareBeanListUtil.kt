package com.calverex.smart.ipc.localphotovideo.utils

import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean

/**
 * Hands the album's file list to the viewer page it opens (the list is too big for the intent).
 */
object ShareBeanListUtil {

    private var data: List<LocalAlbumBean> = emptyList()

    @JvmStatic
    fun setData(beans: List<LocalAlbumBean>) {
        data = beans
    }

    @JvmStatic
    fun getData(): List<LocalAlbumBean> = data
}
