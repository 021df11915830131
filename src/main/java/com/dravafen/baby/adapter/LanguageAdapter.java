/*
 * Adapts a list of language beans to rows of a list view, reusing row views through a binding kept
 * in each view's tag. A row's check mark follows its bean's selected flag, so a selection change
 * shows only after the beans are updated and the list redraws.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravafen.baby.bean.LanguageBean;
import com.dravafen.baby.layout.databinding.ItemLanguageBinding;

import java.util.List;

/**
 * Rows of the language list: the language's name, with a check mark on the selected one.
 */
public class LanguageAdapter extends BaseAdapter {
    private final List<LanguageBean> languageList;
    private final Context context;

    public LanguageAdapter(List<LanguageBean> languageList, Context context) {
        this.languageList = languageList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list without a check, so they
        // rely on positions below this count.
        return languageList == null ? 0 : languageList.size();
    }

    @Override
    public LanguageBean getItem(int position) {
        return languageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemLanguageBinding binding;
        if (convertView == null) {
            binding = ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            // Storing the binding in the tag lets a recycled row skip inflating again.
            convertView.setTag(binding);
        } else {
            binding = (ItemLanguageBinding) convertView.getTag();
        }
        LanguageBean languageBean = languageList.get(position);
        binding.tvTitle.setText(languageBean.getName());
        // INVISIBLE rather than GONE keeps the check's space, so row titles stay aligned.
        binding.ivCheck.setVisibility(languageBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
