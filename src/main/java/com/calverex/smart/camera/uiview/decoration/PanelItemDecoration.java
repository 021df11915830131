/*
 * Supplies each grid item's divider lines. Every line uses the whiteThree colour at width 1 with
 * no insets, and the divider shape depends only on the item's position and the column count.
 */
package com.calverex.smart.camera.uiview.decoration;

import android.content.Context;

import com.calverex.smart.ipc.camera.ui.R;

public class PanelItemDecoration extends Y_DividerItemDecoration {
    private Context mContext;
    private final int mColumnCount;
    private static final int SWIDTH=1;

    public PanelItemDecoration(Context context, int columnCount) {
        super(context);
        this.mContext=context;
        this.mColumnCount =columnCount;
    }

    @Override
    public Y_Divider getDivider(int itemPosition, int itemCount) {
        Y_Divider divider;
        // This is the 1-based row number. With 3 columns, position 4 gives 4/3+1 = 2, and position
        // 0 gives row 1. A column count of 0 throws ArithmeticException.
        int i=itemPosition/mColumnCount +1;
        int color=mContext.getResources().getColor(R.color.whiteThree);

        // Rows where row % columns == 1 also get top and bottom lines. With 3 columns that is rows
        // 1, 4 and 7. With 1 column, i%1 is always 0, so only right lines are drawn.
        if (i%mColumnCount ==1 )
            divider=new Y_DividerBuilder()
                .setRightSideLine(true,color,SWIDTH,0,0)
                .setTopSideLine(true,color,SWIDTH,0,0)
                .setBottomSideLine(true,color,SWIDTH,0,0).create();
        else
            divider=new Y_DividerBuilder()
                .setRightSideLine(true,color,SWIDTH,0,0).create();
        return divider;
    }
}
