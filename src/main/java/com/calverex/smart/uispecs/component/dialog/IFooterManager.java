/*
 * Builds a dialog footer as a horizontal row of equal-width text buttons and routes each tap to
 * the listener with the content's current data. A subclass adds its buttons in its own constructor
 * through addButton. Later the dialog calls getContentView, which records the dialog and content
 * manager that onConfirmClick and onCancelClick depend on. Until that call, a tap hands null data
 * to the listener and has no dialog to dismiss.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.uispecs.component.util.Utils;

import java.lang.ref.WeakReference;

/**
 * Button row of a FamilyDialog. A button hands the content's data to the listener and closes the
 * dialog when the listener returns true (or when there is none).
 */
public abstract class IFooterManager {

    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;
    protected Dialog mDialog;
    protected IContentManager mContentManager;
    protected BooleanConfirmAndCancelListener listener;

    public IFooterManager(Context context, BooleanConfirmAndCancelListener listener) {
        activityWeakReference = new WeakReference<>(context);
        this.listener = listener;
        // The row exists before any subclass code runs, so addButton can append to it from a
        // subclass constructor.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mContentView = row;
    }

    public View getContentView(Dialog dialog, IContentManager contentManager) {
        mDialog = dialog;
        mContentManager = contentManager;
        return mContentView;
    }

    protected Object getContentData() {
        return mContentManager == null ? null : mContentManager.getData();
    }

    protected TextView addButton(String text, int textColorRes, View.OnClickListener clickListener) {
        Context context = activityWeakReference.get();
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // textColorRes is a colour resource id resolved here; subclasses that take raw colour
        // values apply them after this call.
        button.setTextColor(context.getResources().getColor(textColorRes));
        // Zero width with weight 1 splits the row evenly, so two buttons take half each; the
        // height is 56 dp converted to pixels.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, Utils.convertDpToPixel(context, 56), 1));
        button.setOnClickListener(clickListener);
        ((LinearLayout) mContentView).addView(button);
        return button;
    }

    protected void setBold(TextView button, boolean bold) {
        button.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * A listener that returns false keeps the dialog open, for example to reject an input.
     */
    protected void onConfirmClick() {
        if (listener == null || listener.onConfirm(getContentData())) {
            dismiss();
        }
    }

    protected void onCancelClick() {
        if (listener == null || listener.onCancel(getContentData())) {
            dismiss();
        }
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
