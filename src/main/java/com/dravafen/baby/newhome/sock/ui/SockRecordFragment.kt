/*
 * Loads a child's per-minute sock history for one date and shows it in an indexed RecyclerView, or
 * a no-data message instead. The fragment must be built with newInstance, which stores the child
 * id, date and limit as arguments. initAsyncData starts one load, which reads those arguments
 * back. On success the shared records list is refilled and updateList attaches a decoration and an
 * adapter, both reading that same list. Both success and failure end in showEmpty, which picks
 * between the list and the no-data text.
 */
package com.dravafen.baby.newhome.sock.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseFragment
import com.dravafen.baby.db.entity.SockHistoryMinuteEntity
import com.dravafen.baby.layout.databinding.FgSockRecordBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.sock.model.SockNetModel
import com.dravafen.baby.newhome.sock.ui.adapter.SockRecordAdapter
import com.dravafen.baby.utils.DateUtil
import com.dravafen.net.exception.ApiException

class SockRecordFragment : BaseFragment<FgSockRecordBinding>() {
    companion object {

        const val ARG_CHILD_ID = "ARG_CHILD_ID"
        const val ARG_DATE = "ARG_DATE"
        const val ARG_LIMIT = "ARG_LIMIT"

        /**
         * loadData reads these same keys back, so the fragment needs arguments set here before it
         * loads.
         */
        fun newInstance(childId: String, date: String, limit: Int) =
            SockRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CHILD_ID, childId)
                    putString(ARG_DATE, date)
                    putInt(ARG_LIMIT, limit)
                }
            }
    }

    private lateinit var adapter: SockRecordAdapter
    /**
     * The adapter and the decoration's group callback both read this one list, so onSuccess
     * refills it in place rather than replacing it.
     */
    private val records = ArrayList<SockHistoryMinuteEntity>()
    private lateinit var decoration: SockHistoryRecordDecoration

    override fun initView() {
        binding.rvRecord.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )

        binding.rvRecord.setIndexTextSize(12)
        binding.rvRecord.setIndexBarTextColor("#000000")
        binding.rvRecord.setIndexBarColor("#cdced2")
        binding.rvRecord.setIndexbarHighLateTextColor("#FF4081")
        binding.rvRecord.setIndexBarHighLateTextVisibility(true)
        binding.rvRecord.setIndexBarTransparentValue(1f)
    }

    override fun initEvent() {
        super.initEvent()

    }

    override fun initAsyncData() {

        // Passes refresh as false; this is the only call to loadData in this fragment.
        loadData(false)
    }

    private fun loadData(refresh: Boolean) {
        // Arguments must exist because the limit is unwrapped with !!; a fragment built without
        // newInstance throws here, and a missing limit key reads as 0.
        SockNetModel.INSTANCE.sockHistoryMinute(
            refresh,
            arguments?.getString(ARG_CHILD_ID),
            arguments?.getString(ARG_DATE), arguments?.getInt(ARG_LIMIT)!!
        ).subscribe(object :
            UISafeBaseObserver<List<SockHistoryMinuteEntity>, LifecycleOwner>(this) {
            override fun onSuccess(data: List<SockHistoryMinuteEntity>) {
                records.clear()
                records.addAll(data)

                updateList()
            }

            override fun onFail(e: ApiException?) {
                Log.e(TAG, "onFail: sock record数据加载失败",e )
                // Records keep whatever they held before, so a failed first load leaves the list
                // empty and shows the no-data text.
                showEmpty()
            }
        })

    }

    /**
     * 展示画面
     */
    private fun updateList() {
        decoration = SockHistoryRecordDecoration(requireContext(),
            object : SockHistoryRecordDecoration.GroupCallback {
                override fun getGroupTitle(position: Int): String {
                    return DateUtil.getJodaNormalFormatTimeByTimeStamp(
                        records.get(position).getServerTimestamp().toString(), false, false
                    )
                }

                override fun getColor(position: Int): Int {
                    return R.color.title_4
                }

                // Returning true makes every row start its own group, so each record gets a title
                // formatted from its server timestamp.
                override fun isNewGroup(position: Int): Boolean {
                    return true
                }
            }, records)
        binding.rvRecord.addItemDecoration(decoration)
        adapter = SockRecordAdapter(records)
        // The index bar shows only above 120 records: 121 records show it, 120 hide it.
        binding.rvRecord.setIndexBarVisibility(records.size > 120)
        binding.rvRecord.setAdapter(adapter)
        // Runs after the adapter is set, so an empty successful response still hides the list and
        // shows the no-data text.
        showEmpty()
    }

    /**
     * 展示无数据状态
     */
    private fun showEmpty() {
        if (records.isEmpty()) {
            binding.rvRecord.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        } else {
            binding.rvRecord.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
        }
    }

    override fun initSyncData() {

    }

    override fun initViewBinding(parent: ViewGroup?): FgSockRecordBinding {
        return FgSockRecordBinding.inflate(layoutInflater, parent, false)
    }
}
