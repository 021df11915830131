/*
 * Shows one camera message photo in a zoomable view and lets the user share or download it.
 * initZoomableImageView reads the media address, scheme and flip setting from the intent. It
 * builds a Fresco request for a local file, for an address with an '@key' suffix (wrapped in a
 * DecryptImageRequest), or for a plain network address, and stores it in mRequest, with the
 * address in mOriginUrl. The share and download buttons fetch the decoded bitmap again through
 * that same mRequest and save it under a name derived from mOriginUrl and flipTypeStr. A lazily
 * built executor supplier delivers those fetch results and is shut down in onDestroy only if it
 * was ever created.
 */
package com.calverex.smart.ipc.messagecenter.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.imagepipeline.okhttp3.DecryptImageRequest
import com.calverex.smart.android.common.utils.HexUtil
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.utils.BitmapUtils
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.utils.MD5Utils
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor
import com.calverex.smart.ipc.messagecenter.FlipUtils
import com.calverex.smart.ipc.messagecenter.presenter.CameraPhotoPresenter
import com.calverex.smart.ipc.messagecenter.utils.DownloadUtil
import com.calverex.smart.ipc.messagecenter.utils.ShareUtil
import com.calverex.smart.ipc.messagecenter.view.ICameraPhotoView
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.video.weiget.draweeview.AnimatedZoomableControllerSupport
import com.calverex.smart.video.weiget.draweeview.DoubleTapGestureListener
import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView
import java.util.concurrent.ExecutorService

class CameraPhotoActivity : BaseCameraMediaActivity(), ICameraPhotoView {
    /**
     * Created in onCreate after the image view is set up, forwards message deletion and is
     * released in onDestroy.
     */
    private var mPresenter: CameraPhotoPresenter? = null
    /**
     * Request for the shown image, reused by share and download so the saved bitmap gets the same
     * postprocessing, rotation and decryption as the displayed one; stays null when no address was
     * given or building the encrypted request threw.
     */
    var mRequest: ImageRequest? = null
    var mOriginUrl = ""
    /**
     * Kept as a separate Lazy so onDestroy can test isInitialized instead of creating executors
     * just to shut them down.
     */
    private val executorSupplierLazy = lazy { createExecutorSupplier() }
    val mExecutorSupplier: DefaultExecutorSupplier by executorSupplierLazy
    private var loadingDialog: IDialog? = null
    /**
     * Shared by every request built here; its customRes and mirror are set in
     * initZoomableImageView before any request is made.
     */
    private val postprocessor = CameraPostprocessor()
    /**
     * Flip mode's dp value, or empty when flip is CLOSE; it is hashed with the address so flipped
     * and unflipped saves of one image get different file names.
     */
    var flipTypeStr = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before the button handlers fire, since it fills mRequest, mOriginUrl and
        // flipTypeStr.
        initZoomableImageView()
        initPresenter()

        //分享
        val avalaibleShare = intent.getBooleanExtra("showShare", true)
        // The share button is shown unless the caller passes showShare as false.
        findViewById<ImageView>(R.id.album_share).visibility =
            if (avalaibleShare) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.album_share).setOnClickListener {
            // Without a request there is no image to fetch.
            mRequest ?: return@setOnClickListener
            if (TextUtils.isEmpty(mOriginUrl)) {
                L.e(TAG, "ima url is empty")
                return@setOnClickListener
            }
            var originUrl = mOriginUrl
            if (originUrl.contains("?")) {
                val position = originUrl.lastIndexOf('?')
                originUrl = originUrl.substring(0, position)
            }
            val fileName = MD5Utils.str2md5(originUrl + flipTypeStr) + ".jpg"
            // ShareUtil is handed a block to run; the block fetches the bitmap and calls it.onSuc
            // only after the file has been written.
            ShareUtil.shareCameraMedia(this, fileName, {
                showLoadingDialog()
                // Results are delivered on the background executor, so writing the file stays off
                // the main thread.
                Fresco.getImagePipeline().fetchDecodedImage(mRequest, this).subscribe(
                    object : BaseBitmapDataSubscriber() {
                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            hideLoadingDialog()
                            // A null bitmap only hides the dialog; onSuc is not called.
                            if (bitmap == null) {
                                return
                            }
                            BitmapUtils.savePhotoToSDCard(
                                bitmap, IPCCameraUtils.CACHE_PATH, fileName
                            )
                            it.onSuc()
                        }

                        // On failure only the dialog is dismissed and the callback is never
                        // signalled.
                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>?>) {
                            hideLoadingDialog()
                        }

                    }, mExecutorSupplier.forBackgroundTasks()
                )
            }, true)
        }
        //下载
        val avalaibleDownload = intent.getBooleanExtra("showDownload", false)
        // The download button is hidden unless the caller passes showDownload as true.
        findViewById<ImageView>(R.id.album_download).visibility =
            if (avalaibleDownload) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.album_download).setOnClickListener {

            if (TextUtils.isEmpty(mOriginUrl)) {
                L.e(TAG, "ima url is empty")
                return@setOnClickListener
            }
            var originUrl = mOriginUrl
            if (originUrl.contains("?")) {
                val position = originUrl.lastIndexOf('?')
                originUrl = originUrl.substring(0, position)
            }
            // Same naming rule as sharing, so one image gets the same file name in both the cache
            // and download directories.
            val fileName = MD5Utils.str2md5(originUrl + flipTypeStr) + ".jpg"
            val directory = IPCCameraUtils.DOWNLOAD_PATH
            DownloadUtil.downloadCameraMedia(this, fileName, directory, {
                showLoadingDialog()
                Fresco.getImagePipeline().fetchDecodedImage(mRequest, this).subscribe(
                    object : BaseBitmapDataSubscriber() {
                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            hideLoadingDialog()
                            if (bitmap == null) {
                                return
                            }
                            // Writes into the download directory, not the cache path that sharing
                            // uses.
                            BitmapUtils.savePhotoToSDCard(
                                bitmap, IPCCameraUtils.DOWNLOAD_PATH, fileName
                            )
                            it.onSuc()
                        }

                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>?>) {
                            hideLoadingDialog()
                        }

                    }, mExecutorSupplier.forBackgroundTasks()
                )
            }, true)
        }
    }

    private fun createExecutorSupplier(): DefaultExecutorSupplier {
        // The processor count is passed to DefaultExecutorSupplier to size its thread pools.
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        return DefaultExecutorSupplier(availableProcessors)
    }

    fun showLoadingDialog() {
        // Posted to the UI thread so it can be called from any thread; each call replaces the
        // stored dialog reference.
        runOnUiThread {
            loadingDialog =
                CameraDialogUtil.getInstance().getLoadingDialog(this, "", "", true, false)
            loadingDialog?.show()
        }
    }

    fun hideLoadingDialog() {
        // Dismisses only the dialog most recently stored by showLoadingDialog.
        loadingDialog?.dismiss()
    }

    private fun initPresenter() {
        mPresenter = CameraPhotoPresenter(this, this)
    }

    private fun initZoomableImageView() {
        val intent = intent
        // When this extra is empty, the hexUrl extra is tried instead.
        var localUri: String? = intent.getStringExtra("message_media_url")
        val localScheme = intent.getStringExtra("message_media_scheme")
        val customRes = intent.getIntArrayExtra("customRes")
        val flipStr = intent.getStringExtra("ipc_player_flip")
        // A flip other than CLOSE also sets flipTypeStr, which changes the saved file names.
        val flip = CameraFlipMode.parse(flipStr)
        if (flip != CameraFlipMode.CLOSE) {
            flipTypeStr = flip.getDpValue()
        }
        // Configured before any request is built, because every request below attaches this
        // postprocessor.
        postprocessor.customRes = customRes
        postprocessor.mirror = flip

        //布局
        val mRelativeLayout = findViewById<View>(R.id.rv_pic) as RelativeLayout
        mRelativeLayout.visible()
        val iv = findViewById<View>(R.id.iv_pic) as ZoomableDraweeView
        iv.setOnClickListener(null)
        if (TextUtils.isEmpty(localUri)) {
            val hexUrl = intent.getStringExtra("hexUrl")
            if (!TextUtils.isEmpty(hexUrl)) {
                // hexUrl carries the address as hex of its UTF-8 bytes; if decoding returns null,
                // localUri keeps its earlier value.
                val decodeByte = HexUtil.hexStringToBytes(hexUrl)
                if (decodeByte != null) {
                    localUri = String(decodeByte, Charsets.UTF_8)
                }
            }
        }

        var controller: DraweeController? = null
        // With no address nothing is loaded, mRequest stays null and the share button does
        // nothing.
        if (localUri != null) {
            // A null result leaves the builder's default rotation in place.
            val rotateOptions = FlipUtils.getRotateOptions(flip)

            val controllerFactory = AnimatedZoomableControllerSupport.newInstance()
            // Limits pinch zoom to three times the fitted size.
            controllerFactory.maxScaleFactor = 3.0f

            //加载失败处理
            val requestListener = object : BaseRequestListener() {
                // Failure callbacks can arrive off the main thread, so the toast is posted to the
                // UI thread.
                override fun onRequestFailure(
                    request: ImageRequest,
                    requestId: String,
                    throwable: Throwable,
                    isPrefetch: Boolean
                ) {
                    super.onRequestFailure(request, requestId, throwable, isPrefetch)
                    runOnUiThread {
                        CameraToastUtil.showToast(
                            this@CameraPhotoActivity, R.string.load_error
                        )
                    }
                }
            }
            // The "file" scheme means localUri is a filesystem path, turned into a file Uri.
            if ("file" == localScheme) {
                //本地图片
                val uri = Uri.Builder().scheme("file").path(localUri).build()
                mOriginUrl = localUri
                controller = Fresco.newDraweeControllerBuilder().apply {
                    val builder = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setPostprocessor(postprocessor)
                        .setRequestListener(requestListener)
                    if (rotateOptions != null) {
                        builder.rotationOptions = rotateOptions
                    }
                    setImageRequest(builder.build())
                    // imageRequest reads back the request just set on the controller builder.
                    mRequest = imageRequest
                }.build()
            } else if (localUri.contains("@")) {
                // 加密图片：地址@密钥
                val position = localUri.lastIndexOf("@")
                val key = localUri.substring(position + 1)
                val originUrl = localUri.substring(0, position)
                mOriginUrl = originUrl
                try {
                    // The disk cache is disabled for encrypted images, so fetched bytes are not
                    // kept in that cache.
                    val builder =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(originUrl))
                            .setPostprocessor(postprocessor)
                            .setRequestListener(requestListener)
                            .disableDiskCache()
                    if (rotateOptions != null) {
                        builder.rotationOptions = rotateOptions
                    }


                    // The builder is wrapped with the algorithm name, the CBC/PKCS5Padding
                    // transformation and the key bytes.
                    val request = DecryptImageRequest(
                        builder,
                        "AES",
                        "AES/CBC/PKCS5Padding",
                        key.toByteArray(Charsets.UTF_8)
                    )
                    mRequest = request
                    controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .build()
                } catch (e: Exception) {
                    // If building throws, no controller is attached, but mOriginUrl is already
                    // set.
                    e.printStackTrace()
                }
            } else {
                //网络图片
                var uri: Uri? = null
                try {
                    // If parsing throws, uri stays null and is still passed to the builder.
                    uri = Uri.parse(localUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mOriginUrl = localUri
                controller = Fresco.newDraweeControllerBuilder().apply {
                    // This branch attaches no request listener, so a failed network load shows no
                    // toast.
                    val builder = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setPostprocessor(postprocessor)
                    if (rotateOptions != null) {
                        builder.rotationOptions = rotateOptions
                    }
                    setImageRequest(builder.build())
                    mRequest = imageRequest
                }.build()
            }
            // Roughly 16:9, the usual camera frame shape.
            findViewById<ZoomableDraweeView?>(R.id.iv_pic)?.aspectRatio = 1.77f
            findViewById<ZoomableDraweeView?>(R.id.iv_pic)?.setZoomableController(controllerFactory)
            // The controller is only attached when one was built.
            controller?.let {
                findViewById<ZoomableDraweeView?>(R.id.iv_pic)?.controller = it
            }
            // Double taps are handled by DoubleTapGestureListener, bound to the same view.
            findViewById<ZoomableDraweeView?>(R.id.iv_pic)?.tapListener =
                DoubleTapGestureListener(findViewById<ZoomableDraweeView>(R.id.iv_pic))
            mRelativeLayout.visible()
        }
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        // Shutting down only when initialized avoids building the supplier just to close it.
        if (executorSupplierLazy.isInitialized()) {
            shutdownExecutors(mExecutorSupplier)
        }
        super.onDestroy()

    }

    /**
     * Only executors that are ExecutorService instances are shut down; others are skipped by the
     * safe cast.
     */
    private fun shutdownExecutors(supplier: DefaultExecutorSupplier) {
        (supplier.forLocalStorageRead() as? ExecutorService)?.shutdown()
        (supplier.forDecode() as? ExecutorService)?.shutdown()
        (supplier.forBackgroundTasks() as? ExecutorService)?.shutdown()
        (supplier.forLightweightBackgroundTasks() as? ExecutorService)?.shutdown()
    }

    override fun deleteMessage(name: String?) {
        // Null names are ignored; others go to the presenter.
        if (name != null) {
            mPresenter?.deleteMessage(name)
        }
    }

    companion object {
        const val TAG = "CameraPhotoActivity"
    }
}
