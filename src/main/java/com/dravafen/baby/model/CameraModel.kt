/*
 * Keeps a registry of camera controllers for the devices linked to each child and handles media
 * produced by those cameras. The shared cameras map is filled from ChildModel by
 * updateCameraControllers, on demand from getCamera; stopPreview and destroyAllCamera then act on
 * every entry. savePathNotifyUrl publishes a finished photo or mp4 to the gallery, inserting a
 * MediaStore row and copying bytes on Android 10+, or running a media scan on the file in place on
 * older systems. addWatermarkToVideo renders a text PNG via getWatermarkTempFile, overlays it with
 * an FFmpeg command, and replaces the source video with the result.
 */
package com.dravafen.baby.model

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.dravafen.baby.newhome.camera.CameraController
import com.dravafen.baby.newhome.camera.MyRxFFmpegSubscriber
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.DensityUtil
import com.dravafen.baby.utils.file.FileUtils
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object CameraModel {
    private const val TAG = "CameraModel"

    // 清晰度: 高清 / 标清
    const val HD = 4
    const val SD = 2

    /**
     * Maps a device client_id to its controller, one controller per id. Entries are added by
     * updateCameraControllers and addCamera and removed only by deleteCamera or destroyAllCamera.
     */
    val cameras: HashMap<String, CameraController> = HashMap()

    /**
     * Walks every device of every child and creates controllers only for ids not yet in the map.
     * Repeated calls therefore only add entries and never replace or remove existing ones.
     */
    fun updateCameraControllers() {
        val childBeans = ChildModel.getInstance().allChild
        if (childBeans.isNotEmpty()) {
            for (child in childBeans) {
                val deviceBeans = child.device
                if (deviceBeans != null && deviceBeans.isNotEmpty()) {
                    for (deviceBean in deviceBeans) {
                        if (deviceBean == null) {
                            continue
                        }
                        // Only devices with these type codes get a controller; every other device
                        // type is skipped.
                        if (deviceBean.type == 2 || deviceBean.type == 3 || deviceBean.type == 8) {
                            // Skipping known ids keeps the existing controller and its state
                            // instead of building a second one for the same device.
                            if (cameras.containsKey(deviceBean.client_id)) {
                                continue
                            }
                            val controller = CameraController(deviceBean.client_id, deviceBean.id)
                            addCamera(deviceBean.client_id, controller)
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消注册camera对象，根据devId
     *
     * @param devId devId，实际上就是clientId
     */
    fun deleteCamera(devId: String) {
        if (cameras.containsKey(devId)) {
            cameras.remove(devId)
        }
    }

    /**
     * 添加camera对象，devId和camera对象不能为null
     * devId是camera的设备id，不为null，而且注意记得是一个 camera 对象只能对应一个设备id
     */
    fun addCamera(devId: String, controller: CameraController) {
        // The first controller registered for an id wins; a later controller for the same id is
        // not stored.
        if (cameras.containsKey(devId)) {
            return
        }
        cameras[devId] = controller
    }

    /**
     * 获取某一个camera对象，根据设备的clientId
     */
    fun getCamera(devId: String): CameraController? {
        // An empty map triggers a rebuild from ChildModel, so the first lookup after
        // destroyAllCamera repopulates the registry. If no device matches, the map stays empty and
        // each call rescans.
        if (cameras.isEmpty()) {
            updateCameraControllers()
        }
        return cameras[devId]
    }

    /**
     * 停止预览所有的camera对象
     *
     * @param excludeDevId 不停止预览的camera的设备id
     */
    fun stopPreview(excludeDevId: String?) {
        // Each controller except the one whose devId equals excludeDevId stops previewing but
        // stays registered.
        for (camera in cameras.values) {
            if (camera.devId == excludeDevId) {
                continue
            }
            camera.justStopPreview()
        }
    }

    /**
     * 销毁所有的camera对象
     */
    fun destroyAllCamera() {
        // Each controller is destroyed before the map is cleared, so no destroyed controller stays
        // reachable through getCamera.
        for (camera in cameras.values) {
            camera.destroyCamera()
        }
        cameras.clear()
    }


    /**
     * 保存地址到相册中，并发送通知
     * @param newCameraFilePath
     */
    fun savePathNotifyUrl(newCameraFilePath: String?) {
        // A null path is a no-op.
        if (newCameraFilePath == null) {
            return
        }
        try {
            //保存路径到系统相册
            val saveFile = File(newCameraFilePath)
            // Android 10+ writes a copy through MediaStore; older versions only ask the media
            // scanner to index the existing file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10及以上系统
                try {
                    //获得contentResolver对象
                    val contentResolver = AppContext.getAppContext().contentResolver
                    //将文件转换成contentValues对象
                    val contentValues =
                        if (newCameraFilePath.endsWith("mp4")) getVideoContentValues(
                            AppContext.getAppContext(),
                            saveFile,
                            System.currentTimeMillis()
                        ) else getImageContentValues(
                            AppContext.getAppContext(),
                            saveFile,
                            System.currentTimeMillis()
                        )
                    //根据文件的类型插入媒体文件数据库
                    val uri =
                        if (newCameraFilePath.endsWith("mp4")) contentResolver
                            .insert(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                contentValues
                            ) else contentResolver
                            .insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues
                            )
                    // If the provider refuses the insert, nothing is copied and no error is
                    // reported.
                    if (uri == null) {
                        return
                    }
                    //获得文件对应的输出流
                    val os = AppContext.getAppContext().contentResolver.openOutputStream(uri)
                    //新建一个被观察者，并且订阅，用于执行拷贝操作
                    Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                        emitter.onNext(
                            FileUtils.copyFile(
                                newCameraFilePath,
                                os
                            )
                        )
                    })
                        //在子线程中处理被观察时间
                        .subscribeOn(Schedulers.newThread())
                        //捕获发送事件的线程处理结果
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ isSuccess ->
                            if (isSuccess) {
                                //拷贝成功，发送广播
                                AppContext.getAppContext().sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse(saveFile.absolutePath)
                                    )
                                )
                            } else {
                                Log.i(TAG, "录制视频失败：拷贝文件失败！")
                            }
                        },
                            { throwable -> Log.i(TAG, "录制视频失败：" + throwable.message) })
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else if (newCameraFilePath.endsWith("mp4")) {
                //Android 10之前，扫描录制视频
                MediaScannerConnection.scanFile(
                    AppContext.getAppContext(),
                    arrayOf(saveFile.absolutePath),
                    arrayOf("video/*")
                ) { path: String?, uri: Uri? ->
                    Log.i(
                        TAG,
                        "save video"
                    )
                }
            } else {
                //Android 10之前，扫描拍照图片文件
                MediaScannerConnection
                    .scanFile(
                        AppContext.getAppContext(),
                        arrayOf(saveFile.absolutePath),
                        arrayOf("image/*")
                    ) { path: String?, uri: Uri? ->
                        Log.i(
                            TAG,
                            "save image"
                        )
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 为视频添加水印
     * @param srcVideoFilePath
     * @param onAddWatermarkSuccess
     * @param onAddWatermarkFailure
     */
    fun addWatermarkToVideo(
        srcVideoFilePath: String,
        onAddWatermarkSuccess: () -> Unit,
        onAddWatermarkFailure: () -> Unit
    ) {
        // Success or failure is reported only through the two callbacks. The FFmpeg case completes
        // asynchronously, while early failures call onAddWatermarkFailure synchronously before
        // returning.
        val metadataRetriever = MediaMetadataRetriever()
        if (!File(srcVideoFilePath).exists()) {
            Log.i(TAG, "开始添加视频水印，但是视频文件不存在！")
            onAddWatermarkFailure()
            return
        }
        metadataRetriever.setDataSource(srcVideoFilePath)
        // If no frame can be read, the size falls back to 640 x 360.
        val frameAtTime = metadataRetriever.frameAtTime
        //获取视频的像素高度
        val videoHeight = frameAtTime?.height ?: 360
        //获取视频的像素宽度
        val videoWidth = frameAtTime?.width ?: 640
        Log.i(TAG, "视频尺寸: $videoHeight $videoWidth")
        //生成水印图片到本地
        var watermarkPngPath: String?
        val dir = getWatermarkTempFile(videoWidth)
        watermarkPngPath = dir?.absolutePath
        if (watermarkPngPath == null) {
            onAddWatermarkFailure()
            return
        }
        val srcFileName = FileUtils.getFileNameByAbsolutePath(srcVideoFilePath)
        if (srcFileName == null) {
            onAddWatermarkFailure()
            return
        }
        val newFileName = "watermarked_$srcFileName"
        // The output sits beside the source with a prefixed name, e.g. /x/clip.mp4 becomes
        // /x/watermarked_clip.mp4.
        val watermarkedVideoFilePath = srcVideoFilePath.replace(srcFileName, newFileName)

        //文字的宽度和高度
        val paint = Paint()
        // Text size scales with video width at 10 dp per 640 px, so a 1280-px-wide video uses 20
        // dp converted to pixels.
        paint.textSize = DensityUtil.dip2px(
            AppContext.getAppContext(),
            videoWidth.toFloat() / 640f * 10f
        ).toFloat()
        val rect = Rect()
        // The measured text bounds serve as the watermark's width and height when the overlay
        // position is computed below.
        paint.getTextBounds("Sense-U", 0, "Sense-U".length, rect)
        val mWordWidth = rect.width()
        val mWordHigh = rect.height()
        Log.i(
            TAG,
            "onActivityResult: 各输入源尺寸 " + mWordWidth + " " + mWordHigh + " " + videoWidth + " " + videoHeight
        )


        //ffmpeg -y -i test.mp4  -i 1602767205645.png
        // -filter_complex [0:v]scale=iw:ih[outv0];[1:0]scale=0.0:0.0[outv1];[outv0][outv1]overlay=20:20
        // -preset superfast output.mp4

        val commandLine = "ffmpeg -y -i " +
                srcVideoFilePath +
                " -i " +
                watermarkPngPath +
                " -filter_complex [0:v]scale=iw:ih[outv0];[1:0]scale=" +
                "0.0" + ":" + "0.0" +
                "[outv1];[outv0][outv1]overlay=" +
                (videoWidth.toFloat() - DensityUtil.dip2px(
                    AppContext.getAppContext(),
                    videoWidth.toFloat() / 640f * 10f
                ).toFloat() /2 - mWordWidth) +
                ":" +
                (videoHeight.toFloat() - DensityUtil.dip2px(
                    AppContext.getAppContext(),
                    videoWidth.toFloat() / 640f * 10f
                ).toFloat() /2 - mWordHigh) +
                " -preset superfast " +
                watermarkedVideoFilePath


        Log.i(TAG, "addWatermarkToVideo: ffmpeg命令 $commandLine")
        // Splitting on single spaces turns each token into one FFmpeg argument, so the command
        // must contain no other whitespace.
        val commandAry = commandLine.split(" ").toTypedArray()
        var subscriber: MyRxFFmpegSubscriber
        // On success the watermarked file is renamed over the source before onAddWatermarkSuccess
        // runs, so callers see the original path now holding the watermarked video.
        subscriber = MyRxFFmpegSubscriber({
            Log.i(TAG, "addWatermarkToVideo: 添加水印成功")
            File(watermarkedVideoFilePath).renameTo(File(srcVideoFilePath))
            onAddWatermarkSuccess()
        }) {
            onAddWatermarkFailure()
            Log.i(TAG, "addWatermarkToVideo: 添加水印失败")
        }
        //执行命令
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(commandAry).subscribe(subscriber)
    }

    /**
     * 具体生成水印图片的地方
     * @param videoWidth
     */
    private fun getWatermarkTempFile(videoWidth: Int): File? {
        try {
            val mText = "Sense-U"
            //水印字体路径
            val textPath = "fonts/Arial_rounded_mt_bold.ttf"
            val typeFace = Typeface.createFromAsset(AppContext.getAppContext().assets, textPath)
            //设置字体画笔
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = DensityUtil.dip2px(AppContext.getAppContext(), videoWidth / 640f * 10f).toFloat()
            paint.color = Color.WHITE
            paint.typeface = typeFace
            //获取文本边界
            val rect = Rect()
            paint.getTextBounds(mText, 0, mText.length, rect)
            //生成空白Bitmap
            val image =
                Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
            //生成绘制Bitmap的画布
            val canvas = Canvas(image)
            //记录当前的画布状态
            canvas.save()
            //将文字绘制到Bitmap上
            canvas.drawText(
                mText,
                -rect.left.toFloat(),
                -rect.top.toFloat(),
                paint
            )
            canvas.restore()
            //改变水印大小
            val matrix = Matrix()
            // Scaling by 0.85 shrinks the bitmap, e.g. 100 x 20 px becomes 85 x 17 px, with
            // filtering enabled in createBitmap.
            matrix.postScale(0.85f, 0.85f)
            //获得一个新的图片
            val image2 = Bitmap.createBitmap(
                image,
                0,
                0,
                image.width,
                image.height,
                matrix,
                true
            )

            //确定保存位置
            val filePath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppContext.getAppContext()
                    .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    .toString() + File.separator + "Sense-U"
            } else {
                Environment
                    .getExternalStorageDirectory()
                    .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U"
            }
            //创建父级目录
            val imageDirectory = File(filePath)
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs()
            }
            //创建临时文件，并通过文件流压缩写入临时文件
            val watermarkTempFilePath =
                filePath + File.separator + "watermark.png"
            val tempFile = File(watermarkTempFilePath)
            // The file name is fixed, so every call deletes and overwrites the same watermark.png.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            val os = FileOutputStream(watermarkTempFilePath)
            // The PNG is written at quality 100; the stream is flushed and closed before the file
            // is returned, so FFmpeg reads a complete image.
            image2.compress(Bitmap.CompressFormat.PNG, 100, os)
            //刷新输出流
            os.flush()
            os.close()
            image2.recycle()
            return File(watermarkTempFilePath)
        } catch (e: IOException) {
            Log.e(TAG, "getWatermarkTempFile: 创建水印图片报错", e)
        }
        return null
    }

    /**
     * Describes an mp4 row under Pictures in the same subfolder name used for the watermark PNG.
     * SIZE is the file length when this runs, before any copy into the new row.
     */
    fun getVideoContentValues(
        context: Context?,
        file: File,
        timestamp: Long
    ): ContentValues? {
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Video.Media.TITLE, file.name)
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        contentValues.put(
            MediaStore.Video.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + "Sense-U"
        )
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
        contentValues.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp)
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, timestamp)
        contentValues.put(MediaStore.Video.Media.DATA, file.absolutePath)
        contentValues.put(MediaStore.Video.Media.SIZE, file.length())
        return contentValues
    }

    fun getImageContentValues(
        context: Context,
        file: File,
        timestamp: Long
    ): ContentValues? {
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        contentValues.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + "Sense-U"
        )
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp)
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, timestamp)
        contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
        return contentValues
    }

}
