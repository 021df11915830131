/*
 * Lists rows in a vertical list, each with an icon and a title taken from the same index of two
 * arrays in a ContentTypeItemClickBean. A tap on a row passes that row's position to the listener,
 * but only when the listener is a FamilyDialogUtils.ItemClickListener. With any other
 * IDialogListener, or with null, taps do nothing.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeItemClickBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * @des item 点击管理测回
 */
public class ContentItemClickManger extends IContentManager {
    private RecyclerView mRv;
    private ItemClickAdapter adapter;
    private ContentTypeItemClickBean bean;
    private IDialogListener listener;


    public ContentItemClickManger(Context context, ContentTypeItemClickBean bean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_list, null);
        this.bean = bean;
        this.listener = listener;
        initView();
    }


    private void initView() {
        mRv = mContentView.findViewById(R.id.rv_text);
        mRv.setLayoutManager(new LinearLayoutManager(activityWeakReference.get()));
        adapter = new ItemClickAdapter();
        mRv.setAdapter(adapter);
    }

    class ItemClickAdapter extends RecyclerView.Adapter<ItemClickViewHolder> {


        @Override
        public ItemClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemClickViewHolder(View.inflate(activityWeakReference.get(),
                    R.layout.uipsecs_item_family_dialog_content_item_click, null));
        }

        @Override
        public void onBindViewHolder(ItemClickViewHolder holder, final int position) {
            // Both arrays are read at the same position, but the item count comes from the image
            // array alone, so the title array needs at least as many entries.
            holder.sdvIcon.setImageURI(bean.getImageUri()[position]);
            holder.tvTitle.setText(bean.getTitles()[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // instanceof is also false for null, so a missing listener needs no separate
                    // check. The position passed on is the one captured at bind time.
                    if (listener instanceof FamilyDialogUtils.ItemClickListener) {
                        ((FamilyDialogUtils.ItemClickListener) listener).onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Only the image array sets the row count. Extra titles are never shown.
            return bean.getImageUri().length;
        }
    }

    class ItemClickViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvIcon;
        private TextView tvTitle;

        public ItemClickViewHolder(View itemView) {
            super(itemView);
            sdvIcon = itemView.findViewById(R.id.sdv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

    }
}
