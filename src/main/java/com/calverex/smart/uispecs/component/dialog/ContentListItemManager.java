/*
 * Shows the ListItemBean entries of a ContentTypeListItem as a vertical list of rows, each with an
 * icon, a title and a trailing arrow. A tap hands the whole bean of that row to the listener,
 * which is cast to OnListItemClickListener. Disabled entries are dimmed and show a grey icon
 * instead of the arrow. getData returns the bean's current object, which nothing in this class
 * changes.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.IconView;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeListItem;

/**
 * @des item 点击管理测回
 */
public class ContentListItemManager extends IContentManager {

    private IDialogListener mListener;
    private ListItemAdapter mAdapter;
    private ContentTypeListItem mContentTypeListItem;

    public ContentListItemManager(Context context, ContentTypeListItem bean, IDialogListener listener) {
        super(context, R.layout.uispecs_layout_family_dialog_content_list_item, null);
        mContentTypeListItem = bean;
        mListener = listener;

        mAdapter = new ListItemAdapter();
        // The cast requires the root view of the inflated layout to be the RecyclerView itself. No
        // child lookup is done.
        RecyclerView recyclerView = (RecyclerView) mContentView;
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityWeakReference.get()));
    }

    @Override
    public Object getData() {
        return mContentTypeListItem.getCurrentObject();
    }

    public class ListItemAdapter extends RecyclerView.Adapter<ListItemViewHolder> {
        @Override
        public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListItemViewHolder(View.inflate(activityWeakReference.get(),
                    R.layout.uispecs_item_family_dailog_content_list_item, null));
        }

        @Override
        public void onBindViewHolder(ListItemViewHolder holder, final int position) {
            // Position indexes the bean list, and the item count is that list's size, so each
            // bound position exists.
            final ContentTypeListItem.ListItemBean listItemBean = mContentTypeListItem.getListItemBeans().get(position);
            Uri imageUri = listItemBean.getImage();
            String title = listItemBean.getTitle();

            holder.simpleDraweeView.setImageURI(imageUri);
            holder.tv_title.setText(title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a null check guards the cast, so any non-null listener must implement
                    // OnListItemClickListener. It receives the bean itself, not the position.
                    if (null != mListener) {
                        ((OnListItemClickListener) mListener).onItemClick(listItemBean);
                    }
                }
            });

            // Disabled rows keep their click listener. They are only drawn at 60% opacity, with
            // the grey icon shown and the arrow hidden.
            if (listItemBean.isDisabled()) {
                holder.itemView.setAlpha(0.6f);
                holder.iv_grey_icon.setVisibility(View.VISIBLE);
                holder.iv_arrow.setVisibility(View.GONE);
            } else {
                // Both states set every property because holders are recycled. Without this, a row
                // bound after a disabled one would stay dimmed.
                holder.itemView.setAlpha(1f);
                holder.iv_grey_icon.setVisibility(View.GONE);
                holder.iv_arrow.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mContentTypeListItem.getListItemBeans().size();
        }
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView tv_title;
        ImageView iv_arrow;
        IconView iv_grey_icon;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.sdv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            iv_grey_icon = itemView.findViewById(R.id.iv_grey_icon);
        }
    }
}
