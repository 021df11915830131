/*
 * Shows a list of labels with check boxes in a vertical list and lets the user switch any number
 * of them on or off. The checked flags live in one boolean array shared by the manager and its
 * adapter. Row taps flip entries in that array and rebind the row, and getData returns the same
 * array, one flag per label in label order.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;

/**
 * @des 多选内容管理类
 */
public class ContentMultiChoiceManger extends IContentManager {
    private RecyclerView mRv;
    private String[] items;
    private boolean[] checkedItems;

    private ContentMultiChoiceAdapter adapter;

    public ContentMultiChoiceManger(Context context, String[] items, boolean[] checkedItems) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_list, null);
        // Both arrays are copied, so toggles never change the caller's arrays, and the result has
        // to be read back through getData.
        this.items = items.clone();
        this.checkedItems = checkedItems.clone();
        initView();

    }

    private void initView() {

        mRv = mContentView.findViewById(R.id.rv_text);
        mRv.setLayoutManager(new LinearLayoutManager(activityWeakReference.get()));
        adapter = new ContentMultiChoiceAdapter(items, checkedItems, activityWeakReference.get());
        mRv.setAdapter(adapter);

    }

    /**
     * Reuses the single-choice manager's view holder and row layout, so both lists look the same.
     */
    static class ContentMultiChoiceAdapter extends RecyclerView.Adapter<ContentSingleChoiceManger.ContentChoiceViewHolder> {
        private String[] items;
        private boolean[] checkItems;
        private Context mContext;

        public boolean[] getCheckItems() {
            return checkItems;
        }

        public ContentMultiChoiceAdapter(String[] items, boolean[] checkItems, Context context) {
            this.items = items;
            this.checkItems = checkItems;
            mContext = context;
        }

        @Override
        public ContentSingleChoiceManger.ContentChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContentSingleChoiceManger.ContentChoiceViewHolder(View.inflate(mContext, R.layout.uipsecs_item_family_dialog_content_single_choice, null));
        }

        @Override
        public void onBindViewHolder(final ContentSingleChoiceManger.ContentChoiceViewHolder holder, final int adapterPosition) {
            // The box is made non-clickable so taps go to the row listener, which flips the stored
            // flag. The box only mirrors the array when the row rebinds.
            holder.mCheckBox.setClickable(false);
            holder.mTv.setText(items[adapterPosition]);
            if (checkItems[adapterPosition]) {
                holder.mCheckBox.setChecked(true, false);
                // Checked rows use the title text colour, and unchecked rows use the description
                // colour.
                holder.mTv.setTextColor(mContext.getResources().getColor(R.color.uispecs_text_color_title));

            } else {
                holder.mCheckBox.setChecked(false, false);
                holder.mTv.setTextColor(mContext.getResources().getColor(R.color.uispecs_text_color_desc));
            }
            holder.mRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with flags {false, true, false}, tapping row 0 gives {true, true,
                    // false}, and only row 0 is rebound.
                    if (checkItems[adapterPosition]) {
                        checkItems[adapterPosition] = false;
                    } else {
                        checkItems[adapterPosition] = true;
                    }
                    notifyItemChanged(adapterPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }

    @Override
    public Object getData() {
        // Returns the adapter's live array, not a copy, so later taps still change what the caller
        // holds.
        return adapter.getCheckItems();
    }
}
