/*
 * Shows the detail page for one face-recognition record passed in the launching Intent. The record
 * arrives as a serializable extra. Its image is decrypted into the face view. Once the final image
 * is set, the view is resized to full screen width at the image's aspect ratio. The person name
 * comes from a separate string extra, and the device name and formatted time come from the record.
 */
package com.calverex.smart.ipc.recognition.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.image.ImageInfo
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.utils.WidgetUtil
import com.calverex.smart.ipc.recognition.widget.AdaptiveDecryptImageView
import com.calverex.smart.utils.WidgetUtils
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils

class FaceRecordDetailActivity : BaseActivity() {

    private var bean : FaceRecordAllBean? = null

    override fun initToolbar() {
        super.initToolbar()
        title = getString(R.string.ipc_ai_fr_record_list_title)
        // The toolbar's up button leaves through ActivityUtils.back rather than calling finish
        // directly.
        setDisplayHomeAsUpEnabled(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityUtils.back(this@FaceRecordDetailActivity)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_new_face_detail)
        initToolbar()
        // The bean is null when the extra is absent, and each later use of it is null-guarded, so
        // the page still opens with empty fields.
        bean = intent.getSerializableExtra("bean") as FaceRecordAllBean?
        findViewById<AdaptiveDecryptImageView>(R.id.div_face).hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
        bean?.let {
            val encryption = it.encryption
            // The decrypted image is requested only when both the encryption value and the path
            // are non-null; otherwise the face view stays empty.
            encryption?.let {
                val path = bean?.path
                if (path != null) {
                    WidgetUtil.setDecryptImage(encryption, path, findViewById<AdaptiveDecryptImageView>(R.id.div_face))
                }
            }
        }

        // This callback fires after decoding, when the real pixel size is known, which is why the
        // sizing cannot be done earlier in onCreate.
        findViewById<AdaptiveDecryptImageView>(R.id.div_face).setOnFinalImageSetListener(
            object : AdaptiveDecryptImageView.OnFinalImageSetListener {
                override fun onFinalImageSet(imageInfo: ImageInfo) {

                    val layoutParams = findViewById<AdaptiveDecryptImageView>(R.id.div_face).layoutParams

                    val width = WidgetUtils.getScreenWidth(this@FaceRecordDetailActivity)
                    layoutParams.width = width
                    // Height keeps the aspect ratio in integer math, multiplying before dividing
                    // to keep precision: a 400x300 image on a 1080-wide screen gets 300*1080/400 =
                    // 810.
                    layoutParams.height = (imageInfo.height * width / imageInfo.width)

                    // The params object is assigned back so the view requests a new layout with
                    // the changed size.
                    findViewById<AdaptiveDecryptImageView>(R.id.div_face).layoutParams = layoutParams

                }

            }
        )
        // A null or empty "name" extra both fall back to the unnamed-person string.
        findViewById<TextView>(R.id.tv_face_name).text = if (TextUtils.isEmpty(intent.getStringExtra("name"))) getString(
            R.string.ipc_ai_fr_list_person_unnamed
        ) else intent.getStringExtra("name")
        findViewById<TextView>(R.id.tv_device_name).text = bean?.devName
        bean?.let {
            findViewById<TextView>(R.id.tv_time).text = WidgetUtil.parseTime(it.createTime)
        }
    }

    override fun getPageName(): String {
        return "FaceRecordDetailActivity"
    }

    override fun isAdaptTheme(): Boolean {
        return false
    }
}
