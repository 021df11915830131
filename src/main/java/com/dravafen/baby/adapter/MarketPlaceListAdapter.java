/*
 * Shows a flat list of marketplace entries. Parent entries act as store headers, and the entries
 * after them act as area rows. getView reuses rows through a ViewHolder in the view's tag. A
 * parent shows its title bar with a logo matched by exact store name, or the text title for
 * "other", plus an arrow that points down when isOpen is true and right otherwise. A child row
 * shows its area only while its own isOpen flag is true; the adapter keeps no expansion state of
 * its own and just reflects the beans' flags on each bind.
 */
package com.dravafen.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.MarketPlaceBean;

import java.util.List;

public class MarketPlaceListAdapter extends BaseAdapter {
    private Context context;
    private List<MarketPlaceBean> list;

    /**
     * The raw List is stored unchecked; getView casts each element to MarketPlaceBean, so the
     * caller must pass only that type.
     */
    public MarketPlaceListAdapter(Context context, List list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row in that case.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            View rootview = LayoutInflater.from(context).inflate(R.layout.item_marketplace, parent, false);
            holder = new ViewHolder(rootview);
            convertView = rootview;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MarketPlaceBean store = list.get(position);

        if (store.isParent()) {
            holder.rlTitle.setVisibility(View.VISIBLE);
            holder.llArea.setVisibility(View.GONE);
            // Logo and title visibility are reset before matching because rows are reused;
            // otherwise a previous "other" row would leave the logo hidden.
            holder.ivLogo.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.GONE);

            // Names are compared exactly and case-sensitively. A name matching none of the cases
            // keeps whatever logo the reused row last held.
            if ("Amazon".equals(store.getName())) {
                holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_amazon));
            } else if ("Walmart".equals(store.getName())) {
                holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_walmart));
            } else if ("Bestbuy".equals(store.getName())) {
                holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_bestbuy));
            } else if ("eBay".equals(store.getName())) {
                holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_ebay));
            } else if ("Dravafen".equals(store.getName())) {
                holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.mipmap.app_icon_check));
            } else if ("other".equals(store.getName())) {
                holder.ivLogo.setVisibility(View.GONE);
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

            if (store.isOpen()) {
                holder.imgvSelected.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_down_gray));
            } else {
                holder.imgvSelected.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_right_gray));
            }
        } else {
            // Child rows hide the header; a closed child also hides llArea, so its row shows
            // neither part.
            holder.rlTitle.setVisibility(View.GONE);

            if (store.isOpen()) {
                holder.llArea.setVisibility(View.VISIBLE);
                holder.tvArea.setText(store.getAreaName());
            } else {
                holder.llArea.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds both the header views and the area views of one row, because the same layout serves
     * parents and children.
     */
    class ViewHolder {
        RelativeLayout rlTitle;
        TextView tvTitle;
        ImageView ivLogo;
        ImageView imgvSelected;

        TextView tvArea;
        LinearLayout llArea;

        ViewHolder(View view) {
            this.rlTitle = view.findViewById(R.id.rl_title);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.ivLogo = view.findViewById(R.id.iv_logo);
            this.imgvSelected = view.findViewById(R.id.imgv_selected);

            this.tvArea = view.findViewById(R.id.tv_area);
            this.llArea = view.findViewById(R.id.ll_area);
        }
    }
}
