/*
 * Holds the inflated ItemSockRecordBinding so SockRecordAdapter can fill each row's views.
 */
package com.dravafen.baby.newhome.sock.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.dravafen.baby.layout.databinding.ItemSockRecordBinding

class SockVH(val itemBinding: ItemSockRecordBinding) : RecyclerView.ViewHolder(itemBinding.root) {

}
