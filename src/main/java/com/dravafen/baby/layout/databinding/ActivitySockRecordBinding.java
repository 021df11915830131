/*
 * Wraps the activity_sock_record layout, whose root is a ConstraintLayout, in a typed holder.
 * inflate builds the view tree from that resource and passes its root to bind. bind finds the
 * container child and the included title by ID, then stores them with the root through the private
 * constructor. Every lookup must succeed, or bind throws and names the first ID it could not find,
 * so a partly filled binding is never returned.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;

/**
 * Set once in the constructor and never changed; each field points into the single tree given to
 * bind.
 */
public final class ActivitySockRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LayoutCommonTitleBinding title;

    private ActivitySockRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull LayoutCommonTitleBinding title) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySockRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySockRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent but told not to attach, so it can build layout params
        // from the parent while the explicit addView below does the attaching; parent must
        // therefore be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sock_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySockRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            LayoutCommonTitleBinding binding_title = LayoutCommonTitleBinding.bind(title);

            return new ActivitySockRecordBinding((ConstraintLayout) rootView, flContainer,
                    binding_title);
        }
        // id still holds the ID that failed. If only title is absent, the message ends in
        // id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
