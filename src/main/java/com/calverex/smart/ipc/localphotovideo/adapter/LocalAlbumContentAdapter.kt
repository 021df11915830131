/*
 * Shows a list of local photos and videos as swipeable pages, choosing a photo or a video layout
 * from each bean's type. Each holder keeps a weak reference back to the adapter. It reads
 * currentPosition through it and uses it to toggle immersion mode. Only the holder whose position
 * equals currentPosition loads its photo or video, so currentPosition should hold the shown page
 * before a bind. Payload refreshes drive the video page: stopping on scroll, restarting, and
 * following seek-bar drags. The adapter listener supplies the seek progress and the selection
 * state, and it receives immersion and playback progress events.
 */
package com.calverex.smart.ipc.localphotovideo.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import com.calverex.smart.video.weiget.draweeview.AnimatedZoomableControllerSupport
import com.calverex.smart.video.weiget.draweeview.DoubleTapGestureListener
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView
import java.lang.ref.WeakReference

/**
 * Keeps its own copy of the media list. showPhoto and showVideoCover are handed unchanged to every
 * photo or video holder it creates.
 */
class LocalAlbumContentAdapter(
    private val mContext: Context,
    private val showPhoto: ShowPhotoListener,
    private val showVideoCover: LocalAlbumVideoView.ShowVideoCoverListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 照片与视频内容列表
     */
    private val mMediaList: MutableList<MediaContentBean> = mutableListOf()

    /**
     * 当前页
     */
    var currentPosition: Int = 0

    /**
     * 是否沉浸模式
     */
    private var isImmersed:Boolean = false

    /**
     * 相册适配器监听
     */
    private var onAlbumContentAdapterListener: OnAlbumContentAdapterListener? = null

    /**
     * Any viewType other than TYPE_VIDEO gets the photo layout, including TYPE_PHOTO and any
     * unknown value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIDEO -> {
                val inflate: View = LayoutInflater.from(mContext)
                    .inflate(R.layout.local_camera_album_recycle_item_video, parent, false)
                // The holder gets a weak reference, so its click and playback callbacks reach the
                // adapter without holding it strongly; if the adapter is gone, those callbacks do
                // nothing.
                VideoViewHolder(inflate, WeakReference(this), showVideoCover)
            }

            else -> {
                val inflate: View = LayoutInflater.from(mContext)
                    .inflate(R.layout.local_camera_album_recycle_item_photo, parent, false)
                PhotoViewHolder(inflate, WeakReference(this), showPhoto)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the bean's type taken as is, so only a bean with type 2 gets the video
        // layout.
        return mMediaList[position].type
    }

    override fun getItemCount(): Int {
        return mMediaList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that do not implement IMediaViewHolder are left unbound; both holders here
        // implement it.
        when (holder) {
            is IMediaViewHolder -> holder.onBindViewHolder(mMediaList[position], position)
        }
    }

    /**
     * 按 payload 局部刷新，没有 payload 时完整绑定
     * @param holder holder
     * @param position position
     * @param payloads payloads
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, so later payloads in the same batch are ignored. A
        // payload matching no constant does nothing at all, not even a full bind.
        if (payloads.size > 0) {
            when (payloads[0]) {
                // 视图重新滑到当前位置时需要重新渲染
                PAYLOAD_PAGE_SCROLLED -> {
                    // The photo holder's handler is empty, so in practice only a video holder
                    // reacts, by stopping its video.
                    when (holder) {
                        is IMediaViewHolder -> holder.onViewPagerScrolled()
                    }
                }

                PAYLOAD_PAGE_RESTART -> {
                    when (holder) {
                        is VideoViewHolder -> holder.onActivityRestart()
                    }
                }

                // 视频进度更新
                PAYLOAD_SEEK_PROGRESS_CHANGED -> {
                    // Without a listener set, the progress update is dropped.
                    if (holder is VideoViewHolder) {
                        onAlbumContentAdapterListener?.let {
                            holder.onProgressChanged(it.getSeekBarProgress())
                        }
                    }
                }
                // 视频拖动开始
                PAYLOAD_SEEK_START -> {
                    when (holder) {
                        is VideoViewHolder -> holder.onStartTrackingTouch()
                    }
                }
                // 视频拖动结束
                PAYLOAD_SEEK_STOP -> {
                    when (holder) {
                        is VideoViewHolder -> holder.onStopTrackingTouch()
                    }
                }
            }
        } else {
            // An empty payload list falls back to the full bind.
            onBindViewHolder(holder, position)
        }
    }

    /**
     * 根据角标获取首个条item 内容 bean, 角标合规则会返回对应内容bean, 反之为空
     * @param position 角标
     * @return
     */
    fun getItemBean(position: Int): MediaContentBean? {
        val size = mMediaList.size
        // For a list of 3, position 3 or -1 gives null and position 2 gives the last bean.
        return if (position < 0 || size <= position) {
            null
        } else {
            mMediaList[position]
        }
    }

    /**
     * 获取item的角标 , 找不到则返回-1
     * @param mediaBean item bean
     * @return  角标
     */
    fun getItemIndex(mediaBean: MediaContentBean):Int {
        // Matching uses MediaContentBean equality, and the first equal entry wins.
        return mMediaList.indexOf(mediaBean)
    }

    /**
     * 替换列表数据并刷新，为空时不处理
     *
     * @param mediaList
     */
    fun updateData(mediaList: List<MediaContentBean>?) {
        // A null list keeps the current content, while an empty list clears it.
        if (mediaList == null) return
        mMediaList.clear()
        mMediaList.addAll(mediaList)
        // A full refresh rebinds every visible holder, but only the one at currentPosition loads
        // its content.
        notifyDataSetChanged()
    }

    fun removeItem(mediaBean: MediaContentBean) {
        // Removes only the first equal bean; the full refresh runs even when nothing was removed.
        mMediaList.remove(mediaBean)
        notifyDataSetChanged()
    }

    fun setOnAlbumContentAdapterListener(listener: OnAlbumContentAdapterListener) {
        onAlbumContentAdapterListener = listener
    }


    /**
     * 根据目前模式 切换沉浸模式(沉浸/非沉浸)
     */
    private fun switchImmersionMode() {
        // Private, but called from the nested holders through their adapter reference.
        switchImmersionMode(!isImmersed, true)
    }

    /**
     * 切换沉浸模式
     * @param isImmersed true 沉浸  false 非沉浸
     * @param isAnimate 是否带渐变动画
     */
    private fun switchImmersionMode(isImmersed: Boolean, isAnimate: Boolean) {
        // When the state is unchanged, the listener is not told again.
        if (this.isImmersed == isImmersed) return

        this.isImmersed = isImmersed
        onAlbumContentAdapterListener?.onSwitchImmersionMode(isImmersed, isAnimate)
    }

    interface show {

    }

    /**
     * The payload values are compared with the first payload in the partial bind; the type values
     * are compared with MediaContentBean.type.
     */
    companion object {

        /**
         * 当前页发生变化后 给当前显示位置的ViewHolder使用
         */
        const val PAYLOAD_PAGE_SCROLLED = 100

        /**
         * 当前页重新启动时调用
         */
        const val PAYLOAD_PAGE_RESTART = 101

        /**
         * 视频拖拽变化参数
         */
        const val PAYLOAD_SEEK_PROGRESS_CHANGED = 102
        /**
         * 开始拖拽标识
         */
        const val PAYLOAD_SEEK_START = 103
        /**
         * 结束拖拽标识
         */
        const val PAYLOAD_SEEK_STOP = 104

        /**
         * TYPE_PHOTO is never checked directly, since every non-video type falls to the photo
         * layout.
         */
        const val TYPE_VIDEO = 2
        const val TYPE_PHOTO = 1
    }

    /**
     * 图片控件监听
     *
     */
    fun interface ShowPhotoListener {
        /**
         * Called only for the photo on the current page, with the zoomable view that should show
         * the image.
         */
        fun onShowPhoto(draweeView: DraweeView<GenericDraweeHierarchy>, mediaBean: MediaContentBean)
    }

    /**
     * 相册内容适配器监听
     *
     */
    interface OnAlbumContentAdapterListener {

        /**
         * 沉浸模式切换
         * @param isImmersed 是否沉浸模式
         * @param isAnimate 是否关联播放动画
         */

        fun onSwitchImmersionMode(isImmersed: Boolean, isAnimate: Boolean)

        /**
         * 获取进度条当前进度
         * @return 进度
         */
        fun getSeekBarProgress(): Int

        /**
         * 视频进度发生变化
         * @param progress 进度
         * @param max 最大进度
         */
        fun onVideoProgressChanged(progress: Int, max: Int)

        /**
         * 根据 内容 bean 获取改内容当前是否被选中
         * @param mediaBean local camera album bean
         * @return true 当前内容被选中, false 当前内容没有被选中
         */
        fun isSelected(mediaBean: MediaContentBean?): Boolean
    }

    /**
     * 图片展示
     *
     */
    class PhotoViewHolder(
        itemView: View,
        override var mAlbumContentAdapter: WeakReference<LocalAlbumContentAdapter>?,
        val showPhoto: ShowPhotoListener
    ) : RecyclerView.ViewHolder(itemView), IMediaViewHolder {

        /**
         * Every bind builds a new zoom controller and tap listener, replacing those left on this
         * recycled view by an earlier bind.
         */
        override fun onBindViewHolder(bean: MediaContentBean, position: Int) {
            // 通过库方法获取缩放控制器
            val zoomableController: AnimatedZoomableControllerSupport =
                AnimatedZoomableControllerSupport.newInstance()
            // Zooming is capped at three times the fitted size.
            zoomableController.setMaxScaleFactor(3f)

            val originView = itemView
            val zoomableDraweeView =
                originView.findViewById<ZoomableDraweeView>(R.id.view_zoomable_image)
            zoomableDraweeView.setZoomableController(zoomableController)
            // 双击
            val doubleTapGestureListener = DoubleTapGestureListener(zoomableDraweeView)
            // 单击
            zoomableDraweeView.setTapListener(
                (object : GestureDetector.SimpleOnGestureListener() {
                    // Double taps go to the library listener, which zooms in or out.
                    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                        //放大缩小功能
                        return doubleTapGestureListener.onDoubleTapEvent(e)
                    }

                    // A single tap toggles immersion through the adapter and is always reported as
                    // consumed, even when the adapter is gone.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        mAlbumContentAdapter?.get()?.switchImmersionMode()
                        return true
                    }
                }))

            // Pages next to the current one get listeners but no image. For example, with
            // currentPosition 4, binding position 5 loads nothing until currentPosition becomes 5
            // and that page is bound again.
            if (mAlbumContentAdapter?.get()?.currentPosition == position) {//当图片显示在当前页时加载图片
                val view: DraweeView<GenericDraweeHierarchy> =
                    itemView.findViewById(R.id.view_zoomable_image)
                showPhoto.onShowPhoto(view, bean)
            }
        }

        /**
         * Empty, so a photo keeps its image after scrolling away.
         */
        override fun onViewPagerScrolled() {

        }
    }

    /**
     * 滑动视图,相册内容接口
     */
    interface IMediaViewHolder {

        /**
         * 所属适配器
         */
        var mAlbumContentAdapter: WeakReference<LocalAlbumContentAdapter>?

        /**
         * 滑动视图控件后，需要重新渲染的控件
         */
        fun onViewPagerScrolled()

        /**
         * 绑定内容数据
         *
         * @param bean
         * @param position
         */
        fun onBindViewHolder(bean: MediaContentBean, position: Int)
    }

    /**
     * 播放视频
     *
     */
    class VideoViewHolder(
        itemView: View,
        override var mAlbumContentAdapter: WeakReference<LocalAlbumContentAdapter>?,
        val showVideoCover: LocalAlbumVideoView.ShowVideoCoverListener
    ) : RecyclerView.ViewHolder(itemView), IMediaViewHolder {

        /**
         * The click and video listeners are replaced on every bind of this view.
         */
        override fun onBindViewHolder(bean: MediaContentBean, position: Int) {

            val videoView = itemView.findViewById<LocalAlbumVideoView>(R.id.view_album_video)
            // Toggles the adapter's mode first, then passes the adapter's new state to the video
            // view, so the view's controls follow with animation.
            videoView.setOnClickListener {
                mAlbumContentAdapter?.get()?.run {
                    switchImmersionMode()
                    videoView.onImmersionModeChanged(isImmersed, true)
                }

            }
            videoView.setOnAlbumVideoViewListener(object :
                LocalAlbumVideoView.OnAlbumVideoViewListener {
                // Any change, to play or to pause, forces immersive mode without animation. The
                // video view is updated even when the adapter is gone.
                override fun onPlayStateChanged(isPlaying: Boolean) {
                    mAlbumContentAdapter?.get()?.switchImmersionMode(true, false)
                    videoView.onImmersionModeChanged(true, false)
                }

                // Progress is forwarded only while the listener reports this bean as selected, so
                // progress from other beans is dropped.
                override fun onProgressChanged(progress: Int, max: Int) {
                    mAlbumContentAdapter?.get()?.run {
                        onAlbumContentAdapterListener?.let {
                            if (it.isSelected(bean)) {
                                onAlbumContentAdapterListener?.onVideoProgressChanged(
                                    progress,
                                    max
                                )
                            }
                        }

                    }
                }
            })

            // As with photos, only the current page receives its data and cover; other pages stay
            // empty.
            if (mAlbumContentAdapter?.get()?.currentPosition == position) {//当视频显示在屏幕中间则开始播放视频
                itemView.findViewById<LocalAlbumVideoView>(R.id.view_album_video)
                    .setData(bean, showVideoCover)
            }
        }

        /**
         * Run for the scroll payload, so a page that was swiped away stops playing.
         */
        override fun onViewPagerScrolled() {
            //停止播放视频
            itemView.findViewById<LocalAlbumVideoView>(R.id.view_album_video).stopVideo()
        }

        /**
         * 拉回视图给当前展示的item使用
         */
        fun onActivityRestart(){
            // Sent by the restart payload to the video view of this holder.
            itemView.findViewById<LocalAlbumVideoView>(R.id.view_album_video).onActivityRestart()
        }

        /**
         * 拖拽的改变时
         */
        fun onProgressChanged(progress: Int) {
            // The value comes from the listener's getSeekBarProgress in the seek payload.
            itemView.findViewById<LocalAlbumVideoView>(R.id.view_album_video).onProgressChanged(progress)
        }

        /**
         * 开始拖拽
         */
        fun onStartTrackingTouch(){
            // Sent when a seek-bar drag begins.
            itemView.findViewById<LocalAlbumVideoView>(R.id.view_album_video).onStartTrackingTouch()
        }

        /**
         * 结束拖拽
         */
        fun onStopTrackingTouch(){
            // Sent when a seek-bar drag ends.
            itemView.findViewById<LocalAlbumVideoView>(R.id.view_album_video).onStopTrackingTouch()
        }

    }

}
