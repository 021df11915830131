/*
 * Shows a bottom pop dialog that lists the caller's options in a vertical RecyclerView and reports
 * which one was tapped. The inner Adapter reads the dialog's data list on each bind and fills a
 * ViewHolder with the title, the description and the selected mark. A row tap dismisses the dialog
 * first and then calls onSelect with the row index, while the cancel text dismisses first and then
 * calls onCancel. Both callbacks are optional, and their results are ignored.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravafen.baby.R
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.dravafen.baby.widget.VerticalSpaceItemDecoration

class CommonOptionDialog<T: OptionData>(context: Context,
                                        val data: ArrayList<T>,
                                        val onSelect: ((index: Int) -> Any)? = null,
                                        val onCancel: (() -> Any)? = null): BaseBottomPopDialog(context) {

    init {
        setContentView(createPopupById(R.layout.layout_common_bottom_dialog))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val rvOption = contentView.findViewById<RecyclerView>(R.id.rv_option)
        rvOption.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvOption.adapter = Adapter()
        // The 1.5 dp gap between rows is converted to pixels for the current display density
        // before it is handed to VerticalSpaceItemDecoration.
        rvOption.addItemDecoration(VerticalSpaceItemDecoration(DisplayUtil.dp2px(context, 1.5f)))
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.onClick {
            dismiss()
            onCancel?.invoke()
        }

    }



    inner class Adapter: RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_common_bottom_dialog, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.tvOption.text = data[position].displayTitle
            // Only the row at index 0 shows the tag, whatever its data holds, and every other row
            // hides the tag with GONE so that it takes no space.
            if (position == 0) {
                holder.tvTag.visibility = View.VISIBLE
            } else {
                holder.tvTag.visibility = View.GONE
            }
            holder.tvDesc.text = data[position].itemDesc
            // INVISIBLE rather than GONE keeps the check icon's space reserved in rows that are
            // not selected.
            holder.ivSelected.visibility = if (data[position].isSelected) View.VISIBLE else View.INVISIBLE

            holder.itemView.onClick {
                dismiss()
                onSelect?.invoke(position)
            }
        }

    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvOption = itemView.findViewById<TextView>(R.id.tv_item_title)
        val tvTag = itemView.findViewById<TextView>(R.id.tv_item_tag)
        val tvDesc = itemView.findViewById<TextView>(R.id.tv_item_desc)
        val ivSelected = itemView.findViewById<ImageView>(R.id.iv_selected)
    }

}
