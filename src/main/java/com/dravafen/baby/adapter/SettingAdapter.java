/*
 * Fills a settings list from AdapterItem entries, each giving a title string resource and an icon
 * resource. getView inflates the row layout only when no recycled view is offered. It caches that
 * row's child views in an ItemHoder stored as the view's tag. It then rebinds the title, icon,
 * right-hand image and background for the current position.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.AdapterItem;
import com.dravafen.baby.widget.badgeview.BGABadgeImageView;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so callers that change this list must ask the adapter to
     * refresh before the rows show the change.
     */
    public List<AdapterItem> mAdapterItems;

    private Context context;

    public SettingAdapter(List<AdapterItem> mAdapterItems, Context context) {
        this.mAdapterItems = mAdapterItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mAdapterItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mAdapterItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHoder hoder = null;

        //设置缓存view
        if (convertView == null) {
            // Storing the holder as the view's tag lets later calls with a recycled view skip
            // every findViewById lookup.
            final View view = View.inflate(context, R.layout.setting_list_layout, null);
            hoder = new ItemHoder();
            hoder.imgv_icon = view.findViewById(R.id.itemsIcon);
            hoder.imgv_arrow = view.findViewById(R.id.itemsGo);
            hoder.ivRight = view.findViewById(R.id.iv_right);
            hoder.tv_title = view.findViewById(R.id.itemsTitle);
            hoder.rl_content = view.findViewById(R.id.rl_content);
            view.setTag(hoder);
            convertView = view;
        } else {
            hoder = (ItemHoder) convertView.getTag();
        }

        AdapterItem adapterItem = mAdapterItems.get(position);

        hoder.tv_title.setText(context.getResources().getString(adapterItem.titlId));
        hoder.imgv_icon.setImageResource(adapterItem.imgId);
        // Only the row titled refer_to_get_20 shows the right-hand image. Other rows use
        // INVISIBLE, which keeps its space so titles stay aligned. Every row must set this because
        // a recycled view keeps the previous row's visibility.
        if (adapterItem.titlId == R.string.refer_to_get_20) {
            hoder.ivRight.setVisibility(View.VISIBLE);
        } else {
            hoder.ivRight.setVisibility(View.INVISIBLE);
        }
        hoder.rl_content.setBackground(ContextCompat.getDrawable(context,R.drawable
                .bg_white_corner_10_dp));
        return convertView;
    }

    /**
     * Caches one row's child views; exactly one instance lives in the tag of each inflated row
     * view.
     */
    class ItemHoder {
        BGABadgeImageView imgv_icon;
        TextView tv_title;
        ImageView imgv_arrow, ivRight;
        RelativeLayout rl_content;
    }
}
