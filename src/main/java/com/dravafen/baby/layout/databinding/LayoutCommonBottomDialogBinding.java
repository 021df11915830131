/*
 * Binds layout_common_bottom_dialog, rooted at a RoundLinearLayout with a RecyclerView rvOption
 * and a TextView tvCancel. inflate builds the tree and hands it to bind, which finds rvOption and
 * then tvCancel and returns the binding only if both exist. No adapter or listener is set here;
 * callers configure rvOption and tvCancel through the public fields.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;

public final class LayoutCommonBottomDialogBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final RecyclerView rvOption;

    @NonNull
    public final TextView tvCancel;

    private LayoutCommonBottomDialogBinding(@NonNull RoundLinearLayout rootView,
            @NonNull RecyclerView rvOption, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.rvOption = rvOption;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root the parent's layout params.
        // addView then attaches it, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_common_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonBottomDialogBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.rv_option;
            RecyclerView rvOption = ViewBindings.findChildViewById(rootView, id);
            if (rvOption == null) {
                break missingId;
            }

            // If rvOption was missing, the block was already left with id on rv_option. The
            // message therefore names rvOption's id even when tvCancel is also absent.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Casting to RoundLinearLayout fails with ClassCastException for any other root type.
            return new LayoutCommonBottomDialogBinding((RoundLinearLayout) rootView, rvOption,
                    tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
