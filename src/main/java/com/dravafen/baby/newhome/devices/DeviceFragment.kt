/*
 * Runs the home screen's device area: a pager (vpContent) with one NewHomeScrollFragment per
 * child, a horizontal title list for selecting and reordering children, and a tip bar for network,
 * Bluetooth and unassigned-device reminders. Children come from ChildModel through getChildList
 * into both fgList and the title adapter. When the two disagree in count or order,
 * resetAllChildrenView drops every child fragment and rebuilds. Scale callbacks, station readings
 * and some EventBus messages go to every page in fgList, or only to the page that last reported
 * itself through setCurrentChildFragment. selectPosition links the selected title item to the
 * pager page.
 */
package com.dravafen.baby.newhome.devices

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.bingerz.flipble.central.CentralManager
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.dravafen.baby.R
import com.dravafen.baby.activity.FeedbackActivity
import com.dravafen.baby.activity.appsetting.AddEditChildActivity
import com.dravafen.baby.activity.appsetting.ManagerDeviceActivity
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity
import com.dravafen.baby.adapter.ChildInHomeTitleAdapter
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.bean.ProfileBean
import com.dravafen.baby.broadcast.BleStatusBroadcast
import com.dravafen.baby.collection.annotation.CollectionEvent
import com.dravafen.baby.layout.databinding.FragmentDevicesBinding
import com.dravafen.baby.dialog.AlertBabyDialog
import com.dravafen.baby.dialog.ChildSortGuideDialogInHome
import com.dravafen.baby.dialog.DeviceFoundDialog
import com.dravafen.baby.event.RemoveBabyViewEvent
import com.dravafen.baby.listener.ICameraFragmentContainerCallback
import com.dravafen.baby.main2.babyscale.main.BabyScaleActivity
import com.dravafen.baby.main2.babyscale.main.BabyScalePresenter
import com.dravafen.baby.main2.babyscale.main.IBabyScaleView
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.manager.SenseBleDeviceAutoFoundManager
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.model.VideoModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.newhome.NewHomeScrollFragment
import com.dravafen.baby.newhome.bindFragment
import com.dravafen.baby.permission.DravafenPermissionManager
import com.dravafen.baby.popup.DeviceListAboutHistoryPopup
import com.dravafen.baby.setting.child.GroupType
import com.dravafen.baby.setting.child.select.AddCustomRoomActivity
import com.dravafen.baby.setting.personal.account.DeviceOrSceneAddDialog
import com.dravafen.baby.utils.AppUtil
import com.dravafen.baby.utils.DialogQueue
import com.dravafen.baby.utils.GuideUtilNew
import com.dravafen.baby.utils.TestConfigUtils
import com.dravafen.baby.utils.ViewUtils
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.utils.platform.NetworkUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.widget.BluetoothOff
import com.dravafen.baby.widget.NetworkOff
import com.dravafen.baby.widget.UnAssignedDevice
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.dravafen.baby.db.service.UserService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IBabyScaleView so babyScalePresenter can call back into it, NetworkStatusListener to
 * refresh the tip bar, and ICameraFragmentContainerCallback so each child page can report itself
 * as current.
 */
class DeviceFragment : BaseFragment<FragmentDevicesBinding>(),
    IBabyScaleView,
    NetworkUtil.NetworkStatusListener,
    ICameraFragmentContainerCallback {

    /**
     * Created on the first updateTitleBabyList call and reused afterwards; its data is replaced on
     * every refresh with the latest child list.
     */
    var childInHomeTitleAdapter: ChildInHomeTitleAdapter? = null
    /**
     * It is also the pager index that onResume, initView and resetAllChildrenView restore, and
     * only the end of updateTitleBabyList assigns it.
     */
    private var selectPosition = 0 // position of the currently selected child in the home list
    /**
     * Set by child pages through setCurrentChildFragment. It stays null until a page reports, so
     * every single-page action here uses a safe call and does nothing before then.
     */
    var currentNewHomeFragment: NewHomeScrollFragment? = null

    /**
     * Holds one page per entry of getChildList, in the same order, so a title position is also a
     * pager index. Many methods cast its elements to NewHomeScrollFragment, so only that type may
     * be added.
     */
    val fgList = mutableListOf<Fragment>()

    private var deviceLostDialog: AlertBabyDialog? = null
    /**
     * Dismissed and cleared in onPause so that no found-device dialog outlives the visible screen.
     */
    private var deviceFoundDialog: DeviceFoundDialog? = null

    /**
     * Built with this fragment as its view, so connection results and weight and battery readings
     * arrive at onBindStop, onWeightNow and the methods that follow it.
     */
    private val babyScalePresenter = BabyScalePresenter(this)

    /**
     * Set by onPictureInPictureModeChanged. While it is true, onNetworkStatus leaves the tip bar
     * untouched.
     */
    var isInPip = false

    /**
     * Dialog opened by the add button in the title
     */
    private var deviceOrSceneAddDialog: DeviceOrSceneAddDialog? = null

    /**
     * Guide for sorting the child cards
     */
    private var childSortGuideDialogInHome: ChildSortGuideDialogInHome? = null
    private var switchToOldHomeGuideDisposable: Disposable? = null
    /**
     * Holds the pending one-second timer from showChildSortGuide. It is disposed before a new
     * timer starts and in onDestroyView, so the callback, which calls requireActivity, cannot fire
     * after the view is gone.
     */
    private var childSortGuideDisposable: Disposable? = null
    /**
     * Called from initEvent. It wires the add button, the empty-state add area and the history
     * button in the title.
     */
    private fun initListener() {
        ViewUtils.expendTouchArea(binding.imgvSetting, DisplayUtil.dp2px(requireContext(), 7f))
        binding.imgvSetting.onClick @CollectionEvent(eventKey = "home_add") {
            // A new dialog is built on each click, and each of the three actions holds this
            // fragment. The field keeps the latest dialog so entering picture-in-picture can
            // dismiss it.
            deviceOrSceneAddDialog = DeviceOrSceneAddDialog(
                requireContext(),
                AddDeviceAction(this@DeviceFragment),
                AddSceneAction(this@DeviceFragment),
                AddChildProfileAction(this@DeviceFragment)
            )
            deviceOrSceneAddDialog?.showPopupWindow()
        }
        binding.viewAddDevice.setOnClickListener {
            // Set before each navigation from this fragment to another screen.
            NewHomeActivity.isToOtherActivity = true
            ChooseDevice2BindActivity.start(requireActivity())
        }
        ViewUtils.expendTouchArea(binding.ivLeft, DisplayUtil.dp2px(requireContext(), 12f))
        binding.ivLeft.onClick {
            // The list is built at click time, so the popup shows the devices and videos known at
            // that moment. The same list instance goes to both the popup and the click action,
            // which keeps their positions aligned.
            val historyDeviceList = getHistoryDeviceList()
            DeviceListAboutHistoryPopup(
                requireContext(),
                historyDeviceList,
                HistoryDeviceClickAction(historyDeviceList, this@DeviceFragment)
            ).showPopupWindow()
        }
    }

    /**
     * Creates one fragment per child
     */
    private fun initNewHomeFragment() {
        // Clearing first keeps fgList a mirror of the current child list. Fragments already
        // attached to childFragmentManager are not removed here; resetAllChildrenView removes them
        // before calling this.
        fgList.clear()
        getChildList().forEach {
            val newHomeFragment = NewHomeScrollFragment()
            val bundle = Bundle()
            // The page's childId, taken from these arguments, is what updateTitleBabyList compares
            // against the child list.
            bundle.putString("child_id", it.id)
            bundle.putString("child_name", it.nickname)
            // Lets the page call setCurrentChildFragment on this fragment.
            newHomeFragment.containerCallback = this
            newHomeFragment.arguments = bundle
            fgList.add(newHomeFragment)
        }
    }

    /**
     * Returns ChildModel's child list when it has entries. Otherwise it adds one placeholder entry
     * standing for the signed-in user, so the pager and title list always have at least one item.
     */
    private fun getChildList(): MutableList<ChildBean> {
        val childList = ChildModel.getInstance().allChild
        // no children yet: show a placeholder entry for the current user
        if (childList.isNullOrEmpty()) {
            // The placeholder's birthday is today's date, formatted as yyyy-MM-dd with the default
            // locale.
            val df = SimpleDateFormat("yyyy-MM-dd")
            val date = df.format(Date())
            val childadd = ChildBean()
            val mProfileBean = ProfileBean()
            mProfileBean.birthday = date
            mProfileBean.height = "55.0"
            mProfileBean.weight = "3.0"
            mProfileBean.height_unit = "in."
            mProfileBean.weight_unit = "lb."
            mProfileBean.gender = "1"
            var gname: String? = null
            // When the nickname is blank, the name is the text before the first "@" of the stored
            // email. If there is no email, the name stays null.
            if (StringUtil.isEmpty(UserViewModel.getInstance().getCurrentUser()?.nickname)) {
                val email = UserService.INSTANCE.getCurrentUser()?.email
                if (email != null)
                    gname = email.split("@").get(0)
            } else {
                gname = UserService.INSTANCE.getCurrentUser()?.nickname
            }
            childadd.nickname = gname
            childadd.setCurrentUser(true)
            // The placeholder is marked as the current user. Title clicks on such entries are
            // ignored, and dragging is left off while it is the only entry.
            childadd.id = "no"
            childadd.profile = mProfileBean
            childList.add(childadd)
            // Makes the placeholder the selected child, so the selection lookup in
            // updateTitleBabyList finds it at index 0.
            ChildModel.getInstance().setCurrentSelectChildId(childadd.id)
        }
        return childList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Bluetooth status callback is registered only if a BLE device exists when the
        // fragment is created. onDestroy unregisters it either way.
        if (DeviceModel.getInstance().hasBleDevice()) {
            BleStatusBroadcast.getInstance().registerBleStatusCallback(bleStatusCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs again each time the screen returns: it resets the background, re-syncs titles and
        // pages, then refreshes the history icon, the tip bar and the unbound-device query.
        binding.clRoot.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.bg_color
            )
        )
        val currentSelectChild = updateTitleBabyList()
        // The pager moves only when the selected index changed or the whole view was rebuilt,
        // which also returns true.
        if (currentSelectChild) {
            binding.vpContent.setCurrentItem(selectPosition, false)
        }
        resetDeviceHistoryDataIconVisibility()
        updateTip()
        getUnbindDeviceList()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the scale connection subscription and the BLE auto-discovery
        // scan, and closes any found-device dialog.
        babyScalePresenter.removeConnectSubscribe()
        SenseBleDeviceAutoFoundManager.getSenseBleDeviceAutoFoundManager().stopScan()
        deviceFoundDialog?.dismiss()
        deviceFoundDialog = null
    }

    override fun onStop() {
        super.onStop()
        switchToOldHomeGuideDisposable?.dispose()
    }

    /**
     * @return whether the child list or the selected position changed
     */
    fun updateTitleBabyList(): Boolean {
        // The adapter is created once and attached once; later calls only replace its data and
        // reinstall its listeners.
        if (childInHomeTitleAdapter == null) {
            childInHomeTitleAdapter =
                ChildInHomeTitleAdapter(R.layout.item_child_in_home_title, mutableListOf())
        }
        if (binding.rvChildList.adapter == null) {
            binding.rvChildList.adapter = childInHomeTitleAdapter
        }
        val childList = getChildList()
        var currentSelectChild = true
        var currentSelectChildId = ChildModel.getInstance().getCurrentSelectChildId()
        // A size mismatch means children were added or removed. The rebuild calls this method
        // again, and since both fgList and the titles then come from getChildList, the sizes match
        // and no further rebuild happens.
        if (childList.size != fgList.size) {
            // children were added or removed
            resetAllChildrenView()
            return true
        }
        // Ids are compared by position, so a reorder also triggers a rebuild. For example,
        // children [A, B] against pages [B, A] fail at index 0.
        for (i in childList.indices) {
            val fragment = fgList[i] as NewHomeScrollFragment
            val fgChildId = fragment.childId
            // fragments without a child id are not compared
            if (fgChildId.isNullOrEmpty()) {
                continue
            }
            if (childList.get(i).id != fgChildId) {
                resetAllChildrenView()
                return true
            }
        }
        // With no stored selection, the first child is selected and saved, and its title view is
        // clicked in code. If that view is not laid out yet, getViewByPosition returns null and
        // the click is skipped.
        if (currentSelectChildId.isNullOrEmpty()) {
            childList[0].selected = 1
            currentSelectChildId = childList[0].id
            ChildModel.getInstance().setCurrentSelectChildId(currentSelectChildId)
            childInHomeTitleAdapter?.getViewByPosition(
                0,
                R.id.tv_child
            )?.performClick()
        }
        // If no child matches the stored id, the previous index is kept.
        var tmpPosition = selectPosition
        // Sets the selected flag on exactly the matching child. For example, ids [x, y, z] with y
        // selected give flags 0, 1, 0 and tmpPosition 1.
        for (index in childList.indices) {
            if (TextUtils.equals(childList[index].id, currentSelectChildId)) {
                childList[index].selected = 1
                tmpPosition = index
            } else {
                childList[index].selected = 0
            }
        }
        childInHomeTitleAdapter?.setList(childList)

        // center the selected child in the title indicator
        binding.rvChildList.post {
            val view =
                childInHomeTitleAdapter?.getViewByPosition(tmpPosition, R.id.cl_item)
            if (view != null) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val centralSpace = binding.clTitle.measuredWidth / 2 - location[0]
                val viewWidth = view.measuredWidth / 2
                binding.rvChildList.smoothScrollBy(-(centralSpace - viewWidth), 0)
            }
        }
        // Reinstalled on every refresh. Clicking the selected child opens its editor: the child
        // editor for GROUP_TYPE_CHILD, otherwise the custom room editor. An unselected "add" item
        // matches the outer test but not the inner one, so it does nothing. Any other child
        // becomes the new selection.
        childInHomeTitleAdapter?.setOnItemClickListener { adapter, view, position ->
            val child = adapter.data[position] as ChildBean
            if (child.isCurrentUser) {
                return@setOnItemClickListener
            }
            if (TextUtils.equals(
                    ChildModel.getInstance().getCurrentSelectChildId(),
                    child.id
                )
                || TextUtils.equals("add", child.id)
            ) {
                // clicked the selected child or the add button
                if (TextUtils.equals(
                        ChildModel.getInstance().getCurrentSelectChildId(),
                        child.id
                    )
                ) {
                    NewHomeActivity.isToOtherActivity = true
                    if (child.type == GroupType.GROUP_TYPE_CHILD) {
                        // child
                        AddEditChildActivity.start(requireActivity(), child)
                    } else {
                        // custom room
                        AddCustomRoomActivity.start(requireActivity(), child)
                    }
                }
            } else {
                // The name and id are saved before the title refresh, so updateTitleBabyList finds
                // the new selection.
                SPUtils.putString("MAIN_BABY_NAME", child.nickname)
                ChildModel.getInstance().setCurrentSelectChildId(child.id)
                updateTitleBabyList()
                // The adapter position can serve as the pager index because the titles and fgList
                // are built from getChildList in the same order.
                binding.vpContent.setCurrentItem(position, true)
                // the notification follows the selected child
                ForegroundNotificationManager.getNotificationUtilsManager()
                    .resetNotificationChildSelect()
                showChildSortGuide()
            }
        }
        // Long-press dragging is turned on unless the only entry is the current-user placeholder.
        if (!(childList.size == 1 && childList[0].isCurrentUser)) {
            childInHomeTitleAdapter?.draggableModule?.isDragEnabled = true
            childInHomeTitleAdapter?.draggableModule?.isDragOnLongPressEnabled = true
            childInHomeTitleAdapter?.draggableModule?.setOnItemDragListener(
                object : OnItemDragListener {
                    override fun onItemDragStart(
                        viewHolder: RecyclerView.ViewHolder,
                        pos: Int
                    ) {
                    }

                    override fun onItemDragMoving(
                        source: RecyclerView.ViewHolder,
                        from: Int,
                        target: RecyclerView.ViewHolder,
                        to: Int
                    ) {
                    }

                    // After a drop, the new order is saved in ChildModel and then sent to the
                    // server by childSort.
                    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                        ChildModel.getInstance()
                            .updateChild(childInHomeTitleAdapter?.data)
                        childSort(childInHomeTitleAdapter?.data)
                    }
                })
        }
        // Returns true only when the selected index changed, and stores that index for the next
        // comparison.
        currentSelectChild = tmpPosition != selectPosition
        selectPosition = tmpPosition
        return currentSelectChild
    }

    /**
     * Devices that have history data
     */
    private fun getHistoryDeviceList(): MutableList<DeviceBean> {
        // Bound devices pass the filter only when history is enabled overall
        // (hasEnableHistoryDataBaby). Devices with isBlue set are kept only in test mode. All
        // videos are then appended. If the bound list is null, the result holds only videos.
        val list = mutableListOf<DeviceBean>()
        val boundDravafenDeviceListCopy =
            BabyModel.getInstance().getBoundDravafenDeviceList()?.filter {
                !(it.isBlue && !TestConfigUtils.isTestMode()) && hasEnableHistoryDataBaby()
            } ?: mutableListOf()
        list.addAll(boundDravafenDeviceListCopy)
        list.addAll(VideoModel.getInstance().allVideo)
        return list
    }

    fun resetAllChildrenView() {
        // the child fragment manager is already destroyed (e.g. while the app exits), so nothing is reset
        if (childFragmentManager.isDestroyed) {
            Log.i(TAG, "resetAllChildrenView: childFragmentManager 已销毁,不执行重置所有childFragment")
            return
        }
        // All child fragments are removed in one transaction. commitNow runs it synchronously, so
        // the removal is finished before the new pages are built and bound.
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach {
            transaction.remove(it)
        }
        transaction.commitNow()

        // init new data
        initNewHomeFragment()
        // Same binding steps as initView, applied to the freshly built fgList.
        binding.vpContent.bindFragment(childFragmentManager, lifecycle, fgList, true)
        updateTitleBabyList()
        binding.vpContent.setCurrentItem(selectPosition, false)
    }

    /**
     * Shows the child sort guide once, one second after switching the child
     */
    private fun showChildSortGuide() {
        // The flag is written when the timer fires, even if a guide is already showing, so the
        // guide is scheduled at most once per stored preference.
        if (SPUtils.getBoolean("BABY_SORT_GUIDE_SHOW_IN_HOME", false)) {
            return
        }
        // A one-second delay, counted on a new thread, with the result delivered on the main
        // thread.
        val delay = Observable.timer(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        // Disposing the previous timer means quick child switches leave only one pending guide.
        childSortGuideDisposable?.dispose()
        childSortGuideDisposable = delay.subscribe {
            SPUtils.putBoolean("BABY_SORT_GUIDE_SHOW_IN_HOME", true)
            if (childSortGuideDialogInHome?.isShowing == true) {
                return@subscribe
            }
            // The guide goes through a DialogQueue created for the host activity. The node's
            // lambda builds and shows it, and the node ends when the guide is dismissed.
            val dialogQueue =
                DialogQueue.DialogQueueFactory.createDialogQueue(requireActivity() as ComponentActivity)
            dialogQueue.addNode(
                DialogQueue.Node(
                    3,
                    System.currentTimeMillis(),
                    dialogQueue,
                    { node ->
                        childSortGuideDialogInHome = ChildSortGuideDialogInHome(requireContext())
                        // The node ends when the guide is dismissed.
                        childSortGuideDialogInHome?.setOnDismissListener(DialogQueueDismissListener(dialogQueue, node))
                        childSortGuideDialogInHome?.showPopupWindow()
                    }
                )
            )
        }
    }

    private fun childSort(childList: MutableList<ChildBean>?) {
        // Nothing is sent for a null or empty list.
        if (childList.isNullOrEmpty()) {
            return
        }
        val queryMap = mutableMapOf<String, String>()
        // The query is keyed by order. For example, children [c1, c2] give sort[0]=c1 and
        // sort[1]=c2.
        for (index in childList.indices) {
            queryMap["sort[$index]"] = childList[index].id
        }
        if (queryMap.isEmpty()) return
        ChildModel.getInstance().groupSort(queryMap)
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                // On success, the global child-and-device view model is told that the list
                // changed. On failure, the message is shown through the host, which is cast to
                // NewHomeActivity.
                override fun onSuccess(t: BaseResponse) {
                    DravafenGlobalViewModel.childDeviceViewModel()
                        .notifyChildAndDeviceListChange(ChildModel.getInstance().allChild)
                }

                override fun onFail(e: ApiException?) {
                    ((requireActivity()) as NewHomeActivity).showErrorMsg(e?.displayMessage)
                }
            })
    }

    fun selectChildByPosition(index: Int) {
        // Indexes outside fgList are ignored.
        if (index in 0 until fgList.size) {
            binding.vpContent.setCurrentItem(index, false)
        }
    }
    
    fun babyAlertSwitch() {
        // Acts only on the current page; it does nothing when no page has reported.
        currentNewHomeFragment?.babyAlertSwitch()
    }

    /**
     * Scrolls the current child page to the top
     */
    fun scrollToTop() {
        currentNewHomeFragment?.scrollToTop()
    }

    /**
     * Shows or hides the device history data icon
     */
    fun resetDeviceHistoryDataIconVisibility() {
        // It can be called while the fragment is not attached, so it returns before touching the
        // binding.
        if (!isAdded) {
            return
        }
        // INVISIBLE rather than GONE keeps the button's space in the title layout.
        if (hasEnableHistoryDataBaby() || VideoModel.getInstance().videoList.isNotEmpty()) {
            binding.ivLeft.visibility = View.VISIBLE
        } else {
            binding.ivLeft.visibility = View.INVISIBLE
        }
    }

    /**
     * History data needs a bound device and a station, or test mode
     */
    private fun hasEnableHistoryDataBaby(): Boolean {
        // True only when at least one bound device exists and either a station exists or test mode
        // is on.
        val boundDravafenDeviceList = BabyModel.getInstance().boundDravafenDeviceList
        return (boundDravafenDeviceList?.isNotEmpty() ?: false) && (StationModel.getInstance()
            .hasStation() || TestConfigUtils.isTestMode())
    }

    /*******************************************************************************************************************
     *                                               life circle
     ******************************************************************************************************************/

    override fun onDestroyView() {
        // Undoes the EventBus and network registrations made in initEvent, and cancels a pending
        // sort-guide timer, before the view goes away.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        NetworkUtil.getInstance().unRegisterNetworkListener(this)
        childSortGuideDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the Bluetooth callback even if onCreate did not register it.
        BleStatusBroadcast.getInstance().unRegisterBleStatusCallback(bleStatusCallback)
    }

    /*******************************************************************************************************************
     *                                              override
     ******************************************************************************************************************/
    override fun initView() {
        // Binds whatever fgList currently holds, then syncs the titles and restores the selected
        // page.
        binding.vpContent.bindFragment(childFragmentManager, lifecycle, fgList, true)
        updateTitleBabyList()
        binding.vpContent.setCurrentItem(selectPosition, false)
    }

    override fun initSyncData() {
        // Builds one page per child into fgList; nothing is bound here.
        initNewHomeFragment()
    }

    // Nothing is loaded later: the child pages load their own data.
    override fun initAsyncData() {
    }

    override fun initEvent() {
        super.initEvent()
        initListener()
        ViewUtils.expendTouchArea(binding.ivFeedback, DisplayUtil.dp2px(requireContext(), 7f))
        binding.ivFeedback.onClick @CollectionEvent(eventKey = "KEY_HOME_FEEDBACK") {
            NewHomeActivity.isToOtherActivity = true
            FeedbackActivity.start(requireActivity())
        }
        // Pager swipes are handled by ChildPageChangeCallback, which receives this fragment.
        binding.vpContent.registerOnPageChangeCallback(ChildPageChangeCallback(this))
        NetworkUtil.getInstance().registerNetworkListener(this)
        EventBus.getDefault().register(this)
        // A change to the user refreshes the titles, since a placeholder entry takes its name from
        // the user.
        DravafenGlobalViewModel.userViewModel().user.observe(this) {
            updateTitleBabyList()
        }
        DravafenGlobalViewModel.childDeviceViewModel().childBeanListLiveData
            .observe(this, ChildListChangeListener(this))
        // The tip icon has its own listener, separate from the click on the whole tip bar below.
        binding.tbvTip.getIcon().onClick(UnAssignedTipClickListener(this))
        binding.tbvTip.onClick {
            // Acts on the tip type that updateTip last set: Wi-Fi settings for NetworkOff, a
            // system request to enable Bluetooth for BluetoothOff, and device management for
            // UnAssignedDevice.
            binding.tbvTip.getTipType()?.also { tipType ->
                if (tipType is NetworkOff) {
                    // network unavailable
                    AppUtil.setWifi(requireActivity())
                } else if (tipType is BluetoothOff) {
                    // bluetooth is off
                    val blePermission =
                        DravafenPermissionManager.INSTANCE.checkBlePermission(requireActivity())
                    // With permission, the enable request starts at once; otherwise it starts only
                    // after the permission request calls back.
                    if (blePermission) {
                        // bluetooth permission granted
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            65281
                        )
                    } else {
                        // request bluetooth permission
                        DravafenPermissionManager.INSTANCE.requestBlePermissionNormal(requireActivity()) {
                            startActivityForResult(
                                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                65281
                            )
                        }
                    }
                } else if (tipType is UnAssignedDevice) {
                    NewHomeActivity.isToOtherActivity = true
                    ManagerDeviceActivity.start(requireContext())
                }
            }
        }
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentDevicesBinding {
        return FragmentDevicesBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Station signal strength goes to every page, not only the visible one.
     */
    fun onStationSignChange(rssi: Int) {
        fgList.forEach {
            (it as NewHomeScrollFragment).setStationSign(rssi)
        }
    }

    fun onRoomTempOrHumidityChange(roomTemp: Float, stationHumidity: Int) {
        // Room temperature and humidity readings go to every page.
        fgList.forEach {
            (it as NewHomeScrollFragment).setRoomTempOrHumidityChange(roomTemp, stationHumidity)
        }
    }

    /*******************************************************************************************************************
     *                                              scale: bluetooth
     ******************************************************************************************************************/

    override fun onBindStart() {
    }

    /**
     * Property initializers run during construction, so this object already exists when onCreate
     * registers it. Either Bluetooth state change recomputes the tip bar.
     */
    private val bleStatusCallback = object : BleStatusBroadcast.BluetoothStatusCallback {
        override fun bleTurnedOn() {
            updateTip()
        }

        override fun bleTurnedOff() {
            updateTip()
        }
    }

    override fun onBindStop(isSuccess: Boolean, isExecuteConnect: Boolean) {
        Log.i(TAG, "onBindStop, isSuccess:" + isSuccess)
        // On success with a connect request, the scale screen opens unless a connection is already
        // recorded. On failure, the presenter tries startConnectReverse(false). In both cases the
        // result is stored in BabyScaleActivity.isConnect.
        if (isSuccess) {
            if (isExecuteConnect) {
                if (!BabyScaleActivity.isConnect) {
                    NewHomeActivity.isToOtherActivity = true
                    BabyScaleActivity.start(requireActivity(), true)
                }
            }
        } else {
            babyScalePresenter.startConnectReverse(false)
        }
        BabyScaleActivity.isConnect = isSuccess
    }

    override fun onWeightNow(weight: String, unit: String) {
        // Live and stable weights, battery status and the last-record signal all go to every page.
        fgList.forEach {
            (it as NewHomeScrollFragment).setWeightNow(weight, unit)
        }
    }

    override fun onWeightStable(weight: String, unit: String) {
        fgList.forEach {
            (it as NewHomeScrollFragment).setWeightStable(weight, unit)
        }
    }

    override fun onMcuBatteryStatus(status: Int, battery: Int) {
        fgList.forEach {
            (it as NewHomeScrollFragment).setBatteryStatus(status, battery)
        }
    }

    override fun onCanShowLastRecord() {
        fgList.forEach {
            (it as NewHomeScrollFragment).showScaleLastRecord()
        }
    }

    /**
     * EventBus delivers every posted String to each String subscriber here (setUnit, babyLoss,
     * scenesStatusChange), so each one checks the content. Units are pushed only while the scale
     * is connected, and default to kg and cm when nothing is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setUnit(msg: String) {
        if (msg == "SetWeightUnit" && BabyScaleActivity.isConnect) {
            val weightUnit = SPUtils.getString("BABY_SCALE_WEIGHT_UNIT", "kg")
            val heightUnit = SPUtils.getString("BABY_SCALE_HEIGHT_UNIT", "cm")
            babyScalePresenter.setUnit(heightUnit, weightUnit)
        }
    }

    /*******************************************************************************************************************
     *                                              Callback
     ******************************************************************************************************************/

    override fun setCurrentChildFragment(newHomeScrollFragment: NewHomeScrollFragment) {
        currentNewHomeFragment = newHomeScrollFragment

    }

    fun showGuideView(
        mainActivityRootView: ViewGroup?,
        babyDeviceId: String,
        isCheck: Boolean,
        onGuideDismissCallback: GuideUtilNew.OnGuideDismissCallback?
    ): Boolean {
        // Falls back to this fragment's own root when no page has reported yet. The result of
        // GuideUtilNew's guide chain is returned unchanged.
        val root = currentNewHomeFragment?.binding?.root ?: binding.root
        return GuideUtilNew.getInstance().showGuideViewChain(
            mainActivityRootView!!,
            root,
            babyDeviceId,
            isCheck,
            onGuideDismissCallback
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Deprecated("替换为事件RemoveBabyView")
    fun babyLoss(msg: String) {
        // String form of the same action as babyLoss2.
        if (msg == "BABY_LOSS") {
            currentNewHomeFragment?.removeBabyView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun babyLoss2(msg: RemoveBabyViewEvent) {
        // Removes the baby view from the current page only.
        currentNewHomeFragment?.removeBabyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scenesStatusChange(msg: String) {
        if (msg.startsWith("SCENES_STATUS_CHANGE")) {
            Log.i(TAG, "收到了场景状态变更消息，修改场景状态")
            // Expects a message like "SCENES_STATUS_CHANGE=c1". The part after "=" must equal the
            // selected child's id, so a message for c1 updates scenes only while c1 is selected.
            val split = msg.split("=")
            if (split.size > 1 && TextUtils.equals(
                    ChildModel.getInstance().getCurrentSelectChildId(),
                    split[1]
                )
            ) {
                currentNewHomeFragment?.addScenes(true)
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        Log.i(TAG, "onPictureInPictureModeChanged:" + isInPictureInPictureMode)
        isInPip = isInPictureInPictureMode
        // Entering picture-in-picture hides the title and tip bar and closes the add dialog.
        // Leaving shows the title again, but the tip bar reappears only if updateTip decides it
        // should.
        if (isInPictureInPictureMode) {
            binding.clTitle.visibility = View.GONE
            binding.tbvTip.visibility = View.GONE
            if (deviceOrSceneAddDialog != null && deviceOrSceneAddDialog!!.isShowing) {
                deviceOrSceneAddDialog!!.dismiss()
            }
        } else {
            binding.clTitle.visibility = View.VISIBLE
            if (activity != null)  {
                updateTip()
            }
        }
    }

    fun deleteAllAds() {
        // Ad views are removed from every page.
        fgList.forEach {
            (it as NewHomeScrollFragment).removeAdView()
        }
    }

    fun showUnAssignedRemind(show: Boolean) {
        if (!isAdded) {
            return
        }
        // Shown at most once per 24 hours for each user id: a stored time less than 86,400,000 ms
        // ago stops here. For example, 10 hours is 36,000,000 ms, so the tip is not shown. Passing
        // false changes nothing.
        if (show) {
            val nowTime = System.currentTimeMillis()
            val lastTime = SPUtils.getLong(
                UserViewModel.getInstance().currentUser?.id.toString() + "_FLAG_UNASSIGNED_SHOW_LAST_TIME",
            )
            if (nowTime - lastTime < (1000 * 60 * 60 * 24)) {
                Log.i(TAG, "onSuccess: 每天至多显示一次弹框")
                return
            }
            updateTip(true)
        }
    }

    override fun onNetworkStatus(isConnected: Boolean) {
        if (!isAdded) {
            return
        }
        // isInPip 图画中图其余界面的通知暂时不展示。
        if (isInPip) {
            return
        }
        updateTip()
    }

    private fun getUnbindDeviceList() {
        // The returned observable is handled by UnbindDeviceListObserver, which receives this
        // fragment.
        DeviceModel.getInstance().unBindDevice
            .subscribe(UnbindDeviceListObserver(this))
    }

    private fun updateTip(hasUnassignedDevice: Boolean = false) {
        // One tip at a time, by priority: no network, then Bluetooth off (only when a BLE device
        // exists), then unassigned devices (only when the caller passes true). Otherwise the bar
        // is hidden, so a plain updateTip() also clears an unassigned-device tip.
        if (!NetworkUtil.getInstance().isNetworkAvailable(requireContext())) {
            binding.tbvTip.visibility = View.VISIBLE
            binding.tbvTip.setIcon(R.mipmap.ic_remind_yellow)
            binding.tbvTip.setContent(
                getString(R.string.net_work_unavailable_remind),
                Gravity.START
            )
            binding.tbvTip.setTipType(NetworkOff)
        } else if (DeviceModel.getInstance()
                .bleDevice != null && !CentralManager.getInstance().isBluetoothEnable
        ) {
            binding.tbvTip.visibility = View.VISIBLE
            binding.tbvTip.setIcon(R.mipmap.ic_remind_yellow)
            binding.tbvTip.setContent(
                getString(R.string.str_tip_bluetooth_off),
                Gravity.START
            )
            binding.tbvTip.setTipType(BluetoothOff)
        } else if (hasUnassignedDevice) {
            binding.tbvTip.visibility = View.VISIBLE
            binding.tbvTip.setIcon(R.mipmap.icon_delete_gray)
            binding.tbvTip.setContent(
                getString(R.string.unassigned_devices_exit_remind),
                Gravity.CENTER
            )
            binding.tbvTip.setTipType(UnAssignedDevice)
        } else {
            binding.tbvTip.visibility = View.GONE
        }
    }
}
