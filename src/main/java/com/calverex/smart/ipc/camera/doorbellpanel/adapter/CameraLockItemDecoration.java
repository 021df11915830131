/*
 * Adds horizontal spacing around camera lock items. When a nonzero width is given, each item gets
 * a left inset that centres an item of that width on the display. With width 0, the first item
 * gets a leading gap and every item gets a trailing gap; both gaps are read from dimension
 * resources.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.ui.R;

public class CameraLockItemDecoration extends RecyclerView.ItemDecoration {
 private int itemSpace;
 private int itemBeginSpace;
 private int itemWidth;
    public CameraLockItemDecoration(Context context) {
       this(context, 0);
    }

    public CameraLockItemDecoration(Context context, int width) {
        Resources resources = context.getResources();
        itemBeginSpace = resources.getDimensionPixelSize(R.dimen.thing_dp_61);
        itemSpace = resources.getDimensionPixelSize(R.dimen.thing_dp_24);
        itemWidth = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (itemWidth != 0) {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The remaining display width is split evenly. For example, a 1080-pixel display and a
            // 600-pixel item give a left inset of 240.
            outRect.left = (width - itemWidth) / 2;
        } else {
            int position = parent.getChildAdapterPosition(view);
            // Only the adapter's first item gets the begin space. Every item, including the first,
            // gets itemSpace on its right.
            if (position == 0) {
                outRect.left = itemBeginSpace;
            }
            outRect.right = itemSpace;
        }
    }
}
