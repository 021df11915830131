/*
 * Centers a chosen item in a RecyclerView during smooth scrolls and scales the scroll speed by how
 * many positions the jump spans. Callers use the four-argument smoothScrollToPosition, which
 * records the previous and target positions in static fields and then starts a
 * CenterSmoothScroller. If that scroller stops itself, the manager jumps straight to the target.
 * One second later, on the main thread, it retries a smooth scroll from the first visible item.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.L;

import java.lang.ref.WeakReference;

public class CenterLayoutManager extends LinearLayoutManager {
    private String TAG = "CenterLayoutManager";
    /**
     * Held weakly so the delayed retry can reach the list without keeping it alive; it is assigned
     * only once, from the first non-null RecyclerView passed in.
     */
    private WeakReference<RecyclerView> viewWeakReference;
    /**
     * Static, so every instance shares these last and target positions and the most recent call
     * wins.
     */
    static int lastPositon = 0;
    static int targetPosion = 0;
    private static final int CODE_DELAY_SCROLL = 1;

    /**
     * A CODE_DELAY_SCROLL message retries the centered scroll toward the stored target and is
     * skipped once the list has been collected.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            L.e(TAG,"handleDelayMessage");
            if(viewWeakReference!=null&&viewWeakReference.get()!=null){
                smoothScrollToPosition(viewWeakReference.get(), new RecyclerView.State(),findFirstVisibleItemPosition(),targetPosion);
            }
        }
    };
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
            int position) {
        if (recyclerView != null && viewWeakReference == null) {
            viewWeakReference = new WeakReference<>(recyclerView);
        }
        // The listener gets intercept true when the scroller aborts itself; the list then snaps to
        // the target and any pending retry is replaced by one due a second later.
        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext(), position,lastPositon,new ScrollListener() {
            @Override
            public void onStop(boolean intercept) {
                L.e(TAG,"smoothScrollToPosition intercept:"+intercept);
                if(intercept){

                    if(recyclerView!=null){
                        recyclerView.scrollToPosition(targetPosion);
                    }
                    if(handler!=null){
                        handler.removeMessages(CODE_DELAY_SCROLL);
                        handler.sendEmptyMessageDelayed(CODE_DELAY_SCROLL,1000);
                    }
                }
            }
        });
        scroller.setTargetPosition(position);
        L.i(TAG, "smoothScrollToPosition :" + position);
        startSmoothScroll(scroller);
    }
    public int smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,int lastpositon,
            int position) {
        // Stored before delegating because the three-argument overload reads lastPositon when it
        // builds the scroller.
        lastPositon = lastpositon;
        targetPosion = position;
        // Dropping the pending message first keeps an older retry from firing after this newer
        // request.
        if(handler!=null){
            handler.removeMessages(CODE_DELAY_SCROLL);
        }
        smoothScrollToPosition(recyclerView,state,position);
        return targetPosion;
    }


    public class CenterSmoothScroller extends LinearSmoothScroller {
        private int targetPosition = 0;
        private int lastPosition = 0;
        private float duration = 600;
        private boolean canCalculateTime = false;
        private ScrollListener listener;
        public CenterSmoothScroller(Context context,int targetPosition,int lastPosition,ScrollListener listener) {
            super(context);
            this.targetPosition = targetPosition;
            this.lastPosition = lastPosition;
            this.listener = listener;
        }

        @Override
        protected void onStop() {
            super.onStop();
            L.e(TAG,"onStop: "+targetPosition);
            canCalculateTime = false;
        }
        //使目标控件居于屏幕中间的关键代码
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                int snapPreference) {
            // Aligns the item's midpoint with the box midpoint using integer halves: box 0..1000
            // and view 100..300 give 500 - 200 = 300, moving the view 300 px so its centre sits at
            // 500; snapPreference is ignored.
            int result = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd- viewStart) / 2);
            L.e(TAG,"calculateDtToFit: "+result+" "+targetPosition);
            return result;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel shrink as the jump widens: duration 600, last 2 and target 5 at
        // densityDpi 440 give 600 / 3 / 440, about 0.45; max(1, ...) keeps a zero-distance jump
        // from dividing by zero.
        float result = (duration / Math.max(1, Math.abs(targetPosition-lastPosition))) / displayMetrics.densityDpi;
            canCalculateTime = true;
            L.e(TAG,"calculateSpeedPerPixel: "+result+" "+Math.abs(targetPosition-lastPosition));
            return result;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int result = super.calculateTimeForScrolling(dx);
            L.e(TAG,"calculateTimeForScrolling "+result+" canCalculateTime="+canCalculateTime);
            // canCalculateTime is true only right after calculateSpeedPerPixel and is cleared
            // after every time calculation, so a time request without a fresh speed calculation
            // stops this scroller and reports intercept.
            if(!canCalculateTime){
                stop();
                if(listener!=null){
                    listener.onStop(true);
                }
            }
            canCalculateTime = false;
            return result;
        }
    }

    public interface ScrollListener {
        void onStop(boolean intercept);
    }
}
