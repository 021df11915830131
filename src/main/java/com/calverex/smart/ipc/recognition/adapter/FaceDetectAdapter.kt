/*
 * Binds face items to recycler rows and tracks a multi-select mode. Each row shows the item's
 * name, or a fallback string when the name is empty. It also shows the face image, decrypted when
 * the item's encryption object has a "key", plus selected and unselected markers. The `status`
 * field controls both the markers and what a tap on the image does. `selectAll`, `selectNone` and
 * `cancel` set `status`, reset every item's `isSelect` and rebind all rows. The adapter holds the
 * caller's list by reference: `setData` swaps it, `getData` returns it, and `removeData` edits it
 * without notifying.
 */
package com.calverex.smart.ipc.recognition.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem

/**
 * @description ai识别 人脸管理adapter
 */
class FaceDetectAdapter(
    private val context: Context,
    private var list: MutableList<FaceDetectItem>,
    private val listener: OnClickListener
) :
    RecyclerView.Adapter<FaceDetectAdapter.ViewHolder>() {
    companion object {
        const val STATUS_SHOW = 101

        const val STATUS_SELECT = 102

        const val STATUS_SELECT_ALL = 103
    }


    /**
     * With STATUS_SHOW both markers are hidden and a tap is a plain click. The bind code only
     * tests for "not STATUS_SHOW", so STATUS_SELECT and STATUS_SELECT_ALL draw rows the same way.
     */
    var status = STATUS_SHOW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.camera_new_recycler_item_face, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 名字更新
     */
    fun updateName(position: Int, name: String) {
        // An out-of-range position throws inside the try, is printed, and no row is changed or
        // notified.
        try {
            list[position].name = name
            notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *全选
     */
    fun selectAll(): Int {
        // Returns the list size as the selected count; for example, 12 items gives 12.
        status = STATUS_SELECT_ALL
        for (i in list.indices) {
            list[i].isSelect = true
        }
        notifyDataSetChanged()
        return list.size
    }

    /**
     *不选
     */
    fun selectNone() {
        // Unlike `cancel`, this stays in a selecting status and only clears the flags, so the
        // unselected markers stay visible.
        status = STATUS_SELECT
        for (i in list.indices) {
            list[i].isSelect = false
        }

        notifyDataSetChanged()
    }

    /**
     * 全部不选 + none
     */
    fun cancel() {
        status = STATUS_SHOW
        for (i in list.indices) {
            list[i].isSelect = false
        }

        notifyDataSetChanged()
    }

    /**
     * Returns the same list object the adapter binds from, so changing it changes the rows after
     * the next notify.
     */
    fun getData(): List<FaceDetectItem> {
        return list
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvName.text = if (TextUtils.isEmpty(list[position].name)) {
            context.getString(R.string.ipc_ai_fr_list_person_unnamed)
        } else {
            list[position].name
        }
        // `encryption` must be a fastjson JSONObject; this cast has no fallback.
        val jsonObject = list[position].encryption as JSONObject
        //如果key为null，则设置aver图片原来的url，如果存在key，则需要调用验证的URI地址
        val key: String? = if (jsonObject.get("key") != null) {
            jsonObject.get("key").toString()
        } else {
            null
        }
        if (key == null) {
            try {
                holder.divFace.setImageURI(list[position].aver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Kotlin's `toByteArray()` encodes the key string as UTF-8 before it is handed to the
            // decrypting view.
            holder.divFace.setImageURI(list[position].aver, key.toByteArray())
        }
        // Markers are set on every bind because recycled holders keep the visibility from their
        // last item.
        if (status != STATUS_SHOW) {
            if (list[position].isSelect) {
                holder.ivUnSelect.visibility = View.GONE
                holder.ivSelect.visibility = View.VISIBLE
            } else {
                holder.ivSelect.visibility = View.GONE
                holder.ivUnSelect.visibility = View.VISIBLE
            }
        } else {
            holder.ivUnSelect.visibility = View.GONE
            holder.ivSelect.visibility = View.GONE
        }
        holder.divFace.tag = list[position]
        holder.divFace.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (status == STATUS_SHOW) {
                    // In show mode, `isSelect` is reported as false and the current selected count
                    // is passed along unchanged.
                    listener.onClick(v, getTotal(), false, position)
                } else {
                    // The markers flip before the flag does, so they show the new state.
                    // `getTotal` runs after the toggle, so the count includes this tap. For
                    // example, with 3 selected, tapping an unselected face shows its selected
                    // marker and reports total 4 with isSelect true.
                    if (list[position].isSelect) {
                        holder.ivUnSelect.visibility = View.VISIBLE
                        holder.ivSelect.visibility = View.GONE
                    } else {
                        holder.ivSelect.visibility = View.VISIBLE
                        holder.ivUnSelect.visibility = View.GONE
                    }

                    list[position].isSelect = !list[position].isSelect
                    listener.onClick(v, getTotal(), true, position)
                }
            }
        })
    }

    /**
     * Scans the whole list on every call rather than keeping a running count.
     */
    fun getTotal(): Int {
        var count = 0
        for (face in list) {
            if (face.isSelect) {
                count++
            }
        }
        return count
    }

    /**
     * Looks up the row's views once, when the holder is created, for reuse across binds.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_face_item)
        val ivUnSelect: ImageView = itemView.findViewById(R.id.iv_face_item_undetermined)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_face_item_selected)
        val divFace: DecryptImageView = itemView.findViewById(R.id.iv_face_item_aver)
    }

    /**
     * The caller's list becomes the adapter's backing list itself.
     */
    fun setData(list: MutableList<FaceDetectItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Only removes the item; no notify call happens here, so the view updates once the caller
     * notifies. An out-of-range index is caught and printed.
     */
    fun removeData(position: Int) {
        try {
            list.removeAt(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnClickListener {
        fun onClick(v: View, total: Int, isSelect: Boolean, position: Int)
    }

}
