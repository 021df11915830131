/*
 * Works like the icon chooser but uses a four-column grid with 13 dp above each cell and lets the
 * user clear the selection. Each bound cell shows either its front cover (selected) or its back
 * cover (not selected), chosen by comparing its URI with the bean's current object. A tap on the
 * selected image sets the current object to an empty string, and a tap on any other image sets it
 * to that URI. The grid then rebinds in full. getData returns the current object, and onDestroy
 * drops the activity reference.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.calverex.smart.uispecs.component.util.Utils;

/**
 * @des 选择图片内容管理类
 */
public class ContentChooseImageManager extends IContentManager {


    private RecyclerView rv;
    private ContentTypeChooseImageBean bean;
    private ChooseImageAdapter adapter;


    public ContentChooseImageManager(Context context, ContentTypeChooseImageBean bean) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_rv, null);
        this.bean = bean;
        initView();
    }

    private void initView() {
        rv = mContentView.findViewById(R.id.rl_rv);
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(), 4));
        // The spacing is given in dp and converted to pixels with the activity context, so the gap
        // follows screen density.
        rv.addItemDecoration(new ItemDecoration(Utils.convertDpToPixel(activityWeakReference.get(), 13.0F)));
        adapter = new ChooseImageAdapter();
        rv.setAdapter(adapter);
    }

    static class ChooseImageViewHolder extends RecyclerView.ViewHolder {
        private View viewCover;
        private SimpleDraweeView sdvDevice;
        private View viewCoverBack;

        public ChooseImageViewHolder(View itemView) {
            super(itemView);
            viewCover = itemView.findViewById(R.id.view_cover);
            sdvDevice = itemView.findViewById(R.id.sdv_device);
            viewCoverBack = itemView.findViewById(R.id.view_cover_back);
        }
    }

    class ChooseImageAdapter extends RecyclerView.Adapter<ChooseImageViewHolder> {

        @Override
        public ChooseImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChooseImageViewHolder(View.inflate(activityWeakReference.get(),
                    R.layout.uipsecs_item_family_dialog_content_choose_image, null));
        }

        @Override
        public void onBindViewHolder(ChooseImageViewHolder holder, final int position) {
            final String url = bean.getImageUris()[position];
            holder.sdvDevice.setImageURI(url);
            // Example: with URIs {a, b} and current object "b", cell a shows only its back cover
            // and cell b shows only its front cover.
            if (TextUtils.equals(url, String.valueOf(bean.getCurrentObject()))) {
                holder.viewCover.setVisibility(View.VISIBLE);
                holder.viewCoverBack.setVisibility(View.GONE);
            } else {
                // INVISIBLE, unlike GONE, keeps the front cover's space reserved in the cell
                // layout.
                holder.viewCover.setVisibility(View.INVISIBLE);
                holder.viewCoverBack.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is a toggle. A second tap on the selected image clears the choice to
                    // "", so after such a clear getData returns an empty string.
                    if (TextUtils.equals(url, String.valueOf(bean.getCurrentObject()))) {
                        bean.setCurrentObject("");
                    } else {
                        bean.setCurrentObject(url);
                    }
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

    @Override
    public View getContentView(Dialog dialog) {
        // The dialog argument is ignored, and the same prebuilt view is returned on every call.
        return mContentView;
    }

    @Override
    public void onDestroy() {
        // The null check turns a second onDestroy call into a no-op.
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = spacing;
        }
    }

}
