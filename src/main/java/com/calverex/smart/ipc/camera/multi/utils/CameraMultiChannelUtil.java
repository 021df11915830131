/*
 * Shows a drop-down popup with 4, 9 and 16 channel split choices anchored to a view and reports
 * the tapped choice through a callback. The current choice is highlighted, and choices missing
 * from the supported list are hidden. getSupportMulti derives that list from a comma-separated
 * setting. contains and isShowMulti do the matching behind it. The popup window is created on the
 * first show, and dismissPopWindow closes it if it is showing.
 */
package com.calverex.smart.ipc.camera.multi.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CameraMultiChannelUtil {
    /**
     * These codes are both the values matched in the supported list and the number prefixed to the
     * channel unit text.
     */
    public final static String MULTI_FOUR = "4";
    public final static String MULTI_NINE = "9";
    public final static String MULTI_SIXTEEN = "16";

    /**
     * Null until the first showPopWindow call.
     */
    private PopupWindow popupWindow;
    public interface ChannelItemCallback {
        void channelCall(int channel);
    }

    /**
     * channel is the current split and is highlighted; list decides which options are visible, and
     * the callback receives 4, 9 or 16.
     */
    public void showPopWindow(Context context, View view, int channel, List<String> list, final ChannelItemCallback menuItemCallback) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.camera_multi_channel, null);

        TextView channel_4 = (TextView) contentView.findViewById(R.id.channel_4);
        channel_4.setText(MULTI_FOUR + context.getString(R.string.ipc_nvr_channel_unit));
        TextView channel_9 = (TextView) contentView.findViewById(R.id.channel_9);
        channel_9.setText(MULTI_NINE + context.getString(R.string.ipc_nvr_channel_unit));
        TextView channel_16 = (TextView) contentView.findViewById(R.id.channel_16);
        channel_16.setText(MULTI_SIXTEEN + context.getString(R.string.ipc_nvr_channel_unit));

        // Any channel value other than 4 or 9, including unexpected ones, highlights the 16
        // option.
        if (channel == 4) {
            channel_4.setTextColor(Color.parseColor("#4B5EEF"));
            channel_9.setTextColor(Color.parseColor("#A3A3A3"));
            channel_16.setTextColor(Color.parseColor("#A3A3A3"));

        } else if (channel == 9) {
            channel_4.setTextColor(Color.parseColor("#A3A3A3"));
            channel_9.setTextColor(Color.parseColor("#4B5EEF"));
            channel_16.setTextColor(Color.parseColor("#A3A3A3"));

        } else {
            channel_4.setTextColor(Color.parseColor("#A3A3A3"));
            channel_9.setTextColor(Color.parseColor("#A3A3A3"));
            channel_16.setTextColor(Color.parseColor("#4B5EEF"));
        }

        channel_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs, so the callback never sees it still
                // open.
                popupWindow.dismiss();
                menuItemCallback.channelCall(4);
            }
        });
        channel_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                menuItemCallback.channelCall(9);
            }
        });
        channel_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                menuItemCallback.channelCall(16);
            }
        });
        // Options not in the list are removed from the layout with GONE, and a null list hides all
        // three.
        channel_4.setVisibility(isShowMulti(list, MULTI_FOUR) ? View.VISIBLE : View.GONE);
        channel_9.setVisibility(isShowMulti(list, MULTI_NINE) ? View.VISIBLE : View.GONE);
        channel_16.setVisibility(isShowMulti(list, MULTI_SIXTEEN) ? View.VISIBLE : View.GONE);

        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Measured once at creation so its measured width is known before the first show,
            // which the offset below needs.
            contentView.measure(makeDropDownMeasureSpec(popupWindow.getWidth()), makeDropDownMeasureSpec(popupWindow.getHeight()));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        // Right-aligns the popup with the anchor: an anchor 300 px wide and content 120 px wide
        // give offX 180.
        int offX = view.getWidth() - popupWindow.getContentView().getMeasuredWidth();
        popupWindow.showAsDropDown(view, offX, 0);
    }

    public void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The argument is a layout size, not a spec: WRAP_CONTENT becomes an UNSPECIFIED spec, and any
     * other value becomes an EXACTLY spec of that size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }


    /**
     * With support enabled, "9, 4" gives ["4", "9"], since the output follows the fixed order 4,
     * 9, 16 and tokens are trimmed. Unknown tokens are ignored, and an empty or unmatched setting
     * falls back to ["4"]. Without support, all three are returned regardless of the setting.
     */
    public static List<String> getSupportMulti(String multiChannel, boolean isSupportMulti) {
        List<String> list = new ArrayList<String>();
        if (isSupportMulti) {
            if (!TextUtils.isEmpty(multiChannel)) {
                String[] multiList = multiChannel.split(",");
                if (contains(multiList, MULTI_FOUR)) {
                    list.add(MULTI_FOUR);
                }
                if (contains(multiList, MULTI_NINE)) {
                    list.add(MULTI_NINE);
                }
                if (contains(multiList, MULTI_SIXTEEN)) {
                    list.add(MULTI_SIXTEEN);
                }
            }

            if (list.size() == 0) {
                list.add(MULTI_FOUR);
            }
        } else {
            list.add(MULTI_FOUR);
            list.add(MULTI_NINE);
            list.add(MULTI_SIXTEEN);
        }
        return list;
    }


    /**
     * Each entry is trimmed before comparing, so " 9" matches "9"; a null or empty array gives
     * false.
     */
    public static boolean contains(String[] levels, String find) {
        if (levels == null || levels.length == 0) {
            return false;
        }
        for (String level : levels) {
            if (TextUtils.equals(level.trim(), find)) {
                return true;
            }
        }
        return false;
    }


    /**
     * A null list counts as supporting nothing.
     */
    public static boolean isShowMulti(List<String> mSupportList, String judgeValue) {
        if (mSupportList != null) {
           return mSupportList.contains(judgeValue);
        }
        return false;
    }

}
