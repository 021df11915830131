/*
 * Shows one item of a device's local album, with a LocalAlbumContentPresenter loading originals
 * and handling download and delete, then reporting back through ILocalAlbumContentView. The
 * adapter's image and video-cover listeners remember the current views, disable sharing and ask
 * the presenter to load the original. resetVideoView re-enables sharing and, for videos, points
 * the player at the original file under drivingRecorderOriginPath(devId). The device id and album
 * name come from the intent and must be set before the lazy presenter is first built, since it
 * captures them then. One CloudProgressView field serves both the cancellable download dialog and
 * the non-cancellable delete dialog.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.utils.ViewUtils
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.presenter.LocalAlbumContentPresenter
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.calverex.smart.ipc.localphotovideo.view.ContentViewState
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumContentView
import com.calverex.smart.ipc.localphotovideo.view.LocalAlbumVideoView
import java.io.File

class LocalAlbumContentActivity :
    AbsAlbumContentActivity(),
    ILocalAlbumContentView {
    companion object {
        const val TAG = "LocalAlbumContentActivity"
    }

    /**
     * The drawee from the latest image or video-cover callback; its controller is cleared when the
     * view enters the error state.
     */
    private var currImg: DraweeView<GenericDraweeHierarchy>? = null
    /**
     * Set only by the video-cover listener, so after an image is shown it still refers to the last
     * video view.
     */
    private var currVideoView: LocalAlbumVideoView? = null
    private var albumName = ""
    private var devId = ""

    /**
     * Null means no progress dialog is showing; otherwise this dialog is reused instead of
     * creating a second one.
     */
    private var mProgressView: CloudProgressView? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        // finish() does not stop this method: the album name is still read and super.onCreate
        // still runs, with devId left empty.
        if (intent != null && intent.getStringExtra("extra_camera_uuid") != null) {
            devId = intent.getStringExtra("extra_camera_uuid") ?: ""
        } else {
            L.e(TAG, "devId is null")
            finish()
        }

        if (intent.getStringExtra("album_name") != null) {
            albumName = intent.getStringExtra("album_name") ?: ""
        }
        super.onCreate(savedInstanceState)
    }

    override fun getShowPhotoListener() = object : LocalAlbumContentAdapter.ShowPhotoListener {
        override fun onShowPhoto(
            draweeView: DraweeView<GenericDraweeHierarchy>,
            mediaBean: MediaContentBean
        ) {
            if (mediaBean is LocalAlbumBean) {
                setShareButtonEnabled(false)
                currImg = draweeView
                presenterImpl.loadOriginImg(draweeView, mediaBean)
            }
        }
    }

    override fun getShowVideoCoverListener() = object : LocalAlbumVideoView.ShowVideoCoverListener {
        override fun onShowCover(
            draweeView: DraweeView<GenericDraweeHierarchy>,
            mediaBean: MediaContentBean,
            videoView: LocalAlbumVideoView
        ) {
            if (mediaBean is LocalAlbumBean) {
                setShareButtonEnabled(false)
                currVideoView = videoView
                currImg = draweeView
                presenterImpl.loadOriginImg(draweeView, mediaBean)
            }
        }

    }

    override fun getPresenter(): IAlbumContentPresenter {
        return presenterImpl
    }

    /**
     * Built on first access with the devId and albumName values current at that moment.
     */
    private val presenterImpl: LocalAlbumContentPresenter by lazy {
        LocalAlbumContentPresenter(this, this, devId,albumName)
    }


    /**
     * The share path is the origin directory for devId plus the filename; any other bean type
     * yields an empty string.
     */
    override fun getSharePath(): String {
        return if (mCurrentMediaBean is LocalAlbumBean) {
            IPCCameraUtils.drivingRecorderOriginPath(devId) + (mCurrentMediaBean as LocalAlbumBean).filename
        } else {
            ""
        }
    }

    override fun showDownloadProgress() {
        // While a dialog is held, this does nothing, even if that dialog came from showProgress.
        // Cancelling destroys it and clears the field, so a later call builds a fresh one.
        if (mProgressView == null) {
            mProgressView = CloudProgressView(this).also {
                it.isShowCancel(true)
            }
            mProgressView?.hideProgressText(true)
            mProgressView?.setCancelTxt(getString(R.string.action_cancel))

            mProgressView?.showDialog()
            mProgressView?.setOnCancelListener(object : CloudProgressView.OnCancelListener {
                override fun onCancel() {
                    presenterImpl.cancelDownload()
                    mProgressView?.onDestroy()
                    mProgressView = null
                }

            })
        }
    }

    /**
     * Does nothing when no dialog is held.
     */
    override fun updateProgress(percent: Int) {
        mProgressView?.setProgressWithAnimation(percent, "")
    }

    override fun dismissProgress() {
        mProgressView?.onDestroy()
        mProgressView = null
    }

    override fun updateViewState(state: ContentViewState) {
        when (state) {
            ContentViewState.ERROR -> {
                // Removing the controller clears the displayed image before the error text is
                // shown and the view is hidden.
                currImg?.controller = null
                ViewUtils.setViewVisible(tvError)
                setShareButtonEnabled(false)
                updateView(View.INVISIBLE)
            }

            ContentViewState.NORMAL -> {
                ViewUtils.setViewGone(tvError)
            }

            else -> {}
        }
    }

    /**
     * True only when the thumbnail file under drivingRecorderThumbnailPath(devId) exists and
     * passes checkImgAvailable.
     */
    private fun hasThumbnail(): Boolean {
        if (mCurrentMediaBean is LocalAlbumBean) {
            val current = mCurrentMediaBean as LocalAlbumBean
            val filePath =
                IPCCameraUtils.drivingRecorderThumbnailPath(devId) + current.filename
            val thumbExists = File(filePath).exists()
            val thumbValid = DeviceLocalAlbumTools.checkImgAvailable(filePath)
            if (thumbExists && thumbValid) {
                return true
            }
        }
        return false
    }

    override fun resetVideoView() {
        try {
            // Sharing is re-enabled for every bean type, before the video check; any exception
            // below is only logged at debug level.
            setShareButtonEnabled(true)
            if (mCurrentMediaBean is LocalAlbumBean) {
                val current = mCurrentMediaBean as LocalAlbumBean
               if(current.isVideo){
                   val videoPlayPath =
                       IPCCameraUtils.drivingRecorderOriginPath(devId) + current.filename
                   currVideoView?.setVideoURI(Uri.fromFile(File(videoPlayPath)))
                   currVideoView?.setVideoErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
                       L.e(TAG, "video error: $what $extra")
                       // Only an I/O error clears the source and shows the error state. Other
                       // errors are just logged.
                       if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                           currVideoView?.setVideoURI(null)
                           updateViewState(ContentViewState.ERROR)
                       }
                       // Returning true marks the error as handled under
                       // MediaPlayer.OnErrorListener's contract.
                       true
                   })
                   updateView(View.VISIBLE)
               }else{
                   // For a non-video item, the held video view's source and error listener are
                   // both cleared.
                   currVideoView?.setVideoURI(null)
                   currVideoView?.setVideoErrorListener(null)
               }
            }
        } catch (e: Exception) {
            L.d(TAG, e.toString())
        }
    }

    override fun deleting() {
        showProgress(getString(R.string.ipc_cloud_delete))
    }


    /**
     * Reuses any existing dialog, hides its cancel button and fills the bar to 100 so the text
     * acts as a static label.
     */
    private fun showProgress(str: String) {
        if (mProgressView == null) {
            mProgressView = CloudProgressView(this)
        }
        mProgressView?.isShowCancel(false)
        mProgressView?.setProgressWithAnimation(100, str)
        mProgressView?.showDialog()
    }

    override fun onDeleteMediaFinish(mediaBean: MediaContentBean) {

        // The video source and listener are cleared before the base class handles the deletion.
        currVideoView?.setVideoURI(null)
        currVideoView?.setVideoErrorListener(null)
        super.onDeleteMediaFinish(mediaBean)
    }

    /**
     * Deletion success and failure both just close the dialog.
     */
    override fun deleteSuc() {
        dismissProgress();
    }

    override fun deleteFailed() {
        dismissProgress();
    }

    override fun showLoading() {
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true);
    }

    override fun hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog();
    }

}
