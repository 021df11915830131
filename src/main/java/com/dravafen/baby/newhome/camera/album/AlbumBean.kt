/*
 * Holds one album grid entry: either a date header or a media item with its selection state.
 */
package com.dravafen.baby.newhome.camera.album

import com.chad.library.adapter.base.entity.SectionEntity

class AlbumBean(override val isHeader: Boolean) : SectionEntity {
    var url: String = ""
    var date: String? = null
    var length: String? = null
    var isSelect: Boolean = false

}
