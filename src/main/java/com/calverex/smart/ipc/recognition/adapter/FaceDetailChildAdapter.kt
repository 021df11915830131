/*
 * Binds one date group's face records into a grid of decrypted thumbnails, each with a time label
 * and selection markers. A single status field decides whether taps only notify the listener or
 * also toggle the record's isSelect flag. transformStatus steps through the status cycle, cancel
 * returns to plain display, and setStatus sets the status directly. Selection is stored on the
 * shared record beans, so the parent adapter's counting and deleting read the same flags.
 */
package com.calverex.smart.ipc.recognition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.utils.WidgetUtil

class FaceDetailChildAdapter(
    private val context: Context,
    private val list: List<FaceRecordAllBean>,
    private val listener: FaceDetailChildAdapter.OnClickListener
) : RecyclerView.Adapter<FaceDetailChildAdapter.ViewHolder>()  {

    /**
     * Starts as STATUS_SHOW, so a newly built adapter hides both markers until the status changes.
     */
    private var status = STATUS_SHOW

    companion object {
        const val STATUS_SHOW = 101
        const val STATUS_SELECT_ALL = 102
        const val STATUS_SELECT = 103
    }

     interface OnClickListener {
        fun onClick(v: View?, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.camera_new_face_detail_item,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        WidgetUtil.setDecryptImage(list[position].encryption, list[position].facePath, holder.divFace)
        // This requires parseTime to return at least 11 characters, or substring throws. Only the
        // part from index 11 onward is shown.
        holder.tvDate.text = WidgetUtil.parseTime(list[position].createTime).substring(11)
        holder.divFace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The position is captured at bind time. In any select status the flag and markers
                // flip before the listener runs, so the listener sees the updated isSelect.
                if (status != STATUS_SHOW) {
                    if (list[position].isSelect) {
                        unSelect(holder)
                        list[position].isSelect = false
                    } else {
                        select(holder)
                        list[position].isSelect = true
                    }
                }
                listener.onClick(v, position)
            }
        })
        // The bean is stored as the tag so the listener can read the tapped record from the view
        // it receives.
        holder.divFace.tag = list[position]
        if (status == STATUS_SHOW) {
            holder.ivUnSelect.visibility = View.GONE
            holder.ivSelect.visibility = View.GONE
        } else {
            if (list[position].isSelect) {
                select(holder)
            } else {
                unSelect(holder)
            }
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divFace: DecryptImageView = itemView.findViewById(R.id.iv_face_item_aver)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val ivUnSelect: ImageView = itemView.findViewById(R.id.iv_face_item_undetermined)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_face_item_selected)
    }

    /**
     * The cycle is SHOW to SELECT, SELECT to SELECT_ALL (marking all), and SELECT_ALL back to
     * SELECT (clearing all). SELECT_ALL never returns to SHOW; only cancel or setStatus does that.
     */
    fun transformStatus() {
        when (status) {
            STATUS_SHOW -> status =
                STATUS_SELECT
            STATUS_SELECT_ALL -> {
                status =
                    STATUS_SELECT
                for (item in list) {
                    item.isSelect = false
                }
            }
            STATUS_SELECT -> {
                status =
                    STATUS_SELECT_ALL
                for (item in list) {
                    item.isSelect = true
                }
            }
        }
        notifyDataSetChanged()
    }

     /**
      * Leaves select mode and clears every flag in this group, so nothing stays marked for a later
      * delete.
      */
     fun cancel(){
        status =
            STATUS_SHOW
        for (element in list.indices) {
            list[element].isSelect=  false
        }
        notifyDataSetChanged()
    }

    /**
     * Unlike transformStatus and cancel, this neither touches isSelect nor calls
     * notifyDataSetChanged.
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * Only one of the two markers is visible at a time; bind and click both use these helpers to
     * keep that rule.
     */
    private fun select(holder: ViewHolder) {
        holder.ivSelect.visibility = View.VISIBLE
        holder.ivUnSelect.visibility = View.GONE
    }

    private fun unSelect(holder: ViewHolder) {
        holder.ivUnSelect.visibility = View.VISIBLE
        holder.ivSelect.visibility = View.GONE
    }
}
