/*
 * Shows sock history minute records, one row per entity, with average rate, average blood value
 * and activity. It also acts as a SectionIndexer that groups rows by the hour of their server
 * timestamp. The constructor wraps each entity in dataList in the same order as datas, so a
 * position names the same row in both. getSections builds the hour table and caches one position
 * per section, which getPositionForSection then reads by index.
 */
package com.dravafen.baby.newhome.sock.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SectionIndexer

import androidx.recyclerview.widget.RecyclerView

import com.dravafen.baby.db.entity.SockHistoryMinuteEntity
import com.dravafen.baby.layout.databinding.ItemSockRecordBinding
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.utils.time.DateUtil
import com.dravafen.baby.widget.indexRecyclerView.IndexData

class SockRecordAdapter(private val datas: List<SockHistoryMinuteEntity>) :
    RecyclerView.Adapter<SockVH>(), SectionIndexer {

    /**
     * Filled by getSections with one position per section entry, in the same order as the returned
     * sections; null until getSections has run.
     */
    private var mSectionPositions: ArrayList<Int>? = null
    private var dataList: ArrayList<IndexData<SockHistoryMinuteEntity>> =
        arrayListOf<IndexData<SockHistoryMinuteEntity>>()

    init {
        for (entity in datas) {
            // Pairs each entity with its serverTimestamp; getSections reads only that timestamp to
            // pick the row's hour.
            dataList.add(IndexData(entity.serverTimestamp, entity))
        }
    }

    override fun getSections(): Array<out Any> {
        // Hour sections "23".."00"; each maps to the first item position within that hour
        val sections = LinkedHashMap<String, Int?>()
        for (i in 23 downTo 0) {
            sections.put(StringUtil.fill0(i, 2), null)
        }
        var i = 0
        val size = this.dataList.size
        while (i < size) {
            // A row joins the section whose key equals its formatted hour, and positions follow
            // list order rather than time order.
            val patternStrWithTimestamp = DateUtil.getPatternStrWithTimestamp(
                "HH", this.dataList.get(i).timestamp
            )
            // Only the first item of each hour is recorded.
            if (sections[patternStrWithTimestamp] == null) {
                sections.put(patternStrWithTimestamp, i)
            }
            i++
        }

        // One position per section, in section order; an hour with no items takes the previous
        // section's position, or 0 if none. This is rebuilt on every call. getPositionForSection
        // reads it with !!, so getSections must run first.
        var lastPosition = 0
        // Example: if rows 0 and 1 fall in hour 23 and row 2 falls in hour 21, the values 0, null,
        // 2, null… become 0, 0, 2, 2… down to hour 00.
        mSectionPositions = sections.values.mapTo(ArrayList<Int>()) { p ->
            (p ?: lastPosition).also { lastPosition = it }
        }

        // Returns the map entries, each pairing an hour key with its first position or null, not
        // plain strings.
        return sections.entries.toTypedArray()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // sectionIndex must be within the sections last returned by getSections, or the list
        // lookup throws.
        return mSectionPositions!![sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SockVH {
        return SockVH(
            ItemSockRecordBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Each of the three fields is formatted on its own; zero averages and unknown activity codes
     * show the "- -" placeholder.
     */
    override fun onBindViewHolder(holder: SockVH, position: Int) {

        val rateAverage = datas[position].rateAverage
        if (rateAverage == 0.0f) {
            holder.itemBinding.tvRate.text = "- -"
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            // The value is set at 14sp and the unit at 10sp, both turned into pixels for
            // AbsoluteSizeSpan; for example, 98.0f renders as "98.0 bpm" with a smaller unit.
            spannableStringBuilder.append(
                datas[position].rateAverage.toString(),
                AbsoluteSizeSpan(
                    DisplayUtil.sp2px(
                        holder.itemBinding.root.context, 14f
                    )
                ),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ).append(
                " bpm",
                AbsoluteSizeSpan(
                    DisplayUtil.sp2px(
                        holder.itemBinding.root.context, 10f
                    )
                ),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.itemBinding.tvRate.text = spannableStringBuilder
        }

        // Uses the same two-size layout as the rate, with " % SpO2" as the unit text.
        if (datas[position].bloodAverage == 0.0f) {
            holder.itemBinding.tvBlood.text = "- -"
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(
                datas[position].bloodAverage.toString(),
                AbsoluteSizeSpan(
                    DisplayUtil.sp2px(
                        holder.itemBinding.root.context, 14f
                    )
                ),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ).append(
                " % SpO2",
                AbsoluteSizeSpan(
                    DisplayUtil.sp2px(
                        holder.itemBinding.root.context, 10f
                    )
                ),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.itemBinding.tvBlood.text = spannableStringBuilder
        }

        // Code 1 shows Peaceful, code 0 shows Active, and any other code shows the placeholder.
        if (datas[position].activity == 1) {
            holder.itemBinding.tvActivity.text = "Peaceful"
        } else if (datas[position].activity == 0) {
            holder.itemBinding.tvActivity.text = "Active"
        } else {
            holder.itemBinding.tvActivity.text = "- -"
        }

    }

}
