/*
 * Renders each TitleItem as a plain TextView header with no interaction. The delegate manager
 * picks this delegate when isForViewType finds a TitleItem. onCreateViewHolder inflates the title
 * layout, and each bind replaces the text with the item's title.
 */
package com.calverex.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;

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
        // The layout's root view must be a TextView, since the holder takes the cast view directly
        // as its item view.
        TextView view = (TextView) mInflater.inflate(R.layout.camera_recycle_item_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder) holder).update((TitleItem) items.get(position));

    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(@NonNull TextView tvTitle) {
            super(tvTitle);
            this.tvTitle = tvTitle;
        }

        public void update(TitleItem titleItem) {
            // Binding only sets the text, so a recycled header shows nothing from its previous
            // item.
            tvTitle.setText(titleItem.getTitle());
        }
    }
}
