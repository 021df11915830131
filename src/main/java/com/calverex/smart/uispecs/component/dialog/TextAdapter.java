/*
 * Shows an array of strings as clickable text rows and reports the tapped index to one ItemClick
 * listener. The three constructors chain together, adding an optional text color resource and a
 * flag that gives the first row a top-corner background. Each bind hides the divider on row 0 and
 * sets the text, the color and a per-row content description. It also registers a click handler
 * through ViewUtil.preventRepeatedClick that forwards the position when a listener is present.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.ViewUtil;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    private String[] items;
    private Context mContext;
    private ItemClick itemClick;
    /**
     * Color resource id, left at 0 by the two-argument constructor; 0 or any negative value falls
     * back to R.color.uispecs_text_color_title.
     */
    private int textColor;
    private boolean isFirstItemTopCorner = false;

    static class TextViewHolder extends RecyclerView.ViewHolder{

        private TextView mtv;
        private View mDivider;

        public TextViewHolder(View itemView) {
            super(itemView);
            mtv = itemView.findViewById(R.id.tv);
            mDivider = itemView.findViewById(R.id.divider);
        }
    }

    public interface ItemClick{
        void onItemClick(int position);
    }

    public TextAdapter(String[] items, Context mContext) {
        // Cloned, so the caller's array can change afterwards without affecting the rows.
        this.items = items.clone();
        this.mContext = mContext;
    }

    public TextAdapter(String[] items, Context mContext, int textColor) {
        this(items, mContext);
        this.textColor = textColor;
    }

    public TextAdapter(String[] items, Context mContext, int textColor, boolean isFirstItemTopCorner) {
        this(items, mContext,textColor);
        this.isFirstItemTopCorner = isFirstItemTopCorner;
    }

    /**
     * The click handler reads this field at click time, so it can be set before or after binding;
     * while it is null, taps are ignored.
     */
    public void setListener(ItemClick itemClick){
        this.itemClick = itemClick;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.uipsecs_item_family_dialog_content_text, null);
        TextViewHolder mTextViewHolder = new TextViewHolder(view);
        return mTextViewHolder;
    }

    @Override
    public void onBindViewHolder(final TextViewHolder holder, final int adapterPosition) {
        // Only position 0 hides its divider and, when the flag is set, takes the top-corner
        // background.
        if (adapterPosition == 0) {
            holder.mDivider.setVisibility(View.INVISIBLE);
            if (isFirstItemTopCorner) {
                holder.mtv.setBackgroundResource(R.drawable.uispecs_dialog_select_top_corner_bg);
            }
        }
        holder.mtv.setText(items[adapterPosition]);
        // textColor is passed to getColor as a resource id, not as a color value; for example, 0
        // resolves R.color.uispecs_text_color_title.
        holder.mtv.setTextColor(mContext.getResources().getColor(textColor <= 0 ? R.color.uispecs_text_color_title : textColor));
        // Builds a label such as "<auto_test_dialog_confirm text>_3" for row 3, so each row gets a
        // distinct description.
        holder.mtv.setContentDescription(mContext.getString(R.string.auto_test_dialog_confirm) + "_" + adapterPosition);
        // The listener is registered through ViewUtil.preventRepeatedClick rather than set
        // directly on the view.
        ViewUtil.preventRepeatedClick(holder.mtv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClick != null){
                    itemClick.onItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
