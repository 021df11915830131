/*
 * Shows a device snapshot and lets the user edit out-of-bounds detection areas over it, with a
 * presenter doing the loading and saving. Lifecycle events are passed on to the presenter, Cancel
 * closes the screen and Save calls the presenter. When the presenter delivers a bitmap through
 * setRenderBitmap, the image view is first sized to the bitmap's aspect ratio, and only then is
 * the presenter asked for area data at the view's measured size. The resulting area beans come
 * back through updateItems and are drawn by MultiScreenNapShotView.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView

/**
 * 越界侦测绘制区域页面
 */
class CameraOutOffBoundsSetActivity : BaseCameraActivity(), CameraOutOffBoundsSetContract.View {

    /**
     * Created in onCreate, so it is null before then; every call on it uses a safe call.
     */
    internal var mPresenter: CameraOutOffBoundsSetPresenter? = null

    private var mItems: MutableList<CameraPolygonDetectionAreaBean> = mutableListOf()

    companion object {

        private const val TAG = "CameraOutOffBoundsSetActivity"

        @JvmStatic
        fun getCameraOutOffBoundsSetActivityIntent(
            devId: String,
            context: Context
        ): Intent {
            return Intent(
                context, CameraOutOffBoundsSetActivity::class.java
            ).apply {
                // The device id is passed under the "extra_camera_uuid" key.
                putExtra("extra_camera_uuid", devId);
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_out_off_bounds_set)
        // The activity is passed both as the context and as the contract view that receives
        // callbacks.
        mPresenter = CameraOutOffBoundsSetPresenter(this, mDevId, this)
        initView()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun initSystemBarColor() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun initView() {
        StatusBarCompat.setStatusBarColor(this, 0xFF161823.toInt())
        val view = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        view.fitsSystemWindows = false
        // initSystemBarColor clears FLAG_FULLSCREEN, and this line adds it back after the content
        // view stops fitting system windows.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        findViewById<TextView>(R.id.dtv_napshot_cancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.dtv_napshot_save).setOnClickListener { mPresenter?.save() }
    }

    override fun setRenderBitmap(bitmap: Bitmap?) {
        // Posting to the image view defers the size read until after layout, so width and height
        // are the measured values and not zero.
        fun getData() {
            findViewById<ImageView>(R.id.iv_nap_shot).post(Runnable {
                mPresenter?.getData(
                    findViewById<ImageView>(R.id.iv_nap_shot).width,
                    findViewById<ImageView>(R.id.iv_nap_shot).height
                )
            })
        }

        if (bitmap != null) {
            // Waits for a layout pass so the root has real dimensions to compare with the bitmap.
            findViewById<ConstraintLayout>(R.id.cl_root).getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        findViewById<ConstraintLayout>(R.id.cl_root).getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this)
                        val iv_nap_shot_layoutParams =
                            findViewById<ImageView>(R.id.iv_nap_shot).layoutParams as ConstraintLayout.LayoutParams
                        // The ratio string takes the form "W,w:h" or "H,w:h". For example, a
                        // 2000x1000 root (2.0) with a 1920x1080 bitmap (about 1.78) gives
                        // "W,1920:1080", so the width is derived from the height. A 1080x1920 root
                        // (0.56) gives "H,1920:1080", so the height is derived from the width.
                        // Either way the image fits inside the root without distortion.
                        iv_nap_shot_layoutParams.dimensionRatio = String.format(
                            "%s,%d:%d",
                            if (findViewById<ConstraintLayout>(R.id.cl_root).width.toFloat() / findViewById<ConstraintLayout>(
                                    R.id.cl_root
                                ).height > bitmap.width.toFloat() / bitmap.height
                            ) "W" else "H",
                            bitmap.width,
                            bitmap.height
                        )
                        findViewById<ImageView>(R.id.iv_nap_shot).layoutParams =
                            iv_nap_shot_layoutParams
                        findViewById<ImageView>(R.id.iv_nap_shot).setImageBitmap(bitmap)
                        // Area data is requested only after the new size is set, so coordinates
                        // are scaled to the final image size.
                        getData()
                    }
                })
        } else {
            // Without a bitmap, the view is not resized and data is requested at its current size.
            getData()
        }
    }

    override fun getPageName(): String {
        return "CameraOutOffBoundsSetActivity"
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }

    override fun updateItems(items: MutableList<CameraPolygonDetectionAreaBean>) {
        // Keeps the presenter's list reference rather than a copy.
        mItems = items
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).updateItems(items)
        // The view is given the new items first, then told to redraw.
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).notifyDataSetChanged()
    }

}
