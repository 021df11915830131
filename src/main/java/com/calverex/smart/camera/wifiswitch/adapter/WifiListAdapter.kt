/*
 * Binds the Wi-Fi list, which has one row per WifiValueBean followed by a single footer row for
 * adding a network manually; every row uses the same item layout. onBindViewHolder chooses the
 * branch by comparing the position with beans.size. Row taps are forwarded to the OnClickListener
 * that the activity supplies.
 */
package com.calverex.smart.camera.wifiswitch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.ipc.camera.ui.R

class WifiListAdapter(
    private val context: Context,
    private val beans: List<WifiValueBean>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<WifiListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val item = LayoutInflater.from(context)
            .inflate(R.layout.camera_layout_wifi_list_item, parent, false)
        return ViewHolder(item)
    }

    // One extra row at the end for adding a network manually
    override fun getItemCount(): Int {
        // An empty list still gives a count of 1, so the manual-add footer always shows.
        return beans.size + 1
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // With 3 beans, positions 0 to 2 are networks and position 3 is the footer.
        if (position < beans.size) {
            when (WifiSwitchUtils.getSignalLevel(beans[position].signal)) {
                1 -> holder.ivSignal.setImageResource(R.drawable.camera_wifi_signal_1)
                2 -> holder.ivSignal.setImageResource(R.drawable.camera_wifi_signal_2)
                3 -> holder.ivSignal.setImageResource(R.drawable.camera_wifi_signal_3)
            }
            // Needed because a holder recycled from the footer row still has its icon set to GONE.
            holder.ivSignal.visibility = View.VISIBLE
            holder.ivName.text = beans[position].ssid
            holder.rlItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onItemClick(beans[position])
                }
            })
        } else {
            holder.ivSignal.visibility = View.GONE
            holder.ivName.text = context.getString(R.string.ipc_settings_switch_wf_manual_add)
            holder.rlItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onFooterClick()
                }
            })
        }
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the view tree
     * again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivSignal: ImageView

        val ivName: TextView

        val rlItem: RelativeLayout

        init {
            ivSignal = itemView.findViewById(R.id.iv_item_signal)
            ivName = itemView.findViewById(R.id.tv_item_wifi_name)
            rlItem = itemView.findViewById(R.id.rl_wifi_item)
        }
    }

    /**
     * Implemented by the activity: onItemClick receives the tapped network, and onFooterClick
     * handles the manual-add row.
     */
    interface OnClickListener {

        fun onItemClick(bean: WifiValueBean)

        fun onFooterClick()
    }
}
