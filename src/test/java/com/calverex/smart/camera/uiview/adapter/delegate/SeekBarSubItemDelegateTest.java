/*
 * Checks that a seek bar row in the settings list honours a minimum above zero, both when drawing
 * the thumb and when reporting a drag. The row is built through DelegateUtil and given a 10..60
 * range. SeekBarSubItemDelegate renders it inside a real RecyclerView laid out at a fixed 1080 by
 * 2000. The row's TouchSeekBar is then drawn into a canvas that captures circles, and it is fed a
 * down, move and up sequence of touch events.
 */
package com.calverex.smart.camera.uiview.adapter.delegate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarSubItem;
import com.calverex.smart.camera.uiview.seekbar.TouchSeekBar;
import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The camera settings list's seek bar row that brings its own range. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarSubItemDelegateTest {

    @Test
    public void aSeekBarRowWithARangeAboveZeroShowsAndReportsValuesWithinThatRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reported = new ArrayList<>();
        // Only onProgressChanged matters here; it records "id=progress" for each report, and the
        // other callbacks do nothing.
        SeekBarSubItemDelegate delegate = new SeekBarSubItemDelegate(activity, new OnItemOperateListener() {
            @Override
            public void onClick(String id) {
            }

            @Override
            public void onChecked(String id, boolean isChecked) {
            }

            @Override
            public void onSwitched(String id, boolean isOpen) {
            }

            @Override
            public void onProgressChanged(String id, int progress) {
                reported.add(id + "=" + progress);
            }
        });
        // 10..60 at 35: the thumb belongs in the middle of the bar.
        SeekBarSubItem item = DelegateUtil.generateSeekBarSubItem("volume", 35);
        // Value 35 in the range 10..60 lies (35 - 10) / (60 - 10) = 0.5 of the way along, which is
        // half the bar's width.
        item.setMin(10);
        item.setMax(60);
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(item);
        ListDelegationAdapter<List<IDisplayableItem>> adapter = new ListDelegationAdapter<>(delegate);
        adapter.setItems(items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand gives the row and its seek bar real sizes without
        // waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The seek bar is found by its id inside the first laid-out child, which is the only row.
        TouchSeekBar bar = list.getChildAt(0).findViewById(R.id.camera_ring_volume_seekBar);
        float middle = bar.getWidth() / 2f;

        List<Float> thumbs = new ArrayList<>();
        // This canvas subclass records the x of every drawCircle call. The first circle recorded
        // is taken as the thumb.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                thumbs.add(cx);
            }
        });
        assertEquals(middle, thumbs.get(0), 0.01f);

        // Dragging the thumb from the left end back to the middle and letting go there reports 35.
        long t = SystemClock.uptimeMillis();
        // The touch goes down at x 0, moves to the middle and lifts there. The assertion expects
        // exactly one report, 35, carrying the item id "volume".
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, middle, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, middle, 20, 0));
        assertEquals(List.of("volume=35"), reported);
    }
}
