/*
 * Drives a horizontal pager of album items through LocalAlbumContentAdapter, with the adapter's
 * currentPosition and mCurrentMediaBean kept in step as the one notion of the current page.
 * onCreate finds the views before initData wires the RecyclerView, adapter and scroll listener
 * that every later callback uses. Seek-bar touches, page changes, restarts and deletions reach the
 * item on screen as notifyItemChanged calls at currentPosition, most with a payload. The
 * overridden callbacks below let the item side read the seek bar, push video progress, toggle the
 * top bar and video bar and ask whether an item is current.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.utils.ShareBeanListUtil
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import java.io.File

/**
 * Pages through the album's photos and videos one at a time (the list the album page handed over
 * through ShareBeanListUtil, starting at the "position" extra). Subclasses say how a photo or a
 * video cover is shown and where the current item's file is for sharing.
 */
abstract class AbsAlbumContentActivity : BaseCameraActivity(),
    LocalAlbumContentAdapter.OnAlbumContentAdapterListener {

    /** The item on screen, or null while the list is empty. */
    protected var mCurrentMediaBean: MediaContentBean? = null

    /**
     * Protected so subclasses can show the current item's error; every page change hides it again.
     */
    protected lateinit var tvError: TextView

    private lateinit var rvContent: RecyclerView
    private lateinit var ivShare: ImageView
    private lateinit var llTopBar: View
    private lateinit var llVideoBar: View
    private lateinit var sbVideo: SeekBar
    private lateinit var mAdapter: LocalAlbumContentAdapter
    /**
     * Kept as a field so the scroll listener can ask which page is fully visible.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    abstract fun getShowPhotoListener(): LocalAlbumContentAdapter.ShowPhotoListener

    abstract fun getShowVideoCoverListener(): LocalAlbumVideoView.ShowVideoCoverListener

    abstract fun getPresenter(): IAlbumContentPresenter

    /** The file of the current item to share, or "" when it has none. */
    abstract fun getSharePath(): String

    /**
     * initView must run before initData, because initData and the listeners use the lateinit views
     * found there, which would throw if read earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_album_content)
        initView()
        initData()
    }

    private fun initView() {
        rvContent = findViewById(R.id.rv_album_content)
        tvError = findViewById(R.id.tv_album_content_error)
        ivShare = findViewById(R.id.iv_album_content_share)
        llTopBar = findViewById(R.id.ll_album_content_top)
        llVideoBar = findViewById(R.id.ll_album_content_video_bar)
        sbVideo = findViewById(R.id.sb_album_content_video)
        findViewById<View>(R.id.iv_album_content_back).setOnClickListener { finish() }
        ivShare.setOnClickListener { share() }
        sbVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags send a seek payload, so onVideoProgressChanged setting progress
                // during playback does not loop back into the item as a seek.
                if (fromUser) {
                    notifyCurrent(LocalAlbumContentAdapter.PAYLOAD_SEEK_PROGRESS_CHANGED)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                notifyCurrent(LocalAlbumContentAdapter.PAYLOAD_SEEK_START)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                notifyCurrent(LocalAlbumContentAdapter.PAYLOAD_SEEK_STOP)
            }
        })
    }

    private fun initData() {
        val beans = ShareBeanListUtil.getData()
        // The extra is clamped into the list: with 5 beans, 9 becomes 4 and -1 becomes 0; with no
        // beans the upper bound is maxOf(-1, 0) = 0.
        val position = intent.getIntExtra("position", 0).coerceIn(0, maxOf(beans.size - 1, 0))
        mAdapter = LocalAlbumContentAdapter(this, getShowPhotoListener(), getShowVideoCoverListener())
        mAdapter.setOnAlbumContentAdapterListener(this)
        mAdapter.currentPosition = position
        mAdapter.updateData(beans)
        mCurrentMediaBean = mAdapter.getItemBean(position)
        mLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvContent.layoutManager = mLayoutManager
        rvContent.adapter = mAdapter
        // The snap helper settles each fling on one page, which lets the idle check below take the
        // first fully visible item as the current page.
        PagerSnapHelper().attachToRecyclerView(rvContent)
        rvContent.scrollToPosition(position)
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The page is read only at rest; NO_POSITION, which can come back while no item is
                // fully visible, is ignored, and so is settling back on the same page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val page = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                    if (page != RecyclerView.NO_POSITION && page != mAdapter.currentPosition) {
                        onPageSelected(page)
                    }
                }
            }
        })
    }

    /**
     * The page that was shown stops its video; the new one is bound again so it loads its media.
     */
    protected fun onPageSelected(position: Int) {
        // old must be read before currentPosition moves: swiping from page 2 to 3 sends
        // PAYLOAD_PAGE_SCROLLED to item 2 and a plain rebind to item 3.
        val old = mAdapter.currentPosition
        mAdapter.currentPosition = position
        mCurrentMediaBean = mAdapter.getItemBean(position)
        tvError.visibility = View.GONE
        // INVISIBLE rather than GONE, so the video bar keeps its layout space while hidden.
        updateView(View.INVISIBLE)
        mAdapter.notifyItemChanged(old, LocalAlbumContentAdapter.PAYLOAD_PAGE_SCROLLED)
        mAdapter.notifyItemChanged(position)
    }

    /**
     * Every payload meant for the item on screen goes through here, so it targets the adapter's
     * currentPosition.
     */
    private fun notifyCurrent(payload: Int) {
        mAdapter.notifyItemChanged(mAdapter.currentPosition, payload)
    }

    protected fun setShareButtonEnabled(enabled: Boolean) {
        ivShare.isEnabled = enabled
        // A disabled button is drawn at 0.4 alpha and, being disabled, does not fire share().
        ivShare.alpha = if (enabled) 1f else 0.4f
    }

    private fun share() {
        val path = getSharePath()
        // Nothing is sent for an empty path or a file that no longer exists.
        if (path.isEmpty() || !File(path).exists()) {
            return
        }
        val isVideo = mCurrentMediaBean?.type == LocalAlbumContentAdapter.TYPE_VIDEO
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (isVideo) "video/*" else "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    /** Shows or hides the video progress bar of the current item. */
    override fun updateView(visibility: Int) {
        llVideoBar.visibility = visibility
    }

    /**
     * The deleted item leaves the list; the album page is told to reload (result 100) and the page
     * closes once nothing is left.
     */
    open fun onDeleteMediaFinish(mediaBean: MediaContentBean) {
        // The result is set first, so the album page gets 100 even when the last item goes and the
        // page finishes at once.
        setResult(100)
        mAdapter.removeItem(mediaBean)
        if (mAdapter.itemCount == 0) {
            mCurrentMediaBean = null
            finish()
            return
        }
        // With 3 items left after deleting the old last item at index 3, the current page becomes
        // 2; deleting in the middle keeps the index, which now holds the next item.
        val position = minOf(mAdapter.currentPosition, mAdapter.itemCount - 1)
        mAdapter.currentPosition = position
        mCurrentMediaBean = mAdapter.getItemBean(position)
        mAdapter.notifyItemChanged(position)
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to the page tells the current item through PAYLOAD_PAGE_RESTART.
        notifyCurrent(LocalAlbumContentAdapter.PAYLOAD_PAGE_RESTART)
    }

    override fun onSwitchImmersionMode(isImmersed: Boolean, isAnimate: Boolean) {
        val target = if (isImmersed) View.GONE else View.VISIBLE
        if (isAnimate) {
            // When animated, the final visibility is applied only after the fade, so a hiding bar
            // stays visible while it fades out; a showing bar is made VISIBLE at once below,
            // because a GONE view would draw nothing during the fade-in.
            llTopBar.animate().alpha(if (isImmersed) 0f else 1f)
                .withEndAction { llTopBar.visibility = target }
                .start()
            if (!isImmersed) {
                llTopBar.visibility = View.VISIBLE
            }
        } else {
            // Without animation alpha and visibility change together, so a later animated show
            // starts from alpha 0.
            llTopBar.alpha = if (isImmersed) 0f else 1f
            llTopBar.visibility = target
        }
    }

    override fun getSeekBarProgress(): Int {
        return sbVideo.progress
    }

    override fun onVideoProgressChanged(progress: Int, max: Int) {
        // max is set before progress because SeekBar clamps progress to the current max: with an
        // old max of 100, progress 150 of a new 200 would otherwise stay at 100.
        sbVideo.max = max
        sbVideo.progress = progress
    }

    override fun isSelected(mediaBean: MediaContentBean?): Boolean {
        // A null bean is never selected, even while mCurrentMediaBean is null.
        return mediaBean != null && mediaBean == mCurrentMediaBean
    }
}
