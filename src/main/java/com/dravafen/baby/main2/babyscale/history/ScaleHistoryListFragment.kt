/*
 * Shows one month of scale records in a list, loads them from the server for the chosen month, and
 * lets the user switch months, select rows and delete records. The adapter is given the same
 * recordList instance, so every load, selection change or deletion edits that list in place and
 * then tells the adapter to redraw. Each callback casts the host activity to ScaleHistoryActivity
 * or BaseActivity to drive the loading indicator, messages and title text. The public methods
 * touch binding, which is only set in onCreateView, so they need that to have run first;
 * setEditMode alone checks this, through adapter.
 */
package com.dravafen.baby.main2.babyscale.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.iOSStyleRemindDialog
import com.dravafen.baby.layout.databinding.FragmentScaleHistoryListBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class ScaleHistoryListFragment : Fragment() {
    private lateinit var binding: FragmentScaleHistoryListBinding
    private var adapter: ScaleRecordAdapter? = null
    /**
     * Shared with the adapter by reference: the adapter reads this list, so it must be changed in
     * place and never replaced.
     */
    private val recordList: MutableList<Record> = ArrayList()
    /**
     * Always held as "yyyy-MM" for the current device locale; it is both the month sent to the
     * server and the month shown in tvDate.
     */
    private var dateSelect: String = SimpleDateFormat("yyyy-MM").format(Date())
    /**
     * Index of the row whose swipe-delete control is open, or -1 for none. Any full list redraw
     * resets it because positions may shift.
     */
    private var lastShowDeletePosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScaleHistoryListBinding.inflate(inflater, container, false)

        val split = dateSelect.split("-")
        // Turns "yyyy-MM" into "MM. yyyy" for display.
        binding.tvDate.text = "${split[1]}. ${split[0]}"

        binding.rvList.setHasFixedSize(true)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        adapter = ScaleRecordAdapter(R.layout.item_scale_record_history, recordList)
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvList.adapter = adapter
        adapter?.setEmptyView(R.layout.view_empty)
        adapter?.onAttachedToRecyclerView(binding.rvList)

        // Listeners are attached before the first load so that the adapter callbacks are in place
        // once rows appear.
        initListener()
        refreshList(dateSelect)
        return binding.root
    }

    private fun initListener() {
        // Opens the month picker at the current month and switches the activity's right-hand
        // button to confirm.
        binding.tvDate.setOnClickListener {
            (activity as ScaleHistoryActivity).setRightText(getString(R.string.confirm))
            binding.clMonthSelect.visibility = View.VISIBLE
            binding.cvDate.time = dateSelect

            (activity as ScaleHistoryActivity).setDateSelectMode()
        }

        // Closing the picker returns the activity to its list or no-records state, based on the
        // current list.
        binding.ivClose.setOnClickListener {
            binding.clMonthSelect.visibility = View.GONE
            (activity as ScaleHistoryActivity).setNoListRecord(recordList.isEmpty())
        }

        binding.viewClose.setOnClickListener {
            binding.clMonthSelect.visibility = View.GONE
            (activity as ScaleHistoryActivity).setNoListRecord(recordList.isEmpty())
        }

        // Opens the confirm dialog only when at least one row is selected; confirming calls
        // deleteSelect with -1, which means delete all selected rows.
        binding.tvDeleteSelect.setOnClickListener {
            var isCanDel = false
            for (i in recordList.indices) {
                if (recordList[i].isSelected) {
                    isCanDel = true
                    break
                }
            }
            if (isCanDel) {
                iOSStyleRemindDialog(requireActivity()) {
                    deleteSelect(-1)
                }.setTitle("").setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.confirm))
                    .setContent(getString(R.string.delete_scale_record_remind))
                    .showPopupWindow()
            }
        }

        adapter?.onDeleteClickListener = object : ScaleRecordAdapter.OnDeleteClickListener {
            override fun onDeleteClick(position: Int) {
                iOSStyleRemindDialog(requireActivity()) {
                    deleteSelect(position)
                }.setTitle("").setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.confirm))
                    .setContent(getString(R.string.delete_scale_record_remind))
                    .showPopupWindow()
            }
        }

        adapter?.onHistoryItemClickListener = object : ScaleRecordAdapter.OnHistoryItemClickListener {
            override fun onHistoryItemClick(position: Int) {
                // Toggles the tapped row and redraws all rows. The loop below sets the activity's
                // right text to "unselect all" only when every row is selected after this toggle.
                recordList[position].isSelected = !recordList[position].isSelected
                adapter?.notifyDataSetChanged()
                lastShowDeletePosition = -1

                //判断是否全选
                var isAllSelect = true
                for (i in recordList.indices) {
                    if (!recordList[i].isSelected) {
                        isAllSelect = false
                        break
                    }
                }
                if (isAllSelect) {
                    (activity as ScaleHistoryActivity).setRightText(getString(R.string.scale_history_unselect_all))
                } else {
                    (activity as ScaleHistoryActivity).setRightText(getString(R.string.scale_history_select_all))
                }
            }
        }

        adapter?.onStatusChangeListener = object : ScaleRecordAdapter.OnDeleteStatusChangeListener {
            override fun onStatusChange(position: Int, isShowDelete: Boolean) {
                // When a different row opens its delete control, the row opened before is redrawn,
                // and the new position is remembered. With -1 there is no earlier row to redraw.
                if (position != lastShowDeletePosition && lastShowDeletePosition != -1
                ) {
                    adapter?.notifyItemChanged(lastShowDeletePosition)
                }
                lastShowDeletePosition = position
            }

        }
    }

    private fun refreshList(month: String) {
         (activity as BaseActivity).startLoading()
         val url = LinkedHashMap<String, String>()

         val id = (activity as ScaleHistoryActivity).childId
         // A null or empty childId is sent as an empty string.
         url["child_id"] = if (id.isNullOrEmpty()) "" else id
         url["month"] = month

         NetWorks.getInstance()
             .commonSendRequest(
                 ServiceManager.getInstance().getService(IServerAPI::class.java)
                     .queryScaleRecord(url)
             ).subscribe(object : UISafeBaseObserver<RecordBean, LifecycleOwner>(this) {
                 override fun onSuccess(response: RecordBean) {

                     // A successful load also closes the month picker, which searchListByMonth
                     // relies on after the user confirms a month.
                     binding.clMonthSelect.visibility = View.GONE

                     (activity as BaseActivity).stopLoading()

                     // Flattens the response groups in order into one list, so index 0 is the
                     // first record of the first group, the one the delete code treats as the
                     // latest.
                     recordList.clear()
                     for (i in response.data!!.indices) {
                         val records = response.data?.get(i)?.list

                         for (j in records!!.indices) {
                             val record = records[j]
                             recordList.add(record)
                         }
                     }
                     (activity as ScaleHistoryActivity).setNoListRecord(recordList.isEmpty())

                     adapter?.notifyDataSetChanged()
                     lastShowDeletePosition = -1
                 }

                 override fun onFail(e: ApiException?) {
                     (activity as BaseActivity).stopLoading()
                     (activity as BaseActivity).showErrorMsg(e?.displayMessage)
                 }
             })
    }

    /**
     * A position of -1 deletes every selected row; any other position deletes only that row.
     */
    fun deleteSelect(position: Int) {
        val url = LinkedHashMap<String, String>()
        if (position == -1) {
            var index = 0
            for (i in recordList.indices) {
                if (recordList[i].isSelected) {
                    // Keys are numbered only over selected rows, so with rows 1 and 3 selected the
                    // request carries id[0] and id[1], holding their ids.
                    url["id[$index]"] = "${recordList[i].id}"
                    index++
                }
            }
        } else {
            url["id[0]"] = "${recordList[position].id}"
        }

        // When nothing is selected, it returns before the loading indicator starts, so no stop
        // call is needed.
        if (url.isEmpty()) {
            return
        }
        (activity as BaseActivity).startLoading()

        val childId = (activity as ScaleHistoryActivity).childId
        // The list holds the chosen month only, so its first record is the child's latest only
        // when that month is the current one; for another month the cache is left as it is.
        val isLatestMonth = dateSelect == SimpleDateFormat("yyyy-MM").format(Date())

        NetWorks.getInstance()
            .commonSendRequest(
                ServiceManager.getInstance().getService(IServerAPI::class.java)
                    .deleteScaleRecord(url)
            ).subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                override fun onSuccess(t: BaseResponse) {

                    binding.clMonthSelect.visibility = View.GONE


                    if (position == -1) {
                        // Removes through the iterator so that elements can be dropped while
                        // looping.
                        val iterator = recordList.iterator()
                        while (iterator.hasNext()) {
                            val record = iterator.next()
                            if (record.isSelected) {
                                iterator.remove()
                            }
                        }

                        // The record at index 0 is the one cached in SpLastScaleRecord. After a
                        // bulk delete in the current month it is rewritten from the new first
                        // record, or cleared if none remain.
                        if (isLatestMonth && recordList.size >= 1) {
                            val record = recordList[0]
                            SpLastScaleRecord.sInstance.setLastRecord(childId, record.weight, record.weight_unit,
                                record.height, record.height_unit,
                                record.head_size, record.height_unit)
                        } else if (isLatestMonth) {
                            SpLastScaleRecord.sInstance.clearLastRecord(childId)
                        }
                    } else {
                        // With one record left in the current month, removing it leaves nothing to
                        // cache, so the cache is cleared first.
                        if (isLatestMonth && recordList.size == 1) {
                            SpLastScaleRecord.sInstance.clearLastRecord(childId)
                        }
                        recordList.removeAt(position)
                        // The cache changes only when the removed record was the first one of the
                        // current month and another record moves into its place.
                        if (isLatestMonth && position == 0 && recordList.size > 0) {
                            val record = recordList[0]
                            SpLastScaleRecord.sInstance.setLastRecord(childId, record.weight, record.weight_unit,
                                record.height, record.height_unit,
                                record.head_size, record.height_unit)
                        }
                    }
                    // Once the list is empty, the bulk delete button is hidden and the activity
                    // shows its no-records state.
                    if(recordList.isEmpty()) {
                        binding.tvDeleteSelect.visibility = View.GONE
                        (activity as ScaleHistoryActivity).setNoListRecord(true)
                    }
                    // Redraws the whole list, since any number of positions may have shifted, and
                    // closes any open delete control.
                    adapter?.notifyDataSetChanged()
                    lastShowDeletePosition = -1
                    (activity as BaseActivity).stopLoading()
                    (activity as BaseActivity).showSuccessMsg(getString(R.string.deleted_successfully))
                }

                override fun onFail(e: ApiException?) {
                    (activity as BaseActivity).stopLoading()
                    (activity as BaseActivity).showErrorMsg(e?.displayMessage)
                }
            })
    }

    /**
     * A null adapter means onCreateView has not run, so binding cannot be touched yet. Entering or
     * leaving edit mode always clears every selection, so no row stays selected from an earlier
     * session.
     */
    fun setEditMode(isEditMode: Boolean) {
        if(adapter == null) {
            return
        }
        if(isEditMode) {
            binding.tvDeleteSelect.visibility = View.VISIBLE
        } else {
            binding.tvDeleteSelect.visibility = View.GONE
        }
        adapter?.isSelectMode = isEditMode
        for (i in recordList.indices) {
            recordList[i].isSelected = false
        }
        adapter?.notifyDataSetChanged()
        lastShowDeletePosition = -1
    }

    /**
     * Marks every row selected and redraws, closing any open delete control.
     */
    fun selectAll() {
        for (i in recordList.indices) {
            recordList[i].isSelected = true
        }
        adapter?.notifyDataSetChanged()
        lastShowDeletePosition = -1
    }

    /**
     * Clears every selection and redraws, closing any open delete control.
     */
    fun unSelectAll() {
        for (i in recordList.indices) {
            recordList[i].isSelected = false
        }
        adapter?.notifyDataSetChanged()
        lastShowDeletePosition = -1
    }

    fun searchListByMonth() {
        // The picker gives "MM-dd-yyyy", kept as its month in "yyyy-MM". If the picker has no
        // value, it falls back to the current month in the same format.
        dateSelect = binding.cvDate.time?.split("-")?.let { "${it[2]}-${it[0]}" } ?: SimpleDateFormat("yyyy-MM").format(Date())
        val split = dateSelect.split("-")
        // Shows the new month as "MM. yyyy" right away, before the load finishes.
        binding.tvDate.text = "${split[1]}. ${split[0]}"
        refreshList(dateSelect)
    }

    /**
     * Loads the month already chosen again, without reading the picker.
     */
    fun refreshDate() {
        refreshList(dateSelect)
    }
}
