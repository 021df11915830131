/*
 * Shows an array of strings as a vertical list of tappable text rows and turns a tap into a
 * confirm-or-stay decision. The four constructors all end in the last one, which copies the
 * strings and builds a TextAdapter with the colour and corner flag. When a row is tapped, its
 * position goes to the BooleanConfirmAndCancelListener, and the result decides whether the
 * inherited dialog is dismissed.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;

/**
 * @des 多行文本管理类
 */
public class ContentMultiTextManager extends IContentManager {
    private RecyclerView mRv;
    private String[] items;
    private int textColor;
    private BooleanConfirmAndCancelListener listener;
    private TextAdapter adapter;
    // 添加圆角
    private boolean isFirstItemTopCorner = false;

    public ContentMultiTextManager(Context context, String[] items,
                                   BooleanConfirmAndCancelListener listener) {
        // The shorter constructors fill in -1 for the text colour and false for the first-row
        // corner flag.
        this(context, items, -1, listener);
    }

    public ContentMultiTextManager(Context context, String[] items, boolean isFirstItemTopCorner,
                                   BooleanConfirmAndCancelListener listener) {
        this(context, items, -1, isFirstItemTopCorner, listener);
    }


    public ContentMultiTextManager(Context context, String[] items, int textColor,
                                   BooleanConfirmAndCancelListener listener) {
        this(context, items, textColor, false, listener);
    }

    public ContentMultiTextManager(Context context, String[] items, int textColor, boolean isFirstItemTopCorner,
                                   BooleanConfirmAndCancelListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_list, null);
        // The strings are copied, so later changes to the caller's array do not reach the list.
        this.items = items.clone();
        this.listener = listener;
        this.textColor = textColor;
        this.isFirstItemTopCorner = isFirstItemTopCorner;
        initView();
    }

    private void initView() {

        mRv = mContentView.findViewById(R.id.rv_text);
        mRv.setLayoutManager(new LinearLayoutManager(activityWeakReference.get()));
        adapter = new TextAdapter(items, activityWeakReference.get(), textColor, isFirstItemTopCorner);
        mRv.setAdapter(adapter);
        adapter.setListener(new TextAdapter.ItemClick() {
            @Override
            public void onItemClick(int pos) {
                // With no listener, a tap counts as a confirm and dismisses the dialog. A listener
                // that returns false keeps the dialog open. The dialog is set to null after
                // dismissal, so a later tap cannot dismiss it again.
                boolean intercept = listener != null ? listener.onConfirm(pos) : true;
                if (intercept && mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }

            }
        });
    }
}
