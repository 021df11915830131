/*
 * Binds baby-scale history Records into list rows: a date header appears only where the day
 * changes, a check icon appears in select mode, and each row shows its weight, length and head
 * values with units. Each row's LeftSlideView gets the RecyclerView and is reset on every bind.
 * Its slide-state changes, the delete button and content taps in select mode are passed to the
 * three listener fields as the holder's current adapter position.
 */
package com.dravafen.baby.main2.babyscale.history

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.widget.LeftSlideView

class ScaleRecordAdapter(layoutResId: Int, items: MutableList<Record>?) :
    BaseQuickAdapter<Record, BaseViewHolder>(layoutResId, items) {

    var onDeleteClickListener: OnDeleteClickListener? = null
    var onHistoryItemClickListener: OnHistoryItemClickListener? = null
    /**
     * Read only inside convert, so changing it shows or hides check icons only on rows bound
     * afterwards, for example after a notifyDataSetChanged.
     */
    var isSelectMode = false
    var  onStatusChangeListener:OnDeleteStatusChangeListener?=null

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }

    interface OnHistoryItemClickListener {
        fun onHistoryItemClick(position: Int)
    }
    interface OnDeleteStatusChangeListener{
        fun onStatusChange(position: Int,isShowDelete:Boolean)
    }

    override fun convert(helper: BaseViewHolder, item: Record) {
        // Show the date header only on the first item of each day
        val tv_delete = helper.getView<TextView>(R.id.tv_delete)
        val lp = tv_delete.layoutParams as LinearLayout.LayoutParams
        // Each item is compared only with the one before it, so items with the same date must be
        // adjacent. Example: dates A, A, B give header, no header, header, with top margins of 30,
        // 7 and 30 dp.
        if (getItemPosition(item) == 0) {
            helper.setGone(R.id.tv_date, false)
            lp.topMargin = ScreenUtils.dp2px(context, 30f)
        }else{
            val preItem: Record = getItem(getItemPosition(item)-1)
            if (TextUtils.equals(item.date , preItem.date)) {
                helper.setGone(R.id.tv_date, true)
                lp.topMargin = ScreenUtils.dp2px(context, 7f)
            }else{
                helper.setGone(R.id.tv_date, false)
                lp.topMargin = ScreenUtils.dp2px(context, 30f)
            }
        }
        tv_delete.setLayoutParams(lp)

        // select
        if (isSelectMode) {
            helper.setGone(R.id.iv_check, false)
            if (item.isSelected) {
                helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_select)
            } else {
                helper.setImageResource(R.id.iv_check, R.mipmap.ic_check_unselect)
            }
        } else {
            helper.setGone(R.id.iv_check, true)
        }

        // yyyy-MM-dd shown as MM-dd-yyyy
        val dates = item.date.split("-")
        // item.date needs at least three dash-separated parts, or the index read throws. Parts p0,
        // p1, p2 are shown as p1-p2-p0.
        helper.setText(R.id.tv_date, dates[1]+"-"+dates[2]+"-"+dates[0])
        helper.setText(R.id.tv_time, item.time)
        helper.setText(R.id.tv_weight, item.weight)
        helper.setText(R.id.tv_weight_unit, item.weight_unit)
        helper.setText(R.id.tv_height, item.height)
        helper.setText(R.id.tv_height_unit, item.height_unit)
        helper.setText(R.id.tv_hc, item.head_size)
        helper.setText(R.id.tv_hc_unit, item.height_unit)
        helper.getView<LeftSlideView>(R.id.left_delete).setRecyclerView(recyclerView) //设置rcv对象
        // Holders are reused, so without this reset a row slid open for an earlier item could keep
        // that state for the new one.
        helper.getView<LeftSlideView>(R.id.left_delete).resetDelStatus() //设置初始状态 并监听当前滑动状态
        helper.getView<LeftSlideView>(R.id.left_delete).setStatusChangeLister(object :LeftSlideView.OnStatusChangeListener{
            override fun okStatus(status: Boolean) {
                onStatusChangeListener?.onStatusChange(helper.getAdapterPosition(),status)
            }

        })
        helper.getView<TextView>(R.id.tv_delete).setOnClickListener {
            if (onDeleteClickListener != null) {
                onDeleteClickListener!!.onDeleteClick(helper.getAdapterPosition())
            }
        }

        // item click
        helper.getView<ConstraintLayout>(R.id.ll_content)
            .setOnClickListener {
                if (isSelectMode) {
                    onHistoryItemClickListener?.onHistoryItemClick(helper.getAdapterPosition())
                }
            }
    }
}
