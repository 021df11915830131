/*
 * Binds layout_feedback_issue_item, whose root is itself a TextView with no children bound.
 * getRoot returns that TextView, and callers set its content through it. inflate creates the view
 * and routes it through bind, which checks for null and casts.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.layout.R;

public final class LayoutFeedbackIssueItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutFeedbackIssueItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFeedbackIssueItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent's layout params but not attached. addView attaches
        // it when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_feedback_issue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFeedbackIssueItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView makes this cast throw ClassCastException.
        return new LayoutFeedbackIssueItemBinding((TextView) rootView);
    }
}
