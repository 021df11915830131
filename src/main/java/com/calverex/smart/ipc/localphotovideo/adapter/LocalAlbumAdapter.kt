/*
 * Backs a RecyclerView of locally stored device media that mixes date section headers
 * (MediaTimeBean, view type 0) with media cells (LocalAlbumBean). The host fills the list through
 * updateFiles and drives selection mode through transformStatus, cancel and setStatus. The shared
 * state field is read both at bind time and inside click handlers, so a cell click toggles its
 * selection only outside STATUS_SHOW. Thumbnails load through Fresco from a path built from devId;
 * the result is observed on the main thread and written back into the bean's status, which
 * showStatus turns into a looping pulse, an error icon, or nothing.
 */
package com.calverex.smart.ipc.localphotovideo.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaTimeBean
import com.calverex.smart.ipc.localphotovideo.bean.ThumbnailStatus
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File

class LocalAlbumAdapter(
    private val mContext: Context,
    private val devId: String,
    private val mOnItemClickListener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one of the STATUS_* constants. It starts in STATUS_SHOW, where choose icons are hidden
     * and clicks do not toggle selection.
     */
    private var state = STATUS_SHOW
    private val mMediaList = ArrayList<IMediaBean>()

    /**
     * Width in dp: widthPixels divided by density, so 1080 px at density 3.0 gives 360.
     */
    private val screenWidth: Int
        get() {
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            return (displayMetrics.widthPixels / displayMetrics.density).toInt()
        }

    /**
     * Only assigns the state and does not notify, so visible cells keep their old choose icon
     * until they are next rebound.
     */
    fun setStatus(status: Int) {
        state = status
    }

    /**
     * Header beans are skipped, so an empty list or a list of only headers returns true.
     */
    fun checkSelectAll(): Boolean {
        for (albumBean in mMediaList) {
            if (albumBean is LocalAlbumBean && !albumBean.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * Clears the flags without changing state or notifying the view.
     */
    fun selectNone() {
        for (albumBean in mMediaList) {
            if (albumBean is LocalAlbumBean) {
                albumBean.isSelect = false
            }
        }
    }

    fun cancel() {
        state = STATUS_SHOW
        notifyDataSetChanged()
    }

    /**
     * Cycles SHOW to SELECT, SELECT to SELECT_ALL, SELECT_ALL to SELECT_NONE, and SELECT_NONE back
     * to SELECT_ALL, and returns the new state for the caller's UI. For example, two calls
     * starting from SHOW end in SELECT_ALL with every media bean selected.
     */
    fun transformStatus(): Int {
        when (state) {
            STATUS_SELECT -> {
                state = STATUS_SELECT_ALL
                for (albumBean in mMediaList) {
                    if (albumBean is LocalAlbumBean) {
                        albumBean.isSelect = true
                    }
                }
            }
            // Entering selection leaves the existing isSelect flags untouched.
            STATUS_SHOW -> state = STATUS_SELECT
            STATUS_SELECT_ALL -> {
                state = STATUS_SELECT_NONE
                for (albumBean in mMediaList) {
                    if (albumBean is LocalAlbumBean) {
                        albumBean.isSelect = false
                    }
                }
            }
            STATUS_SELECT_NONE -> {
                state = STATUS_SELECT_ALL
                for (albumBean in mMediaList) {
                    if (albumBean is LocalAlbumBean) {
                        albumBean.isSelect = true
                    }
                }
            }
        }
        notifyDataSetChanged()
        return state
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // The view type is the bean's itemType from getItemViewType; any value other than 0
        // inflates a media cell.
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.local_album_section, viewGroup, false)
            return TimeViewHolder(view)
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.local_album_item, viewGroup, false)
            return MediaViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val albumBean = mMediaList[position]
        // Both the holder and the bean type must match; on a mismatch the holder is left unbound.
        if (viewHolder is TimeViewHolder && albumBean is MediaTimeBean) {
            onBindTimeHolder(viewHolder, albumBean)
        } else if (viewHolder is MediaViewHolder && albumBean is LocalAlbumBean) {
            onBindMediaHolder(viewHolder, albumBean, position)
        }
    }

    /**
     * The pulse restarts itself from onAnimationEnd, so without this cancel it would keep running
     * for a cell that has scrolled off screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MediaViewHolder) {
            val viewHolder = holder as MediaViewHolder
            viewHolder.animation.cancel()
        }
    }

    override fun getItemCount(): Int {
        return mMediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        val albumBean = mMediaList[position]
        return albumBean.itemType
    }

    private fun onBindTimeHolder(viewHolder: TimeViewHolder, timeBean: MediaTimeBean) {
        viewHolder.tvTime.text = timeBean.title
    }

    private fun onBindMediaHolder(viewHolder: MediaViewHolder, mediaBean: LocalAlbumBean, position: Int) {
        showStatus(viewHolder, mediaBean)
        val picView = viewHolder.ivItem
        val thumbnailName = mediaBean.thumbnailName
        // thumbnailName is appended to the directory string directly, with no separator added
        // here.
        val picPath = IPCCameraUtils.drivingRecorderThumbnailPath(devId) + thumbnailName
        // Loads only for a SUCCESS status with an existing file. Otherwise the controller is
        // cleared so a recycled view does not keep the previous thumbnail.
        if (mediaBean.status == ThumbnailStatus.SUCCESS && File(picPath).exists()) {
            DeviceLocalAlbumTools.loadImgViaFresco(picView, picPath)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<Boolean> { aBoolean ->
                    if (aBoolean!!) {
                        updateStatus(ThumbnailStatus.SUCCESS, viewHolder, mediaBean)
                    } else {
                        // A false load result marks the bean FAILED only when the file exists but
                        // checkImgAvailable rejects it. A missing file leaves the status as it is.
                        val exists = File(picPath).exists()
                        val isUseful = DeviceLocalAlbumTools.checkImgAvailable(picPath)
                        // wait for image refreshing, just care about the both is fail situation
                        if (exists && !isUseful) {
                            updateStatus(ThumbnailStatus.FAILED, viewHolder, mediaBean)
                        }
                    }
                }).subscribe()
        } else {
            // reuse situation, if need set empty resource
            picView.controller = null
        }
        // The tag carries the bean so the click listener can tell which item was pressed.
        picView.tag = mediaBean
        picView.setOnClickListener { v ->
            if (state != STATUS_SHOW) {
                mediaBean.isSelect = !mediaBean.isSelect
                notifyItemChanged(viewHolder.adapterPosition, SELECT_TRANSFORMED)
            }
            mOnItemClickListener?.onClick(v)
        }
        // The same object takes long presses, since OnItemClickListener extends both view listener
        // interfaces.
        picView.setOnLongClickListener(mOnItemClickListener)
        viewHolder.ivChoose.setImageResource(if (mediaBean.isSelect)
            R.drawable.local_album_choose_full
        else
            R.drawable.local_album_choose_none_line)
        viewHolder.ivChoose.visibility = if (state == STATUS_SHOW) View.GONE else View.VISIBLE
    }

    private fun updateStatus(status: ThumbnailStatus, viewHolder: MediaViewHolder, bean: LocalAlbumBean) {
        // Skips unchanged statuses so the visuals, including the pulse, are not reset needlessly.
        if (bean.status !== status) {
            bean.status = status
            showStatus(viewHolder, bean)
        }
    }

    /**
     * A recycled holder may show another bean's visuals, so these are reset first: error hidden,
     * base colour restored and the pulse cancelled. Because of that cancel, isRunning is false
     * below and LOADING restarts the pulse.
     */
    private fun showStatus(viewHolder: MediaViewHolder, bean: LocalAlbumBean) {
        viewHolder.videoFlag.visibility = if (bean.type == LocalAlbumAdapter.TYPE_VIDEO) View.VISIBLE else View.GONE
        viewHolder.errIcon.visibility = View.GONE
        viewHolder.viewBg.setBackgroundColor(Color.parseColor("#363636"))
        viewHolder.animation.cancel()
        when (bean.status) {
            ThumbnailStatus.LOADING -> if (!viewHolder.animation.isRunning) {
                viewHolder.animation.start()
            }
            ThumbnailStatus.SUCCESS -> L.d(TAG, "load suc " + bean.filename)
            ThumbnailStatus.FAILED -> viewHolder.errIcon.visibility = View.VISIBLE
            else -> {
            }
        }
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    fun updateFiles(mediaList: List<IMediaBean>) {
        mMediaList.clear()
        mMediaList.addAll(mediaList)
        notifyDataSetChanged()
    }

    /**
     * Returns only the media beans, in display order, in a new list. The beans themselves are
     * shared, so changing their flags also changes what the adapter shows.
     */
    fun getAllMediaBean(): ArrayList<LocalAlbumBean> {
        val mediaList = ArrayList<LocalAlbumBean>()
        for (mediaBean in mMediaList) {
            if (mediaBean is LocalAlbumBean) {
                mediaList.add(mediaBean)
            }
        }
        return mediaList
    }

    /**
     * One cycle lasts 1500 ms: 1000 ms holding the base colour, 250 ms darkening, then 250 ms
     * back. ArgbEvaluator interpolates each colour channel instead of the raw int.
     */
    fun buildAnimation(view: View): AnimatorSet {
        val valueAnimator1 = ValueAnimator.ofInt(Color.parseColor("#363636"), Color.parseColor("#363636"))
        valueAnimator1.duration = 1000
        val valueAnimator2 = ValueAnimator.ofInt(Color.parseColor("#363636"), Color.parseColor("#2c2c2c"))
        valueAnimator2.duration = 250
        val valueAnimator3 = ValueAnimator.ofInt(Color.parseColor("#2c2c2c"), Color.parseColor("#363636"))
        valueAnimator3.duration = 250
        val animation = AnimatorSet()
        animation.playSequentially(valueAnimator1, valueAnimator2, valueAnimator3)
        for (animator in animation.childAnimations) {
            val valueAnimator = animator as ValueAnimator
            valueAnimator.setEvaluator(ArgbEvaluator())
            valueAnimator.addUpdateListener{ valueAnimator -> view.setBackgroundColor(valueAnimator.animatedValue as Int) }
        }
        // Shared by the listener callbacks. cancel() fires onAnimationCancel before
        // onAnimationEnd, so this flag stops the restart, and start() clears it again.
        var canceled = false
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                canceled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        return animation
    }

    inner class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.time_title)
    }

    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFullView: ImageView = itemView.findViewById(R.id.full_view)
        var ivChoose: ImageView = itemView.findViewById(R.id.item_choose)
        var ivItem: SimpleDraweeView = itemView.findViewById(R.id.photo_thumbnail_item)
        var videoFlag: ImageView = itemView.findViewById(R.id.item_video_flag)
        var viewBg: View = itemView.findViewById(R.id.local_album_item_bg)
        /**
         * Must stay below viewBg, because property initializers run in declaration order and
         * viewBg must already be set.
         */
        val animation: AnimatorSet = buildAnimation(viewBg)
        var errIcon: ImageView = itemView.findViewById(R.id.local_album_err_icon)
    }

    interface OnItemClickListener : View.OnClickListener, View.OnLongClickListener

    companion object {

        const val STATUS_SELECT = 100
        const val STATUS_SHOW = 101
        const val STATUS_SELECT_ALL = 102
        const val STATUS_SELECT_NONE = 103
        private const val SELECT_TRANSFORMED = 200
        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2
        const val TAG = "LocalAlbumAdapter"
    }
}
