/*
 * Shows the user's children and custom room groups in a draggable list, where a drag reorders
 * them, a tap opens the matching edit screen and a delete action removes the entry on the server
 * and locally. initView builds the adapter over the shared childList, and initListener then
 * attaches drag, delete and click handlers to it; onResume refills the same list from ChildModel
 * whenever the screen returns. A finished drag saves the new order to ChildModel and sends it to
 * the server as a map of sort[index] to id. Deleting a shared child also removes its shared
 * cameras from the database, from the in-memory bound-camera list and from the ThingHomeSdk share,
 * counting the SDK callbacks before the row is dropped.
 */
package com.dravafen.baby.setting.child.sort

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.dravafen.baby.R
import com.dravafen.baby.activity.appsetting.AddEditChildActivity
import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.service.DBCommonService
import com.dravafen.baby.dialog.ChildSortGuideDialogInChildList
import com.dravafen.baby.layout.databinding.ActivityChildSortBinding
import com.dravafen.baby.model.AccountModel
import com.dravafen.baby.model.BabyModel
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.child.GroupType
import com.dravafen.baby.setting.child.select.AddCustomRoomActivity
import com.dravafen.baby.setting.child.select.ChildOrRoomChooseActivity
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.widget.EasyItemDecoration
import com.dravafen.net.BaseResponse
import com.dravafen.net.exception.ApiException
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import razerdp.basepopup.BasePopupWindow

class ChildSortActivity : BaseActivity() {
    private lateinit var binding: ActivityChildSortBinding
    /**
     * The same list instance is handed to the adapter as its data, so clearing and refilling it
     * before notifyDataSetChanged updates the view, and the drag handler reads the dropped order
     * from it.
     */
    private val childList = mutableListOf<ChildBean>()
    lateinit var childSortAdapter: ChildSortAdapter
    private lateinit var tvDragRemindInParent: TextView
    private lateinit var tvDragRemindInFooter: TextView
    /**
     * Counts the unshare callbacks received for the current shared-child deletion; it is reset to
     * 0 once the count reaches that child's device count, or straight away when no unshare call is
     * needed.
     */
    var deleteShareDeviceCount = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChildSortActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChildSortBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before initListener, because initListener uses the lateinit
        // childSortAdapter that initView creates.
        initView()
        initListener()

        showChildSortGuide()
    }

    private fun showChildSortGuide() {
        // The flag is written only when the popup is dismissed, so the guide reappears on each
        // launch until the user has dismissed it once.
        if (!SPUtils.getBoolean("BABY_SORT_GUIDE_SHOW_IN_CHILD_LIST", false)) {
            val guideDialogInChildList = ChildSortGuideDialogInChildList(this)
            guideDialogInChildList.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    SPUtils.putBoolean("BABY_SORT_GUIDE_SHOW_IN_CHILD_LIST", true)
                }
            })
            guideDialogInChildList.showPopupWindow(binding.llTitle.root)
        }
    }

    private fun initListener() {
        childSortAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val constraintLayout = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_child)
                // Highlights the row being dragged; onItemDragEnd restores the white background.
                constraintLayout.setBackgroundResource(R.drawable.bg_brand_line_top_and_bottom)
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val constraintLayout = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_child)
                constraintLayout.setBackgroundColor(ContextCompat.getColor(this@ChildSortActivity, R.color.white))
                // The local order is saved to ChildModel before the server request, so it stays in
                // place on this device even if childSort's request fails.
                ChildModel.getInstance().updateChild(childList)
                // 更新排序字段
                childSort()
            }
        })

        childSortAdapter.onDeleteClickListener = (object : ChildSortAdapter.OnDeleteClickListener {
            override fun onDeleteClick(position: Int) {
                // The position indexes straight into childList, because the footer comes after the
                // data rows.
                deleteChild(childList[position])
            }
        })

        childSortAdapter.setOnItemClickListener { adapter, view, position ->
            val child = adapter.data[position] as ChildBean
            // Entries of type GROUP_TYPE_CHILD open the child editor, and every other type opens
            // the custom room editor.
            if (child.type==GroupType.GROUP_TYPE_CHILD){
                AddEditChildActivity.start(this,child)
            }else{
                AddCustomRoomActivity.start(this,child)
            }
        }

        // Taps on cl_child are routed here as child-view clicks and apply the same type rule as
        // the item click handler above.
        childSortAdapter.addChildClickViewIds(R.id.cl_child)
        childSortAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cl_child -> {
                    if (childList[position].type==GroupType.GROUP_TYPE_CHILD){
                        AddEditChildActivity.start(this,childList[position])
                    }else{
                        AddCustomRoomActivity.start(this,childList[position])
                    }
                }
            }
        }
    }

    private fun initView() {
        setTitle(getString(R.string.baby_list_title))

        binding.llTitle.imgvBack.visibility = View.VISIBLE

        binding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Adds a 2 dp gap between rows.
        binding.rvList.addItemDecoration(EasyItemDecoration.Builder().setDividerHeight(ScreenUtils.dp2px(this, 2f)).build())


        childList.addAll(getChildren())

        childSortAdapter = ChildSortAdapter(R.layout.item_child_sort, childList)
        childSortAdapter.draggableModule.isDragEnabled = true
        childSortAdapter.draggableModule.isDragOnLongPressEnabled = true
        // With long-press drag enabled and a toggle view set, a drag starts from the iv_drag
        // handle.
        childSortAdapter.draggableModule.toggleViewId = R.id.iv_drag

        // Inflated with no parent; the footer holds the add-group button and a second drag hint
        // used for long lists.
        val footerView = View.inflate(this, R.layout.footer_child_sort, null)
        tvDragRemindInParent = binding.tvDragRemind
        tvDragRemindInFooter = footerView.findViewById(R.id.tv_drag_remind_in_footer)
        childSortAdapter.addFooterView(footerView)
        binding.rvList.adapter = childSortAdapter

        footerView.findViewById<ImageView>(R.id.iv_add_group).setOnClickListener {
            ChildOrRoomChooseActivity.startForResult(this, ChildOrRoomChooseActivity.OPTION_TYPE_ADD_GROUP)
        }
    }

    //获取子女列表
    private fun getChildren(): List<ChildBean> {
        val allChild = ChildModel.getInstance().allChild
        // Entries whose id equals "no" are left out of the sortable list.
        return allChild.filter { !TextUtils.equals(it.id, "no") }
    }

    // 刷新子女列表
    override fun onResume() {
        super.onResume()
        childList.clear()
        childList.addAll(getChildren())
        childSortAdapter.notifyDataSetChanged()

        // With 7 or more entries the hint moves into the footer, for example at 8 entries; with 6
        // it stays above the list.
        if (childList.size >= 7) {
            tvDragRemindInParent.visibility = View.GONE
            tvDragRemindInFooter.visibility = View.VISIBLE
        } else {
            tvDragRemindInParent.visibility = View.VISIBLE
            tvDragRemindInFooter.visibility = View.GONE
        }
    }

    private fun deleteChild(childBean: ChildBean) {
        val model = AccountModel()
        // The server deletion comes first, and all local cleanup happens only in onSuccess.
        model.deleteChild(childBean.id)
            .subscribe(object : UISafeBaseObserver<BaseResponse, Activity>(this) {
                override fun onRequestStart() {
                    super.onRequestStart()
                    startLoading(getString(R.string.deleting))
                }

                override fun onSuccess(response: BaseResponse?) {
                    stopLoading()

                    // 如果删除的是蓝牙连接的设备，则直接断开
                    val babyDevice = BabyModel.getInstance().getBabyDeviceByChildId(childBean.id)
                    // If the child's bound device is a Bluetooth device, the BLE connection is
                    // closed so it does not stay linked to a removed child.
                    if (babyDevice?.isBlue==true){
                        BleModel.getInstance().disconnect()
                    }
                    ChildModel.getInstance().deleteChildByChildId(childBean.id)

                    // 如果删除的是当前选中的孩子，则切换当前选中的孩子
                    val wasSelected = TextUtils.equals(childBean.id, ChildModel.getInstance().currentSelectChildId)
                    if (wasSelected) {
                        // The replacement selection is read after deleteChildByChildId has run;
                        // when the list is empty, the selection becomes an empty string.
                        val allChild = ChildModel.getInstance().allChild
                        if (allChild.isNotEmpty()) {
                            ChildModel.getInstance().currentSelectChildId = allChild[0].id
                        } else {
                            ChildModel.getInstance().currentSelectChildId =""
                        }
                    }

                    //从涂鸦解除共享设备
                    //判断是否有分享设备
                    if (childBean.isShare) {
                        val device: List<DeviceBean> = childBean.device
                        //当无共享设备时，直接删除子女
                        if (device.isEmpty()) {
                            Log.i(TAG, "无共享设备，直接删除被分享的孩子")
                            deleteShareDeviceCount = 0
                            ToastUtil.showSuccess(response?.msg)
                            childSortAdapter.remove(childBean)
                        } else {
                            // Each shared device's client_id is matched against every bound
                            // camera, and each match is deleted from the database and removed from
                            // this in-memory list through the iterator, which avoids a
                            // concurrent-modification error.
                            val allBoundCamera = DeviceModel.getInstance().allBoundCamera
                            //把ChildBean中的device中的所有客户端ID，遍历一遍，在数据库中删除
                            for (i in device.indices) {
                                if (!allBoundCamera.isNullOrEmpty()) {
                                    val iterator = allBoundCamera.iterator()
                                    while (iterator.hasNext()) {
                                        val deviceEntity = iterator.next()
                                        if (deviceEntity.clientId == device[i].client_id) {
                                            // 删除数据库的设备
                                            DBCommonService.INSTANCE.deleteEntity(deviceEntity, DeviceBasicInfoEntity::class.java)
                                            // 从内存中移除
                                            iterator.remove()
                                        }
                                    }
                                }
                            }

                            //从涂鸦中删除设备
                            for (i in device.indices) {
                                // Unshare calls complete asynchronously, and both callbacks
                                // increment the counter. With 2 devices, the first callback makes
                                // it 1 and the second makes it 2, which equals device.size, so the
                                // outcome is decided by whichever callback arrives last.
                                ThingHomeSdk.getDeviceShareInstance().removeReceivedDevShare(device[i].client_id, object : IResultCallback {
                                    override fun onError(code: String, error: String) {
                                        Log.i(TAG, "从涂鸦解除共享孩子的共享设备失败")
                                        deleteShareDeviceCount++
                                        if (deleteShareDeviceCount == device.size) {
                                            deleteShareDeviceCount = 0
                                            ToastUtil.showError(getString(R.string.setup_failed))
                                        }
                                    }

                                    override fun onSuccess() {
                                        Log.i(TAG, "从涂鸦解除共享孩子的共享设备成功")
                                        deleteShareDeviceCount++
                                        if (deleteShareDeviceCount == device.size) {
                                            deleteShareDeviceCount = 0
                                            ToastUtil.showSuccess(getString(R.string.deleted_successfully))
                                            // When the last callback is a success, the row is
                                            // removed from the adapter, which also removes it from
                                            // childList.
                                            childSortAdapter.remove(childBean)
                                        }
                                    }
                                })
                            }
                        }

                    } else {
                        // A child that is not shared has nothing to unshare, so its row is removed
                        // at once.
                        deleteShareDeviceCount = 0
                        ToastUtil.showSuccess(getString(R.string.deleted_successfully))
                        childSortAdapter.remove(childBean)
                    }
                }

                override fun onFail(e: ApiException?) {
                    stopLoading()
                    // The list is left unchanged when the server rejects the deletion.
                    ToastUtil.showError(e?.displayMessage)
                }
            })
    }

    // 更新所有子女排序
    private fun childSort() {
        val childIds = mutableMapOf<String, String>()
        for (i in childList.indices) {
            // For children [A, B, C] this builds sort[0]=A, sort[1]=B and sort[2]=C, which is the
            // order after the drop.
            childIds["sort[$i]"] = childList[i].id.toString()
        }

        // With fewer than two entries there is no order to send, so no request is made.
        if (childIds.isEmpty() || childIds.size <= 1) {
            return
        }
        ChildModel.getInstance().groupSort(childIds).subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
            override fun onSuccess(response: BaseResponse?) {
                Log.i(TAG, "onSuccess: group排序成功")

                //通知子女和设备列表变更
                val childDeviceViewModel = DravafenGlobalViewModel.childDeviceViewModel()
                // Sends ChildModel's full list to the global view model so that other screens
                // showing children and devices refresh.
                val allChild = ChildModel.getInstance().allChild
                childDeviceViewModel.notifyChildAndDeviceListChange(allChild)
            }

            override fun onFail(e: ApiException?) {
                (activity as BaseActivity).showErrorMsg(e?.displayMessage)
            }
        })
    }
}
