/*
 * Gives typed access to the views of a name editing screen: a save view, a common title
 * sub-layout, an edit field, a delete image, a RoundConstraintLayout and a text label. Callers get
 * an instance from inflate, which builds the activity_video_name_edit tree, or from bind on an
 * existing tree. bind checks the six ids in order and returns the binding only if all of them are
 * found. Otherwise it throws a NullPointerException with the first missing id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundConstraintLayout;

public final class ActivityVideoNameEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a TextView, so any TextView subclass under btn_save satisfies the lookup; bind
     * checks only that the view exists and has that type.
     */
    @NonNull
    public final TextView btnSave;

    @NonNull
    public final LayoutCommonTitleBinding ctvTitle;

    /**
     * Returned as found; bind sets no text or listeners, so the field's starting content comes
     * from the layout.
     */
    @NonNull
    public final EditText etVideoName;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RoundConstraintLayout rcl;

    @NonNull
    public final TextView tvName;

    /**
     * Private; bind is the only caller and passes a found view for every parameter.
     */
    private ActivityVideoNameEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSave, @NonNull LayoutCommonTitleBinding ctvTitle,
            @NonNull EditText etVideoName, @NonNull ImageView ivDelete,
            @NonNull RoundConstraintLayout rcl, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.ctvTitle = ctvTitle;
        this.etVideoName = etVideoName;
        this.ivDelete = ivDelete;
        this.rcl = rcl;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoNameEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false, then adds the root by hand when attachToParent is true;
     * parent must be non-null in that case.
     */
    @NonNull
    public static ActivityVideoNameEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_name_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Validates the tree rooted at rootView, which must be a ConstraintLayout or the final cast
     * throws.
     */
    @NonNull
    public static ActivityVideoNameEditBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block to the error path, with id still holding
        // the missing view's id.
        missingId: {
            id = R.id.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ctv_title;
            View ctvTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctvTitle == null) {
                break missingId;
            }
            // The child binding checks the title layout's own views and may throw before
            // et_video_name and the later ids are searched.
            LayoutCommonTitleBinding binding_ctvTitle = LayoutCommonTitleBinding.bind(ctvTitle);

            id = R.id.et_video_name;
            EditText etVideoName = ViewBindings.findChildViewById(rootView, id);
            if (etVideoName == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.rcl;
            RoundConstraintLayout rcl = ViewBindings.findChildViewById(rootView, id);
            if (rcl == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ActivityVideoNameEditBinding((ConstraintLayout) rootView, btnSave,
                    binding_ctvTitle, etVideoName, ivDelete, rcl, tvName);
        }
        // Maps the numeric id to its resource name so the exception text identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
