/*
 * Helpers for a local photo and video album: deleting files off the main thread, checking whether
 * image or video files can be read, formatting durations and loading images through Fresco. The
 * instance methods run deletions on an RxJava io thread and hand results back on the main thread.
 * The companion functions keep no state apart from a lazily built executor supplier that every
 * bitmap fetch shares. The only instance state is the error callback stored by setCallback.
 */
package com.calverex.smart.ipc.localphotovideo.utils

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.imageformat.ImageFormat
import com.facebook.imageformat.ImageFormatChecker
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calverex.smart.camera.utils.L
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class DeviceLocalAlbumTools {

    interface AlbumCallback {
        fun onError(msg: String)
    }

    interface AlbumDeleteCallback {
        fun onResult(isSuccess: Boolean)
    }

    private var mCallback: AlbumCallback? = null

    fun setCallback(callback: AlbumCallback) {
        this.mCallback = callback
    }

    /**
     * Deletes each path that exists on an io thread and logs any path whose delete returns false.
     * It then emits one value and completes on the main thread. Paths that do not exist are
     * skipped silently, and nothing reports the outcome to the caller.
     */
    fun removeFiles(paths: List<String>) {
        Observable.create(ObservableOnSubscribe<Any> {
            for (file in paths) {
                val fileTemp = File(file)
                if (fileTemp.exists()) {
                    val delete = fileTemp.delete()
                    if (!delete) L.e(TAG, "removeFiles method delete file fail, file is $file")
                }
            }
            it.onNext(1)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {

        }
    }

    /**
     * Passes File.delete's result to the callback on the main thread; false covers both a missing
     * file and a failed delete, and a null callback drops the result.
     */
    fun removeFile(path: String, callBack: AlbumDeleteCallback?) {
        Observable.create(ObservableOnSubscribe<Boolean> {
            val delete = File(path).delete()
            it.onNext(delete)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            callBack?.onResult(it)
        }
    }


    /**
     * Compares the lowercased text after the last dot; with no dot, lastIndexOf gives -1 and the
     * whole name is compared, e.g. "photo.JPG" yields "jpg" and true.
     */
    private fun checkIsImageFile(fileName: String) = with(fileName.substring(fileName.lastIndexOf(".") + 1).lowercase()) {
        this == "jpeg" || this == "png" || this == "jpg"
    }

    private fun checkIsVideoFile(fileName: String) = with(fileName.substring(fileName.lastIndexOf(".") + 1).lowercase()) {
        this == "mp4"
    }

    /**
     * True when the file still exists on disk or Fresco holds a decoded bitmap for its file URI in
     * memory, so a deleted file can still count as cached.
     */
    fun isCache(path : String):Boolean{
        val inBitmapMemoryCache = Fresco.getImagePipeline().isInBitmapMemoryCache( Uri.fromFile(File(path)))
        return (File(path).exists()||inBitmapMemoryCache)

    }

    companion object {
        private const val TAG = "AlbumTools"

        /**
         * Built on first access by getBitmapViaFresco and reused by every later call.
         */
        private val sExecutorSupplier = lazy {
            DefaultExecutorSupplier(4)
        }

        /**
         * Formats milliseconds as [h:]mm:ss and rounds any partial second up. For example, 61500
         * gives minute 1, second 1 and 500 left over, so the result is "01:02"; 3600000 gives
         * "1:00:00".
         */
        fun parseDuration(time: Long): String {
            if (time == 0L) return "00:00"
            var hour = (time / (60 * 60 * 1000)).toInt()
            var rest = time - hour * 60 * 60 * 1000
            val minute = rest / (60 * 1000)
            rest -= minute * 60 * 1000
            val mill = (rest % 1000).toInt()
            var second = (rest / 1000).toInt()
            var min = 0L
            // round any leftover milliseconds up to the next second
            if (mill > 0) {
                // Second 59 plus a remainder carries into the minute, or into the hour when the
                // minute is also 59, which leaves min at 0; e.g. 119500 becomes "02:00".
                if (second >= 59) {
                    if (minute < 59) {
                        min = minute + 1
                    } else {
                        hour++
                    }
                    second = 0
                } else {
                    second++
                    min = minute
                }
            } else {
                min = minute
            }
            val sb = StringBuilder()
            if (hour > 0) sb.append(hour).append(":")
            if (min >= 10) sb.append(min).append(":") else sb.append("0").append(min).append(":")
            if (second >= 10) sb.append(second) else sb.append("0").append(second)

            return sb.toString()
        }

        /**
         * load [path] into [draweeView]
         */
        fun loadImgViaFresco(draweeView: DraweeView<GenericDraweeHierarchy>, path: String): Observable<Boolean> {
            L.d(TAG, "load $path")
            // The request is built and the controller attached only when the returned Observable
            // is subscribed. It then emits true once the final image is set, or false on failure,
            // and completes either way.
            return Observable.create<Boolean> {
                val listener = object : BaseControllerListener<ImageInfo>() {
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        super.onFailure(id, throwable)
                        it.onNext(false)
                        it.onComplete()
                    }

                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        it.onNext(true)
                        it.onComplete()
                    }
                }
                // Bypassing the disk cache makes every load decode the file's current content.
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(path))).disableDiskCache().build()
                val controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setControllerListener(listener).build()
                draweeView.controller = controller
            }
        }

        /**
         * Delivers the decoded bitmap, or null on failure, on a thread from the shared background
         * executor rather than the main thread.
         */
        fun getBitmapViaFresco(path: String, callback: (bitmap: Bitmap?) -> Unit) {
            // One executor supplier is shared by all calls.
            val mExecutorSupplier = sExecutorSupplier
            Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(path))).disableDiskCache().build(), this).subscribe(object : BaseBitmapDataSubscriber() {
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    L.e(TAG, "getBitmapViaFresco onFailureImpl")
                    callback.invoke(null)
                }

                override fun onNewResultImpl(bitmap: Bitmap?) {
                    callback.invoke(bitmap)
                }
            }, mExecutorSupplier.value.forBackgroundTasks())
        }

        /**
         * check img whether is avaliable
         */
        fun checkImgAvailable(fileName: String) = ImageFormatChecker.getImageFormat(fileName) != ImageFormat.UNKNOWN

        /**
         * Deletes only a file that exists; the delete call sits inside the log message, so its
         * result is logged and not returned.
         */
        fun deleteLocalFile(path: String) {
            val file = File(path)
            if (file.exists()) {
                L.i(TAG, "delete ${path}} ${file.delete()}")
            }
        }


        /**
         * check video whether is avaliable
         */
        fun checkVideoAvailable(fileName: String): Boolean {
            // Declared outside the try so that finally can release it after any failure; the null
            // check covers a constructor that throws.
            var retriever: MediaMetadataRetriever? = null
            return try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(File(fileName).absolutePath)
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                L.i(TAG, "checkVideoAvailable duration $duration")
                // A readable file with no duration entry counts as unavailable, and any exception
                // thrown above yields false.
                duration != null
            } catch (e: Exception) {
                L.e(TAG, "$fileName checkVideoAvailable err: $e")
                false
            } finally {
                retriever?.release()
            }
        }


        private const val TYPE_PHOTO = 1
        private const val TYPE_VIDEO = 2
    }

}
