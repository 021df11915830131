/*
 * Builds a horizontal bar of equally weighted tab items, each inflated from an item layout with an
 * icon and given a fixed id chosen by its position. addItemValue appends items in order.
 * replaceItem later swaps the view at a slot for a freshly inflated one with a new id and click
 * listener. Slot 2 uses a separate center layout.
 */
package com.calverex.smart.camera.uiview.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.smart.ipc.camera.ui.R;

public class TabView extends LinearLayout {
    private LayoutInflater mInflater;
    /**
     * Ids by slot position. addItemValue indexes this array, so its index must be 0 to 4 or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private final static int[] mViewIdArray = new int[]{R.id.camera_tab_mute,R.id.camera_tab_snapshot,R.id.camera_tab_speak,R.id.camera_tab_record,R.id.camera_tab_more};
    public TabView(Context context) {
        super(context);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Shared by all three constructors, so the inflater exists before any item is added.
     */
    private void init(Context context){
        setOrientation(HORIZONTAL);
        mInflater = LayoutInflater.from(context);
        setBackgroundResource(R.color.camera_tab_bg2);
    }

    /**
     * Always appends at the end; index only picks the id, so callers must add items in slot order
     * for ids and positions to match.
     */
    public View addItemValue(int index, int iconResId){
        // Inflated with a null parent, so the item root's XML layout params are dropped; the
        // params are set explicitly below.
        View itemTabView =  mInflater.inflate(R.layout.camera_newui_item_tab_view, null);
        ImageView ivView = itemTabView.findViewById(R.id.camera_tab_iv_icon);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 on every item with wrap_content width splits the bar's leftover width equally
        // among the items.
        params.weight = 1.0f;
        itemTabView.setLayoutParams(params);
        if(ivView != null){
            ivView.setImageResource(iconResId);
        }
        itemTabView.setId(mViewIdArray[index]);
        addView(itemTabView);
        return itemTabView;

    }
    /**
     * index must name an existing child, or removeViewAt fails. Unlike addItemValue, the id comes
     * from the caller and a click listener is attached here.
     */
    public void replaceItem(int index, int iconResId,int newId, OnClickListener onClickListener){
        View itemCenterTabView = null;
        // the middle slot uses the center tab layout
        if(index == 2) {
             itemCenterTabView = mInflater.inflate(R.layout.camera_newui_item_center_tab_view, null);
            ImageView ivIcon = itemCenterTabView.findViewById(R.id.camera_tab_iv_icon);
            ivIcon.setImageResource(iconResId);
        }else{
             itemCenterTabView =  mInflater.inflate(R.layout.camera_newui_item_tab_view, null);
            ImageView ivView = itemCenterTabView.findViewById(R.id.camera_tab_iv_icon);
            ivView.setImageResource(iconResId);
        }
        itemCenterTabView.setId(newId);
        itemCenterTabView.setOnClickListener(onClickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        itemCenterTabView.setLayoutParams(params);


        // Removing and then adding at the same index keeps the new view in the old slot. For
        // example, replacing index 2 leaves it third of five.
        removeViewAt(index);
        addView(itemCenterTabView,index);
    }
}
