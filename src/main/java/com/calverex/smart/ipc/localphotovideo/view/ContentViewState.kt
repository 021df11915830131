package com.calverex.smart.ipc.localphotovideo.view

/**
 * What the album content page shows for the current photo or video: the media, or its error text.
 */
enum class ContentViewState {
    NORMAL,
    ERROR
}
