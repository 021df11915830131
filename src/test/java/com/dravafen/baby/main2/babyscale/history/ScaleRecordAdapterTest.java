/*
 * Checks that the scale history list shows a date header only on the first row of each day, and
 * that it reformats the date. The test builds three records, attaches the adapter to a
 * RecyclerView with a linear layout manager, and then creates and binds each row by hand. It never
 * lays the list out, so every row's views can be read directly after binding.
 */
package com.dravafen.baby.main2.babyscale.history;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleRecordAdapterTest {

    /**
     * Only the id and the date differ between records. Every record has the same weight "6.1", so
     * the last assertion can check a bound value on any row.
     */
    private static Record record(int id, String date) {
        return new Record("", date, "40.5", "40.5", "60.2", "60.2", "cm", id, "", "6.1", "6.1", "kg", false, "08:15");
    }

    @Test
    public void dateHeaderShowsOnceForRecordsOfTheSameDay() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before any row is inflated, because the item layout inflates with this
        // context.
        context.setTheme(R.style.AppTheme);
        List<Record> records = new ArrayList<>();
        records.add(record(1, "2024-01-15"));
        records.add(record(2, "2024-01-15"));
        records.add(record(3, "2024-01-14"));
        ScaleRecordAdapter adapter = new ScaleRecordAdapter(R.layout.item_scale_record_history, records);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Attaching the adapter gives onCreateViewHolder a real parent to inflate each row into.
        recyclerView.setAdapter(adapter);

        BaseViewHolder[] rows = new BaseViewHolder[3];
        for (int i = 0; i < 3; i++) {
            // Each row is created with its own position's view type and bound in order 0, 1, 2.
            // Row 1 therefore holds the second record of the 15th.
            rows[i] = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(rows[i], i);
        }

        // yyyy-MM-dd is shown as MM-dd-yyyy.
        assertEquals("01-15-2024", ((TextView) rows[0].getView(R.id.tv_date)).getText().toString());
        // Rows 0 and 2 each start a new day (the 15th, then the 14th) and show the header. Row 1
        // repeats the 15th and is expected to hide it.
        assertEquals(View.VISIBLE, rows[0].getView(R.id.tv_date).getVisibility());
        assertEquals(View.GONE, rows[1].getView(R.id.tv_date).getVisibility());
        assertEquals(View.VISIBLE, rows[2].getView(R.id.tv_date).getVisibility());
        assertEquals("6.1", ((TextView) rows[1].getView(R.id.tv_weight)).getText().toString());
    }
}
