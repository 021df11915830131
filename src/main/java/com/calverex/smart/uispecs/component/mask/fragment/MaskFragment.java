/*
 * A full-screen dialog that shows queued mask layouts one at a time, in the order they were added.
 * Masks and their listeners are added through addMask before the dialog is first shown; creating
 * the dialog inflates the front mask into the root container. A click on the root, if the front
 * mask allows it, or on any view tagged CLICK_VIEW_TAG removes the front mask and runs its
 * listener and the dismiss callback. loopNext then shows the next mask, or dismisses the dialog
 * once the queue is empty.
 */
package com.calverex.smart.uispecs.component.mask.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.mask.bean.MaskBean;
import com.calverex.smart.uispecs.component.mask.listener.DismissListener;
import com.calverex.smart.uispecs.component.mask.listener.MaskDismissCallback;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MaskFragment extends AlertDialog implements View.OnClickListener {
    private ViewGroup rootView;
    private MaskDismissCallback callback;
    /**
     * key字段定义 蒙层信息
     * value字段定义 dismiss回调
     */
    private LinkedHashMap<MaskBean, DismissListener> maskBeans = new LinkedHashMap<>();

    /**
     * 当前的蒙层的可取消标记 默认可以取消
     */
    private boolean cancelable = true;

    /**
     * A view inside a mask with this tag dismisses the front mask even when that mask isn't
     * cancelable; the tag must be a String, because it is cast before the comparison.
     */
    public static final String CLICK_VIEW_TAG = "click_and_dismiss_view";

    public MaskFragment(Context context) {
        super(context, R.style.UiSpec_Dialog_FullScreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uispec_guide_mask_fragment);
        initView();
        // This is the dialog's own cancel flag, separate from the cancelable field, which governs
        // only root clicks.
        setCancelable(false);
        /**
         * 默认点击不能让dialog dismiss
         */
        setCanceledOnTouchOutside(false);

        /**
         * 设置返回键不可以按下
         */
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key event, not only back, so keys can't close the
                // dialog.
                return true;
            }
        });
    }

    private void initView() {
        rootView = findViewById(R.id.root_view);
        rootView.setOnClickListener(this);
        // Shows the first queued mask; if nothing is queued yet the dialog dismisses at once, so
        // masks must be added before the first show.
        loopNext();
    }

    public void addMaskDismissCallback(MaskDismissCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns this for chaining; adding the same bean again only replaces its listener and keeps
     * its place in the queue.
     */
    public MaskFragment addMask(MaskBean maskBean, DismissListener listener) {
        maskBeans.put(maskBean, listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_view) {
            onMaskClick(true);
            // If the front mask wasn't cancelable nothing was removed, so loopNext inflates that
            // same mask again.
            loopNext();
        } else {
            if (v.getTag() != null && TextUtils.equals((String) v.getTag(), CLICK_VIEW_TAG)) {
                /**
                 * 事件传递给后面dismiss listener
                 */
                onMaskClick(false);
                loopNext();
                return;
            }
        }
    }

    private void onMaskClick(boolean byRoot) {
        if (byRoot && !cancelable) {
            return;
        }

        Iterator<Map.Entry<MaskBean, DismissListener>> iterator = maskBeans.entrySet().iterator();
        if (!iterator.hasNext()) {
            dismiss();
            return;
        }

        Map.Entry<MaskBean, DismissListener> entry = iterator.next();
        if (entry.getValue() != null) {
            entry.getValue().onMaskDismiss();
        }

        // Requires a callback to have been set through addMaskDismissCallback.
        callback.onMaskDismiss(entry.getKey().getLayoutId());
        maskBeans.remove(entry.getKey());
    }

    private void loopNext() {
        if (maskBeans.size() <= 0) {
            dismiss();
            return;
        }
        rootView.removeAllViews();
        Iterator<Map.Entry<MaskBean, DismissListener>> iterator = maskBeans.entrySet().iterator();
        if (!iterator.hasNext()) {
            dismiss();
            return;
        }

        MaskBean maskBean = iterator.next().getKey();

        // Inflated with no parent, so the layout parameters of the mask's root from XML are
        // dropped and addView uses the container's defaults.
        View view = LayoutInflater.from(getContext()).inflate(maskBean.getLayoutId(), null);
        if (view != null) {
            // 递归遍历到maskView中所有带有这个tag的view
            rootView.addView(view);
            findClickView(view);
        }

        cancelable = maskBean.isCancelable();
    }


    /**
     * A depth-first walk that makes this dialog the click listener of every view tagged
     * CLICK_VIEW_TAG, nested ones included.
     */
    private void findClickView(View maskView) {
        if (maskView.getTag() != null && TextUtils.equals((String) maskView.getTag(), CLICK_VIEW_TAG)) {
            maskView.setOnClickListener(this);
        }

        if (maskView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) maskView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = viewGroup.getChildAt(i);
                findClickView(childView);
            }

        }
    }

}
