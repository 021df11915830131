/*
 * Binds layout_breath_slow, whose LinearLayout root exposes no child fields, so the binding
 * carries only the root returned by getRoot. inflate creates the tree and passes it to bind, which
 * checks for null and casts.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.layout.R;

public final class LayoutBreathSlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutBreathSlowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBreathSlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBreathSlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root, so it first gets the parent's layout params.
        // addView attaches it afterwards, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_breath_slow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBreathSlowBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", before any cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutBreathSlowBinding((LinearLayout) rootView);
    }
}
