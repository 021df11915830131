/*
 * Checks three FamilyDialogUtils builders through the dialogs they return. Texts are found by
 * walking the dialog's decor view with findText. Buttons are pressed with performClick and then
 * the main looper is idled, so listener calls and dismissal have run before the asserts. The
 * confirm dialog and the input dialog must each call their listener once and close. The bottom
 * dialog built from the application context instead of an activity must come back null.
 */
package com.calverex.smart.uispecs.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyDialogUtilsTest {

    /**
     * Records listener calls in order. Each test expects exactly one.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void confirmDialogShowsItsTextsAndItsConfirmButtonReachesTheListener() {
        // A fully set-up activity on which the dialogs are shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = FamilyDialogUtils.showConfirmAndCancelDialog(activity, "Delete camera?", "Its recordings go too",
                "Delete", "Keep", new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {
                        calls.add("cancel");
                    }

                    @Override
                    public void onConfirmClick() {
                        calls.add("confirm");
                    }
                });
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "Delete camera?"));
        assertNotNull(findText(root, "Its recordings go too"));
        assertNotNull(findText(root, "Keep"));

        // "Delete" was passed as the fourth text and "Keep" as the fifth. Clicking "Delete" is
        // expected to call onConfirmClick, so the fourth text is the confirm label.
        findText(root, "Delete").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
        assertEquals("confirm", calls.get(0));
        // The dialog is expected to be closed after the confirm.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputDialogHandsTheEnteredNameToItsSaveListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "Kitchen" is expected as the field's starting text, and "Save" is the label that
        // triggers onConfirm.
        Dialog dialog = FamilyDialogUtils.showInputDialog(activity, "Rename", "", "Name", "Kitchen", "Save", "Cancel",
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public void onCancel() {
                        calls.add("cancel");
                    }

                    @Override
                    public boolean onConfirm(String content) {
                        calls.add(content);
                        // Returns true, and the test then expects the dialog to be closed.
                        return true;
                    }
                });
        View root = dialog.getWindow().getDecorView();
        EditText input = root.findViewById(R.id.et_content);
        assertEquals("Kitchen", input.getText().toString());
        // Changes the text so the listener must receive what the field holds at click time, not
        // the starting value.
        input.setText("Nursery");

        findText(root, "Save").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls.size());
        assertEquals("Nursery", calls.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomConfirmDialogNeedsAnActivity() {
        // Passes the application instead of an activity, so the builder is expected to return
        // null.
        Dialog dialog = FamilyDialogUtils.showBottomConfirmAndCancelDialog(RuntimeEnvironment.getApplication(),
                "Location", "Needed to find the camera", "Settings", "Skip", 0, 0, true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }
                });
        assertNull(dialog);
    }

    /**
     * Searches depth first for the first TextView whose text equals text exactly. contentEquals
     * compares the characters of the CharSequence, so styled text also matches. The first match in
     * tree order wins, so if two views share a label the earlier one is returned. Returns null
     * when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
