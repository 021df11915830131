/*
 * A base adapter that holds a list of data items and a cache of view holders for a flow-style
 * container. The container registers through setOnAdapterDataChanged; getView creates a holder the
 * first time a position is requested, hands its view to the container through addView and returns
 * the cached holder after that. onBindViewHolder pushes an item into its holder, which stores the
 * item as the view's tag, and one shared click listener reads that tag back for the item click
 * listener. updateData replaces the list and triggers onChange.
 */
package com.calverex.smart.uispecs.component.flowLayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowAdapter<VH extends FlowAdapter.ViewHolder, T> {
    /**
     * A value of -1 means not yet computed; setParentWidth fills it from getItemAdjust on its
     * first call only.
     */
    protected int mItemAdjust = -1;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The tag is set in ViewHolder.update, so this is the item last bound to the view,
                // or null if none was bound.
                mOnItemClickListener.onItemClick(v, v.getTag());
            }
        }
    };

    /**
     * 缓存View
     */
    private List<VH> mViewHolderCache = new ArrayList<>();
    private OnAdapterDataChanged mOnAdapterDataChanged;

    /**
     * 数据对象
     */
    protected List<T> mDataList = new ArrayList<>();
    private OnSceneItemClickListener mOnItemClickListener;

    public FlowAdapter() {
    }


    public void setParentWidth(int parentWidth) {
        if (mItemAdjust == -1) mItemAdjust = getItemAdjust();
    }

    public void setOnItemClickListener(OnSceneItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void onBindViewHolder(VH holder, int position) {
        holder.update(mDataList.get(position));
    }

    /**
     * * 更新数据{@code data}
     * 并回调{@link #notifyDataSetChanged()}
     * {@code updateData(List<T> data)}方法
     * demo{@code List<T> data = new ArrayList<T>();
     * Collections.addAll(data,new T[]{...,...,...,...,});
     * updateData(data);
     *
     * @param data 数据
     */
    public void updateData(List<T> data) {
        mDataList.clear();
        // Item references are copied into the adapter's own list; a null argument throws after the
        // old items have been cleared.
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public ViewHolder getView(ViewGroup container, int position) {
        // Holders are appended in creation order, so the cache index matches the position only
        // when positions are first requested in ascending order starting at 0.
        if (!mViewHolderCache.isEmpty() && position < mViewHolderCache.size()) {
            return mViewHolderCache.get(position);
        }

        VH viewHolder = onCreateViewHolder(container);
        // setOnAdapterDataChanged must have been called before any holder is created, or this call
        // throws.
        mOnAdapterDataChanged.addView(viewHolder.itemView);
        mViewHolderCache.add(viewHolder);
        // All holders share the same listener, which tells items apart by the view tag.
        viewHolder.itemView.setOnClickListener(mOnClickListener);
        return viewHolder;
    }

    public abstract VH onCreateViewHolder(ViewGroup container);

    /**
     * @return 获取item个数
     */
    public int getCount() {
        return mDataList.size();
    }

    public int getCacheViewCount() {
        return mViewHolderCache.size();
    }

    protected abstract int getItemAdjust();

    public void notifyDataSetChanged() {
        if (null != mOnAdapterDataChanged) {
            mOnAdapterDataChanged.onChange();
        }
    }

    public void setOnAdapterDataChanged(OnAdapterDataChanged listener) {
        mOnAdapterDataChanged = listener;
    }

    /**
     * 对应数据的viewholder
     */
    public abstract static class ViewHolder<T> {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public void update(T dataBean) {
            // The tag is set before updateUI so that a click always reports the data that is
            // currently shown.
            itemView.setTag(dataBean);
            updateUI(dataBean);
        }

        protected abstract void updateUI(T dataBean);
    }

    public interface OnAdapterDataChanged {
        void onChange();

        void addView(View childAt);
    }

    public interface OnSceneItemClickListener {
        /**
         * 用于响应 {@link FlowAdapter.ViewHolder#itemView}
         * 去发送点击事件,其参数为{@code v.getTag}
         * 去确定put数据
         *
         * @param v        被点击的view
         * @param dataBean might be {@code null}
         */
        void onItemClick(View v, Object dataBean);
    }
}
