/*
 * Shows a vertical list of live previews for the base station and the cameras bound to each child,
 * with one child fragment per item supplied by MultiVideoAdapter. refreshData builds the device
 * list from StationModel and DeviceModel, orders it by a saved sort, appends an empty DeviceBean
 * and installs a fresh adapter. Dragging reorders and saves that list. updateCameraStatus resumes
 * or pauses each item's camera depending on whether it is fully visible; it runs on scroll idle,
 * after a drag, in onResume and 2 s after a refresh. Changes to child devices rebuild everything,
 * and the title icon toggles whether this view is the home page, through the server and SPUtils.
 */
package com.dravafen.baby.newhome.multiplevideo

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dravafen.baby.R
import com.dravafen.baby.api.response.UserInfo
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.layout.databinding.FragmentMultipleVideoBinding
import com.dravafen.baby.main2.video.multi.SwitchHomeDialog
import com.dravafen.baby.model.CameraModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.camera.multilandscape.MultiVideoLandscapeActivity
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.DravafenOrientationListener
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.thread.ThreadUtil
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import java.util.Collections

class MultipleVideoFragment : BaseFragment<FragmentMultipleVideoBinding>() {

    /**
     * Assigned only in refreshData and replaced on every refresh, so the members that read it
     * depend on initSyncData having run first.
     */
    private lateinit var adapter: MultiVideoAdapter

    /**
     * Ordered devices behind the list: the station, then cameras, then one empty DeviceBean. The
     * same instance is passed to each new MultiVideoAdapter, and drags swap its entries in place.
     */
    private val cameraOrStationDeviceList: MutableList<DeviceBean> = mutableListOf()

    private val orientationListener: DravafenOrientationListener<Context> =
        DravafenOrientationListener(AppContext.getAppContext(), this)

    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has none. It only carries the delayed end-of-loading task from refreshData.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)

    /**
     * Snapshot of getMultiDeviceIdList from the last rebuild, compared with the current value when
     * child device data changes.
     */
    var lastChildDeviceRelationShip: String? = null

    companion object {
        fun newInstance(): MultipleVideoFragment {
            Log.i("MultipleVideoFragment", "newInstance: 创建多视角界面")
            return MultipleVideoFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationListener.setListener(object : DravafenOrientationListener.DeviceOrientationChangeListener<Context> {
            override fun onOrientationChange(orientation: Int) {
                // Only orientation values 0 and 8 switch screens, and only while this fragment is
                // visible; other values are ignored.
                if (this@MultipleVideoFragment.isVisible && (orientation == 0 || orientation == 8)) {
                    Log.i(TAG, "onOrientationChange: 多视角界面,检测横屏自动切换 $orientation")
                    toLandscape(orientation)
                }
            }
        })
    }

    override fun initView() {
        binding.commonTitle.tvTitle.text = AppContext.getAppContext().getString(R.string.navi_title_multi_view)
        binding.commonTitle.imgvAdd.visibility = View.VISIBLE
        val padding = ScreenUtils.dp2px(requireContext(), 10f)
        binding.commonTitle.imgvAdd.setPadding(padding, padding, padding, padding)
        // Stays disabled until the delayed task in refreshData enables it, 2 s after the list is
        // built.
        binding.commonTitle.imgvAdd.isEnabled = false
        binding.commonTitle.imgvAdd.setImageResource(R.mipmap.ic_multi_lands)
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // 设置上下拖动的方向
                return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    0
                )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val adapterPosition = viewHolder.bindingAdapterPosition
                val targetAdapterPosition = target.bindingAdapterPosition
                // 交换Item的位置
                if (viewHolder.itemViewType != target.itemViewType) {
                    return false
                }

                // ItemTouchHelper calls onMove once per neighbour passed. Dragging A down two
                // slots in [A,B,C] gives swap(0,1) → [B,A,C], then swap(1,2) → [B,C,A].
                Collections.swap(cameraOrStationDeviceList, adapterPosition, targetAdapterPosition)
                adapter.notifyItemMoved(adapterPosition, targetAdapterPosition)

                // The whole current list, trailing empty bean included, is written as JSON on a
                // worker thread after every single step of a drag.
                ThreadUtil.executeTask {
                    SPUtils.putString(
                        "CAMERA_DEVICE_SORT_BEAN",
                        Gson().toJson(cameraOrStationDeviceList)
                    )
                }

                // Positions changed, so cameras that just became fully visible or hidden must be
                // resumed or paused.
                updateCameraStatus()
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // 空实现，不处理滑动删除事件
            }
        })
        itemTouchHelper.attachToRecyclerView(binding.rvList)

        // Starts from the locally cached flag; syncIsSetHomeInfo in onResume overwrites it with
        // the server value.
        val asMultiHome = SPUtils.getBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2", false)
        binding.commonTitle.imgvBack.visibility = View.VISIBLE
        if (asMultiHome) {
            binding.commonTitle.imgvBack.setImageResource(R.mipmap.ic_home_set_ok)
        } else {
            binding.commonTitle.imgvBack.setImageResource(R.mipmap.ic_home_set_cancel)
        }
    }

    override fun initSyncData() {
        refreshData()
    }

    internal fun toLandscape(orientation: Int) {
        // The static flags and each camera's needStopPreviewOnPause are set before the activity
        // starts, so they are already in place when this screen leaves the foreground.
        NewHomeActivity.isToOtherActivity = true
        NewHomeActivity.needDisconnectLowPower = false
        for (entry in CameraModel.cameras) {
            entry.value.needStopPreviewOnPause = false
        }
        MultiVideoLandscapeActivity.start(requireActivity(), orientation)
    }

    override fun initEvent() {
        super.initEvent()
        binding.commonTitle.imgvAdd.onClick {
            Log.i(TAG, "initView: 手动点击切横屏多视角")
            toLandscape(0)
        }

        binding.commonTitle.imgvBack.onClick {
            // The dialog's first callback makes this view the home page and the second one undoes
            // that.
            SwitchHomeDialog(requireContext(), { setMultiAsHome(true) }, { setMultiAsHome(false) }).showPopupWindow()
        }
        // The observer is bound to the fragment's own lifecycle. Null emissions are ignored, and
        // the list is rebuilt only when the child-to-device key string differs from the stored
        // snapshot.
        DravafenGlobalViewModel.childDeviceViewModel().childBeanListLiveData.observe(this, Observer {
            Log.i(TAG, "多视角页监听到孩子设备信息发生了变动(可能是其他孩子的设备信息变动), 进行设备数量变化比对")
            if (null == it) {
                Log.i(TAG, "孩子设备信息为空!!!")
                return@Observer
            }
            val currentMultiDeviceIdList = getMultiDeviceIdList()
            if (!TextUtils.equals(lastChildDeviceRelationShip, currentMultiDeviceIdList)) {
                lastChildDeviceRelationShip = currentMultiDeviceIdList
                Log.i(TAG, "多视角页面关心的设备个数信息发生变化(摄像头,基站.Baby),重置多视角布局")
                // Old child fragments are removed synchronously before refreshData creates a new
                // adapter.
                removeAllDeviceFragment()
                refreshData()
            } else {
                Log.i(TAG, "多视角页面关心的设备个数信息 未发生 变化(摄像头,基站.Baby),不重置 多视角布局")
            }
        })

        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs only when scrolling stops, not on every frame of a drag or fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCameraStatus()
                }
            }
        })
    }

    /**
     * Works in two passes. The first marks each item as previewable only if its fragment view's
     * global rect lies wholly inside the scroll view's rect, and flags a change when that differs
     * from before; items whose fragment has no view keep their old state. For example, with the
     * parent at 80..1800 and the child at 100..600 the item is fully visible, so an item that was
     * false becomes true and is flagged. The second pass resumes or pauses only flagged items.
     */
    private fun updateCameraStatus() {
        val parentRect = Rect()
        binding.nsv.getGlobalVisibleRect(parentRect)
        val layoutManager = binding.rvList.layoutManager
        // Check if layoutManager is LinearLayoutManager
        if (layoutManager is LinearLayoutManager) {
            for (itemModel in adapter.itemModels) {
                val itemView = itemModel.fragment.view
                if (itemView != null) {
                    val childRect = Rect()
                    itemView.getGlobalVisibleRect(childRect)
                    if (childRect.top >= parentRect.top && childRect.bottom <= parentRect.bottom) {
                        //完全显示在可见区域
                        if (!itemModel.isCanPreview) {
                            itemModel.isStatusChanged = true
                        }
                        itemModel.isCanPreview = true
                    } else {
                        //不是完全显示在可见区域
                        if (itemModel.isCanPreview) {
                            itemModel.isStatusChanged = true
                        }
                        itemModel.isCanPreview = false
                    }
                }
            }
            for (itemModel in adapter.itemModels) {
                if (itemModel.isStatusChanged) {
                    if (itemModel.isCanPreview) {
                        itemModel.fragment.resumeCamera()
                    } else {
                        itemModel.fragment.pauseCamera()
                    }
                }
                // Cleared for every item so the next call reacts only to new transitions.
                itemModel.isStatusChanged = false
            }
        }

    }


    internal fun removeAllDeviceFragment() {
        // Once the manager is destroyed, no transaction can be started, so nothing is removed or
        // cleared.
        if (childFragmentManager.isDestroyed()) {
            Log.i(TAG, "resetAllChildrenView: childFragmentManager 已销毁,不执行重置所有childFragment")
            return
        }
        Log.i(TAG, "移除多视角页面所有设备的fragment")
        val fragmentTransaction = childFragmentManager.beginTransaction()
        for (fragment in childFragmentManager.fragments) {
            fragmentTransaction.remove(fragment)
        }
        // commitNow finishes the removals before the item models are cleared and any new adapter
        // adds fragments.
        fragmentTransaction.commitNow()
        adapter.itemModels.clear()
    }

    /**
     * Concatenates each child id with its device ids, with no separators: child "c1" with
     * {"d1","d2"} gives "c1d1d2". The map and set iteration order is part of the key, so a
     * reordering also counts as a change.
     */
    private fun getMultiDeviceIdList(): String {
        val sb = StringBuilder()

        val childDeviceRelationshipMap = DeviceModel.getInstance().childDeviceRelationship
        for (entry: Map.Entry<String, Set<String>> in childDeviceRelationshipMap.entries) {
            val childId = entry.key
            val devices = entry.value

            sb.append(childId)
            for (device: String in devices) {
                sb.append(device)
            }
        }
        val relationShip = sb.toString()
        return relationShip
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentMultipleVideoBinding {
        return FragmentMultipleVideoBinding.inflate(layoutInflater, parent, false)
    }

    @CollectionEvent(eventKey = "KEY_SET_MULTI_HOME")
    fun setMultiAsHome(isMultiAsHome: Boolean) {
        // The loading indicator is stopped on both success and failure. On failure the cached flag
        // and icon stay unchanged.
        startLoading()
        UserViewModel.getInstance().setMultiHome(isMultiAsHome)
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(
                requireActivity()
            ) {
                override fun onSuccess(t: BaseResponse) {
                    stopLoading()

                    if (isMultiAsHome) {
                        // On success both branches cache the new flag, which is what initView
                        // reads, and update the icon to match.
                        SPUtils.putBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2", true)
                        binding.commonTitle.imgvBack.setImageResource(R.mipmap.ic_home_set_ok)
                        showSuccessMsg(getString(R.string.sava_success))
                    } else {
                        SPUtils.putBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2", false)
                        binding.commonTitle.imgvBack.setImageResource(R.mipmap.ic_home_set_cancel)
                        showSuccessMsg(getString(R.string.sava_success))
                    }
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    showErrorMsg(getString(R.string.setup_failed))
                    Log.e(TAG, "多视角设置为首页失败,isMultiAsHome:" + isMultiAsHome, e)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        binding.clRoot.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.bg_color))
        binding.commonTitle.root.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding.commonTitle.tvTitle.setTextColor(ContextCompat.getColor(requireActivity(), R.color.title_1))
        binding.commonTitle.tvTitle.text = AppContext.getAppContext().getString(R.string.navi_title_multi_view)

        // Re-reads the home setting from the server, then re-evaluates which previews should run.
        this.syncIsSetHomeInfo()
        updateCameraStatus()
    }

    override fun onPause() {
        super.onPause()
        // Marks every item as not previewable without pausing it. The next updateCameraStatus
        // therefore sees each fully visible item as a false→true change and resumes it.
        for (itemModel in adapter.itemModels) {
            itemModel.isCanPreview = false
            itemModel.isStatusChanged = false
        }
    }

    private fun syncIsSetHomeInfo() {
        UserViewModel.getInstance().userInfo
            .subscribe(object : UISafeBaseObserver<UserInfo?, LifecycleOwner>(
                this
            ) {
                override fun onSuccess(userInfo: UserInfo?) {
                    if (null != userInfo) {
                        // Only new_home == 2 counts as the multi view being home; any other value
                        // stores false.
                        val multiAsHome = (userInfo.data.new_home == 2)
                        SPUtils.putBoolean("MULTIPLE_VIDEO_AS_HOME_VIEW_2", multiAsHome)

                        if (multiAsHome) {
                            binding.commonTitle.imgvBack.setImageResource(R.mipmap.ic_home_set_ok)
                        } else {
                            binding.commonTitle.imgvBack.setImageResource(R.mipmap.ic_home_set_cancel)
                        }
                    }
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "获取用户信息报错", e)
                }
            })
    }

    fun refreshData() {
        Log.i(TAG, "refreshData: 开始处理摄像头排序")
        binding.vLoading.setLoadingStatus(2)
        // Cancels the end-of-loading task from an earlier refresh, so only the latest refresh ends
        // loading and enables the landscape button.
        handler.removeCallbacksAndMessages(null)

        cameraOrStationDeviceList.clear()

        val allChildDevice = ChildModel.getInstance().allChild
        val cameraAndStationDeviceList: MutableList<DeviceBean> = mutableListOf()

        val stationDevice = StationModel.getInstance().station
        // The station, if any, goes first as a bare DeviceBean with isBaseStation = 1 and its
        // name, id and client_id copied over.
        if (stationDevice != null) {
            val stationDeviceBean = DeviceBean()
            stationDeviceBean.name = stationDevice.getName()
            stationDeviceBean.isBaseStation = 1
            stationDeviceBean.id = stationDevice.getId()
            stationDeviceBean.client_id = stationDevice.getClient_id()
            cameraAndStationDeviceList.add(stationDeviceBean)
        }

        for (childBean in allChildDevice) {
            val deviceBeanList = DeviceModel.getInstance().getAllBoundDevicesByChildId(childBean.getId())
            if (null != deviceBeanList) {
                for (device in deviceBeanList) {
                    // Only these three device types are shown; other devices bound to a child are
                    // skipped.
                    if (device.getType() == DeviceType.DEVICE_VIDEO || device.getType() == DeviceType.DEVICE_VIDEO_360 || device.getType() == DeviceType.DEVICE_CAMERA_WIRELESS) {
                        cameraAndStationDeviceList.add(device)
                    }
                }
            }
        }

        val sortSpList: MutableList<DeviceBean?>? = SPTuyaDevice.getSortInMultiCameraPageDevice()
        if (null == sortSpList || sortSpList.isEmpty()) {
            Log.i(TAG, "refreshData: 本地排序数据为空,直接添加最新数据 " + cameraAndStationDeviceList.size)
            cameraOrStationDeviceList.addAll(cameraAndStationDeviceList)
        } else {
            // Devices are matched to saved entries by client_id, and saved entries with no current
            // device are dropped. For example, saved [B,A] with current [S,A,B,C] gives [B,A]
            // here, and the next loop appends S and C to make [B,A,S,C].
            for (sortSp in sortSpList) {
                for (device in cameraAndStationDeviceList) {
                    if (sortSp!!.getClient_id() == device.getClient_id()) {
                        cameraOrStationDeviceList.add(device)
                    }
                }
            }
            //放入新增的摄像头到列表,防止新增的摄像头没有显示
            for (device in cameraAndStationDeviceList) {
                // Appends devices that are not in the saved order, using DeviceBean equality, so
                // devices added since the last sort still appear.
                if (!cameraOrStationDeviceList.contains(device)) {
                    cameraOrStationDeviceList.add(device)
                }
            }
        }

        // After 2000 ms the loading view is ended, visibility is evaluated so the visible previews
        // resume, and the landscape button is enabled.
        handler.postDelayed({
            binding.vLoading.setLoadSuccess()
            this.updateCameraStatus()

            binding.commonTitle.imgvAdd.isEnabled = true
        }, 2000)
        binding.rvList.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        // The empty DeviceBean is appended after ordering, so it always ends the list and is
        // included whenever a drag saves the order.
        cameraOrStationDeviceList.add(DeviceBean())

        // A new adapter is built on each refresh, so the list and its child fragments are rebuilt
        // from the current data.
        adapter = MultiVideoAdapter(cameraOrStationDeviceList, childFragmentManager)
        binding.rvList.setAdapter(adapter)

        // Stores the key this list was built from, so the child-device observer does not rebuild
        // again for unchanged data.
        this.lastChildDeviceRelationShip = this.getMultiDeviceIdList()
    }

    override fun onDetach() {
        // Removes every device fragment before the fragment detaches.
        this.removeAllDeviceFragment()
        super.onDetach()

    }

    override fun initAsyncData() {
        // 空实现，不加载异步数据
    }
}
