/*
 * Binds layout_breath_slow_fda, a layout reached only through its LinearLayout root. There are no
 * child fields, and bind only checks the view for null and casts it before wrapping it.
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

public final class LayoutBreathSlowFdaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutBreathSlowFdaBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBreathSlowFdaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBreathSlowFdaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent for layout params but does not attach the root. addView does
        // that when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_breath_slow_fda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBreathSlowFdaBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout throws ClassCastException at this cast.
        return new LayoutBreathSlowFdaBinding((LinearLayout) rootView);
    }
}
