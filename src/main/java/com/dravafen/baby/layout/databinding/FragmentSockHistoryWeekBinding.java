/*
 * Binds the four child views of the fragment_sock_history_week layout, two ImageViews, a TextView
 * and a ViewPager2, to final fields under a ConstraintLayout root. inflate inflates the layout and
 * passes its root to bind. bind looks the views up in declaration order and throws
 * NullPointerException naming the first absent ID.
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
 * A view binding class for the layout file {@code res/layout/fragment_sock_history_week.xml}.
 */
public final class FragmentSockHistoryWeekBinding implements ViewBinding {

    /**
     * The view handed to bind, under which the four children were found; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivNextWeek;

    public final ImageView ivPreWeek;

    public final TextView tvDay;

    /**
     * The ViewPager2 under R.id.vp_container; bind only checks that it exists and sets nothing on
     * it.
     */
    public final ViewPager2 vpContainer;

    private FragmentSockHistoryWeekBinding(ConstraintLayout rootView, ImageView ivNextWeek,
            ImageView ivPreWeek, TextView tvDay, ViewPager2 vpContainer) {
        this.rootView = rootView;
        this.ivNextWeek = ivNextWeek;
        this.ivPreWeek = ivPreWeek;
        this.tvDay = tvDay;
        this.vpContainer = vpContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSockHistoryWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSockHistoryWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the son-week binding, false keeps the returned view the layout root;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_sock_history_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSockHistoryWeekBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its ID.
        int id;
        // A break jumps to the throw with id naming the failed lookup; a layout without
        // iv_pre_week fails there, and tv_day is never looked up.
        missingId: {
            id = R.id.iv_next_week;
            ImageView ivNextWeek = ViewBindings.findChildViewById(rootView, id);
            if (ivNextWeek == null) {
                break missingId;
            }

            id = R.id.iv_pre_week;
            ImageView ivPreWeek = ViewBindings.findChildViewById(rootView, id);
            if (ivPreWeek == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.vp_container;
            ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            // Reached only when all four views were found; rootView must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new FragmentSockHistoryWeekBinding((ConstraintLayout) rootView, ivNextWeek,
                    ivPreWeek, tvDay, vpContainer);
        }
        // Resolves the failed ID to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
