/*
 * Reports a RecyclerView's scroll state only for scrolls that follow a finger drag; it works only
 * when added both as the list's scroll listener and as its touch listener.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CloudRecyclerScrollListener extends RecyclerView.OnScrollListener implements View.OnTouchListener {
    private ScrollStateListener listener;
    private boolean touched;

    public CloudRecyclerScrollListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // While a drag is pending, any non-idle state reports 0, and reaching idle reports 1 and
        // ends the drag, so scrolls with no preceding move, such as programmatic ones, go
        // unreported.
        if(touched){
            if(newState==RecyclerView.SCROLL_STATE_IDLE){
                if(listener!=null)listener.onScrollState(1);
                touched = false;
            }else{
                if(listener!=null)listener.onScrollState(0);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            touched = true;
        }
        return false;
    }

    public interface ScrollStateListener{
        void onScrollState(int newState);
    }
}
