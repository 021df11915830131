/*
 * Renders each UpdatingItem as a row with a title, a ProgressBar and dividers that depend on where
 * the row sits in its group. The delegate manager chooses this delegate through isForViewType and
 * inflates the updating layout once per holder. The holder looks up its child views once in its
 * constructor. Each bind then redraws the dividers, the title and the progress value from the
 * item.
 */
package com.calverex.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.UpdatingItem;

import java.util.List;

public class UpdatingDelegate extends AdapterDelegate<List<IDisplayableItem>> {


    private LayoutInflater mInflater;

    public UpdatingDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof UpdatingItem;
    }


    /**
     * Rebinding the same position with new item data is how the progress shown on screen changes.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ViewHolder)holder).update((UpdatingItem)items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The inflated layout must contain the three divider ids, the title id and progressBar1,
        // or the lookups in the holder return null.
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_updating_btn,parent, false));
    }


    private static class ViewHolder extends RecyclerView.ViewHolder{

        View dividerStart;
        View dividerMid;
        View dividerEnd;
        TextView mTvTitle;
        ProgressBar mProgressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mProgressBar = itemView.findViewById(R.id.progressBar1);
        }

        public void update(UpdatingItem item) {
            // All dividers are reset before the switch because holders are recycled; without this,
            // dividers from an earlier item would stay visible.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);

            switch (item.getLocate()){
                case START:
                    dividerStart.setVisibility(View.VISIBLE);
                    break;
                case MIDDLE:
                    dividerMid.setVisibility(View.VISIBLE);
                    break;
                // For example, an END item shows the mid and end dividers together, while any
                // locate value not listed keeps all three hidden.
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            mTvTitle.setText(item.getTitle());
            // ProgressBar clamps the value to its range, so with the default maximum of 100 a
            // progress of 150 displays as full.
            mProgressBar.setProgress(item.getProgress());
        }
    }
}
