/*
 * Shows every bound camera of every child in a landscape paged grid, and can switch to one camera
 * per page. onCreate calls refreshData to build the ordered camera list and page count before
 * initView, because initView sizes the RecyclerView and picks the grid shape from that list.
 * changeScreenStyle switches between the grid and the single-camera view. showOrDismissSelectRec
 * and showOrDismissOptionMenu reach the per-camera fragments through the adapter's
 * cameraFragmentList. Orientation is set from the launch extra, then follows the device sensor
 * until a portrait reading closes the screen.
 */
package com.dravafen.baby.newhome.camera.multilandscape

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.google.gson.Gson
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.layout.databinding.ActivityVideoMultiLandscapeBinding
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.utils.platform.DravafenOrientationListener
import com.dravafen.baby.utils.sp.SPUtils
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager

class MultiVideoLandscapeActivity : BaseActivity() {
    companion object {
        private const val EXTRA_ORIENTATION = "EXTRA_ORIENTATION"

        const val SCREEN_STYLE_MULTI = 0
        const val SCREEN_STYLE_FULL = 1

        /**
         * The orientation passed here is applied in onCreate; if the extra is missing, landscape
         * is used.
         */
        fun start(context: Context, orientation: Int) {
            val targetIntent = Intent(context, MultiVideoLandscapeActivity::class.java)
            targetIntent.putExtra(EXTRA_ORIENTATION, orientation)
            context.startActivity(targetIntent)
        }
    }

    /**
     * Set by the first landscape reading; a portrait reading only finishes the activity once this
     * is true.
     */
    private var orientationChanged = false
    lateinit var layoutManager: PagerGridLayoutManager
    /**
     * Cameras per page in the grid view: 4, or 2 once changeScreenStyle runs with exactly two
     * cameras.
     */
    private var pageSize = 4
    private lateinit var binding: ActivityVideoMultiLandscapeBinding
    private lateinit var adapter: MultipleVideoLandscapeAdapter
    /**
     * Filled only by refreshData; its order decides grid position and the page index used by
     * changeScreenStyle.
     */
    private val cameraDeviceList = mutableListOf<DeviceBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoMultiLandscapeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        refreshData()
        initView()
        initListener()
        DisplayUtil.INSTANCE.hideSystemUI(this)
        // Landscape readings update requestedOrientation only when it differs, so repeated
        // readings do not reapply the same value.
        DravafenOrientationListener(AppContext.getAppContext(), this).setListener { orientation ->
            when (orientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    Log.i(
                        TAG, "onOrientationChange: 多视角全屏,响应竖屏变化 $orientation"
                    )
                    if (orientationChanged) {
                        finish()
                    }
                }
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                    Log.i(
                        TAG, "onOrientationChange: 多视角全屏,响应横屏变化 $orientation"
                    )
                    orientationChanged = true
                    if (requestedOrientation != orientation) {
                        requestedOrientation = orientation
                    }
                }
            }
        }
        // Applied after the listener is registered, so the activity opens in the requested
        // landscape direction.
        val rotation = intent.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        requestedOrientation = rotation
    }

    /**
     * Hiding the system bars again each time focus returns keeps the view full-screen after a
     * dialog or system UI has taken focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            //隐藏底部虚拟键
            DisplayUtil.INSTANCE.hideSystemUI(this)
        }

    }

    override fun onDestroy() {
        // The flag is raised before super.onDestroy so it is already set when the activity is torn
        // down.
        NewHomeActivity.needDisconnectLowPower = true
        super.onDestroy()
    }


    private fun initView() {
        // Needs cameraDeviceList, so refreshData must run first.
        resetRecyclerViewSize(SCREEN_STYLE_MULTI)

        // Keeps up to 20 off-screen item views without rebinding, so paging back does not rebuild
        // camera views.
        binding.rvList.setItemViewCacheSize(20)

        // Exactly two cameras give 1 for the first constructor argument and 2 for the second, so
        // both fit on one page; changeScreenStyle uses one row and two columns for that case.
        val columnCount = if (cameraDeviceList.size == 2) {
            1
        } else {
            2
        }

        layoutManager = PagerGridLayoutManager(columnCount, 2, RecyclerView.HORIZONTAL, false)
        layoutManager.setHandlingSlidingConflictsEnabled(true)
        binding.rvList.layoutManager = layoutManager
        layoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerCountChanged(pagerCount: Int) {
                // With a single page neither arrow is shown; otherwise only one arrow is shown,
                // chosen by whether the current page is the first.
                if (layoutManager.pagerCount <= 1) {
                    binding.ivCameraPre.visibility = View.INVISIBLE
                    binding.ivCameraNext.visibility = View.INVISIBLE
                } else {
                    if (layoutManager.currentPagerIndex == 0) {
                        binding.ivCameraPre.visibility = View.INVISIBLE
                        binding.ivCameraNext.visibility = View.VISIBLE
                    } else {
                        binding.ivCameraPre.visibility = View.VISIBLE
                        binding.ivCameraNext.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onPagerIndexSelected(oldPager: Int, newPager: Int) {

                binding.viewPagerIndicator.setCurrentItem(newPager)

                // Example: with 3 pages, selecting page 2 shows the previous arrow and hides the
                // next arrow, since 2 equals pagerCount - 1.
                if (newPager == 0) {
                    binding.ivCameraPre.visibility = View.INVISIBLE
                } else {
                    binding.ivCameraPre.visibility = View.VISIBLE
                }

                if (newPager == layoutManager.pagerCount - 1 || layoutManager.pagerCount == 0) {
                    binding.ivCameraNext.visibility = View.INVISIBLE
                } else {
                    binding.ivCameraNext.visibility = View.VISIBLE
                }
            }
        })
        // 可选配置多页滚动回弹时间，毫秒为单位
        layoutManager.setMaxScrollOnFlingDuration(200)

        val supportFragmentManager = supportFragmentManager
        adapter = MultipleVideoLandscapeAdapter(
            R.layout.item_multiple_video_view_landscape, cameraDeviceList, supportFragmentManager
        )
        binding.rvList.adapter = adapter


        // Both drag modes are off, so the drag listener below only runs if dragging is turned on
        // elsewhere.
        adapter.draggableModule.isDragEnabled = false
        adapter.draggableModule.isDragOnLongPressEnabled = false
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(holder: RecyclerView.ViewHolder, pos: Int) {

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }

            // On drag end the whole list is saved as JSON, so the new order is kept.
            override fun onItemDragEnd(holder: RecyclerView.ViewHolder, pos: Int) {
                SPUtils.putString(
                    "CAMERA_DEVICE_SORT_BEAN",
                    Gson().toJson(cameraDeviceList)
                )
            }
        })
    }

    /**
     * 重置列表的大小,按照16:9的比例计算
     */
    private fun resetRecyclerViewSize(screenStyle: Int) {
        // Example: with getScreenW 1080, the else branch gives width 540 × 16 / 9 × 2 = 1920 and
        // height 1080. For the two-camera grid with getScreenH 1080, the width is 1080 and the
        // height is 540 × 9 / 16 = 303 after truncation.
        val params: ViewGroup.LayoutParams = binding.rvList.layoutParams
        val screenWidth: Int = ScreenUtils.getScreenW(this)
        val screenHeight: Int = ScreenUtils.getScreenH(this)
        if (cameraDeviceList.size == 2 && screenStyle == SCREEN_STYLE_MULTI) {
            params.width = screenHeight
            params.height = (screenHeight / 2f * 9f / 16f).toInt()
        } else {
            params.width = ((screenWidth / 2f * 16f / 9f * 2).toInt())
            params.height = screenWidth
        }
        binding.rvList.layoutParams = params
    }


    private fun initListener() {
        // The registered back callback clears camera state and finishes; finish() is also called
        // here explicitly.
        binding.ivBack.onClick {
            onBackPressedDispatcher.onBackPressed()
            finish()
        }
        binding.ivCameraPre.setOnClickListener {
            layoutManager.smoothScrollToPrePager()
        }
        binding.ivCameraNext.setOnClickListener {
            layoutManager.smoothScrollToNextPager()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Every camera's needStopPreviewOnPause is cleared before finishing.
                for (entry in CameraModel.cameras) {
                    entry.value.needStopPreviewOnPause = false
                }
                finish()
            }
        })
    }

    /**
     * Returns false; orientation here is set from the intent extra and the listener in onCreate.
     */
    override fun autoSetScreenOrientation(): Boolean {
        return false
    }


    fun refreshData() {
        // Clearing first means calling this again rebuilds the list without duplicates from
        // earlier runs.
        cameraDeviceList.clear()
        val allChild: MutableList<ChildBean> = ChildModel.getInstance().allChild
        val tempList = mutableListOf<DeviceBean>()
        for (childInfo in allChild) {
            val allBoundDevicesByChildId: List<DeviceBean> =
                DeviceModel.getInstance().getAllBoundDevicesByChildId(childInfo.id)
            for (deviceBean in allBoundDevicesByChildId) {
                // Only these three device types are kept; devices are gathered child by child, in
                // the order ChildModel returns them.
                if (deviceBean.type == DeviceType.DEVICE_VIDEO || deviceBean.type == DeviceType.DEVICE_VIDEO_360 || deviceBean.type == DeviceType.DEVICE_CAMERA_WIRELESS) {
                    tempList.add(deviceBean)
                }
            }
        }

        val sortCameraDevice = SPTuyaDevice.getSortInMultiCameraPageDevice()
        // With no saved order, devices keep their collection order. Otherwise saved client_ids
        // come first in saved order, and new devices not in the saved list are appended in
        // collection order.
        if (sortCameraDevice.isNullOrEmpty()) {
            cameraDeviceList.addAll(tempList)
        } else {
            for (i in sortCameraDevice) {
                for (j in tempList) {
                    if (i.client_id == j.client_id) {
                        cameraDeviceList.add(j)
                    }
                }
            }
            for (i in tempList) {
                if (!cameraDeviceList.contains(i)) {
                    cameraDeviceList.add(i)
                }
            }
        }

        // Page count is rounded up: 5 cameras with pageSize 4 gives 5 / 4 + 1 = 2 pages; 8 cameras
        // gives exactly 2.
        val pageSize = if (cameraDeviceList.size % this.pageSize == 0) {
            cameraDeviceList.size / this.pageSize
        } else {
            cameraDeviceList.size / this.pageSize + 1
        }
        binding.viewPagerIndicator.setItemCount(pageSize)

    }

    fun changeScreenStyle(style: Int, cameraDevId: String?) {
        // If no device matches cameraDevId, position 0 is used, so the view opens at the first
        // camera.
        var screenPosition = 0
        for (deviceBean in cameraDeviceList) {
            if (deviceBean.client_id == cameraDevId) {
                screenPosition = cameraDeviceList.indexOf(deviceBean)
                break
            }
        }

        resetRecyclerViewSize(style)
        if (style == SCREEN_STYLE_MULTI) {
            layoutManager.setColumns(2)
            if (cameraDeviceList.size == 2) {
                layoutManager.setRows(1)
                pageSize = 2
            } else {
                layoutManager.setRows(2)
                pageSize = 4
            }
            // This local pageSize is the page count and hides the field; the field set just above
            // is the per-page size used on the next lines.
            val pageSize = if (cameraDeviceList.size % pageSize == 0) {
                cameraDeviceList.size / pageSize
            } else {
                cameraDeviceList.size / pageSize + 1
            }

            // Example: 6 cameras, tapped index 5, per-page size 4, so 2 pages and the grid scrolls
            // to page 5 / 4 = 1.
            val position = screenPosition / this.pageSize
            binding.viewPagerIndicator.setItemCount(pageSize)
            binding.viewPagerIndicator.setCurrentItem(position)
            layoutManager.scrollToPagerIndex(position)
        } else {
            // In full view each page holds one camera, so the page index equals the camera's list
            // index.
            layoutManager.setColumns(1)
            layoutManager.setRows(1)
            binding.viewPagerIndicator.setItemCount(cameraDeviceList.size)
            binding.viewPagerIndicator.setCurrentItem(screenPosition)
            layoutManager.scrollToPagerIndex(screenPosition)
        }

        // Every camera fragment is told the new style so its scaling matches the layout.
        for (i in adapter.cameraFragmentList) {
            i.changeScaleStatus(style)
        }
    }

    fun showOrDismissOptionMenu(devId: String?) {
        // Only shows the menu on fragments whose controller devId matches; nothing here hides it.
        for (i in adapter.cameraFragmentList) {
            if (i.cameraController.devId == devId) {
                i.showOptionMenu()
            }
        }
    }

    fun showOrDismissSelectRec(cameraDevId: String?) {
        DisplayUtil.INSTANCE.hideSystemUI(this)
        for (i in adapter.cameraFragmentList) {
            // The matching fragment toggles its selection and all others are deselected, so at
            // most one camera is selected. Example: tapping the same camera twice selects it, then
            // deselects it and hides its option menu.
            if (i.cameraController.devId != cameraDevId) {
                i.isSelect = false
            } else {
                i.isSelect = !i.isSelect
            }
            if (i.isSelect) {
                i.showOptionMenu()
            } else {
                i.hideOption()
            }
        }
    }
}
