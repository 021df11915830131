/*
 * Binds a layout_breath_posture tree whose LinearLayout root holds two TextViews,
 * tvBreathSlowPostureDesc and tvWhile. inflate builds the tree and hands it to bind. bind looks up
 * both children in a fixed order and constructs the binding only once both are found.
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

public final class LayoutBreathPostureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBreathSlowPostureDesc;

    @NonNull
    public final TextView tvWhile;

    private LayoutBreathPostureBinding(@NonNull LinearLayout rootView,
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
    public static LayoutBreathPostureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBreathPostureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets the parent's layout params from the inflater but is not attached here.
        // addView attaches it afterwards, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_breath_posture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBreathPostureBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.tv_breath_slow_posture_desc;
            TextView tvBreathSlowPostureDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBreathSlowPostureDesc == null) {
                break missingId;
            }

            // id is overwritten before each lookup, so after a break it names the first missing
            // child. With tv_while absent, the exception reads "Missing required view with ID: "
            // followed by a name of the form package:id/tv_while. If both children are absent,
            // only the desc id is reported, because it is checked first.
            id = R.id.tv_while;
            TextView tvWhile = ViewBindings.findChildViewById(rootView, id);
            if (tvWhile == null) {
                break missingId;
            }

            // The root is cast, so a tree whose root is not a LinearLayout fails here with
            // ClassCastException.
            return new LayoutBreathPostureBinding((LinearLayout) rootView, tvBreathSlowPostureDesc,
                    tvWhile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
