/*
 * Holds an inflated item_child_in_home_title binding for one RecyclerView row, exposed publicly so
 * an adapter can fill its views.
 */
package com.dravafen.baby.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.layout.databinding.ItemChildInHomeTitleBinding;

public class VH extends RecyclerView.ViewHolder {
    public ItemChildInHomeTitleBinding binding;

    public VH(ItemChildInHomeTitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


}
