/*
 * Binds album entries to a sectioned grid. Header rows show a date. Item rows load a thumbnail
 * with Glide and, for MP4 files, a duration label read from the file's metadata. A select-mode
 * flag switches item rows between showing the duration and showing a check mark for selected
 * entries, and setSelectMode rebinds every row. Taps on a thumbnail go to the listener with the
 * row position and the current mode.
 */
package com.dravafen.baby.newhome.camera.album

import android.media.MediaMetadataRetriever
import android.widget.ImageView
import cn.jzvd.JZUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R

class AlbumSelectAdapter(
    layoutResId: Int,
    layoutHeaderResId: Int,
    albumList: MutableList<AlbumBean>
) : BaseSectionQuickAdapter<AlbumBean, BaseViewHolder>(layoutHeaderResId, albumList) {
    /**
     * The header layout goes to the superclass constructor, and the item layout is registered
     * here.
     */
    init {
        setNormalLayout(layoutResId)
    }

    private var isSelectMode: Boolean = false
    var onAlbumItemClickListener: OnAlbumItemClickListener? = null
    override fun convert(helper: BaseViewHolder, item: AlbumBean) {
        item.apply {
            if (url.endsWith("mp4")) {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(url)
                // The duration is the file's length in milliseconds as text; a missing value is
                // shown as 0 through stringForTime.
                val s =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                mediaMetadataRetriever.release()
                helper.setText(
                    R.id.tv_video_length,
                    JZUtils.stringForTime(s?.toLong() ?: 0L)
                )
                helper.setVisible(R.id.tv_video_length, true)
            } else {
                helper.setVisible(R.id.tv_video_length, false)
            }
            Glide.with(context).load(url).into(helper.getView(R.id.iv_video))

            // Select mode removes the duration label. The check view stays in the layout but is
            // visible only for selected entries.
            if (isSelectMode) {
                helper.setGone(R.id.tv_video_length, true)
                helper.setGone(R.id.iv_check, false)
                if (isSelect) {
                    helper.setVisible(R.id.iv_check, true)
                } else {
                    helper.setVisible(R.id.iv_check, false)
                }
            } else {
                // Outside select mode the check view is removed, and the duration label is shown
                // again for MP4 files only.
                helper.setGone(R.id.iv_check, true)
                if (url.endsWith("mp4")) {
                    helper.setGone(R.id.tv_video_length, false)
                } else {
                    helper.setGone(R.id.tv_video_length, true)
                }
            }


            helper.getView<ImageView>(R.id.iv_video).setOnClickListener {
                // adapterPosition counts header rows too, so the listener must index the full
                // list, headers included.
                onAlbumItemClickListener?.onItemClick(helper.adapterPosition, isSelectMode)
            }
        }
    }

    fun setSelectMode(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
        notifyDataSetChanged()
    }

    override fun convertHeader(helper: BaseViewHolder, item: AlbumBean) {
        helper.setText(R.id.tv_time, item.date)
    }

    interface OnAlbumItemClickListener {
        fun onItemClick(position: Int, selectMode: Boolean)
    }
}
