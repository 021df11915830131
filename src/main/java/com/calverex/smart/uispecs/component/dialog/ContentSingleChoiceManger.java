/*
 * Shows a list of text options with check boxes where only one can be checked, and notifies the
 * dialog listener on each change. The constructor inflates the list layout through the superclass,
 * then builds the adapter from the bean's items and its initial choice. A tap updates the
 * adapter's flags, refreshes the list, writes the choice back to the bean and then calls the
 * listener. getData returns the adapter's index, while getChooseIndex reads the bean's.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.uispecs.component.util.ViewUtil;

/**
 *
 * 单选
 *
 */
public class ContentSingleChoiceManger extends IContentManager {

    private RecyclerView mRv;
    private ContentTypeSingleChooseBean mBean;
    protected ContentSingleChoiceAdapter adapter;
    /**
     * May be null. Only the three listener types tested in the click handler get a callback; a
     * listener of any other type is not called.
     */
    private IDialogListener mListener;

    static class ContentChoiceViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mRl;
        public TextView mTv;
        public CheckBoxWithAnim mCheckBox;

        public ContentChoiceViewHolder(View itemView) {
            super(itemView);
            mRl = itemView.findViewById(R.id.rl);
            mTv = itemView.findViewById(R.id.tv);
            mCheckBox = itemView.findViewById(R.id.checkbox);
        }
    }

    public ContentSingleChoiceManger(Context context, ContentTypeSingleChooseBean bean, IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_list,null);
        this.mBean = bean;
        this.mListener = listener;
        initView();
    }

    private void initView(){

        mRv = mContentView.findViewById(R.id.rv_text);
        mRv.setLayoutManager(new LinearLayoutManager(activityWeakReference.get()));
        adapter = new ContentSingleChoiceAdapter(mBean.getItems(),mBean.getChooseItem(),activityWeakReference.get());
        mRv.setAdapter(adapter);

    }


    @Override
    public Object getData() {
        return adapter.getCheckItem();
    }

    public class ContentSingleChoiceAdapter extends RecyclerView.Adapter<ContentChoiceViewHolder>{

        private Context mContext;
        private String[] items;
        /**
         * One flag per item, kept in step with checkItem so each bind only reads the flag for its
         * own row.
         */
        private boolean[] checkItems;
        private int checkItem;

        public ContentSingleChoiceAdapter(String[] items, int curItem, Context context) {
            this.items = items;
            // Allocated before setCheckItem, because setCheckItem writes into it.
            this.checkItems = new boolean[items.length];
            setCheckItem(curItem);
            this.mContext = context;
        }

        /**
         * Sets exactly one flag when the index is in range. A negative or too large index leaves
         * every row unchecked.
         */
        public void setCheckItem(int checkItem) {
            this.checkItem = checkItem;
            for (int i = 0; i < items.length; i++) {
                checkItems[i] = i == checkItem ? true : false;
            }
        }

        public int getCheckItem() {
            return checkItem;
        }

        @Override
        public ContentChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContentChoiceViewHolder(View.inflate(mContext, R.layout.uipsecs_item_family_dialog_content_single_choice,null));
        }

        @Override
        public void onBindViewHolder(@NonNull final ContentChoiceViewHolder holder, final int position) {
            // Each bind first resets the check box and the text color, because holders are
            // recycled; then only the row whose flag is set is checked. Taps reach the row layout,
            // not the check box.
            holder.mCheckBox.setClickable(false);
            holder.mTv.setText(items[position]);
            holder.mCheckBox.setChecked(false,false);
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.uispecs_text_color_title));
            if (checkItems[position]) {
                holder.mCheckBox.setChecked(true,false);
            }
            ViewUtil.preventRepeatedClick(holder.mRl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap on the row already checked and any index outside the flag
                    // array. A negative checkItem passes this test and means there is no old row
                    // to clear.
                    if (checkItems.length <= checkItem || checkItem == position || checkItems.length <= position) {
                        return;
                    }
                    if(checkItem >= 0) {
                        checkItems[checkItem] = false;
                    }
                    checkItems[position] = true;

                    notifyDataSetChanged();
                    checkItem = position;
                 
                    mBean.setChooseItem(checkItem);
                    // The bean's current object holds the index only when it differs from
                    // getFirst(). For example, with getFirst() equal to 2, tapping row 2 stores
                    // null and tapping row 3 stores 3.
                    if(mBean.getFirst() != (int)getData()){
                        mBean.setCurrentObject(getData());
                    }else {
                        mBean.setCurrentObject(null);
                    }
                    // Callbacks run after the bean is updated, so a listener that reads the bean
                    // sees the new choice. ConfirmReturnListener also receives the bean's page
                    // position.
                    if(mListener != null){
                        if(mListener instanceof FamilyDialogUtils.ConfirmReturnListener){
                            ((FamilyDialogUtils.ConfirmReturnListener)mListener).onStop(mBean.getPosition(), getData());
                        }else if(mListener instanceof FamilyDialogUtils.SingleChooseConfirmAndCancelListener){
                            ((FamilyDialogUtils.SingleChooseConfirmAndCancelListener)mListener).onChoose(getData());
                        }else if(mListener instanceof BooleanConfirmAndCancelListener){
                            ((BooleanConfirmAndCancelListener)mListener).onConfirm(getData());
                        }
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return items.length;
        }
    }

    /**
     * Reads the bean, which the click handler sets to the same index as the adapter on every
     * accepted tap.
     */
    public int getChooseIndex(){
        return mBean.getChooseItem();
    }
}
