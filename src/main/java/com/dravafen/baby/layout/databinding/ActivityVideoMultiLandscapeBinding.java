/*
 * Gives typed access to the views of a landscape multi-video screen: a back image, next and
 * previous camera images, a RecyclerView and a ViewPagerIndicator under a ConstraintLayout root.
 * inflate creates the tree from activity_video_multi_landscape, and bind resolves the five
 * required views in order. It returns a binding only when all five are present. The first missing
 * id ends the search and is reported by resource name in a NullPointerException, and the fields
 * never change after construction.
 */
package com.dravafen.baby.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravafen.baby.layout.R;
import com.dravafen.baby.widget.ViewPagerIndicator;

public final class ActivityVideoMultiLandscapeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCameraNext;

    @NonNull
    public final ImageView ivCameraPre;

    /**
     * Only located here; bind sets no adapter or layout manager, so the caller must supply them
     * before the list shows items.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ViewPagerIndicator viewPagerIndicator;

    /**
     * Private; instances come only from bind, after all five lookups have succeeded.
     */
    private ActivityVideoMultiLandscapeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivCameraNext, @NonNull ImageView ivCameraPre,
            @NonNull RecyclerView rvList, @NonNull ViewPagerIndicator viewPagerIndicator) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCameraNext = ivCameraNext;
        this.ivCameraPre = ivCameraPre;
        this.rvList = rvList;
        this.viewPagerIndicator = viewPagerIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoMultiLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true; a null
     * parent with true makes addView throw a NullPointerException.
     */
    @NonNull
    public static ActivityVideoMultiLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_multi_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because the final cast assumes it.
     */
    @NonNull
    public static ActivityVideoMultiLandscapeBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break here reaches the error path with the
        // failing id, for example R.id.rv_list when the list view is absent.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_camera_next;
            ImageView ivCameraNext = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraNext == null) {
                break missingId;
            }

            id = R.id.iv_camera_pre;
            ImageView ivCameraPre = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraPre == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.view_pager_indicator;
            ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerIndicator == null) {
                break missingId;
            }

            return new ActivityVideoMultiLandscapeBinding((ConstraintLayout) rootView, ivBack,
                    ivCameraNext, ivCameraPre, rvList, viewPagerIndicator);
        }
        // Reached only after a break; converts the id to its resource name so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
