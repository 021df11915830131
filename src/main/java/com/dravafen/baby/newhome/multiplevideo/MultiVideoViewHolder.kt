/*
 * Looks up the row's fl_device_view FrameLayout once per holder; it stays null for layouts without
 * it, such as the footer.
 */
package com.dravafen.baby.newhome.multiplevideo

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dravafen.baby.R

class MultiVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var container: FrameLayout? = null

    init {
        container = itemView.findViewById<FrameLayout>(R.id.fl_device_view)
    }
}
