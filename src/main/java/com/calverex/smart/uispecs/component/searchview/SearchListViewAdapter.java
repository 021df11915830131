/*
 * ListView adapter that shows each ISearchBean's display name in a one-TextView row. setDatas
 * replaces the adapter's own list and refreshes the view, and rows are recycled with a holder kept
 * in the view's tag.
 */
package com.calverex.smart.uispecs.component.searchview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;

import java.util.ArrayList;
import java.util.List;

public class SearchListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ISearchBean> datas = new ArrayList<>();

    public SearchListViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setDatas is called again.
     */
    public void setDatas(List<ISearchBean> mList) {
        datas.clear();
        datas.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ISearchBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder sVh;

        View convertView1 = convertView;
        // A fresh row is inflated and its TextView cached in the tag; a recycled row gets the
        // holder back from the tag instead of searching the view again.
        if (convertView1 == null) {
            sVh = new SearchViewHolder();
            convertView1 = View.inflate(mContext, R.layout.uispesc_item_search_view, null);
            sVh.tv_name = convertView1.findViewById(R.id.tv_name);
            convertView1.setTag(sVh);
        } else {
            sVh = (SearchViewHolder) convertView1.getTag();
        }
        ISearchBean bean = datas.get(position);
        if (bean != null) {
            sVh.tv_name.setText(bean.getShowName());
        } else {
            sVh.tv_name.setText("");
        }
        return convertView1;
    }

    static class SearchViewHolder {
        TextView tv_name;
    }
}
