package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of doorbell ring receivers.
 */
public class DoorBellRecyclerView extends RecyclerView {

    public DoorBellRecyclerView(Context context) {
        super(context);
    }

    public DoorBellRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
