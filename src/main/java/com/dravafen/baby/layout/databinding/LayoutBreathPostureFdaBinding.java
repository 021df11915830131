/*
 * Binds a layout_breath_posture_fda tree: a LinearLayout root with the TextViews
 * tvBreathSlowPostureDesc and tvWhile. Either inflate overload creates the tree and routes it
 * through bind, which resolves both children by id and returns a binding only when neither lookup
 * fails. The fields match those of LayoutBreathPostureBinding, but the layout resource differs.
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

public final class LayoutBreathPostureFdaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBreathSlowPostureDesc;

    @NonNull
    public final TextView tvWhile;

    private LayoutBreathPostureFdaBinding(@NonNull LinearLayout rootView,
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
    public static LayoutBreathPostureFdaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBreathPostureFdaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params. Attachment happens through addView,
        // which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_breath_posture_fda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBreathPostureFdaBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.tv_breath_slow_posture_desc;
            TextView tvBreathSlowPostureDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBreathSlowPostureDesc == null) {
                break missingId;
            }

            // Lookups run the desc view first and tv_while second, and id keeps the one just
            // tried. If both are absent, only tv_breath_slow_posture_desc reaches the exception
            // below.
            id = R.id.tv_while;
            TextView tvWhile = ViewBindings.findChildViewById(rootView, id);
            if (tvWhile == null) {
                break missingId;
            }

            // Casting assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new LayoutBreathPostureFdaBinding((LinearLayout) rootView,
                    tvBreathSlowPostureDesc, tvWhile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
