// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The camera panel's More menu: a plain popup list under the view it is given, one row per callback
// method; privacy only where the camera supports sleep, settings only where the caller allows it
// (notShared). A tap closes the popup and calls the row's method.
package com.calverex.smart.camera.blackpanel.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.camera.ui.R;

public class MenuPopUtil {
    public Object showPopWindow(BaseCameraActivity activity, Object anchor, boolean supportsSleep, boolean notShared, MenuPopUtil.MenuItemCallback callback) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        PopupWindow pop = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addRow(list, pop, R.string.title_playback, callback::reviewCall);
        addRow(list, pop, R.string.camera_menu_messages, callback::messageCall);
        if (notShared) {
            addRow(list, pop, R.string.ipc_panel_button_settings, callback::setCall);
        }
        addRow(list, pop, R.string.ipc_photo_album_title, callback::photoCall);
        if (supportsSleep) {
            addRow(list, pop, R.string.camera_menu_privacy, callback::privacyCall);
        }
        addRow(list, pop, R.string.navi_title_multi_view, callback::multiviewCall);
        // Gravity.END places the popup by its width, so that width is measured first.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pop.setWidth(list.getMeasuredWidth());
        pop.showAsDropDown((View) anchor, 0, 0, Gravity.END);
        return pop;
    }
    private static void addRow(LinearLayout list, PopupWindow pop, int text, Runnable call) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setTextSize(16);
        int pad = (int) (12 * list.getResources().getDisplayMetrics().density);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setOnClickListener(v -> {
            pop.dismiss();
            call.run();
        });
        list.addView(row);
    }
    public interface MenuItemCallback {
        public default void reviewCall() {
        }
        public default void messageCall() {
        }
        public default void setCall() {
        }
        public default void photoCall() {
        }
        public default void privacyCall() {
        }
        public default void multiviewCall() {
        }
    }

}
