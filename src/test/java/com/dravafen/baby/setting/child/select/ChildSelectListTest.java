/*
 * Builds the child picker's list on a bare host activity from two hand-made children and a footer,
 * then checks that the RecyclerView shows one row per child followed by the footer row. The
 * adapter gets the row layout, the list and the add-device option type. The footer is added after
 * the adapter is attached, and the main looper is drained before any row is read.
 */
package com.dravafen.baby.setting.child.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.layout.databinding.FooterAssignChildBinding;
import com.dravafen.baby.layout.databinding.FragmentChildSelectBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The child list of the choose-a-child page, built as ChildSelectFragment builds it (its children
 * come from the local store, which opens only on x86-64, so they are handed in here).
 */
@RunWith(RobolectricTestRunner.class)
public class ChildSelectListTest {

    @Test
    public void theListShowsEachChildAndTheAddRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentChildSelectBinding binding = FragmentChildSelectBinding.inflate(host.getLayoutInflater());
        host.setContentView(binding.getRoot());
        List<ChildBean> children = new ArrayList<>();
        children.add(child("1", "Mia"));
        children.add(child("2", "Noah"));
        ChildOrRoomSelectAdapter adapter = new ChildOrRoomSelectAdapter(R.layout.item_select_child, children,
                ChildOrRoomChooseActivity.Companion.getOPTION_TYPE_ADD_DEVICE());
        binding.rvList.setAdapter(adapter);
        FooterAssignChildBinding footer = FooterAssignChildBinding.inflate(host.getLayoutInflater(), binding.getRoot(), false);
        adapter.addFooterView(footer.getRoot());
        // Runs the queued main-looper work, including the pending layout, so the rows exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // Two child rows plus the footer row make three.
        assertEquals(3, binding.rvList.getChildCount());
        assertEquals("Mia", ((TextView) binding.rvList.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Noah", ((TextView) binding.rvList.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The footer is wrapped in a container row, so its own root is the first child of the
        // third row, not the row itself.
        assertEquals(footer.getRoot(), ((android.view.ViewGroup) binding.rvList.getChildAt(2)).getChildAt(0));
    }

    /**
     * Sets only the id and nickname; the row under test shows the nickname in tv_name.
     */
    private static ChildBean child(String id, String nickname) {
        ChildBean child = new ChildBean();
        child.setId(id);
        child.setNickname(nickname);
        return child;
    }
}
