/*
 * Landscape screen that shows a camera snapshot and lets the user add, select, remove and save
 * polygon detection areas drawn over it. The activity builds a ScreenMultiNapShotViewModel from
 * mDevId and observes its LiveData, pushing each item list both into MultiScreenNapShotView (the
 * outlines) and into the fixed row of TextView tabs in cl_area_bar. When the background bitmap
 * arrives, the image view is first given the bitmap's aspect ratio, and only then is getData
 * called with the view's pixel size. Save shows a loading state that is cleared when
 * multiMotionAreaUpdated reports, and a successful result closes the page.
 */
package com.calverex.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.StatusBarCompat
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.uiview.extend.enableWithGray
import com.calverex.smart.camera.uiview.extend.gone
import com.calverex.smart.camera.uiview.extend.visible
import com.calverex.smart.camera.uiview.extend.visibleOrGone
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.model.ScreenMultiNapShotViewModel
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView

/**
 * 多屏截图
 */
class CameraMultiScreenNapShotActivity : BaseCameraActivity() {

    /**
     * Assigned in onCreate after initView; the click listeners set in initView read it only when
     * tapped, so they see the assigned instance.
     */
    private var mViewModel: ScreenMultiNapShotViewModel? = null

    /**
     * Held so that a second delete tap does not stack dialogs, and so that onPause can dismiss it.
     */
    private var mRemoveDialog: IDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.camera_activity_multi_nap_shot)
        initView()
        // A custom factory is needed because the view model takes the device id in its
        // constructor; ViewModelProvider reuses an existing instance for this activity, so the
        // factory runs only when none exists yet.
        mViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ScreenMultiNapShotViewModel(mDevId) as T
                }
            }
        ).get(ScreenMultiNapShotViewModel::class.java)
        // The observers are attached before the bitmap load is started.
        initLiveDataObserver()
        mViewModel?.loadBackgroundBitmap()
    }

    private fun initLiveDataObserver() {
        mViewModel?.let {
            // Each new list redraws the outlines and refreshes the tab row.
            it.mItems.observe(this) { data ->
                findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).updateItems(
                    data
                )//显示虚线框
                notifyDataSetChanged(data)     //刷新取景区底部列表
            }

            // Hides the add and delete controls when multiple areas are not supported.
            it.isSupportMultipleDetectionAreas.observe(this) { isUse ->
                findViewById<ImageView>(R.id.iv_area_add).visibleOrGone(isUse)
                findViewById<TextView>(R.id.dtv_napshot_delete).visibleOrGone(isUse)
            }

            it.backgroundBitmap.observe(this, object : Observer<Bitmap?> {
                override fun onChanged(bitmap: Bitmap?) {
                    L.d(
                        TAG,
                        "initLiveDataObserver: ${Thread.currentThread()}"
                    )
                    // Posting to the image view defers getData until after the pending layout
                    // work, so the width and height passed reflect the ratio set below rather than
                    // the old size.
                    val postTask = {
                        findViewById<ImageView>(R.id.iv_nap_shot).post {
                            mViewModel?.getData(
                                findViewById<ImageView>(R.id.iv_nap_shot).width,
                                findViewById<ImageView>(R.id.iv_nap_shot).height
                            )
                        }
                    }
                    // With a null bitmap no ratio is set, and getData gets the image view's
                    // current size.
                    bitmap?.let { bm ->
                        val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // The listener removes itself first so that it runs only once;
                                    // when it is called directly, this removal is a no-op.
                                    findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver.removeOnGlobalLayoutListener(
                                        this
                                    )
                                    findViewById<ImageView>(R.id.iv_nap_shot).layoutParams =
                                        (findViewById<ImageView>(R.id.iv_nap_shot).layoutParams as ConstraintLayout.LayoutParams).apply {
                                            // For example, a 2000x1000 root (ratio 2.0) and a
                                            // 1920x1080 bitmap (ratio 1.78): the root is wider, so
                                            // "W,1920:1080" is set and the width is derived from
                                            // the height; a narrower root gives "H" instead.
                                            dimensionRatio = String.format(
                                                "%s,%d:%d",
                                                if (findViewById<ConstraintLayout>(
                                                        R.id.cl_root
                                                    ).width / findViewById<ConstraintLayout>(R.id.cl_root).height.toFloat() > bm.width.toFloat() / bm.height.toFloat()
                                                ) "W" else "H",
                                                bm.width, bm.height
                                            )
                                        }
                                    findViewById<ImageView>(R.id.iv_nap_shot).setImageBitmap(bm)
                                    postTask.invoke()
                                }
                            }
                        // A root with a non-zero width is already laid out, so the ratio is
                        // applied at once; otherwise it waits for the first global layout.
                        if (findViewById<ConstraintLayout>(R.id.cl_root).width > 0) {
                            onGlobalLayoutListener.onGlobalLayout()
                        } else {
                            findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver.addOnGlobalLayoutListener(
                                onGlobalLayoutListener
                            )
                        }
                    } ?: postTask.invoke()
                }
            })

            // This reports the result of save; hideLoading pairs with the showLoading called in
            // the save click handler.
            it.multiMotionAreaUpdated.observe(this) { result ->
                hideLoading()
                if (result)
                    finishActivity()
                else
                    CameraToastUtil.shortToast(this@CameraMultiScreenNapShotActivity, getString(R.string.fail))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Nulled so that the next delete tap builds a fresh dialog.
        mRemoveDialog?.dismiss()
        mRemoveDialog = null
    }

    /**
     * 设置规则，top栏可见，顶部不要跟status bar重叠
     */
    override fun initSystemBarColor() {
        // Clears the same fullscreen flag that initView adds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 初始化页面
     *
     */
    private fun initView() {
        // Opaque dark colour; the 0xff alpha byte keeps it fully opaque once converted to Int.
        StatusBarCompat.setStatusBarColor(this, 0xff161823.toInt())
        @Suppress("INACCESSIBLE_TYPE")
        val contentView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        contentView.fitsSystemWindows = false

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        findViewById<TextView>(R.id.dtv_napshot_cancel).setOnClickListener {
            finishActivity()
        }

        findViewById<TextView>(R.id.dtv_napshot_save).setOnClickListener {
            showLoading()
            mViewModel?.save()
        }

        //初始化底部列表
        findViewById<ConstraintLayout>(R.id.cl_area_bar).run {
            // Each tab's tag stores its child index, which getItem uses as the list index, so the
            // tab order must match the item order. The child count also caps how many areas can be
            // added (see the add-button rule below).
            for (i in 0 until childCount) {
                (getChildAt(i) as TextView).apply {
                    tag = i
                    setOnClickListener {
                        L.i(
                            TAG,
                            "onSingleTapUp"
                        )
                        // This is null when the tab index is past the list, and selectItem then
                        // receives null.
                        val newItem = getItem(tag as Int)
                        mViewModel?.selectItem(newItem)
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_area_add).setOnClickListener {
            mViewModel?.addItem()
        }

        findViewById<TextView>(R.id.dtv_napshot_delete).setOnClickListener {
            removeItem()
        }

        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot)
            .setOnMultiScreenNapShotViewListener(object :
                MultiScreenNapShotView.OnMultiScreenNapShotViewListener {

                // The view reports a touch selection, and the tab row is re-read from the current
                // list so the highlighted tab follows it.
                override fun onSelectedItem() {
                    notifyDataSetChanged(
                        mViewModel?.mItems?.value
                    )
                }
            })
    }

    /**
     * getOrNull yields null for an out-of-range index, and the safe calls yield null when the view
     * model or list is missing.
     */
    private fun getItem(index: Int): CameraPolygonDetectionAreaBean? {
        return mViewModel?.mItems?.value?.getOrNull(index)
    }

    /**
     * 刷新底部区域选择栏
     *
     * @param items
     */
    private fun notifyDataSetChanged(items: List<CameraPolygonDetectionAreaBean?>?) {
        items?.let { arrayItems ->
            L.i(TAG, "notifyDataSetChanged：$arrayItems")
            // Only tabs backed by a non-null item are numbered, starting from 1, and the rest are
            // hidden. For example, items [a, null, b] give the label plus 1, a hidden tab, then
            // the label plus 2.
            var count = 1
            findViewById<ConstraintLayout>(R.id.cl_area_bar).run {
                for (i in 0 until childCount) {
                    (getChildAt(i) as TextView).apply {
                        getItem(i)?.let { item ->
                            text = getString(R.string.ipc_detection_area) + count++
                            visible()
                            isSelected = item.isSelected
                        } ?: kotlin.run {
                            gone()
                        }
                    }
                }
            }
            findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).notifyDataSetChanged()
            // Delete is shown only when there are at least two areas, matching the guard in
            // removeItem. The support-flag observer also sets this visibility, and whichever runs
            // last wins.
            findViewById<TextView>(R.id.dtv_napshot_delete).visibleOrGone(arrayItems.size > 1)
            // Add stays enabled while there are fewer items than tabs; with 4 tabs and 4 items it
            // is greyed out.
            findViewById<ImageView>(R.id.iv_area_add).enableWithGray(
                arrayItems.size < findViewById<ConstraintLayout>(R.id.cl_area_bar).childCount
            )
        }
    }

    /**
     * 移除选中的
     *
     */
    private fun removeItem() {
        // At least one area is always kept.
        if ((mViewModel?.mItems?.value?.size ?: 0) <= 1) {
            return
        }
        // Taps are ignored while the confirm dialog is already showing.
        mRemoveDialog?.let {
            if (it.isShowing) {
                return
            }
        }
        mRemoveDialog = CameraDialogUtil.getInstance()
            .getConfirmAndCancelDialog(this,
                getString(R.string.ipc_strong_prompt_title),
                getString(R.string.ipc_strong_prompt_content),
                getString(R.string.ipc_cloud_delete),
                getString(R.string.cancel),
                false,
                true
            ) { _, clickType ->
                when (clickType) {
                    // Only confirm removes the selected item; cancel and other click types do
                    // nothing.
                    DialogBuilder.CLICK.TYPE_CONFIRM -> mViewModel?.removeItem()
                    else -> {}
                }
                return@getConfirmAndCancelDialog true
            }
        mRemoveDialog?.show()
    }

    override fun getPageName(): String = TAG

    override fun isDefaultScreenOrientation(): Boolean = false

    companion object {
        private const val TAG = "CameraMultiScreenNapShotActivity"

        /**
         * 构建启动 Intent
         *
         * @param devId
         * @param context
         * @return intent
         */
        fun getScreenNapShotActivityIntent(devId: String, context: Context): Intent {
            return Intent(context, CameraMultiScreenNapShotActivity::class.java).apply {
                putExtra("extra_camera_uuid", devId)
            }
        }
    }
}
