/*
 * Shows the bean's color strings as a four-column grid of swatches and keeps the tapped color as
 * the bean's current object, which getData returns. The constructor inflates the layout through
 * the superclass, then initView attaches a grid layout, a row-spacing decoration and the adapter.
 * The adapter reads the bean directly on every bind. A tap changes the selection by rewriting the
 * bean and refreshing the whole list.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;
import com.calverex.smart.uispecs.component.util.Utils;

/**
 * 内容类型
 * 调色板内容管理者
 *
 */
public class ContentPaletteManager extends IContentManager {

    private RecyclerView rv;
    /**
     * The adapter shares this bean, reading its colors and current object on each bind and writing
     * the current object on tap, so the bean, not the adapter, holds the selection.
     */
    private ContentTypePaletteBean bean;

    private PaletteAdapter adapter;

    static class ItemDecoration extends RecyclerView.ItemDecoration{
        private int spanCount;
        private int spacing;

        public ItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Positions at or past spanCount lie below the first row and get spacing above them.
            // With 4 columns, items 0 to 3 get no top offset and item 4 onward does, so the
            // spacing only separates rows.
            if (parent.getChildAdapterPosition(view) >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder>{

        @Override
        public PaletteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PaletteViewHolder(View.inflate(activityWeakReference.get(), R.layout.uipsecs_item_family_dialog_content_palette,null));
        }



        @Override
        public void onBindViewHolder(@NonNull PaletteViewHolder holder, final int position) {
            int color;
            // Colors may be stored with or without a leading '#': "FF8800" is parsed as "#FF8800",
            // while "#FF8800" is parsed as it is.
            if (!bean.getColors()[position].contains("#")){
               color = Color.parseColor("#"+bean.getColors()[position]);
            }else{
               color = Color.parseColor(bean.getColors()[position]);
            }
            holder.ivFill.setColorFilter(color);

            // The comparison uses the raw stored string, so the current object must match the
            // entry exactly, including whether it has a '#'. A null current object becomes "null"
            // here and matches no color entry.
            if (TextUtils.equals(bean.getColors()[position],String.valueOf(bean.getCurrentObject()))){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                // Marks the selected swatch with a 2 dp oval outline in its own color. Other rows
                // are set invisible, which also removes the ring from recycled holders.
                drawable.setStroke(Utils.convertDpToPixel(activityWeakReference.get(),2),color);
                holder.ivStroke.setImageDrawable(drawable);
                holder.ivStroke.setVisibility(View.VISIBLE);
            }else{
                holder.ivStroke.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the raw string, not the parsed int, and rebinds every row so the old
                    // ring disappears and the new one is drawn.
                    bean.setCurrentObject(bean.getColors()[position]);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bean.getColors().length;
        }



        class PaletteViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivStroke;
            private ImageView ivFill;

            public PaletteViewHolder(View itemView) {
                super(itemView);
                ivStroke = itemView.findViewById(R.id.iv_stroke);
                ivFill = itemView.findViewById(R.id.iv_fill);
            }
        }
    }

    public ContentPaletteManager(Context mContext, ContentTypePaletteBean bean) {
        super(mContext, R.layout.uipsecs_layout_family_dialog_content_rv_center, null);
        this.bean = bean;
        initView();
    }

    private void initView(){
        rv = mContentView.findViewById(R.id.rl_rv);
        rv.setLayoutManager(new GridLayoutManager(activityWeakReference.get(),4));
        // Passes the same 4 as the grid's column count so the decoration's first-row test lines up
        // with the grid, and puts 28 dp between rows.
        rv.addItemDecoration(new ItemDecoration(4, Utils.convertDpToPixel(activityWeakReference.get(),28)));

        adapter = new PaletteAdapter();
        rv.setAdapter(adapter);
    }

    /**
     * Returns the raw color string last tapped, or whatever current object the bean held if no
     * swatch was tapped.
     */
    @Override
    public Object getData() {
        return bean.getCurrentObject();
    }
}
