/*
 * RecyclerView adapter that shows each ISearchBean's display name and reports row clicks to a
 * ListOnItemClickListener. setDatas copies the list and rebinds everything; click handlers are
 * attached in onBindViewHolder only while a listener is set, so the listener should be registered
 * before rows are bound.
 */
package com.calverex.smart.uispecs.component.searchview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;

import java.util.ArrayList;
import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.SearchViewHolder> {

    private Context mContext;
    private List<ISearchBean> datas = new ArrayList<>();
    private ListOnItemClickListener mOnItemClickListener;

    public SearchViewAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<ISearchBean> mList) {
        datas.clear();
        datas.addAll(mList);
        // Rebinds every row, which also attaches click handlers if a listener was set since the
        // last bind.
        notifyDataSetChanged();
    }


    @Override
    public SearchViewAdapter.SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        SearchViewHolder searchViewHolder = new SearchViewHolder(View.inflate(mContext, R.layout.uispesc_item_search_view, null));
        return searchViewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchViewAdapter.SearchViewHolder holder, int position) {
        ISearchBean bean = datas.get(position);
        if (bean != null) {
            holder.tv_name.setText(bean.getShowName());
        } else {
            holder.tv_name.setText("");
        }
        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked row's background is reset to the normal drawable before the
                    // callback.
                    holder.itemView.setBackgroundResource(R.drawable.uispecs_shape_search_item_bg_normal);
                    // Read at click time rather than captured at bind, so the reported position
                    // reflects any moves since binding.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public SearchViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

    public void setListOnItemClickListener(ListOnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface ListOnItemClickListener {
        void onItemClick(View view, int position);
    }

}
