/*
 * Binds layout_fever_movement_temp, a LinearLayout root with the TextViews tvBreathSlowPostureDesc
 * and tvWhile. It uses the same field names and ids as the breath posture bindings but reads a
 * different layout resource. inflate builds the tree and hands it to bind, which checks both
 * children before constructing the binding.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

public final class LayoutFeverMovementTempBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBreathSlowPostureDesc;

    @NonNull
    public final TextView tvWhile;

    private LayoutFeverMovementTempBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvBreathSlowPostureDesc, @NonNull TextView tvWhile) {
        this.rootView = rootView;
        this.tvBreathSlowPostureDesc = tvBreathSlowPostureDesc;
        this.tvWhile = tvWhile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeverMovementTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFeverMovementTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater apply the parent's layout params. The
        // explicit addView afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_fever_movement_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFeverMovementTempBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // Each lookup records its id first, so a break leaves id on the child that was not
            // found. With tv_breath_slow_posture_desc absent, the tv_while lookup never runs.
            id = R.id.tv_breath_slow_posture_desc;
            TextView tvBreathSlowPostureDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBreathSlowPostureDesc == null) {
                break missingId;
            }

            id = R.id.tv_while;
            TextView tvWhile = ViewBindings.findChildViewById(rootView, id);
            if (tvWhile == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new LayoutFeverMovementTempBinding((LinearLayout) rootView,
                    tvBreathSlowPostureDesc, tvWhile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
