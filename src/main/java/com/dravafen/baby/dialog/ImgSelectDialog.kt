/*
 * Shows a popup anchored to the bottom of the screen that offers camera, album or cancel, and
 * passes the choice to a TakePhoto instance taken from the result listener. Builder holds the
 * limit, crop and square settings and is handed to the dialog, whose click handlers read those
 * settings when a button is tapped. The init block creates the output file URI and configures
 * TakePhoto before any click can start a pick. Picked images are not returned through this class.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.uitl.CropConfigUtils
import com.dravafen.baby.R
import com.dravafen.baby.utils.file.FileUtils
import java.io.File
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 图片选择对话框，同时支持裁切和压缩
 */
class ImgSelectDialog(context: Context, var takeResultListener: TakePhoto.TakeResultListener, var paramsBuilder: Builder) : BasePopupWindow(context) {

    private lateinit var tvFromCamera: TextView
    private lateinit var tvFromAlbum: TextView
    private lateinit var tvCancel: TextView
    /**
     * Every camera capture, with or without crop, is told to write to this file URI.
     */
    private lateinit var imageUri: Uri // 设置裁剪后的文件存储本地后）
    private lateinit var takePhoto: TakePhoto
    private lateinit var file: File
    private var onImgChannelSelectListener: OnImgChannelSelectListener? = null

    init {
        contentView = createPopupById(R.layout.dialog_img_select)
        setPopupGravity(Gravity.BOTTOM)
        // 初始化，配置TakePhoto
        file = FileUtils.createDiskCacheDir(context, "photo", "photo.jpg")
        imageUri = Uri.fromFile(file)
        // The listener must already be able to supply a TakePhoto when the dialog is constructed,
        // because configuration runs right after.
        takePhoto = takeResultListener.getTakePhoto()
        // Compression and photo options are applied once here, so every later pick call uses them.
        CropConfigUtils.getInstance().configCompress(takePhoto)
        CropConfigUtils.getInstance().configTakePhotoOption(takePhoto)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvFromCamera = contentView.findViewById(R.id.tv_from_camera)
        tvFromAlbum = contentView.findViewById(R.id.tv_from_album)
        tvCancel = contentView.findViewById(R.id.tv_cancel)
        tvFromCamera.setOnClickListener {
            // With isCrop false the capture is plain; otherwise the crop options from
            // getCropOptions are used, and isSquare selects the crop shape.
            if (!paramsBuilder.isCrop) {
                takePhoto.onPickFromCapture(imageUri)
            } else {
                takePhoto.onPickFromCaptureWithCrop(imageUri, CropConfigUtils.getInstance().getCropOptions(paramsBuilder.isSquare))
            }
            // The popup closes as soon as the pick is started rather than waiting for a result.
            dismiss()
        }
        tvFromAlbum.setOnClickListener {
            if (!paramsBuilder.isCrop) {
                // The limit is passed on unchanged, so it stays 0 when setLimit was never called.
                takePhoto.onPickMultiple(paramsBuilder.limit)
            } else {
                takePhoto.onPickMultipleWithCrop(paramsBuilder.limit, CropConfigUtils.getInstance().getCropOptions(paramsBuilder.isSquare))
            }
            dismiss()
        }
        tvCancel.setOnClickListener {
            // The popup is dismissed before the cancel callback runs, and nothing is called when
            // no cancel listener was set.
            dismiss()
            paramsBuilder.onCancelClickListener?.onCancelClicked()
        }
    }

    /**
     * Returns the dialog itself so the call can be chained.
     */
    fun setOnImgChannelSelectListener(onImgChannelSelectListener: OnImgChannelSelectListener):ImgSelectDialog {
        this.onImgChannelSelectListener = onImgChannelSelectListener
        return this
    }

    /**
     * The created dialog keeps a reference to this Builder rather than a copy, so any change made
     * after create() is seen at the next click.
     */
    class Builder(private val context: Context, private val takeResultListener: TakePhoto.TakeResultListener) {
        internal var limit = 0
        internal var isCrop = false
        internal var isSquare = false
        var onCancelClickListener: OnCancelClickListener? = null

        fun setCrop(crop: Boolean): Builder {
            isCrop = crop
            return this
        }

        fun setLimit(limit: Int): Builder {
            this.limit = limit
            return this
        }

        fun setSquare(square: Boolean): Builder {
            isSquare = square
            return this
        }

        fun create(): ImgSelectDialog {
            return ImgSelectDialog(context, takeResultListener, this)
        }

        fun setOnCancelClickListener(onCancelClickListener: OnCancelClickListener?): Builder {
            this.onCancelClickListener = onCancelClickListener
            return this
        }

        interface OnCancelClickListener {
            fun onCancelClicked()
        }

    }

    /**
     * Slides in from the bottom to match the bottom gravity set in init.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper
                .asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss()
    }

    fun show() {
        showPopupWindow()
    }

    interface OnImgChannelSelectListener {
        fun onCameraSelect()
        fun onAlbumSelect()
        fun onCancel()
    }

}
