/*
 * Shows a bottom sheet that lists playback event types in a RecyclerView and passes the user's
 * choice back through FilterSheetListener. The caller builds the sheet with a context and screen
 * size, then sets the listener and the event list before the sheet shows. convertView receives the
 * sheet's root view, binds both buttons and fills the adapter from the stored list. Confirm
 * reports true with the adapter's selected events, cancel reports false with null, and both
 * dismiss the sheet.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackEventAdapter;
import com.calverex.smart.ipc.panel.api.base.bottomsheet.BaseBottomDialogFragment;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.List;

public class PlayBackEventFilterBottomSheet extends BaseBottomDialogFragment implements RXClickUtils.IRxCallback {
    private RecyclerView recycler_type;
    private TextView btn_confirm, btn_cancel;
    /**
     * Set by the three-argument constructor, or taken from getContext() in onCreate when the
     * no-argument constructor was used.
     */
    private Context context;
    /**
     * Saved across recreation; getWidth returns the width and getHeight returns half the height.
     */
    private int screenWidth;
    private int screenHeight;
    private FilterSheetListener listener;
    /**
     * Read only once, in initAdapter, so setFilterData must be called before convertView runs;
     * this list is not part of the saved state.
     */
    private List<PlayBackSupportEventBean> supportEventBeans;
    private PlayBackEventAdapter eventAdapter;

    public void setListener(FilterSheetListener listener) {
        this.listener = listener;
    }

    public PlayBackEventFilterBottomSheet(Context context, int screenWidth, int screenHeight) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Used by the system when the sheet is recreated; the screen size is restored from the saved
     * state and the context is taken from the host.
     */
    public PlayBackEventFilterBottomSheet() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getContext();
        }
        // The current field values are the defaults, so a bundle without these keys keeps the size
        // given to the constructor.
        if (savedInstanceState != null) {
            screenWidth = savedInstanceState.getInt("screenWidth", screenWidth);
            screenHeight = savedInstanceState.getInt("screenHeight", screenHeight);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("screenWidth", screenWidth);
        outState.putInt("screenHeight", screenHeight);
    }

    /**
     * 设置要显示的alert内容资源id
     */
    @Override
    public int getLayoutId() {
        return R.layout.playback_bottom_sheet_layout;
    }

    @Override
    public boolean isOutCancel() {
        return false;
    }

    /**
     * 设置dialog的高度
     */
    @Override
    public int getHeight() {
        // Integer division, so a height of 1920 gives 960 and 1081 gives 540.
        return screenHeight / 2;
    }

    /**
     * 设置dialog的宽度
     */
    @Override
    public int getWidth() {
        return screenWidth;
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public void rxOnClick(View view) {
        // If the adapter was never built, no result is sent, but the sheet still closes.
        if (view.getId() == R.id.btn_confirm) {
            if (eventAdapter != null) {
                List<PlayBackSupportEventBean> selectedEvents = eventAdapter.getSelectedEvents();
                if (listener != null) {
                    listener.onResult(true, selectedEvents);
                }
            }
            dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            // Cancel passes a null list, so listeners must check isOk before using the list.
            dismiss();
            if (listener != null) {
                listener.onResult(false, null);
            }
        }

    }

    private void initAdapter() {
        eventAdapter = new PlayBackEventAdapter(context);
        recycler_type.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_type.setAdapter(eventAdapter);
        // Later calls to setFilterData only replace the field and never reach the adapter once it
        // exists.
        eventAdapter.update(supportEventBeans);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setFilterData(List<PlayBackSupportEventBean> supportEventBeans) {
        this.supportEventBeans = supportEventBeans;
    }

    public interface FilterSheetListener {
        void onResult(boolean isOk, List<PlayBackSupportEventBean> beansList);
    }

    /**
     * 强制执行的回调函数
     *
     * @param view   弹窗根布局
     * @param dialog 当前弹窗
     */
    @Override
    public void convertView(View view, BaseBottomDialogFragment dialog) {
        //初始化内部的UI
        recycler_type = (RecyclerView) view.findViewById(R.id.recycler_type);

        btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        RXClickUtils.clickView(btn_cancel, this);
        RXClickUtils.clickView(btn_confirm, this);
        // Must run after recycler_type is found, because initAdapter sets its layout manager and
        // adapter.
        initAdapter();
    }

    @Override
    public String getFragmentTag() {
        return "eventFilter";
    }


}
