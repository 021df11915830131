/*
 * Lists face records grouped by date, with one row per group. Each row holds a 4-column grid
 * driven by its own FaceDetailChildAdapter. The child adapters are built once, in the same order
 * as list, and reused on every bind, so per-item selection and mode survive row recycling. Mode
 * switches and bulk selection are fanned out to every child. deleteSelected splits off the
 * selected records, rebuilds both the groups and the children, and returns the removed records.
 */
package com.calverex.smart.ipc.recognition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean

class FaceDetailAdapter(
    private val context: Context,
    var list: List<FaceDetailCatalogBean>,
    private val listener: FaceDetailChildAdapter.OnClickListener
) : RecyclerView.Adapter<FaceDetailAdapter.ViewHolder>() {

    /**
     * Index i here must match list[i]. The init block and deleteSelected are the only places that
     * build this list, so reassigning list from outside leaves these children out of step.
     */
    private val mAdapters = ArrayList<FaceDetailChildAdapter>()

    init {
        for (i in list.indices) {
            mAdapters.add(FaceDetailChildAdapter(context, list[i].beanList, listener))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.camera_layout_detail_child_list,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDate.text = list[position].date
        // A fresh GridLayoutManager is made on each bind because a RecyclerView cannot share one
        // layout manager across bindings.
        val layoutManager = GridLayoutManager(context, 4)
        holder.rvList.layoutManager = layoutManager
        // The stored child adapter is attached instead of a new one, so its status and isSelect
        // flags carry over when a row is rebound.
        holder.rvList.adapter = mAdapters[position]
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val rvList: RecyclerView = itemView.findViewById(R.id.rv_face_detail_list)

    }

    /**
     * Each child cycles its own status, so children only stay in step if they were in the same
     * status before this call.
     */
    fun transformStatus() {
        for (i in mAdapters.indices) {
            mAdapters[i].transformStatus()
        }

    }

    /**
     * The children do not refresh here; the caller must trigger a redraw for the new status to
     * show.
     */
    fun setStatus(status: Int) {
        for (i in mAdapters.indices) {
            mAdapters[i].setStatus(status)
        }
    }

    fun cancel() {
        for (i in mAdapters.indices) {
            mAdapters[i].cancel()
        }
    }

    /**
     * An empty list, or groups with no records, return true, since no unselected item is found.
     */
    fun checkAll(): Boolean {
        for (i in list.indices) {
            for (j in list[i].beanList.indices) {
                if (!list[i].beanList[j].isSelect) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns false only for an empty list. It sets the flags and redraws the children, but leaves
     * their status unchanged, so markers appear only if a child is already in a select status.
     */
    fun selectAll(): Boolean {
        if (list.size == 0) {
            return false
        }
        for (i in list.indices) {
            for (j in list[i].beanList.indices) {
                list[i].beanList[j].isSelect = true
            }
        }
        for (i in mAdapters.indices){
            mAdapters[i].notifyDataSetChanged()
        }
        return true
    }

    /**
     * Counts selected records across all groups, for example 2 of 3 in group A plus 1 in group B
     * gives 3.
     */
    fun checkSelectNum(): Int {
        var num = 0
        for (i in list.indices) {
            for (j in list[i].beanList.indices) {
                if (list[i].beanList[j].isSelect) {
                    num++
                }
            }
        }
        return num
    }

    fun selectNone() {
        for (i in list.indices) {
            for (j in list[i].beanList.indices) {
                list[i].beanList[j].isSelect = false
            }
        }
        for (i in mAdapters.indices){
            mAdapters[i].notifyDataSetChanged()
        }
    }

    /**
     * Example: with A=[x selected, y] and B=[z selected], this returns [x, z] and leaves list as
     * [A=[y]]. B is dropped because groups left empty are not kept, and surviving groups keep
     * their date.
     */
    fun deleteSelected(): List<FaceRecordAllBean> {
        val result = ArrayList<FaceRecordAllBean>()
        val newList = ArrayList<FaceDetailCatalogBean>()
        for (i in list.indices) {
            val beans = ArrayList<FaceRecordAllBean>()
            for (j in list[i].beanList.indices) {
                if (!list[i].beanList[j].isSelect) {
                    beans.add(list[i].beanList[j])
                } else {
                    result.add(list[i].beanList[j])
                }
            }
            if (beans.size > 0) {
                newList.add(FaceDetailCatalogBean(beans, list[i].date))
            }
        }
        list = newList
        //refresh adapter
        mAdapters.clear()
        // The rebuilt children start with the default status STATUS_SHOW, so after a delete every
        // grid shows no selection markers.
        for (element in list.indices) {
            mAdapters.add(FaceDetailChildAdapter(context, list[element].beanList, listener))
        }
        notifyDataSetChanged()
        return result
    }
}
