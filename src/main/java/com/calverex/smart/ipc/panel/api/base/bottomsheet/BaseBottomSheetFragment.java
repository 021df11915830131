/*
 * Base bottom-sheet fragment that inflates its layout once and reuses it, showing it in a
 * BottomSheetDialog with a translucent status bar. In onStart it sizes the sheet container and
 * opens it fully expanded. The height is the display height minus a top offset, derived from
 * currentLayoutHeight when that is set. close either hides through the sheet behavior or dismisses
 * directly.
 */
package com.calverex.smart.ipc.panel.api.base.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calverex.smart.ipc.panel.api.R;

/**
 * Base bottomsheet implementation
 */
public abstract class BaseBottomSheetFragment extends BottomSheetFragment {
    /**
     * Kept across onCreateView calls, so initView runs only the first time this instance builds
     * its view.
     */
    protected View rootView;
    private int topOffset = 0;
    private int currentLayoutHeight = 0;
    protected Dialog dialog;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Finds the Material dialog's sheet container by its design_bottom_sheet id; the cast
        // expects the BottomSheetDialog made in onCreateDialog.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            params.height = getHeight();
            mBehavior = BottomSheetBehavior.from(bottomSheet);
            // Opens fully expanded. isHideable returning false turns hiding off; otherwise the
            // behavior's own setting is left alone.
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (!isHideable()) {
                mBehavior.setHideable(false);
            }
        }
    }

    /**
     * Assigned only in onStart, so close(true) does nothing before the sheet has started.
     */
    private BottomSheetBehavior<FrameLayout> mBehavior;

    @Override
    public void onDestroy() {
        // The cached rootView is then removed from its parent, since a view that still has a
        // parent cannot be added again when this instance next builds its view.
        super.onDestroy();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a context, the superclass's dialog is returned instead.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        if (rootView == null) {
            rootView = View.inflate(mContext, getLayoutResId(), null);
            initView();
        }
        return rootView;
    }

    /**
     * initview and binddata
     */
    public abstract void initView();

    /**
     * getcontentView
     */
    public abstract int getLayoutResId();

    /**
     * get the screen height
     */
    public abstract int getScreenHeight();


    public void openStartActivity(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }


    /**
     * Hides the sheet with an animation, or dismisses it right away.
     */
    public void close(boolean isAnimation) {
        if (isAnimation) {
            if (mBehavior != null)
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else
            dismiss();
    }


    /**
     * Fallback height in pixels, returned by getHeight when there is no context.
     */
    int mScreenHeight = 1920;

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Works out the sheet height in pixels. It takes getScreenHeight if positive, else the metrics
     * height, and subtracts currentLayoutHeight to get the top offset, which is stored only when
     * currentLayoutHeight is non-zero. It then returns the display size minus that offset. For
     * example, screen 2000, layout 1500 and display y 1900 give an offset of 500 and a result of
     * 1400. It also makes rootView's parent transparent.
     */
    private int getHeight() {
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (getScreenHeight() > 0) {
                mScreenHeight = getScreenHeight();
            } else {
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                mScreenHeight = outMetrics.heightPixels;
            }

            int diff = mScreenHeight - getCurrentLayoutHeight();
            if (getCurrentLayoutHeight() != 0) {
                setTopOffset(diff);
            }
            ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);

            android.graphics.Point point = new Point();
            if (null != wm) {
                wm.getDefaultDisplay().getSize(point);
                mScreenHeight = point.y - getTopOffset();
            }
        }

        return mScreenHeight;
    }

    public int getCurrentLayoutHeight() {
        return currentLayoutHeight;
    }

    public void setCurrentLayoutHeight(int currentLayoutHeight) {
        this.currentLayoutHeight = currentLayoutHeight;
    }

    /**
     * Whether the sheet may be hidden by dragging it down.
     */
    public boolean isHideable() {
        return true;
    }

    /**
     * Binding data
     */
    public void resetView() {
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getFragmentTag());
        }
    }

    public String getFragmentTag() {
        return this.getClass().getSimpleName();
    }
}
