package com.calverex.smart.camera.uiview.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment shown from a layout: the subclass (or a listener) binds the inflated views in
 * convertView. Whether a tap outside closes it is set with setOutCancel.
 */
public abstract class BaseDialog extends DialogFragment {

    private int mLayoutId;
    private boolean mOutCancel = true;
    private int mWidth;

    public BaseDialog setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    /** The dialog window's width in pixels (0 keeps the window's own width). */
    public BaseDialog setWidth(int width) {
        mWidth = width;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(mOutCancel);
            Window window = dialog.getWindow();
            if (window != null && mWidth > 0) {
                window.setLayout(mWidth, window.getAttributes().height);
            }
        }
    }

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);
}
