/*
 * Shows a bottom sheet that lists string options with an optional title row. Tapping an option
 * sends its zero-based index to onItemClick and then closes the sheet. The cancel row closes the
 * sheet without calling the callback. The title's visibility and the list adapter are set once, in
 * onViewCreated.
 */
package com.dravafen.baby.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravafen.baby.R
import com.dravafen.baby.utils.ScreenUtils
import com.dravafen.baby.widget.BaseBottomPopDialog
import com.dravafen.baby.widget.EasyItemDecoration

/**
 * Describe:自定义选项弹窗
 */
class CommonBottomSelectOptDialog(context: Context, private val title: String?, private val optArr:List<String>, private val onItemClick: (Int)->Unit): BaseBottomPopDialog(context) {
    /**
     * The title argument is shown in this header row. A null or empty title hides it.
     */
    private lateinit var llTitle: LinearLayoutCompat
    private lateinit var llCancel: LinearLayoutCompat
    private lateinit var rvList: RecyclerView

    init {
        setContentView(createPopupById(R.layout.dialog_common_bottom_select_opt))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        llTitle = contentView.findViewById(R.id.ll_dialog_title)
        llCancel = contentView.findViewById((R.id.ll_dialog_cancel))
        rvList = contentView.findViewById(R.id.rv_list)
        if(title.isNullOrEmpty()){
            llTitle.visibility = View.GONE
        }else{
            llTitle.visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tv_dialog_title).text = title
        }
        val optAdapter = DialogSelectAdapter(R.layout.item_dialog_common_bottom_select_opt, optArr)
        // Adds a 2dp divider in the bg_color color between the option rows.
        rvList.addItemDecoration(EasyItemDecoration.Builder()
            .setTransparent(false)
            .setOrientation(EasyItemDecoration.ORIENTATION_VERTICAL)
            .setDividerHeight(ScreenUtils.dp2px(context,2f))
            .setColor(ContextCompat.getColor(context,R.color.bg_color))
            .build())
        rvList.adapter = optAdapter
        // The position is the row index in optArr. For example, with optArr ["A","B","C"], tapping
        // "B" calls onItemClick(1) before the sheet is dismissed.
        optAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
            dismiss()
        }

        // Cancel closes the sheet without calling onItemClick.
        llCancel.setOnClickListener{
            dismiss()
        }

    }


    /**
     * toMutableList gives the adapter its own list, so later changes made by the adapter do not
     * touch the caller's optArr.
     */
    class DialogSelectAdapter(layoutResId: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data.toMutableList()) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_opt_name,item)
        }

    }


}
