/*
 * Draws a GridListItem as a single row that holds a nested horizontal RecyclerView of its
 * ThirdControlBean entries. The delegate claims positions holding a GridListItem. On bind it reads
 * the item's sub-objects and theme id, and when there is at least one entry, the holder installs a
 * fresh horizontal LinearLayoutManager and a new GridItemAdapter over that list. Taps inside the
 * strip reach the same OnItemOperateListener the delegate was built with.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.GridListItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class GridListAdapterDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemOperateListener mOnItemOperateListener;
    /**
     * Shared by all holders of this delegate and overwritten on each bind, so it refers to the
     * adapter of the most recently bound row.
     */
    private GridItemAdapter itemAdapter;


    public GridListAdapterDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mOnItemOperateListener = onItemOperateListener;
    }

    @Override
    protected boolean isForViewType(List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof GridListItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_grid_layout, viewGroup, false), mOnItemOperateListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        ViewHolder mViewHoder = (ViewHolder) viewHolder;
        // The type is checked again before the cast, so a position holding anything else binds
        // nothing.
        if (items.get(position) instanceof GridListItem) {
            GridListItem item = (GridListItem) items.get(position);
            List<ThirdControlBean> datas = item.getSubObjects();
            // A null or empty entry list skips the update and leaves the holder's nested list as
            // it was.
            if (null == datas || 0 == datas.size()) {
                return;
            }
            mViewHoder.update(mContext, datas, item.getCurThemeId());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mLayout;
        OnItemOperateListener mListener;

        ViewHolder(View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mListener = onItemOperateListener;
            mLayout = itemView.findViewById(R.id.grid_layout);
        }

        public void update(final Context context, List<ThirdControlBean> datas, int curThemeId) {
            // Every bind creates a new manager and adapter, so the nested list is rebuilt from the
            // bound item's entries each time.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLayout.setLayoutManager(manager);
            itemAdapter = new GridItemAdapter(context, datas, mListener, curThemeId);
            mLayout.setAdapter(itemAdapter);
        }
    }
}
