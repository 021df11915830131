/*
 * Scrolls a grouped grid so that a chosen time-range item ends up centred, and scales the scroll
 * speed by how many positions lie between the previous target and the new one. The adapter calls
 * the five-argument smoothScrollToPosition with group and child indices, and getPosition turns
 * them into a flat adapter position for the scroller. If the scroller reports an interception, the
 * manager jumps straight to the target. A main-thread handler then retries the smooth scroll one
 * second later, starting from the first visible item. The scroll calls and the handler share
 * lastPosition, targetPosition and the recycler reference.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;
import com.calverex.smart.camera.base.adapter.group.layoutmanger.GroupedGridLayoutManager;
import com.calverex.smart.camera.utils.L;

import java.lang.ref.WeakReference;

public class TimeRangeGroupLayoutManager extends GroupedGridLayoutManager {
    /**
     * Start position for the next scroll; the scroller measures its item distance to the target
     * from here.
     */
    private volatile int lastPosition = 0;
    /**
     * Flat position last computed by getPosition; both the jump on interception and the delayed
     * retry go here.
     */
    private volatile int targetPosition = 0;
    /**
     * Held weakly, so a pending retry does not keep the view alive; only the first recycler passed
     * in is ever stored.
     */
    private WeakReference<RecyclerView> viewWeakReference;
    private static final int CODE_DELAY_SCROLL = 1;
    private static String TAG = "TimeGroupLayoutManager";

    public TimeRangeGroupLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount, adapter);
    }

    public TimeRangeGroupLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount, orientation, reverseLayout, adapter);
    }


    public TimeRangeGroupLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, GroupedRecyclerViewAdapter adapter) {
        super(context, attrs, defStyleAttr, defStyleRes, adapter);
    }

    @Override
    public int getChildSpanSize(int groupPosition, int childPosition) {
        int span = super.getChildSpanSize(groupPosition, childPosition);
        return span;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (recyclerView != null && viewWeakReference == null) {
            viewWeakReference = new WeakReference<>(recyclerView);
        }
        if (handler != null) {
            handler.removeMessages(CODE_DELAY_SCROLL);
        }

        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext(), position, lastPosition, new ScrollListener() {
            @Override
            public void onStop(boolean interceptScroll) {
                L.e(TAG, "smoothScrollToPosition intercept=" + interceptScroll);
                // On interception the list jumps to the target without animation, then a smooth
                // scroll is retried after 1000 ms to recentre it; removing earlier messages first
                // keeps at most one retry pending.
                if (interceptScroll) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(targetPosition);
                    }

                    if (handler != null) {
                        handler.removeMessages(CODE_DELAY_SCROLL);
                        handler.sendEmptyMessageDelayed(CODE_DELAY_SCROLL, 1000);
                    }

                }
            }
        });
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }


    /**
     * Records where the previous scroll ended, converts group and child to a flat position, starts
     * the scroll and returns that position so the caller can pass it back as lastPosition next
     * time.
     */
    public int smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                      int lastPosition, int targetGroup, int targetChild) {
        this.lastPosition = lastPosition;
        targetPosition = getPosition(targetGroup, targetChild);
        L.e(TAG, "smoothScrollToPosition: ScrollToPosition=" +
                targetPosition + " lastPosition=" + lastPosition);
        smoothScrollToPosition(recyclerView, state, targetPosition);
        return targetPosition;
    }

    /**
     * Sums countGroupItem over earlier groups, then adds the child index plus one when the group
     * has a header. Example: earlier groups counting 5 and 4, target group 2 with a header and
     * child 1, give 5 + 4 + 1 + 1 = 11. A negative or too large group index never matches, so the
     * result is the total of all groups.
     */
    public int getPosition(int targetGroup, int targetChild) {
        int groups = mAdapter.getGroupCount();
        int position = 0;
        for (int group = 0; group < groups; group++) {
            if (group == targetGroup) {
                int headerOffset = mAdapter.hasHeader(targetGroup) ? 1 : 0;
                position += (targetChild + headerOffset);
                break;
            }
            position += mAdapter.countGroupItem(group);
        }
        return position;
    }

    // Resumes the smooth scroll to the target position after an intercepted scroll
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The retry measures its distance from where the jump left the list, not from the old
            // start.
            lastPosition = findFirstVisibleItemPosition();
            L.e(TAG, "handleDelayMessage " + lastPosition);
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                smoothScrollToPosition(viewWeakReference.get(), new RecyclerView.State(), targetPosition);
            }
        }
    };

    public class CenterSmoothScroller extends LinearSmoothScroller {

        private int targetPosition;
        private ScrollListener listener;
        /**
         * Set by calculateSpeedPerPixel and cleared after every calculateTimeForScrolling call and
         * on stop.
         */
        private boolean calculateTime;
        private int lastPosition;
        private float duration = 600f;

        public CenterSmoothScroller(Context context, int targetPosition, int lastPosition, ScrollListener listener) {
            super(context);
            calculateTime = false;
            this.targetPosition = targetPosition;
            this.lastPosition = lastPosition;
            this.listener = listener;
        }

        @Override
        protected void onStop() {
            super.onStop();
            L.i(TAG, "onStop " + targetPosition);
            calculateTime = false;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and returns the offset that puts the view's centre on the
            // box's centre. Example: view 100..200 in box 0..1000 gives 500 - 150 = 350.
            int viewCenter = viewStart + (viewEnd - viewStart) / 2;
            int boxCenter = boxStart + (boxEnd - boxStart) / 2;
            int dt = boxCenter - viewCenter;
            L.e(TAG, "calculateDtToFit: fit=" + dt + " " + targetPosition);
            return dt;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            calculateTime = true;
            // Milliseconds per pixel shrink as the item distance grows, so longer jumps move
            // faster. Example: 10 items apart at 480 dpi gives 600 / 10 / 480 = 0.125. A zero
            // distance falls back to the default speed.
            int x = Math.abs(targetPosition - lastPosition);
            if (x > 0) {
                float speed = duration / (1.0f * x) / displayMetrics.densityDpi;
                L.e(TAG, "calculateSpeedPerPixel: speed=" + speed + " " + x);
                return speed;
            }
            return super.calculateSpeedPerPixel(displayMetrics);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int time = super.calculateTimeForScrolling(dx);
            L.e(TAG, "calculateTimeForScrolling: time=" + time +
                    " " + targetPosition + " calculateTime=" + calculateTime);
            // If no speed calculation happened since the previous call, the scroll stops and
            // interception is reported, which leads to the jump and retry. Each speed calculation
            // therefore allows one time calculation.
            if (!calculateTime) {
                stop();
                if (listener != null) {
                    listener.onStop(true);
                }
            }
            calculateTime = false;
            return time;
        }
    }

    public interface ScrollListener {
        void onStop(boolean interceptScroll);
    }
}
