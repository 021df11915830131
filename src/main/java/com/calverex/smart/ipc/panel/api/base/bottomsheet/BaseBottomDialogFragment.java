/*
 * Base bottom dialog fragment. It inflates the subclass layout and passes the view to convertView
 * for binding. Once the activity exists, it sizes and places the dialog window from the subclass's
 * width, height and screen-height values. Gravity, animation and dim amount have overridable
 * defaults, and isOutCancel drives both outside-touch and back cancelling.
 */
package com.calverex.smart.ipc.panel.api.base.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.ipc.panel.api.R;

public abstract class BaseBottomDialogFragment extends DialogFragment {
    private static final float DEFAULT_DIMAMOUNT = 0.5f;

    protected View contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.baseBottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        convertView(contentView, this);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window parameters are applied here, after onCreateView, because initParams reads
        // contentView's layout params.
        initParams();
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = getDimAmount();
            int height = getLayoutHeight();
            lp.height = height;
            int width = getLayoutWidth();
            lp.width = width;
            window.setAttributes(lp);
            // The content view gets the same height, so the layout fills the sized window instead
            // of keeping its inflated height.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = height;
            contentView.setLayoutParams(layoutParams);
            window.setGravity(getGravity());
            window.setWindowAnimations(getAnimRes());
            window.setLayout(width, height);
        }
        //cancelable and outsideCancel
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(isOutCancel());
        }
        // The same flag controls back-press cancelling, so a dialog that ignores outside taps also
        // cannot be cancelled with back.
        setCancelable(isOutCancel());
    }

    public int getLayoutWidth() {
        int width = getWidth();
        // A width of 0 or less means full width; for example, getWidth() returning 0 yields
        // MATCH_PARENT.
        return width <= 0 ? WindowManager.LayoutParams.MATCH_PARENT : width;
    }

    public int getLayoutHeight() {
        // Keeps the gap between screen height and requested height and subtracts it from the
        // display size. With getScreenHeight 2000, getHeight 1500 and a display size y of 1900,
        // diff is 500 and the result is 1400. A getScreenHeight of 0 or less falls back to the
        // metrics height. A requested height of 0 or less, or no context, gives WRAP_CONTENT.
        if (getHeight() > 0 && getContext() != null) {
            int screenHeight = getScreenHeight();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (screenHeight <= 0) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                screenHeight = outMetrics.heightPixels;
            }
            int diff = screenHeight - getHeight();
            android.graphics.Point point = new Point();
            if (null != wm) {
                wm.getDefaultDisplay().getSize(point);
                return point.y - diff;
            }
            return screenHeight;
        } else {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }


    public void show(FragmentManager manager) {
        // Skipping an already added fragment avoids adding it twice.
        if (!isAdded()) {
            // Falls back to the class simple name when getFragmentTag is null or empty.
            show(manager, TextUtils.isEmpty(getFragmentTag()) ? getClass().getSimpleName() : getFragmentTag());
        }
    }


    public abstract void convertView(View view, BaseBottomDialogFragment fragment);

    public abstract int getLayoutId();

    public abstract String getFragmentTag();

    public abstract boolean isOutCancel();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getScreenHeight();

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public int getAnimRes() {
        return R.style.bottom_dialog_anim;
    }

    public float getDimAmount() {
        return DEFAULT_DIMAMOUNT;
    }
}
