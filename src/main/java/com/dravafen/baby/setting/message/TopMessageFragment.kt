/*
 * Shows a paged, pull-to-refresh list of type "1" messages loaded through MessageModel, with a
 * select-and-delete mode driven by the hosting MessageActivity. onCreateView sets up the
 * RecyclerView, adapter and listeners, then loads page 1. getList merges each page into msgList,
 * the list handed to the adapter, and updates the refresh and load-more state. The host calls
 * setEditMode, selectAll and unSelectAll, while a tap on an item either toggles its selection or
 * opens its link and marks it read. Each selection change ends with resetSelectNumber, so the
 * count label follows msgList.
 */
package com.dravafen.baby.setting.message

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.FragmentTopMessageListBinding
import com.dravafen.baby.setting.message.adapter.TopMessageAdapter
import com.dravafen.baby.setting.message.bean.MessageBean
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent
import com.dravafen.baby.widget.EasyItemDecoration

class TopMessageFragment  : Fragment() {

    private lateinit var binding: FragmentTopMessageListBinding
    private lateinit var msgModel: MessageModel
    private var mMessage:IMessage? = null

    internal val TAG = "TopMessageFragment"
    fun setMessage(message: IMessage){
        this.mMessage = message
    }

    /**
     * Page 1 clears and refills this list and later pages append to it, so it always holds every
     * page loaded since the last refresh.
     */
    private val msgList :MutableList<MessageBean.Item> = mutableListOf()
    fun getMsgList():List<MessageBean.Item>{
        return msgList
    }
    internal var adapter : TopMessageAdapter? = null
    /**
     * Last page that returned items with more=true; load-more asks for currentLoadPage+1. For
     * example, after page 2 succeeds with more=true this becomes 2 and the next load-more fetches
     * page 3.
     */
    internal  var currentLoadPage = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTopMessageListBinding.inflate(inflater, container, false)
        binding.rvList.setHasFixedSize(true)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.addItemDecoration(
            EasyItemDecoration.Builder()
                .setContainFirst(false)
                .setDividerHeight(
                    ScreenUtils.dp2px(
                        requireActivity(),
                        12f
                    )
                )
                .build()
        )
        adapter = TopMessageAdapter(R.layout.item_top_message,msgList)
        adapter?.loadMoreModule?.let { loadMore ->
            loadMore.setOnLoadMoreListener {
                getList(currentLoadPage+1)
            }
        }
        (binding.rvList.itemAnimator as SimpleItemAnimator).run {
            // Keeps the many notifyDataSetChanged calls made on selection changes from
            // cross-fading every visible row.
            supportsChangeAnimations = false
        }
        binding.rvList.adapter = adapter
        adapter?.setEmptyView(R.layout.view_empty_message)
        adapter?.onAttachedToRecyclerView(binding.rvList)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.brand_color)
        initListener()
        // Must come before getList(1) below, because getList uses the lateinit msgModel. The
        // listeners set earlier only reach it once they fire.
        msgModel = MessageModel()
        binding.swipeRefreshLayout.isRefreshing = true
        getList(1)
        return binding.root
    }

    private fun initListener(){
        binding.swipeRefreshLayout.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback{
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                // Direction -1 means toward the top, so the refresh gesture only starts once the
                // list is scrolled fully up.
                return binding.rvList.canScrollVertically(-1)
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener {
            getList(1)
        }
        binding.tvDelete.setOnClickListener {
            // The confirm dialog opens only if at least one item is selected; with nothing
            // selected the tap does nothing.
            var hasSelect = false
            for (i in msgList.indices){
                if(msgList[i].isSelected){
                    hasSelect = true
                }
            }
            if(hasSelect){
                iOSStyleRemindDialog(requireActivity()){
                    deleteSelect(-1)
                }.setTitle("").setCancelText(
                    getString(R.string.cancel)
                ).setOkText(
                    getString(R.string.confirm)
                ).setContent(
                    getString(R.string.delete_scale_record_remind)).showPopupWindow()
            }
        }
        adapter?.onMsgItemClickListener = (object : TopMessageAdapter.OnMsgItemClickListener{
            override fun onItemClick(position: Int, isSelectMode: Boolean) {
                if(isSelectMode){
                    // After the toggle, all() picks the host's button label: "unselect all" once
                    // every item is selected, otherwise "select all".
                    msgList[position].isSelected = !msgList[position].isSelected
                    adapter?.notifyDataSetChanged()
                    val isAll = msgList.all { it.isSelected }
                    if(isAll){
                        (activity as MessageActivity).setRightText(
                            getString(R.string.scale_history_unselect_all)
                        )
                    }else{
                        (activity as MessageActivity).setRightText(
                            getString(R.string.scale_history_select_all)
                        )
                    }
                    resetSelectNumber()
                }else{
                    //查看消息
                    if(msgList[position].link.isNotEmpty()){
                        OpenUrlWithThirdComponent.start(requireActivity(),msgList[position].link,msgList[position].title)
                        msgModel.readMsg(this@TopMessageFragment,
                            false,
                            mutableListOf(msgList[position])) {
                            (requireActivity() as MessageActivity).setUnreadNum()
                        }
                    }

                }
            }

        })
    }

    private fun getList(page:Int){
        msgModel.getMessageListByType(page,
            "1",{
                // A null response or missing data is treated as an empty page.
                val list = it?.data?.items ?: ArrayList()
                Log.i(TAG,"加载第${page}页 type=1 的数据成功:size = ${list.size}")
                if(page == 1) msgList.clear()
                msgList.addAll(list)
                // Returns early if the fragment is no longer attached to a MessageActivity. The
                // adapter, spinner and load-more state are then left as they were.
                val host = activity as? MessageActivity ?: return@getMessageListByType
                host.setNoListRecord(msgList.isEmpty())
                if(page == 1){
                    adapter?.setList(msgList)
                }else{
                    adapter?.notifyDataSetChanged()
                }
                resetSelectNumber()
                binding.swipeRefreshLayout.isRefreshing = false
                adapter?.loadMoreModule?.loadMoreComplete()
                // The page counter advances only when this page had items and the server reported
                // more. An empty page or more=false ends load-more, so no further page is
                // requested.
                if(list.isNotEmpty() && it?.data?.more == true){
                    currentLoadPage = page
                }else{
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
            },{
                (activity as? BaseActivity)?.stopLoading()
                binding.swipeRefreshLayout.isRefreshing = false
                adapter?.loadMoreModule?.loadMoreComplete()
                // A failed load also ends load-more, so repeated scrolling does not keep retrying
                // the same page.
                adapter?.loadMoreModule?.loadMoreEnd(true)
                it?.let { errorMsg -> (activity as? BaseActivity)?.showErrorMsg(errorMsg) }
        })
    }

    internal fun deleteSelect(position: Int){
        // Hands the whole msgList and type 1 to the model. Loading is shown at the start, and
        // success reloads from page 1 with the spinner visible.
        msgModel.deleteMsg(this,msgList,1,{
            (requireActivity() as BaseActivity).startLoading()
        },{
            (requireActivity() as BaseActivity).stopLoading()
            binding.swipeRefreshLayout.isRefreshing = true
            getList(1)
        },{
            (requireActivity() as BaseActivity).stopLoading()
            (requireActivity() as BaseActivity).showErrorMsg(it)
        })
    }

    fun setEditMode(isEditMode:Boolean){
        // The adapter is null until onCreateView has run, and binding is not set before then
        // either.
        if(adapter == null) return
        if(isEditMode){
            binding.rlDelete.visibility = View.VISIBLE
        }else{
            binding.rlDelete.visibility = View.GONE
        }
        adapter?.isSelectMode = isEditMode
        // Entering or leaving edit mode clears every selection, so each edit session starts at a
        // count of 0.
        for (i in msgList){
            i.isSelected = false
        }
        adapter?.notifyDataSetChanged()
        resetSelectNumber()
    }

    fun selectAll(){
        for (i in msgList){
            i.isSelected = true
        }
        adapter?.notifyDataSetChanged()
        resetSelectNumber()
    }

    fun unSelectAll(){
        for (i in msgList){
            i.isSelected = false
        }
        adapter?.notifyDataSetChanged()
        resetSelectNumber()
    }

    internal fun resetSelectNumber(){
        var num = 0
        for(item in msgList){
            if(item.isSelected) num++
        }
        // With 3 items selected, the label reads the all_ string followed by "(3)".
        binding.tvNumSelect.text = "${getString(com.dravafen.baby.R.string.all_)}($num)"
    }
}
