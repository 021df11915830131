/*
 * Inflates a layout whose root is a ConstraintLayout, or wraps one already inflated, and returns
 * an object holding that root plus typed references to eight required descendants. One of the
 * eight is a nested binding for an included title layout rather than a view. Both inflate
 * overloads end in bind, which looks each id up in a fixed order and either builds the object
 * through the private constructor or throws at the first absent id. The fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayout;

public final class ActivityDravafenDeviceRenameBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it is the object passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSave;

    /**
     * Holds the binding of the included title layout, built inside bind from the view found under
     * common_title, not the included view itself.
     */
    @NonNull
    public final LayoutCommonTitleBinding commonTitle;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView icTick;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RoundConstraintLayout rclTop;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    private ActivityDravafenDeviceRenameBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnSave, @NonNull LayoutCommonTitleBinding commonTitle,
            @NonNull EditText etName, @NonNull ImageView icTick, @NonNull ImageView ivDelete,
            @NonNull RoundConstraintLayout rclTop, @NonNull TextView tvDescription,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.commonTitle = commonTitle;
        this.etName = etName;
        this.icTick = icTick;
        this.ivDelete = ivDelete;
        this.rclTop = rclTop;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDravafenDeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so layout
        // attributes on the layout's root tag are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDravafenDeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, and attaching is done by hand below; the parent is still
        // passed so the inflater can create layout params for the root. When attachToParent is
        // true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_dravafen_device_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDravafenDeviceRenameBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Breaking out skips every later lookup, so only the first absent view is reported. For
        // example, if et_name is missing, btn_save and common_title are found, id becomes
        // R.id.et_name, the search returns null, and the exception names et_name without checking
        // ic_tick onward.
        missingId: {
            id = R.id.btn_save;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.common_title;
            View commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle == null) {
                break missingId;
            }
            LayoutCommonTitleBinding binding_commonTitle = LayoutCommonTitleBinding.bind(commonTitle);

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ic_tick;
            ImageView icTick = ViewBindings.findChildViewById(rootView, id);
            if (icTick == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.rcl_top;
            RoundConstraintLayout rclTop = ViewBindings.findChildViewById(rootView, id);
            if (rclTop == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityDravafenDeviceRenameBinding((ConstraintLayout) rootView, btnSave,
                    binding_commonTitle, etName, icTick, ivDelete, rclTop, tvDescription, tvName);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows the layout id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
