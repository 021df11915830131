/*
 * Shows the image URIs from a ContentTypeChooseImageBean as a six-column grid of icons and lets
 * the user pick one. The bean holds the shared state. Its current object marks the selected icon,
 * each tap writes the tapped URI into it, and the whole grid then rebinds so only that cell shows
 * its cover. getData returns the current object, so callers read the user's pick from the bean.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

/**
 * @des 选择icon管理类
 */
public class ContentChooseIconManager extends IContentManager {
    private RecyclerView rv;
    private ContentTypeChooseImageBean bean;
    private ChooseIconAdapter adapter;


    /**
     * The bean must be stored before initView runs, because the adapter attached there reads it
     * for every count and bind.
     */
    public ContentChooseIconManager(Context context, ContentTypeChooseImageBean bean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv, null);
        this.bean = bean;
        initView();
    }

    private void initView() {
        rv = mContentView.findViewById(R.id.rl_rv);
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(), 6));
        adapter = new ChooseIconAdapter();
        rv.setAdapter(adapter);
    }

    static class ChooseIconViewHolder extends RecyclerView.ViewHolder {
        private View viewCover;
        private SimpleDraweeView sdvDevice;


        public ChooseIconViewHolder(View itemView) {
            super(itemView);
            viewCover = itemView.findViewById(R.id.view_cover);
            sdvDevice = itemView.findViewById(R.id.sdv_device);
        }
    }

    class ChooseIconAdapter extends RecyclerView.Adapter<ChooseIconViewHolder> {

        @Override
        public ChooseIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChooseIconViewHolder(View.inflate(activityWeakReference.get(),
                    R.layout.uipsecs_item_family_dialog_content_choose_icon, null));
        }

        @Override
        public void onBindViewHolder(ChooseIconViewHolder holder, final int position) {
            // The position indexes straight into the URI array, and that array's length is also
            // the item count, so every bound position is in range.
            final String url = bean.getImageUris()[position];
            holder.sdvDevice.setImageURI(url);

            // Both branches set the filter because a recycled holder may still carry the tint from
            // an earlier bind.
            if (bean.isNeedColorFilter()) {
                holder.sdvDevice.setColorFilter(activityWeakReference.get().getResources().getColor(R.color.thing_theme_color_b4_n3), PorterDuff.Mode.SRC_IN);
            } else {
                holder.sdvDevice.setColorFilter(0);
            }
            // The selection is compared as text. String.valueOf turns a null current object into
            // "null", so when nothing is chosen no real URI matches and no cover shows.
            if (TextUtils.equals(url, String.valueOf(bean.getCurrentObject()))) {
                holder.viewCover.setVisibility(View.VISIBLE);
            } else {
                holder.viewCover.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap always selects, and tapping the selected icon again keeps it selected.
                    // A full refresh is needed so the cover on the previous selection hides as
                    // well.
                    bean.setCurrentObject(url);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bean.getImageUris().length;
        }
    }

    @Override
    public Object getData() {
        return bean.getCurrentObject();
    }
}
