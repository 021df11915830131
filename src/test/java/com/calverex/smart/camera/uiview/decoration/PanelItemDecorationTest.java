/*
 * Checks the offsets PanelItemDecoration gives items in a three-column grid. A RecyclerView with
 * six 100 by 100 items is laid out at 300 by 600, which makes two rows of three. getItemOffsets is
 * then asked about the first item of each row.
 */
package com.calverex.smart.camera.uiview.decoration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "mdpi")
public class PanelItemDecorationTest {

    @Test
    public void theFirstRowOfAThreeColumnPanelIsFramedAndTheNextOnlySeparated() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new GridLayoutManager(app, 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // A width of 300 fits exactly three columns of 100, so children 0 and 3 start the first
        // and second rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        PanelItemDecoration decoration = new PanelItemDecoration(app, 3);

        Rect firstRow = new Rect();
        decoration.getItemOffsets(firstRow, list.getChildAt(0), list, new RecyclerView.State());
        Rect secondRow = new Rect();
        decoration.getItemOffsets(secondRow, list.getChildAt(3), list, new RecyclerView.State());

        // Rect reads left, top, right, bottom. The first row gets 1 above, 1 on the right and 1
        // below. The second row gets only 1 on the right, and neither row gets a left offset.
        assertEquals(new Rect(0, 1, 1, 1), firstRow);
        assertEquals(new Rect(0, 0, 1, 0), secondRow);
    }
}
