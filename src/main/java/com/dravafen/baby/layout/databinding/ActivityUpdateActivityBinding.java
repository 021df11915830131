/*
 * Wraps the inflated update screen layout in an object that holds direct references to its views,
 * so callers use fields instead of repeated lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind finds each required child by id in a fixed order and stops at the
 * first absent one with a NullPointerException naming that id. Two included sub-layouts are
 * wrapped in their own binding objects during the same pass. The root ConstraintLayout is exposed
 * both through getRoot and as llUpdate, and every field is final once bind has built the instance.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class ActivityUpdateActivityBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind stores this same object in llUpdate, so the two fields
     * always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnUpdateSuccess;

    @NonNull
    public final ImageView img;

    /**
     * Binding for an included sub-layout, made by LayoutBindFailedBinding.bind on the include's
     * root view, so that layout's own children are checked while this binding is built.
     */
    @NonNull
    public final LayoutBindFailedBinding includeBindFailed;

    /**
     * Wrapped binding of the included download progress layout, built the same way as
     * includeBindFailed.
     */
    @NonNull
    public final ViewDownProgressBinding includeDownloadProgress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivUpdate;

    @NonNull
    public final LinearLayout llBindFailed;

    @NonNull
    public final LinearLayout llBinding;

    @NonNull
    public final AppCompatButton llButton;

    @NonNull
    public final LinearLayout llSucc;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it and getRoot return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout llUpdate;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDownloadFirm;

    @NonNull
    public final TextView tvNotLeaveRemind;

    /**
     * Private so that every instance comes from bind, after each view has been found; it only
     * stores the references as given.
     */
    private ActivityUpdateActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnUpdateSuccess, @NonNull ImageView img,
            @NonNull LayoutBindFailedBinding includeBindFailed,
            @NonNull ViewDownProgressBinding includeDownloadProgress, @NonNull ImageView ivClose,
            @NonNull ImageView ivUpdate, @NonNull LinearLayout llBindFailed,
            @NonNull LinearLayout llBinding, @NonNull AppCompatButton llButton,
            @NonNull LinearLayout llSucc, @NonNull ConstraintLayout llUpdate,
            @NonNull ScrollView svContent, @NonNull TextView tvContent,
            @NonNull TextView tvDownloadFirm, @NonNull TextView tvNotLeaveRemind) {
        this.rootView = rootView;
        this.btnUpdateSuccess = btnUpdateSuccess;
        this.img = img;
        this.includeBindFailed = includeBindFailed;
        this.includeDownloadProgress = includeDownloadProgress;
        this.ivClose = ivClose;
        this.ivUpdate = ivUpdate;
        this.llBindFailed = llBindFailed;
        this.llBinding = llBinding;
        this.llButton = llButton;
        this.llSucc = llSucc;
        this.llUpdate = llUpdate;
        this.svContent = svContent;
        this.tvContent = tvContent;
        this.tvDownloadFirm = tvDownloadFirm;
        this.tvNotLeaveRemind = tvNotLeaveRemind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing; the caller must place getRoot into a window or
     * container.
     */
    @NonNull
    public static ActivityUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false so the inflater returns the new layout root rather than
     * the parent, then adds it by hand when attachToParent is true. parent must be non-null in
     * that case, or addView throws a NullPointerException. Passing parent still lets the inflater
     * use it for the root's layout parameters.
     */
    @NonNull
    public static ActivityUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated tree whose root must be a ConstraintLayout, or
     * the casts below throw ClassCastException.
     */
    @NonNull
    public static ActivityUpdateActivityBinding bind(@NonNull View rootView) {
        // Holds the id being searched; it is set before each lookup, so after a break it still
        // names the view that was missing.
        int id;
        // Any break jumps past the return to the error path below; only a full pass reaches the
        // constructor. For example, if iv_close is absent, id still equals R.id.iv_close and the
        // thrown message ends with that id's resource name.
        missingId: {
            id = R.id.btn_update_success;
            AppCompatButton btnUpdateSuccess = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateSuccess == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.include_bind_failed;
            View includeBindFailed = ViewBindings.findChildViewById(rootView, id);
            if (includeBindFailed == null) {
                break missingId;
            }
            // The child binding runs its own checks and may throw for a view missing inside the
            // included layout, before the remaining views here are searched.
            LayoutBindFailedBinding binding_includeBindFailed = LayoutBindFailedBinding.bind(includeBindFailed);

            id = R.id.include_download_progress;
            View includeDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (includeDownloadProgress == null) {
                break missingId;
            }
            ViewDownProgressBinding binding_includeDownloadProgress = ViewDownProgressBinding.bind(includeDownloadProgress);

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_update;
            ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdate == null) {
                break missingId;
            }

            id = R.id.ll_bind_failed;
            LinearLayout llBindFailed = ViewBindings.findChildViewById(rootView, id);
            if (llBindFailed == null) {
                break missingId;
            }

            id = R.id.ll_binding;
            LinearLayout llBinding = ViewBindings.findChildViewById(rootView, id);
            if (llBinding == null) {
                break missingId;
            }

            id = R.id.ll_button;
            AppCompatButton llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.ll_succ;
            LinearLayout llSucc = ViewBindings.findChildViewById(rootView, id);
            if (llSucc == null) {
                break missingId;
            }

            // No lookup and no missing-id check: the root itself fills this field.
            ConstraintLayout llUpdate = (ConstraintLayout) rootView;

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_download_firm;
            TextView tvDownloadFirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadFirm == null) {
                break missingId;
            }

            id = R.id.tv_not_leave_remind;
            TextView tvNotLeaveRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvNotLeaveRemind == null) {
                break missingId;
            }

            return new ActivityUpdateActivityBinding((ConstraintLayout) rootView, btnUpdateSuccess,
                    img, binding_includeBindFailed, binding_includeDownloadProgress, ivClose, ivUpdate,
                    llBindFailed, llBinding, llButton, llSucc, llUpdate, svContent, tvContent,
                    tvDownloadFirm, tvNotLeaveRemind);
        }
        // Turns the numeric id into its resource name, in the package:type/entry form, so the
        // exception text is readable. Reusing the label's name as a variable is legal because Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
