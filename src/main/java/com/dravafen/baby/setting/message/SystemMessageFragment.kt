/*
 * Shows a paged list of messages fetched from MessageModel with type "2", with pull-to-refresh,
 * load-more and an edit mode in which items are selected and deleted. getList fills msgList, and
 * the adapter shares that same list: page 1 replaces its contents and later pages append to it.
 * Selection state lives on each item's isSelected flag, and resetSelectNumber recounts it into the
 * delete bar after every change. The host activity is cast to MessageActivity to update its
 * right-hand text and its no-record flag. setEditMode, selectAll, unSelectAll and deleteSelect
 * read binding, msgModel or msgList, so they need onCreateView to have run first.
 */
package com.dravafen.baby.setting.message

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.StationInfoBean
import com.dravafen.baby.bean.UpdateBabyBean
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.FragmentTopMessageListBinding
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.model.StationModel
import com.dravafen.baby.mqtt.TopicFactory
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.upgrade.DeviceFirmwareUpgradeActivity
import com.dravafen.baby.setting.message.adapter.SystemMessageAdapter
import com.dravafen.baby.setting.message.bean.MessageBean
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.widget.EasyItemDecoration
import com.dravafen.net.exception.ApiException

class SystemMessageFragment : Fragment() {

    val TAG = "SystemMessageFragment"
    /**
     * The adapter receives this same list object, so the paging and selection code change it in
     * place and then notify the adapter.
     */
    private val msgList: MutableList<MessageBean.Item> = ArrayList()
    var adapter: SystemMessageAdapter? = null
    /**
     * The last page that reported more data; load-more asks for the page after it.
     */
    var currentLoadPage = 1
    private var mMessage: IMessage? = null
    /**
     * Created in onCreateView before the first getList call, so getList and deleteSelect fail if
     * they run before the view exists.
     */
    private lateinit var msgModel: MessageModel
    lateinit var binding: FragmentTopMessageListBinding

    fun getMsgList() = msgList

    fun setMessage(message: IMessage) {
        this.mMessage = message
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopMessageListBinding.inflate(inflater, container, false)
        binding.rvList.setHasFixedSize(true)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.addItemDecoration(
            EasyItemDecoration.Builder()
                .setContainFirst(false)
                .setDividerHeight(ScreenUtils.dp2px(requireActivity(), 12f))
                .build()
        )
        adapter = SystemMessageAdapter(R.layout.item_system_message, msgList)
        // Example: page 1 returns items with more == true, so currentLoadPage becomes 1 and the
        // next load-more requests page 2.
        adapter?.loadMoreModule?.setOnLoadMoreListener { getList(currentLoadPage + 1) }
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvList.adapter = adapter
        adapter?.setEmptyView(R.layout.view_empty_message)
        adapter?.onAttachedToRecyclerView(binding.rvList)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.brand_color)
        initListener()
        msgModel = MessageModel()
        // Shows the spinner for the first load; getList clears it on both success and failure.
        binding.swipeRefreshLayout.isRefreshing = true
        getList(1)
        return binding.root
    }

    private fun initListener() {
        // Swipe-to-refresh starts only when the list cannot scroll further up, which means it is
        // at the top.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.rvList.canScrollVertically(-1)
        }
        binding.swipeRefreshLayout.setOnRefreshListener { getList(1) }
        binding.tvDelete.setOnClickListener {
            // The confirmation dialog opens only if at least one item is selected; confirming
            // calls deleteSelect.
            if (msgList.any { it.isSelected }) {
                iOSStyleRemindDialog(requireActivity()) {
                    deleteSelect(-1)
                }.setTitle("").setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.confirm)).setContent(getString(R.string.delete_scale_record_remind))
                    .showPopupWindow()
            }
        }
        adapter?.onMsgItemClickListener = (object : SystemMessageAdapter.OnMsgItemClickListener {
            override fun onItemClick(position: Int, isSelectMode: Boolean) {
                // Taps change selection only in select mode; otherwise they do nothing here.
                if (!isSelectMode) {
                    return
                }
                msgList[position].isSelected = !msgList[position].isSelected
                adapter?.notifyDataSetChanged()
                // After the toggle, the host's right text offers "unselect all" when every item is
                // selected and "select all" otherwise.
                var isSelectAll = true
                for (i in msgList.indices) {
                    if (!msgList[i].isSelected) {
                        isSelectAll = false
                        break
                    }
                }
                if (isSelectAll) {
                    (activity as MessageActivity).setRightText(getString(R.string.scale_history_unselect_all))
                } else {
                    (activity as MessageActivity).setRightText(getString(R.string.scale_history_select_all))
                }
                resetSelectNumber()
            }
        })
    }

    /**
     * Fetches the device info and opens the upgrade screen with mode 1 if canUpdate() is true;
     * otherwise it shows the "already latest" prompt. A null or empty id returns before the
     * loading indicator starts.
     */
    private fun checkBabyOrFeverUpgrade(deviceId: String?) {
        if (deviceId.isNullOrEmpty()) {
            return
        }
        (requireActivity() as BaseActivity).startLoading()
        DeviceModel.getInstance().getDeviceInfoById(deviceId)
            .subscribe(object : UISafeBaseObserver<UpdateBabyBean, LifecycleOwner>(
                this@SystemMessageFragment
            ) {
                override fun onSuccess(t: UpdateBabyBean?) {
                    (requireActivity() as BaseActivity).stopLoading()
                    if (t?.data != null && t.data.canUpdate()) {
                        DeviceFirmwareUpgradeActivity.start(activity, 1, t.data.id.toString())
                    } else {
                        (requireActivity() as BaseActivity).showInfoMsg(getString(R.string.setting_upgrade_promt_latest))
                    }
                }

                override fun onFail(e: ApiException) {
                    (requireActivity() as BaseActivity).stopLoading()
                    Log.e(TAG, "点击检测Baby/Fever升级失败")
                }

            })
    }

    /**
     * A null stationId falls back to TopicFactory.getStationId(). The upgrade screen opens with
     * mode 0 only when can_update, as text, equals "1".
     */
    private fun checkStationUpgrade(stationId: String?) {
        (requireActivity() as BaseActivity).startLoading()
        StationModel.getInstance()
            .getStationInfoByStationId(stationId ?: TopicFactory.getStationId())
            .subscribe(object : UISafeBaseObserver<StationInfoBean, LifecycleOwner>(this@SystemMessageFragment) {
                override fun onSuccess(t: StationInfoBean?) {
                    (requireActivity() as BaseActivity).stopLoading()
                    if (t?.data != null && TextUtils.equals(t.data.can_update?.toString(), "1")) {
                        DeviceFirmwareUpgradeActivity.start(activity, 0, t.data.id.toString())
                    } else {
                        (requireActivity() as BaseActivity).showInfoMsg(getString(R.string.setting_upgrade_promt_latest))
                    }
                }

                override fun onFail(e: ApiException) {
                    (requireActivity() as BaseActivity).stopLoading()
                    Log.e(TAG, "点击检测基站升级失败")
                }

            })
    }

    /**
     * Page 1 replaces the list and later pages append to it. The refresh spinner and the load-more
     * state are reset in both callbacks.
     */
    private fun getList(currentPage: Int) {
        msgModel.getMessageListByType(
            currentPage,
            "2",
            { result ->
                val itemList = result?.data?.items ?: arrayListOf()
                Log.i(TAG, "加载第${currentPage}页 type=2 的数据成功:size = ${itemList.size}")
                if (currentPage == 1) {
                    msgList.clear()
                }
                msgList.addAll(itemList)
                // If the fragment is detached or the host is not a MessageActivity, msgList has
                // already changed but the adapter is not notified and the spinners are not reset.
                val host = activity as? MessageActivity ?: return@getMessageListByType
                host.setNoListRecord(msgList.isEmpty())
                if (currentPage == 1) {
                    // setList is used for page 1 because the contents were replaced; appended
                    // pages only need a notify.
                    adapter?.setList(msgList)
                } else {
                    adapter?.notifyDataSetChanged()
                }

                resetSelectNumber()
                binding.swipeRefreshLayout.isRefreshing = false
                adapter?.loadMoreModule?.loadMoreComplete()
                // Paging continues only if this page had items and the server reported more.
                // Example: page 3 returns 0 items with more == true, so load-more is ended and
                // currentLoadPage stays at 2.
                if (!itemList.isNullOrEmpty() && result?.data?.more == true) {
                    //还有数据
                    currentLoadPage = currentPage
                } else {
                    //直接完成
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
            },
            { msg ->
                (activity as? BaseActivity)?.stopLoading()
                // On failure, the spinner stops, load-more is ended and any non-null message is
                // shown.
                binding.swipeRefreshLayout.isRefreshing = false
                adapter?.loadMoreModule?.loadMoreComplete()
                adapter?.loadMoreModule?.loadMoreEnd(true)

                if (msg != null) {
                    (activity as? BaseActivity)?.showErrorMsg(msg)
                }
            })
    }

    /**
     * Passes the whole msgList with type 2 to the model. On success, it reloads page 1 with the
     * refresh spinner showing.
     */
    fun deleteSelect(position: Int) {
        msgModel.deleteMsg(
            this,
            msgList,
            2,
            onDeleteStart = {
                (requireActivity() as BaseActivity).startLoading()
            },
            onSuccess = {
                (requireActivity() as BaseActivity).stopLoading()
                binding.swipeRefreshLayout.isRefreshing = true
                getList(1)
            },
            onFailure = { msg ->
                (requireActivity() as BaseActivity).stopLoading()
                (requireActivity() as BaseActivity).showErrorMsg(msg)
            })
    }

    /* 编辑/退出编辑状态,更新编辑状态的操作 */
    fun setEditMode(isEditMode: Boolean) {
        // Before onCreateView the adapter is null, so the call does nothing.
        if (adapter == null) {
            return
        }
        if (isEditMode) {
            // 编辑状态
            binding.rlDelete.visibility = View.VISIBLE
        } else {
            //退出编辑状态
            binding.rlDelete.visibility = View.GONE
        }
        adapter?.isSelectMode = isEditMode
        // Selections are cleared both when entering and when leaving edit mode, so no stale
        // selection carries over.
        for (i in msgList.indices) {
            msgList[i].isSelected = false
        }
        adapter?.notifyDataSetChanged()
        resetSelectNumber()
    }

    /* 全选 */
    fun selectAll() {
        for (i in msgList.indices) {
            msgList[i].isSelected = true
        }
        adapter?.notifyDataSetChanged()
        resetSelectNumber()
    }

    /* 全不选 */
    fun unSelectAll() {
        for (i in msgList.indices) {
            msgList[i].isSelected = false
        }
        adapter?.notifyDataSetChanged()
        resetSelectNumber()
    }

    /* 重置删除按钮的数目 */
    fun resetSelectNumber() {
        // Example: with 3 selected items, the label shows the all_ string followed by "(3)".
        var selectNum = 0
        for (item in msgList) {
            if (item.isSelected) {
                selectNum++
            }
        }
        binding.tvNumSelect.text = getString(R.string.all_) + "(" + selectNum + ")"
    }

    /**
     * Integer message-type codes 1 to 5, kept as named constants.
     */
    companion object {
        const val MSG_TYPE_APP_UPGRADE = 1
        const val MSG_TYPE_BABY_UPGRADE = 2
        const val MSG_TYPE_STATION_UPGRADE = 3
        const val MSG_TYPE_SERVER_UPGRADE = 4
        const val MSG_TYPE_FEVER_UPGRADE = 5
    }
}
