/*
 * Binds layout_camera_direction_popup, a tree rooted at a RoundLinearLayout that holds
 * ivControlBg, the ImageViews vTop, vBottom, vLeft and vRight, the LinearLayout llMotionBottom,
 * two switches of different widget types and two TextViews. inflate creates the tree and passes it
 * to bind. bind resolves all ten children by id in field order and constructs the binding only
 * when every lookup succeeds; otherwise it throws, naming the first missing id. The binding holds
 * no state beyond these final references.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.RoundLinearLayout;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.SwitchButtonNew;

public final class LayoutCameraDirectionPopupBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final ImageView ivControlBg;

    @NonNull
    public final LinearLayout llMotionBottom;

    @NonNull
    public final SwitchButton sbMotionAlert;

    @NonNull
    public final SwitchButtonNew sbMotionTracking;

    @NonNull
    public final TextView tvMotionAlert;

    @NonNull
    public final TextView tvMotionTracking;

    @NonNull
    public final ImageView vBottom;

    @NonNull
    public final ImageView vLeft;

    @NonNull
    public final ImageView vRight;

    @NonNull
    public final ImageView vTop;

    private LayoutCameraDirectionPopupBinding(@NonNull RoundLinearLayout rootView,
            @NonNull ImageView ivControlBg, @NonNull LinearLayout llMotionBottom,
            @NonNull SwitchButton sbMotionAlert, @NonNull SwitchButtonNew sbMotionTracking,
            @NonNull TextView tvMotionAlert, @NonNull TextView tvMotionTracking,
            @NonNull ImageView vBottom, @NonNull ImageView vLeft, @NonNull ImageView vRight,
            @NonNull ImageView vTop) {
        this.rootView = rootView;
        this.ivControlBg = ivControlBg;
        this.llMotionBottom = llMotionBottom;
        this.sbMotionAlert = sbMotionAlert;
        this.sbMotionTracking = sbMotionTracking;
        this.tvMotionAlert = tvMotionAlert;
        this.tvMotionTracking = tvMotionTracking;
        this.vBottom = vBottom;
        this.vLeft = vLeft;
        this.vRight = vRight;
        this.vTop = vTop;
    }

    /**
     * getRoot narrows the ViewBinding return type to RoundLinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraDirectionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraDirectionPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build layout params. addView performs the attach
        // afterwards, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_camera_direction_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraDirectionPopupBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // Lookups follow the field order, from ivControlBg to vTop. The first child not found
            // stops the search, so later children are never checked and only that id reaches the
            // message.
            id = R.id.iv_control_bg;
            ImageView ivControlBg = ViewBindings.findChildViewById(rootView, id);
            if (ivControlBg == null) {
                break missingId;
            }

            id = R.id.ll_motion_bottom;
            LinearLayout llMotionBottom = ViewBindings.findChildViewById(rootView, id);
            if (llMotionBottom == null) {
                break missingId;
            }

            id = R.id.sb_motion_alert;
            SwitchButton sbMotionAlert = ViewBindings.findChildViewById(rootView, id);
            if (sbMotionAlert == null) {
                break missingId;
            }

            // The result is assigned to a SwitchButtonNew, unlike sbMotionAlert above. If the view
            // with this id exists but is not a SwitchButtonNew, the assignment throws
            // ClassCastException instead of breaking out of the block.
            id = R.id.sb_motion_tracking;
            SwitchButtonNew sbMotionTracking = ViewBindings.findChildViewById(rootView, id);
            if (sbMotionTracking == null) {
                break missingId;
            }

            id = R.id.tv_motion_alert;
            TextView tvMotionAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionAlert == null) {
                break missingId;
            }

            id = R.id.tv_motion_tracking;
            TextView tvMotionTracking = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionTracking == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            ImageView vBottom = ViewBindings.findChildViewById(rootView, id);
            if (vBottom == null) {
                break missingId;
            }

            id = R.id.v_left;
            ImageView vLeft = ViewBindings.findChildViewById(rootView, id);
            if (vLeft == null) {
                break missingId;
            }

            id = R.id.v_right;
            ImageView vRight = ViewBindings.findChildViewById(rootView, id);
            if (vRight == null) {
                break missingId;
            }

            // vTop is the last lookup, so reaching the return means all ten ids resolved. If only
            // vTop is absent, id still holds R.id.v_top and the message ends with a name of the
            // form package:id/v_top.
            id = R.id.v_top;
            ImageView vTop = ViewBindings.findChildViewById(rootView, id);
            if (vTop == null) {
                break missingId;
            }

            // getRoot promises a RoundLinearLayout, so the root must be of that type; otherwise
            // this cast throws ClassCastException.
            return new LayoutCameraDirectionPopupBinding((RoundLinearLayout) rootView, ivControlBg,
                    llMotionBottom, sbMotionAlert, sbMotionTracking, tvMotionAlert, tvMotionTracking,
                    vBottom, vLeft, vRight, vTop);
        }
        // getResourceName turns the stored id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
