/*
 * Renders TitleItem entries as section headers in a RecyclerView managed by adapterdelegates4.
 * Each holder captures the TextView's original colors, max lines and ellipsize at construction,
 * before any binding changes them, so a recycled header can be put back. Binding chooses one of
 * two styles by the item's theme value. Theme 1 uses the original colors, larger text, up to three
 * lines and equal margins; any other value uses a fixed gray, smaller text, the original line and
 * ellipsize settings and smaller right and bottom margins.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class TitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;

    public TitleItemDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof TitleItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_title, parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((TitleItem) items.get(position));
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        /**
         * Styling captured once from the inflated view; binds restore from these rather than from
         * the current view, which an earlier bind may have restyled.
         */
        private ColorStateList mDefaultColors;
        private int mDefaultMaxLines;
        private TextUtils.TruncateAt mDefaultEllipsize;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only a TextView root is styled; otherwise tvTitle stays null and update returns at
            // once.
            if (itemView instanceof TextView) {
                tvTitle = (TextView) itemView;
                mDefaultColors = tvTitle.getTextColors();
                mDefaultMaxLines = tvTitle.getMaxLines();
                mDefaultEllipsize = tvTitle.getEllipsize();
            }
        }

        public void update(TitleItem titleItem) {
            if (tvTitle == null) {
                return;
            }
            tvTitle.setText(titleItem.getTitle());

            // New params are built on every bind, so both branches set all four margins and
            // nothing carries over from a previous item.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Example: theme 1 gives 15sp text, at most 3 lines ending in an ellipsis and 16dp
            // margins all round; theme 0 or any other value gives 13sp gray text with 16dp left
            // and top and 8dp right and bottom.
            if (titleItem.getTheme() == 1) {
                tvTitle.setTextColor(mDefaultColors);
                tvTitle.setTextSize(15);
                tvTitle.setMaxLines(3);
                tvTitle.setEllipsize(TextUtils.TruncateAt.END);
                layoutParams.setMargins(DensityUtil.dip2px(16),DensityUtil.dip2px(16),DensityUtil.dip2px(16),DensityUtil.dip2px(16));
                tvTitle.setLayoutParams(layoutParams);
            }else{
                tvTitle.setTextColor(Color.parseColor("#989898"));
                tvTitle.setTextSize(13);
                // Max lines and ellipsize go back to the captured defaults so a holder last used
                // for a theme 1 header does not keep the 3-line limit.
                tvTitle.setMaxLines(mDefaultMaxLines);
                tvTitle.setEllipsize(mDefaultEllipsize);
                layoutParams.setMargins(DensityUtil.dip2px(16),DensityUtil.dip2px(16),DensityUtil.dip2px(8),DensityUtil.dip2px(8));
                tvTitle.setLayoutParams(layoutParams);
            }
        }

    }
}
