/*
 * Lets the user edit detection areas drawn over a camera snapshot on a landscape screen, backed by
 * a MultiCrossLineModel created for the device id. onCreate builds the views, creates the model,
 * passes an optional "dpCode" extra, attaches observers and then asks the model to load the
 * background bitmap. When the bitmap arrives, the snapshot ImageView is sized to the bitmap's
 * aspect ratio, and only after that is area data requested with the view's measured size. Each new
 * item list updates both the drawing view and the bar of area tabs, while the save, add and delete
 * controls call into the model and the save result either closes the screen or shows a failure
 * toast.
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
import com.calverex.smart.ipc.panelmore.model.MultiCrossLineModel
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView

class CameraMultiCrossLineActivity : BaseCameraActivity() {

    private val TAG = "CameraMultiScreenNapShotActivity"

    /**
     * Delete confirmation dialog. It is kept so removeItem can refuse to open a second one while
     * it shows, and it is cleared in onPause after being dismissed.
     */
    private var mRemoveDialog: IDialog? = null

    /**
     * Created in onCreate only after initView, so the click listeners set in initView reach it
     * through safe calls.
     */
    private var mViewModel: MultiCrossLineModel? = null

    companion object {
        /**
         * Puts the device id under the "extra_camera_uuid" key. The "dpCode" extra read in
         * onCreate is not set here, so a caller that needs it must add it to the returned intent.
         */
        fun getMultiCrossLineActivityIntent(devId: String, context: Context?): Intent {
            val intent = Intent(context, CameraMultiCrossLineActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.camera_activity_multi_nap_shot)
        initView()
        // The factory passes mDevId into the model constructor. ViewModelProvider reuses an
        // existing instance from this activity's store, so the factory only runs when none exists
        // yet.
        mViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MultiCrossLineModel(mDevId) as T
            }
        }).get(MultiCrossLineModel::class.java)

        val dpCode = intent.getStringExtra("dpCode")
        if (dpCode != null) {
            mViewModel?.setDpCode(dpCode)
        }

        // Observers are attached before loading starts, because the backgroundBitmap observer is
        // what goes on to request the area data through getData.
        initLiveDataObserver()
        mViewModel?.loadBackgroundBitmap()
    }

    private fun initLiveDataObserver() {
        mViewModel?.let {
            // Each new list redraws the areas, then refreshes the tab labels, the delete button's
            // visibility and the add button's enabled state.
            it.mItems.observe(this,object: Observer<List<CameraPolygonDetectionAreaBean>> {
                override fun onChanged(t: List<CameraPolygonDetectionAreaBean>) {
                    findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).updateItems(t)
                    notifyDataSetChanged(t)
                }
            })
            // When this value arrives after a list update, it can override the delete visibility
            // that notifyDataSetChanged set from the item count.
            it.isSupportMultipleDetectionAreas.observe(this, object: Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    findViewById<ImageView>(R.id.iv_area_add).visibleOrGone(t)
                    findViewById<TextView>(R.id.dtv_napshot_delete).visibleOrGone(t)
                }
            })
            it.backgroundBitmap.observe(this,object: Observer<Bitmap> {
                override fun onChanged(t: Bitmap) {
                    L.d(TAG, "initLiveDataObserver: " + Thread.currentThread())
                    // Posting to the ImageView defers the size read until after the pending layout
                    // pass, so getData receives the snapshot's displayed width and height in
                    // pixels.
                    val action = {
                        findViewById<ImageView>(R.id.iv_nap_shot).post {
                            mViewModel?.getData(findViewById<ImageView>(R.id.iv_nap_shot).width,findViewById<ImageView>(R.id.iv_nap_shot).height)
                        }
                        Unit
                    }
                    if(t != null) {
                        val layoutListener = object:ViewTreeObserver.OnGlobalLayoutListener{
                            override fun onGlobalLayout() {
                                // The listener removes itself so it runs once, since changing
                                // layoutParams below triggers another layout pass.
                                findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver.removeOnGlobalLayoutListener(this)
                                findViewById<ImageView>(R.id.iv_nap_shot).let {
                                    val layoutpraams = it.layoutParams as ConstraintLayout.LayoutParams
                                    // The letter picks which side ConstraintLayout derives from
                                    // the ratio. For example, a 2000x1000 root (2.0) and a
                                    // 1920x1080 bitmap (about 1.78) give "W,1920:1080", so the
                                    // width follows the height; a narrower root gives "H".
                                    val type = if(findViewById<ConstraintLayout>(R.id.cl_root).width.toFloat() / findViewById<ConstraintLayout>(R.id.cl_root).height.toFloat()
                                        > t.width.toFloat() / t.height.toFloat()) "W" else "H"
                                    layoutpraams.dimensionRatio = String.format("%s,%d:%d",type,t.width,t.height)
                                    it.layoutParams = layoutpraams
                                }
                                findViewById<ImageView>(R.id.iv_nap_shot).setImageBitmap(t)
                                action()
                            }
                        }
                        // If the root has already been measured, the sizing runs at once;
                        // otherwise it waits for the first global layout.
                        if(findViewById<ConstraintLayout>(R.id.cl_root).width > 0) {
                            layoutListener.onGlobalLayout()
                        }else{
                            findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                        }
                    }else{
                        action()
                    }
                }
            })
            it.multiMotionAreaUpdated.observe(this,object:Observer<Boolean> {
                override fun onChanged(t: Boolean) {
                    // Hides the loading shown by the save button, whatever the result. Success
                    // closes the screen, and failure keeps the edits on screen.
                    hideLoading()
                    if(t)
                        finishActivity()
                    else
                        CameraToastUtil.shortToast(this@CameraMultiCrossLineActivity, getString(R.string.fail))
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed when the activity pauses, and nulling it lets removeItem build a
        // fresh one later.
        mRemoveDialog?.dismiss()
        mRemoveDialog = null
    }

    override fun initSystemBarColor() {
        // Only clears FLAG_FULLSCREEN; initView adds the flag again itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun initView() {
        // Sets the status bar to a fixed packed ARGB colour, then stops the content root from
        // fitting system windows so the layout can extend under them.
        StatusBarCompat.setStatusBarColor(this, -15329245)
        val content = (findViewById<ViewGroup>(android.R.id.content))
        content.getChildAt(0).fitsSystemWindows = false
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        findViewById<TextView>(R.id.dtv_napshot_cancel).setOnClickListener{
            finishActivity()
        }

        findViewById<TextView>(R.id.dtv_napshot_save).setOnClickListener() {
           showLoading()
           mViewModel?.save()
        }


        // Every child of the bar must be a TextView, or the cast throws. Each child's tag holds
        // its index, so a tap selects the model item at the same position, or passes null when the
        // list is shorter.
        for(i in 0 until findViewById<ConstraintLayout>(R.id.cl_area_bar).childCount) {
            val childView = findViewById<ConstraintLayout>(R.id.cl_area_bar).getChildAt(i) as TextView
            childView.tag = i
            childView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    L.i(TAG,"onSingleTapUp")
                    mViewModel?.selectItem(getItem(childView.tag as Int))
                }
            })
        }

        findViewById<ImageView>(R.id.iv_area_add).setOnClickListener {
            mViewModel?.addItem()
        }

        findViewById<TextView>(R.id.dtv_napshot_delete).setOnClickListener() {
            removeItem()
        }

        // A selection made in the drawing view is mirrored by re-marking the selected tab from the
        // current list.
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).setOnMultiScreenNapShotViewListener(object:MultiScreenNapShotView.OnMultiScreenNapShotViewListener{
            override fun onSelectedItem() {
                notifyDataSetChanged(mViewModel?.mItems?.value)
            }
        })
    }

    /**
     * Returns null when the model is missing, the list has no value yet, or the index is past the
     * end.
     */
    private fun getItem(index:Int): CameraPolygonDetectionAreaBean? {
        mViewModel?.let {
            return it.mItems?.value?.getOrNull(index)
        }
        return null
    }

    /**
     * For example, with 2 items and 4 tabs, tabs 0 and 1 read "…1" and "…2" and tabs 2 and 3 are
     * gone. Delete then shows because more than one item exists, and add stays enabled because 2
     * is less than 4. At 4 items, add is greyed out.
     */
    private fun notifyDataSetChanged(items: List<CameraPolygonDetectionAreaBean>?) {
        items?.let {
            L.i(TAG,"notifyDataSetChanged：" + it)
            var index = 1
            for(i in 0 until findViewById<ConstraintLayout>(R.id.cl_area_bar).childCount) {
                val view = (findViewById<ConstraintLayout>(R.id.cl_area_bar).getChildAt(i) as TextView)
                val area = getItem(i)
                area?.let {
                    view.text = getString(R.string.ipc_detection_area) + (index++)
                    view.visible()
                    view.isSelected = area.isSelected()
                }?: view.gone()
            }
            findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).notifyDataSetChanged()
            findViewById<TextView>(R.id.dtv_napshot_delete).visibleOrGone(it.size > 1)
            findViewById<ImageView>(R.id.iv_area_add).enableWithGray(it.size < findViewById<ConstraintLayout>(R.id.cl_area_bar).childCount)
        }
    }

    private fun removeItem() {
        // The last remaining area can never be deleted, which matches the delete button being
        // hidden when only one item exists.
        if((mViewModel?.mItems?.value?.size ?: 0) <= 1) return
        // Repeated taps while the dialog is up do not stack extra dialogs.
        if (mRemoveDialog != null && mRemoveDialog!!.isShowing) {
            return
        }
        mRemoveDialog =
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
                getString(R.string.ipc_smart_crossline_frame_delete_strong_prompt_title),
                getString(R.string.ipc_smart_crossline_frame_delete_strong_prompt_content),
                getString(R.string.ipc_cloud_delete),
                getString(R.string.cancel),
                false, true
            ) { builder, type ->
                when (type) {
                    DialogBuilder.CLICK.TYPE_CONFIRM -> {
                        // The model's removeItem takes no argument, so which area is removed is
                        // decided inside the model. Cancel and other clicks change nothing.
                        mViewModel?.removeItem()
                    }
                    else -> {}
                }
                true
            }
        mRemoveDialog?.show()
    }

    /**
     * Returns false; the orientation is fixed to landscape in onCreate instead.
     */
    override fun isDefaultScreenOrientation(): Boolean = false

    override fun getPageName(): String = "CameraMultiScreenNapShotActivity"

}
