/*
 * Runs the screen for editing privacy zones drawn over a camera snapshot. A presenter is built
 * with the device id and reports back through the contract's View callbacks: setRenderBitmap gives
 * it a snapshot, and updateItems gives it the list of zone beans. setRenderBitmap fits the
 * snapshot image to the bitmap's aspect ratio after layout, then asks the presenter for data sized
 * to that image. Area-bar tabs, the add and delete buttons and the drawing view all change
 * selection or items and then call notifyDataSetChanged, which rebuilds tab labels and button
 * states from mItems.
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
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.calverex.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract
import com.calverex.smart.ipc.panelmore.presenter.CameraPrivacyZoneSettingPresenter
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView

class CameraPrivacyZoneSettingActivity : BaseCameraActivity(),
    CameraMultiScreenNapShotContract.View {

    var mPresenter: CameraPrivacyZoneSettingPresenter? = null
    /**
     * updateItems replaces this whole list and hands the same list object to the drawing view.
     */
    private var mItems = mutableListOf<CameraPolygonDetectionAreaBean>()

    companion object {
        private const val TAG = "CameraMultiScreenNapShotActivity"

        // The device id travels in the extra_camera_uuid extra.
        fun getCameraPrivacyZoneSettingActivityIntent(devId: String?, context: Context?): Intent {
            return Intent(context, CameraPrivacyZoneSettingActivity::class.java).apply {
                putExtra("extra_camera_uuid", devId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_privacy_zone_setting)
        // initView runs before initPresenter, so any click before the presenter exists hits
        // mPresenter?. and does nothing.
        initView()
        initPresenter()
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

    /**
     * 初始化系统状态栏
     */
    override fun initSystemBarColor() {
        // Removes the fullscreen flag; initView adds it back after setContentView.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun initView() {
        // Paints the status bar dark and turns off fitsSystemWindows on the root content child, so
        // the layout is not inset for system bars.
        StatusBarCompat.setStatusBarColor(this, 0xFF161823.toInt())
        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).fitsSystemWindows =
            false;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        findViewById<TextView>(R.id.dtv_napshot_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.dtv_napshot_save).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter?.save()
            }
        })

        (0 until findViewById<ConstraintLayout>(R.id.cl_area_bar).childCount).map {
            findViewById<ConstraintLayout>(R.id.cl_area_bar).getChildAt(it) as TextView
        }.onEach {
            // Every child of cl_area_bar is cast to TextView, and each tab's tag holds its child
            // index, which links the tab to the bean at that position in mItems.
            it.tag = findViewById<ConstraintLayout>(R.id.cl_area_bar).indexOfChild(it)
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    L.i("CameraMultiScreenNapShotActivity", "onSingleTapUp")
                    // Tapping tab 1 marks mItems[1] as selected and clears all other beans. If no
                    // bean matches the tab (index ≥ mItems.size), getItem returns null and every
                    // selection is cleared.
                    mItems.forEach { bean -> bean.isSelected = bean == getItem(it.tag as Int) }
                    notifyDataSetChanged()

                }
            })
        }

        findViewById<ImageView>(R.id.iv_area_add).setOnClickListener {
            mPresenter?.addItem()
        }

        findViewById<TextView>(R.id.dtv_napshot_delete).setOnClickListener {
            mPresenter?.removeItem()
        }

        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).onMultiScreenNapShotViewListener =
            object : MultiScreenNapShotView.OnMultiScreenNapShotViewListener {
                // The drawing view has changed a bean's selection, so refreshing brings the tab
                // highlights back in line with isSelected.
                override fun onSelectedItem() {
                    notifyDataSetChanged()
                }
            }
    }

    private fun initPresenter() {
        // The activity is passed twice: once as itself and once as the contract view that receives
        // callbacks.
        mPresenter =
            CameraPrivacyZoneSettingPresenter(
                this,
                mDevId,
                this as CameraMultiScreenNapShotContract.View
            )
    }

    override fun setRenderBitmap(bitmap: Bitmap?) {
        // post defers the request until after pending layout, so the presenter receives the image
        // view's measured pixel size rather than a stale one.
        val getData = {
            findViewById<ImageView>(R.id.iv_nap_shot).post {
                mPresenter?.getData(
                    findViewById<ImageView>(R.id.iv_nap_shot).width,
                    findViewById<ImageView>(R.id.iv_nap_shot).height
                )
            }
        }
        if (bitmap != null) {
            findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself, so the resize runs only on the first layout
                        // pass after this call.
                        findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        val layoutParams =
                            findViewById<ImageView>(R.id.iv_nap_shot).layoutParams as ConstraintLayout.LayoutParams
                        // The ratio keeps the bitmap's aspect inside the root. With a 1080x1920
                        // root (0.56) and a 1920x1080 bitmap (1.78), the root is not wider, so the
                        // result is "H,1920:1080" and the height is derived from the width. A root
                        // wider than the bitmap gets "W" instead, and the width follows the
                        // height.
                        layoutParams.dimensionRatio =
                            String.format(
                                "%s,%d:%d",
                                if (findViewById<ConstraintLayout>(R.id.cl_root).width
                                        .toFloat() / findViewById<ConstraintLayout>(R.id.cl_root).height
                                    > bitmap.width.toFloat() / bitmap.height
                                ) "W" else "H",
                                bitmap.width,
                                bitmap.height,
                            )
                        findViewById<ImageView>(R.id.iv_nap_shot).layoutParams = layoutParams
                        findViewById<ImageView>(R.id.iv_nap_shot).setImageBitmap(bitmap)
                        getData()
                    }
                })
        } else {
            // With no bitmap, the image keeps its current size and data is requested at that size.
            getData()
        }
    }

    override fun updateItems(items: MutableList<CameraPolygonDetectionAreaBean>) {
        mItems = items
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).updateItems(items)
        notifyDataSetChanged()
    }

    override fun setMultipleDetectionAreasViewVisibility(isVisible: Boolean) {
        // notifyDataSetChanged later sets the delete button's visibility from mItems.size on its
        // own, whatever this flag says.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_area_add).visibility = visibility
        findViewById<TextView>(R.id.dtv_napshot_delete).visibility = visibility
    }

    private fun getItem(index: Int): CameraPolygonDetectionAreaBean? {
        // Tags are child indices, so only an index at or past the list end can occur; it returns
        // null and hides that tab.
        if (index < mItems.size) {
            return mItems[index]
        }
        return null
    }

    override fun notifyDataSetChanged() {
        L.i(TAG, "notifyDataSetChanged：$mItems")
        (0 until findViewById<ConstraintLayout>(R.id.cl_area_bar).childCount).map {
            findViewById<ConstraintLayout>(R.id.cl_area_bar).getChildAt(it) as TextView
        }.forEachIndexed { index, view ->
            val item = getItem(index)
            if (item != null) {
                // Tabs are numbered from one: index 0 shows the privacy-zone string followed by 1.
                view.text = getString(R.string.ipc_multiple_privacy_zone) + (index + 1)
                view.visibility = View.VISIBLE
                view.isSelected = item.isSelected
            } else {
                view.visibility = View.GONE
            }
        }

        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).notifyDataSetChanged()
        // Delete is shown only when there are at least two zones, so the last zone cannot be
        // removed this way.
        findViewById<TextView>(R.id.dtv_napshot_delete).visibility =
            if (mItems.size > 1) View.VISIBLE else View.GONE
        // Adding is allowed while there are fewer zones than tabs. With 4 tabs and 4 zones the
        // button is disabled and drawn at half opacity.
        findViewById<ImageView>(R.id.iv_area_add).isEnabled =
            mItems.size < findViewById<ConstraintLayout>(R.id.cl_area_bar).childCount
        findViewById<ImageView>(R.id.iv_area_add).alpha =
            if (findViewById<ImageView>(R.id.iv_area_add).isEnabled) 1f else 0.5f

    }

    /**
     * The page name is the TAG constant.
     */
    override fun getPageName(): String {
        return TAG
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }
}
