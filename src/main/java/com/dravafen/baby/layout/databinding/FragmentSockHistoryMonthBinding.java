/*
 * Binds the views of the fragment_sock_history_month layout to typed fields. inflate builds the
 * view tree, adds it to a parent only when asked, and hands the root to bind. bind looks up each
 * of the four child IDs and either builds the binding or throws. A binding is only ever made
 * through bind, so every field holds a view that was found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.layout.R;

/**
 * Layout presentation class for R.layout.fragment_sock_history_month.
 */
public final class FragmentSockHistoryMonthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNextMonth;

    @NonNull
    public final ImageView ivPreMonth;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final ViewPager2 vpContainer;

    /**
     * Private, so instances come only from bind, which passes views it has already null-checked.
     */
    private FragmentSockHistoryMonthBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNextMonth,
            @NonNull ImageView ivPreMonth,
            @NonNull TextView tvMonth,
            @NonNull ViewPager2 vpContainer) {
        this.rootView = rootView;
        this.ivNextMonth = ivNextMonth;
        this.ivPreMonth = ivPreMonth;
        this.tvMonth = tvMonth;
        this.vpContainer = vpContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSockHistoryMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSockHistoryMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so parent only supplies layout params.
        // If attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_sock_history_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSockHistoryMonthBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so on break id still holds the first ID not
        // found, in field order.
        missingId: {
            id = R.id.iv_next_month;
            ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
            if (ivNextMonth == null) {
                break missingId;
            }

            id = R.id.iv_pre_month;
            ImageView ivPreMonth = ViewBindings.findChildViewById(rootView, id);
            if (ivPreMonth == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.vp_container;
            ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentSockHistoryMonthBinding((ConstraintLayout) rootView, ivNextMonth,
                    ivPreMonth, tvMonth, vpContainer);
        }
        // For example, if iv_pre_month is absent, id is R.id.iv_pre_month and the message ends
        // with its full name, such as <package>:id/iv_pre_month.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
