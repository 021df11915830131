/*
 * Shows the non-shared children or rooms of one group type as a single-choice list inside a
 * chooser screen. On each resume, onResume rebuilds the list from ChildModel's cache, or fetches
 * it through getChildList when the cache holds nothing. updateView then marks entries that can't
 * be chosen for the current option type, restores or picks a selection and refreshes the adapter.
 * A tap either opens an editor (add-group mode) or makes the tapped entry the only selected one
 * and reports it through onChildSelectCallback. initView reads adapter, optionType and groupType,
 * so it relies on initSyncData having run first.
 */
package com.dravafen.baby.setting.child.select

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.AddEditChildActivity
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.FooterAssignChildBinding
import com.dravafen.baby.layout.databinding.FragmentChildSelectBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.child.GroupType
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity.Companion.OPTION_TYPE_ADD_DEVICE
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity.Companion.OPTION_TYPE_ADD_GROUP
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity.Companion.OPTION_TYPE_ADD_SCENES
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity.Companion.OPTION_TYPE_ASSIGN_DEVICE
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity.Companion.OPTION_TYPE_REASSIGN_DEVICE
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.widget.EasyItemDecoration
import com.dravafen.net.exception.ApiException

class ChildSelectFragment : BaseFragment<FragmentChildSelectBinding>() {

    /**
     * Created in initData, so it is null before then and the safe calls on it do nothing.
     */
    private var adapter: ChildOrRoomSelectAdapter? = null
    /**
     * The adapter holds this same list, so edits are made in place (clear, addAll, flag changes)
     * and each is followed by notifyDataSetChanged.
     */
    private var childList: MutableList<ChildBean> = arrayListOf()
    private var accountModel: AccountModel? = null
    private lateinit var footerViewBinding: FooterAssignChildBinding
    /**
     * When non-null, updateView re-applies this selection by id instead of choosing a default.
     */
    private var selectedChild: ChildBean? = null
    private var optionType = OPTION_TYPE_ADD_DEVICE
    /**
     * Device category code that updateView compares against each bound device's type.
     */
    private var deviceType = 1
    private var groupType: String = GroupType.GROUP_TYPE_CHILD
    /**
     * updateView auto-selects the first usable entry only while this is true.
     */
    private var selectDefault = true

    companion object {
        fun newInstance(bundle: Bundle) = ChildSelectFragment().apply {
            arguments = bundle
        }
    }

    override fun initViewBinding(parent: ViewGroup?): FragmentChildSelectBinding =
        FragmentChildSelectBinding.inflate(layoutInflater, parent, false)

    override fun initEvent() {
        super.initEvent()
        initListener()
    }

    override fun initSyncData() {
        initData()
    }

    override fun initAsyncData() {

    }

    private fun initData() {
        // getInt gives 0 for a missing key. The !! throws only when no arguments bundle exists, so
        // the fragment must be built through newInstance.
        optionType = arguments?.getInt("EXTRA_OPTION_TYPE")!!
        deviceType = arguments?.getInt("EXTRA_DEVICE_TYPE", 1) ?: 1
        groupType = arguments?.getString("EXTRA_GROUP_TYPE") ?: GroupType.GROUP_TYPE_CHILD

        adapter = ChildOrRoomSelectAdapter(R.layout.item_select_child, childList, optionType)
        binding.rvList.adapter = adapter
        binding.rvList.addItemDecoration(
            EasyItemDecoration.Builder()
                .setContainFirst(false)
                .setDividerHeight(ScreenUtils.dp2px(requireActivity(), 2f))
                .build()
        )

        accountModel = AccountModel()
    }

    private fun initListener() {
        // The footer opens the add screen that matches groupType. initView attaches the footer
        // only outside add-scenes mode.
        adapter?.footerLayout?.setOnClickListener {
            if (groupType == GroupType.GROUP_TYPE_CHILD) {
                AddEditChildActivity.start(requireActivity())
            } else {
                AddCustomRoomActivity.start(requireActivity(), null)
            }
        }

        // Taps on an entry's view_useless overlay explain why it can't be picked: a dialog in
        // add-scenes mode, an error message in the three device modes, and nothing in add-group
        // mode.
        adapter?.addChildClickViewIds(R.id.view_useless)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (optionType == OPTION_TYPE_ADD_SCENES) {
                iOSStyleRemindDialog(requireContext(), {}).setTitle("").setCancelText("")
                    .setOkText(getString(R.string.confirm)).setContent(getString(R.string.no_device_support_remind))
                    .showPopupWindow()
            } else if (optionType == OPTION_TYPE_ADD_DEVICE || optionType == OPTION_TYPE_ASSIGN_DEVICE
                || optionType == OPTION_TYPE_REASSIGN_DEVICE
            ) {
                (requireActivity() as BaseActivity).showErrorMsg(getString(R.string.one_device_supported))
            }
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            if (optionType == OPTION_TYPE_ADD_GROUP) {
                val group = childList[position]
                if (group.type == GroupType.GROUP_TYPE_CHILD) {
                    AddEditChildActivity.start(requireActivity(), group)
                } else {
                    AddCustomRoomActivity.start(requireActivity(), group)
                }
                return@setOnItemClickListener
            }

            selectedChild = childList[position]
            // Single choice: tapping position 2 in a four-entry list leaves the selected flags as
            // 0,0,1,0.
            childList.forEachIndexed { index, child ->
                if (index == position) {
                    child.selected = 1
                } else {
                    child.selected = 0
                }

                childList[index] = child
            }
            adapter.notifyDataSetChanged()
            onChildSelectCallback?.onChildSelect(selectedChild, this)
        }
    }

    /**
     * A non-null child is kept selected on the next updateView and turns off the default pick.
     * Passing null turns the default pick back on.
     */
    fun setCurrentSelected(childBean: ChildBean?, selectDefault: Boolean = false) {
        selectedChild = childBean
        this.selectDefault = childBean == null
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume, so changes made in the add or edit screens show
        // once the user returns.
        childList.clear()
        val list = ChildModel.getInstance().allChild.filter { it.type == groupType && !it.isShare }

        // Nothing is cached locally, so fetch from the server. The fetched list is then
        // preselected as a cached one is.
        if (list.isNullOrEmpty()) {
            getChildList()
        } else {
            childList.addAll(list)
            updateView()
        }
    }

    private fun updateView() {
        childList.forEach { child ->
            if (optionType == OPTION_TYPE_ADD_DEVICE || optionType == OPTION_TYPE_ASSIGN_DEVICE ||
                optionType == OPTION_TYPE_REASSIGN_DEVICE
            ) {
                // In the device modes, an entry becomes useless if it already has a device in the
                // same category as deviceType. Types 1 and 6 share a category, as do 2, 3 and 8,
                // while 4, 5 and 12 each stand alone. For example, deviceType 2 with a bound
                // type-8 device marks the entry useless.
                var boundDevices = child.device
                boundDevices.forEach { device ->
                    if ((deviceType == 1 || deviceType == 6) && (device.type == 1 || device.type == 6)) {
                        child.useless = true
                    } else if ((deviceType == 2 || deviceType == 3 || deviceType == 8) && (device.type == 2 || device.type == 3 || device.type == 8)) {
                        child.useless = true
                    } else if (deviceType == 12 && device.type == 12) {
                        child.useless = true
                    } else if (deviceType == 5 && device.type == 5) {
                        child.useless = true
                    } else if (deviceType == 4 && device.type == 4) {
                        child.useless = true
                    }
                }
            } else if (optionType == OPTION_TYPE_ADD_SCENES) {
                // In add-scenes mode, an entry is useless when this list is empty and no bound
                // camera returns a value for data point "105".
                var boundDevices = DeviceModel.getInstance().getBoundDravafenDevicesByChildId(child.id)
                // Cameras are checked only when boundDevices is empty. The labelled return stops
                // at the first camera that yields a non-null value.
                var boundHasSpeaker = run {
                    if (boundDevices.isNullOrEmpty()) {
                        val boundCameras = DeviceModel.getInstance().getBoundCamerasByChildId(child.id)
                        for (i in 0 until boundCameras.size) {
                            val dpStr = TuyaApi.getInstance().queryValueByDPID(boundCameras[i].client_id, "105")
                            if (dpStr != null) {
                                return@run true
                            }
                        }
                    }
                    false
                }

                if (boundDevices.isNullOrEmpty() && !boundHasSpeaker) {
                    child.useless = true
                }
            }
        }

        if (selectedChild == null) {
            // 默认选中第一个可用项
            if (selectDefault) {
                childList.run {
                    // Rooms get a default only when there is no callback or the callback's useless
                    // check is false. Children get one only when hasUsableItem is true. Both loops
                    // select and report the first entry not marked useless; for flags useless,
                    // usable, usable, index 1 is chosen.
                    if (groupType == GroupType.GROUP_TYPE_ROOM &&
                        (onChildSelectCallback == null || !onChildSelectCallback!!.useless(this@ChildSelectFragment))
                    ) {
                        for (i in 0 until size) {
                            if (this[i].useless) {
                                continue
                            }
                            selectedChild = this[i]
                            this[i].selected = 1
                            onChildSelectCallback?.onChildSelect(this[i], this@ChildSelectFragment)
                            break
                        }
                    } else if (groupType == GroupType.GROUP_TYPE_CHILD && this@ChildSelectFragment.hasUsableItem()) {
                        for (i in 0 until size) {
                            if (this[i].useless) {
                                continue
                            }
                            selectedChild = this[i]
                            this[i].selected = 1
                            onChildSelectCallback?.onChildSelect(this[i], this@ChildSelectFragment)
                            break
                        }
                    }
                }
            }
        } else {
            // Matched by id rather than by reference, so a selection made before a reload still
            // applies to the rebuilt list.
            childList.forEach {
                if (it.id == selectedChild!!.id) {
                    it.selected = 1
                } else {
                    it.selected = 0
                }
            }
        }
        // Redraws the list for both the useless flags and the selected flags set above.
        adapter?.notifyDataSetChanged()
    }

    // true when at least one item is not marked useless
    fun hasUsableItem(): Boolean {
        return childList.any { !it.useless }
    }

    override fun initView() {
        // Inflated against the root without attaching, because the adapter hosts the footer view.
        footerViewBinding = FooterAssignChildBinding.inflate(layoutInflater, binding.root, false)
        if (optionType != OPTION_TYPE_ADD_SCENES) {
            adapter?.addFooterView(footerViewBinding.root)
        }

        if (groupType == GroupType.GROUP_TYPE_CHILD) {
            binding.tvTitle.text = getString(R.string.children)
        } else if (groupType == GroupType.GROUP_TYPE_ROOM) {
            binding.tvTitle.text = getString(R.string.custom_room)
        }
    }

    private fun getChildList() {
        // The observer is bound to this fragment as its lifecycle owner.
        ChildModel.getInstance().updateChildList().subscribe(object : UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
            override fun onSuccess(updated: Boolean) {
                // 更新成功，处理数据
                (requireActivity() as BaseActivity).stopLoading()
                childList.clear()
                // Uses the same filter as onResume, so the cached and fetched paths fill the list
                // with the same kind of entries.
                childList.addAll(ChildModel.getInstance().allChild.filter { it.type == groupType && !it.isShare })
                // updateView keeps a selection the caller set, or else chooses the first usable
                // entry and reports it through onChildSelect.
                updateView()
            }

            override fun onFail(e: ApiException) {
                (requireActivity() as BaseActivity).stopLoading()
            }
        })
    }

    /**
     * Set by the host. It is told about taps and default picks, and for rooms its useless check
     * decides whether a default pick happens at all.
     */
    var onChildSelectCallback: ChildSelectCallback? = null


    /**
     * Clears the selection but leaves selectDefault unchanged, so if it is true, the next
     * updateView picks the first usable entry again.
     */
    fun clearSelected() {
        selectedChild = null
        childList.forEach {
            it.selected = 0
        }
        adapter?.notifyDataSetChanged()
    }
}
