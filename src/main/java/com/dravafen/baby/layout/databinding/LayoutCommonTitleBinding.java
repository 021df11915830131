/*
 * Binds layout_common_title, a ConstraintLayout root holding two nested ConstraintLayouts
 * (clTitleLeft, clTitleRight), three ImageViews (imgvAdd, imgvBack, imgvSetting), the TextViews
 * tvLeft and tvRight, and tvTitle as a MediumBoldTextView. inflate creates the tree and passes it
 * to bind, which resolves the eight children in field order and constructs the binding only when
 * all are present. The first missing child is reported by resource name in a NullPointerException.
 * All fields are final and are set once in the private constructor.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.MediumBoldTextView;

public final class LayoutCommonTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTitleLeft;

    @NonNull
    public final ConstraintLayout clTitleRight;

    @NonNull
    public final ImageView imgvAdd;

    @NonNull
    public final ImageView imgvBack;

    @NonNull
    public final ImageView imgvSetting;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    /**
     * tvTitle is typed as MediumBoldTextView, so the view with id tvTitle must be of that class or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MediumBoldTextView tvTitle;

    private LayoutCommonTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTitleLeft, @NonNull ConstraintLayout clTitleRight,
            @NonNull ImageView imgvAdd, @NonNull ImageView imgvBack, @NonNull ImageView imgvSetting,
            @NonNull TextView tvLeft, @NonNull TextView tvRight,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clTitleLeft = clTitleLeft;
        this.clTitleRight = clTitleRight;
        this.imgvAdd = imgvAdd;
        this.imgvBack = imgvBack;
        this.imgvSetting = imgvSetting;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for its layout params but left detached. addView
        // attaches it afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_common_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // clTitleLeft and clTitleRight are resolved first; if either is missing, none of the
            // six views after them is looked up.
            id = R.id.cl_title_left;
            ConstraintLayout clTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (clTitleLeft == null) {
                break missingId;
            }

            id = R.id.cl_title_right;
            ConstraintLayout clTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (clTitleRight == null) {
                break missingId;
            }

            id = R.id.imgv_add;
            ImageView imgvAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgvAdd == null) {
                break missingId;
            }

            // The resource ids mix naming styles: imgvBack and tvTitle are camelCase while the
            // rest use underscores. Renaming an id in the layout requires the matching R.id
            // reference here to change with it.
            id = R.id.imgvBack;
            ImageView imgvBack = ViewBindings.findChildViewById(rootView, id);
            if (imgvBack == null) {
                break missingId;
            }

            id = R.id.imgv_setting;
            ImageView imgvSetting = ViewBindings.findChildViewById(rootView, id);
            if (imgvSetting == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // With only tvTitle absent, id holds R.id.tvTitle when the block breaks, and the
            // message ends with a name of the form package:id/tvTitle.
            id = R.id.tvTitle;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast needs the layout's root to be a ConstraintLayout, matching getRoot's
            // return type.
            return new LayoutCommonTitleBinding((ConstraintLayout) rootView, clTitleLeft,
                    clTitleRight, imgvAdd, imgvBack, imgvSetting, tvLeft, tvRight, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
